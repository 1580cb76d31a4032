/*
 * Gives simple pages a shared title bar: showPage sets the layout, registers the page with
 * ActivityStackManager, writes the title and routes the back arrow to onClick.
 */
package com.example.smallfatcat.lt.base;

import android.view.View;
import android.widget.TextView;

import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.helper.ActivityStackManager;

/**
 * A titled page whose back arrow finishes it. Subclasses call showPage from onCreate.
 */
public abstract class TitledPageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The layout must contain the views title_text and title_return, which showPage finds by those
     * ids.
     */
    protected void showPage(int layoutId, String titleText) {
        setContentView(layoutId);
        ActivityStackManager.getInstance().onActivityCreated(this);
        TextView title = findViewById(R.id.title_text);
        title.setText(titleText);
        findViewById(R.id.title_return).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_return) {
            finish();
        }
    }
}
