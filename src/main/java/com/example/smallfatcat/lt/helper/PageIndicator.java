/*
 * Builds a row of square dots for a pager and recolours them when the page changes. The
 * constructor clears the layout, adds count dots and marks dot 0. onPageSelected gives dot i
 * color_main when i is the page and color_line otherwise. The dots follow the pages only once this
 * object is added as the pager's page-change listener.
 */
package com.example.smallfatcat.lt.helper;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.example.smallfatcat.R;

/**
 * One dot a page in the given layout; the dot of the current page is marked.
 */
public class PageIndicator implements ViewPager.OnPageChangeListener {
    private final Context context;
    private final LinearLayout dotLayout;

    public PageIndicator(Context context, LinearLayout dotLayout, int count) {
        this.context = context;
        this.dotLayout = dotLayout;
        dotLayout.removeAllViews();
        // 8dp in pixels, truncated. At density 2.75 that gives 22px dots, each with an 11px margin
        // on every side.
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            dotLayout.addView(dot, params);
        }
        onPageSelected(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            int color = i == position ? R.color.color_main : R.color.color_line;
            dotLayout.getChildAt(i).setBackgroundColor(ContextCompat.getColor(context, color));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
