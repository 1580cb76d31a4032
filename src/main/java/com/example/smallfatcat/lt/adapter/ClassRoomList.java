/*
 * Holds the classroom_list strings, read once in the constructor, so the item count never changes
 * for this adapter's life. Each string is bound to the platform's one-line list item.
 */
package com.example.smallfatcat.lt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.smallfatcat.R;

/**
 * The classes of the classroom tab, from the string-array classroom_list.
 */
public class ClassRoomList extends RecyclerView.Adapter<ClassRoomList.ViewHolder> {
    private final String[] classes;

    public ClassRoomList(Context context) {
        classes = context.getResources().getStringArray(R.array.classroom_list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        // The row is made only as wide as its text instead of filling the parent. Inflating with
        // the parent is what creates the layout params that this line changes.
        view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textView.setText(classes[position]);
    }

    @Override
    public int getItemCount() {
        return classes.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        ViewHolder(View view) {
            super(view);
            textView = view.findViewById(android.R.id.text1);
        }
    }
}
