/*
 * Builds the home screen: a banner carousel, shortcut tiles, a row of video cards, a pager of
 * learning items and a news list that switches between two categories. onCreateView inflates the
 * layout and finds the views through initView. It then wires the click handlers and starts the
 * network loads in initData, and each load fills its own view when its answer arrives. News
 * answers travel from the HTTP callback through the handler to be parsed and shown, and the video
 * rows are posted to the RecyclerView. The banner and learning loads use RxJava subscriptions,
 * which onDestroyView disposes. On each view creation, until the user accepts, a modal agreement
 * dialog is shown.
 */
package com.example.smallfatcat.zx.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.example.smallfatcat.MainActivity;
import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.adapter.MyFragmentPagerAdapter;
import com.example.smallfatcat.lt.base.ApiService;
import com.example.smallfatcat.lt.base.MyDataObsever;
import com.example.smallfatcat.lt.bean.BannerBean;
import com.example.smallfatcat.lt.bean.LearningListBean;
import com.example.smallfatcat.lt.helper.PageIndicator;
import com.example.smallfatcat.lt.helper.SPUtils;
import com.example.smallfatcat.lt.ui.act.AgreementActivity;
import com.example.smallfatcat.lt.ui.act.InfoIntegralAvtivity;
import com.example.smallfatcat.lt.ui.act.LoginActivity;
import com.example.smallfatcat.lt.ui.fragment.LearningFragment;
import com.example.smallfatcat.zx.activity.DetailsActivity;
import com.example.smallfatcat.zx.activity.MessageAllActivity;
import com.example.smallfatcat.zx.activity.OnlineActivity;
import com.example.smallfatcat.zx.activity.PublicClassRoomActivity;
import com.example.smallfatcat.zx.adapter.CardAdapter;
import com.example.smallfatcat.zx.adapter.XinWenAdapter;
import com.example.smallfatcat.zx.bean.MessageBean;
import com.example.smallfatcat.zx.bean.VideoBean;
import com.example.smallfatcat.zx.listener.OnItemClickListener;
import com.example.smallfatcat.zx.util.GlideImageLoader;
import com.example.smallfatcat.zx.util.HttpUtils;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;
import okhttp3.Call;
import okhttp3.Response;

