/*
 * Static builders for full-screen dialogs shown over an Activity. They cover alert dialogs
 * (heart-rate or temperature warning, find-phone ringing, Bluetooth disconnection), confirm
 * prompts, text-entry prompts and wheel pickers that write profile values. Every builder follows
 * the same order: create a Dialog with the fullscreen style, show it, set the inflated layout as
 * content, then look up views and attach click listeners, since findViewById only finds views
 * after setContentView. The three alert dialogs live in static fields, so a second call while one
 * is up does nothing, and each dismiss listener clears its field. The other builders create a new
 * local dialog on every call. The pickers read and write either the stored user record from
 * UserInfoDaoManager, keyed by NetWorkUtil.getUserId(), or a Watch2032 object passed in.
 */
package com.zalleren.jchealth_aijiu.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.model.watch_for_the_elderly_2032.Watch2032;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth_aijiu.public_activity.LoginActivity;
import com.zalleren.jchealth_aijiu.public_dialog.MyProgressDialog;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;
import com.zalleren.jchealth_aijiu.utils.ImgUtil;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.views.EditTextWithDelete;
import com.zyyoona7.wheel.WheelView;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class DialogMian {

    /**
     * Callback for ExitSport: ok() runs after the confirm button, cancel() after the cancel button
     * or the llrestore_mian view. Closing the dialog with the back key or an outside touch calls
     * neither method.
     */
    public interface DialogListener {
        void ok();
        void cancel();
    }
    /**
     * Warning dialog currently on screen. Non-null means a warning is showing, and further warning
     * calls return without building another. Its dismiss listener sets it back to null.
     */
    protected static Dialog dialogWARING;
    //心率 温度

    public static void HeartRate_and_TemperatureWarning(Activity context, int Type){
        // Type 0 shows the heart-rate warning and any other value shows the temperature warning.
        // The throttle runs first, so at most one call in any 60-second window gets past this
        // line. The window is recorded even when a later check returns early.
        if (isFastShow())
            return;
        // Showing a window on a destroyed Activity fails, so the call stops here.
        if(context.isDestroyed())
            return;
        // A warning already on screen is left as it is. The new call is dropped, not queued.
        if (dialogWARING == null) {
            dialogWARING = new Dialog(context, R.style.fullscreen_dialog);
            // The dialog is shown before its content is set. All later view lookups run against
            // the showing dialog.
            dialogWARING.show();
            // Clearing the static field on dismiss is what lets the next warning be built. Without
            // it the non-null check above would block every later warning.
            dialogWARING.setOnDismissListener(dialog -> {
                if (dialogWARING != null) {
                    dialogWARING = null;
                }
            });
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_heartrate_or_temperature_warning, null);
            dialogWARING.setContentView(view);
            dialogWARING.setCancelable(true);
            dialogWARING.setCanceledOnTouchOutside(true);
            // Each builder passes 0 or 1 as the last argument. ExitSport, UserIoc and the wheel
            // pickers pass 1, and the alert, confirm and text dialogs pass 0.
            StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialogWARING.getWindow()), 0);
            // The llrestore_mian view and the confirm button both only dismiss. Clean-up happens
            // in the dismiss listener.
            dialogWARING.findViewById(R.id.llrestore_mian).setOnClickListener(view1 -> dialogWARING.dismiss());
            dialogWARING.findViewById(R.id.button_confim).setOnClickListener(view1 -> dialogWARING.dismiss());
            TextView titleBar = dialogWARING.findViewById(R.id.bt_title);
            AppCompatImageView imagebak = dialogWARING.findViewById(R.id.not_find_img);
            // The title and image are the only things that change between the two warnings. Layout
            // and buttons are shared.
            if (Type==0){
                titleBar.setText(context.getString(R.string.Heartratewarning));
                // The heart-rate and temperature icons have different sizes, so the image view is
                // sized from two dimension resources before the background is set.
                ImageUtils.SettingImageViewHW(imagebak,context.getResources().getDimensionPixelSize(R.dimen.dp_127), context.getResources().getDimensionPixelSize(R.dimen.dp_101));
                imagebak.setBackgroundResource(R.mipmap.heartrate_waring);
            }else {
                titleBar.setText(context.getString(R.string.temperaturewarning));
                ImageUtils.SettingImageViewHW(imagebak,context.getResources().getDimensionPixelSize(R.dimen.dp_55), context.getResources().getDimensionPixelSize(R.dimen.dp_119));
                imagebak.setBackgroundResource(R.mipmap.temp_waring);
            }

        }

    }
    /**
     * Time in milliseconds of the last call that isFastShow let through. It starts at 0, so the
     * first call always passes.
     */
    private static long lastClickTime;
    /**
     * Returns true when fewer than 60000 ms have passed since the last accepted call. It records
     * the time only when it returns false. Example: accepted at T, a call at T+30000 returns true
     * and leaves T stored, and a call at T+60000 returns false and stores T+60000. It is
     * synchronized on the class so two threads can't both pass within the same window.
     */
    public synchronized static boolean isFastShow() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < 60000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    /**
     *
     * 查找手机
     */
    protected static Dialog dialog;
    /**
     * Brings the app forward, then rings the default ringtone with the music stream at maximum and
     * vibrates in a loop until the dialog is dismissed. Dismissal undoes the sound, volume and
     * vibration changes and sends a command to the device.
     */
    public static void Findphone(Activity context){
        // The dialog is meant to be seen while the phone rings, so the app is moved to the top
        // when it is not in the foreground.
        if(!Utils.isRunningForeground(context)){
            Utils.setTopApp(context);
        }
        // Returns early when the Activity is destroyed, because showing a dialog on it fails.
        if (context.isDestroyed())
            return;
        // Only one find-phone dialog exists at a time. A repeat request while it rings does
        // nothing, so the ringtone and vibration are never started twice.
        if (dialog==null){
            dialog = new Dialog(context,R.style.fullscreen_dialog);
            dialog.show();
            // Uses the system's default ringtone URI. No sound of the app's own is used.
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            AudioManager audio = (AudioManager) context.getSystemService(
                    Service.AUDIO_SERVICE);
            // The maximum and current music volumes are read before any change. originVolume is
            // captured by the dismiss listener to put the stream back.
            int streamMaxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int originVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            Ringtone r = RingtoneManager.getRingtone(context, uri);
            // Ringtone.setVolume only exists from API level 28. On older platforms the call throws
            // NoSuchMethodError, which is swallowed so the ringing still goes ahead.
            try {
                r.setVolume((float) streamMaxVolume);
            } catch (NoSuchMethodError e) {
            }
            // Raises the music stream to its maximum. FLAG_PLAY_SOUND makes the system play its
            // volume-change sound.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC,streamMaxVolume, AudioManager.FLAG_PLAY_SOUND);//音量调到最大
            // The vibration pattern {200, 300, 300} means wait 200 ms, vibrate 300 ms, pause 300
            // ms. The repeat index 0 loops it from the start until cancel() is called in the
            // dismiss listener.
            Vibrator dv = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
            //创建一个包含静止，振动，静止的型
            long[] patternd = { 200, 300, 300};
            // 重复振动
            dv.vibrate(patternd, 0);
            //播放手机默认铃音
            Utils.playRingtone( r);
            // Every way the dialog closes runs this listener: a button, the back key, an outside
            // touch or GetBleErrorFindphone. So this is the one place that stops the ringtone,
            // cancels vibration, restores both volumes, clears the field and writes
            // SingleDealData.getHome() through BleManager.
            dialog.setOnDismissListener(dialogInterface -> {
                try {
                    // stop() comes before setVolume inside the try. On platforms where setVolume
                    // throws NoSuchMethodError, the ringtone is still stopped.
                    r.stop();
                    r.setVolume((float) originVolume);

                } catch (NoSuchMethodError e) {
                }
                dv.cancel();
                // Puts the music stream back to the level read before ringing started.
                audio.setStreamVolume(AudioManager.STREAM_MUSIC,originVolume, AudioManager.FLAG_PLAY_SOUND);//恢复原音量
                if (dialog != null) {
                    dialog = null;
                }
                // The device is sent this command on every dismissal of the find-phone dialog,
                // including the one triggered from GetBleErrorFindphone.
                BleManager.getInstance().writeValue(SingleDealData.getHome());
            });
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_findphone, null);

            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialog.getWindow()), 0);
            // The llrestore_mian view and the confirm button just dismiss. The listener above does
            // the rest.
            dialog.findViewById(R.id.llrestore_mian).setOnClickListener(view1 -> dialog.dismiss());
            dialog.findViewById(R.id.button_confim).setOnClickListener(view1 -> dialog.dismiss());
        }
    }

    /**
     *
     * 寻机状态下，如果手机端蓝牙断开，则主动结束设备端的寻机操作
     */
    public static void GetBleErrorFindphone(){
        // dismiss() triggers the dialog's dismiss listener, which stops the sound and vibration
        // and writes to the device. The field is also cleared here directly, and the listener's
        // own null check copes with it already being null.
        if (dialog!=null){
            dialog.dismiss();
            dialog = null;
        }
    }
    /**
     *
     * 蓝牙断开（蓝牙断开时，手机或设备发生震动提醒）
     */

    protected static Dialog dialogble;
    /**
     * Closes the disconnect alert if one is showing. Its dismiss listener cancels any vibration
     * still running.
     */
    public static void GetBleErrorConted(){
        if (dialogble!=null){
            dialogble.dismiss();
            dialogble = null;
        }
    }
    /**
     * Vibration pattern: no delay, then three 1000 ms vibrations separated by 1000 ms pauses,
     * about six seconds in all.
     */
    private static final long[] pattern = {0, 1000, 1000, 1000, 1000, 1000, 1000};
    /**
     * Brings the app forward and shows one disconnect alert with a single run of the vibration
     * pattern. A second call while the alert is up is ignored.
     */
    public static void BleErrorConted(Activity context){
        if(!Utils.isRunningForeground(context)){
            Utils.setTopApp(context);
        }
        if (context.isDestroyed())
            return;
        if (dialogble==null){

            dialogble = new Dialog(context,R.style.fullscreen_dialog);
            dialogble.show();
            Vibrator vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
            // Repeat index -1 plays the pattern once instead of looping.
            vibrator.vibrate(pattern, -1);
            // Cancelling the vibrator here cuts the pattern short when the alert is dismissed
            // before it finishes.
            dialogble.setOnDismissListener(dialog -> {
                vibrator.cancel();
                if (dialogble != null) {
                    dialogble = null;
                }

            });
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_ble_errorconted, null);
            dialogble.setContentView(view);
            dialogble.setCancelable(true);
            dialogble.setCanceledOnTouchOutside(true);
            StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialogble.getWindow()), 0);
            // The null checks keep a click that arrives after the field was cleared from
            // dereferencing null.
            dialogble.findViewById(R.id.llrestore_mian).setOnClickListener(view1 -> {
                if (dialogble!=null){
                    dialogble.dismiss();
                }
            });
            dialogble.findViewById(R.id.button_confim).setOnClickListener(view1 -> {
                if (dialogble!=null){
                    dialogble.dismiss();
                }
            });
        }
    }
    /**
     * 退出运动？
     */


    public static void ExitSport(Activity context, DialogMian.DialogListener dialogListener){
        // A new dialog is built on every call, so nothing stops two of these prompts from
        // stacking. The dialog is constructed before the destroyed check, but it is only shown
        // when the Activity is alive.
        MyProgressDialog dialog = new MyProgressDialog(context, R.style.fullscreen_dialog);
        if(context.isDestroyed())
            return;
        if (!dialog.isShowing()){
            dialog.show();
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_sport, null);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialog.getWindow()), 1);
            // The llrestore_mian view behaves like the cancel button. The dialog is dismissed
            // first, then the optional listener is told.
            dialog.findViewById(R.id.llrestore_mian).setOnClickListener(view1 -> {
                dialog.dismiss();
                if (dialogListener!=null)
                    dialogListener.cancel();
            });
            dialog.findViewById(R.id.button_cancel).setOnClickListener(view1 -> {
                dialog.dismiss();
                if (dialogListener!=null)
                    dialogListener.cancel();
            });
            // Only this button reports ok(). dialogListener may be null, in which case the buttons
            // only close the dialog.
            dialog.findViewById(R.id.button_confim).setOnClickListener(view1 -> {
                dialog.dismiss();
                if (dialogListener!=null)
                    dialogListener.ok();
            });
        }
    }
    /**
     * 设置 姓名
     */
    public static void setName(Activity context, TextView textView,int type){
        // Text prompt for the stored user's name. Spaces are blocked and input is capped at 8
        // characters. The field is prefilled from the database with any spaces removed, or left
        // empty when the stored name is null or empty.
        Dialog dialog = new Dialog(context, R.style.fullscreen_dialog);
        if(context.isDestroyed())
            return;
        if (!dialog.isShowing()){
            dialog.show();
            View view =LayoutInflater.from(context).inflate(R.layout.dialog_rename, null);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialog.getWindow()), 0);
            EditTextWithDelete editTextWithDelete = dialog.findViewById(R.id.et_login_phonenumber);
            Utils.setEditTextInhibitInputSpace(editTextWithDelete);
            editTextWithDelete.setMaxLength(editTextWithDelete,8);
            // The stored user is looked up twice here. An empty or null name gives an empty field
            // instead of the string null.
            editTextWithDelete.setText(!TextUtils.isEmpty(UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getName())?UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getName().replace(" ",""):"");
            // Tapping llrestore_mian closes the dialog without saving.
            dialog.findViewById(R.id.llrestore_mian).setOnClickListener(view1 -> {dialog.dismiss();});
            // In this layout the button with id button_cancel is the one that applies the edit.
            // The dialog is dismissed first, then the text is read from the still-referenced
            // field.
            dialog.findViewById(R.id.button_cancel).setOnClickListener(view1 -> {
                dialog.dismiss();
                Utils.showKeyboard(context,editTextWithDelete);
                // Only type 0 saves. Any other type closes the dialog and changes nothing. Empty
                // text also leaves the TextView and database untouched.
                if (type==0){
                    if (!TextUtils.isEmpty(Objects.requireNonNull(editTextWithDelete.getText()).toString())){
                    textView.setText(editTextWithDelete.getText().toString());
                    // The user record is fetched again at click time, so the name is written into
                    // the current stored copy, not one read when the dialog opened.
                    UserInfo mUserInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
                    mUserInfo.setName(editTextWithDelete.getText().toString());
                    UserInfoDaoManager.updateUser(mUserInfo);
                    // Posts EventMsg(12) on the default EventBus after the database update, so
                    // subscribers read the new name.
                    EventBus.getDefault().post(new EventMsg(12));
                    }
                }
            });
        }

    }


    /**
     * 设置 名字
     */
    public static void setNameHX(Activity context, TextView textView){
        // Like setName, but nothing is prefilled or saved. Non-empty input only replaces the
        // TextView's text.
        Dialog dialog = new Dialog(context, R.style.fullscreen_dialog);
        if(context.isDestroyed())
            return;
        if (!dialog.isShowing()){
            dialog.show();
            View view =LayoutInflater.from(context).inflate(R.layout.dialog_rename, null);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialog.getWindow()), 0);
            EditTextWithDelete editTextWithDelete = dialog.findViewById(R.id.et_login_phonenumber);
            Utils.setEditTextInhibitInputSpace(editTextWithDelete);
            // The length cap depends on language: 6 characters when Utils.isZh(context) is true,
            // 12 otherwise.
            if (Utils.isZh(context)) {
                editTextWithDelete.setMaxLength(editTextWithDelete,6);
            }else {
                editTextWithDelete.setMaxLength(editTextWithDelete,12);
            }
            dialog.findViewById(R.id.llrestore_mian).setOnClickListener(view1 -> {dialog.dismiss();});
            // button_cancel applies the text. Empty input leaves textView as it was.
            dialog.findViewById(R.id.button_cancel).setOnClickListener(view1 -> {
                dialog.dismiss();
                Utils.showKeyboard(context,editTextWithDelete);
                if (!TextUtils.isEmpty(Objects.requireNonNull(editTextWithDelete.getText()).toString())){
                    textView.setText(editTextWithDelete.getText().toString());
                }

            });
        }

    }

    /**
     * 设置dh
     */
    public static void setDuanhao(Activity context, TextView textView){
        // Text prompt on the dialog_dunhao layout. Spaces are blocked and input is capped at 11
        // characters. The entered text only goes into textView and is not saved anywhere here.
        Dialog dialog = new Dialog(context, R.style.fullscreen_dialog);
        if(context.isDestroyed())
            return;
        if (!dialog.isShowing()){
            dialog.show();
            View view =LayoutInflater.from(context).inflate(R.layout.dialog_dunhao, null);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialog.getWindow()), 0);
            EditTextWithDelete editTextWithDelete = dialog.findViewById(R.id.et_login_phonenumber);
            Utils.setEditTextInhibitInputSpace(editTextWithDelete);
            editTextWithDelete.setMaxLength(editTextWithDelete,11);
            dialog.findViewById(R.id.llrestore_mian).setOnClickListener(view1 -> {dialog.dismiss();});
            // The dialog closes first, and textView changes only when the field is non-empty.
            dialog.findViewById(R.id.button_cancel).setOnClickListener(view1 -> {
                dialog.dismiss();
                Utils.showKeyboard(context,editTextWithDelete);
                if (!TextUtils.isEmpty(Objects.requireNonNull(editTextWithDelete.getText()).toString())){
                    textView.setText(editTextWithDelete.getText().toString());
                }

            });
        }

    }


    /**
     * 退出应用？
     */
    public static void Exit(BaseActivity context){
        // Confirmation before logging out. Confirm runs Exitlogin, while cancel and llrestore_mian
        // only close the dialog.
        Dialog dialog = new Dialog(context, R.style.fullscreen_dialog);
        if(context.isDestroyed())
            return;
        if (!dialog.isShowing()){
            dialog.show();
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_exit, null);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialog.getWindow()), 0);
            dialog.findViewById(R.id.llrestore_mian).setOnClickListener(view1 -> dialog.dismiss());
            dialog.findViewById(R.id.button_cancel).setOnClickListener(view1 -> dialog.dismiss());
            // setOnClickListener marks a view clickable even with a null listener. Touches on
            // title_rt are therefore consumed there and do nothing, instead of reaching an
            // ancestor's click handler.
            dialog.findViewById(R.id.title_rt).setOnClickListener(null);
            dialog.findViewById(R.id.button_confim).setOnClickListener(view1 -> {
                dialog.dismiss();
                Exitlogin(context);
            });
        }
    }
    /**
     * Ends the session. It finishes this and the other activities, sets the stored flag to false,
     * disconnects Bluetooth when enabled, and starts LoginActivity. finish() only schedules the
     * Activity to close, so context can still start the next Activity afterwards.
     */
    public static void Exitlogin(BaseActivity context){
        context.finish();
        context. finishOtherActivities();
        // Sets the boolean preference under this key to false before the login screen starts.
        SharedPreferenceUtils.setSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567jstyle_jchealth_is_loginging", false);
        // The disconnect call is made only when BleManager reports Bluetooth enabled.
        if (BleManager.getInstance().isBleEnable()) {
            BleManager.getInstance().disConnectedDevice();
        }
        Intent intentskip = new Intent(context, LoginActivity.class);
        context.startActivity(intentskip);
    }


    /**
     * 设置头像？
     */

    public static void UserIoc(Activity context){
        // Picture-source chooser. One button hands off to ImgUtil.openAlbum and the other to
        // ImgUtil.openCamera, each after dismissing. Unlike the alert dialogs there is no guard
        // against a second chooser opening.
        MyProgressDialog dialog = new MyProgressDialog(context, R.style.fullscreen_dialog);
        if(context.isDestroyed())
            return;

        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_userioc, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialog.getWindow()),1);
        // The time_rtmian view and the cancel button only close the chooser.
        dialog.findViewById(R.id.time_rtmian).setOnClickListener(view1 -> dialog.dismiss());
        dialog.findViewById(R.id.cancle).setOnClickListener(view1 -> dialog.dismiss());
        dialog.findViewById(R.id.chose_pic).setOnClickListener(view1 -> {
            dialog.dismiss();
            ImgUtil.openAlbum(context);
        });
        dialog.findViewById(R.id.take_pic).setOnClickListener(view1 -> {
            dialog.dismiss();
            ImgUtil.openCamera(context);
        });
    }
    /**
     * 设置 性别 身高 体重 说明：差不多的
     * @param context
     * @param s 数据集合
     * @param text 目标控件
     * @param type=0 sex
     * type=1 height
     * type=2 weight
     */
    public static void SetSex_height_withHX(BaseActivity context, List<String> s, TextView text, int type,Watch2032 mUserInfo){
        // Single-wheel picker for type 0 (sex), 1 (height) or 2 (weight), filled with the strings
        // in s. The wheel starts at its default position, not the current value. Results go only
        // to text and to mUserInfo when non-null. Nothing is written to the database here.
        Dialog dialog = new Dialog(context, R.style.fullscreen_dialog);
        if(context.isDestroyed())
            return;

        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sex, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialog.getWindow()), 1);
        // Any type other than 0 to 2 leaves the title as the layout sets it.
        switch (type) {
            case 0:
                TextView title = dialog.findViewById(R.id.time_warning_title);
                title.setText(context.getString(R.string.sex));
                break;
            case 1:
                TextView title1 = dialog.findViewById(R.id.time_warning_title);
                title1.setText(context.getString(R.string.height));
                break;
            case 2:
                TextView title2 = dialog.findViewById(R.id.time_warning_title);
                title2.setText(context.getString(R.string.weight));
                break;
        }
        WheelView wheelView = dialog.findViewById(R.id.minute_PickerScrollView);
        wheelView.setData(s);
        //改变属性
        wheelView.setDrawSelectedRect(true);

        // The sex list shows 2 rows and the numeric lists show 5.
        wheelView.setVisibleItems(type==0?2:5);
        wheelView.setLineSpacing(context.getResources().getDimensionPixelSize(R.dimen.sp_30));
        wheelView.setSoundEffect(true);
        wheelView.setHavalebel(true);
        wheelView.setLebeltextsize(context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        // Unit label drawn next to the wheel: none for sex, cm for height, kg for weight.
        switch (type) {
            case 0:
                wheelView.Setlebel("");
                break;
            case 1:
                wheelView.Setlebel(context.getString(R.string.cm));
                break;
            case 2:
                wheelView.Setlebel(context.getString(R.string.kg));
                break;
        }
        // A snap sound plays as items pass, on top of the wheel's sound effect setting above.
        wheelView.setSoundEffectResource(R.raw.snap_finger);
        wheelView.setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
        dialog.findViewById(R.id.time_cancel).setOnClickListener(view1 -> dialog.dismiss());
        dialog.findViewById(R.id.time_rtmian).setOnClickListener(view1 -> dialog.dismiss());

        // OK reads the selection after dismissing. abortFinishScroll() ends any scroll still
        // running, so the position read is the one the wheel rests on.
        dialog.findViewById(R.id.time_ok).setOnClickListener(view1 -> {
            dialog.dismiss();
            wheelView.abortFinishScroll();
            String result = "";
            switch (type) {
                case 0:
                    // For sex only the label shown is updated. mUserInfo's fields are not touched.
                    text.setText(s.get(wheelView.getSelectedItemPosition()));

                    break;
                case 1:
                    // Example: with s = [150, 151, …] and position 20 selected, text shows 170
                    // followed by the cm string, and the stature becomes 170. Entries in s must
                    // parse as integers or parseInt throws NumberFormatException.
                    result = s.get(wheelView.getSelectedItemPosition()) + context.getString(R.string.cm);

                    text.setText(result);
                    if(mUserInfo!=null)
                        mUserInfo.setStature(Integer.parseInt(s.get(wheelView.getSelectedItemPosition())));
                    break;
                case 2:
                    // The weight entry is parsed the same way, before the kg suffix is added for
                    // display.
                    if(mUserInfo!=null)
                        mUserInfo.setWeight(Integer.parseInt(s.get(wheelView.getSelectedItemPosition())));
                    result = s.get(wheelView.getSelectedItemPosition()) + context.getString(R.string.kg);
                    text.setText(result);
                    break;
            }
        });

    }

    /**
     * 设置 性别 身高 体重 说明：差不多的
     * @param context
     * @param s 数据集合
     * @param text 目标控件
     * @param type=0 sex
     * type=1 height
     * type=2 weight
     */
    public static void SetSex_height_with(BaseActivity context, List<String> s, TextView text, int type){
        // Same picker as SetSex_height_withHX, but bound to the stored user record. The wheel
        // starts at the current stored value, and OK saves through UserInfoDaoManager as well as
        // updating text.
        Dialog dialog = new Dialog(context, R.style.fullscreen_dialog);
        if(context.isDestroyed())
            return;

        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sex, null);
       // The record is read once when the dialog is built. The same object is changed and saved on
       // OK.
       UserInfo mUserInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialog.getWindow()), 1);
        switch (type) {
            case 0:
                TextView title = dialog.findViewById(R.id.time_warning_title);
                title.setText(context.getString(R.string.sex));
                break;
            case 1:
                TextView title1 = dialog.findViewById(R.id.time_warning_title);
                title1.setText(context.getString(R.string.height));
                break;
            case 2:
                TextView title2 = dialog.findViewById(R.id.time_warning_title);
                title2.setText(context.getString(R.string.weight));
                break;
        }
        WheelView wheelView = dialog.findViewById(R.id.minute_PickerScrollView);
        wheelView.setData(s);
        //改变属性
        wheelView.setDrawSelectedRect(true);

        wheelView.setVisibleItems(type==0?2:5);
        wheelView.setLineSpacing(context.getResources().getDimensionPixelSize(R.dimen.sp_30));
        wheelView.setSoundEffect(true);
        wheelView.setHavalebel(true);
        wheelView.setLebeltextsize(context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        switch (type) {
            case 0:
                // The stored gender is used directly as the wheel position, so it must be a valid
                // index into s. For example, a stored 1 selects s.get(1).
                wheelView.setSelectedItemPosition(mUserInfo.getGender());
                wheelView.Setlebel("");
                break;
            case 1:
                wheelView.Setlebel(context.getString(R.string.cm));
                // DateUtils.getStingIndex looks up the position in the wheel's data whose entry
                // matches the stored height, so the wheel opens on the current value.
                wheelView.setSelectedItemPosition(DateUtils.getStingIndex(wheelView.getData(),mUserInfo.getHeight()));
                break;
            case 2:
                // Weight is preselected the same way as height.
                wheelView.setSelectedItemPosition(DateUtils.getStingIndex(wheelView.getData(),mUserInfo.getWeight()));
                wheelView.Setlebel(context.getString(R.string.kg));
                break;
        }
        wheelView.setSoundEffectResource(R.raw.snap_finger);
        wheelView.setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
        dialog.findViewById(R.id.time_cancel).setOnClickListener(view1 -> dialog.dismiss());
        dialog.findViewById(R.id.time_rtmian).setOnClickListener(view1 -> dialog.dismiss());

        // abortFinishScroll() before reading keeps the saved value in step with what the wheel
        // shows.
        dialog.findViewById(R.id.time_ok).setOnClickListener(view1 -> {
            dialog.dismiss();
            wheelView.abortFinishScroll();
            String result = "";
            switch (type) {
                case 0:
                    // For sex the saved value is the selected position itself, mirroring how it
                    // was preselected.
                    mUserInfo.setGender(wheelView.getSelectedItemPosition());
                    UserInfoDaoManager.updateUser(mUserInfo);
                    text.setText(s.get(wheelView.getSelectedItemPosition()));

                    break;
                case 1:
                    // The chosen string is parsed to an integer and saved before text is updated.
                    // A non-numeric entry throws before anything is saved.
                    mUserInfo.setHeight(Integer.parseInt(s.get(wheelView.getSelectedItemPosition())));
                    UserInfoDaoManager.updateUser(mUserInfo);
                    result = s.get(wheelView.getSelectedItemPosition()) + context.getString(R.string.cm);

                    text.setText(result);

                    break;
                case 2:
                    // Weight is saved the same way, then text shows the value with the kg suffix.
                    mUserInfo.setWeight(Integer.parseInt(s.get(wheelView.getSelectedItemPosition())));
                    UserInfoDaoManager.updateUser(mUserInfo);
                    result = s.get(wheelView.getSelectedItemPosition()) + context.getString(R.string.kg);
                    text.setText(result);
                    break;
            }
        });

    }

    /**
     * 设置 生日
     * @param context
     * @param year 数据集合
     * @param month 数据集合
     * @param day 数据集合
     * @param texT 目标控件
     */
    public static void Setbirthday(BaseActivity context, List<String> year,List<String> month,List<String>day, TextView texT){
        // Three-wheel birthday picker preset from the stored birthday. Its year and month
        // listeners rebuild the month and day lists as selections change. OK saves the birthday
        // string and a computed age to the database and shows the date formatted with the
        // dates_day pattern.
        MyProgressDialog dialog = new MyProgressDialog(context, R.style.fullscreen_dialog);
        if(context.isDestroyed())
            return;

        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_birthday, null);
        UserInfo mUserInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());

        // The stored birthday is split on "-" and its first three parts are parsed as year, month
        // and day to preset the wheels. It needs at least three numeric parts. Otherwise the
        // indexing throws ArrayIndexOutOfBoundsException or parseInt throws NumberFormatException.
        String text=mUserInfo.getBirthday();
        String[] texts=text.split("-");
        dialog.setContentView(view);
        // 设置空白处以及返回键可以取消
        dialog.setCancelable(true);
        // 设置点击屏幕外Dialog消失
        dialog.setCanceledOnTouchOutside(true);
        StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialog.getWindow()), 1);
        WheelView wheelView = dialog.findViewById(R.id.year);
        WheelView wheelViewmonth = dialog.findViewById(R.id.month);
       WheelView wheelViewday = dialog.findViewById(R.id.day);
        wheelView.setData(year);
        //改变属性
        wheelView.setDrawSelectedRect(true);
        wheelView.setVisibleItems(5);
        wheelView.setLineSpacing(context.getResources().getDimensionPixelSize(R.dimen.sp_30));
        wheelView.setSoundEffect(true);
        wheelView.setHavalebel(true);
        wheelView.setLebeltextsize(context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        // Preselects the year whose entry matches the stored year.
        wheelView.setSelectedItemPosition(DateUtils.getStingIndex(wheelView.getData(), Integer.parseInt(texts[0])));
        wheelView.Setlebel(context.getString(R.string.year_tips));
        wheelView.setSoundEffectResource(R.raw.snap_finger);
        wheelView.setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
        // Each year change rebuilds the month and day wheels. Without this the day list would keep
        // the length of whatever month was first shown.
        wheelView.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onWheelScroll(int scrollOffset) {

            }

            @Override
            public void onWheelItemChanged(int oldPosition, int newPosition) {

            }

            @Override
            public void onWheelSelected(int position) {
                // Any scroll still running is ended so the position read below is the settled one.
                wheelView.abortFinishScroll();
                // When the last entry of the year list is chosen, the month list is rebuilt from
                // DialogUtils.getListData with bound MONTH+2. Calendar.MONTH is zero-based, so in
                // June it is 5 and the bound passed is 7, one above the month number 6. Other
                // years get the full month list back.
                if (wheelView.getSelectedItemPosition()==year.size()-1){
                    wheelViewmonth.setData(DialogUtils.getListData(1,Calendar.getInstance().get(Calendar.MONTH)+2));
                }else {
                    wheelViewmonth.setData(month);
                }
                // If the last year is chosen and the selected month is not before the current one,
                // the month wheel is moved to the current month and days are built with bound
                // DAY_OF_MONTH+1. For example, on the 15th the bound is 16.
                if (wheelView.getSelectedItemPosition()==year.size()-1&&Calendar.getInstance().get(Calendar.MONTH)+1<=Integer.parseInt(month.get(wheelViewmonth.getSelectedItemPosition()))){
                    wheelViewmonth.setSelectedItemPosition(DateUtils.getStingIndex(month, Calendar.getInstance().get(Calendar.MONTH)+1),true);
                    int dayt=Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    wheelViewday.setData(DialogUtils.getListData(1,dayt+1));

                }else {
                    // Otherwise the day list is rebuilt with one more than the count
                    // DateUtils.getCalendarAllday returns for the chosen year and month. The month
                    // number is read from the month parameter at the month wheel's position.
                    wheelViewday.setData(DialogUtils.getListData(1,DateUtils.getCalendarAllday(Integer.parseInt(year.get(wheelView.getSelectedItemPosition())),Integer.parseInt(month.get(wheelViewmonth.getSelectedItemPosition())))+1));
                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
        // The month and day wheels get their full lists only after the year listener is attached.
        // Their positions are then preselected from the stored birthday.
        wheelViewmonth.setData(month);
        wheelViewday.setData(day);

    wheelViewmonth.setDrawSelectedRect(true);
    wheelViewmonth.setVisibleItems(5);
    wheelViewmonth.setLineSpacing(context.getResources().getDimensionPixelSize(R.dimen.sp_30));
    wheelViewmonth.setSoundEffect(true);
    wheelViewmonth.setHavalebel(true);
    wheelViewmonth.setLebeltextsize(context.getResources().getDimensionPixelSize(R.dimen.sp_12));
    // The month is preselected from the second part of the stored birthday.
    wheelViewmonth.setSelectedItemPosition(DateUtils.getStingIndex(wheelViewmonth.getData(),Integer.parseInt(texts[1])));
    wheelViewmonth.Setlebel(context.getString(R.string.month_tips));
    wheelViewmonth.setSoundEffectResource(R.raw.snap_finger);
    wheelViewmonth.setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
    // A month change applies the same rule as the second half of the year listener: it snaps to
    // the current month in the last year, or rebuilds the day list for the chosen month.
    wheelViewmonth.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
        @Override
        public void onWheelScroll(int scrollOffset) {

        }

        @Override
        public void onWheelItemChanged(int oldPosition, int newPosition) {

        }

        @Override
        public void onWheelSelected(int position) {
        // Same test as in the year listener. With the last year chosen, a selected month at or
        // after the current month is snapped back to the current month.
        if (wheelView.getSelectedItemPosition()==year.size()-1&&Calendar.getInstance().get(Calendar.MONTH)+1<=Integer.parseInt(month.get(wheelViewmonth.getSelectedItemPosition()))){
            wheelViewmonth.setSelectedItemPosition(DateUtils.getStingIndex(month, Calendar.getInstance().get(Calendar.MONTH)+1),true);
            int dayt=Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            wheelViewday.setData(DialogUtils.getListData(1,dayt+1));

        }else {
            // For any other combination the day list is rebuilt with a bound of that month's day
            // count plus one.
            wheelViewday.setData(DialogUtils.getListData(1,DateUtils.getCalendarAllday(Integer.parseInt(year.get(wheelView.getSelectedItemPosition())),Integer.parseInt(month.get(wheelViewmonth.getSelectedItemPosition())))+1));
        }
        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }
    });

    wheelViewday.setDrawSelectedRect(true);

    wheelViewday.setVisibleItems(5);
    wheelViewday.setLineSpacing(context.getResources().getDimensionPixelSize(R.dimen.sp_30));
    wheelViewday.setSoundEffect(true);
    wheelViewday.setHavalebel(true);
    wheelViewday.setLebeltextsize(context.getResources().getDimensionPixelSize(R.dimen.sp_12));
    // The day is preselected from the third part of the stored birthday, within whatever day list
    // is loaded at this point.
    wheelViewday.setSelectedItemPosition(DateUtils.getStingIndex(wheelViewday.getData(),Integer.parseInt(texts[2])));
    wheelViewday.Setlebel(context.getString(R.string.day_tips));
    wheelViewday.setSoundEffectResource(R.raw.snap_finger);
    wheelViewday.setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
        dialog.findViewById(R.id.time_cancel).setOnClickListener(view1 -> dialog.dismiss());
        dialog.findViewById(R.id.time_rtmian).setOnClickListener(view1 -> dialog.dismiss());
        // OK ends the day wheel's scroll, then builds year-month-day from the strings the three
        // wheels show, joined with "-".
        dialog.findViewById(R.id.time_ok).setOnClickListener(view1 -> {
            wheelViewday.abortFinishScroll();
            dialog.dismiss();
            String resset = wheelView.getData().get(wheelView.getSelectedItemPosition()) + "-" +wheelViewmonth.getData().get(wheelViewmonth.getSelectedItemPosition())+ "-" + wheelViewday.getData().get(wheelViewday.getSelectedItemPosition());
            mUserInfo.setBirthday(resset);
            int yeas= Integer.parseInt(wheelView.getData().get(wheelView.getSelectedItemPosition()));
            // Age is the current year minus the birth year, with no month or day adjustment. A
            // birth year two years before the current one gives age 2 even if the birthday has not
            // come yet this year.
            mUserInfo.setAge(Calendar.getInstance().get(Calendar.YEAR)-yeas);
            UserInfoDaoManager.updateUser(mUserInfo);
            // The saved string is parsed with the pattern yyyy-MM-dd and formatted again with the
            // dates_day string for display.
            texT.setText(DateUtils.getdayDate(Long.valueOf(DateUtils.getDatefomat(resset,"yyyy-MM-dd")),context.getString(R.string.dates_day)));
        });

}
    /**
     * 设置 生日
     * @param context
     * @param year 数据集合
     * @param month 数据集合
     * @param day 数据集合
     * @param texT 目标控件
     */
    public static void SetbirthdayHX(BaseActivity context, List<String> year,List<String> month,List<String>day, TextView texT,Watch2032 mUserInfo){
        // Same three-wheel picker as Setbirthday, but nothing is preselected from stored data.
        // Only the passed Watch2032 (when non-null) and texT receive the result. Nothing is
        // written to the database.
        MyProgressDialog dialog = new MyProgressDialog(context, R.style.fullscreen_dialog);
        if(context.isDestroyed())
            return;
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_birthday, null);
        dialog.setContentView(view);
        // 设置空白处以及返回键可以取消
        dialog.setCancelable(true);
        // 设置点击屏幕外Dialog消失
        dialog.setCanceledOnTouchOutside(true);
        StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialog.getWindow()), 1);
        WheelView wheelView = dialog.findViewById(R.id.year);
        WheelView wheelViewmonth = dialog.findViewById(R.id.month);
        WheelView wheelViewday = dialog.findViewById(R.id.day);
        wheelView.setData(year);
        //改变属性
        wheelView.setDrawSelectedRect(true);
        wheelView.setVisibleItems(5);
        wheelView.setLineSpacing(context.getResources().getDimensionPixelSize(R.dimen.sp_30));
        wheelView.setSoundEffect(true);
        wheelView.setHavalebel(true);
        wheelView.setLebeltextsize(context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        wheelView.Setlebel(context.getString(R.string.year_tips));
        wheelView.setSoundEffectResource(R.raw.snap_finger);
        wheelView.setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
        // Year changes rebuild the month and day lists under the same rules as in Setbirthday.
        wheelView.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onWheelScroll(int scrollOffset) {

            }

            @Override
            public void onWheelItemChanged(int oldPosition, int newPosition) {

            }

            @Override
            public void onWheelSelected(int position) {
                wheelView.abortFinishScroll();
                // The last year limits the month list to bound MONTH+2, one above the current
                // month number. Other years restore the full month list.
                if (wheelView.getSelectedItemPosition()==year.size()-1){
                    wheelViewmonth.setData(DialogUtils.getListData(1,Calendar.getInstance().get(Calendar.MONTH)+2));
                }else {
                    wheelViewmonth.setData(month);
                }
                // In the last year a month at or after the current one snaps to the current month,
                // and the day list stops at bound DAY_OF_MONTH+1.
                if (wheelView.getSelectedItemPosition()==year.size()-1&&Calendar.getInstance().get(Calendar.MONTH)+1<=Integer.parseInt(month.get(wheelViewmonth.getSelectedItemPosition()))){
                    wheelViewmonth.setSelectedItemPosition(DateUtils.getStingIndex(month, Calendar.getInstance().get(Calendar.MONTH)+1),true);
                    int dayt=Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    wheelViewday.setData(DialogUtils.getListData(1,dayt+1));

                }else {
                    // Otherwise the day list takes its bound from the day count for the chosen
                    // year and month plus one.
                    wheelViewday.setData(DialogUtils.getListData(1,DateUtils.getCalendarAllday(Integer.parseInt(year.get(wheelView.getSelectedItemPosition())),Integer.parseInt(month.get(wheelViewmonth.getSelectedItemPosition())))+1));
                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
        // The full month and day lists are loaded after the year listener is registered. The
        // wheels then start at their default positions.
        wheelViewmonth.setData(month);
        wheelViewday.setData(day);

        wheelViewmonth.setDrawSelectedRect(true);
        wheelViewmonth.setVisibleItems(5);
        wheelViewmonth.setLineSpacing(context.getResources().getDimensionPixelSize(R.dimen.sp_30));
        wheelViewmonth.setSoundEffect(true);
        wheelViewmonth.setHavalebel(true);
        wheelViewmonth.setLebeltextsize(context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        wheelViewmonth.Setlebel(context.getString(R.string.month_tips));
        wheelViewmonth.setSoundEffectResource(R.raw.snap_finger);
        wheelViewmonth.setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
        // A month change repeats the day-list rule so the day wheel always matches the chosen
        // month.
        wheelViewmonth.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onWheelScroll(int scrollOffset) {

            }

            @Override
            public void onWheelItemChanged(int oldPosition, int newPosition) {

            }

            @Override
            public void onWheelSelected(int position) {
                // Same last-year test as in Setbirthday's month listener.
                if (wheelView.getSelectedItemPosition()==year.size()-1&&Calendar.getInstance().get(Calendar.MONTH)+1<=Integer.parseInt(month.get(wheelViewmonth.getSelectedItemPosition()))){
                    wheelViewmonth.setSelectedItemPosition(DateUtils.getStingIndex(month, Calendar.getInstance().get(Calendar.MONTH)+1),true);
                    int dayt=Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    wheelViewday.setData(DialogUtils.getListData(1,dayt+1));

                }else {
                    wheelViewday.setData(DialogUtils.getListData(1,DateUtils.getCalendarAllday(Integer.parseInt(year.get(wheelView.getSelectedItemPosition())),Integer.parseInt(month.get(wheelViewmonth.getSelectedItemPosition())))+1));
                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

        wheelViewday.setDrawSelectedRect(true);
        wheelViewday.setVisibleItems(5);
        wheelViewday.setLineSpacing(context.getResources().getDimensionPixelSize(R.dimen.sp_30));
        wheelViewday.setSoundEffect(true);
        wheelViewday.setHavalebel(true);
        wheelViewday.setLebeltextsize(context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        wheelViewday.Setlebel(context.getString(R.string.day_tips));
        wheelViewday.setSoundEffectResource(R.raw.snap_finger);
        wheelViewday.setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
        dialog.findViewById(R.id.time_cancel).setOnClickListener(view1 -> dialog.dismiss());
        dialog.findViewById(R.id.time_rtmian).setOnClickListener(view1 -> dialog.dismiss());
        // OK builds year-month-day from the displayed wheel values after ending the day wheel's
        // scroll.
        dialog.findViewById(R.id.time_ok).setOnClickListener(view1 -> {
            wheelViewday.abortFinishScroll();
            dialog.dismiss();
            String resset = wheelView.getData().get(wheelView.getSelectedItemPosition()) + "-" +wheelViewmonth.getData().get(wheelViewmonth.getSelectedItemPosition())+ "-" + wheelViewday.getData().get(wheelViewday.getSelectedItemPosition());
            int yeas= Integer.parseInt(wheelView.getData().get(wheelView.getSelectedItemPosition()));
            int age=Calendar.getInstance().get(Calendar.YEAR)-yeas;
            // The birthday stored on Watch2032 is the built string parsed with the pattern
            // yyyy-MM-dd and formatted back with that same pattern. The null check lets callers
            // pass no object and only get the label updated.
            if(mUserInfo!=null)
                mUserInfo.setBirthday(DateUtils.getdayDate(DateUtils.getDatefomat(resset,"yyyy-MM-dd"),"yyyy-MM-dd"));
            // The label uses the dates_day display pattern, the same way as Setbirthday.
            texT.setText(DateUtils.getdayDate(Long.valueOf(DateUtils.getDatefomat(resset,"yyyy-MM-dd")),context.getString(R.string.dates_day)));
        });

    }
    /**
     * 显示通知dialog
     */
    public static void showNotificationDialog(Activity context, int type) {
        // Reuses the dialog_exit layout and overwrites its title, message and both button texts.
        // Confirm opens a system settings screen chosen by type, and cancel or llrestore_mian only
        // close the dialog.
        Dialog dialog = new Dialog(context, R.style.fullscreen_dialog);
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exit, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialog.getWindow()), 0);
        TextView title = dialog.findViewById(R.id.bt_title);
        title.setText(context.getString(R.string.enable_notify_title));
        TextView content = dialog.findViewById(R.id.tv_content);
        content.setText(context.getString(R.string.enable_notifcation_tips));
        TextView cancelTxt = dialog.findViewById(R.id.button_cancel);
        cancelTxt.setText(context.getString(R.string.cancel));
        TextView okTxt = dialog.findViewById(R.id.button_confim);
        okTxt.setText(context.getString(R.string.ok));
        // The llrestore_mian view and button_cancel only close the dialog, so no settings screen
        // opens.
        dialog.findViewById(R.id.llrestore_mian).setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.button_cancel).setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        // The dialog is dismissed before the settings screen is launched.
        dialog.findViewById(R.id.button_confim).setOnClickListener(view1 -> {
            dialog.dismiss();
            if(type==0){
                // Type 0 opens the notification-listener access screen. Any other type opens
                // location settings.
                context.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
            }else{
                // The location screen is opened with startActivityForResult and request code 0.
                // Returning from it reaches the Activity's onActivityResult with requestCode 0.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivityForResult(intent,0);
            }

        });
    }
}
