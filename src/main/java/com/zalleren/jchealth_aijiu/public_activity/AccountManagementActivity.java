/*
 * Account settings screen that shows the user's avatar and name and offers entries to change the
 * avatar, rename, open a QR code page, open an address page and log out. init registers with
 * EventBus and binds views, and onDestroy undoes both, so an EventMsg with code 12 refreshes the
 * avatar only while the screen exists. Changing the avatar is a chain: camera permission, then a
 * DialogMian dialog, then onActivityResult. That method takes request 1 or 2 (camera or album, per
 * its comments), starts UCrop, and on the crop result decodes the bitmap, saves it under a
 * timestamped name and passes that name to Utils.updateIcon.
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
import com.zalleren.jchealth_aijiu.utils.ImageUtils;
import com.zalleren.jchealth_aijiu.utils.ImgUtil;
import com.zalleren.jchealth_aijiu.utils.PermissionsUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.utils.dialog.DialogMian;
import com.yalantis.ucrop.UCrop;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountManagementActivity extends BaseActivity {
    @BindView(R.id.Not_set)
    TextView Not_set;
    @BindView(R.id.userimg)
    ImageView userimg;
    @BindView(R.id.title)
    Button title;
    /**
     * Delivered on the main thread because it redraws userimg. Any message code other than 12 is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg event) {
        switch (event.getMsgCode()) {
            case 12:
                ImageUtils.SettingRoundImg(this,userimg,1);                   //刷新头像
                break;
        }
    }
    protected Unbinder unbinder;

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        unbinder=  ButterKnife.bind(this);
        title.setText(getString(R.string.account_management));
        ImageUtils.SettingRoundImg(this,userimg,1);
        // user is null when no local record exists for the current user id; then Not_set keeps its
        // layout text. An empty stored name shows the Not_set string instead of the name.
        UserInfo user = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        if (user!=null){
            Not_set.setText(TextUtils.isEmpty(user.getName())?getString(R.string.Not_set):UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getName());
        }

    }


    /**
     * Utils.isFastClick is keyed by the view id, so rapid repeat taps on one entry are dropped
     * before any action runs.
     */
    @OnClick({R.id.back, R.id.Userimg_Rt, R.id.name_Rt, R.id.QR_codeme_Rt, R.id.My_address_Rt,R.id.Exit_login})
    public void onViewClicked(View view) {
        //点击过快
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.Userimg_Rt:
                // The avatar dialog opens only after camera permission is granted. A refusal shows
                // the jurisdiction toast and nothing else happens.
                PermissionsUtils.getPermission_CAMERA(this, new PermissionsUtils.PermissionsUtilsListener() {
                    @Override
                    public void onSuccess() {
                        DialogMian.UserIoc(AccountManagementActivity.this);
                    }

                    @Override
                    public void onfail() {
                        showToast(getResources().getString(R.string.jurisdiction));

                    }
                });
                break;
            case R.id.name_Rt:
                // Hands the name label to the rename dialog together with the value 0.
                DialogMian.setName(this,Not_set,0);
                break;
            case R.id.QR_codeme_Rt:
                startActivity(QRcodeActivity.class);
                break;
            case R.id.My_address_Rt:
                startActivity(MyAddressActivity.class);
                break;
            case R.id.Exit_login:
                // Logout is refused while offline, before the confirmation dialog is shown.
                if (!NetWorkUtil.checkNetWork(AccountManagementActivity.this)){
                    showToast(getString(R.string.Network_not_availa));
                    return;
                }
                DialogMian.Exit(AccountManagementActivity.this);
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    //相机获取图片成功后自动进入剪裁操作
                    ImgUtil.startUCrop(this, ImgUtil.imageUri, 0);
                    break;
                case 2:
                    //相册获取图片成功后自动进入剪裁操作
                    //获取图片地址
                    if (data != null){
                        Uri uri = data.getData();
                        try {
                            ImgUtil.startUCrop(this, uri, 0);
                        }catch (Exception e){
                            e.printStackTrace();

                        }
                    }

                    break;
                case UCrop.REQUEST_CROP:
                    // The cropped image's Uri is read from UCrop's result Intent.
                    final Uri resultUri = UCrop.getOutput(data);
                    try {
                        // The bitmap is decoded before the network-state permission check, so an
                        // IOException here skips the whole upload and only prints the trace.
                        final Bitmap bitmap = MediaStore.Images.Media
                                .getBitmap(this.getContentResolver(), resultUri);
                        PermissionsUtils.checkNETWORK_STATE(this, new PermissionsUtils.PermissionsUtilsListener() {
                            @Override
                            public void onSuccess() {

                                if (NetWorkUtil.checkNetWork(AccountManagementActivity.this)) {
                                    // The name is the current time in milliseconds plus abc.png;
                                    // for example, 1000 gives 1000abc.png. saveShotPic and
                                    // updateIcon both receive this same name.
                                    String icoName = System.currentTimeMillis() + "abc.png";
                                    ImageUtils.saveShotPic(AccountManagementActivity.this, bitmap, icoName, NetWorkUtil.getUserId());
                                    Utils.updateIcon(AccountManagementActivity.this, icoName);
                                } else {
                                    showToast(getString(R.string.Network_not_availa));
                                }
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
        // Unregistering stops later code 12 events from reaching this destroyed screen.
        EventBus.getDefault().unregister(this);

        Utils.Unband(unbinder);
    }
    @Override
    public int layoutId() {
        return R.layout.activity_account_management;
    }
}
