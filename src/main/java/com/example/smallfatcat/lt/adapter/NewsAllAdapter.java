/*
 * Uses XinWenAdapter's rows and clicks, starting from an empty list so it can be attached before
 * data arrives.
 */
package com.example.smallfatcat.lt.adapter;

import android.content.Context;

import com.example.smallfatcat.zx.adapter.XinWenAdapter;
import com.example.smallfatcat.zx.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * All news: the home news rows, starting empty and replaced by setData.
 */
public class NewsAllAdapter extends XinWenAdapter {

    public NewsAllAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    public void setData(List<MessageBean.RowsBean> rows) {
        // Keeps the caller's list itself rather than a copy.
        list = rows;
        notifyDataSetChanged();
    }
}
