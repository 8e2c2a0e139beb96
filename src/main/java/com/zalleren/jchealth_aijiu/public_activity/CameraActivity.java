/*
 * Shows a live camera preview and takes a photo from either the on-screen shutter or a camera-key
 * report that the BLE device sends to dataCallback. After capture the image is shown in the
 * preview and saved. init binds the views, sends the device the Enter_Carmera command and opens
 * the camera, while onDestroy destroys the camera and sends Back_HOME. The isFinish flag ties
 * these paths together: it is cleared when a picture is requested and set again after saving
 * succeeds or fails, or when decoding yields nothing. This keeps at most one capture in flight.
 * Saving runs on an io thread, and its result is handled on the main thread.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Map;

public class CameraActivity extends BaseActivity {


    @BindView(R.id.camera)
    CameraView camera;
    @BindView(R.id.iv_preview)
    ImageView ivPreview;
    protected Unbinder unbinder;
    /**
     * True while no capture is pending; takePicture is only called when this is true.
     */
    boolean isFinish = true;

    @Override

    public int layoutId() {
        Utils.TranslucentStatusBar(this);
        return R.layout.activity_camera;
    }

    @Override
    public void init() {
        unbinder = ButterKnife.bind(this);
        // Puts the device into camera mode; onDestroy sends Back_HOME to undo it.
        BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.Enter_Carmera));
        camera.addCameraListener(new CameraListener() {
            @Override
            public void onCameraOpened(@NonNull CameraOptions options) {
                super.onCameraOpened(options);
            }

            @Override
            public void onCameraClosed() {
                super.onCameraClosed();
            }

            @Override
            public void onCameraError(@NonNull CameraException exception) {
                super.onCameraError(exception);
            }

            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);
                if (result != null) {
                    // Decodes asynchronously; if the preview view has been unbound or decoding
                    // gives no bitmap, isFinish is reset here so that later capture requests are
                    // not blocked.
                    CameraUtils.decodeBitmap(result.getData(), bitmap -> {
                        if (ivPreview != null && bitmap != null) {
                            ivPreview.setImageBitmap(bitmap);
                            savePicture(bitmap);
                        } else {
                            isFinish = true;
                        }
                    });
                }
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                super.onVideoTaken(result);
            }

            @Override
            public void onOrientationChanged(int orientation) {
                super.onOrientationChanged(orientation);
            }

            @Override
            public void onAutoFocusStart(@NonNull PointF point) {
                super.onAutoFocusStart(point);
            }

            @Override
            public void onAutoFocusEnd(boolean successful, @NonNull PointF point) {
                super.onAutoFocusEnd(successful, point);
            }

            @Override
            public void onZoomChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {
                super.onZoomChanged(newValue, bounds, fingers);
            }

            @Override
            public void onExposureCorrectionChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {
                super.onExposureCorrectionChanged(newValue, bounds, fingers);
            }

            @Override
            public void onVideoRecordingStart() {
                super.onVideoRecordingStart();
            }

            @Override
            public void onVideoRecordingEnd() {
                super.onVideoRecordingEnd();
            }
        });
        camera.open();
    }

    @Override
    public void dataCallback(Map<String, Object> data, SendCmdState state) {
        super.dataCallback(data, state);
        switch (state) {
            case Function:
                // Any non-null KFunction_Carmra value counts as a shutter press; its content is
                // not inspected.
                String KFunction_Carmra = (String) data.get("KFunction_Carmra");
                if (KFunction_Carmra != null) {
                    // A press that arrives while a capture is still pending is dropped rather than
                    // queued.
                    if (isFinish) {
                        camera.takePicture();
                        isFinish = false;
                    }
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        camera.destroy();

        // Returns the device to its home state even when the activity closes without taking a
        // picture.
        disEnableDeviceCamera();
        Utils.Unband(unbinder);
    }

    private void disEnableDeviceCamera() {
        BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.Back_HOME));
    }

    @OnClick({R.id.bt_cancel, R.id.bt_change, R.id.iv_camera_start})
    public void onViewClicked(View view) {
        // Clicks rejected by Utils.isFastClick for this id are ignored before any action runs.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.bt_change:
                // Switches between the front and back cameras.
                camera.toggleFacing();
                break;
            case R.id.iv_camera_start:
                // Uses the same isFinish guard as the device key, so the button and the device
                // cannot start two captures at once.
                if (isFinish) {
                    camera.takePicture();
                    isFinish = false;
                }
                break;
        }
    }

    private void savePicture(Bitmap bitmap) {
        // The emitter sends the chosen path once; subscribeOn(io) moves the file work off the main
        // thread, and observeOn(mainThread) delivers onNext and onError on the main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                // The name is the current time in epoch milliseconds plus .jpg, for example
                // 1234567890123.jpg.
                String fmName = new Date().getTime() + ".jpg";
                String fm;
                // Build.BRAND chooses the folder: an exact "xiaomi" or "Huawei" in any case gives
                // DCIM/Camera, and any other brand gives DCIM directly.
                String imei = Build.BRAND;
                if (imei.equals("xiaomi")) {
                    fm = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fmName;
                } else if (imei.equalsIgnoreCase("Huawei")) {
                    fm = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fmName;
                } else {
                    fm = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + fmName;
                }
                File saveFile = null;
                // On API 29 and above the image is saved through Utils.saveSignImage and saveFile
                // stays null, so the file-writing block is skipped. isFinish is also set here, on
                // the io thread.
                if (Build.VERSION.SDK_INT >= 29) {
                    Utils.saveSignImage(CameraActivity.this, fmName, bitmap);
                    isFinish = true;
                } else {
                    // Below API 29 the bitmap is written directly to the brand-dependent path
                    // built above.
                    saveFile = new File(fm);
                }
                if (null != saveFile) {
                    FileOutputStream fileOutputStream = null;
                    try {
                        fileOutputStream = new FileOutputStream(saveFile);
                        // JPEG at quality 90 on the 0–100 scale. The stream is flushed only when
                        // compress reports success, and is always closed in finally.
                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)) {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            if (Build.VERSION.SDK_INT >= 29) {
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.Images.Media.DATA, saveFile.getAbsolutePath());
                                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            } else {
                                // Registers the written file with the media store under the
                                // timestamp name.
                                MediaStore.Images.Media.insertImage(getContentResolver(), saveFile.getAbsolutePath(), fmName, null);
                            }
                        } else {
                            // A failed compress ends the stream with an error and skips the scan
                            // broadcast.
                            emitter.onError(new IOException("compress failed"));
                            return;
                        }

                    } catch (Exception e) {
                        // Any failure while writing or registering is logged and sent to onError;
                        // the return skips the broadcast and onNext.
                        Log.e("dddjdjdjdj", e.toString());
                        e.printStackTrace();
                        emitter.onError(e);
                        return;
                    } finally {
                        // After a successful close above, this second close happens again and any
                        // IOException it throws is ignored.
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
                // The scan broadcast is sent on every successful path, using the path built from
                // the brand above.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fm)));
                // Both onNext and onError re-enable capture, on the main thread.
                emitter.onNext(fm);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull String s) {
                // Success re-enables capture.
                isFinish = true;
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.e("dddjdjdjdj", e.toString());
                // Failure also re-enables capture, so one failed save does not block the next
                // picture.
                isFinish = true;

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
