/*
 * Drives the app's ZallelinApi end to end against a local ZallelinServer under Robolectric,
 * building each request map the way the app's screens do and checking replies through
 * NetWorkConast's user-facing messages. Each test gets a new server started on port 0, whose
 * address reaches the client through the server_base_url system property set in start and cleared
 * in stop. Requests are signed by NetWorkUtil.addSHA1 once every other field is in the map, and
 * signUp registers the fixed phone so later steps can log in, upload data or tamper with a
 * signature.
 */
package com.zalleren.jchealth_aijiu.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalleren.jchealth_aijiu.MyApplication;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.publicmode.NetResultData;
import com.zalleren.jchealth_aijiu.model.publicmode.UpdateData;
import com.zalleren.jchealth_aijiu.model.publicmode.UploadData;
import com.zalleren.jchealth_aijiu.model.publicmode.UploadUtils;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfoQuery;
import com.zalleren.jchealth_aijiu.model.publicmode.googleinfo.ResultRoot;
import com.zalleren.jchealth_aijiu.model.publicmode.googleinfo.SeachResultRoot;
import com.zalleren.jchealth_aijiu.network.api.NetWorkConast;
import com.zalleren.jchealth_aijiu.network.api.SHA1;
import com.zalleren.jchealth_aijiu.network.api.ZallelinApi;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import stubserver.ZallelinServer;

/** The app's network API against the server stand-in, with the request maps built as the app's screens build them. */
@RunWith(RobolectricTestRunner.class)
public class ZallelinApiTest {
    /**
     * Shared by every test: signUp registers this phone, and uploads and reports are tied to this
     * watch address.
     */
    private static final String PHONE = "0086-13800138000", MAC = "AA:BB:CC:DD:EE:01";
    private ZallelinServer server;
    private ZallelinApi api;
    /**
     * Application context used for the locale check in signUp and to load the expected string
     * resources.
     */
    private final Context app = MyApplication.instance();

    @Before
    public void start() throws Exception {
        server = new ZallelinServer(0);
        server.start();
        // The address is published before the API object is fetched from NetWorkUtil, and stop
        // clears it only after the server is stopped.
        System.setProperty("server_base_url", server.baseUrl());
        api = NetWorkUtil.getInstance().getZallelinApi();
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("server_base_url");
    }

    /**
     * Takes alternating keys and values, so signed("phone", p, "code", c) yields two entries; an
     * odd count throws ArrayIndexOutOfBoundsException at kv[i + 1], and a repeated key keeps its
     * last value. The signature is added after all pairs, so it covers each of them.
     */
    private static Map<String, String> signed(String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        NetWorkUtil.addSHA1(map);
        return map;
    }

    /**
     * Turns a reply code into the text the app would show, so assertions can compare against
     * string resources instead of raw codes.
     */
    private String message(int code) {
        return NetWorkConast.getResult(code, app);
    }

    /** SignInActivity (code by SMS, code checked), then SignIn_CompleteActivity (register); returns the uid. */
    private String signUp(String pwd) {
        // The Observable is taken while the map holds only the phone; reqType and the signature go
        // into the same map before blockingFirst subscribes, and the expected reply of 1 relies on
        // them being sent. reqType is "zc" on a Chinese locale and "en_zc" otherwise.
        Map<String, String> sms = new HashMap<>();
        sms.put("phone", PHONE);
        Observable<NetResultData> request = api.getSmsCode(sms);
        sms.put("reqType", (Utils.isZh(app) ? "" : "en_") + "zc");
        NetWorkUtil.addSHA1(sms);
        assertEquals(1, request.blockingFirst().getMsgCode());
        // The wrong code is six digits that differ from the real one: "111111" when the server
        // issued "000000", otherwise "000000".
        String code = server.codeFor(PHONE), wrong = code.equals("000000") ? "111111" : "000000";
        NetResultData verify = api.getverifyCode(signed("code", wrong, "phone", PHONE)).blockingFirst();
        assertEquals(app.getString(R.string.net_code_wrong), message(verify.getMsgCode()));
        assertEquals(1, api.getverifyCode(signed("code", code, "phone", PHONE)).blockingFirst().getMsgCode());
        // The password travels as its MD5, both at registration and at login.
        String md5 = SHA1.md5Encoder(pwd);
        // Registering with the wrong code must give 1003 before the real code succeeds; the
        // successful reply carries the new uid.
        assertEquals(1003, api.register(signed("phone", PHONE, "userpwd", md5, "code", wrong)).blockingFirst().getMsgCode());
        NetResultData<String> done = api.register(signed("phone", PHONE, "userpwd", md5, "code", code)).blockingFirst();
        assertEquals(1, done.getMsgCode());
        return done.getData();
    }

