/*
 * Points exchange page: the shared activity_page layout titled "积分兑换", whose back arrow closes the
 * activity.
 */
package com.example.smallfatcat.lt.ui.act;

import android.os.Bundle;

import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.base.TitledPageActivity;

/**
 * 积分兑换.
 */
public class InfoIntegralAvtivity extends TitledPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.layout.activity_page, "积分兑换");
    }
}
