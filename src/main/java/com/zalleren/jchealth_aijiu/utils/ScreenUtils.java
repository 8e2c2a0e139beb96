/*
 * Reads screen size and builds images for sharing. A view is drawn into a bitmap over a background
 * color, and a footer bitmap from ShareBottomView is stacked beneath it by mergeBitmap_TB.
 * shareMapFile first stacks a supplied map bitmap above a drawn view, then adds the same footer.
 * Every share ends in share, which saves the image to the media store and opens the system
 * chooser, or stops quietly if the save fails.
 */
package com.zalleren.jchealth_aijiu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.zalleren.jchealth_aijiu.views.public_views.ShareBottomView;

/**
 * 屏幕尺寸与截图分享: 长截图 + 底部分享栏拼接后用系统分享
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        // Sizes are in pixels, taken from the display metrics of the context's resources.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 图片存入相册后用系统分享
     */
    public static void ShareBitmap(Activity activity, Bitmap bitmap) {
        // The timestamp title keeps each shared image distinct in the gallery.
        share(activity, bitmap, System.currentTimeMillis() + "share");
    }

    private static void share(Activity activity, Bitmap bitmap, String title) {
        // insertImage returns the new image's content Uri as text, or null on failure, and then
        // nothing is shared.
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, title, null);
        if (uri == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        // A null chooser title leaves the heading to the system.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * 上下拼接两张图, 背景色 color; isBaseMax 以宽的一张为准 (否则以窄的), 另一张按比例缩放
     */
    public static Bitmap mergeBitmap_TB(String color, Bitmap topBitmap, Bitmap bottomBitmap, boolean isBaseMax) {
        // The target width is the wider or narrower of the two. With widths 1080 and 720 and
        // isBaseMax true, it is 1080.
        int width = isBaseMax ? Math.max(topBitmap.getWidth(), bottomBitmap.getWidth()) : Math.min(topBitmap.getWidth(), bottomBitmap.getWidth());
        // Heights scale by target width over own width to keep the aspect ratio: a 720 by 200
        // footer at width 1080 becomes 300 tall. Multiplying before dividing limits integer
        // rounding loss.
        int topHeight = topBitmap.getHeight() * width / topBitmap.getWidth();
        int bottomHeight = bottomBitmap.getHeight() * width / bottomBitmap.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(width, topHeight + bottomHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // color is text for Color.parseColor, such as "#FFFFFF". It fills any area the two images
        // leave uncovered.
        canvas.drawColor(Color.parseColor(color));
        // A null source rect draws the whole bitmap, stretched into the destination rect.
        canvas.drawBitmap(topBitmap, null, new Rect(0, 0, width, topHeight), null);
        canvas.drawBitmap(bottomBitmap, null, new Rect(0, topHeight, width, topHeight + bottomHeight), null);
        return bitmap;
    }

    public static void shareFile(Activity activity, NestedScrollView scrollView) {
        shareFile(Color.WHITE, activity, scrollView);
    }

    /**
     * 整个滚动内容截长图, 背景色 color, 底部拼上分享栏后分享
     */
    public static void shareFile(int color, Activity activity, NestedScrollView scrollView) {
        // Only the first child is drawn; it holds the whole scrollable content, not just the
        // visible part.
        ShareBitmap(activity, withBottom(color, activity, drawView(color, scrollView.getChildAt(0))));
    }

    public static void shareFileSport(int color, Activity activity, NestedScrollView scrollView) {
        shareFile(color, activity, scrollView);
    }

    /**
     * 地图截图在上, other 截图在下, 再拼分享栏; date 作为图片标题
     */
    public static void shareMapFile(int color, Activity activity, Bitmap mapBitmap, ViewGroup other, String date) {
        // color & 0xFFFFFF drops the alpha, and %06X writes the rest as six hex digits, so
        // 0xFFFFFFFF becomes "#FFFFFF".
        Bitmap content = mergeBitmap_TB(String.format("#%06X", color & 0xFFFFFF), mapBitmap, drawView(color, other), true);
        // Here date becomes the media store title instead of a timestamp.
        share(activity, withBottom(color, activity, content), date);
    }

    private static Bitmap drawView(int color, View view) {
        // The view must already be laid out, because its current size sizes the bitmap. A zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The background is painted first, so transparent parts of the view come out in that
        // color.
        canvas.drawColor(color);
        view.draw(canvas);
        return bitmap;
    }

    private static Bitmap withBottom(int color, Activity activity, Bitmap top) {
        ShareBottomView shareBottomView = new ShareBottomView(activity);
        // The footer gets the same background, so the stacked image has one continuous color.
        shareBottomView.SetBackColor(color);
        return mergeBitmap_TB(String.format("#%06X", color & 0xFFFFFF), top, shareBottomView.getBitmap(), true);
    }
}
