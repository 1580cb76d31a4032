/*
 * Shows a classroom screen with a horizontal list of classrooms fed by a ClassRoomList adapter, an
 * add button and a class-info row. After the view is created, initView hides the host's main title
 * and wires both clickable views to this fragment. initData then attaches the layout manager and
 * adapter, and onClick routes each tap by view id.
 */
package com.example.smallfatcat.lt.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.adapter.ClassRoomList;
import com.example.smallfatcat.lt.ui.act.ClassInfoActivity;

public class ClassroomFragment extends Fragment implements View.OnClickListener {
    private RecyclerView rv_classroom_list;
    private TextView classroom_add;
    private LinearLayout class_layout;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classroom, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because initData uses rv_classroom_list, which stays null until
        // initView assigns it.
        initView();
        initData();
    }

    private void initView() {
        // Views are looked up through the host activity rather than the inflated view, and
        // main_title belongs to the activity, so hiding it affects the whole screen.
        getActivity().findViewById(R.id.main_title).setVisibility(View.GONE);
        rv_classroom_list = getActivity().findViewById(R.id.rv_classroom_list);
        classroom_add = getActivity().findViewById(R.id.tv_classroom_add);
        class_layout = getActivity().findViewById(R.id.ll_class_info_layout);
        classroom_add.setOnClickListener(this);
        class_layout.setOnClickListener(this);
    }

    private void initData() {
        // The list is horizontal and not reversed, so items run left to right in adapter order.
        LinearLayoutManager manager=new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false);
        ClassRoomList classRoomList=new ClassRoomList(getActivity());
        rv_classroom_list.setLayoutManager(manager);
        rv_classroom_list.setAdapter(classRoomList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_classroom_add:
                // The toast says joining a class is not open yet, so the add button only shows
                // this short message.
                Toast.makeText(getActivity(),"暂未开放加入班级功能！",Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_class_info_layout:
                getActivity().startActivity(new Intent(getActivity(), ClassInfoActivity.class));
                break;
            default:
                break;
        }
    }
}
