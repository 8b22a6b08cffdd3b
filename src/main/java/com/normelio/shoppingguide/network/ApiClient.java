/*
 * Runs an HTTP GET on a new background thread against the configured base URL plus a relative
 * path, with 5000 ms connect and read timeouts. It parses the whole body as one JSON value and
 * reports the result on the main thread through Callback. Any exception from connecting, reading
 * or parsing is logged and ends in onFailure. Calls share no state, so their callbacks can arrive
 * in any order.
 */
package com.normelio.shoppingguide.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dataoke.shoppingguide.app1193336.R;
import com.normelio.shoppingguide.util.log.LogUtil;

import org.json.JSONTokener;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * 接口请求：后台线程 GET，解析后的 JSON 交回主线程
 */
public class ApiClient {

    public interface Callback {
        void onSuccess(Object json);

        void onFailure();
    }

    /**
     * @param path 相对 api_base_url 的路径，如 "goods?category=1"
     */
    public static void get(Context context, String path, final Callback callback) {
        final String url = context.getString(R.string.api_base_url) + path;
        // Built on the calling thread but bound to the main looper, so the post below delivers
        // callbacks on the UI thread whichever thread called get.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object json = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    try (InputStream in = connection.getInputStream()) {
                        // The \A delimiter makes next() return the whole stream as one token, and
                        // nextValue yields a JSONObject, a JSONArray or a primitive. An empty body
                        // makes next() throw, which leads to onFailure.
                        json = new JSONTokener(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).nextValue();
                    }
                } catch (Exception e) {
                    LogUtil.error("ApiClient---" + url + "-->" + e);
                }
                final Object result = json;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onFailure();
                        } else {
                            callback.onSuccess(result);
                        }
                    }
                });
            }
        }).start();
    }
}
