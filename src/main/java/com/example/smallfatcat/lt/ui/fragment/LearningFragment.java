/*
 * Displays one learning event whose title, date and address arrive as fragment arguments, with a
 * sign-up button that opens ApplyActivity for the event's id. newInstance packs the values into a
 * Bundle. onActivityCreated then unpacks them with getData, writes them into the text views found
 * in onCreateView, and wires the button, in that order.
 */
package com.example.smallfatcat.lt.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.bean.LearningListBean;
import com.example.smallfatcat.zx.activity.ApplyActivity;

import java.util.ArrayList;
import java.util.List;

public class LearningFragment extends Fragment implements View.OnClickListener {
    private String address;
    private String meetDate;
    private String startTime;
    private String endTime;
    private String title;
    private String banner;
    private int id;
    private TextView baoming_view;
    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_address;
    private List<LearningListBean.RowsBean> rowsBeans = new ArrayList<>();

    /**
     * Keys written here must match those read in getData; a mismatched key reads back as null for
     * strings and 0 for the int.
     */
    public static Fragment newInstance(String address, String meetDate, String startTime, String endTime, String title,int id,String banner) {
        LearningFragment fragment = new LearningFragment();
        Bundle bundle = new Bundle();
        bundle.putString("address", address);
        bundle.putString("meetDate", meetDate);
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        bundle.putString("title", title);
        bundle.putString("banner",banner);
        bundle.putInt("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learning, container, false);
        // Views are found on the freshly inflated view, so they exist before onActivityCreated
        // fills them.
        tv_title = view.findViewById(R.id.tv_learning_title);
        tv_time = view.findViewById(R.id.tv_learning_time);
        tv_address = view.findViewById(R.id.tv_larning_address);
        baoming_view = view.findViewById(R.id.baoming_view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getData must come before initView, otherwise the text views would be set from fields
        // that are still null.
        getData();
        initView();
        initData();
    }

    private void getData() {
        Bundle arguments = getArguments();
        // Without arguments every string field stays null and id stays 0, so initView then shows,
        // for example, "时间：null", because string concatenation turns null into "null".
        if (arguments != null) {
            address = arguments.getString("address");
            meetDate = arguments.getString("meetDate");
            startTime = arguments.getString("startTime");
            endTime = arguments.getString("endTime");
            title = arguments.getString("title");
            banner=arguments.getString("banner");
            id=arguments.getInt("id");
        }
    }

    private void initView() {
        tv_title.setText(title);
        // The Chinese prefixes are the labels for time and place.
        tv_time.setText("时间：" + meetDate);
        tv_address.setText("地点：" + address);
    }

    private void initData() {
        baoming_view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.baoming_view:
                Intent intent=new Intent(getActivity(), ApplyActivity.class);
                // The event id travels under the "id" extra; when no arguments were given it is 0.
                intent.putExtra("id",id);
                startActivity(intent);
                break;
        }
    }
}
