package com.example.smallfatcat.lt.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.base.BaseActivity;
import com.example.smallfatcat.lt.helper.ActivityStackManager;

/**
 * 设置: a titled page whose back arrow finishes it.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);
        ActivityStackManager.getInstance().onActivityCreated(this);
        TextView title = findViewById(R.id.title_text);
        title.setText("设置");
        findViewById(R.id.title_return).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_return) {
            finish();
        }
    }
}
