/*
 * Shows two vertical lists: online doctors through DoctorListAdapter, and forum posts through
 * PostBarAdapter, spaced with SpacesItemDecoration. The title back arrow finishes the screen, and
 * the issue button opens IssueActivity to write a post.
 */
package com.example.smallfatcat.zx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.base.BaseActivity;
import com.example.smallfatcat.lt.helper.ActivityStackManager;
import com.example.smallfatcat.zx.adapter.DoctorListAdapter;
import com.example.smallfatcat.zx.util.SpacesItemDecoration;

public class OnlineActivity extends BaseActivity implements View.OnClickListener {

    //在线医生列表
    private RecyclerView recyclerView1;
    //病友圈列表
    private RecyclerView recyclerView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online);
        ActivityStackManager.getInstance().onActivityCreated(this);
        // initView must run first, because it assigns both RecyclerView fields that the setup
        // below uses.
        initView();

        LinearLayoutManager manager1 = new LinearLayoutManager(OnlineActivity.this, RecyclerView.VERTICAL, false);
        recyclerView1.setLayoutManager(manager1);
        DoctorListAdapter adapter1 = new DoctorListAdapter(OnlineActivity.this);
        recyclerView1.setAdapter(adapter1);

        // Each list gets its own LinearLayoutManager, since one layout manager cannot be attached
        // to two RecyclerViews.
        LinearLayoutManager manager2 = new LinearLayoutManager(OnlineActivity.this, RecyclerView.VERTICAL, false);
        recyclerView2.setLayoutManager(manager2);
        PostBarAdapter adapter2 = new PostBarAdapter();
        recyclerView2.setAdapter(adapter2);
        // The spacing decoration is added to the post list only; the doctor list has none.
        recyclerView2.addItemDecoration(new SpacesItemDecoration(30));
    }

    private void initView() {
        Button but = findViewById(R.id.issue_but);
        ImageView titleReturn = findViewById(R.id.title_return);
        recyclerView1 = findViewById(R.id.online_recy);
        recyclerView2 = findViewById(R.id.online_postbar_recy);

        but.setOnClickListener(this);
        titleReturn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.issue_but:
                //发贴
                Intent intent = new Intent(OnlineActivity.this, IssueActivity.class);
                // IssueActivity is started without extras or a result request, so this screen
                // learns nothing back from it.
                startActivity(intent);
                break;
        }
    }
}