public class HomeFragment extends Fragment implements View.OnClickListener {
    private View view;
    private Context context;
    private XinWenFragment xinWenFragment;
    private FrameLayout frameLayout;
    private WenZhangFragment wenZhangFragment;
    private FragmentManager fragmentManager;
    private TextView ckqb02_tv;
    private TextView zkqb01_tv;
    private TextView zywz_tv;
    private TextView xwzx_tv;
    private LinearLayout linearLayout01;
    private LinearLayout linearLayout02;
    private LinearLayout linearLayout03;
    private LinearLayout linearLayout04;
    private Banner banner;
    private List images;
    private RecyclerView recyclerView;
    private CardAdapter adapter;
    private ScrollView scrollView;
    private RecyclerView recyclerView2;
    private TextView home_login_tv;
    private ArrayList<MessageBean.RowsBean> list;
    private ViewPager learning_list;
    private LinearLayout dot_horizontal;
    private Disposable bannerDisposable;
    private Disposable learningDisposable;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the fragment. handleMessage therefore runs there, not on the HTTP callback thread.
     * Only messages with what == 1, sent by getContentList, are handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Empties the previous rows before the field is replaced, because the previous
                // adapter still holds that same list object.
                if (list != null) {
                    list.clear();
                }
                String str = (String) msg.obj;
                Gson gson = new Gson();
                MessageBean messageBean = gson.fromJson(str, MessageBean.class);
                // Each answer builds a new layout manager and a new XinWenAdapter, so switching
                // category replaces the whole adapter rather than updating the old one.
                list = (ArrayList) messageBean.getRows();
                // Vertical scrolling is turned off so the list lays out inside the outer
                // ScrollView and the page scrolls as one unit.
                LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {

                    @Override
                    public boolean canScrollVertically() {//禁止滑动
                        return false;
                    }
                };
                recyclerView2.setLayoutManager(manager);
                XinWenAdapter adapter1 = new XinWenAdapter(getActivity(), list);
                recyclerView2.setAdapter(adapter1);
                adapter1.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        Intent intent = new Intent(getActivity(), DetailsActivity.class);
                        // The click reads the row from the list field at tap time, so it always
                        // uses the rows from the latest answer.
                        intent.putExtra("id", "" + list.get(position).getId());
                        Log.e("id", "" + list.get(position).getId());
                        getActivity().startActivity(intent);
                    }
                });
            }
        }
    };

    /**
     * The system uses this one when it restores the fragment.
     */
    public HomeFragment() {
    }

    public HomeFragment(MainActivity context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.homefragment_layout, container, false);
        // initView must run first, because every listener below is set on views that it looks up.
        initView();

        linearLayout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//跳转到公共教室
                Intent intent = new Intent(getActivity(), PublicClassRoomActivity.class);
                startActivity(intent);
            }
        });
        //跳转学术咨询
        linearLayout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), OnlineActivity.class);
                startActivity(intent);
            }
        });
        //学术交流
        linearLayout03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Instead of starting an activity, this switches the host's tab to index 1 through
                // a static call on MainActivity.
                MainActivity.selectTab(1);
            }
        });
        //积分兑换详情
        linearLayout04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InfoIntegralAvtivity.class);
                startActivity(intent);
            }
        });
        //点击登录
        home_login_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), com.example.smallfatcat.lt.ui.act.LoginActivity.class);
                startActivity(intent);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The card adapter starts with no rows. The video request in initData fills it later
        // through setData.
        adapter = new CardAdapter(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The loads start only after adapter and recyclerView are set, because the video callback
        // posts to recyclerView and calls adapter.setData.
        initData();
        scrollView.smoothScrollTo(0, 20);
        xwzx_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped tab is drawn at 18sp in dark grey and the other at 14sp in light
                // grey, then the news list reloads with category "1". The handler below does the
                // same with the roles swapped for category "2".
                xwzx_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                zywz_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                xwzx_tv.setTextColor(0xFF222222);
                zywz_tv.setTextColor(0xFF999999);
                getContentList("1");
            }
        });
        zywz_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zywz_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                xwzx_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                zywz_tv.setTextColor(0xFF222222);
                xwzx_tv.setTextColor(0xFF999999);
                getContentList("2");
            }
        });
        ckqb02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MessageAllActivity.class);
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty stored token means nobody is logged in, so the login prompt is shown. The check
        // runs on every resume so the prompt follows a token saved while the fragment was in the
        // background.
        if (SPUtils.get("token", "").equals("")) {
            home_login_tv.setVisibility(View.VISIBLE);
        } else {
            home_login_tv.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Answers that arrive after this would fill views and an activity that are gone.
        bannerDisposable.dispose();
        learningDisposable.dispose();
    }

    /**
     * Builds and commits one transaction. For index 0 or 1 it shows the matching fragment if it
     * already exists, or creates it if it does not; any other index commits an empty transaction.
     */
    private void selectFragment(int i) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (i) {
            case 0:
                if (xinWenFragment == null) {
                    System.out.println("------------------");
                    xinWenFragment = new XinWenFragment();
                } else {
                    System.out.println("++++++++++++++++++++++++");
                    transaction.show(xinWenFragment);
                }
                break;
            case 1:
                if (wenZhangFragment == null) {
                    wenZhangFragment = new WenZhangFragment();
                } else {
                    transaction.show(wenZhangFragment);
                }
                break;
        }
        transaction.commit();
    }

    /**
     * Adds hide operations for whichever of the two fragments exist. The caller owns the
     * transaction and must commit it.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (xinWenFragment != null) {
            transaction.hide(xinWenFragment);
        }
        if (wenZhangFragment != null) {
            transaction.hide(wenZhangFragment);
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Must run after images is filled. The slides advance every 2000 ms, and start() comes after
     * all other banner settings so they take effect.
     */
    private void SetBanner() {
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2000);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    private void initView() {
        home_login_tv = view.findViewById(R.id.home_login_tv);
        recyclerView2 = view.findViewById(R.id.xwzx_recyview);
        recyclerView = view.findViewById(R.id.recycle_list);
        xinWenFragment = new XinWenFragment();
        wenZhangFragment = new WenZhangFragment();
        fragmentManager = getFragmentManager();
        ckqb02_tv = view.findViewById(R.id.chakanquanbu02_tv);
        zkqb01_tv = view.findViewById(R.id.chakanquanbu01_tv);
        zywz_tv = view.findViewById(R.id.zhuanyewenzhang_tv);
        xwzx_tv = view.findViewById(R.id.xinwenzixun_tv);
        linearLayout01 = view.findViewById(R.id.dazhongjiangtang_lin);
        linearLayout02 = view.findViewById(R.id.xszx_lin);
        linearLayout03 = view.findViewById(R.id.xueshujiaoliu_lin);
        linearLayout04 = view.findViewById(R.id.xueyuanzhijia_lin);
        scrollView = view.findViewById(R.id.scrollview);
        banner = view.findViewById(R.id.home_banner);
        // A fresh image list is created for each view creation, so banner URLs from an earlier
        // view are not shown twice.
        images = new ArrayList<>();
        learning_list = view.findViewById(R.id.vp_Learning_list);
        dot_horizontal = view.findViewById(R.id.dot_horizontal);
        // The stored flag defaults to "false", so the dialog appears when the flag is missing or
        // still "false". Only the accept button stores "true".
        if (SPUtils.get("AGREEMENT", "false").equals("false")) {
            showDialogAgreement();
        }
    }

    private void initData() {
        // The first news load, for category "1", is started from a new thread. Its answer reaches
        // the views through the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getContentList("1");
            }
        }).start();
        getBannerUrl();
        getLearningList();
        HashMap<String, String> map = new HashMap<>();
        map.put("", "");
        // Loads the rows for the video cards. A failure is ignored, and the adapter then keeps no
        // rows.
        HttpUtils.doGet(HttpUtils.attachHttpGetParams("http://api.example/cms/comic/comics", map), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String str = response.body().string();
                    Gson gson = new Gson();
                    VideoBean bean=gson.fromJson(str,VideoBean.class);
                    List<VideoBean.RowsBean> list=bean.getRows();
                    // post runs setData on the main thread, where adapter changes and redraws must
                    // happen.
                    recyclerView.post(() -> adapter.setData(list));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

        });
    }

    private void getBannerUrl() {
        // The Disposable is kept so onDestroyView can cancel the subscription once the views are
        // gone.
        bannerDisposable = RxHttpUtils.createApi(ApiService.class)
                .bannerList()
                .compose(Transformer.switchSchedulers())
                .subscribeWith(new MyDataObsever<BannerBean>() {
                    @Override
                    protected void onSuccess(BannerBean data) {
                        // Appends each row's image URL in order, then starts the banner once with
                        // the complete list. An error leaves the banner without images.
                        for (int i = 0; i < data.getRows().size(); i++) {
                            images.add(data.getRows().get(i).getImageUrl());
                        }
                        SetBanner();
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    /**
     * Fetches news for the given category ("1" or "2" from the tabs) and passes the raw JSON body
     * to the handler as a what == 1 message. Parsing happens in handleMessage; a failure is only
     * logged.
     */
    private void getContentList(String i) {
        HashMap<String, String> map = new HashMap<>();
        map.put("category", i);
        HttpUtils.doGet(HttpUtils.attachHttpGetParams("http://api.example/cms/content/contents", map), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Exception", call.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                Message message = new Message();
                message.what = 1;
                message.obj = str;
                handler.sendMessage(message);
            }

        });
    }

    private void getLearningList() {
        learningDisposable = RxHttpUtils.createApi(ApiService.class)
                .getXsdt()
                .compose(Transformer.switchSchedulers())
                .subscribeWith(new MyDataObsever<LearningListBean>() {
                    @Override
                    protected void onSuccess(LearningListBean data) {
                        // The pager is built only for code 200 with at least one row. Otherwise it
                        // stays empty.
                        if (data.getCode() == 200 && data.getRows().size() > 0) {
                            setFragment(data);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    /**
     * Creates one LearningFragment per row, in row order, each given that row's fields. It then
     * attaches a PageIndicator that receives the dot_horizontal container and the page count, for
     * example 3 rows giving 3 pages, and listens to page changes.
     */
    private void setFragment(LearningListBean data) {
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < data.getRows().size(); i++) {
            list.add(LearningFragment.newInstance(data.getRows().get(i).getAddress(), data.getRows().get(i).getMeetDate(), data.getRows().get(i).getStartTime(), data.getRows().get(i).getEndTime(), data.getRows().get(i).getTitle(), data.getRows().get(i).getId(), data.getRows().get(i).getBanners()));
        }
        // Uses the activity's fragment manager, not this fragment's child manager.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getActivity().getSupportFragmentManager(), list);
        learning_list.setAdapter(adapter);
        learning_list.addOnPageChangeListener(new PageIndicator(getActivity(), dot_horizontal, list.size()));
    }

    private void showDialogAgreement() {
        // A modal consent dialog that cannot be cancelled by the back key or an outside touch, so
        // it closes only through the accept button.
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        View inflate = View.inflate(getActivity(), R.layout.dialog_agreement, null);
        TextView tv_agr_text = (TextView) inflate.findViewById(R.id.tv_agr_text);
        TextView tv_agr_false = (TextView) inflate.findViewById(R.id.tv_agr_false);
        TextView tv_agr_true = (TextView) inflate.findViewById(R.id.tv_agr_true);

        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        //设置弹出位置
        window.setGravity(Gravity.CENTER);
        //设置弹出动画
        window.setWindowAnimations(R.style.main_menu_animStyle);
        //设置对话框大小
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //显示
        dialog.show();
        dialog.setCancelable(false);

        String text = tv_agr_text.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        // Two clickable ranges are set, each starting at a "《" mark and covering six characters:
        // the first from the first mark, the second from the last. A mark at index 12 gives the
        // range 12 to 18. The text must contain the mark with six characters after it, because
        // indexOf returns -1 when the mark is absent. With a single mark, both spans cover the
        // same range.
        int start = text.indexOf("《");
        //设置部分字体点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(getActivity(),AgreementActivity.class));
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                //修改字体颜色
                ds.setColor(ContextCompat.getColor(getActivity(), R.color.color_text_08));
                //去掉下划线
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(clickableSpan, start, start + 6 , 0);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                startActivity(new Intent(getActivity(),AgreementActivity.class));
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                //修改字体颜色
                ds.setColor(ContextCompat.getColor(getActivity(), R.color.color_text_08));
                //去掉下划线
                ds.setUnderlineText(false);
            }
        };
        int start1 = text.lastIndexOf("《");
        // The spans respond to taps only because of the LinkMovementMethod that is set on the
        // TextView below.
        builder.setSpan(clickableSpan1, start1, start1 + 6, 0);

        //textView设置点击事件
        tv_agr_text.setMovementMethod(LinkMovementMethod.getInstance());
        //修改textView的内容样式
        tv_agr_text.setText(builder, TextView.BufferType.SPANNABLE);

        tv_agr_false.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining only shows a toast. The dialog stays open and the flag is unchanged,
                // so the dialog returns on the next view creation.
                Toast.makeText(getActivity(), "若不同意本隐私政策，很遗憾我们将无法给你提供服务", Toast.LENGTH_LONG).show();
            }
        });

        tv_agr_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the flag that initView checks, so the dialog is not shown again, and then
                // closes it.
                SPUtils.put("AGREEMENT", "true");
                dialog.dismiss();
            }
        });
    }
}