    @Test
    public void signUpThenLoginChecksCodeAndPassword() {
        String uid = signUp("abc123");
        // LoginActivity: the typed password goes as its MD5; NetWorkConast gives the toast
        NetResultData<String> login = api.login(signed("phone", PHONE, "userpwd", SHA1.md5Encoder("abc124"))).blockingFirst();
        // The MD5 of "abc124" maps to the wrong-password text; the MD5 of "abc123" returns the uid
        // from signUp with the success text.
        assertEquals(app.getString(R.string.net_password_wrong), message(login.getMsgCode()));
        login = api.login(signed("phone", PHONE, "userpwd", SHA1.md5Encoder("abc123"))).blockingFirst();
        assertEquals(uid, login.getData());
        assertEquals(app.getString(R.string.net_success), message(login.getMsgCode()));
        // The uid returned by login fetches a profile that holds the registered phone.
        NetResultData<UserInfoQuery> info = api.getUserInfo(login.getData()).blockingFirst();
        assertEquals(PHONE, info.getData().getPhone());
        // an unknown user is "account invalid"; a code the callers don't know is not shown (unknown_errors)
        assertEquals(app.getString(R.string.login_loginfailedd), message(api.getUserInfo("999").blockingFirst().getMsgCode()));
        assertEquals(app.getString(R.string.unknown_errors), message(1052));
        // the same account can't sign up twice; a bad e-mail gets the message QuestionFeedbackActivity tests for
        Map<String, String> again = signed("phone", PHONE, "reqType", "zc");
        assertEquals(app.getString(R.string.net_account_exists), message(api.getSmsCode(again).blockingFirst().getMsgCode()));
        // No account is needed for the e-mail check; an address with no @ gets the format error.
        Map<String, String> mail = signed("userEmail", "no-at-sign", "reqType", "zc");
        assertEquals(app.getString(R.string.email_format_wrong), message(api.getEmailCode(mail).blockingFirst().getMsgCode()));
    }

    @Test
    public void badSignatureIsRefused() {
        // The account exists, so a correctly signed login would succeed and only the signature
        // decides the outcome.
        signUp("abc123");
        Map<String, String> map = signed("phone", PHONE, "userpwd", SHA1.md5Encoder("abc123"));
        map.put("userpwd", SHA1.md5Encoder("other1"));      // changed after signing
        assertEquals(app.getString(R.string.net_sign_error), message(api.login(map).blockingFirst().getMsgCode()));
        // With the "sign" entry removed the reply is 1005, a different code from the mismatch
        // above.
        map.remove("sign");
        assertEquals(1005, api.login(map).blockingFirst().getMsgCode());
    }

    /**
     * Wraps one dated record for the fixed watch: UploadUtils supplies the envelope for the type,
     * and the detail strings become that record's values in the given order.
     */
    private static UploadData upload(String type, String time, String... detail) {
        UploadData data = UploadUtils.getUploadData(MAC, type);
        UploadData.DataTotalBean bean = new UploadData.DataTotalBean();
        bean.setTime(time);
        bean.setDataDetail(Arrays.asList(detail));
        data.setDataTotal(Collections.singletonList(bean));
        return data;
    }

    @Test
    public void uploadedDataComesBackAndMakesTheReport() {
        String uid = signUp("abc123");
        // The uid is stored where the app keeps it, before the query map below reads it back
        // through NetWorkUtil.getUserId().
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.KEY_UID, uid);
        long now = System.currentTimeMillis();
        // The report asks for today in dashed form while uploads are stamped yesterday in dotted
        // form; 24 * 3600 * 1000L is one day in milliseconds, computed as a long.
        String today = DateUtils.getdayDate(now, "yyyy-MM-dd");
        String yesterday = DateUtils.getdayDate(now - 24 * 3600 * 1000L, "yyyy.MM.dd");
        Map<String, String> report = new HashMap<>();   // MainUI.FindgetScore
        report.put("phone", PHONE);
        report.put("device", "2051b");
        report.put("mac", MAC);
        report.put("day", today);
        // With nothing uploaded yet the score is 0.
        assertEquals(0, api.report(report).blockingFirst().getData().getScore());

        // Bleutils.saveStepData: steps, time, distance, calories, goal, exercise time
        assertEquals(1, api.uploadData(upload("totalSportData", yesterday, "5000", "3600", "3.5", "200", "10000", "40")).blockingFirst().getMsgCode());
        Map<String, Object> query = new HashMap<>();    // Bleutils.FindSleep and the others
        query.put("uid", NetWorkUtil.getUserId());
        query.put("mac", MAC);
        query.put("dataType", "totalSportData");
        List<UploadData.DataTotalBean> total = api.query(query).blockingFirst().getData().getDataTotal();
        // The single record comes back with its time string exactly as uploaded, dotted format
        // included, and its six values in order.
        assertEquals(1, total.size());
        assertEquals(yesterday, total.get(0).getTime());
        assertEquals(Arrays.asList("5000", "3600", "3.5", "200", "10000", "40"), total.get(0).getDataDetail());
        query.put("dataType", "detailSleepData");
        // A type with no uploads gives an empty list rather than null.
        assertTrue(api.query(query).blockingFirst().getData().getDataTotal().isEmpty());

