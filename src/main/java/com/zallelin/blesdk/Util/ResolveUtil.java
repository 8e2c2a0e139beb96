package com.zallelin.blesdk.Util;

import com.zallelin.blesdk.constant.DeviceConst;
import com.zallelin.blesdk.model.DeviceBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 设备回复解析: every reply starts with the command byte of its request, as SingleDealData
 * dispatches on it. Multi-byte numbers are little-endian, dates and times are BCD (yy MM dd HH mm
 * ss). History replies carry whole records of a fixed size per command; the last page ends with
 * the two bytes (command, 0xFF), so a page of length n*size+2 ending in 0xFF, or one too short for
 * a record, is finished.
 */
public class ResolveUtil {

	/**
	 * Length of a real-time activity (0x09) frame; the device model sets it.
	 */
	public static int activityLength = 24;
	/**
	 * Kind of the last update file checkUpdateFile was built for: true for a language file, false
	 * for a resource file. The 0x92 check reply carries no kind, so MainUI reads it here.
	 */
	public static boolean lauege;

	private interface Record {
		void put(int offset, Map<String, String> map);
	}

	public static int getValue(byte b, int i) {
		return (b & 0xff) << (8 * i);
	}

	/**
	 * Unsigned little-endian number of n bytes from start.
	 */
	private static int le(byte[] v, int start, int n) {
		int value = 0;
		for (int i = 0; i < n; i++) {
			value += getValue(v[start + i], i);
		}
		return value;
	}

	/**
	 * value / 10^scale with scale decimals, always with a dot.
	 */
	private static String dec(int value, int scale) {
		return String.format(Locale.ENGLISH, "%." + scale + "f", value / Math.pow(10, scale));
	}

	public static String bcd2String(byte bcd) {
		return "" + ((bcd >> 4) & 0x0f) + (bcd & 0x0f);
	}

	/**
	 * "20yy-MM-dd HH:mm:ss" from six BCD bytes at start.
	 */
	private static String date(byte[] v, int start) {
		return "20" + bcd2String(v[start]) + "-" + bcd2String(v[start + 1]) + "-" + bcd2String(v[start + 2]) + " "
				+ bcd2String(v[start + 3]) + ":" + bcd2String(v[start + 4]) + ":" + bcd2String(v[start + 5]);
	}

	/**
	 * Decimal digits written as BCD: "23" gives 0x23. Values of 100 and more keep their last two
	 * digits, so the year 2024 gives 0x24.
	 */
	public static byte getBcd(String value) {
		return (byte) Integer.parseInt(value, 16);
	}

	public static byte getTimeValue(int value) {
		return getBcd(String.valueOf(value));
	}

	public static void crcValue(byte[] send) {
		SingleDealData.crcValue(send);
	}

