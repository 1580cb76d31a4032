/*
 * Announcement page: the shared activity_page layout under the title "公告", closed by the back
 * arrow.
 */
package com.example.smallfatcat.lt.ui.act;

import android.os.Bundle;

import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.base.TitledPageActivity;

/**
 * 公告.
 */
public class AnnouncementActiviy extends TitledPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.layout.activity_page, "公告");
    }
}
