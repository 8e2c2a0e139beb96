/*
 * Static helpers that parse or format device data: a CRC wrapper, hex text, the device name from a
 * BLE advertising record, the contact name for a phone number, and pace text shown per mile for
 * imperial units. Each method stands alone and there is no shared state.
 */
package com.zalleren.jchealth_aijiu.utils;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.zalleren.jchealth_aijiu.utils.bleutils.ResolveUtil;

import java.nio.charset.StandardCharsets;

/**
 * 升级与通知用的数据解析: CRC16, 十六进制, 广播包设备名, 来电联系人, 配速显示
 */
public class ResolveData {

    /**
     * CRC16 (modbus, 与设备协议相同) over the first n bytes
     */
    public static int CalcCRC16(byte[] bytes, int n) {
        return ResolveUtil.CalcCRC16(bytes, n);
    }

    public static String byte2Hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Each byte becomes two lowercase hex digits, and a negative byte prints unsigned: -1
            // gives ff. An empty array gives an empty string.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * 从广播包取设备名 (AD type 0x09 完整名 / 0x08 短名), 没有时用系统缓存的名字
     */
    public static String decodeDeviceName(BluetoothDevice device, byte[] scanRecord) {
        int index = 0;
        // The record is a chain of AD structures. Each one is a length byte followed by that many
        // bytes: a type byte, then the payload.
        while (scanRecord != null && index < scanRecord.length - 1) {
            int length = scanRecord[index] & 0xff;
            // A zero length ends the meaningful data. A structure that would run past the array
            // stops the walk, so the String constructor never reads out of bounds.
            if (length == 0 || index + length >= scanRecord.length) break;
            int type = scanRecord[index + 1] & 0xff;
            if (type == 0x09 || type == 0x08) {
                // The name starts after the length and type bytes, and length minus 1 leaves out
                // the type byte. For example, the bytes 05 09 'A' 'B' 'C' 'D' yield "ABCD".
                return new String(scanRecord, index + 2, length - 1, StandardCharsets.UTF_8).trim();
            }
            index += length + 1;
        }
        // Used when there is no record or it has no name structure; the system name can itself be
        // null.
        return device.getName();
    }

    /**
     * 根据来电号码查通讯录联系人名字, 查不到 (或无权限) 时返回号码本身
     */
    public static String getPeople(String phoneNumber, Context context) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        // try-with-resources closes the cursor and accepts a null one. Only the first matching
        // contact is used.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return phoneNumber;
    }

    /**
     * 配速 (每公里 xx'xx") 按单位设置显示, 英制时换算为每英里
     */
    public static String getShowPace(String pace) {
        // When the boolean stored under this key is true, which is its default, the stored
        // per-kilometre text is returned unchanged.
        if (SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_China_enlish", true)) {
            return pace;
        }
        // Pace has the form m'ss". Removing the quote and splitting on the apostrophe gives
        // minutes and seconds, so 5'30" becomes 330 seconds.
        String[] time = pace.replace("\"", "").split("'");
        int seconds = Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
        // Dividing seconds per kilometre by 0.621 gives seconds per mile: 330 / 0.621 is about
        // 531.4, truncated to 531.
        return DateUtils.getPaceTime((int) (seconds / 0.621f));
    }
}
