/*
 * Builds GET URLs with percent-encoded query parameters and sends them asynchronously through one
 * shared OkHttp client.
 */
package com.example.smallfatcat.zx.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Plain GET requests whose answers go to an OkHttp callback, on OkHttp's thread.
 */
public class HttpUtils {
    private static final OkHttpClient client = new OkHttpClient();

    public static void doGet(String url, Callback callback) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(callback);
    }

    //拼接 GET 参数：url?key=value&key=value
    public static String attachHttpGetParams(String url, Map<String, String> params) {
        // Parameters follow the map's iteration order, and an empty map returns the url unchanged.
        // Example: {q=a b} gives url?q=a+b, as URLEncoder turns spaces into +.
        StringBuilder builder = new StringBuilder(url);
        String separator = "?";
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(separator).append(encode(entry.getKey())).append("=").append(encode(entry.getValue()));
            separator = "&";
        }
        return builder.toString();
    }

    private static String encode(String value) {
        try {
            // A null value becomes an empty string, so the pair is sent as key=.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