        // 4 h light sleep from 23:00 (5-minute samples) scores 35, steps 50 of 100, a mean heart rate of 70 scores 100
        List<String> sleep = new ArrayList<>(Collections.nCopies(48, "1"));
        // 48 samples of "1" at five minutes each span 240 minutes, the four hours from 23:00; the
        // heart samples 65 and 75 average 70, and 5000 steps against the goal 10000 give 50.
        api.uploadData(upload("detailSleepData", yesterday + " 23:00:00", sleep.toArray(new String[0]))).blockingFirst();
        api.uploadData(upload("staticHeartRateData", yesterday + " 10:00:00", "65", "75")).blockingFirst();
        UserInfoQuery score = api.report(report).blockingFirst().getData();
        assertEquals(35, score.getSleep().getScore());
        // The total 62 equals the rounded mean of the three sub-scores: (35 + 50 + 100) / 3 ≈
        // 61.7.
        assertEquals(62, score.getScore());
        report.put("mac", "AA:BB:CC:DD:EE:02");       // another watch has no data
        // Same phone and day, but a mac with no uploads scores 0, so the report depends on the
        // watch address.
        assertEquals(0, api.report(report).blockingFirst().getData().getScore());
    }

    @Test
    public void firmwareQueryOffersANewerVersionToDownload() throws Exception {
        // The bytes begin with the ZIP local-file signature "PK" 3 4.
        byte[] zip = {'P', 'K', 3, 4, 1, 2};
        server.addFirmware("2051b", "1.10", zip);
        Map<String, String> request = new HashMap<>();  // Utils.HavenewVersion / FileDownUtils.OtaStart
        // 1.10 must count as newer than 1.9 even though "1.10" sorts before "1.9" as text; a newer
        // version comes back as msgCode 1052 with its number and a URL serving the stored bytes.
        request.put("version", "1.9");
        request.put("type", "2051b");
        UpdateData update = api.queryDeviceVersion(request).blockingFirst();
        assertEquals(1052, update.getMsgCode());
        assertEquals("1.10", update.getData().getVersion());
        try (InputStream in = new URL(update.getData().getUrl()).openStream()) {
            assertArrayEquals(zip, in.readAllBytes());
        }
        // Asking with the stored version itself gives the already-latest message.
        request.put("version", "1.10");
        update = api.queryDeviceVersion(request).blockingFirst();
        assertEquals(app.getString(R.string.islast_version), message(update.getMsgCode()));
        // An empty device type gives 1051.
        request.put("type", "");
        assertEquals(1051, api.queryDeviceVersion(request).blockingFirst().getMsgCode());
    }

    @Test
    public void placeSearchNearbyAndByAddress() {
        Map<String, Object> params = new HashMap<>();   // GoogleSeachAtivity.GetmapInfo
        // The location is "lat,lng" text built by concatenation, here "22.54,114.06".
        params.put("location", 22.54 + "," + 114.06);
        params.put("rankby", "distance");
        params.put("type", "food");
        params.put("key", "YOUR_GOOGLE_MAPS_API_KEY");
        List<ResultRoot.Results> near = api.googleSeach(params).blockingFirst().getResults();
        assertEquals("华强北步行街", near.get(0).getName());
        // The nearest result sits at latitude 22.545, matched within 1e-9.
        assertEquals(22.545, near.get(0).getGeometry().getLocation().getLat(), 1e-9);
        assertEquals(6, near.size());                  // every food place, nearest first
        assertEquals("东门老街", near.get(1).getName());

        Map<String, Object> input = new HashMap<>();    // GoogleSeachAtivity.Seachinfo
        input.put("address", "深圳 莲花山");
        input.put("key", "YOUR_GOOGLE_MAPS_API_KEY");
        List<SeachResultRoot.Results> found = api.googleInputSeach(input).blockingFirst().getResults();
        assertEquals(1, found.size());
        assertEquals("莲花山公园", found.get(0).getAddress_components().get(0).getLong_name());
        assertEquals(114.057, found.get(0).getGeometry().getLocation().getLng(), 1e-9);
        // Keeping the place name but changing the city part of the address yields no results.
        input.put("address", "北京 莲花山");
        assertTrue(api.googleInputSeach(input).blockingFirst().getResults().isEmpty());
    }
}
