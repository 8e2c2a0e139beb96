/*
 * Screen for building a custom watch face on the bound device. It shows a grid of styles, marks
 * the style the device reports, and lets the user pick a picture with the camera or gallery and
 * then crop it. It then opens SendPicActivity with the picture and the device address. init must
 * run first, because both onItemClick and dataCallback use zallelinDevice and the adapter. Tile 0
 * starts the picture flow, and its results come back through onActivityResult into resultUri. Any
 * other tile sends its style to the device at once. Share needs a cropped picture and a selected
 * style.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zalleren.jchealth_aijiu.MyApplication;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.model.oximeter_1963.Device1963YH;
import com.zalleren.jchealth_aijiu.model.publicmode.ZallelinDevice;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.adpter.WatchFaceStyle_zidingyiAdapter;
import com.zalleren.jchealth_aijiu.utils.ImgUtil;
import com.zalleren.jchealth_aijiu.utils.PermissionsUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.utils.bleutils.Bleutils;
import com.zalleren.jchealth_aijiu.utils.dialog.DialogMian;
import com.yalantis.ucrop.UCrop;

import java.io.IOException;
import java.util.Map;

public class WatchStyleCustomActivity extends BaseActivity implements WatchFaceStyle_zidingyiAdapter.onItemClickListener {
    @BindView(R.id.recyclerView_watchStyle)
    RecyclerView recyclerViewWatchStyle;
    @BindView(R.id.iv_icon_custom)
    AppCompatImageView iv_icon_custom;
    @BindView(R.id.ioc_picimg)
    AppCompatImageView ioc_picimg;
    private ZallelinDevice zallelinDevice;
    private WatchFaceStyle_zidingyiAdapter watchFaceStyleAdapter;
    Unbinder unbinder;
    /**
     * Stays null until a crop succeeds, and share is refused while it is null.
     */
    private Uri resultUri = null;
    /**
     * Bound device address from the launching intent, passed on to SendPicActivity under the same
     * extra key.
     */
    private String Address;

    @Override
    public int layoutId() {
        return R.layout.activity_zidingyi_watchstyle;
    }

    @Override
    public void init() {
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        Address = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress");
        // Resolves the device model from the stored bind info for this address, which gives the
        // style count and the drawable name prefix.
        zallelinDevice = Utils.setDeviceType(Bleutils.GetBindDeviceInfo(Address)).getZallelinDevice();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerViewWatchStyle.setLayoutManager(gridLayoutManager);
        // The adapter gets the tile count and the drawable prefix, and tile images are named
        // prefix plus index.
        watchFaceStyleAdapter = new WatchFaceStyle_zidingyiAdapter(zallelinDevice.getCustomerWatchStyleSize(), zallelinDevice.getCustomerWatchStyleDrawableName());
        watchFaceStyleAdapter.setOnContactClickListener(this);
        recyclerViewWatchStyle.setHasFixedSize(true);
        recyclerViewWatchStyle.setNestedScrollingEnabled(false);
        recyclerViewWatchStyle.setAdapter(watchFaceStyleAdapter);
        // The device-info request is posted 900 ms after setup instead of being sent at once, and
        // its reply is handled in dataCallback under GET_DEVICE_INFO.
        recyclerViewWatchStyle.postDelayed(() -> {
            BleManager.getInstance().writeValue(SingleDealData.getDeviceInfo());
        }, 900);
    }

    @Override
    public void onItemClick(int position) {
        // Position 0 is the picture tile, and positions from 1 upward are styles.
        if (position != 0) {
            // Looks up the drawable by name; for example, position 2 looks up the prefix followed
            // by "2".
            int drawableId = getResources().getIdentifier(zallelinDevice.getCustomerWatchStyleDrawableName() + position, "drawable", getPackageName());
            iv_icon_custom.setImageResource(drawableId);
            // Tile 1 maps to style index 0 because tile 0 is the picture tile, and the cast
            // requires the device to be a Device1963YH.
            int oximeter1963WatchStyle = ((Device1963YH) zallelinDevice).getCustomerStyleId(position - 1);
            BleManager.getInstance().writeValue(SingleDealData.setWatchFaceCustomStyle(oximeter1963WatchStyle));
        } else {
            // The picture dialog opens only after the camera permission is granted, and a refusal
            // only shows a toast.
            PermissionsUtils.getPermission_CAMERA(WatchStyleCustomActivity.this, new PermissionsUtils.PermissionsUtilsListener() {
                @Override
                public void onSuccess() {
                    DialogMian.UserIoc(WatchStyleCustomActivity.this);
                }

                @Override
                public void onfail() {
                    showToast(getResources().getString(R.string.jurisdiction));
                }
            });
        }
    }

    @Override
    public void dataCallback(Map<String, Object> map, SendCmdState sendCmdState) {
        super.dataCallback(map, sendCmdState);
        try {
            // The reply is handled only while the app's tracked global activity is this screen.
            if (MyApplication.getGlobleActivity() instanceof WatchStyleCustomActivity) {
                switch (sendCmdState) {
                    case GET_DEVICE_INFO:
                        // A missing or non-numeric value throws here and is swallowed by the catch
                        // below, leaving the selection unchanged.
                        int style = Integer.parseInt((String) map.get("KWatchFaceStyle"));
                        if (zallelinDevice instanceof Device1963YH) {
                            // Values of 64 or below change nothing, and unlisted values above 64
                            // keep the default of 1. For example, 70 selects tile 3 and shows
                            // drawable prefix plus 3.
                            if (style > 64) {
                                int oximeter1963WatchStyle = 1;
                                switch (style) {
                                    case 65:
                                        oximeter1963WatchStyle = 1;
                                        break;

                                    case 68:
                                        oximeter1963WatchStyle = 2;
                                        break;
                                    case 70:
                                        oximeter1963WatchStyle = 3;
                                        break;
                                    case 73:
                                        oximeter1963WatchStyle = 4;
                                        break;
                                }
                                // The mapped value is used directly as the adapter position,
                                // matching the tile numbering in which 0 is the picture tile.
                                watchFaceStyleAdapter.setSelectedPosition(oximeter1963WatchStyle);
                                int drawableId = getResources().getIdentifier(zallelinDevice.getCustomerWatchStyleDrawableName() + oximeter1963WatchStyle, "drawable", getPackageName());
                                iv_icon_custom.setImageResource(drawableId);
                            }
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so resultUri keeps its earlier value.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Request 1 is the camera shot, read back from ImgUtil.imageUri, and it is
                    // cropped with the same argument as gallery picks.
                    ImgUtil.startUCrop(this, ImgUtil.imageUri, 1);
                    break;
                case 2:
                    if (data != null) {
                        try {
                            // Request 2 is a gallery pick, whose URI comes from the returned
                            // intent.
                            ImgUtil.startUCrop(this, data.getData(), 1);
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    // resultUri is set before the bitmap load, so share still has the URI even if
                    // the preview fails to load.
                    resultUri = UCrop.getOutput(data);
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        ioc_picimg.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    }

    @OnClick({R.id.back, R.id.iv_share})
    public void onViewClicked(View view) {
        // Repeated fast taps on the same view id are ignored.
        if (Utils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_share:
                if (resultUri == null) {
                    showToast(getString(R.string.Please_set_the_picture));
                } else if (watchFaceStyleAdapter.getSelectedPosition() == -1) {
                    showToast(getString(R.string.Please_select_dial));
                } else {
                    Intent intent = new Intent(this, SendPicActivity.class);
                    // The URI is passed as a string, and SendPicActivity gets the same address
                    // extra key that this screen reads.
                    intent.putExtra("KEY_PIC_PATH", resultUri.toString());
                    intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (zallelinDevice != null) {
            zallelinDevice = null;
        }
        if (Address != null) {
            Address = null;
        }
        if (resultUri != null) {
            resultUri = null;
        }
        if (watchFaceStyleAdapter != null) {
            watchFaceStyleAdapter = null;
        }
        // View bindings are released after the references are cleared, through the app's
        // Utils.Unband helper.
        Utils.Unband(unbinder);
    }
}
