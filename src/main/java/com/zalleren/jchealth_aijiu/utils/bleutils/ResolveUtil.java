/*
 * Decodes byte frames read from a BLE device into strings, string arrays and a DeviceBean, and
 * encodes values such as times, floats and colours into bytes for sending. Field parsers mostly
 * skip byte 0 and read fixed offsets. Multi-byte integers are assembled low byte first through
 * getValue, and packed time bytes are read as two decimal digits each through bcd2String. The
 * static activityLength is shared state that getActivityData reads to decide whether the frame
 * carries bytes 22–23. initByteValue loads an upgrade file, checks its trailing 16-byte MD5 and
 * passes the remaining bytes to the SDK.
 */
package com.zalleren.jchealth_aijiu.utils.bleutils;

import com.zallelin.blesdk.model.DeviceBean;
import com.zalleren.jchealth_aijiu.utils.ResolveData;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.ZipUtils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * @Description:解析工具类
 */

public class ResolveUtil {

    /**
     * Public and mutable. getActivityData parses the real-sleep bytes 22–23 only while this is
     * above 22. At 22 or less, str[6] of its result stays null.
     */
    public static int activityLength = 24;//判断活动数据长度


    /**
     * Computes a reflected CRC-16 with polynomial 0xA001 and start value 0xFFFF (the Modbus
     * variant) over the first n bytes. There is no final XOR, and n <= 0 returns 0xFFFF.
     */
    public static int CalcCRC16(byte[] bytes, int n) {
        int crc = 0xffff;

        // n counts down while j walks forward, so exactly bytes 0..n-1 are read. An n above
        // bytes.length throws ArrayIndexOutOfBoundsException.
        for (int j = 0; n > 0; n--, j++) {
            crc = crc ^ (bytes[j] & 0xff);
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x0001) == 1) {
                    crc = (crc >> 1) ^ 0xa001;
                } else {
                    crc = (crc >> 1);
                }
            }
        }
        return crc;
    }

    /**
     * 计算crc
     *
     * @param bs
     */
    public static void crcValue(byte[] bs) {
        // Writes an 8-bit additive checksum of every byte but the last into the last slot. Byte
        // addition wraps mod 256, so {0x80, 0x90, 0} becomes {0x80, 0x90, 0x10}. An empty array
        // throws, because index -1 is written.
        byte crc = 0;
        for (int i = 0; i < bs.length - 1; i++) {
            crc += bs[i];
        }
        crc = (byte) (crc & 0xFF);
        bs[bs.length - 1] = crc;
    }

    public static byte getTimeValue(int value) {
        // Reads the decimal digits of value as hex, producing a BCD byte: 59 gives "59" parsed as
        // 0x59.
        return (byte) Integer.valueOf(Integer.parseInt(value + "", 16)).intValue();
    }

    /**
     * Bytes 1..6 each become two BCD digits, giving "YY-MM-DD hh:mm:ss". The array must hold at
     * least 7 bytes.
     */
    public static String getDeviceTime(byte[] values) {

        StringBuffer sb = new StringBuffer();


        sb.append(bcd2String(values[1]));
        sb.append("-");
        sb.append(bcd2String(values[2]));
        sb.append("-");
        sb.append(bcd2String(values[3]));
        sb.append(" ");
        sb.append(bcd2String(values[4]));
        sb.append(":");
        sb.append(bcd2String(values[5]));
        sb.append(":");
        sb.append(bcd2String(values[6]));

        return sb.toString();
    }

    /**
     * Joins the BCD digits of bytes 9, 10 and 11 with dots, such as "01.02.03".
     */
    public static String getGpsTime(byte[] values) {

        StringBuffer sb = new StringBuffer();

        sb.append(bcd2String(values[9]));
        sb.append(".");
        sb.append(bcd2String(values[10]));
        sb.append(".");
        sb.append(bcd2String(values[11]));

        return sb.toString();

    }

    /**
     * str[0..4] are the unsigned values of bytes 1..5. str[5] is a text built from bytes 6..11,
     * where each non-zero byte is taken as a char in the 0–255 range.
     */
    public static String[] getUserInfo(byte[] values) {

        String[] str = new String[6];
        for (int i = 0; i < str.length - 1; i++) {
            str[i] = getValue(values[i + 1], 0) + "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 6; i < 12; i++) {
            if (values[i] != (byte) 0) {
                sb.append((char) getValue(values[i], 0));
            }
        }
        str[5] = sb.toString();

        return str;
    }

    /**
     * str[0..5] come from bytes 1..6, and str[6..8] from bytes 9, 11 and 12. Bytes 7, 8 and 10 are
     * not read. str[9] is the bit strings of bytes 13 and 14 joined by "-".
     */
    public static String[] getDeviceInfo(byte[] values) {

        String[] str = new String[10];

        for (int i = 0; i < str.length - 4; i++) {

            str[i] = getValue(values[i + 1], 0) + "";
        }

        str[6] = getValue(values[9], 0) + "";
        str[7] = getValue(values[11], 0) + "";
        str[8] = getValue(values[12], 0) + "";
        str[9] = getByteString(values[13]) + "-" + getByteString(values[14]);
        return str;
    }

    /**
     * 获取活动数据
     *
     * @param value
     * @return
     */
    public static String[] getActivityData(byte[] value) {

        // Result order: step, distance, calorie, sleep minutes, sport time, sport, real sleep.
        // Each 4-byte field is little-endian, so bytes 1..4 of {_, 0x10, 0x27, 0, 0} give 10000
        // steps.
        String[] str = new String[7];


        int step = 0;
        float calorie = 0f;
        float distance = 0f;
        int sleep = 0;
        int sport = 0;
        int realSleep = 0;


        for (int i = 1; i < 5; i++) {
            step += getValue(value[i], i - 1);
        }
        for (int i = 5; i < 9; i++) {

            distance += getValue(value[i], i - 5);
        }
        for (int i = 9; i < 13; i++) {

            calorie += getValue(value[i], i - 9);
        }

        for (int i = 13; i < 17; i++) {

            sleep += getValue(value[i], i - 13);
        }

        for (int i = 17; i < 21; i++) {

            sport += getValue(value[i], i - 17);
        }
        int sportTime = getValue(value[21], 0);
        NumberFormat nf = getNumberFormat(2);
        // The raw distance is in hundredths and is rounded to 2 places HALF_DOWN: 12345 gives
        // 123.45.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(distance / 100f)).setScale(2, RoundingMode.HALF_DOWN);

        str[0] = String.valueOf(step);
        str[1] = bigDecimal.floatValue() + "";
        // With max and min both at 2, calorie 1200 formats as "12.00". Lowering the max to 1
        // afterwards also lowers the min to 1, so str[6] always shows exactly one decimal.
        nf.setMinimumFractionDigits(2);
        String calories = nf.format(calorie / 100f);
        nf.setMaximumFractionDigits(1);
        str[2] = calories.replace(",", ".");
        // Integer division: 125 gives "2", and the remainder is dropped.
        str[3] = String.valueOf(sleep / 60);  //时间换成分钟
        str[4] = String.valueOf(sportTime);
        str[5] = String.valueOf(sport);

        //处理真实睡眠
        if (activityLength > 22) {
            // Bytes 22–23 form a little-endian count of tenths: 75 gives "7.5" and 70 gives "7.0".
            for (int i = 22; i < 24; i++) {
                realSleep += getValue(value[i], i - 22);
            }
            float rSSleep = realSleep * 0.1f;
            str[6] = nf.format(rSSleep);
        }

        return str;
    }


    /**
     * 获取目标和睡眠目标
     *
     * @param value
     * @return
     */
    public static String getGoal(byte[] value) {

        // Reads bytes 1..4 as a little-endian int.
        int step = 0;

        for (int i = 0; i < 4; i++) {

            step += getValue(value[i + 1], i);
        }

        return String.valueOf(step);
    }

    /**
     * 获取电量数据
     *
     * @param value
     * @return
     */
    public static String getDeviceBattery(byte[] value) {

        // Unsigned value of byte 1, 0–255.
        return String.valueOf(getValue(value[1], 0));
    }

    /**
     * 获取设备地址
     *
     * @param values
     * @return
     */
    public static String getDeviceAddress(byte[] values) {
        // Bytes 1..6 in array order become uppercase two-digit hex groups, such as
        // "AA:BB:CC:DD:EE:FF".
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < 7; i++) {
            sb.append(String.format("%02X", values[i]));
            sb.append(":");
        }

        String address = sb.toString();

        // Drops the colon appended after the sixth group.
        address = address.substring(0, address.lastIndexOf(":"));

        return address;
    }

    /**
     * 获取设备版本
     *
     * @param values
     * @return
     */
    public static String getDeviceVersion(byte[] values) {

        // %X on a Byte prints negatives as unsigned (0xFF gives "FF") without zero padding, so
        // 0x01 gives "1" and the text length varies.
        StringBuffer sb = new StringBuffer();

        for (int i = 1; i < 5; i++) {
            sb.append(String.format("%X", values[i]));
            sb.append("");
        }

        return sb.toString();
    }


    /**
     * 获取设备1911A版本
     *
     * @param values
     * @return
     */
    public static String getDevice1911Version(byte[] values) {

        StringBuffer sb = new StringBuffer();

        for (int i = 1; i < 5; i++) {
            // Subtracting 48 turns an ASCII digit into its value: bytes '1','2','0','3' give
            // "1203".
            sb.append(String.format("%X", values[i] - 48));
            sb.append("");
        }

        return sb.toString();
    }


    /**
     * 获取设备1657版本
     *
     * @param values
     * @return
     */
    public static String getDevice1657Version(byte[] values) {

        StringBuffer sb = new StringBuffer();

        // Same as the 1911 form but reads only bytes 1..3.
        for (int i = 1; i < 4; i++) {
            sb.append(String.format("%X", values[i] - 48));
            sb.append("");
        }

        return sb.toString();
    }

    /**
     * 获取设备名称
     *
     * @param values
     * @return
     */
    public static String getDeviceName(byte[] values) {

        // Concatenates the non-zero bytes 1..14 as chars. Zeros anywhere are skipped, not treated
        // as an end marker.
        String name = "";

        for (int i = 1; i < 15; i++) {
            if (values[i] != (byte) 0) {

                name += (char) getValue(values[i], 0);
            }
        }
        return name;
    }

    /**
     * 将一个byte转成2进制字符串
     *
     * @param b
     * @return
     */
    public static String getByteString(byte b) {

        // Lists bits from least to most significant, joined by "-": 0x05 gives "1-0-1-0-0-0-0-0".
        // The sign-extending shift does not affect the eight bits read.
        byte[] array = new byte[8];

        StringBuffer sb = new StringBuffer();

        for (int i = 0; i <= 7; ++i) {
            array[i] = (byte) (b & 1);
            b = (byte) (b >> 1);
            sb.append(String.valueOf(array[i]));
            sb.append((i == 7) ? "" : "-");
        }

        return sb.toString();
    }

    /**
     * 将一个byte转成2进制字符串
     *
     * @param b
     * @return
     */
    public static String getByteArray(byte b) {

        // Same bit order without separators: 0x05 gives "10100000".
        byte[] array = new byte[8];

        StringBuffer sb = new StringBuffer();

        for (int i = 0; i <= 7; ++i) {
            array[i] = (byte) (b & 1);
            b = (byte) (b >> 1);
            sb.append(String.valueOf(array[i]));
        }

        return sb.toString();
    }

    public static byte[] getByteArray(float f) {

        // Takes the IEEE-754 bits and splits them low byte first: 1.0f (0x3F800000) gives {0x00,
        // 0x00, 0x80, 0x3F}.
        int i = Float.floatToIntBits(f);

        return getByteArrays(i);
    }


    /**
     * 获取自动心率
     *
     * @param value
     * @return
     */
    public static String[] getAutoHeart(byte[] value) {

        // Result order: heart rate (byte 1), BCD bytes 2..5, the bit string of byte 6, then the
        // little-endian 16-bit interval from bytes 7–8.
        String[] str = new String[7];

        int heart = getValue(value[1], 0);

        String year = bcd2String(value[2]);

        String mouth = bcd2String(value[3]);

        String day = bcd2String(value[4]);

        String min = bcd2String(value[5]);

        String change = getByteString(value[6]);

        int interval = getValue(value[7], 0) + getValue(value[8], 1);

        str[0] = String.valueOf(heart);
        str[1] = year;
        str[2] = mouth;
        str[3] = day;
        str[4] = min;
        str[5] = change;
        str[6] = String.valueOf(interval);

        return str;
    }

    /**
     * 获取活动提醒
     *
     * @param value
     * @return
     */
    public static String[] getActivityAlarm(byte[] value) {

        // Like getAutoHeart without the heart byte: BCD bytes 1..4, the bits of byte 5, then bytes
        // 6 and 7 unsigned.
        String[] str = new String[7];

        String year = bcd2String(value[1]);

        String mouth = bcd2String(value[2]);

        String day = bcd2String(value[3]);

        String min = bcd2String(value[4]);

        String change = getByteString(value[5]);

        int interval = getValue(value[6], 0);

        int clockPerod = getValue(value[7], 0);

        str[0] = year;
        str[1] = mouth;
        str[2] = day;
        str[3] = min;
        str[4] = change;
        str[5] = String.valueOf(interval);
        str[6] = String.valueOf(clockPerod);

        return str;
    }

    /**
     * 根据数据长度返回26或27
     *
     * @param value
     * @return
     */
    private static int getStepCount(byte[] value) {
        // Returns 26 when the length is a multiple of 26 or exceeds one by 2, and 27 otherwise. A
        // length of 2 gives 27, 54 gives 26 and an empty array gives 26.
        int i = value.length;
        if (i == 2) {
            return 27;
        } else if (i % 26 != 0) {
            if ((i - 2) % 26 != 0) {
                return 27;
            } else {
                return 26;
            }
        }
        return 26;
    }

    /**
     * 把range个字节(低位在前)转成对应的数据
     *
     * @param range
     * @param start
     * @param value
     * @return
     */
    public static int getData(int range, int start, byte[] value) {

        // Sums range bytes from start, low byte first: range 2 over {0x34, 0x12} gives 0x1234.
        int data = 0;
        for (int i = 0; i < range; i++) {
            data += getValue(value[i + start], i);
        }
        return data;
    }

    public static int getValue(byte b, int i) {
        // Unsigned byte times 256^i: getValue(0x12, 1) = 4608. The double result is narrowed to
        // int, so for i = 3 and a byte of 0x80 or more it clamps at Integer.MAX_VALUE.
        return (int) ((b & 0xFF) * Math
                .pow(256, i));
    }

    public static String bcd2String(byte bcd) {
        StringBuffer sb = new StringBuffer();
        byte high = (byte) (bcd & 0xf0);
        // The compound shift promotes a negative byte to a sign-extended int, and the mask below
        // clears that: 0x90 gives 0xF9, then 9.
        high >>>= (byte) 4;
        high = (byte) (high & 0x0f);
        byte low = (byte) (bcd & 0x0f);
        // Each nibble is printed in decimal, so a valid BCD byte 0x59 gives "59", while a nibble
        // above 9 gives extra digits (0x1A gives "110").
        sb.append(high);
        sb.append(low);
        return sb.toString();
    }

    public static float getFloat(byte[] b, int index) {
        return Float.intBitsToFloat(getInt(b, index));
    }

    public static int getInt(byte[] b, int index) {
        // Big-endian 4-byte read. The masks strip the sign extension that each byte gets when it
        // is shifted.
        return (0xff000000 & (b[0 + index] << 24))
                | (0x00ff0000 & (b[1 + index] << 16))
                | (0x0000ff00 & (b[2 + index] << 8))
                | (0x000000ff & b[3 + index]);
    }


    public static NumberFormat getNumberFormat(int a) {

        // English locale with grouping off keeps '.' as the separator with no commas. Rounding is
        // the NumberFormat default, HALF_EVEN.
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.ENGLISH);
        nf.setMaximumFractionDigits(a);
        nf.setGroupingUsed(false);

        return nf;
    }

    public static String byte2Hex(byte b) {
        // Two uppercase hex digits followed by a space.
        return String.format("%02X ", b);
    }

    public static float getCurrentTimeZone() {

        TimeZone tz = TimeZone.getDefault();
        // The offset includes daylight saving at this instant. +05:30 gives 5.5.
        long milliseconds = tz.getOffset(System.currentTimeMillis());
        float hours = (float) milliseconds / (1000 * 60 * 60);
        return hours;
    }

    // 按相反的字节顺序读取4个字节的float
    private static float getBodyFloat(byte[] value, int start) {
        // Reverses 4 bytes so that getFloat reads a little-endian float.
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[3 - i] = value[start + i];
        }
        return getFloat(bytes, 0);
    }


    public static DeviceBean GetTempdata(byte[] vale) {

        int length = vale.length;
        // Frames are 14-byte records. Trailing bytes that do not fill a record are ignored.
        int datalength = length / 14;

        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        Map<String, String> map;

        DeviceBean deviceBean = new DeviceBean();

        // Fewer than 14 bytes marks the transfer finished with no data list.
        if (datalength == 0) {
            deviceBean.setFinish(true);
            return deviceBean;
        }

        // A last byte of 0xFF marks the end, and then no record in this buffer is parsed.
        if (vale[length - 1] == -1) {
            deviceBean.setFinish(true);
        } else {
            NumberFormat nf = getNumberFormat(1);
            for (int i = 0; i < datalength; i++) {
                map = new HashMap<String, String>();

                // In each record, bytes 3..8 are BCD date and time, and bytes 9–10 hold the
                // temperature. Bytes 0–2 and 11–13 are not read.
                String year = "20" + bcd2String(vale[3 + i * 14]);
                String month = bcd2String(vale[4 + i * 14]);
                String day = bcd2String(vale[5 + i * 14]);
                String hour = bcd2String(vale[6 + i * 14]);
                String minute = bcd2String(vale[7 + i * 14]);
                String second = bcd2String(vale[8 + i * 14]);
                int temp = getValue(vale[9 + i * 14],0);
                temp += getValue(vale[10 + i * 14],1);

                String data = year + "-" + month + "-" + day + " "
                        + hour + ":" + minute + ":" + second;

                map.put("date", data);

                // The value is in hundredths shown to one decimal: 3650 gives "36.5".
                String tempdata =  nf.format(temp * 0.01f);
                map.put("Temp", tempdata);

                list.add(map);
            }

            deviceBean.setDataList(list);
        }
        return deviceBean;
    }


    public static String getShowDistance(String distance) {

        NumberFormat nf = getNumberFormat(2);
        // Commas are turned into dots before parsing: "10,5" gives 10.5. Non-numeric text throws
        // NumberFormatException.
        float disdouble = Float.valueOf(distance.replace(",", "."));
        // When the preference is false (the default is true), the value is scaled by 0.621: 10.5
        // gives "6.52".
        if (!SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_China_enlish", true)) {
            return nf.format(disdouble * 0.621f).replace(",", ".");
        }
        return nf.format(disdouble).replace(",", ".");

    }


    public static String getPaceTime(int value) {
        // Seconds become minutes'seconds": 385 gives 06'25".
        int mFen = value / 60;
        int mMiao = value % 60;

        String m = String.format("%1$02d'%2$02d\"", mFen, mMiao);
        return m;
    }

    public static String getPaceTimedouble(int value) {
        int mFen = value / 60;
        int mMiao = value % 60;

        // Same split with a dot: 385 gives "06.25".
        String m = String.format("%1$02d.%2$02d", mFen, mMiao);
        return m;
    }


    /**
     * 读取升级文件并校验末尾16字节的MD5
     * @return
     */
    public static byte[] initByteValue(String filePath,boolean isW55){

        // A missing path returns null before any read.
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }else {

            byte  bleType1658=0;

            byte[] mBuff = ZipUtils.readFile(file);

            byte type = mBuff[1];

            byte[] zipMd5 = new byte[16];
            if (type == bleType1658) {
            } else if (type == type) {
            } else {
                return null;
            }

            // The file is laid out as payload followed by a 16-byte MD5. Fewer than 16 bytes gives
            // a negative array size and throws.
            byte[] zipData = new byte[mBuff.length - 16];
            System.arraycopy(mBuff, 0, zipData, 0, zipData.length);

            System.arraycopy(mBuff, mBuff.length - 16, zipMd5, 0, zipMd5.length);

            // The MD5 of the payload is compared with the stored digest as hex strings. A mismatch
            // returns null and the SDK is not called.
            byte[] fileMD5 = DigestUtils.md5(zipData);

            if (!ResolveData.byte2Hex(fileMD5).equals(ResolveData.byte2Hex(zipMd5))) {
                return null;
            }

            // 检查设备信息类型
            byte[] content = com.zallelin.blesdk.Util.ResolveUtil.checkUpdateFile(zipData, fileMD5, type,isW55);

            return content;
        }
    }

    //rbg转16进制数(D3)
    public static short dataFromRGB(byte r, byte g, byte b){
        // Packs to RGB565: the top 5 bits of r, top 6 of g and top 5 of b. White (0xFF, 0xFF,
        // 0xFF) gives 0xFFFF, which is -1 as a short.
        int high = (r & 0xf8) + ((g & 0xff) >> 5);
        int low = (g << 3 & 0xe0) + ((b & 0xff) >> 3);
        return (short) (high * 256 + low);
    }

    /**
     * 将一个int值转换成byte[]
     *
     * @param values
     * @return
     */

    public static byte[] getByteArrays(int values) {
        // Little-endian: 0x12345678 gives {0x78, 0x56, 0x34, 0x12}.
        byte[] b = new byte[4];
// 低位在前
        b[3] = (byte) ((values & 0xff000000) >> 24);
        b[2] = (byte) ((values & 0x00ff0000) >> 16);
        b[1] = (byte) ((values & 0x0000ff00) >> 8);
        b[0] = (byte) ((values & 0x000000ff));
        return b;
    }


    public static int getHeartRange(float heart, int old) {
        // Bands are fractions of old, each lower bound inclusive. With old 190, heart 120 lies in
        // [114, 133) and returns 1. Below 50% returns -1.
        if (heart >= 0.5f * old && heart < 0.6f * old) {
            return 0;//热身
        } else if (heart >= 0.6f * old && heart < 0.7f * old) {
            return 1;//燃脂
        } else if (heart >= 0.7f * old && heart < 0.8f * old) {
            return 2;//有氧
        } else if (heart >= 0.8f * old && heart < 0.9f * old) {
            return 3;//无氧
        } else if (heart >= 0.9f * old) {
            return 4;
        }
        return -1;
    }
}
