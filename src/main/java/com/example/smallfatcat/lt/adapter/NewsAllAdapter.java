package com.example.smallfatcat.lt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.smallfatcat.zx.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * All news: title, then source and time, a row each.
 */
public class NewsAllAdapter extends RecyclerView.Adapter<NewsAllAdapter.ViewHolder> {
    private final Context context;
    private List<MessageBean.RowsBean> rows = new ArrayList<>();

    public NewsAllAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MessageBean.RowsBean> rows) {
        this.rows = rows;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageBean.RowsBean row = rows.get(position);
        holder.title.setText(row.getTitle());
        holder.info.setText(row.getSource() + "  " + row.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView info;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            info = view.findViewById(android.R.id.text2);
        }
    }
}
