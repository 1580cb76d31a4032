/*
 * Shows a fixed horizontal row of five video cards, each with a background chosen by its position,
 * and opens the video player for the tapped card. The host passes the fetched rows in through
 * setData, which redraws the list. A click reads the url and id of the row at the same position,
 * so card n is tied to row n of that list.
 */
package com.example.smallfatcat.zx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smallfatcat.MyApplication;
import com.example.smallfatcat.R;
import com.example.smallfatcat.zx.activity.VideoPlayerActivity;
import com.example.smallfatcat.zx.bean.VideoBean;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.MyViewHolder> {
    /**
     * Rows supplied by setData. This is null until the first call and is read only inside click
     * handlers.
     */
    private List<VideoBean.RowsBean> rowsBeanList;
    private List list;
    private Context context;
    public CardAdapter(FragmentActivity context) {
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_card_layout,parent,false);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The listener captures position at bind time. The try block prints, rather than throws,
        // any exception raised while reading the row or starting the activity, for example when
        // the list holds fewer rows than the card's position.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try{
                    Intent intent=new Intent(MyApplication.getContext(), VideoPlayerActivity.class);
                    intent.putExtra("url",rowsBeanList.get(position).getVideoUrl());
                    intent.putExtra("id",rowsBeanList.get(position).getId());
                    context.startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Positions 0 to 4 map one-to-one to the five background images. Any other position would
        // keep whatever background the recycled view already had.
        switch (position){
            case 0:
                holder.iv.setBackgroundResource(R.mipmap.shipintu_1);
                break;
            case 1:
                holder.iv.setBackgroundResource(R.mipmap.shipintu_2);
                break;
            case 2:
                holder.iv.setBackgroundResource(R.mipmap.shipintu_3);
                break;
            case 3:
                holder.iv.setBackgroundResource(R.mipmap.shipintu_4);
                break;
            case 4:
                holder.iv.setBackgroundResource(R.mipmap.shipintu_5);
                break;
        }

    }

    //返回item的数量
    @Override
    public int getItemCount() {

        // The count is fixed at five to match the five backgrounds above, however many rows
        // setData receives.
        return 5;

    }
public void setData(List<VideoBean.RowsBean> rowsBeans){
        rowsBeanList=rowsBeans;
        notifyDataSetChanged();
}
    public class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView textView;
        private ImageView imageView;
        private ImageView iv;
        private ConstraintLayout constraintLayout;
        public MyViewHolder(View view) {
            super(view);
            constraintLayout=view.findViewById(R.id.conslayout);
            textView = view.findViewById(R.id.rv_card_tv);
            imageView = view.findViewById(R.id.rv_card_iv);
            iv=view.findViewById(R.id.rv_card_iv2);
        }
    }
}
