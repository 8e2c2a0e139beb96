/*
 * Shows and edits the signed-in user's profile: avatar, name, sex, birthday, height and weight.
 * init loads the user record by the current user id, builds the option lists that the picker
 * dialogs use, and then fills the labels. Each row's click opens a DialogMian dialog that receives
 * the matching label. The avatar row first asks for camera permission. onActivityResult sends
 * camera or gallery results to UCrop and uploads the cropped bitmap once network access is
 * allowed. An EventBus message with code 12 redraws the avatar. onDestroy unregisters from
 * EventBus and releases the bindings.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;
import com.zalleren.jchealth_aijiu.utils.ImgUtil;
import com.zalleren.jchealth_aijiu.utils.PermissionsUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.utils.dialog.DialogMian;
import com.yalantis.ucrop.UCrop;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInformationActivity extends BaseActivity {
    /**
     * These are the option lists for the picker dialogs. Each one is replaced in init and cleared
     * in onDestroy.
     */
    List<String> yearList = new ArrayList<>();
    List<String> dayList = new ArrayList<>();
    List<String> monthList = new ArrayList<>();
    List<String> heightList = new ArrayList<>();
    List<String> weightList = new ArrayList<>();
    protected Unbinder unbinder;
    /**
     * Sex labels from resources. Index 0 is shown when gender is 0, and index 1 for any other
     * value.
     */
    @BindArray(R.array.usersex)
    String[] usersex;
    @BindView(R.id.userimg)
    ImageView userimg;
    @BindView(R.id.Not_set)
    TextView Not_set;
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.sex_value)
    TextView sex_value;
    @BindView(R.id.birth_value)
    TextView birth_value;
    @BindView(R.id.height_value)
    TextView height_value;
    @BindView(R.id.weight_value)
    TextView weight_value;
    /**
     * Loaded once in init. GetUserInfo reads sex, birthday, height and weight from this cached
     * copy, but it reads the name from a fresh lookup.
     */
    UserInfo userInfo;

    /**
     * Delivered on the main thread, so touching views here is allowed. Only code 12 is handled,
     * and it redraws the avatar into userimg.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg msg) {
        if (msg.getMsgCode() == 12) {
            ImageUtils.SettingRoundImg(PersonalInformationActivity.this, userimg, 1);
        }
    }

    @Override
    public void init() {
        // Must be paired with the unregister in onDestroy, or EventBus keeps a reference to the
        // finished activity.
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarDarkTheme(PersonalInformationActivity.this, false);
        // Must run before title or any other bound view is used, because those fields stay null
        // until bound.
        unbinder = ButterKnife.bind(PersonalInformationActivity.this);
        title.setText(getString(R.string.personal_information));
        userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        // Each upper argument is written as a last value plus one: the current year plus one for
        // years, 12 + 1 for months, 241 + 1 for heights and 255 + 1 for weights.
        yearList = DialogUtils.getListData(1900, Calendar.getInstance().get(Calendar.YEAR) + 1);
        monthList = DialogUtils.getListData(1, 12 + 1);
        heightList = DialogUtils.getListData(30, 241 + 1);
        weightList = DialogUtils.getListData(5, 255 + 1);
        // init requires a stored birthday made of numeric parts split by '-'. parseInt throws if
        // the first two parts are not numbers. For example, "1990-05-17" (the yyyy-MM-dd form that
        // GetUserInfo parses) gives obtain_month 1990 and obtain_day 5, so getMaxDayOfMonth
        // receives 1990 and 4.
        String[] spilts = userInfo.getBirthday().split("-");
        int obtain_month = Integer.parseInt(spilts[0]);
        int obtain_day = Integer.parseInt(spilts[1]);
        //根据年，月来获取一个月的最大天数

        int maxDayOfMonth = DateUtils.getMaxDayOfMonth(obtain_month, obtain_day - 1);
        // Day options start at 1, with the bound maxDayOfMonth + 1. For a 31-day result the bound
        // is 32.
        dayList = DialogUtils.getListData(1, maxDayOfMonth + 1);
        GetUserInfo();
    }

    @OnClick({R.id.back, R.id.data_heart_Rt, R.id.birth_Rt, R.id.weight_Rt, R.id.height_Rt, R.id.Userimg_Rt, R.id.name_Rt, R.id.save_info})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id are dropped here, in addition to the debouncing done
        // by the binding's listener.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save_info:
                // Saving is handed to Utils.saveZallelinInfo, and nothing is written to userInfo
                // in this class.
                Utils.saveZallelinInfo(PersonalInformationActivity.this);
                break;
            case R.id.data_heart_Rt:
                // The last argument differs per row: 0 for sex, 1 for height and 2 for weight. Sex
                // options come from the resource array rather than a built list.
                DialogMian.SetSex_height_with(PersonalInformationActivity.this, Arrays.asList(usersex), sex_value, 0);
                break;
            case R.id.birth_Rt:
                DialogMian.Setbirthday(PersonalInformationActivity.this, yearList, monthList, dayList, birth_value);
                break;
            case R.id.weight_Rt:
                DialogMian.SetSex_height_with(PersonalInformationActivity.this, weightList, weight_value, 2);
                break;
            case R.id.height_Rt:
                DialogMian.SetSex_height_with(PersonalInformationActivity.this, heightList, height_value, 1);
                break;
            case R.id.name_Rt:
                DialogMian.setName(PersonalInformationActivity.this, Not_set, 0);
                break;
            case R.id.Userimg_Rt:

                // The avatar source dialog opens only after camera permission is granted. A
                // refusal shows a permission toast and nothing else.
                PermissionsUtils.getPermission_CAMERA(this, new PermissionsUtils.PermissionsUtilsListener() {

                    @Override
                    public void onSuccess() {

                        DialogMian.UserIoc(PersonalInformationActivity.this);
                    }

                    @Override
                    public void onfail() {
                        showToast(getResources().getString(R.string.jurisdiction));
                    }
                });


                break;
        }
    }

    /**
     * An empty or null stored name shows the Not_set string instead. The name lookup runs twice,
     * once for the check and once for the value.
     */
    protected void GetUserInfo() {
        ImageUtils.SettingRoundImg(PersonalInformationActivity.this, userimg, 1);

        Not_set.setText(TextUtils.isEmpty(UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getName()) ? getString(R.string.Not_set)
                : UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getName());

        sex_value.setText(userInfo.getGender() == 0 ? usersex[0] : usersex[1]);

        // The stored yyyy-MM-dd birthday is turned into a number through getDatefomat and
        // Long.valueOf, then formatted with the dates_day pattern string.
        birth_value.setText(DateUtils.getdayDate(Long.valueOf(DateUtils.getDatefomat(userInfo.getBirthday(), "yyyy-MM-dd")), getString(R.string.dates_day)));

        // Height and weight are shown as the stored number followed by a unit string. For example,
        // 170 becomes 170 followed by the cm text.
        height_value.setText(userInfo.getHeight() + getString(R.string.cm));

        weight_value.setText(userInfo.getWeight() + getString(R.string.kg));

    }

    @Override
    public int layoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker, is ignored for every
        // request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    // Code 1 crops the image at the URI held in ImgUtil.imageUri, so that static
                    // field must be set before the request is launched. Code 2 instead crops the
                    // URI returned in the result intent.
                    ImgUtil.startUCrop(this, ImgUtil.imageUri, 0);
                }
                break;
                case 2:
                    if (data != null) {
                        try {
                            ImgUtil.startUCrop(this, data.getData(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // The crop result URI is read from the returned intent and loaded as a bitmap. An
                // IOException is only logged, and nothing is uploaded in that case.
                case UCrop.REQUEST_CROP:
                    final Uri resultUri = UCrop.getOutput(data);
                    try {
                        final Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);

                        // The upload runs only when network-state permission is granted and
                        // checkNetWork reports a connection. Otherwise a toast explains which of
                        // the two failed.
                        PermissionsUtils.checkNETWORK_STATE(this, new PermissionsUtils.PermissionsUtilsListener() {
                            @Override
                            public void onSuccess() {
                                if (NetWorkUtil.checkNetWork(PersonalInformationActivity.this)) {
                                    // The file name is the current time in milliseconds plus the
                                    // suffix abc.png. The same name is used to save the bitmap
                                    // under the user id and then passed to updateIcon, so both
                                    // calls must share it.
                                    String name1 = System.currentTimeMillis() + "abc.png";

                                    ImageUtils.saveShotPic(PersonalInformationActivity.this, bitmap, name1, NetWorkUtil.getUserId());

                                    Utils.updateIcon(PersonalInformationActivity.this, name1);
                                } else showToast(getString(R.string.Network_not_availa));
                            }

                            @Override
                            public void onfail() {
                                showToast(getResources().getString(R.string.jurisdiction));
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The option lists are emptied after EventBus stops delivering to this instance.
        yearList.clear();
        dayList.clear();
        monthList.clear();
        heightList.clear();
        weightList.clear();
        // Releases the ButterKnife bindings that were created in init.
        Utils.Unband(unbinder);
    }
}
