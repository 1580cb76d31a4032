/*
 * Runs login as two chained requests. The button checks that both fields are filled, and postLogin
 * posts them as JSON. On a 200 reply the token and name are saved, and then getUserScore fetches
 * the score. getUserScore switches on MyApplication.is_token first, so that second request already
 * carries the token just saved. The screen finishes only after the score call ends, whether it
 * succeeded or failed. A failed or refused login keeps the screen open for another try.
 */
package com.example.smallfatcat.lt.ui.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.example.smallfatcat.MyApplication;
import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.base.ApiService;
import com.example.smallfatcat.lt.base.BaseActivity;
import com.example.smallfatcat.lt.base.MyDataObsever;
import com.example.smallfatcat.lt.bean.LoginBean;
import com.example.smallfatcat.lt.bean.UserScoreBean;
import com.example.smallfatcat.lt.helper.ActivityStackManager;
import com.example.smallfatcat.lt.helper.SPUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Logs in with account and password, stores "token" and "user_name", then the user's "score",
 * and finishes. A refusal shows the server's message.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_account;
    private EditText et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ActivityStackManager.getInstance().onActivityCreated(this);
        TextView title = findViewById(R.id.title_text);
        title.setText("登录");
        et_account = findViewById(R.id.et_login_account);
        et_password = findViewById(R.id.et_login_password);
        findViewById(R.id.title_return).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.btn_login:
                // Fields are taken as typed, without trimming, so a single space counts as filled
                // in.
                String account = et_account.getText().toString();
                String password = et_password.getText().toString();
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "账号和密码不可以为空", Toast.LENGTH_SHORT).show();
                } else {
                    postLogin(account, password);
                }
                break;
            default:
                break;
        }
    }

    private void postLogin(String account, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("username", account);
        params.put("password", password);
        // The body is a JSON object with the keys username and password, for example
        // {"username":"a","password":"b"}, in whatever key order the HashMap yields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        RxHttpUtils.createApi(ApiService.class).login(body)
                .compose(Transformer.switchSchedulers())
                .subscribe(new MyDataObsever<LoginBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        Toast.makeText(LoginActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onSuccess(LoginBean bean) {
                        // 200 is the only code accepted. Any other code, even on an HTTP success,
                        // shows the server's msg and leaves the user here.
                        if (bean.getCode() == 200) {
                            SPUtils.put("token", bean.getToken());
                            SPUtils.put("user_name", bean.getName());
                            getUserScore();
                        } else {
                            Toast.makeText(LoginActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //获取用户积分
    private void getUserScore() {
        // Must be set before the request is built, because the interceptor reads it per request.
        // It stays true for every later call.
        MyApplication.is_token = true;
        RxHttpUtils.createApi(ApiService.class).getUserScore()
                .compose(Transformer.switchSchedulers())
                .subscribe(new MyDataObsever<UserScoreBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        Toast.makeText(LoginActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                        // Login has already succeeded by this point, so a failed score lookup
                        // still closes the screen and leaves any earlier stored score in place.
                        finish();
                    }

                    @Override
                    protected void onSuccess(UserScoreBean bean) {
                        if (bean.getCode() == 200) {
                            // A non-200 code leaves the stored score unchanged but still finishes.
                            SPUtils.put("score", bean.getData());
                        }
                        finish();
                    }
                });
    }
}
