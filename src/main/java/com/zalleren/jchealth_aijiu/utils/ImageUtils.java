/*
 * Static helpers: one rotating refresh animation at a time, tracked in rotateAnimator and
 * isInAnimation; slide and fade transitions that call back when done; the current user's round
 * avatar; and saving bitmaps under a base directory chosen by SDK level.
 */
package com.zalleren.jchealth_aijiu.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalleren.jchealth_aijiu.MyApplication;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具: 刷新转圈动画, 运动页按钮动画, 头像, 截图保存, 文件目录
 */
public class ImageUtils {
    /**
     * From API 30 the app's external cache directory is used, earlier the external storage root
     * plus a package-named folder; the trailing slash lets subfolders be appended directly.
     */
    private static final String baseDir = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? MyApplication.instance().getExternalCacheDir()
            : Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.zalleren.jchealth_aijiu") + "/";
    /**
     * 心电报告 pdf 目录
     */
    public static final String pdfPath = baseDir + "pdf/";
    /**
     * 转圈动画 (同步/搜索) 正在执行, 期间其它按钮不响应
     */
    public static boolean isInAnimation = false;
    private static ObjectAnimator rotateAnimator;

    public static void startAnimation(ImageView view) {
        // Stopping first resets the previous view's rotation to 0, so two icons never spin
        // together.
        stopAnimation();
        rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Linear timing keeps the speed even across each 1000 ms repeat, so the loop does not slow
        // at the seam.
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
        isInAnimation = true;
    }

    /**
     * 暂停在当前角度 (isInAnimation 不变, stopAnimation 时才结束)
     */
    public static void pouseAnimation(ImageView view) {
        // Only the view the current animator drives is paused; a call for any other view does
        // nothing.
        if (rotateAnimator != null && rotateAnimator.getTarget() == view) {
            rotateAnimator.pause();
        }
    }

    public static void stopAnimation() {
        if (rotateAnimator != null) {
            View view = (View) rotateAnimator.getTarget();
            rotateAnimator.cancel();
            // cancel leaves the view at its last angle, so it is set back to 0 by hand.
            if (view != null) view.setRotation(0);
            rotateAnimator = null;
        }
        isInAnimation = false;
    }

    /**
     * delay 毫秒后停止
     */
    public static void stopAnimation(int delay) {
        // Posting to the main looper lets this be called from any thread; the stop runs on the
        // main thread after delay ms.
        new Handler(Looper.getMainLooper()).postDelayed(ImageUtils::stopAnimation, delay);
    }

    /**
     * 动画结束回调
     */
    public interface MyAnimationlistener {
        void ActionEnd();
    }

    /**
     * 从屏幕底部滑入
     */
    public static void Animationout_bottom_in(Activity activity, View view, MyAnimationlistener listener) {
        // Offset is screen height minus the view's top in its parent: a 2000 px screen and top
        // 1400 give 600, then it slides up to 0.
        view.setTranslationY(activity.getResources().getDisplayMetrics().heightPixels - view.getTop());
        view.animate().translationY(0).setDuration(300).withEndAction(() -> {
            if (listener != null) listener.ActionEnd();
        }).start();
    }

    /**
     * 滑出到屏幕底部, 结束后复位位置再回调 (回调里一般隐藏该控件)
     */
    public static void Animationout_bottom_out(Activity activity, View view, MyAnimationlistener listener) {
        view.animate().translationY(activity.getResources().getDisplayMetrics().heightPixels - view.getTop()).setDuration(300).withEndAction(() -> {
            // Translation is reset after the slide so the next show starts from the normal
            // position.
            view.setTranslationY(0);
            if (listener != null) listener.ActionEnd();
        }).start();
    }

    /**
     * 淡出, 结束后复位透明度再回调
     */
    public static void Animationout_alpha(Activity activity, View view, MyAnimationlistener listener) {
        view.animate().alpha(0f).setDuration(300).withEndAction(() -> {
            view.setAlpha(1f);
            if (listener != null) listener.ActionEnd();
        }).start();
    }

    public static void SettingImageViewHW(View view, int width, int height) {
        // The view must already have layout params; width and height are pixels or
        // MATCH_PARENT/WRAP_CONTENT.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * 显示当前用户的圆形头像, type 为白色描边宽度 (像素)
     */
    public static void SettingRoundImg(Activity activity, ImageView imageView, int type) {
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        // With no user row or no icon path an empty path is loaded; a failed load shows
        // user_sport_heard.
        String iconPath = userInfo != null && userInfo.getIconPath() != null ? userInfo.getIconPath() : "";
        Glide.with(activity).load(iconPath).apply(new RequestOptions().error(R.drawable.user_sport_heard)
                .transform(new GlideCircleTransformWithBorder(activity, type, Color.WHITE))).into(imageView);
    }

    public static Bitmap loadBitmapFromView(View view) {
        // Uses the view's current size, so the view must be laid out; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 网页传来的 base64 图片 (可带 data:image/...;base64, 前缀)
     */
    public static Bitmap Bitmapbase64(String data) {
        // indexOf returns −1 when there is no comma, so +1 gives 0 and the whole string is
        // decoded; with a data-URL prefix only the text after the first comma is decoded.
        byte[] bytes = Base64.decode(data.substring(data.indexOf(',') + 1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 保存图片到 img 目录, 按扩展名选 png/jpg, 返回路径 (失败返回 null)
     */
    public static String saveShotPic(Activity activity, Bitmap bitmap, String name) {
        return savePic(bitmap, baseDir + "img/", name);
    }

    /**
     * 保存用户图片 (头像, 反馈图片) 到 img/用户id/ 目录, 返回路径
     */
    public static String saveShotPic(Activity activity, Bitmap bitmap, String name, String userId) {
        return savePic(bitmap, baseDir + "img/" + userId + "/", name);
    }

    private static String savePic(Bitmap bitmap, String dir, String name) {
        // mkdirs creates missing parents and does nothing when the folder exists; a file of the
        // same name is overwritten.
        new File(dir).mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The extension check ignores case, so a.PNG is saved as PNG and every other name as
            // JPEG at quality 100.
            bitmap.compress(name.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 心电文件 (.ecg) 目录
     */
    public static String getEcgRootPath(Context context) {
        File dir = new File(context.getExternalFilesDir(null), "ecg");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
