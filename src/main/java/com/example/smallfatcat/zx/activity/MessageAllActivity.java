/*
 * Lists news articles for one of two categories, filtered by the text in the search box. The type
 * field holds the selected tab, 1 or 2, and every trigger shares it: switching tabs, the search
 * button, the Enter key and the clear button all call postNewsList with it. postNewsList sends the
 * category and the current search text, then hands the returned rows to the adapter. The clear
 * button's visibility follows the search text through a TextWatcher.
 */
package com.example.smallfatcat.zx.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.adapter.NewsAllAdapter;
import com.example.smallfatcat.lt.base.ApiService;
import com.example.smallfatcat.lt.base.BaseActivity;
import com.example.smallfatcat.lt.base.MyDataObsever;
import com.example.smallfatcat.lt.bean.NewsListBean;
import com.example.smallfatcat.lt.helper.ActivityStackManager;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class MessageAllActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout title_01, title_02;
    private TextView title_name_1, title_name_2;
    private View title_view_01, title_view_02;
    private RecyclerView message_list;
    private NewsAllAdapter newsAllAdapter;
    /**
     * The selected category tab, 1 by default. It is kept here so that searches stay within the
     * tab the user picked.
     */
    private int type = 1;
    private ImageView iv_return, search_clean;
    private EditText search_search;
    private TextView report_gosearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_all);
        ActivityStackManager.getInstance().onActivityCreated(MessageAllActivity.this);
        initView();
        initData();
    }

    private void initView() {
        iv_return = findViewById(R.id.iv_message_return);
        title_01 = findViewById(R.id.ll_title_01);
        title_name_1 = findViewById(R.id.tv_message_title_01);
        title_view_01 = findViewById(R.id.view_message_01);
        title_02 = findViewById(R.id.ll_title_02);
        title_name_2 = findViewById(R.id.tv_message_title_02);
        title_view_02 = findViewById(R.id.view_message_02);
        message_list = findViewById(R.id.rv_messag_list);
        report_gosearch = findViewById(R.id.tv_report_gosearch);//搜索
        search_search = findViewById(R.id.et_search_search);//搜索框
        search_clean = findViewById(R.id.iv_search_clean);//一键清除
        RefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        iv_return.setOnClickListener(this);
        title_01.setOnClickListener(this);
        title_02.setOnClickListener(this);
        report_gosearch.setOnClickListener(this);
        search_clean.setOnClickListener(this);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(true);//传入false表示刷新失败
            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(true);//传入false表示加载失败
            }
        });
    }

    private void initData() {
        //监听editText内容的改变
        monitorEditText();
        //设置软键盘回车事件
        setOnKeyListener();
        //设置顶部默认选择的标题布局
        setTitleLayout(1);
        // setTitleLayout(1) above has already sent the first request before the adapter exists.
        // This works only because the reply is delivered later through the Rx callbacks, after
        // newsAllAdapter is assigned below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);//RecyclerView的布局
        newsAllAdapter = new NewsAllAdapter(this);//adapter
        message_list.setLayoutManager(layoutManager);
        message_list.setAdapter(newsAllAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_message_return:
                finish();
                break;
            // After the text is cleared, the request is sent again for the current tab with an
            // empty search term.
            case R.id.iv_search_clean://清除搜索内容
                search_search.getText().clear();
                search_clean.setVisibility(View.GONE);
                postNewsList(type);
                break;
            // Each tab click sets type before setTitleLayout restyles the tabs and reloads, so
            // later searches use the new tab. Whatever is in the search box is kept.
            case R.id.ll_title_01:
                type = 1;
                setTitleLayout(type);
                break;
            case R.id.ll_title_02:
                type = 2;
                setTitleLayout(type);
                break;
            case R.id.tv_report_gosearch://搜索
                if (search_search.getText().toString() != null) {
                    postNewsList(type);
                }
                break;
            default:
                break;
        }
    }

    //监听edittext内容的改变,控制清除按钮的显示
    private void monitorEditText() {
        // beforeTextChanged hides the button on every edit, and afterTextChanged shows it again if
        // text remains, so it ends up visible exactly when the box is not empty.
        search_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                search_clean.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (search_search.getText().toString().length() > 0) {
                    search_clean.setVisibility(View.VISIBLE);
                } else {
                    search_clean.setVisibility(View.GONE);
                }
            }
        });
    }

    //添加软键盘监听事件
    private void setOnKeyListener() {
        final InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        search_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                // Only the key-down half of Enter counts, so one press sends one request rather
                // than one for down and another for up.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    //判断软件盘是否打开，打开就关闭
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(search_search.getApplicationWindowToken(), 0);
                    }
                    //按搜索框内容请求网络数据
                    postNewsList(type);
                }
                // Returning false leaves the key event to the EditText's own handling after the
                // search has been sent.
                return false;
            }
        });
    }

    //设置顶部按钮样式及指定按钮所代表的标题
    private void setTitleLayout(int key) {
        // The chosen tab gets color_text_01 at 15sp with its underline shown; the other gets
        // color_text_02 at 12sp with its underline hidden. Any key other than 1 takes the second
        // branch, but the request still uses the key itself.
        if (key == 1) {
            title_name_1.setTextColor(getResources().getColor(R.color.color_text_01));
            title_name_1.setTextSize(15);
            title_view_01.setVisibility(View.VISIBLE);
            title_name_2.setTextColor(getResources().getColor(R.color.color_text_02));
            title_name_2.setTextSize(12);
            title_view_02.setVisibility(View.GONE);
            //设置对应显示的内容
            postNewsList(key);
        } else {//key==2
            title_name_2.setTextColor(getResources().getColor(R.color.color_text_01));
            title_name_2.setTextSize(15);
            title_view_02.setVisibility(View.VISIBLE);
            title_name_1.setTextColor(getResources().getColor(R.color.color_text_02));
            title_name_1.setTextSize(12);
            title_view_01.setVisibility(View.GONE);
            //设置对应显示的内容
            postNewsList(key);
        }
    }

    //获取新闻列表
    private void postNewsList(int category) {
        // The category is sent as a string, e.g. type 2 becomes "2". The search box text is sent
        // as "abstract" and is an empty string when the box is empty.
        Map<String, String> params = new HashMap<>();
        if (search_search.getText().toString() != null) {
            params.put("category", category + "");
            params.put("abstract", search_search.getText().toString());
        } else {
            params.put("category", category + "");
        }
        RxHttpUtils.createApi(ApiService.class).content_list(params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new MyDataObsever<NewsListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        Toast.makeText(MessageAllActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onSuccess(NewsListBean bean) {
                        // On code 200 the adapter receives the returned rows through setData.
                        // Other codes show the server message and leave the current rows on
                        // screen.
                        if (bean.getCode() == 200) {
                            // An empty answer empties the list, so old rows don't stay as matches.
                            if (bean.getRows() != null) {
                                newsAllAdapter.setData(bean.getRows());
                            }
                        } else {
                            Toast.makeText(MessageAllActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
