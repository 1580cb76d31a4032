/*
 * Public classroom screen: after the base onCreate, it hands showPage the shared activity_page
 * layout with the text 公共课堂, like the settings and posting screens.
 */
package com.example.smallfatcat.zx.activity;

import android.os.Bundle;

import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.base.TitledPageActivity;

/**
 * 公共课堂.
 */
public class PublicClassRoomActivity extends TitledPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.layout.activity_page, "公共课堂");
    }
}
