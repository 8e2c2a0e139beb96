/*
 * Shows a QR code screen headed by the stored user's name and offers three actions: back, scan,
 * and share. Scan opens CaptureActivity2 once camera permission is granted. Share needs read/write
 * permission; it hides the share and scan rows, snapshots the qrcode_mian layout into a bitmap,
 * saves it with ImageUtils.saveShotPic inside an Observable and passes the saved path to
 * Utils.sharePic on completion. The path field carries that file to onActivityResult, which shows
 * the rows again and deletes it.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.zxing.client.android.CaptureActivity2;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;
import com.zalleren.jchealth_aijiu.utils.PermissionsUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

//二维码
public class QRcodeActivity extends BaseActivity {


    @BindView(R.id.title)
    Button title;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_img)
    ImageView user_img;
    @BindView(R.id.qrcode)
    ImageView qrcode;
    @BindView(R.id.share_rt)
    RelativeLayout share_rt;
    @BindView(R.id.scan_rt)
    RelativeLayout scan_rt;
    @BindView(R.id.qrcode_mian)
    RelativeLayout qrcode_mian;

    /**
     * Set in init by ButterKnife.bind and released in onDestroy through Utils.Unband; the view
     * fields above are null until it is bound.
     */
    protected Unbinder unbinder;

    /**
     * Path of the last saved share picture. It is written by the save step and read by onComplete
     * for sharing and by onActivityResult for deletion. It stays null until a share has been
     * saved.
     */
    String path;

    private static final int requsert = 0;

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        unbinder = ButterKnife.bind(this);
        title.setText(getString(R.string.QR_code));
        // When no stored user matches the current user id, the name and avatar keep their layout
        // defaults.
        UserInfo user = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        if (user != null) {
            // An empty stored name falls back to the R.string.name text.
            user_name.setText(TextUtils.isEmpty(user.getName()) ? getString(R.string.name) : user.getName());
            ImageUtils.SettingRoundImg(QRcodeActivity.this, user_img, 1);
        }
    }

    @OnClick({R.id.back, R.id.share_rt, R.id.scan_rt})
    public void onViewClicked(View view) {
        // A tap that Utils.isFastClick reports as a repeat for this view id is dropped before any
        // permission request starts.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.scan_rt:
                PermissionsUtils.getPermission_CAMERA(QRcodeActivity.this, new PermissionsUtils.PermissionsUtilsListener() {
                    @Override
                    public void onSuccess() {
                        startActivity(CaptureActivity2.class);
                    }

                    @Override
                    public void onfail() {
                        showToast(getResources().getString(R.string.jurisdiction));
                    }
                });
                break;
            case R.id.share_rt:
                PermissionsUtils.Reading_and_writing(QRcodeActivity.this, new PermissionsUtils.PermissionsUtilsListener() {
                    @Override
                    public void onSuccess() {
                        //分享保存内存卡
                        //需用主线程
                        share_rt.setVisibility(View.GONE);
                        scan_rt.setVisibility(View.GONE);
                        // The two rows are hidden just before qrcode_mian is drawn into the
                        // bitmap. They stay hidden until onError or onActivityResult makes them
                        // visible again.
                        final Bitmap bitmap = ImageUtils.loadBitmapFromView(qrcode_mian);
                        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                            // The name is the current time in milliseconds followed by
                            // shareimg.jpg, for example <millis>shareimg.jpg, so each share writes
                            // a new file.
                            path = ImageUtils.saveShotPic(QRcodeActivity.this, bitmap, System.currentTimeMillis() + "shareimg" + ".jpg");
                            // Only completion is emitted, so onNext never runs; completion is the
                            // signal that path is ready.
                            emitter.onComplete();
                        }).compose(SchedulersTransformer.applySchedulers())
                                .subscribe(new Observer<Object>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Object o) {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                        // A failed save starts no share, so the rows are restored
                                        // here.
                                        share_rt.setVisibility(View.VISIBLE);
                                        scan_rt.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onComplete() {

                                        // The rows stay hidden after this call; they come back
                                        // when this activity next receives a result.
                                        Utils.sharePic(QRcodeActivity.this, path, 0);
                                    }
                                });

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
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // This runs for any result delivered to this screen: it shows both rows and deletes
            // the saved share file. If nothing was saved, path is null, new File throws
            // NullPointerException, and the catch ends the method after the rows are already
            // visible.
            share_rt.setVisibility(View.VISIBLE);
            scan_rt.setVisibility(View.VISIBLE);
            File file = new File(path);
            if (file.exists()) file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int layoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in init.
        Utils.Unband(unbinder);
    }
}
