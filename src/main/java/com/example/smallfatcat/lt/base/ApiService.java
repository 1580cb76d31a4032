/*
 * Declares the server endpoints that RxHttpUtils.createApi turns into calls, each an Observable
 * that sends its request when subscribed. GET calls take query parameters as a map. POST calls
 * take a ready-built body, which LoginActivity builds as JSON. Paths are relative to the base URL
 * set in MyApplication, and the token header is added by its interceptor, not here.
 */
package com.example.smallfatcat.lt.base;

import com.example.smallfatcat.lt.bean.AddScoreBean;
import com.example.smallfatcat.lt.bean.BannerBean;
import com.example.smallfatcat.lt.bean.BaseDataBean;
import com.example.smallfatcat.lt.bean.LearningContentBean;
import com.example.smallfatcat.lt.bean.LearningListBean;
import com.example.smallfatcat.lt.bean.LoginBean;
import com.example.smallfatcat.lt.bean.NewsListBean;
import com.example.smallfatcat.lt.bean.UserScoreBean;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService {
    //首页轮播图
    @GET("cms/banner/list")
    Observable<BannerBean> bannerList();

    //新闻列表（category，abstract 关键字）
    @GET("cms/content/contents")
    Observable<NewsListBean> content_list(@QueryMap Map<String, String> params);

    //学术动态列表
    @GET("cms/xsdt/list")
    Observable<LearningListBean> getXsdt();

    //学术动态详情
    @GET("cms/xsdt/details")
    Observable<LearningContentBean> getXsdtDetails(@QueryMap Map<String, Integer> params);

    //提交报名
    @POST("cms/xsdt/user")
    Observable<BaseDataBean> postXsdtUser(@Body RequestBody body);

    //登录
    @POST("login")
    Observable<LoginBean> login(@Body RequestBody body);

    //增加积分
    @POST("score/add")
    Observable<AddScoreBean> addScore(@Body RequestBody body);

    //用户积分
    @GET("score/user")
    Observable<UserScoreBean> getUserScore();
}
