/*
 * Robolectric-run JUnit tests that fix the results of the static helpers in CoordinateUtil,
 * ZipUtils, ResolveData, Utils and DateUtils. Each test builds a small list or byte array, calls
 * the helper directly and compares the result with values traced by hand, so any change to a
 * filter, rounding or time window fails on a number. Robolectric supplies the app cache directory
 * for the zip test and a shadowed Bluetooth device for the name decoder. The click test depends on
 * its calls running in order, because Utils.isFastClick remembers the previous tap.
 */
package com.zalleren.jchealth_aijiu.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.amap.api.maps.model.LatLng;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth_aijiu.model.oximeter_1963.Sleepfordata;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthData;
import com.zalleren.jchealth_aijiu.model.publicmode.HeartData;
import com.zalleren.jchealth_aijiu.model.publicmode.SleepData;
import com.zalleren.jchealth_aijiu.model.publicmode.StepDetailData;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The rules the update, map, scan, chart and history jobs rest on, fed with rows shaped as the sync stores them.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void gpsPointsShiftToTheChinaGridOnlyInsideChina() {
        // Beijing: the national grid lies about 150 m north and 530 m east of the GPS point
        LatLng gcj = CoordinateUtil.transformFromWGSToGCJ(new LatLng(39.9087, 116.3975));
        // The 0.0003-degree tolerance is roughly 30 m, so the offsets are pinned only to that
        // precision.
        assertEquals(39.9087 + 0.0014, gcj.latitude, 0.0003);
        assertEquals(116.3975 + 0.0062, gcj.longitude, 0.0003);
        // the address screen keeps foreign positions as they are; the Google map converts only when forced
        assertTrue(CoordinateUtil.outOfChina(51.5, -0.12));
        assertFalse(CoordinateUtil.outOfChina(22.54, 114.05));
        // Outside China the input comes back unchanged, which is why the delta is zero.
        LatLng london = CoordinateUtil.transformFromWGSToGCJ(new LatLng(51.5, -0.12));
        assertEquals(51.5, london.latitude, 0);
        assertEquals(-0.12, london.longitude, 0);
        assertEquals(-0.12, CoordinateUtil.transformFromWGSToGCJGoogle(51.5, -0.12, false).longitude, 0);
        // Inside China the Google variant still shifts the point with false, here moving it east
        // of 114.05.
        assertTrue(CoordinateUtil.transformFromWGSToGCJGoogle(22.54, 114.05, false).longitude > 114.05);
    }

    @Test
    public void updatePackageUnzipsAndItsMd5TextMatchesTheFile() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        byte[] bin = "color565 picture data".getBytes(StandardCharsets.UTF_8);
        String md5 = DigestUtils.md5Hex(bin).toUpperCase();
        File zip = new File(dir, "res.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("pack/color565.bin"));
            out.write(bin);
            out.putNextEntry(new ZipEntry("pack/md5.txt"));
            out.write((md5 + "\n").getBytes(StandardCharsets.UTF_8));
        }
        // The target ends in "/" because entry paths are appended straight to it, and upZipFile
        // recreates pack/ under it.
        String target = new File(dir, "update").getPath() + "/";
        ZipUtils.upZipFile(zip.getPath(), target);
        assertArrayEquals(bin, ZipUtils.readFile(new File(target + "pack/color565.bin")));
        String text = new String(ZipUtils.readFile(new File(target + "pack/md5.txt")), StandardCharsets.UTF_8).trim();
        // getMd5Byte turns the 32 hex characters back into the 16 raw digest bytes. The trim
        // removes the newline first.
        assertArrayEquals(DigestUtils.md5(bin), ZipUtils.getMd5Byte(text));
        // A missing file gives null, not an exception.
        assertNull(ZipUtils.readFile(new File(target + "missing.bin")));
    }

    @Test
    public void frameCrcAndAdvertisedName() {
        byte[] check = "123456789".getBytes(StandardCharsets.US_ASCII);
        // "123456789" is the standard CRC check string, and 0x4B37 is its CRC-16/MODBUS check
        // value, so this fixes the polynomial, initial value and bit order.
        assertEquals(0x4B37, ResolveData.CalcCRC16(check, check.length));
        // the OTA frames checksum only their head: the bytes after n are left out
        byte[] frame = Arrays.copyOf(check, 11);
        // The zero padding after byte 9 must not change the CRC, so only the first n bytes are
        // read.
        assertEquals(0x4B37, ResolveData.CalcCRC16(frame, 9));
        // byte2Hex writes two lowercase digits per byte and treats -1 as ff, not as a sign.
        assertEquals("0aff", ResolveData.byte2Hex(new byte[]{10, -1}));

        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01");
        shadowOf(device).setName("cached");
        byte[] record = new byte[31];
        // Each AD structure is a length followed by a type: flags (0x01), a 16-bit service list
        // (0x03), then 0x09, the complete local name, whose length 7 covers the type byte and six
        // characters. The zero bytes that follow end the parse.
        byte[] ad = {2, 0x01, 0x06, 3, 0x03, 0x0d, 0x18, 7, 0x09, 'W', '2', '0', '5', '1', 'A'};
        System.arraycopy(ad, 0, record, 0, ad.length);
        assertEquals("W2051A", ResolveData.decodeDeviceName(device, record));
        // Index 8 is the name's type byte. 0x08, the shortened local name, is decoded the same
        // way.
        record[8] = 0x08;
        assertEquals("W2051A", ResolveData.decodeDeviceName(device, record));
        // When the record is cut before the name structure, the decoder falls back to the device's
        // cached name.
        assertEquals("cached", ResolveData.decodeDeviceName(device, Arrays.copyOf(ad, 7)));
    }

    private static HeartData heart(String time, int value) {
        // Both time fields hold the same string, so either one the day filter reads gives the
        // reading time.
        return new HeartData("7", "A", time, time, value, 0, 0);
    }

    private static HealthData health(String time, int hrv, int pressure) {
        return new HealthData("7", "A", time, 0, hrv, pressure, 70, 98, 120, 80, 1, 16, 0, null);
    }

    private static DataChartInfo pressure(double high, double low) {
        DataChartInfo d = new DataChartInfo();
        d.setMax(high);
        d.setMin(low);
        return d;
    }

    @Test
    public void dayStatisticsSkipEmptyReadingsAndOtherDays() {
        List<HeartData> hearts = Arrays.asList(heart("2024-03-01 08:05:00", 60), heart("2024-03-01 08:40:00", 0),
                heart("2024-03-01 08:50:00", 70), heart("2024-03-01 21:00:00", 95), heart("2024-03-02 08:00:00", 150));
        // The 2024-03-01 readings are 60, 0, 70 and 95, and 150 belongs to the next day. The
        // maximum is 95; the minimum skips the zero and is 60.
        assertEquals(95, Utils.GetHeartdatavalue(hearts, "2024-03-01", 0, false));
        assertEquals(60, Utils.GetHeartdatavalue(hearts, "2024-03-01", 1, false));
        // Day mode averages the three non-zero readings: (60+70+95)/3 = 75.
        assertEquals(75, Utils.GetAvgHeart(hearts, "2024-03-01", 1));
        // Hour mode keeps 08:05 and 08:50 and drops the zero at 08:40: (60+70)/2 = 65.
        assertEquals(65, Utils.GetAvgHeart(hearts, "2024-03-01 08:00:00", 0));
        // An hour with no readings gives 0 instead of dividing by zero.
        assertEquals(0, Utils.GetAvgHeart(hearts, "2024-03-01 09:00:00", 0));

        // HRV and stress cards: 0 gives the highest reading, 1 the lowest non-empty one
        List<HealthData> hrv = Arrays.asList(health("2024-03-01 08:00:00", 40, 30), health("2024-03-01 09:00:00", 0, 0),
                health("2024-03-01 10:00:00", 70, 55));
        assertEquals(70, Utils.GetHealthData(hrv, 0).getHrv());
        assertEquals(40, Utils.GetHealthData(hrv, 1).getHrv());
        assertEquals(55, Utils.GetHealthDatayali(hrv, 0).getPressure());
        assertEquals(30, Utils.GetHealthDatayali(hrv, 1).getPressure());
        // The zero row is skipped: (40+70)/2 = 55.
        assertEquals(55, Utils.GetAvghrv(hrv));
        // An empty list still yields a row, with hrv 0, so callers need no null check.
        assertEquals(0, Utils.GetHealthData(new ArrayList<>(), 0).getHrv());

        // blood pressure: lowest/highest point and the pie's shares, judged as the day screen judges one reading
        List<DataChartInfo> bp = Arrays.asList(pressure(120, 80), pressure(140, 70), pressure(130, 50), pressure(150, 50),
                pressure(60, 80), pressure(0, 0));
        // The (0,0) row is skipped; otherwise the lowest maximum would be 0 instead of 60.
        assertEquals(60, Utils.GetWeekMonthtemp(bp, 0).getMax(), 0);
        assertEquals(150, Utils.GetWeekMonthtemp(bp, 1).getMax(), 0);
        // Five non-empty readings count 20 percent each. The four shares add up to 100, so the
        // empty row is also left out of the denominator.
        assertEquals(20, Utils.DataChartInfocout(bp, 0));
        assertEquals(20, Utils.DataChartInfocout(bp, 1));
        assertEquals(20, Utils.DataChartInfocout(bp, 2));
        assertEquals(40, Utils.DataChartInfocout(bp, 3));
    }

    @Test
    public void stepBarsSumEachHourAndDay() {
        List<StepDetailData> steps = Arrays.asList(new StepDetailData("7", "A", "2024-03-01 07:10:00", "", "300", "0.2", "12"),
                new StepDetailData("7", "A", "2024-03-01 07:50:00", "", "200", "0.1", "8"),
                new StepDetailData("7", "A", "2024-03-01 18:00:00", "", "1000", "0.7", "40"),
                new StepDetailData("7", "A", "2024-03-02 07:10:00", "", "999", "0.9", "9"));
        // 300 + 200 steps come from 07:10 and 07:50. Index 1 sums the second value column instead:
        // 0.2 + 0.1.
        assertEquals(500, Utils.GetAvgStepData(steps, "2024-03-01 07:00:00", 0, 0), 0);
        assertEquals(0.3, Utils.GetAvgStepData(steps, "2024-03-01 07:00:00", 0, 1), 1e-9);
        assertEquals(0, Utils.GetAvgStepData(steps, "2024-03-01 08:00:00", 0, 0), 0);
        // Day mode over the third value column gives 12 + 8 + 40 = 60, leaving out the 2024-03-02
        // row.
        assertEquals(60, Utils.GetAvgStepData(steps, "2024-03-01", 1, 2), 1e-9);
        // thisdayAllSteps applies no date filter: 300 + 200 + 1000 + 999 = 2499.
        assertEquals(2499, Utils.thisdayAllSteps(steps));
    }

    /** Rows as Bleutils.saveSleepData stores them: one state per record, five (or one) minutes apart. */
    private static void night(List<SleepData> rows, String start, String states, boolean oneMinute) {
        // Each state gets its own record time, i times five (or one) minutes after start.
        long t = DateUtils.getDefaultLongMi(start);
        String[] s = states.split(" ");
        for (int i = 0; i < s.length; i++)
            rows.add(new SleepData("7", "A", DateUtils.getFormatTimeString(t + i * (oneMinute ? 1 : 5) * 60000L), s[i], oneMinute));
    }

    @Test
    public void sleepNightSegmentsLikeTheDayScreen() {
        List<SleepData> rows = new ArrayList<>();
        night(rows, "2024-03-01 23:00:00", "1 1 0 0 3 2 1", false);
        // the watch skipped 20 minutes: the day screen carries the last state across gaps up to 30 minutes
        night(rows, "2024-03-01 23:55:00", "0 0 1 1 0 0 1 3", false);
        night(rows, "2024-03-02 09:00:00", "1 1 1 1", false);
        // The 2024-03-01 query also picks up the 09:00 rows of the next morning, and they form the
        // second group.
        List<List<Sleepfordata>> groups = Utils.ALLdataLingxing(Utils.Getdata(rows, "2024-03-01"));
        assertEquals(2, groups.size());
        assertEquals("23:00", groups.get(0).get(0).getBegintime());
        // The last record, at 00:30, covers five minutes, so the segment ends at 00:35.
        assertEquals("00:35", groups.get(0).get(groups.get(0).size() - 1).getEndtime());
        // Only the 23:25 record has state 2, and one five-minute record counts as 5.
        assertEquals(5, Utils.GetSleepCountbyType(Arrays.asList(groups), 2));
        // the short morning nap shows as one scattered-sleep segment
        assertEquals(Arrays.asList(4, 20), Arrays.asList(groups.get(1).get(0).getIndex(), groups.get(1).get(0).getCount()));
        // 23:00 to 00:35 is 95 minutes, plus the 20-minute morning group.
        assertEquals(115, Utils.GetSleepCount(groups));
        assertTrue(Utils.AllDifferenceOfTwoHours(groups, 120));
        // Resetting with 120 drops the 20-minute morning group and leaves the 95-minute night.
        assertEquals(95, Utils.GetSleepCount(Utils.ResetSleepfordata(groups, 120)));

        List<SleepData> minutes = new ArrayList<>();
        night(minutes, "2024-03-01 22:00:00", "1 1 0 0 0", true);
        List<List<Sleepfordata>> nap = Utils.ALLdataLingxing(Utils.Getdata(minutes, "2024-03-01"));
        // One-minute rows count one minute each, so five rows give 5.
        assertEquals(5, Utils.GetSleepCount(nap));
        assertTrue(Utils.isAllLingXing(nap));
    }

    @Test
    public void secondTapOnTheSameViewWithinASecondIsIgnored() throws InterruptedException {
        // The first tap on id 1 passes, an immediate repeat on id 1 is flagged, and a tap on a
        // different id passes.
        assertFalse(Utils.isFastClick(1));
        assertTrue(Utils.isFastClick(1));
        assertFalse(Utils.isFastClick(2));
        // After more than a second, the next tap on id 2 passes again.
        Thread.sleep(1100);
        assertFalse(Utils.isFastClick(2));
    }
}
