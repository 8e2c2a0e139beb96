/*
 * Builds request frames with SingleDealData and checks their bytes, then feeds hand-built reply
 * frames to receiveUpdateValue and checks what reaches a recording DataListener. Heard keeps every
 * map and history page in arrival order, and the helpers frame, at, le and page compose replies
 * field by field, each returning the array it wrote so calls can be chained. The last test sends
 * requests through BleManager to Watch2051; replies come back as BleData events on RxBus, and the
 * Robolectric main looper is advanced by hand so the connection and the replies happen. A changed
 * default time zone is put back in a finally block because that setting is shared by the whole
 * JVM.
 */
package com.zallelin.blesdk.Util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.Clock;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.blesdk.model.GetData;
import com.zallelin.blesdk.model.Notifier;
import com.zallelin.blesdk.model.PersonalGoal;
import com.zallelin.blesdk.model.SetPersonalInfo;
import com.zallelin.blesdk.model.SetTime;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.model.publicmode.BleData;
import com.zalleren.jchealth_aijiu.utils.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import io.reactivex.disposables.Disposable;
import stubwatch.Watch2051;

/**
 * The watch protocol as the app uses it: request frames from SingleDealData, and replies turned by
 * receiveUpdateValue (through ResolveUtil) into the maps and pages MainUI, Bleutils and the setting
 * screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleDealDataTest {

    /** BCD 2024-03-05 07:08:09, as the watch writes dates. */
    private static final int[] DATE = {0x24, 0x03, 0x05, 0x07, 0x08, 0x09};
    /**
     * Text form of DATE; every reply carrying those six bytes must yield exactly this string under
     * its date key.
     */
    private static final String DATE_TEXT = "2024-03-05 07:08:09";

    /** What receiveUpdateValue hands to the app's listener. */
    private static final class Heard implements DataListener {
        final List<Map<String, Object>> maps = new ArrayList<>();
        final List<DeviceBean> pages = new ArrayList<>();
        /**
         * states records both callback kinds in arrival order; mapStates grows only with maps, so
         * index i of the two lists belongs to the same callback, as all() assumes.
         */
        final List<SendCmdState> states = new ArrayList<>(), mapStates = new ArrayList<>();

        @Override
        public void dataCallback(Map<String, Object> map, SendCmdState state) {
            maps.add(map);
            mapStates.add(state);
            states.add(state);
        }

        @Override
        public void dataCallback(DeviceBean bean, SendCmdState state) {
            pages.add(bean);
            states.add(state);
        }

        /**
         * Latest map; throws IndexOutOfBoundsException when none has arrived, which fails the
         * test.
         */
        Map<String, Object> map() {
            return maps.get(maps.size() - 1);
        }

        Map<String, String> row(int i) {
            return pages.get(pages.size() - 1).getDataList().get(i);
        }
    }

    /**
     * Frames are parsed one by one in the given order, so a run of pages followed by an end mark
     * is handled as a sequence.
     */
    private static Heard hear(byte[]... frames) {
        Heard heard = new Heard();
        for (byte[] frame : frames) SingleDealData.receiveUpdateValue(frame, heard);
        return heard;
    }

    /** n bytes (at least the given ones), the given ones first. */
    private static byte[] frame(int n, int... head) {
        // Unset bytes stay zero; for example frame(16, 0x13, 57) gives 0x13, 57 and fourteen
        // zeros.
        byte[] b = new byte[Math.max(n, head.length)];
        for (int i = 0; i < head.length; i++) b[i] = (byte) head[i];
        return b;
    }

    /** Writes the bytes from at on. */
    private static byte[] at(byte[] b, int at, int... v) {
        // Only the low eight bits of each value are kept, so 240 is stored as the byte -16;
        // writing past the end throws.
        for (int i = 0; i < v.length; i++) b[at + i] = (byte) v[i];
        return b;
    }

    /** Little-endian n bytes of value from at. */
    private static byte[] le(byte[] b, int at, int value, int n) {
        // Lowest byte first: 10000 with n = 2 is 0x2710 and gives 0x10 then 0x27.
        for (int i = 0; i < n; i++) b[at + i] = (byte) (value >> 8 * i);
        return b;
    }

    /** Records of one history page; the last page ends with (command, 0xFF). */
    private static byte[] page(boolean last, byte[]... records) {
        byte[] out = new byte[0];
        for (byte[] r : records) out = concat(out, r);
        // records[0] must exist when last is true, because its command byte repeats in the end
        // mark; page(true, day) ends with 0x51, 0xFF after the 26 record bytes.
        return last ? concat(out, new byte[]{records[0][0], (byte) 0xff}) : out;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static void assertSummed(byte[] frame) {
        int sum = 0;
        // Signed bytes are summed into an int and only the low eight bits must match byte 15; a
        // frame of 0x13 and zeros sums to 0x13.
        for (int i = 0; i < 15; i++) sum += frame[i];
        assertEquals(16, frame.length);
        assertEquals((byte) sum, frame[15]);
    }

    private static int bcd(int v) {
        // Packs the last two decimal digits one per nibble: 2024 gives 24, then 2 << 4 | 4 = 0x24.
        return v % 100 / 10 << 4 | v % 10;
    }

    @Test
    public void framesForTheMainCommands() {
        // The device time frame depends on the default time zone, so the test pins it and restores
        // the old zone afterwards.
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
            SetTime now = new SetTime();
            byte[] time = SingleDealData.setDeviceTime(now);
            // Bytes 1 to 6 are the BCD date and time of the same SetTime and bytes 8 and 9 the
            // zone; only 15 bytes are compared because byte 15 is the checksum checked next.
            assertArrayEquals(Arrays.copyOf(frame(10, 0x01, bcd(now.getYear()), bcd(now.getMonth()), bcd(now.getDay()),
                    bcd(now.getHour()), bcd(now.getMinute()), bcd(now.getSecond()), 0, 0xe0, 0x81), 15), Arrays.copyOf(time, 15));
            assertSummed(time);
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-05:30"));
            // Read little-endian, E0 81 is 0x81E0, that is 480 minutes (0x1E0) with the top bit
            // set for GMT+08:00, while GMT-05:30 gives 0x014A, 330 minutes with that bit clear.
            assertArrayEquals(new byte[]{0x4a, 0x01}, Arrays.copyOfRange(SingleDealData.setDeviceTime(now), 8, 10));
        } finally {
            TimeZone.setDefault(zone);
        }

        SetPersonalInfo info = new SetPersonalInfo();
        info.setSex(1);
        info.setAge(30);
        info.setHeight(175);
        info.setWeight(70);
        byte[] user = SingleDealData.sendData(SendCmdState.SET_PERSONAL_INFO, info);
        // Sex, age, height and weight follow the command byte as single bytes; 175 matches because
        // the bytes compare by their low eight bits.
        assertArrayEquals(frame(15, 0x02, 1, 30, 175, 70, 72), Arrays.copyOf(user, 15));
        assertSummed(user);

        PersonalGoal goal = new PersonalGoal();
        goal.setStepGoal(10000);
        // The step goal is little-endian: 10000 is 0x2710, sent as 0x10 0x27.
        assertArrayEquals(frame(15, 0x0b, 0x10, 0x27), Arrays.copyOf(SingleDealData.sendData(SendCmdState.SET_GOAL, goal), 15));

        // one alarm in its own 37-byte frame, the whole list as 39-byte records and the end mark
        Clock clock = new Clock();
        clock.setNumber(2);
        clock.setEnable(true);
        clock.setType(1);
        clock.setHour(7);
        clock.setMinute(30);
        clock.setWeek((byte) 0x1f);
        clock.setContent("Run");
        // Hour 7 and minute 30 appear as 0x07 and 0x30, the week mask 0x1F as given, then the
        // content length 3 and its bytes.
        assertArrayEquals(frame(37, 0x23, 2, 1, 0x07, 0x30, 0x1f, 3, 'R', 'u', 'n'), SingleDealData.sendData(SendCmdState.SET_ALARM, clock));
        byte[] list = SingleDealData.setClockData(Arrays.asList(clock, clock));
        // Two 39-byte records and a two-byte end mark make 2 × 39 + 2 = 80 bytes.
        assertEquals(80, list.length);
        // The second record starts at byte 39 and has two more bytes before the hour than the
        // single frame, with hour, minute, week mask and content in the same order.
        assertArrayEquals(frame(12, 0x23, 2, 2, 1, 1, 0x07, 0x30, 0x1f, 3, 'R', 'u', 'n'), Arrays.copyOfRange(list, 39, 51));
        assertArrayEquals(new byte[]{0x23, (byte) 0xff}, Arrays.copyOfRange(list, 78, 80));

        // notifier: type, info in a 60-byte slot from byte 3, title in a 60-byte slot from byte 64;
        // text too long is cut at a whole character (zeros after it), emoji (two chars each) included
        Notifier notifier = new Notifier();
        notifier.setType(3);
        notifier.setTitle("Tom");
        notifier.setInfo("hello");
        byte[] note = SingleDealData.sendData(SendCmdState.SET_NOTIFIER, notifier);
        // Command and type bytes, then a length byte and a 60-byte slot each for info and title: 2
        // + 61 + 61 = 124.
        assertEquals(124, note.length);
        assertArrayEquals(frame(8, 0x4d, 3, 5, 'h', 'e', 'l', 'l', 'o'), Arrays.copyOf(note, 8));
        // The title's length byte sits at 63, right after the info slot spanning bytes 3 to 62.
        assertArrayEquals(frame(4, 3, 'T', 'o', 'm'), Arrays.copyOfRange(note, 63, 67));
        String smile = "\uD83D\uDE00";
        notifier.setTitle(smile.repeat(16));
        // Each emoji is four UTF-8 bytes, so sixteen make 64 bytes and the info text 65; both are
        // over 60.
        notifier.setInfo("a" + smile.repeat(16));
        note = SingleDealData.sendData(SendCmdState.SET_NOTIFIER, notifier);
        // The length byte reads 60 for both fields even when fewer bytes are used.
        assertEquals(60, note[2]);
        // "a" plus fourteen emoji is 57 bytes and a fifteenth would make 61, so the slot ends in
        // zeros, which trim() removes.
        assertEquals("a" + smile.repeat(14), new String(note, 3, 60, StandardCharsets.UTF_8).trim());
        assertEquals(60, note[63]);
        // Fifteen emoji fill the 60-byte title slot exactly, so no trim is needed.
        assertEquals(smile.repeat(15), new String(note, 64, 60, StandardCharsets.UTF_8));

        ExerciseMode mode = new ExerciseMode();
        mode.setEnableStatus(1);
        mode.setExerciseMode(5);
        byte[] exercise = SingleDealData.sendData(SendCmdState.Set_EXERCISE_MODE, mode);
        assertArrayEquals(frame(15, 0x19, 1, 5), Arrays.copyOf(exercise, 15));
        assertSummed(exercise);

        // data requests: page mode in byte 1, then the BCD date to start after
        byte[] totals = SingleDealData.getTotalDataWithDate(0, "2024-03-05");
        // The date starts at byte 4 in BCD, 2024-03-05 giving 0x24 0x03 0x05, with bytes 2 and 3
        // zero.
        assertArrayEquals(frame(15, 0x51, 0, 0, 0, 0x24, 0x03, 0x05), Arrays.copyOf(totals, 15));
        assertSummed(totals);
        // Same layout with the time after the date, and mode 2 in byte 1.
        assertArrayEquals(frame(15, 0x52, 2, 0, 0, 0x24, 0x03, 0x05, 0x07, 0x08, 0x09),
                Arrays.copyOf(SingleDealData.getDetailDataWithDate(2, DATE_TEXT), 15));
        // With an empty date string the frame is just the command byte and zeros.
        assertArrayEquals(frame(15, 0x53), Arrays.copyOf(SingleDealData.getSleepDataWithDate(0, ""), 15));
        // Here the value 1 lands in byte 2 rather than byte 1, and the date and time start at byte
        // 3.
        assertArrayEquals(frame(15, 0x71, 0, 1, 0x24, 0x03, 0x05, 0x07, 0x08, 0x09),
                Arrays.copyOf(SingleDealData.getEcgHistoryData(1, DATE_TEXT), 15));
        // Requests without parameters are the command byte, zeros and a checksum equal to the
        // command byte, the only nonzero byte summed.
        assertArrayEquals(frame(16, 0x56, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x56),
                SingleDealData.sendData(SendCmdState.GET_HRV_DATA, new GetData()));
        assertArrayEquals(frame(16, 0x13, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x13),
                SingleDealData.sendData(SendCmdState.READ_DEVICE_BATTERY));
    }

    @Test
    public void repliesGiveTheValuesTheAppReads() {
        Heard heard = hear(frame(16, 0x13, 57));
        assertEquals(SendCmdState.READ_DEVICE_BATTERY, heard.states.get(0));
        assertEquals("57", heard.map().get("battery"));

        byte[] time = at(frame(16, 0x41), 1, DATE);
        // Byte 8 is 240, read unsigned as "240"; bytes 9 to 11 give "24.03.01" as two-digit groups
        // joined by dots, and byte 13 gives the zone "8".
        at(time, 8, 240, 0x24, 0x03, 0x01, 0, 8);
        Map<String, Object> device = hear(time).map();
        assertEquals(DATE_TEXT, device.get("deviceTime"));
        assertEquals("24.03.01", device.get("KGpsTime"));
        assertEquals("240", device.get("KPhoneDataLength"));
        assertEquals("8", device.get("KTimeZone"));
        assertEquals(DATE_TEXT, hear(at(frame(16, 0x01), 1, DATE)).map().get("deviceTime"));
        // Goal replies are little-endian too: 0x10 0x27 reads as 10000.
        assertEquals("10000", hear(frame(16, 0x4b, 0x10, 0x27)).map().get("stepGoal"));

        // real-time activity, read by MainUI as numbers; a frame of another length is dropped
        byte[] activity = le(le(le(frame(24, 0x09), 1, 12345, 4), 5, 876, 4), 9, 45678, 4);
        // Four-byte little-endian fields at 1, 5, 9, 13 and 17, a two-byte field at 22 and a
        // single byte at 21: distance 876 reads as 8.76, calories 45678 as 456.78 and temperature
        // 365 as 36.5.
        le(le(le(activity, 13, 95, 4), 17, 30, 4), 22, 365, 2)[21] = 72;
        // The 16-byte copy comes first and yields no map, so maps holds only the 24-byte frame's
        // result.
        heard = hear(Arrays.copyOf(activity, 16), activity);
        assertEquals(1, heard.maps.size());
        Map<String, Object> now = heard.map();
        assertEquals(SendCmdState.SET_STEP_MODEL, heard.states.get(0));
        assertEquals(12345, Integer.parseInt((String) now.get("totalSteps")));
        assertEquals(8.76f, Float.parseFloat((String) now.get("distance")), 0);
        assertEquals(456.78f, Float.parseFloat((String) now.get("calories")), 0);
        assertEquals("72", now.get("heartValue"));
        assertEquals("30", now.get("ExerciseTime"));
        assertEquals("36.5", now.get("KTemp"));

        // settings as SettingActivity and WatchFaceStyle2051Activity read them, write bits cleared
        Map<String, Object> settings = hear(at(frame(16, 0x04), 1, 0, 1, 1, 0, 1, 0, 0, 0, 60, 0, 3, 66, 1)).map();
        assertEquals("1", settings.get("hourState"));
        // Brightness 3 and face style 66 can only come from bytes 11 and 12, the only bytes
        // holding those values.
        assertEquals("3", settings.get("KBrightnessLevel"));
        assertEquals("66", settings.get("KWatchFaceStyle"));
        assertEquals("1", settings.get("KWatchDisplay"));
    }

    @Test
    public void historyPagesGiveTheRowsBleutilsSaves() {
        // step totals: a full page goes on, the page with the end mark finishes
        byte[] day = le(le(le(le(le(le(at(frame(26, 0x51, 0), 2, 0x24, 0x03, 0x05), 5, 8123, 4), 9, 3725, 4), 13, 602, 4), 17, 31050, 4), 21, 8000, 2), 23, 42, 2);
        // A 26-byte day record: BCD date at 2 to 4, four-byte steps, time, distance and calories
        // at 5, 9, 13 and 17, two-byte goal at 21 and exercise time at 23.
        Heard heard = hear(page(false, day, day), page(true, day), frame(2, 0x51, 0xff));
        // A page counts as finished only when it ends in the end mark, so the first page is not,
        // and the bare end mark finishes a page with no rows.
        assertEquals(Arrays.asList(false, true, true), Arrays.asList(heard.pages.get(0).isFinish(), heard.pages.get(1).isFinish(), heard.pages.get(2).isFinish()));
        assertEquals(Arrays.asList(2, 1, 0), Arrays.asList(heard.pages.get(0).getDataList().size(), heard.pages.get(1).getDataList().size(), heard.pages.get(2).getDataList().size()));
        assertEquals(SendCmdState.GET_STEP_DATA, heard.states.get(0));
        Map<String, String> total = heard.pages.get(1).getDataList().get(0);
        assertEquals("2024-03-05", total.get("historyDate"));
        assertEquals("8123", total.get("historySteps"));
        // The stored time text divided by 60 must give 62, as 3725 / 60 does in integer division.
        assertEquals(62, Integer.parseInt(total.get("historyTime")) / 60);
        // Distance 602 and calories 31050 become two-decimal text, 6.02 and 310.50.
        assertEquals("6.02", total.get("historyDistance"));
        assertEquals("310.50", total.get("historyCalories"));
        assertEquals("8000", total.get("historyGoal"));
        assertEquals("42", total.get("KHistoryExerciseTime"));

        // Detail record: date and time at 2 to 7, two-byte steps, calories and distance at 8, 10
        // and 12, then ten step bytes from 14.
        byte[] detail = le(le(le(at(frame(24, 0x52, 0), 2, DATE), 8, 300, 2), 10, 1234, 2), 12, 21, 2);
        at(detail, 14, 10, 20, 30, 40, 50, 60, 0, 0, 40, 50);
        Map<String, String> ten = hear(page(true, detail)).row(0);
        assertEquals(DATE_TEXT, ten.get("detailDate"));
        assertEquals("300", ten.get("detailSteps"));
        assertEquals("12.34", ten.get("detailCalories"));
        assertEquals("0.21", ten.get("detailDistance"));
        // The ten bytes are joined with single spaces, zeros included.
        assertEquals("10 20 30 40 50 60 0 0 40 50", ten.get("detailMinterStep"));

        // sleep: one stage a five minutes, as many as byte 9 counts
        Map<String, String> sleep = hear(page(true, at(at(frame(34, 0x53, 0), 2, DATE), 9, 4, 2, 1, 0, 1))).row(0);
        assertEquals(DATE_TEXT, sleep.get("sleepDate"));
        assertEquals("0", sleep.get("OneMinute"));
        // Byte 9 holds the count 4, so only the four stage bytes 2, 1, 0, 1 from byte 10 are read
        // and the zeros after them are not.
        assertEquals("2 1 0 1", sleep.get("sleepQuantity"));

        // Same pattern for heart rate: count 3 in byte 8, then 61, 62 and 63.
        Map<String, String> heart = hear(page(true, at(at(frame(24, 0x54, 0), 2, DATE), 8, 3, 61, 62, 63))).row(0);
        assertEquals(DATE_TEXT, heart.get("heartDate"));
        assertEquals("61 62 63", heart.get("heartData"));
        Map<String, String> once = hear(page(true, at(at(frame(10, 0x55, 0), 2, DATE), 8, 77))).row(0);
        assertEquals(DATE_TEXT, once.get("onceHeartDate"));
        assertEquals("77", once.get("onceHeartValue"));

        // Eight one-byte health values at 2 to 9 come before the date at 10 to 15, the reverse of
        // the other records.
        Map<String, String> hrv = hear(page(true, at(at(frame(16, 0x56, 0), 2, 40, 98, 75, 20, 120, 80, 55, 16), 10, DATE))).row(0);
        assertEquals(DATE_TEXT, hrv.get("hrvDate"));
        assertEquals(Arrays.asList("40", "98", "75", "20", "120", "80", "55", "16"), Arrays.asList(hrv.get("hrvValue"), hrv.get("hrvBloodValue"),
                hrv.get("hrvHeartValue"), hrv.get("hrvTired"), hrv.get("KHrvBloodHighPressure"), hrv.get("KHrvBloodLowPressure"),
                hrv.get("KHrvMoodValue"), hrv.get("KHrvBreathRate")));

        // SpO2 and temperature (0.01 °C) records; a 0x62 frame too short for anything is dropped
        Map<String, String> spo = hear(page(true, le(at(frame(14, 0x60, 0, 0), 3, DATE), 9, 97, 2))).row(0);
        // SpO2 and temperature records have one more zero byte, so the date starts at 3 and the
        // two-byte value at 9.
        assertEquals(DATE_TEXT, spo.get("KDate"));
        assertEquals("97", spo.get("KSpoValue"));
        // The lone 0x62 byte produces no callback, so states holds only the one from the page.
        heard = hear(new byte[]{0x62}, page(true, le(at(frame(14, 0x62, 0, 0), 3, DATE), 9, 3658, 2)));
        assertEquals(Arrays.asList(SendCmdState.GetTempData), heard.states);
        assertEquals(DATE_TEXT, heard.row(0).get("KDate"));
        // 3658 hundredths is 36.58 °C, and the parsed text must equal 36.6f, so it carries the
        // value rounded to one decimal.
        assertEquals(36.6f, Float.parseFloat(heard.row(0).get("KTemp")), 0);
    }

    @Test
    public void ecgAndAlarmReplies() {
        // one ECG record: header with the health values, sample packets, then the end of the day;
        // MainUI joins the packets' text and parses the header
        byte[] header = at(at(frame(16, 0x71, 0), 2, 40, 98, 75, 20, 120, 80, 55, 16), 10, DATE);
        // The header uses the HRV record layout; sample packets hold big-endian signed 16-bit
        // samples from byte 4: 0x012C is 300, 0xFF9C is -100 and 0x0005 is 5.
        Heard heard = hear(header, frame(8, 0x71, 1, 0, 0, 0x01, 0x2c, 0xff, 0x9c), frame(6, 0x71, 1, 1, 0, 0, 5), frame(2, 0x71, 0xff));
        assertEquals(SendCmdState.EcgHistoryData, heard.states.get(0));
        assertEquals(DATE_TEXT, heard.maps.get(0).get("hrvDate"));
        assertEquals("40", heard.maps.get(0).get("hrvValue"));
        assertEquals("75", heard.maps.get(0).get("hrvHeartValue"));
        assertEquals("55", heard.maps.get(0).get("KHrvMoodValue"));
        // The two packets' texts only have to join into "300, -100, 5", so where the separator
        // falls between them is left open.
        assertEquals("300, -100, 5", "" + heard.maps.get(1).get("KEcgDataString") + heard.maps.get(2).get("KEcgDataString"));
        // finish is "0" for the header and both packets and "1" only for the end-mark frame.
        assertEquals(Arrays.asList("0", "0", "0", "1"), Arrays.asList(heard.maps.get(0).get("finish"),
                heard.maps.get(1).get("finish"), heard.maps.get(2).get("finish"), heard.maps.get(3).get("finish")));
        byte[] result = header.clone();
        // The 0x9C reply takes the header's body with bytes 0 and 1 replaced and must yield the
        // same health values.
        at(result, 0, 0x9c, 3);
        heard = hear(frame(2, 0x9c, 1), result);
        // A short 0x9C frame reports its byte 1 as KEcgState.
        assertEquals("1", heard.maps.get(0).get("KEcgState"));
        assertEquals("75", heard.map().get("hrvHeartValue"));

        // the alarm list as the watch reads it back (its records in 0x57 replies), and the result
        Clock clock = new Clock();
        clock.setNumber(4);
        clock.setType(2);
        clock.setHour(21);
        clock.setMinute(5);
        // 0x41 sets bits 0 and 6 of the week mask.
        clock.setWeek((byte) 0x41);
        // A multi-byte UTF-8 character checks that content survives writing and reading back.
        clock.setContent("药");
        // One 39-byte record and the two-byte end mark, 41 bytes.
        byte[] records = SingleDealData.setClockData(Arrays.asList(clock));
        // Changing byte 0 and byte 39 to 0x57 makes the record and its end mark look like
        // alarm-list replies.
        records[0] = 0x57;
        records[39] = 0x57;
        heard = hear(records, frame(2, 0x23, 1));
        assertTrue(heard.pages.get(0).isFinish());
        Map<String, String> alarm = heard.row(0);
        // setEnable is never called here, and the row reports enable 0.
        assertEquals(Arrays.asList(21, 5, 4, 2, 0), Arrays.asList(Integer.valueOf(alarm.get("alarmHour")), Integer.valueOf(alarm.get("alarmMinter")),
                Integer.valueOf(alarm.get("alarmId")), Integer.valueOf(alarm.get("alarmType")), Integer.valueOf(alarm.get("KAlarmEnable"))));
        // The mask's bits are listed from bit 0 up: bits 0 and 6 of 0x41 are 1, the rest 0.
        assertEquals("1-0-0-0-0-0-1-0", alarm.get("alarmWeek"));
        assertEquals("药", alarm.get("alarmContent"));
        // The 0x23 result frame is sorted under SET_ALARM and reports its byte 1 as KAlarmResult.
        assertEquals(SendCmdState.SET_ALARM, heard.states.get(1));
        assertEquals("1", heard.map().get("KAlarmResult"));
    }

    /** Requests sent through the app's BLE link to the watch stand-in, its replies parsed. */
    @Test
    public void watchRepliesRoundTrip() {
        // The battery level set here must come back in the battery reply.
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:77", 5);
        watch.setBattery(63);
        Heard heard = new Heard();
        // Only BleData events with the data-available action are parsed, each payload going into
        // heard as it arrives.
        Disposable d = RxBus.getInstance().toObservable(BleData.class)
                .filter(b -> "com.zalleren.jchealth_aijiu.ACTION_DATA_AVAILABLE".equals(b.getAction()))
                .subscribe(b -> SingleDealData.receiveUpdateValue(b.getValue(), heard));
        // Runs work queued on the main looper before connecting.
        idle(100);
        BleManager.changeBluetoothDevice(watch.address);
        // Polls up to 50 times at 100 ms, giving the connection 5 seconds of looper time.
        for (int i = 0; i < 50 && !BleManager.isConnected(); i++) idle(100);
        assertTrue(BleManager.isConnected());

        PersonalGoal goal = new PersonalGoal();
        goal.setStepGoal(9000);
        SetTime now = new SetTime();
        // Each request gets 200 ms of looper time for its reply; GetGoal follows SetGoal so its
        // reply shows the value just written.
        for (byte[] request : new byte[][]{SingleDealData.GetBatteryLevel(), SingleDealData.setDeviceTime(now),
                SingleDealData.SetGoal(goal), SingleDealData.GetGoal(), SingleDealData.getTotalDataWithDate(0, ""),
                SingleDealData.getEcgHistoryData(0, "")}) {
            BleManager.getInstance().writeValue(request);
            idle(200);
        }
        // Disposing before the asserts keeps later bus events out of heard.
        d.dispose();

        assertEquals("63", find(heard, SendCmdState.READ_DEVICE_BATTERY).get("battery"));
        // The watch must echo the time setDeviceTime sent, shown with zero-padded fields.
        assertEquals(String.format("%d-%02d-%02d %02d:%02d:%02d", now.getYear(), now.getMonth(), now.getDay(), now.getHour(),
                now.getMinute(), now.getSecond()), find(heard, SendCmdState.SEND_DEVICE_Time).get("deviceTime"));
        assertEquals("9000", find(heard, SendCmdState.GET_GOAL).get("stepGoal"));
        // the day totals up to today, each with the goal just set
        assertTrue(heard.pages.get(heard.pages.size() - 1).isFinish());
        List<Map<String, String>> days = new ArrayList<>();
        for (DeviceBean bean : heard.pages) days.addAll(bean.getDataList());
        assertFalse(days.isEmpty());
        for (int i = 0; i < days.size(); i++) {
            // Rows are consecutive days ending today: with three rows, row 0 is two days ago, row
            // 1 yesterday and row 2 today.
            assertEquals(LocalDate.now().minusDays(days.size() - 1 - i).toString(), days.get(i).get("historyDate"));
            assertEquals("9000", days.get(i).get("historyGoal"));
        }
        // the newest ECG: a header, sample packets whose text joins into one list, the end
        StringBuilder ecg = new StringBuilder();
        List<Map<String, Object>> record = all(heard, SendCmdState.EcgHistoryData);
        for (Map<String, Object> map : record) {
            if (map.get("KEcgDataString") != null) ecg.append(map.get("KEcgDataString"));
        }
        // Fails with NumberFormatException unless the heart value is an integer.
        Integer.parseInt((String) record.get(0).get("hrvHeartValue"));
        assertEquals("1", record.get(record.size() - 1).get("finish"));
        String[] samples = ecg.toString().split(", ");
        // 30 × 250 = 7500 samples must arrive in all.
        assertEquals(30 * 250, samples.length);
        for (String s : samples) Integer.parseInt(s);
    }

    /**
     * Picks maps whose callback state matches, using the same index in maps and mapStates.
     */
    private static List<Map<String, Object>> all(Heard heard, SendCmdState state) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < heard.maps.size(); i++) {
            if (heard.mapStates.get(i) == state) list.add(heard.maps.get(i));
        }
        return list;
    }

    private static Map<String, Object> find(Heard heard, SendCmdState state) {
        // First match only; throws when no map of that state arrived.
        return all(heard, state).get(0);
    }

    private static void idle(long ms) {
        // Advances the main looper by ms of virtual time, running whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
