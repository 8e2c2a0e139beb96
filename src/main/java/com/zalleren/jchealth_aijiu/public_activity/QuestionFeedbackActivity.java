/*
 * Collects a problem report made of a description, a contact name and e-mail, topics picked in a
 * four-column grid built from R.array.feed_data, and an optional picture. init binds the views and
 * fills the grid through addData, which also prefills the name and e-mail from the stored user.
 * Tapping addpic asks for camera permission and opens DialogMian.UserIoc. The chosen image returns
 * through onActivityResult to Getmap, which saves a copy and records its path in Bitmappath.
 * submitAdvice checks the fields in order and posts either a multipart request carrying that
 * picture or a plain field map, and closes the screen when the server answers with code 1.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.FeedbackData;
import com.zalleren.jchealth_aijiu.model.publicmode.NetResultData;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.public_adapter.FeedAdapter;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;
import com.zalleren.jchealth_aijiu.utils.ImgUtil;
import com.zalleren.jchealth_aijiu.utils.PermissionsUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.utils.dialog.DialogMian;
import com.zalleren.jchealth_aijiu.views.EditTextWithDelete;
import com.zalleren.jchealth_aijiu.views.guide.ItemDecoration;
import com.zalleren.jchealth_aijiu.views.guide.MyGridLayoutManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class QuestionFeedbackActivity extends BaseActivity {


    @BindView(R.id.et_signin_phonenumber)
    EditTextWithDelete et_signin_phonenumber;
    @BindView(R.id.addpic)
    ImageView addpic;
    /**
     * Topic labels; addData turns each one into an unchecked FeedbackData entry.
     */
    @BindArray(R.array.feed_data)
    String[] feed_data;
    FeedAdapter feedAdapter;
    MyGridLayoutManager gridLayoutManager;
    /**
     * Built in addData, handed to feedAdapter, and cleared in onDestroy.
     */
    List<FeedbackData> feedbackData;
    @BindView(R.id.feedback_recyclerView)
    RecyclerView feedback_recyclerView;
    @BindView(R.id.et_name)
    EditTextWithDelete et_name;
    @BindView(R.id.et_emils)
    EditTextWithDelete et_emils;
    @BindView(R.id.text_leth)
    TextView text_leth;
    @BindView(R.id.title)
    Button title;
    protected Unbinder unbinder;
    /**
     * Path of the saved copy of the picked image. A non-empty value makes submitAdvice send the
     * multipart request; null means there is no picture.
     */
    String Bitmappath;

    /**
     * Holds the addData subscription so it can be disposed once the list is delivered.
     */
    Disposable disposable = null;

    @Override
    public void init() {
        // Each screen starts with no picture, so a report goes out without an image until one is
        // picked.
        Bitmappath = null;
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        unbinder = ButterKnife.bind(this);
        title.setText(R.string.question_feedback);
        //引导页面
        feedback_recyclerView.removeItemDecoration(new ItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_5)));
        feedback_recyclerView.addItemDecoration(new ItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_5)));
        // The grid has four columns, and scrolling is turned off on the layout manager.
        gridLayoutManager = new MyGridLayoutManager(this, 4);
        gridLayoutManager.setScrollEnabled(false);
        feedback_recyclerView.setLayoutManager(gridLayoutManager);
        feedAdapter = new FeedAdapter(this);
        feedback_recyclerView.setAdapter(feedAdapter);
        addData();
        // The counter shows the count the field reports, for example 37 gives 37/500.
        et_signin_phonenumber.setonaddTextChangedListener(count -> text_leth.setText(count + "/500"));

    }

    @OnClick({R.id.back, R.id.addpic, R.id.send})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.addpic:
                PermissionsUtils.getPermission_CAMERA(QuestionFeedbackActivity.this, new PermissionsUtils.PermissionsUtilsListener() {
                    @Override
                    public void onSuccess() {
                        // The dialog's choice comes back through onActivityResult with request
                        // code 1 or 2.
                        DialogMian.UserIoc(QuestionFeedbackActivity.this);
                    }

                    @Override
                    public void onfail() {
                        showToast(getResources().getString(R.string.jurisdiction));
                    }
                });
                break;
            case R.id.back:
                finish();
                break;

            case R.id.send:
                submitAdvice();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, or a request code other than 1 or 2, changes nothing, so
        // a picture picked earlier stays in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // Code 1 reads the URI kept in ImgUtil.imageUri rather than anything in the
                // intent.
                Getmap(ImgUtil.imageUri);
            } else if (requestCode == 2) {
                // Code 2 takes the URI from the returned intent; a null intent is ignored.
                if (data != null) {
                    try {
                        Uri uri = data.getData();
                        Getmap(uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    private void Getmap(Uri uri) {
        try {
            // Decodes the image, writes it as <millis>abcefg.png for the current user id, and
            // shows it in addpic. If decoding throws IOException, Bitmappath and the preview keep
            // their earlier values.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            Bitmappath = ImageUtils.saveShotPic(QuestionFeedbackActivity.this, bitmap, System.currentTimeMillis() + "abcefg" + ".png", NetWorkUtil.getUserId());
            addpic.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交问题反馈
     */
    private void submitAdvice() {
        // Checks run in this order: network, description, name, e-mail. The first check that fails
        // shows its toast and nothing is sent.
        if (!NetWorkUtil.checkNetWork(this)) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        String problem = et_signin_phonenumber.getText().toString();
        if (TextUtils.isEmpty(problem)) {
            showToast(getResources().getString(R.string.describe_the_problem));
            return;
        }
        String name = et_name.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast(getResources().getString(R.string.name_input));
            return;
        }
        String email = et_emils.getText().toString();
        if (TextUtils.isEmpty(email)) {
            showToast(getResources().getString(R.string.login_input_email_orphone));
            return;
        }
        Observable<NetResultData> Observableob;
        //如果图片路径存在上传图片
        if (!TextUtils.isEmpty(Bitmappath)) {
            Map<String, RequestBody> maps_uri = new HashMap<>();
            RequestBody email_re = RequestBody.create(MediaType.parse("text/plain"), email);
            RequestBody problem_re = RequestBody.create(MediaType.parse("text/plain"), problem);
            RequestBody appName_re;
            appName_re = RequestBody.create(MediaType.parse("text/plain"), "xiaobaiWatch");
            RequestBody osType = RequestBody.create(MediaType.parse("text/plain"), "Android");
            RequestBody name_re = RequestBody.create(MediaType.parse("text/plain"), name);
            // topic is whatever FeedAdapter.checkinfo() returns at send time.
            RequestBody topic = RequestBody.create(MediaType.parse("text/plain"), FeedAdapter.checkinfo());
            RequestBody appversion = RequestBody.create(MediaType.parse("text/plain"), Utils.getAppVersion(this));
            RequestBody deviceType = RequestBody.create(MediaType.parse("text/plain"), "2051b");

            maps_uri.put("email", email_re);
            maps_uri.put("content", problem_re);
            maps_uri.put("deviceType", deviceType);//设备
            maps_uri.put("appName", appName_re);
            maps_uri.put("osType", osType);
            maps_uri.put("name", name_re);
            maps_uri.put("topic", topic);
            maps_uri.put("appVersion", appversion);
            File file = new File(Bitmappath);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The saved file goes out as the logImg part under its own file name, next to the text
            // parts in maps_uri.
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("logImg", file.getName(), requestFile);
            Observableob = NetWorkUtil.getInstance().getZallelinApi().feedBack(body, maps_uri);
        } else {
            // Without a picture, the same fields travel as plain strings through feedBacknotimg.
            Map<String, String> maps_uri_other = new HashMap<>();
            maps_uri_other.put("email", email);
            maps_uri_other.put("content", problem);
            maps_uri_other.put("deviceType", "2051b");//设备
            maps_uri_other.put("appName", "xiaobaiWatch");
            maps_uri_other.put("osType", "Android");
            maps_uri_other.put("name", name);
            maps_uri_other.put("topic", FeedAdapter.checkinfo());
            maps_uri_other.put("appVersion", Utils.getAppVersion(this));
            Observable<NetResultData> data_mac = NetWorkUtil.getInstance().getZallelinApi().feedBacknotimg(maps_uri_other);
            Observableob = data_mac;
        }
        // The request runs on the io scheduler and its results arrive on the main thread. The
        // progress dialog appears as the subscription starts.
        Observableob.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showProgressDialog(getString(R.string.Data_uping)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetResultData publicData) {
                        disMissProgressDialog();
                        int code = publicData.getMsgCode();
                        // Code 1 closes the screen and 1221 reports a bad e-mail. Any other code
                        // only dismisses the dialog and leaves the form as typed.
                        if (code == 1) {//成功
                            QuestionFeedbackActivity.this.finish();
                            showToast(getString(R.string.up_sucessful));
                        } else if (code == 1221) {//邮箱格式错误
                            showToast(getString(R.string.email_format_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissProgressDialog();
                        // The toast shows the throwable's own message.
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    protected void addData() {
        feedbackData = new ArrayList<>();
        // The list is filled inside the Observable, on the threads
        // SchedulersTransformer.applySchedulers chooses. The adapter receives it only in
        // onComplete, after every label has been added.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            for (int i = 0; i < feed_data.length; i++) {
                FeedbackData user = new FeedbackData();
                user.setCheck(false);
                user.setInfo(feed_data[i]);
                feedbackData.add(user);
            }
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        feedAdapter.SetData(feedbackData);
                        //用已保存的用户信息预填姓名和联系方式
                        UserInfo user = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
                        if (user != null) {
                            // sex holds the stored name and fills et_name, and the stored phone
                            // fills the e-mail field. An empty value leaves its field unchanged.
                            String sex = user.getName();
                            String phone = user.getPhone();
                            if (!TextUtils.isEmpty(sex)) {
                                et_name.setText(sex);
                            }
                            if (!TextUtils.isEmpty(phone)) {
                                et_emils.setText(phone);
                            }
                        }

                        // The stream has already completed, so disposing here only releases the
                        // stored reference.
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                            disposable = null;
                        }
                    }
                });
    }

    /**
     * 校验Mac是否等于设备表的mac  返回设备的名称
     */
    private String Devices(String mac) {
        // mac must not be null, since mac.equals is called on it.
        List<BindDeviceInfo> blist = BindDeviceInfoDaoManager.queryAllDataforble(NetWorkUtil.getUserId());
        String devicename = "";
        // Returns the name of the first device whose MAC equals mac. Failing that, it returns the
        // first device's name if that is non-empty, and otherwise an empty string. For example,
        // with devices (m1, W1) and (m2, W2), m2 gives W2, m3 gives W1, and an empty list gives an
        // empty string.
        for (int i = 0; i < blist.size(); i++) {
            if (mac.equals(blist.get(i).getMacAddress())) {
                devicename = blist.get(i).getDeviceName();
                break;
            }
        }
        //如果没有换一个设备名称看看
        if (TextUtils.isEmpty(devicename) && blist.size() > 0) {
            if (!TextUtils.isEmpty(blist.get(0).getDeviceName())) {
                devicename = blist.get(0).getDeviceName();
            }
        }
        return devicename;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_question_feedback;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the topic list and drops the picture path before the view bindings are released.
        feedbackData.clear();
        if (Bitmappath != null) Bitmappath = null;
        Utils.Unband(unbinder);

    }
}
