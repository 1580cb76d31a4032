/*
 * Shows one article, fetched by the id passed in the starting intent, and rewards the user for
 * staying on it. onCreate builds the stay timer first, then a worker thread issues a GET. The raw
 * JSON reply is posted as a what=1 message to the handler, which runs on the main thread because
 * it is created while the activity is constructed. The handler parses the reply with Gson, fills
 * the title, source and time views, loads the HTML body into the WebView and starts the timer.
 * When the timer finishes, postAddScore reports the view, and on code 200 getUserScore refreshes
 * the cached score.
 */
package com.example.smallfatcat.zx.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.example.smallfatcat.MyApplication;
import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.base.ApiService;
import com.example.smallfatcat.lt.base.BaseActivity;
import com.example.smallfatcat.lt.base.MyDataObsever;
import com.example.smallfatcat.lt.bean.AddScoreBean;
import com.example.smallfatcat.lt.bean.UserScoreBean;
import com.example.smallfatcat.lt.helper.ActivityStackManager;
import com.example.smallfatcat.lt.helper.SPUtils;
import com.example.smallfatcat.zx.bean.MessageDetailsBean;
import com.example.smallfatcat.zx.util.HttpUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DetailsActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv1, tv2, tv3;
    private WebView webView;
    private ImageView title_return;
    private ImageView iv;
    /**
     * Article id from the "id" extra; it stays null if the extra is absent. It is sent both in the
     * details request and as objId in the score request.
     */
    private String id;
    /**
     * Holds the details from the latest parsed reply; it is overwritten on every what=1 message,
     * even with null.
     */
    private MessageDetailsBean.DataBean data;

    /**
     * Built once in setDownTimes and started by the handler only after the article is shown, so
     * the ten seconds count from display rather than from opening the screen.
     */
    private CountDownTimer downTimer;

    @SuppressLint("CheckResult")
    private Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only the network callback in this class sends messages, always with what=1; any
            // other message is ignored.
            if (msg.what == 1) {
                String str = (String) msg.obj;
                Gson gson = new Gson();
                MessageDetailsBean bean = gson.fromJson(str, MessageDetailsBean.class);
                data = bean.getData();
                Log.e("DetailsActivity", String.valueOf(data));
                // An article with an empty abstract is treated like a missing one. It only shows
                // the toast, even if it has a body, and the stay timer is then never started.
                if (data != null && !TextUtils.isEmpty(data.getAbstractX())) {
                    tv1.setText(data.getAbstractX());
                    tv2.setText(data.getSource());
                    tv3.setText(data.getCreateTime());

                    //不显示滚动条
                    webView.setVerticalScrollBarEnabled(false);
                    //不显示水平边缘渐变
                    webView.setHorizontalFadingEdgeEnabled(false);
                    WebSettings webSettings = webView.getSettings();
                    //使得webView自适应手机屏幕大小
                    webSettings.setUseWideViewPort(true);
                    webSettings.setLoadWithOverviewMode(true);
                    //使webView5.0以后允许加载http和https混合的资源
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                    }
                    //设置允许加载图片
                    webSettings.setLoadsImagesAutomatically(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);

                    //设置自己的WebViewClient
                    webView.setWebViewClient(new WebViewClient() {

                        // Loading the URL here and returning true keeps every tapped link inside
                        // this WebView instead of handing it to another app.
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return true;
                        }
                    });

                    String body = data.getContent();
                    // The body is an HTML string, not an address. With a null base URL, relative
                    // paths inside it are not resolved against the article server.
                    webView.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null);

                    // An answer that arrives after onDestroy must not start the stay timer again.
                    if (!isDestroyed()) {
                        downTimer.start();
                    }
                } else {
                    Toast.makeText(DetailsActivity.this, "没有文章信息", Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        ActivityStackManager.getInstance().onActivityCreated(DetailsActivity.this);
        tv1 = findViewById(R.id.mes_dea_title);
        tv2 = findViewById(R.id.mes_dea_address);
        tv3 = findViewById(R.id.mes_dea_time);
        webView = findViewById(R.id.mes_dea_message);

        title_return = findViewById(R.id.title_return);//返回
        title_return.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
        }

        // The timer must exist before the request starts, because the handler calls
        // downTimer.start() on it.
        setDownTimes();

        // The request runs off the main thread. Its callbacks reach the UI only through
        // runOnUiThread on failure and through the handler on success.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<>();
                params.put("id", id);
                String url = HttpUtils.attachHttpGetParams("http://cms.example/cms/content/contentDetail", params);
                HttpUtils.doGet(url, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(() -> Toast.makeText(DetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A response body can be read as a string only once. The whole text is
                        // passed on, and parsing happens later in the handler.
                        String string = response.body().string();
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = string;
                        handler.sendMessage(msg);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return://返回
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from sending a score request after the screen is gone.
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    //页面停留
    private void postAddScore() {
        MyApplication.is_token = true;
        Gson gson = new Gson();
        // The request body is a JSON object with two string fields, e.g.
        // {"objId":"42","objName":"NEWS"} for article id "42".
        Map<String, String> params = new HashMap<>();
        params.put("objId", id);
        params.put("objName", "NEWS");
        String json = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxHttpUtils.createApi(ApiService.class).addScore(requestBody)
                .compose(Transformer.switchSchedulers())
                .subscribe(new MyDataObsever<AddScoreBean>() {
                    // Failures are dropped without any message, so a reward that fails is not
                    // shown to the user.
                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(AddScoreBean bean) {
                        // Only code 200 shows the points from getData, e.g. "+5积分" for data 5, and
                        // triggers the score refresh; any other code is ignored.
                        if (bean.getCode() == 200) {
                            Toast.makeText(DetailsActivity.this, "+" + bean.getData() + "积分", Toast.LENGTH_LONG).show();
                            getUserScore();
                        }
                    }
                });
    }

    //获取用户积分
    private void getUserScore() {
        if (SPUtils.get("token", "") != "") {
            MyApplication.is_token = true;
            RxHttpUtils.createApi(ApiService.class).getUserScore()
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new MyDataObsever<UserScoreBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            Toast.makeText(DetailsActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        protected void onSuccess(UserScoreBean bean) {
                            if (bean.getCode() == 200) {
                                // On success the new total replaces the value cached under
                                // "score". A non-200 code shows the server message and leaves the
                                // cached value as it was.
                                SPUtils.put("score", bean.getData());
                            } else {
                                Toast.makeText(DetailsActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    //页面停留计时
    private void setDownTimes() {
        // Ten seconds in total with a one-second tick. onTick does nothing, so only onFinish
        // matters, and it runs once per start.
        downTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (SPUtils.get("token", "") != "") {
                    postAddScore();
                }
            }
        };
    }
}
