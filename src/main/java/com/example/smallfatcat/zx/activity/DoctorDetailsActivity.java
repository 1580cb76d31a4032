/*
 * Shows the doctor details layout, registers itself with ActivityStackManager on creation, and
 * closes when the title back arrow is tapped.
 */
package com.example.smallfatcat.zx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.base.BaseActivity;
import com.example.smallfatcat.lt.helper.ActivityStackManager;

public class DoctorDetailsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_details);
        ActivityStackManager.getInstance().onActivityCreated(DoctorDetailsActivity.this);
        initView();
        initData();
    }

    private void initView() {
        // The back arrow is looked up by the shared title_return id, so the layout must contain
        // that view or setting the listener fails.
        ImageView iv_back = findViewById(R.id.title_return);
        iv_back.setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return:
                finish();
                break;
        }
    }
}
