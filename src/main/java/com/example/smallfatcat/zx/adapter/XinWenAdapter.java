/*
 * Binds news rows to the platform's two-line list item. Clicks go to an optional listener that is
 * read at click time, so it can be set or replaced after binding. Subclasses such as
 * NewsAllAdapter swap the list through the protected field.
 */
package com.example.smallfatcat.zx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.smallfatcat.zx.bean.MessageBean;
import com.example.smallfatcat.zx.listener.OnItemClickListener;

import java.util.List;

/**
 * Home news rows: title, then source and time; a tap goes to the listener with the row's position.
 */
public class XinWenAdapter extends RecyclerView.Adapter<XinWenAdapter.ViewHolder> {
    private final Context context;
    protected List<MessageBean.RowsBean> list;
    private OnItemClickListener onItemClickListener;

    public XinWenAdapter(Context context, List<MessageBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MessageBean.RowsBean row = list.get(position);
        holder.title.setText(row.getTitle());
        // Joined with two spaces: source "Daily" and time "10:00" give "Daily  10:00", and a null
        // field prints as "null".
        holder.info.setText(row.getSource() + "  " + row.getCreateTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, so it stays correct after rows move
                    // without a rebind. It is NO_POSITION (-1) if the row was just removed.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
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
