/*
 * Declares the Retrofit service for the app server. Retrofit generates the implementation, and
 * each method sends one request to its own path and returns an RxJava Observable that emits the
 * parsed response once. The calls are cold, so nothing goes out until the Observable is
 * subscribed, and subscribing twice sends the request twice. Request maps arrive already built,
 * signature fields included, and this interface adds nothing to them. Most methods return the
 * NetResultData envelope, either typed with a data class or raw where the data type is left open;
 * version and place lookups return their own root types instead.
 */
package com.zalleren.jchealth_aijiu.network.api;

import com.zalleren.jchealth_aijiu.model.publicmode.NetResultData;
import com.zalleren.jchealth_aijiu.model.publicmode.UpdateData;
import com.zalleren.jchealth_aijiu.model.publicmode.UploadData;
import com.zalleren.jchealth_aijiu.model.publicmode.UploadDataEcg;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfoQuery;
import com.zalleren.jchealth_aijiu.model.publicmode.WeatherData;
import com.zalleren.jchealth_aijiu.model.publicmode.googleinfo.ResultRoot;
import com.zalleren.jchealth_aijiu.model.publicmode.googleinfo.SeachResultRoot;
import com.zalleren.jchealth_aijiu.model.watch_2051.ecg.EcgData;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 服务器接口。路径就是方法名，相对于 NetWorkUtil 的 server_base_url。
 * 表单参数用 @FieldMap，上传数据用 JSON 请求体，反馈图片用 multipart。
 */
public interface ZallelinApi {

    /** 手机/邮箱 + MD5 密码登录（带签名），data 为 uid */
    @FormUrlEncoded
    @POST("login")
    Observable<NetResultData<String>> login(@FieldMap Map<String, String> map);

    /** 第三方授权登录（openID, platName, appName, code），data 为 uid */
    @FormUrlEncoded
    @POST("auth")
    Observable<NetResultData<String>> auth(@FieldMap Map<String, Object> map);

    /** 第三方账号查询（openID, platName, appName），data 为 uid */
    @FormUrlEncoded
    @POST("thirdinfo")
    Observable<NetResultData<String>> thirdinfo(@FieldMap Map<String, Object> map);

    /**
     * Fetches the profile as a GET, with uid put in the URL query instead of a form body, and
     * parses the data as UserInfoQuery.
     */
    @GET("getUserInfo")
    Observable<NetResultData<UserInfoQuery>> getUserInfo(@Query("uid") String uid);

    /** 用户绑定的设备类型和 MAC（uid） */
    @FormUrlEncoded
    @POST("queryDeviceType")
    Observable<NetResultData<UserInfoQuery>> queryDeviceType(@FieldMap Map<String, Object> map);

    /** 短信验证码（phone, reqType, 签名） */
    @FormUrlEncoded
    @POST("getSmsCode")
    Observable<NetResultData> getSmsCode(@FieldMap Map<String, String> map);

    /** 邮箱验证码（userEmail, reqType, 签名） */
    @FormUrlEncoded
    @POST("getEmailCode")
    Observable<NetResultData> getEmailCode(@FieldMap Map<String, String> map);

    /** 校验验证码（code, phone 或 userEmail, 签名） */
    @FormUrlEncoded
    @POST("getverifyCode")
    Observable<NetResultData> getverifyCode(@FieldMap Map<String, String> map);

    /** 注册（phone 或 userEmail, userpwd, code, 签名） */
    @FormUrlEncoded
    @POST("register")
    Observable<NetResultData> register(@FieldMap Map<String, String> map);

    /** 重设密码（phone 或 userEmail, userpwd, 签名）：账号的验证码须已经 getverifyCode 校验过 */
    @FormUrlEncoded
    @POST("findPassword")
    Observable<NetResultData> findPassword(@FieldMap Map<String, String> map);

    /** 绑定手机（userId, smsCode, phone, appName） */
    @FormUrlEncoded
    @POST("bindPhone")
    Observable<NetResultData<UserInfoQuery>> bindPhone(@FieldMap Map<String, String> map);

    /** 健康报告（phone, device, mac, day） */
    @FormUrlEncoded
    @POST("report")
    Observable<NetResultData<UserInfoQuery>> report(@FieldMap Map<String, String> map);

    /** 下载已上传的数据（uid, mac, dataType） */
    @FormUrlEncoded
    @POST("query")
    Observable<NetResultData<UploadData>> query(@FieldMap Map<String, Object> map);

    /**
     * Form post like query, but its data is parsed as EcgData; the caller's map supplies every
     * field and none is added here.
     */
    @FormUrlEncoded
    @POST("queryecg")
    Observable<NetResultData<EcgData>> queryecg(@FieldMap Map<String, Object> map);

    /** 同步结束（uid, mac, dates） */
    @POST("End")
    Observable<NetResultData> End(@Body Map<String, Object> map);

    /**
     * Sends the whole UploadData object as the JSON request body instead of form fields, so its
     * field names decide the keys the server sees.
     */
    @POST("uploadData")
    Observable<NetResultData> uploadData(@Body UploadData data);

    /**
     * Same JSON-body pattern as uploadData, carrying one EcgData object; the reply's data is left
     * untyped.
     */
    @POST("saveEcg")
    Observable<NetResultData> saveEcg(@Body EcgData data);

    /**
     * Same JSON-body pattern, carrying an UploadDataEcg object.
     */
    @POST("saveDataFile")
    Observable<NetResultData> saveDataFile(@Body UploadDataEcg data);

    /** 带图片的问题反馈 */
    @Multipart
    @POST("feedBack")
    Observable<NetResultData> feedBack(@Part MultipartBody.Part logImg, @PartMap Map<String, RequestBody> map);

    /**
     * Feedback without a picture goes as a plain url-encoded form, so unlike feedBack it needs no
     * multipart parts.
     */
    @FormUrlEncoded
    @POST("feedBacknotimg")
    Observable<NetResultData> feedBacknotimg(@FieldMap Map<String, String> map);

    /** 固件版本（version, type），msgCode 1052 表示有新版本 */
    @FormUrlEncoded
    @POST("queryDeviceVersion")
    Observable<UpdateData> queryDeviceVersion(@FieldMap Map<String, String> map);

    /** 附近地点（location "lat,lng", rankby, type, key） */
    @GET("googleSeach")
    Observable<ResultRoot> googleSeach(@QueryMap Map<String, Object> map);

    /** 地址搜索（address, key） */
    @GET("googleInputSeach")
    Observable<SeachResultRoot> googleInputSeach(@QueryMap Map<String, Object> map);

    /** 天气（location "lat:lon"），WeatherUtil 用 */
    @GET("weather")
    Observable<NetResultData<WeatherData>> weather(@Query("location") String location);
}
