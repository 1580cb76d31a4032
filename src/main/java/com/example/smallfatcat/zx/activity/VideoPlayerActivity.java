/*
 * Plays the video whose address arrives in the "url" extra and rewards the user for staying ten
 * seconds. onCreate sets up and starts the JZ player. An accelerometer listener, registered in
 * onResume and removed in onPause, switches playback to full screen when the device is turned.
 * Back, pause and destroy all release every player. The stay timer is created first and started
 * once playback begins; its onFinish calls postAddScore, which reports objName "VIDEO" and then
 * refreshes the cached score.
 */
package com.example.smallfatcat.zx.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.example.smallfatcat.MyApplication;
import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.base.ApiService;
import com.example.smallfatcat.lt.base.BaseActivity;
import com.example.smallfatcat.lt.base.MyDataObsever;
import com.example.smallfatcat.lt.bean.AddScoreBean;
import com.example.smallfatcat.lt.bean.UserScoreBean;
import com.example.smallfatcat.lt.helper.SPUtils;
import com.example.smallfatcat.zx.util.HttpUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VideoPlayerActivity extends BaseActivity {
    private JZVideoPlayerStandard jzVideoPlayerStandard;
    private SensorManager sensorManager;

    private JZVideoPlayer.JZAutoFullscreenListener jzAutoFullscreenListener;
    private String videoUrl;//传入的视频地址
    private String videourl;//真正播放的视频地址
    private CountDownTimer downTimer;

    /**
     * Video id from the "id" extra, 0 when the extra is missing; it is sent as objId in the score
     * request.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        // The timer must be created here, because onCreate starts it below and onDestroy cancels
        // it.
        setDownTimes();

        Intent intent = getIntent();
        if (intent != null) {
            videoUrl = intent.getStringExtra("url");
            id = intent.getIntExtra("id", 0);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpUtils.doGet(videoUrl, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        System.out.println("-----------------" + e.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        System.out.println("-----------------" + response.body().string());
                    }
                });
            }
        });
        jzVideoPlayerStandard = findViewById(R.id.player_jz);
        //获取屏幕方向
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        jzAutoFullscreenListener = new JZVideoPlayer.JZAutoFullscreenListener();
        jzVideoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        //横屏也要铺满全屏视频
        JZVideoPlayerStandard.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
        //非全屏也要显示工具条
        JZVideoPlayerStandard.TOOL_BAR_EXIST = true;
        // The address that is played is the passed one, unchanged.
        videourl = videoUrl;
        // The player is set up in list-window mode with an empty title and started at once.
        jzVideoPlayerStandard.setUp(videourl, JZVideoPlayer.SCREEN_WINDOW_LIST, "");
        jzVideoPlayerStandard.startVideo();

        // The timer starts with playback and is not paused in onPause; only onDestroy cancels it.
        // So ten seconds after onCreate it fires whether or not the video is still playing.
        downTimer.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is handled. All players are released before finish
        // so playback stops at once, and returning true keeps the default back handling from
        // running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (jzVideoPlayerStandard != null) {
                JZVideoPlayer.releaseAllVideos();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //旋转屏幕时自动全屏
        sensorManager.registerListener(jzAutoFullscreenListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This unregister pairs with the register in onResume, so the accelerometer is only
        // listened to while the screen is in the foreground.
        sensorManager.unregisterListener(jzAutoFullscreenListener);
        if (jzVideoPlayerStandard != null) {
            JZVideoPlayer.releaseAllVideos();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (jzVideoPlayerStandard != null) {
            JZVideoPlayer.releaseAllVideos();
        }
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    //视频停留打分
    private void postAddScore() {
        MyApplication.is_token = true;
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        // The int id becomes a string, e.g. 42 becomes "42", giving a body like
        // {"objId":"42","objName":"VIDEO"}.
        params.put("objId", "" + id);
        params.put("objName", "VIDEO");
        String json = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxHttpUtils.createApi(ApiService.class).addScore(requestBody)
                .compose(Transformer.switchSchedulers())
                .subscribe(new MyDataObsever<AddScoreBean>() {
                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(AddScoreBean bean) {
                        // Only code 200 shows the points, e.g. "+5积分" for data 5, and refreshes
                        // the score. Failures and other codes pass without any message.
                        if (bean.getCode() == 200) {
                            Toast.makeText(VideoPlayerActivity.this, "+" + bean.getData() + "积分", Toast.LENGTH_LONG).show();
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
                            Toast.makeText(VideoPlayerActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        protected void onSuccess(UserScoreBean bean) {
                            if (bean.getCode() == 200) {
                                // The new total replaces the value cached under "score"; a non-200
                                // code shows the server message instead.
                                SPUtils.put("score", bean.getData());
                            } else {
                                Toast.makeText(VideoPlayerActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    //页面停留计时
    private void setDownTimes() {
        // 10000 ms in total with a 1000 ms tick. onTick does nothing, so onFinish runs once per
        // start.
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
