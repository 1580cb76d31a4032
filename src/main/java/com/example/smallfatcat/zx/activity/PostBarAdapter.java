/*
 * Lists the post_list strings as one-line rows. The array is read when the adapter is attached to
 * a RecyclerView rather than in a constructor, so the adapter needs no context of its own. Until
 * then it reports zero items.
 */
package com.example.smallfatcat.zx.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.smallfatcat.R;

/**
 * Patient-circle posts from the string-array post_list.
 */
public class PostBarAdapter extends RecyclerView.Adapter<PostBarAdapter.ViewHolder> {
    private String[] posts = new String[0];

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Each attach reads the array again and replaces the previous one, including when the same
        // adapter is attached to another RecyclerView.
        posts = recyclerView.getResources().getStringArray(R.array.post_list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textView.setText(posts[position]);
    }

    @Override
    public int getItemCount() {
        return posts.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        ViewHolder(View view) {
            super(view);
            textView = view.findViewById(android.R.id.text1);
        }
    }
}
