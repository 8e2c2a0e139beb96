/*
 * Gives the app one shared Retrofit client for ZallelinApi, plus helpers for the logged-in user
 * id, a connectivity check and request signing. getInstance builds the client lazily and rebuilds
 * it when the base URL changes. Callers then use getZallelinApi for calls that return RxJava 2
 * types with Gson-parsed bodies. addSHA1 must be the last step on a request's parameter map,
 * because any parameter added after it is left out of the signature.
 */
package com.zalleren.jchealth_aijiu.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalleren.jchealth_aijiu.MyApplication;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.network.api.SHA1;
import com.zalleren.jchealth_aijiu.network.api.ZallelinApi;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;

import java.util.Map;
import java.util.TreeMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：Retrofit 接口、当前用户 id、网络状态、请求签名
 */
public class NetWorkUtil {
    /**
     * Holds the client for one baseUrl at a time; it is only read and replaced inside the
     * synchronized getInstance.
     */
    private static NetWorkUtil instance;
    private final String baseUrl;
    private final ZallelinApi zallelinApi;

    private NetWorkUtil(String baseUrl) {
        this.baseUrl = baseUrl;
        zallelinApi = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ZallelinApi.class);
    }

    /**
     * 服务器地址取字符串资源 server_base_url；设置了系统属性 server_base_url 时以它为准（测试用）。
     * 地址变了就重新建接口。
     */
    public static synchronized NetWorkUtil getInstance() {
        String url = System.getProperty("server_base_url");
        if (url == null) {
            url = MyApplication.instance().getString(R.string.server_base_url);
        }
        // Comparing against baseUrl notices a changed system property: a test that sets
        // server_base_url gets a new client on its next call, and clearing the property falls back
        // to the resource URL and rebuilds again.
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new NetWorkUtil(url);
        }
        return instance;
    }

    public ZallelinApi getZallelinApi() {
        return zallelinApi;
    }

    /**
     * 当前登录用户的 id（登录时 LoginActivity 存入 KEY_UID），未登录时为 ""
     */
    public static String getUserId() {
        return SharedPreferenceUtils.getString(SharedPreferenceUtils.KEY_UID, "");
    }

    public static boolean checkNetWork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, so a missing manager counts as offline, and so does
        // having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 签名：加入 timestamp，再把除 sign 外的参数按 key 排序拼成 k=v&k=v，取 SHA-1 作为 sign。
     * 要在所有参数放入之后调用。
     */
    public static void addSHA1(Map<String, String> map) {
        // The timestamp goes in first so that it is covered by the signature and each call signs a
        // different string.
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // An older sign is removed so that it never becomes part of the text being signed.
        map.remove("sign");
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts keys in String order whatever order the caller's map uses, e.g.
        // uid, mac and timestamp give mac=...&timestamp=...&uid=...; a null value would be
        // appended as the text null.
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        map.put("sign", SHA1.encode(sb.toString()));
    }
}
