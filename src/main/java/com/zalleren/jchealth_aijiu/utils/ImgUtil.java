/*
 * Starts the system image pickers and the crop screen. Results come back to the calling activity
 * under request code 2 for the album, 1 for the camera, and UCrop.REQUEST_CROP for the crop. The
 * Uri to crop is passed into startUCrop: either the album's result or, for the camera, imageUri.
 * openCamera overwrites the shared imageUri on each call, so the camera result must be read before
 * openCamera runs again.
 */
package com.zalleren.jchealth_aijiu.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * 选图: 相册 (请求码 2), 拍照 (请求码 1, 照片在 imageUri), 然后用 UCrop 剪裁 (UCrop.REQUEST_CROP)
 */
public class ImgUtil {
    /**
     * 拍照输出位置, 拍照返回 (请求码 1) 时从这里取图
     */
    public static Uri imageUri;

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 2);
    }

    public static void openCamera(Activity activity) {
        // Inserting an empty media store row gives the camera a content Uri to write into. The
        // insert can return null.
        imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * type 0 头像 (1:1), type 1 表盘图片 (自由比例, 发送时再缩放到表盘尺寸)
     */
    public static void startUCrop(Activity activity, Uri sourceUri, int type) {
        // The timestamp in the file name gives each crop its own cache file, so an earlier result
        // is not overwritten.
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), System.currentTimeMillis() + "crop.jpg"));
        UCrop uCrop = UCrop.of(sourceUri, destination);
        if (type == 0) {
            // Output is capped at 500 by 500 pixels. Any type other than 0 takes the free-style
            // branch.
            uCrop.withAspectRatio(1, 1).withMaxResultSize(500, 500);
        } else {
            UCrop.Options options = new UCrop.Options();
            options.setFreeStyleCropEnabled(true);
            uCrop.withOptions(options);
        }
        uCrop.start(activity);
    }
}
