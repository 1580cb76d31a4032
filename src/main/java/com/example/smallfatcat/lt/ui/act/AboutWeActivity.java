/*
 * Shows the about page in the shared activity_page layout, with the back arrow closing it.
 */
package com.example.smallfatcat.lt.ui.act;

import android.os.Bundle;

import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.base.TitledPageActivity;

/**
 * 关于我们.
 */
public class AboutWeActivity extends TitledPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.layout.activity_page, "关于我们");
    }
}