	/**
	 * Bits of b, lowest first, joined by "-": 5 gives "1-0-1-0-0-0-0-0".
	 */
	public static String getByteString(byte b) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 8; i++) {
			sb.append((b >> i) & 1).append(i == 7 ? "" : "-");
		}
		return sb.toString();
	}

	/**
	 * Offset of the phone's time zone from UTC in hours, e.g. 8.0 or -5.5.
	 */
	public static float getCurrentTimeZone() {
		return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000f;
	}

	/**
	 * 0x01: the device echoes the time it was set to.
	 */
	public static Map<String, Object> setTimeSuccessful(byte[] v) {
		Map<String, Object> map = new HashMap<>();
		map.put("deviceTime", getDeviceTime(v));
		return map;
	}

	/**
	 * 0x41: BCD time in bytes 1..6, the GPS data date in bytes 9..11.
	 */
	public static String getDeviceTime(byte[] v) {
		return date(v, 1);
	}

	public static String getGpsTime(byte[] v) {
		return bcd2String(v[9]) + "." + bcd2String(v[10]) + "." + bcd2String(v[11]);
	}

	/**
	 * 0x42: sex, age, height, weight and step length in bytes 1..5 (as setInfo sends them), the
	 * device id as characters in bytes 6..11.
	 */
	public static String[] getUserInfo(byte[] v) {
		String[] str = new String[6];
		for (int i = 0; i < 5; i++) {
			str[i] = getValue(v[i + 1], 0) + "";
		}
		str[5] = text(v, 6, 12);
		return str;
	}

	/**
	 * Characters of the non-zero bytes from start to end (exclusive).
	 */
	private static String text(byte[] v, int start, int end) {
		StringBuilder sb = new StringBuilder();
		for (int i = start; i < end && i < v.length; i++) {
			if (v[i] != 0) {
				sb.append((char) (v[i] & 0xff));
			}
		}
		return sb.toString();
	}

	/**
	 * 0x04: the same bytes the 0x03 setters write, without their 0x80 "write" bit: distance unit
	 * 1, hour mode 2, raise hand 3, handle sign 4, screen 5, ANCS 6, base heart 9, brightness 11,
	 * watch face 12 (custom faces 64 + n) and watch display 13.
	 */
	public static String[] getDeviceInfo(byte[] v) {
		int[] index = {1, 2, 3, 4, 5, 6, 9, 11, 12, 13};
		String[] str = new String[index.length];
		for (int i = 0; i < index.length; i++) {
			str[i] = (v[index[i]] & 0x7f) + "";
		}
		return str;
	}

	/**
	 * 0x09: steps 1..4, distance 5..8 (0.01 km), calories 9..12 (0.01 kcal), active minutes
	 * 13..16, exercise time 17..20, heart 21, and on 24-byte frames the temperature 22..23 (0.1
	 * °C). Returned as steps, calories, distance, time, heart, exercise time, temperature.
	 */
	public static String[] getActivityData(byte[] v) {
		String[] str = new String[7];
		str[0] = le(v, 1, 4) + "";
		str[1] = dec(le(v, 9, 4), 2);
		str[2] = dec(le(v, 5, 4), 2);
		str[3] = le(v, 13, 4) + "";
		str[4] = getValue(v[21], 0) + "";
		str[5] = le(v, 17, 4) + "";
		if (activityLength > 22) {
			str[6] = dec(le(v, 22, 2), 1);
		}
		return str;
	}

	/**
	 * 0x4B: the step goal in bytes 1..4, as SetGoal sends it.
	 */
	public static String getGoal(byte[] v) {
		return le(v, 1, 4) + "";
	}

	/**
	 * 0x13: battery percentage in byte 1.
	 */
	public static String getDeviceBattery(byte[] v) {
		return getValue(v[1], 0) + "";
	}

	/**
	 * 0x22: MAC address in bytes 1..6, e.g. "C1:02:A3:04:B5:06".
	 */
	public static String getDeviceAddress(byte[] v) {
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i < 7; i++) {
			sb.append(String.format("%02X", v[i])).append(i < 6 ? ":" : "");
		}
		return sb.toString();
	}

	/**
	 * 0x27: four version bytes in hex, joined without separator: 01 00 05 00 gives "1050".
	 */
	public static String getDeviceVersion(byte[] v) {
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i < 5; i++) {
			sb.append(String.format("%X", v[i]));
		}
		return sb.toString();
	}

	/**
	 * 0x3E: the name in bytes 1..14, as SetDeviceName sends it.
	 */
	public static String getDeviceName(byte[] v) {
		return text(v, 1, 15);
	}

	/**
	 * 0x2B, as SetAutoHeartZone sends it: mode 1, BCD start hour/minute 2..3, end 4..5, week bits
	 * 6, interval minutes 7..8.
	 */
	public static String[] getAutoHeart(byte[] v) {
		return new String[]{getValue(v[1], 0) + "", bcd2String(v[2]), bcd2String(v[3]), bcd2String(v[4]),
				bcd2String(v[5]), getByteString(v[6]), le(v, 7, 2) + ""};
	}

	/**
	 * 0x26, as setActivityAlarm sends it: BCD start hour/minute 1..2, end 3..4, week bits 5,
	 * interval 6, least steps 7.
	 */
	public static String[] getActivityAlarm(byte[] v) {
		return new String[]{bcd2String(v[1]), bcd2String(v[2]), bcd2String(v[3]), bcd2String(v[4]),
				getByteString(v[5]), getValue(v[6], 0) + "", getValue(v[7], 0) + ""};
	}

	/**
	 * Splits a history page into records of size bytes; see the class comment for the end mark.
	 */
	private static DeviceBean page(byte[] v, int size, Record record) {
		DeviceBean bean = new DeviceBean();
		int count = v.length / size;
		for (int i = 0; i < count; i++) {
			Map<String, String> map = new HashMap<>();
			record.put(i * size, map);
			bean.getDataList().add(map);
		}
		bean.setFinish(count == 0 || (v.length % size == 2 && v[v.length - 1] == (byte) 0xff));
		return bean;
	}

	/**
	 * A page as a map: "dataEnd" (Boolean) and the records as "dicData".
	 */
	private static Map<String, Object> pageMap(DeviceBean bean) {
		Map<String, Object> map = new HashMap<>();
		map.put("dataEnd", bean.isFinish());
		map.put("dicData", bean.getDataList());
		return map;
	}

	/**
	 * 0x51, 26-byte records: id 1, BCD date 2..4, steps 5..8, seconds 9..12, distance 13..16 (0.01
	 * km), calories 17..20 (0.01 kcal), goal 21..22, exercise minutes 23..24.
	 */
	public static DeviceBean getTotalStepData(byte[] v) {
		return page(v, 26, (o, m) -> {
			m.put("historyDate", date(v, o + 2).substring(0, 10));
			m.put("historySteps", le(v, o + 5, 4) + "");
			m.put("historyTime", le(v, o + 9, 4) + "");
			m.put("historyDistance", dec(le(v, o + 13, 4), 2));
			m.put("historyCalories", dec(le(v, o + 17, 4), 2));
			m.put("historyGoal", le(v, o + 21, 2) + "");
			m.put("KHistoryExerciseTime", le(v, o + 23, 2) + "");
		});
	}

	/**
	 * 0x52, 24-byte records of ten minutes: id 1, BCD date 2..7, steps 8..9, calories 10..11 (0.01
	 * kcal), distance 12..13 (0.01 km), steps of each minute 14..23.
	 */
	public static DeviceBean getDetailData(byte[] v) {
		return page(v, 24, (o, m) -> {
			m.put("detailDate", date(v, o + 2));
			m.put("detailSteps", le(v, o + 8, 2) + "");
			m.put("detailCalories", dec(le(v, o + 10, 2), 2));
			m.put("detailDistance", dec(le(v, o + 12, 2), 2));
			m.put("detailMinterStep", values(v, o + 14, 10));
		});
	}

	/**
	 * n unsigned bytes from start, joined by spaces.
	 */
	private static String values(byte[] v, int start, int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(i == 0 ? "" : " ").append(getValue(v[start + i], 0));
		}
		return sb.toString();
	}

	/**
	 * 0x53, 34-byte records: id 1, BCD start 2..7, 1 in byte 8 for one sample a minute (else one
	 * per five minutes), sample count 9 (up to 24), samples 10..33.
	 */
	public static DeviceBean getSleepData(byte[] v) {
		return page(v, 34, (o, m) -> {
			m.put("sleepDate", date(v, o + 2));
			m.put("OneMinute", (v[o + 8] == 1 ? 1 : 0) + "");
			m.put("sleepQuantity", values(v, o + 10, Math.min(getValue(v[o + 9], 0), 24)));
		});
	}

	/**
	 * 0x54, 24-byte records: id 1, BCD start 2..7, count 8 (up to 15), one heart rate a minute
	 * 9..23.
	 */
	public static DeviceBean getHeartData(byte[] v) {
		return page(v, 24, (o, m) -> {
			m.put("heartDate", date(v, o + 2));
			m.put("heartData", values(v, o + 9, Math.min(getValue(v[o + 8], 0), 15)));
		});
	}

	/**
	 * 0x55, 10-byte records: id 1, BCD date 2..7, heart rate 8.
	 */
	public static DeviceBean getOnceHeartData(byte[] v) {
		return page(v, 10, (o, m) -> {
			m.put("onceHeartDate", date(v, o + 2));
			m.put("onceHeartValue", getValue(v[o + 8], 0) + "");
		});
	}

	/**
	 * The eight health values from start (HRV, SpO2, heart, tiredness, high and low pressure,
	 * mood, breath rate) and the BCD date after them, as the 0x56, 0x71 and 0x9C replies carry
	 * them.
	 */
	private static void health(byte[] v, int start, Map<String, ? super String> m) {
		String[] keys = {"hrvValue", "hrvBloodValue", "hrvHeartValue", "hrvTired", "KHrvBloodHighPressure",
				"KHrvBloodLowPressure", "KHrvMoodValue", "KHrvBreathRate"};
		for (int i = 0; i < keys.length; i++) {
			m.put(keys[i], getValue(v[start + i], 0) + "");
		}
		m.put("hrvDate", date(v, start + 8));
	}

	/**
	 * 0x56, 16-byte records: id 1, health values 2..9, BCD date 10..15.
	 */
	public static DeviceBean getHrvTestData(byte[] v) {
		return page(v, 16, (o, m) -> health(v, o + 2, m));
	}

	/**
	 * 0x5C, 28-byte records: id 1, BCD start 2..7, mode 8, average heart 9, seconds 10..13, steps
	 * 14..17, pace in seconds per km 18..19, calories 20..23 (0.01 kcal), distance 24..27 (0.01
	 * km).
	 */
	public static DeviceBean getExerciseData(byte[] v) {
		return page(v, 28, (o, m) -> {
			int pace = le(v, o + 18, 2);
			m.put("sportModelDate", date(v, o + 2));
			m.put("sportModel", getValue(v[o + 8], 0) + "");
			m.put("sportModelHeart", getValue(v[o + 9], 0) + "");
			m.put("sportModelTime", le(v, o + 10, 4) + "");
			m.put("sportModelSteps", le(v, o + 14, 4) + "");
			m.put("sportModelSpeed", String.format(Locale.ENGLISH, "%02d'%02d\"", pace / 60, pace % 60));
			m.put("KSportSpeedSeconds", pace + "");
			m.put("sportModelCalories", dec(le(v, o + 20, 4), 2));
			m.put("sportModelDistance", dec(le(v, o + 24, 4), 2));
		});
	}

	/**
	 * 0x5D, 36-byte records: id 1, BCD date 2..7, then fourteen 2-byte values 8..35; the first
	 * eleven are in tenths, BMR, body age and score are whole numbers.
	 */
	public static DeviceBean getBodyFatData(byte[] v) {
		String[] keys = {"BodyFatPercentage", "BodyFatSlm", "BodyFatBwp", "BodyFatBmc", "BodyFatPP", "BodyFatVFR",
				"BodyFatSBW", "BodyFatBMI", "BodyFatMC", "BodyFatControl", "BodyFatWC", "BodyFatBMR",
				"BodyFatBody_age", "BodyFatSBC"};
		return page(v, 36, (o, m) -> {
			m.put("BodyFatDate", date(v, o + 2));
			for (int i = 0; i < keys.length; i++) {
				m.put(keys[i], dec(le(v, o + 8 + 2 * i, 2), i < 11 ? 1 : 0));
			}
		});
	}

	/**
	 * 14-byte dated records (0x60, 0x62, 0x64, 0x65, 0x66): id 1, mode 2, BCD date 3..8, value
	 * 9..10; temperatures are in 0.01 °C and shown with one decimal, other values are whole.
	 */
	private static DeviceBean dated(byte[] v, String key, boolean temp) {
		return page(v, 14, (o, m) -> {
			int value = le(v, o + 9, 2);
			m.put("KDate", date(v, o + 3));
			m.put(key, temp ? String.format(Locale.ENGLISH, "%.1f", value / 100f) : value + "");
		});
	}

	public static DeviceBean getTempData(byte[] v) {
		return dated(v, "KTemp", true);
	}

	public static DeviceBean getManualTempData(byte[] v) {
		return dated(v, "KTemp", true);
	}

	public static DeviceBean getSPO2Data(byte[] v) {
		return dated(v, "KSpoValue", false);
	}

	public static Map<String, Object> getTempData1791(byte[] v) {
		return pageMap(dated(v, "KTemp", true));
	}

	public static Map<String, Object> getheartData1791(byte[] v) {
		return pageMap(dated(v, "heartValue", false));
	}

	/**
	 * 0x57, 39-byte records laid out like setClockData's: count 1, id 2, enable 3, type 4, BCD
	 * hour 5 and minute 6, week bits 7, content length 8, UTF-8 content 9..38.
	 */
	public static DeviceBean getClockData(byte[] v) {
		return page(v, 39, (o, m) -> {
			m.put("alarmId", getValue(v[o + 2], 0) + "");
			m.put("KAlarmEnable", getValue(v[o + 3], 0) + "");
			m.put("alarmType", getValue(v[o + 4], 0) + "");
			m.put("alarmHour", bcd2String(v[o + 5]));
			m.put("alarmMinter", bcd2String(v[o + 6]));
			m.put("alarmWeek", getByteString(v[o + 7]));
			int length = Math.min(getValue(v[o + 8], 0), 30);
			m.put("alarmContent", new String(v, o + 9, length, StandardCharsets.UTF_8).trim());
		});
	}

	/**
	 * 0x23: byte 1 carries the result of writing the alarms.
	 */
	public static Map<String, Object> updateClockSuccessful(byte[] v) {
		Map<String, Object> map = new HashMap<>();
		map.put("KAlarmResult", v.length > 1 ? getValue(v[1], 0) + "" : "");
		return map;
	}

	/**
	 * 0x16 (16 bytes): a key press on the device. Byte 1 is the function: 1 find phone (byte 2: 1
	 * start, 0 cancel), 2 camera shutter, 3 call (byte 2: 0 reject, 1 answer), 4 music (byte 2:
	 * 0 play/pause, 1 previous, 2 next, 3 volume down, 4 volume up).
	 */
	public static Map<String, Object> function(byte[] v) {
		Map<String, Object> map = new HashMap<>();
		String arg = getValue(v[2], 0) + "";
		switch (v[1]) {
		case 1:
			map.put(v[2] == 0 ? "Cancle_FindPhone" : "KFunction_FindPhone", arg);
			break;
		case 2:
			map.put("KFunction_Carmra", arg);
			break;
		case 3:
			map.put(v[2] == 0 ? "KFunction_reject_tel" : "KFunction_tel", arg);
			break;
		case 4:
			map.put("KFunction_Music", arg);
			break;
		}
		return map;
	}

	/**
	 * 0x18, real-time exercise: heart 1 (255 = no reading), steps 2..5, calories 6..9 (0.01
	 * kcal), seconds 10..13.
	 */
	public static Map<String, Object> getActivityExerciseData(byte[] v) {
		Map<String, Object> map = new HashMap<>();
		map.put("KExerciseHeart", getValue(v[1], 0) + "");
		map.put("KExerciseStep", le(v, 2, 4) + "");
		map.put("KExerciseCal", dec(le(v, 6, 4), 2));
		map.put("ExerciseTime", le(v, 10, 4) + "");
		return map;
	}

	/**
	 * GPS points of 8 bytes from start to the end: longitude then latitude, each a signed 4-byte
	 * value in millionths of a degree. Each point becomes "latitude,longitude".
	 */
	private static List<String> points(byte[] v, int start) {
		List<String> list = new ArrayList<>();
		for (int i = start; i + 8 <= v.length; i += 8) {
			list.add(le(v, i + 4, 4) / 1e6 + "," + le(v, i, 4) / 1e6);
		}
		return list;
	}

	/**
	 * 0x34 longer than 16 bytes: the points recorded since the last frame, from byte 1.
	 */
	public static Map<String, Object> getActivityGpsData(byte[] v) {
		Map<String, Object> map = new HashMap<>();
		map.put("KGpsData", points(v, 1));
		return map;
	}

	/**
	 * 0x5A: id 1, BCD start 2..7, points from 8; the frame (0x5A, 0xFF) ends the history.
	 */
	public static Map<String, Object> getHistoryGpsData(byte[] v) {
		Map<String, Object> map = new HashMap<>();
		boolean end = v.length == 2 && v[1] == (byte) 0xff;
		map.put("dataEnd", end);
		if (!end && v.length >= 8) {
			map.put("KDate", date(v, 2));
			map.put("KGpsData", points(v, 8));
		}
		return map;
	}

	/**
	 * 0x71, one record as several frames. Byte 1 = 0: header with the health values 2..9 and BCD
	 * date 10..15. Byte 1 = 1: packet number 2..3, then ECG samples of 2 bytes, high byte first,
	 * signed; they are given as text joined by ", " (a packet after the first starts with ", "
	 * so the chunks join up). Byte 1 = 0xFF: the day has no more data ("finish" 1).
	 */
	public static Map<String, Object> getEcgHistoryData(byte[] v) {
		Map<String, Object> map = new HashMap<>();
		map.put("finish", v[1] == (byte) 0xff ? "1" : "0");
		if (v[1] == 0 && v.length >= 16) {
			health(v, 2, map);
		} else if (v[1] == 1) {
			StringBuilder sb = new StringBuilder();
			for (int i = 4; i + 1 < v.length; i += 2) {
				sb.append(i == 4 && le(v, 2, 2) == 0 ? "" : ", ").append((short) ((v[i] << 8) | (v[i + 1] & 0xff)));
			}
			map.put("KEcgDataString", sb.toString());
		}
		return map;
	}

	/**
	 * 0x9C: measuring state in byte 1; state 3 (result) carries the health values 2..9 and the BCD
	 * date 10..15.
	 */
	public static Map<String, Object> getEcgPPGResult(byte[] v) {
		Map<String, Object> map = new HashMap<>();
		map.put("KEcgState", getValue(v[1], 0) + "");
		if (v[1] == 3 && v.length >= 16) {
			health(v, 2, map);
		}
		return map;
	}

	/**
	 * 0x0D: environment temperature 1..2 (signed, 0.1 °C), humidity % 3.
	 */
	public static Map<String, Object> getRealTimeEnvTempAndHumidity1911(byte[] v) {
		Map<String, Object> map = new HashMap<>();
		map.put("KEnvTemp", dec((short) le(v, 1, 2), 1));
		map.put("KEnvHumidity", getValue(v[3], 0) + "");
		return map;
	}

	/**
	 * 0x07: bed (body) temperature 1..2 in 0.1 °C.
	 */
	public static Map<String, Object> getRealTimePhy1911(byte[] v) {
		Map<String, Object> map = new HashMap<>();
		map.put("KTemp", dec(le(v, 1, 2), 1));
		return map;
	}

	/**
	 * 0x11: heart rate 1, breath rate 2.
	 */
	public static Map<String, Object> getRealTimeHeartAndBreathe1911(byte[] v) {
		Map<String, Object> map = new HashMap<>();
		map.put("heartValue", getValue(v[1], 0) + "");
		map.put("KBreathValue", getValue(v[2], 0) + "");
		return map;
	}

	/**
	 * 0x16 longer than 16 bytes: raw sensor samples of 2 bytes from byte 1.
	 */
	public static Map<String, Object> getRawData1911(byte[] v) {
		List<Integer> list = new ArrayList<>();
		for (int i = 1; i + 1 < v.length; i += 2) {
			list.add(le(v, i, 2));
		}
		Map<String, Object> map = new HashMap<>();
		map.put("KRawData", list);
		return map;
	}

	/**
	 * 0x17, 10-byte records: id 1, BCD date 2..7, heart 8, breath 9.
	 */
	public static Map<String, Object> SyncHeartBreatheData(byte[] v) {
		return pageMap(page(v, 10, (o, m) -> {
			m.put("KDate", date(v, o + 2));
			m.put("heartValue", getValue(v[o + 8], 0) + "");
			m.put("KBreathValue", getValue(v[o + 9], 0) + "");
		}));
	}

	/**
	 * 0x15, 10-byte records: id 1, BCD date 2..7, turnovers 8..9.
	 */
	public static Map<String, Object> SyncTurnoverHistoryData(byte[] v) {
		return pageMap(page(v, 10, (o, m) -> {
			m.put("KDate", date(v, o + 2));
			m.put("KTurnover", le(v, o + 8, 2) + "");
		}));
	}

	/**
	 * 0x88: 1 when the charger is plugged in, 0 when unplugged.
	 */
	public static Map<String, Object> Notify_Plugged_1911(byte[] v) {
		Map<String, Object> map = new HashMap<>();
		map.put("KPlugged", getValue(v[1], 0) + "");
		return map;
	}

	/**
	 * Start of a 2025 file update (0x92, byte 1 = 1); the device answers 0x92 01 with 0 = send, 1 =
	 * up to date, 2 = firmware first. language records which kind of file it is for (lauege).
	 */
	public static byte[] checkUpdateFile(byte[] data, byte[] md5, int type, boolean language) {
		lauege = language;
		return updateFile(data, md5, type, 1);
	}

	/**
	 * End of a 2025 file update (0x92, byte 1 = 2); the device answers 0x92 02 with 1 = done, 0 =
	 * failed.
	 */
	public static byte[] endUpdateFile(byte[] data, byte[] md5, int type) {
		return updateFile(data, md5, type, 2);
	}

	/**
	 * 0x92, step, file type, file length 3..6, MD5 7..22, CRC16 of the file 23..24, CRC16 of bytes
	 * 0..24 in 25..26.
	 */
	private static byte[] updateFile(byte[] data, byte[] md5, int type, int step) {
		byte[] cmd = new byte[27];
		cmd[0] = DeviceConst.cmdCheck2025;
		cmd[1] = (byte) step;
		cmd[2] = (byte) type;
		System.arraycopy(SingleDealData.getByteArray(data.length), 0, cmd, 3, 4);
		System.arraycopy(md5, 0, cmd, 7, Math.min(md5.length, 16));
		int crc = SingleDealData.CalcCRC16(data, data.length);
		cmd[23] = (byte) crc;
		cmd[24] = (byte) (crc >> 8);
		crc = SingleDealData.CalcCRC16(cmd, 25);
		cmd[25] = (byte) crc;
		cmd[26] = (byte) (crc >> 8);
		return cmd;
	}
}
