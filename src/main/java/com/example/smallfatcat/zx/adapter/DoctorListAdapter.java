/*
 * Lists the doctor_list strings, read once in the constructor, as one-line rows inflated with the
 * given context. Every row starts DoctorDetailsActivity with no extras, so each tap leads to the
 * same screen.
 */
package com.example.smallfatcat.zx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.smallfatcat.R;
import com.example.smallfatcat.zx.activity.DoctorDetailsActivity;

/**
 * Online doctors from the string-array doctor_list; a tap opens the doctor's details.
 */
public class DoctorListAdapter extends RecyclerView.Adapter<DoctorListAdapter.ViewHolder> {
    /**
     * Used both to inflate rows and to start the details activity.
     */
    private final Context context;
    private final String[] doctors;

    public DoctorListAdapter(Context context) {
        this.context = context;
        doctors = context.getResources().getStringArray(R.array.doctor_list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textView.setText(doctors[position]);
        // A new listener is set on every bind, replacing the one left from the holder's previous
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, DoctorDetailsActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return doctors.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        ViewHolder(View view) {
            super(view);
            textView = view.findViewById(android.R.id.text1);
        }
    }
}
