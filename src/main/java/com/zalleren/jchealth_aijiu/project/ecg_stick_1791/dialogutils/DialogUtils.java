/*
 * Shows the app's modal dialogs and builds the string lists its pickers display. The two picker
 * dialogs work the same way: they read a stored heart-rate, temperature or interval setting for
 * one device address off the UI thread, select that value in a WheelView, and on OK save the
 * picked entry back to shared preferences and write it into the caller's TextView. The status
 * dialog replaces any earlier one held in the static dialog field. For alarm statuses 5 to 8 it
 * also plays a warning sound at full music volume and puts the earlier volume back when it closes.
 * The static fields carry this state between calls, and the list builders make the zero-padded or
 * one-decimal strings that the pickers parse back.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791.dialogutils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.public_activity.MainUI;
import com.zalleren.jchealth_aijiu.public_dialog.InfoDialog;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.utils.bleutils.BleCommand;
import com.zalleren.jchealth_aijiu.utils.dialog.DialogMian;
import com.zyyoona7.wheel.WheelView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class DialogUtils {
    /**
     * Status dialog from ShowBlestatus; each call dismisses and replaces it, and its dismiss
     * listener nulls it only while it still points at that same dialog.
     */
    public static Dialog dialog;
    /**
     * Bind-result dialog; while it is set and its owner activity is alive, the next ShowBandOK
     * call closes it instead of opening another.
     */
    protected static Dialog dialogshowok;
    /**
     * Index found by ShowTime's lookup in subscribe and read back in onComplete to preselect the
     * wheel.
     */
    protected static int position;
    /**
     * Index found by Showheartrate's lookup; onError resets it to 0 before the wheel is set.
     */
    protected static int heartposition;
    /**
     * Alarm sound currently playing; while non-null, savedVolume still holds the volume from
     * before the first alarm.
     */
    protected static MediaPlayer player = null;
    protected static AudioManager audioManager;
    /**
     * Music-stream volume captured when an alarm starts with no player pending, restored when that
     * alarm's dialog closes.
     */
    private static int savedVolume;


    public static  void showSleepTimeDialog()
    {
    }
    //显示心率 温度
    public static void Showheartrate(BaseActivity currentActivity, List<String> Heart, TextView textView, int type, String Address) {
        Dialog dialog = new Dialog(currentActivity, R.style.fullscreen_dialog);
        // Returns before show() so no window is added for an activity that is already gone.
        if (currentActivity.isDestroyed())
            return;
        dialog.show();
        View view = View.inflate(currentActivity, R.layout.dialog_heart_warning, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        StatusBarUtil.setDialogTheme(currentActivity, Objects.requireNonNull(dialog.getWindow()), 1);
        final WheelView wheelView = (WheelView) dialog.findViewById(R.id.heart_PickerScrollView);
        wheelView.setData(Heart);
        wheelView.setDrawSelectedRect(true);
        wheelView.setVisibleItems(5);
        wheelView.setLineSpacing(currentActivity.getResources().getDimensionPixelSize(R.dimen.sp_30));
        wheelView.setSoundEffect(true);
        wheelView.setHavalebel(true);
        wheelView.setLebeltextsize(currentActivity.getResources().getDimensionPixelSize(R.dimen.sp_12));
        // type 0 selects heart-rate handling (integer values, bpm label); any other value selects
        // temperature handling (float values).
        wheelView.Setlebel(type == 0 ? currentActivity.getResources().getString(R.string.bpm_min) : currentActivity.getResources().getString(R.string.sehshidu));
        wheelView.setSoundEffectResource(R.raw.snap_finger);
        wheelView.setDividerHeight(currentActivity.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
        // The lookup emits no items, only onComplete or onError, so onNext never runs and all UI
        // work happens in the terminal callbacks. Stored values are keyed by address plus a fixed
        // suffix, so each device keeps its own threshold, with defaults of 100 and 37.0 when
        // nothing is stored.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> observableEmitter) throws Exception {
                if (type == 0) {
                    // With Heart = ["90","100","110"] and a stored 100, postion returns 1; a
                    // stored value not in the list selects index 0.
                    heartposition = postion(Heart, SharedPreferenceUtils.getInteger(
                            Address + "zallelin_jchealth_aijiu_app_newapp_1234567Heartrate_warning_value", 100));
                } else {
                    // Matches by exact float equality: the entry "37.0" parses to 37f and equals
                    // the default, while a stored 37.05f matches nothing and gives index 0.
                    heartposition = postionFloat(Heart, SharedPreferenceUtils.getFloat(
                            Address + "zallelin_jchealth_aijiu_app_newapp_1234567Temp_warning_value", 37f));
                }
                observableEmitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
            }

            @Override
            public void onError(Throwable e) {
                // Any failure in the lookup, such as a non-numeric list entry, falls back to the
                // first wheel item.
                heartposition = 0;
                onComplete();
            }

            @Override
            public void onComplete() {
                if (type == 0) {
                    wheelView.setSelectedItemPosition(heartposition);
                } else {
                    wheelView.setSelectedItemPosition(heartposition);
                }
                ((TextView) dialog.findViewById(R.id.heartrate_warning_title)).setText(type == 0 ? currentActivity.getResources().getString(R.string.heartrate_warning) : currentActivity.getResources().getString(R.string.temp_warning));
                // The buttons are wired only after the lookup ends. If it ends in onError, the
                // first wheel item is selected and the buttons are wired all the same.
                dialog.findViewById(R.id.cancel).setOnClickListener(v -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.heartrate_rtmian).setOnClickListener(v -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops a scroll still in motion before the selected index is read below.
                        wheelView.abortFinishScroll();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (type == 0) {
                            // The picked string is parsed once to store it and again to show it,
                            // so "110" is stored as 110 and shown as "110" plus the bpm label.
                            SharedPreferenceUtils.setSpInteger(Address + "zallelin_jchealth_aijiu_app_newapp_1234567Heartrate_warning_value", Integer.valueOf(Heart.get(wheelView.getSelectedItemPosition())));
                            textView.setText(Integer.valueOf(Heart.get(wheelView.getSelectedItemPosition())) + currentActivity.getResources().getString(R.string.bpm_min));
                        } else {
                            // Float.valueOf keeps one decimal in the text, so the entry "37.5" is
                            // stored as 37.5f and displayed as "37.5" followed by the unit string.
                            SharedPreferenceUtils.setSpFloat(Address + "zallelin_jchealth_aijiu_app_newapp_1234567Temp_warning_value", Float.valueOf(Heart.get(wheelView.getSelectedItemPosition())));
                            textView.setText(Float.valueOf(Heart.get(wheelView.getSelectedItemPosition())) + currentActivity.getResources().getString(R.string.sehshidu));
                        }
                    }
                });
            }
        });
    }

    /**
     * Linear scan that returns the first matching index. It returns 0 both for a match at index 0
     * and for no match. Integer.parseInt throws NumberFormatException on an entry that is not a
     * plain integer, such as "37.5".
     */
    public static int postion(List<String> Heart,int length) {
        int posit=0;
        Log.e("dsbmsfs","***"+length);
        for (int i = 0; i < Heart.size(); i++) {
            if (length == Integer.parseInt(Heart.get(i))) {
                posit = i;
                break;
            }
        }
        return posit;
    }

    /**
     * Same scan as postion, but parses each entry with Float.valueOf and compares unboxed floats
     * with ==, so only exact binary equality counts as a match.
     */
    public static int postionFloat(List<String> Heart,float length) {
        int posit=0;
        for (int i = 0; i < Heart.size(); i++) {
            if (length == Float.valueOf(Heart.get(i))) {
                posit = i;
                break;
            }
        }
        return posit;
    }


    /*显示测量间隔时间*/
    public static void ShowTime(BaseActivity currentActivity, List<String> data, TextView textView, String Addres) {
        Dialog dialog = new Dialog(currentActivity, R.style.fullscreen_dialog);
        if (currentActivity.isDestroyed())
            return;
        dialog.show();
        View view = View.inflate(currentActivity, R.layout.dialog_time_warning, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        StatusBarUtil.setDialogTheme(currentActivity, Objects.requireNonNull(dialog.getWindow()), 1);
        final WheelView wheelView = (WheelView) dialog.findViewById(R.id.minute_PickerScrollView);
        wheelView.setData(data);
        wheelView.setDrawSelectedRect(true);
        wheelView.setVisibleItems(5);
        wheelView.setLineSpacing(currentActivity.getResources().getDimensionPixelSize(R.dimen.sp_30));
        wheelView.setSoundEffect(true);
        wheelView.setHavalebel(true);
        wheelView.setLebeltextsize(currentActivity.getResources().getDimensionPixelSize(R.dimen.sp_12));
        // Reads the stored interval in minutes, defaulting to 30, and turns it into a wheel index
        // the same way Showheartrate does.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> observableEmitter) throws Exception {
                position = postion(data,
                        SharedPreferenceUtils.getInteger(Addres + "zallelin_jchealth_aijiu_app_newapp_1234567EcgPPGTemp", 30));
                observableEmitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // The label, sound and divider are applied only here, after the lookup completes.
                wheelView.setSelectedItemPosition(position);
                wheelView.Setlebel(currentActivity.getResources().getString(R.string.time_minute));
                wheelView.setSoundEffectResource(R.raw.snap_finger);
                wheelView.setDividerHeight(currentActivity.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
                dialog.findViewById(R.id.time_cancel).setOnClickListener(v -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.time_rtmian).setOnClickListener(v -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.time_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        wheelView.abortFinishScroll();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Stores the picked minutes, then shows them zero-padded to two digits, so
                        // the entry "05" is stored as 5 and shown as "05" plus the minute label.
                        SharedPreferenceUtils.setSpInteger(Addres + "zallelin_jchealth_aijiu_app_newapp_1234567EcgPPGTemp", Integer.valueOf(data.get(wheelView.getSelectedItemPosition())));
                        textView.setText(String.format("%02d", Integer.valueOf(
                                data.get(wheelView.getSelectedItemPosition()))) + currentActivity.getResources().getString(R.string.time_minute));
                        // The device gets the new interval only if it is connected and the
                        // per-address warning flag is on (default true). Otherwise only the stored
                        // value and the text change. Both commands take the picked minutes and 60,
                        // are queued with offerValue and then sent together with writeValue.
                        if (BleManager.getInstance().isConnected()) {
                            if (SharedPreferenceUtils.getBoolean(Addres + "zallelin_jchealth_aijiu_app_newapp_1234567EcgPpg_warning", true)) {
                                BleManager.getInstance().offerValue(BleCommand.Temperature_and_time_interval(true, true, Integer.valueOf(data.get(wheelView.getSelectedItemPosition())), 60));
                                BleManager.getInstance().offerValue(BleCommand.Automatic_temperature(true, Integer.valueOf(data.get(wheelView.getSelectedItemPosition())), 60));
                                BleManager.getInstance().writeValue();
                            }
                        }
                    }
                });
            }
        });
    }


    public static void ShowBlestatus(final int status, Activity currentActivity) {
        if (currentActivity.isDestroyed())
            return;
            // Closes the previous status dialog first, and its own listener stops that dialog's
            // alarm sound. If the checks below return early, no status dialog is left on screen.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        // Statuses 5 to 8 are the alarm cases; their images below are heart_fast, heart_slow,
        // breathe_fast and breathe_slow. When DialogMian.isFastShow() returns true, the method
        // returns before any sound or dialog.
        if (status == 5 || status == 6 || status == 7 || status == 8) {
            if (DialogMian.isFastShow())
                return;
            audioManager = (AudioManager) currentActivity.getSystemService(Context.AUDIO_SERVICE);
            // Captured only when no player is pending. A second alarm that arrives while the first
            // is still current therefore keeps the original volume rather than saving the maximum
            // set below.
            if (player == null) {
                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
            // A fresh player is created for each alarm; the previous dialog's listener holds its
            // own copy of the old player and releases that one.
            player = MediaPlayer.create(currentActivity, R.raw.warning);
            player.setLooping(false);
            player.start();
            // Raised to the stream maximum after playback starts; the dismiss listener undoes this
            // using savedVolume.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
        }
        {

            // Built for every status, not only alarms, so statuses with no case below still show
            // the layout with its defaults.
            dialog = new Dialog(currentActivity, R.style.fullscreen_dialog);
            final Dialog shownDialog = dialog;
            final MediaPlayer alarmPlayer = player;
            dialog.show();
            // On dismiss, alarm statuses stop and release this dialog's player. The static
            // references are cleared only while they still belong to this dialog, and then the
            // volume saved before the alarm is restored.
            dialog.setOnDismissListener(dialogInterface -> {
                if (status == 5 || status == 6 || status == 7 || status == 8) {
                    if (audioManager != null) {
                        if (alarmPlayer != null) {
                            alarmPlayer.stop();
                            alarmPlayer.release();
                            if (player == alarmPlayer) {
                                player = null;
                                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_PLAY_SOUND);
                            }
                        }
                    }

                }
                if (dialog == shownDialog) {
                    dialog = null;
                }
            });
            View view = View.inflate(currentActivity, R.layout.dialog_ble_status, null);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            StatusBarUtil.setDialogTheme(currentActivity, Objects.requireNonNull(dialog.getWindow()), 0);
            // The close area and the OK button act the same: dismiss, and for status 0 (no device
            // connected) or 1 (no device address saved) also finish the activity.
            dialog.findViewById(R.id.ble_rtmian).setOnClickListener(v -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                    /*是否退出app*/
                if (status == 0 || 1 == status) {
                    currentActivity.finish();
                }

            });
            dialog.findViewById(R.id.ble_status_ok).setOnClickListener(v -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (status == 0 || 1 == status) {
                    currentActivity.finish();
                }

            });
            ImageView ble_status_img = (ImageView) dialog.findViewById(R.id.ble_status_img);
            TextView imageView = (TextView) dialog.findViewById(R.id.ble_tips);
            // Each handled status sets its own tip text, a background image and a fixed pair of
            // dimension sizes for the image view. Unlisted statuses, including 11 and above, keep
            // the layout as inflated.
            switch (status) {

                case 0:/*请连接设备*/
                    imageView.setText(currentActivity.getResources().getString(R.string.ble_unconted));
                    ble_status_img.setBackgroundResource(R.mipmap.unconted);
                    ImageUtils.SettingImageViewHW(ble_status_img, currentActivity.getResources().getDimensionPixelSize(R.dimen.dp_140), currentActivity.getResources().getDimensionPixelSize(R.dimen.dp_79));
                    break;
                case 1:/*未保存设备地址*/
                    imageView.setText(currentActivity.getResources().getString(R.string.unsave));
                    ble_status_img.setBackgroundResource(R.mipmap.unsave);
                    ImageUtils.SettingImageViewHW(ble_status_img, currentActivity.getResources().getDimensionPixelSize(R.dimen.dp_92), currentActivity.getResources().getDimensionPixelSize(R.dimen.dp_105));
                    break;
                case 2:/*电量低*/
                    imageView.setText(currentActivity.getResources().getString(R.string.low_power));
                    ble_status_img.setBackgroundResource(R.mipmap.battery_low);
                    ImageUtils.SettingImageViewHW(ble_status_img, currentActivity.getResources().getDimensionPixelSize(R.dimen.dp_130), currentActivity.getResources().getDimensionPixelSize(R.dimen.dp_88));
                    break;
                case 3:/*请规范穿戴*/
                    imageView.setText(currentActivity.getResources().getString(R.string.wrong_wearing));
                    ble_status_img.setBackgroundResource(R.mipmap.wrong_wearing);
                    ImageUtils.SettingImageViewHW(ble_status_img, currentActivity.getResources().getDimensionPixelSize(R.dimen.dp_76), currentActivity.getResources().getDimensionPixelSize(R.dimen.dp_191));
                    break;

                case 4:/*正在充电中*/
                    imageView.setText(currentActivity.getResources().getString(R.string.battery_charging));
                    ble_status_img.setBackgroundResource(R.mipmap.battery_charging);
                    ImageUtils.SettingImageViewHW(ble_status_img, currentActivity.getResources().getDimensionPixelSize(R.dimen.dp_123), currentActivity.getResources().getDimensionPixelSize(R.dimen.dp_140));
                    break;
                case 5:
                    imageView.setText(currentActivity.getResources().getString(R.string.sleep_prompt1));
                    ble_status_img.setBackgroundResource(R.mipmap.heart_fast);
                    ImageUtils.SettingImageViewHW(ble_status_img, currentActivity.getResources().getDimensionPixelSize(R.dimen.dp_127), currentActivity.getResources().getDimensionPixelSize(R.dimen.dp_101));

                    break;
                case 6:
                    imageView.setText(currentActivity.getResources().getString(R.string.sleep_prompt2));
                    ble_status_img.setBackgroundResource(R.mipmap.heart_slow);
                    ImageUtils.SettingImageViewHW(ble_status_img, currentActivity.getResources().getDimensionPixelSize(R.dimen.dp_127), currentActivity.getResources().getDimensionPixelSize(R.dimen.dp_101));

                    break;
                case 7:
                    imageView.setText(currentActivity.getResources().getString(R.string.sleep_prompt3));
                    ble_status_img.setBackgroundResource(R.mipmap.breathe_fast);
                    ImageUtils.SettingImageViewHW(ble_status_img, currentActivity.getResources().getDimensionPixelSize(R.dimen.dp_126), currentActivity.getResources().getDimensionPixelSize(R.dimen.dp_90));

                    break;
                case 8:
                    imageView.setText(currentActivity.getResources().getString(R.string.sleep_prompt4));
                    ble_status_img.setBackgroundResource(R.mipmap.breathe_slow);
                    ImageUtils.SettingImageViewHW(ble_status_img, currentActivity.getResources().getDimensionPixelSize(R.dimen.dp_126), currentActivity.getResources().getDimensionPixelSize(R.dimen.dp_90));
                    break;
                case 9:
                    // Status 9 dismisses the dialog it has just shown. After the dismissal at the
                    // top of the method, this leaves no status dialog open and plays no sound.
                    if (currentActivity.isDestroyed() && currentActivity.isFinishing()) {
                        return;
                    }
                    dialog.dismiss();
                    break;
                case 10:
                    imageView.setText(currentActivity.getResources().getString(R.string.sleep_prompt5));
                    ble_status_img.setBackgroundResource(R.mipmap.pic_unplugged);
                    ImageUtils.SettingImageViewHW(ble_status_img, currentActivity.getResources().getDimensionPixelSize(R.dimen.dp_162), currentActivity.getResources().getDimensionPixelSize(R.dimen.dp_130));
                    break;
                default:
                    break;
            }
        }
    }


    /*单纯弹出提示*/
    public static void showdialog(int status, Activity currentActivity) {
        // Statuses 0 to 4 choose a title and explanation text; any other status shows an
        // InfoDialog with empty title and message.
        String tips = "";
        String title = "";
        switch (status) {
            case 0:
                title = currentActivity.getResources().getString(R.string.heartrate);
                tips = currentActivity.getResources().getString(R.string.xinv_info);
                break;
            case 1:
                title=currentActivity.getResources().getString(R.string.mental_pressure);
                tips = currentActivity.getResources().getString(R.string.jinsheng_info);
                break;
            case 2:
                title=currentActivity.getResources().getString(R.string.physical_fatigue);
                tips = currentActivity.getResources().getString(R.string.pinao_info);
                break;
            case 3:
                title=currentActivity.getResources().getString(R.string.excited_index);
                tips = currentActivity.getResources().getString(R.string.xingfeng_info);
                break;
            case 4:
                title=currentActivity.getResources().getString(R.string.heartrate_variability);
                tips = currentActivity.getResources().getString(R.string.binayi_info);
                break;
            default:
                break;
        }

        InfoDialog dialog = new InfoDialog.
                Builder(currentActivity).
                setTitle(title).
                setMessage(tips).create();
        dialog.show();
    }

    public static void ShowRestore(Activity currentActivity) {
        Dialog dialog = new Dialog(currentActivity, R.style.fullscreen_dialog);
        if (currentActivity.isDestroyed())
            return;
        // Same destroyed check and layout setup as the picker dialogs, but with no lookup, so the
        // buttons are wired straight away.
        dialog.show();
        View view = View.inflate(currentActivity, R.layout.dialog_restore_factory, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        StatusBarUtil.setDialogTheme(currentActivity, Objects.requireNonNull(dialog.getWindow()), 1);
        dialog.findViewById(R.id.llrestore_mian).setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.button_cancel).setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.button_confim).setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            // Sends the reset command on confirm without checking isConnected, unlike ShowTime;
            // cancel and the outer area only dismiss.
            BleManager.getInstance().writeValue(BleCommand.Reset());
        });
    }

    public static void ShowBandOK(Activity currentActivity, int status, String bleid) {
        // Opens a new dialog only when none is tracked, or the tracked one's owner activity is
        // destroyed, and the current activity is alive. Otherwise it closes the tracked dialog if
        // it is showing. So two calls in a row with a live owner open and then close the dialog.
        if ((dialogshowok == null || (dialogshowok.getOwnerActivity() != null && dialogshowok.getOwnerActivity().isDestroyed())) && !currentActivity.isDestroyed()) {
            dialogshowok = new Dialog(currentActivity, R.style.fullscreen_dialog);
            dialogshowok.setOwnerActivity(currentActivity);
            dialogshowok.show();
            View view = View.inflate(currentActivity, R.layout.dialog_band_ok, null);
            dialogshowok.setContentView(view);
            // Not cancelable by back or outside touch, so the OK button is the only way to close
            // it.
            dialogshowok.setCancelable(false);
            dialogshowok.setCanceledOnTouchOutside(false);
            StatusBarUtil.setDialogTheme(currentActivity, Objects.requireNonNull(dialogshowok.getWindow()), 0);
            // Status 0 keeps the layout's own image and texts. Status 1 shows the error image with
            // a resource message, and status 2 shows the caller's bleid as the message. Both set a
            // hard-coded failure title.
            if (1 == status) {
                ((ImageView) dialogshowok.findViewById(R.id.ble_status_img)).setImageDrawable(ContextCompat.getDrawable(currentActivity, R.mipmap.banderror_img));
                ((TextView) dialogshowok.findViewById(R.id.tips_band)).setText(currentActivity.getString(R.string.bang_error));
                ((TextView) dialogshowok.findViewById(R.id.ble_tips)).setText("绑定失败");

            } else if (2 == status) {
                ((ImageView) dialogshowok.findViewById(R.id.ble_status_img)).setImageDrawable(ContextCompat.getDrawable(currentActivity, R.mipmap.banderror_img));
                ((TextView) dialogshowok.findViewById(R.id.tips_band)).setText(bleid);
                ((TextView) dialogshowok.findViewById(R.id.ble_tips)).setText("绑定失败");
            }
            dialogshowok.findViewById(R.id.ble_status_ok).setOnClickListener(v -> {
                // The static field is cleared only together with a dismissal, so the next call can
                // open a fresh dialog.
                if (dialogshowok != null && dialogshowok.isShowing() && !currentActivity.isDestroyed()) {
                    dialogshowok.dismiss();
                    dialogshowok = null;
                }
                // Status 0 replaces the current activity with MainUI. Any other status disconnects
                // the device if it is still connected.
                if (status == 0) {
                    currentActivity.finish();
                    currentActivity.startActivity(new Intent(currentActivity, MainUI.class));
                } else {
                    if (BleManager.getInstance().isConnected()) {
                        BleManager.getInstance().disConnectedDevice();
                    }
                }
            });
        } else {
            if (dialogshowok != null && dialogshowok.isShowing() && !currentActivity.isDestroyed()) {
                dialogshowok.dismiss();
                dialogshowok = null;
            }
        }
    }

    /**
     * Returns the integers from star up to but not including lenght, padded to two digits: (5, 8)
     * gives "05","06","07", and star >= lenght gives an empty list.
     */
    public static List<String> getListData(int star, int lenght) {
        List<String> data = new ArrayList<>();
        for (int i = star; i < lenght; i++) {
            data.add(String.format("%02d", i));
        }
        return data;
    }

    /**
     * The third argument is the item count and the second the step: (10, 5, 3) gives
     * "10","15","20", and a count of 0 or less gives an empty list.
     */
    public static List<String> getListDataCout(int star, int lenght, int string) {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < string; i++) {
            data.add(String.format("%02d", star + (i * lenght)));
        }
        return data;
    }

    /**
     * Builds tenths from doubleStar to doubleLenght inclusive. For (35.0, 42.0), prod is 70,
     * giving 71 entries "35.0" to "42.0". intValue truncates toward zero, so a difference that
     * computes just under a whole tenth drops the last step. Locale.US keeps the dot as the
     * decimal separator so postionFloat's Float.valueOf can parse the entries.
     */
    public static List<String> getDoubleListData(double doubleStar, double doubleLenght) {
        List<String> data = new ArrayList<>();
        int prod = Double.valueOf((doubleLenght - doubleStar) * 10).intValue();
        for (double i = 0; i < (prod + 1); i++) {
            data.add(String.format(Locale.US, "%.1f", doubleStar + ((i * 1) * 0.1)));
        }
        return data;
    }
}
