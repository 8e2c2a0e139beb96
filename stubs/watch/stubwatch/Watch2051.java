// Stand-in for the 2051 BLE watch (a device): it lets the app's own BLE code (ble.BleManager, ble.BleService)
// run unchanged under Robolectric. It advertises its address and name to every LE scan registered with
// ShadowBluetoothAdapter, accepts the GATT link ShadowBluetoothDevice opens (service fff0: write fff6, notify
// fff7 with its 2902 descriptor), hears each frame the app writes to fff6 and answers on fff7 in the layouts
// com.zallelin.blesdk.Util.ResolveUtil (and the screens' own handlers) read, from its own state and a small
// history generated from a seed.
// Test source only: nothing under src/main refers to it. It keeps advertising every second on the main looper,
// so tests advance the clock (idle, idleFor) rather than run the looper to the end of its tasks.
package stubwatch;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.zxing.client.android.CaptureActivity2;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;

public final class Watch2051 {
    private static final UUID SERVICE = uuid("fff0"), WRITE = uuid("fff6"), NOTIFY = uuid("fff7"), CCC = uuid("2902");
    /** Longest notification; reported as the packet length in the 0x41 reply. */
    private static final int MTU = 240;
    /** Pages sent for one history request; the app asks on (mode 2) after its 50th unfinished page. */
    private static final int PAGES = 50;
    private static final int ECG_HZ = 250, ECG_SECONDS = 30, DAYS = 7;
    private static final byte[] VERSION = {1, 2, 0, 5};
    private static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR;

    public final String address;
    private String name;
    private final Random random;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final BluetoothDevice device;
    private final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    /** fff6: whatever the app puts in it is a frame on its way to the watch. */
    private final BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(WRITE,
            BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
            BluetoothGattCharacteristic.PERMISSION_WRITE) {
        @Override
        public boolean setValue(byte[] value) {
            if (value != null && linkUp()) {
                byte[] frame = value.clone();
                // sent over the air while the link is up; heard once the write is done (even if the app then drops the link)
                handler.post(() -> receive(frame));
            }
            return super.setValue(value);
        }
    };
    private final BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(NOTIFY,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
    private final BluetoothGattDescriptor ccc = new BluetoothGattDescriptor(CCC,
            BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
    private BluetoothGatt gatt;
    private final List<byte[]> received = new ArrayList<>();

    // ---- state
    private int battery;
    private long clockBase = System.currentTimeMillis(), clockSetAt = SystemClock.elapsedRealtime();
    private int zoneMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60_000;
    private int goal = 8000;
    /** skin temperature in 0.01 °C, reported live (0x1C) */
    private int temperature = 3650;
    /** sex, age, height, weight, step length (cm), as 0x02 sets them */
    private final int[] user = new int[5];
    private final byte[] deviceId = new byte[6];
    /** bytes 1..14 of the 0x03 setters without their write bit */
    private final byte[] settings = new byte[16];
    private final byte[] autoHeart = new byte[16], sedentary = new byte[16];
    /** 39-byte 0x57 records */
    private final List<byte[]> alarms = new ArrayList<>();
    private boolean bound, realtime, doNotDisturb;
    /** day start -> steps, active minutes, exercise minutes */
    private final TreeMap<Long, int[]> days = new TreeMap<>();
    private final Map<Integer, List<Rec>> history = new HashMap<>();
    private final List<Ecg> ecgs = new ArrayList<>();
    private Queue<byte[]> pending = new ArrayDeque<>();
    private int pagingCmd;
    // exercise under way (0x19)
    private boolean exercising, paused;
    private int exMode, exSeconds, exSteps, exHeart;
    private long exStart;
    // ECG measurement under way (0x99)
    private short[] ecgLive;
    private int ecgAt, ecgHeart;
    // 1791 stick measurement under way (0x16), heart reports on (0x11)
    private short[] stickWave;
    private int stickAt, stickHeart;
    private boolean stickReports;
    // 2025 file update (0x92 / 0x93)
    private final Map<Integer, byte[]> files = new HashMap<>();
    private byte[] update;
    private final ByteArrayOutputStream upFile = new ByteArrayOutputStream();
    private final Gathering upBlock = new Gathering();
    // resource repair (0x90 / 0x91): the blocks held, by index
    private final TreeMap<Integer, byte[]> repair = new TreeMap<>();
    private final Gathering repairBlock = new Gathering();
    // 1963 picture dial (0x96 / 0x97)
    private byte[] dialStart, dialShown;
    private final ByteArrayOutputStream dialImage = new ByteArrayOutputStream();
    private final Gathering dialPackage = new Gathering();

    private record Rec(long time, byte[] bytes) { }

    private record Ecg(byte[] header, short[] samples) { }

    /**
     * Puts a watch named "J2051B " + the last four characters of its address in range (the app's scan filter
     * for a 2051 is "j2051b"), and shows its address as the QR code the scanner stand-in reads.
     */
    public static Watch2051 install(String address, long seed) {
        String mac = address.toUpperCase(Locale.ROOT);
        return install(mac, "J2051B " + mac.replace(":", "").substring(8), seed);
    }

    public static Watch2051 install(String address, String name, long seed) {
        Watch2051 watch = new Watch2051(address.toUpperCase(Locale.ROOT), name, seed);
        // the code holds the bare hex digits; the binding screen puts the colons back
        CaptureActivity2.placedCode = watch.address.replace(":", "");
        return watch;
    }

    private Watch2051(String address, String name, long seed) {
        this.address = address;
        this.name = name;
        random = new Random(seed);
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        tx.addDescriptor(ccc);
        service.addCharacteristic(rx);
        service.addCharacteristic(tx);
        battery = 40 + random.nextInt(60);
        user[0] = random.nextInt(2);
        user[1] = 20 + random.nextInt(45);
        user[2] = 150 + random.nextInt(40);
        user[3] = 50 + random.nextInt(45);
        user[4] = user[2] * 415 / 1000;
        for (int i = 0; i < 6; i++) deviceId[i] = (byte) ('0' + random.nextInt(10));
        // km, 24 h (1 is 12 h), raise to wake, °C, step screen, ANCS off, base heart 60, brightness 11 (5..15), a face, display on
        fill(settings, 0, 0, 0, 1, 0, 1, 0, 0, 0, 60, 0, 11, random.nextInt(12), 1);
        // all day, every day, every 30 or 60 minutes
        fill(autoHeart, 0, 2, 0, 0, 0x23, 0x59, 0xff, random.nextBoolean() ? 30 : 60);
        // 09:00..18:00 on weekdays, each hour, under 100 steps
        fill(sedentary, 0, 0x09, 0, 0x18, 0, 0x1f, 60, 100);
        byte[] alarm = new byte[39];
        fill(alarm, 0x57, 1, 0, 1, 0, bcd(6 + random.nextInt(3)), bcd(15 * random.nextInt(4)), 0x1f, 1);
        alarms.add(alarm);
        generate();
        handler.post(this::advertise);
    }

    // ------------------------------------------------------------------ public API for tests

    /** Every frame the watch has heard from the app, oldest first. */
    public List<byte[]> received() {
        return new ArrayList<>(received);
    }

    public void setBattery(int percent) {
        battery = percent;
    }

    public void setTemperature(int centiCelsius) {
        temperature = centiCelsius;
    }

    public boolean isBound() {
        return bound;
    }

    /** Sends a frame of the watch's own accord (dropped while the app has no notifications on). */
    public void notifyApp(byte[] frame) {
        send(frame.clone());
    }

    /** A key press on the watch (0x16): 1 find phone (arg 1 start / 0 cancel), 2 shutter, 3 call, 4 music. */
    public void pressKey(int function, int arg) {
        byte[] key = frame(0x16, 16);
        key[1] = (byte) function;
        key[2] = (byte) arg;
        send(key);
    }

    /** The link drops (the watch went out of range and came back); it keeps advertising. */
    public void dropLink() {
        if (linkUp()) shadowOf(gatt).notifyDisconnection(address);
    }

    /** The user unbinds on the watch itself (0xB0 0x80). */
    public void unbindOnWatch() {
        bound = false;
        send(bytes(0xb0, 0x80));
    }

    /** The RGB565 picture the watch shows on its custom dial (null until one came whole). */
    public byte[] dialPicture() {
        return dialShown == null ? null : dialShown.clone();
    }

    // ------------------------------------------------------------------ radio

    private void advertise() {
        if (!linkUp()) {
            byte[] n = name.getBytes(StandardCharsets.UTF_8);
            byte[] record = new byte[5 + n.length]; // flags, then the complete local name
            fill(record, 2, 0x01, 0x06, n.length + 1, 0x09);
            System.arraycopy(n, 0, record, 5, n.length);
            for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
                callback.onLeScan(device, -50 - random.nextInt(20), record);
            }
        }
        handler.postDelayed(this::advertise, 1000);
    }

    private void accept(BluetoothGatt g) {
        gatt = g;
        ccc.setValue(null);
        ShadowBluetoothGatt shadow = shadowOf(g);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(tx);
        // connectGatt returns first; the link comes up a moment later
        handler.post(() -> {
            if (g == gatt && !shadowOf(g).isClosed()) shadowOf(g).notifyConnection(address);
        });
    }

    private boolean linkUp() {
        return gatt != null && shadowOf(gatt).isConnected() && !shadowOf(gatt).isClosed();
    }

    private void send(byte[] frame) {
        if (!linkUp() || !Arrays.equals(ccc.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) return;
        tx.setValue(frame);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, tx, frame.clone());
    }

    // ------------------------------------------------------------------ commands

    private void receive(byte[] f) {
        if (f.length == 0) return;
        received.add(f);
        int cmd = f[0] & 0xff;
        // 16-byte requests end with the sum of the bytes before; a garbled one is dropped
        if (f.length == 16 && cmd != 0x91 && cmd != 0x93 && cmd != 0x96 && cmd != 0x97 && f[15] != sum(f, 15)) return;
        switch (cmd) {
            case 0x01 -> { // time: BCD 1..6, time zone minutes 8..9 (bit 15 east)
                long set = parse(f, 1, 6);
                if (set == 0) break;
                clockBase = set;
                clockSetAt = SystemClock.elapsedRealtime();
                int zone = (f[8] & 0xff) | (f[9] & 0x7f) << 8;
                zoneMinutes = (f[9] & 0x80) != 0 ? zone : -zone;
                byte[] time = frame(0x01, 16);
                date(time, 1, now(), 6);
                send(time);
            }
            case 0x02 -> {
                for (int i = 0; i < 5; i++) user[i] = f[i + 1] & 0xff;
            }
            case 0x03 -> { // bytes with the write bit set change that setting
                for (int i = 1; i < 15; i++) if ((f[i] & 0x80) != 0) settings[i] = (byte) (f[i] & 0x7f);
            }
            case 0x04 -> send(reply(0x04, settings));
            case 0x05 -> System.arraycopy(f, 1, deviceId, 0, 6);
            case 0x09 -> {
                realtime = f[1] != 0;
                if (realtime) send(activity());
            }
            case 0x0b -> goal = le(f, 1, 4);
            case 0x12 -> { // factory reset
                history.clear();
                ecgs.clear();
                days.clear();
                alarms.clear();
                bound = false;
            }
            case 0x13 -> send(bytes(0x13, battery));
            case 0x19 -> {
                exercise(f[1], f[2] & 0xff);
                send(bytes(0x19, f[1]));
            }
            case 0x22 -> {
                byte[] mac = frame(0x22, 7);
                String[] parts = address.split(":");
                for (int i = 0; i < 6; i++) mac[i + 1] = (byte) Integer.parseInt(parts[i], 16);
                send(mac);
            }
            case 0x23 -> setAlarms(f);
            case 0x25 -> System.arraycopy(f, 1, sedentary, 1, 8);
            case 0x26 -> send(reply(0x26, sedentary));
            case 0x27 -> send(new byte[]{0x27, VERSION[0], VERSION[1], VERSION[2], VERSION[3]});
            case 0x2a -> System.arraycopy(f, 1, autoHeart, 1, 8);
            case 0x2b -> send(reply(0x2b, autoHeart));
            case 0x3d -> {
                StringBuilder sb = new StringBuilder();
                for (int i = 1; i < 15 && f[i] != 0; i++) sb.append((char) (f[i] & 0xff));
                name = sb.toString();
                shadowOf(device).setName(name);
            }
            case 0x3e -> {
                byte[] n = frame(0x3e, 16), text = name.getBytes(StandardCharsets.ISO_8859_1);
                System.arraycopy(text, 0, n, 1, Math.min(14, text.length));
                send(n);
            }
            case 0x41 -> { // time 1..6, packet length 8, GPS data date 9..11, time zone hours 13
                byte[] t = frame(0x41, 16);
                date(t, 1, now(), 6);
                t[8] = (byte) MTU;
                date(t, 9, clockBase, 3);
                t[13] = (byte) (zoneMinutes / 60);
                send(t);
            }
            case 0x42 -> {
                byte[] u = frame(0x42, 16);
                for (int i = 0; i < 5; i++) u[i + 1] = (byte) user[i];
                System.arraycopy(deviceId, 0, u, 6, 6);
                send(u);
            }
            case 0x4b -> {
                byte[] g = frame(0x4b, 16);
                put(g, 1, goal, 4);
                send(g);
            }
            case 0x57 -> {
                if (f[1] == (byte) 0x99) alarms.clear();
                else pages(cmd, f);
            }
            case 0x51, 0x52, 0x53, 0x54, 0x55, 0x56, 0x5c, 0x60, 0x62, 0x65 -> pages(cmd, f);
            case 0x5a, 0x5d -> send(bytes(cmd, 0xff)); // no GPS track and no body-fat scale on this watch
            case 0x71 -> ecgHistory(f[2] & 0xff);
            case 0x1c -> { // live temperature on: a 0x1D reading, 0.01 °C big-endian in 1..4
                byte[] t = frame(0x1d, 16);
                for (int i = 0; i < 4; i++) t[1 + i] = (byte) (temperature >> (24 - 8 * i));
                if (f[1] != 0) send(t);
            }
            case 0x50 -> { // do not disturb: 1 on, 0 off, 2 read; the state is the answer
                if (f[1] != 2) doNotDisturb = f[1] != 0;
                send(bytes(0x50, doNotDisturb ? 1 : 0));
            }
            case 0x90 -> repairEnd(f);
            case 0x91 -> repairData(f);
            case 0x92 -> updateFile(f);
            case 0x93 -> updateBlock(f);
            case 0x96 -> dial(f);
            case 0x97 -> dialData(f);
            case 0x98 -> ecgLive = null;
            case 0x99 -> startEcg();
            case 0x11 -> stickReports = f[1] != 0;
            case 0x16 -> stick(f[1] != 0);
            case 0xb0 -> { // 0x81 bind (the watch confirms at once), 0x80 unbind, 0x82 start
                if (f[1] == (byte) 0x81) {
                    bound = true;
                    send(bytes(0xb0, 0x81));
                } else if (f[1] == (byte) 0x80) {
                    bound = false;
                }
            }
            default -> { // notifications, camera, screen, GPS and heart modes change nothing the watch reports
            }
        }
    }

    private static byte[] reply(int cmd, byte[] state) {
        byte[] r = state.clone();
        r[0] = (byte) cmd;
        return r;
    }

    /** 0x09: steps, distance, kcal, active minutes, exercise minutes, heart, temperature (0.1 °C). */
    private byte[] activity() {
        int[] today = days.getOrDefault(dayStart(now()), new int[3]);
        int steps = today[0] + exSteps;
        byte[] a = frame(0x09, 24);
        put(a, 1, steps, 4);
        put(a, 5, dist(steps), 4);
        put(a, 9, kcal(steps), 4);
        put(a, 13, today[1], 4);
        put(a, 17, today[2] + exSeconds / 60, 4);
        a[21] = (byte) (exercising ? exHeart : 66 + random.nextInt(14));
        put(a, 22, 362 + random.nextInt(8), 2);
        return a;
    }

    /** 0x23: the whole list (39-byte records then 0x23 0xFF) or one alarm in a 37-byte frame. */
    private void setAlarms(byte[] f) {
        if (f.length == 37) { // number 1, type 2, BCD hour 3 and minute 4, week 5, content length 6, content 7..36
            byte[] a = frame(0x57, 39);
            a[2] = f[1];
            a[3] = 1;
            System.arraycopy(f, 2, a, 4, 5);
            System.arraycopy(f, 7, a, 9, 30);
            alarms.removeIf(o -> o[2] == f[1]);
            alarms.add(a);
        } else if ((f.length - 2) % 39 == 0) {
            alarms.clear();
            for (int o = 0; o + 39 <= f.length; o += 39) {
                byte[] a = Arrays.copyOfRange(f, o, o + 39);
                a[0] = 0x57;
                alarms.add(a);
            }
        } else {
            return;
        }
        for (byte[] a : alarms) a[1] = (byte) alarms.size();
        send(bytes(0x23, 1));
    }

    /**
     * History pages: whole records, as many as fit in one notification; the last page ends with (cmd, 0xFF).
     * Mode 2 in byte 1 goes on where the last page stopped; any other mode starts over from the date in bytes
     * 4..9 (4..6 for day totals), sending only records after it.
     */
    private void pages(int cmd, byte[] f) {
        if (f[1] != 2 || pagingCmd != cmd) {
            long since = cmd == 0x56 || cmd == 0x57 ? -1 : parse(f, 4, cmd == 0x51 ? 3 : 6);
            pending = new ArrayDeque<>();
            for (Rec r : records(cmd)) {
                if (cmd == 0x51 ? r.time() >= since : r.time() > since) pending.add(r.bytes());
            }
            pagingCmd = cmd;
        }
        int size = pending.isEmpty() ? MTU : pending.peek().length;
        for (int p = 0; p < PAGES; p++) {
            int count = Math.min((MTU - 2) / size, pending.size());
            boolean end = count == pending.size();
            byte[] page = new byte[count * size + (end ? 2 : 0)];
            for (int i = 0; i < count; i++) System.arraycopy(pending.poll(), 0, page, i * size, size);
            if (end) {
                page[page.length - 2] = (byte) cmd;
                page[page.length - 1] = (byte) 0xff;
            }
            send(page);
            if (end) return;
        }
    }

    private List<Rec> records(int cmd) {
        List<Rec> list = new ArrayList<>();
        if (cmd == 0x57) {
            for (byte[] a : alarms) list.add(new Rec(0, a));
        } else if (cmd == 0x51) { // id 1, date 2..4, steps, seconds, distance, kcal, goal, exercise minutes
            for (Map.Entry<Long, int[]> e : days.entrySet()) {
                int[] v = e.getValue();
                byte[] r = frame(0x51, 26);
                r[1] = (byte) list.size();
                date(r, 2, e.getKey(), 3);
                put(r, 5, v[0], 4);
                put(r, 9, v[1] * 60, 4);
                put(r, 13, dist(v[0]), 4);
                put(r, 17, kcal(v[0]), 4);
                put(r, 21, goal, 2);
                put(r, 23, v[2], 2);
                list.add(new Rec(e.getKey(), r));
            }
        } else {
            list.addAll(history.getOrDefault(cmd, Collections.emptyList()));
        }
        return list;
    }

    /** 0x71: the index-th newest ECG as a header, data frames of 100 samples and the end frame. */
    private void ecgHistory(int index) {
        if (index < ecgs.size()) {
            Ecg ecg = ecgs.get(ecgs.size() - 1 - index);
            send(ecg.header().clone());
            for (int at = 0, packet = 0; at < ecg.samples().length; at += 100, packet++) {
                int n = Math.min(100, ecg.samples().length - at);
                byte[] d = frame(0x71, 4 + 2 * n);
                d[1] = 1;
                put(d, 2, packet, 2);
                for (int i = 0; i < n; i++) {
                    d[4 + 2 * i] = (byte) (ecg.samples()[at + i] >> 8);
                    d[5 + 2 * i] = (byte) ecg.samples()[at + i];
                }
                send(d);
            }
        }
        send(bytes(0x71, 0xff));
    }

    // ------------------------------------------------------------------ live measurements

    /** 0x19: byte 1 is 1 start, 2 pause, 3 go on, 4 stop; byte 2 the mode. Live 0x18 frames come each second. */
    private void exercise(int state, int mode) {
        if (state == 1 && !exercising) {
            exercising = true;
            paused = false;
            exMode = mode;
            exSeconds = exSteps = 0;
            exHeart = 90;
            exStart = now();
            handler.postDelayed(this::exerciseTick, 1000);
        } else if (state == 2 || state == 3) {
            paused = state == 2;
        } else if (state == 4 && exercising) {
            exercising = false;
            int[] day = days.computeIfAbsent(dayStart(exStart), k -> new int[3]);
            day[0] += exSteps;
            day[2] += exSeconds / 60;
            if (exSeconds >= 60) keep(exStart, now(), exerciseRecord(exStart, exMode, exHeart, exSeconds, exSteps));
            exSeconds = exSteps = 0;
        }
    }

    private void exerciseTick() {
        if (!exercising) return;
        if (!paused) {
            exSeconds++;
            exSteps += exMode == 0 ? 2 + random.nextInt(2) : random.nextInt(3);
            exHeart = Math.max(80, Math.min(175, exHeart + random.nextInt(7) - 2));
            byte[] live = frame(0x18, 14);
            live[1] = (byte) exHeart;
            put(live, 2, exSteps, 4);
            put(live, 6, kcal(exSteps) + exSeconds * exHeart / 60, 4);
            put(live, 10, exSeconds, 4);
            send(live);
            if (realtime) send(activity());
        }
        handler.postDelayed(this::exerciseTick, 1000);
    }

    /** 0x99: 0x9C 01 (measuring), every 200 ms raw samples (0xAA, big-endian), each second 0x83 (heart, HRV, heart rate), then 0x9C 03. */
    private void startEcg() {
        ecgHeart = 60 + random.nextInt(30);
        ecgLive = ecgWave(ECG_SECONDS * ECG_HZ, ecgHeart);
        ecgAt = 0;
        send(bytes(0x9c, 1));
        handler.postDelayed(this::ecgTick, 200);
    }

    private void ecgTick() {
        short[] samples = ecgLive;
        if (samples == null) return;
        int n = Math.min(ECG_HZ / 5, samples.length - ecgAt);
        byte[] raw = frame(0xaa, 2 + 2 * n);
        for (int i = 0; i < n; i++) {
            raw[1 + 2 * i] = (byte) (samples[ecgAt + i] >> 8);
            raw[2 + 2 * i] = (byte) samples[ecgAt + i];
        }
        send(raw);
        ecgAt += n;
        if (ecgAt % ECG_HZ == 0) { // heart, HRV, heart rate
            int heart = ecgHeart - 2 + random.nextInt(5);
            send(bytes(0x83, heart, 30 + random.nextInt(40), heart));
        }
        if (ecgAt < samples.length) {
            handler.postDelayed(this::ecgTick, 200);
            return;
        }
        ecgLive = null;
        byte[] result = health(0x9c, 3, now(), ecgHeart);
        send(result);
        addEcg(result, samples);
    }

    /**
     * 1791 stick, 0x16 (byte 1 0x15 start, 0 stop): every 200 ms 50 ECG and PPG samples at ECG_HZ (0x16,
     * big-endian pairs, one spare byte at the end); each second its posture (0x53 02, sitting upright) and, while
     * 0x11 01 has them on, 0x11 with heart and breath rate. It measures until told to stop or the link drops.
     */
    private void stick(boolean start) {
        if (!start || stickWave != null) {
            stickWave = start ? stickWave : null;
            return;
        }
        stickHeart = 60 + random.nextInt(30);
        stickWave = ecgWave(60 * ECG_HZ, stickHeart); // a whole number of beats: it loops without a seam
        stickAt = 0;
        handler.postDelayed(this::stickTick, 200);
    }

    private void stickTick() {
        if (!linkUp()) stickWave = null;
        if (stickWave == null) return;
        int n = ECG_HZ / 5;
        byte[] f = frame(0x16, 2 + 4 * n);
        for (int i = 0; i < n; i++, stickAt++) {
            int k = stickAt % stickWave.length, ecg = stickWave[k];
            double beat = 60.0 / stickHeart;
            int ppg = (int) (1500 * bump(k / (double) ECG_HZ % beat / beat, .7, .08)); // the pulse after each beat
            f[1 + 4 * i] = (byte) (ecg >> 8);
            f[2 + 4 * i] = (byte) ecg;
            f[3 + 4 * i] = (byte) (ppg >> 8);
            f[4 + 4 * i] = (byte) ppg;
        }
        send(f);
        if (stickAt % ECG_HZ == 0) {
            send(bytes(0x53, 2));
            if (stickReports) send(bytes(0x11, stickHeart - 2 + random.nextInt(5), 12 + random.nextInt(8)));
        }
        handler.postDelayed(this::stickTick, 200);
    }

    private void addEcg(byte[] result, short[] samples) {
        byte[] header = result.clone();
        header[0] = 0x71;
        header[1] = 0;
        ecgs.add(new Ecg(header, samples));
    }

    // ------------------------------------------------------------------ 2025 file update

    /** 0x92 01 check: 1 when this file is already installed, else 0 (send it); 0x92 02 end: 1 done, 0 failed. */
    private void updateFile(byte[] f) {
        if (f.length < 27 || crc(f, 25) != le(f, 25, 2)) {
            send(bytes(0x92, 3));
            return;
        }
        byte[] md5 = Arrays.copyOfRange(f, 7, 23);
        if (f[1] == 1) {
            if (Arrays.equals(md5, files.get((int) f[2]))) {
                send(bytes(0x92, 1, 1));
                return;
            }
            update = f;
            upFile.reset();
            upBlock.reset();
            send(bytes(0x92, 1, 0));
        } else if (f[1] == 2) {
            byte[] file = upFile.toByteArray();
            boolean ok = update != null && update[2] == f[2] && file.length == le(f, 3, 4)
                    && crc(file, file.length) == le(f, 23, 2) && Arrays.equals(md5, md5(file));
            if (ok) files.put((int) f[2], md5);
            update = null;
            send(bytes(0x92, 2, ok ? 1 : 0));
        }
    }

    /**
     * 0x93 packets: index 1..2, counter 3, payload, CRC16 of the packet; a block's last packet also carries the
     * block CRC before its own. The 24-byte trailer (0xFF in byte 3) holds block CRC 4..5 and MD5 6..21; the
     * watch keeps the block and answers 0x93 01, or drops it and answers 0x93 00 to have it sent again.
     */
    private void updateBlock(byte[] f) {
        if (update == null || f.length < 7) return;
        if (f.length == 24 && f[3] == (byte) 0xff) {
            byte[] block = crc(f, 22) == le(f, 22, 2) ? upBlock.gathered(le(f, 4, 2)) : null;
            boolean ok = block != null && Arrays.equals(md5(block), Arrays.copyOfRange(f, 6, 22));
            if (ok) upFile.write(block, 0, block.length);
            upBlock.reset();
            send(bytes(0x93, ok ? 1 : 0));
        } else {
            upBlock.add(f, 4);
        }
    }

    // ------------------------------------------------------------------ resource repair

    /**
     * 0x91 frames for 4096-byte block index 1..2: data (counter 3, payload, CRC16 of the frame; a block's last frame
     * also carries the block CRC before its own); the 16-byte check (0xFE in byte 3, block CRC 4..5, frame CRC
     * 14..15), answered 0x91 FE index 1 when the watch holds that block already, else 0 (send it); the 8-byte end
     * (0xFF in byte 3, block CRC 4..5): the watch keeps the block and answers 0x91 01, or drops it and answers 0x91 00.
     */
    private void repairData(byte[] f) {
        if (f.length < 7) return;
        int index = le(f, 1, 2), blockCrc = le(f, 4, 2);
        if (f.length == 16 && f[3] == (byte) 0xfe) {
            byte[] held = repair.get(index);
            boolean have = crc(f, 14) == le(f, 14, 2) && held != null && crc(held, held.length) == blockCrc;
            send(bytes(0x91, 0xfe, index, index >> 8, have ? 1 : 0));
        } else if (f.length == 8 && f[3] == (byte) 0xff) {
            byte[] block = crc(f, 6) == le(f, 6, 2) ? repairBlock.gathered(blockCrc) : null;
            boolean ok = block != null;
            if (ok) repair.put(index, block);
            repairBlock.reset();
            send(bytes(0x91, ok ? 1 : 0));
        } else {
            repairBlock.add(f, 4);
        }
    }

    /**
     * 0x90 02 end: file length 2..5, MD5 6..21, CRC 22..23, the frame's CRC16 last. 0x90 02 01 when the blocks held
     * make up that file (the watch's resources are whole again), else 0x90 02 00; 0x90 03 to a garbled frame.
     */
    private void repairEnd(byte[] f) {
        if (f.length < 26 || crc(f, 24) != le(f, 24, 2)) {
            send(bytes(0x90, 3));
            return;
        }
        if (f[1] != 2) return;
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (byte[] block : repair.values()) all.write(block, 0, block.length);
        byte[] file = all.toByteArray();
        boolean ok = file.length == le(f, 2, 4) && crc(file, file.length) == le(f, 22, 2)
                && Arrays.equals(md5(file), Arrays.copyOfRange(f, 6, 22));
        repair.clear();
        send(bytes(0x90, 2, ok ? 1 : 0));
    }

    // ------------------------------------------------------------------ 1963 picture dial

    /**
     * 0x96 01 start: picture length 2..5, its CRC 6..7, the CRC of each 4096-byte package from 8, the frame's
     * CRC16 last; the watch answers 0x96 01 (send it), or 0x96 03 to a garbled frame. 0x96 02 end (length and
     * CRC again): 0x96 02 01 when the whole picture came and the watch shows it, else 0x96 02 00.
     */
    private void dial(byte[] f) {
        if (f.length < 10 || crc(f, f.length - 2) != le(f, f.length - 2, 2)) {
            send(bytes(0x96, 3));
        } else if (f[1] == 1) {
            dialStart = f;
            dialImage.reset();
            dialPackage.reset();
            send(bytes(0x96, 1));
        } else if (f[1] == 2) {
            byte[] image = dialImage.toByteArray();
            boolean ok = dialStart != null && Arrays.equals(dialStart, 2, 8, f, 2, 8) && image.length == le(f, 2, 4)
                    && crc(image, image.length) == le(f, 6, 2);
            if (ok) dialShown = image;
            dialStart = null;
            send(bytes(0x96, 2, ok ? 1 : 0));
        }
    }

    /**
     * 0x97 frames: package 1, index 2, pixels, CRC16 of the frame; a package's last frame also carries the
     * package CRC before its own. The 7-byte marker (0xFF in byte 2) repeats that CRC: the watch keeps the
     * package, the next one in order with the CRC the start listed, and answers 0x97 01, or drops it and
     * answers 0x97 00 to have it sent again.
     */
    private void dialData(byte[] f) {
        if (dialStart == null || f.length < 7) return;
        if (f.length == 7 && f[2] == (byte) 0xff) {
            int n = dialImage.size() / 4096, at = 8 + 2 * n, packCrc = le(f, 3, 2);
            byte[] pack = crc(f, 5) == le(f, 5, 2) && f[1] == (byte) n && at < dialStart.length - 2
                    && le(dialStart, at, 2) == packCrc ? dialPackage.gathered(packCrc) : null;
            boolean ok = pack != null;
            if (ok) dialImage.write(pack, 0, pack.length);
            dialPackage.reset();
            send(bytes(0x97, ok ? 1 : 0));
        } else {
            dialPackage.add(f, 3);
        }
    }

    // ------------------------------------------------------------------ recorded history

    /** A week of records ending now; every value comes from the seed. */
    private void generate() {
        long now = now(), today = dayStart(now);
        for (int d = DAYS - 1; d >= 0; d--) {
            long day = today - d * DAY;
            int[] total = days.computeIfAbsent(day, k -> new int[3]);
            // the night before: falls asleep 22:30..23:30 for 6.5..8.5 h, one stage a 5 minutes (0 deep, 1 light, 2 awake)
            long sleep = day - 90 * MIN + random.nextInt(60) * MIN;
            int samples = 78 + random.nextInt(24);
            for (int i = 0; i < samples; i += 24) {
                int count = Math.min(24, samples - i);
                byte[] r = rec(0x53, 34, sleep + i * 5 * MIN, 2);
                r[9] = (byte) count;
                for (int j = 0; j < count; j++) {
                    int k = i + j, phase = k % 18;
                    r[10 + j] = (byte) (k < 2 || k == samples - 1 || random.nextInt(30) == 0 ? 2 : phase >= 7 && phase < 12 ? 0 : 1);
                }
                keep(sleep + i * 5 * MIN, sleep + (i + count) * 5 * MIN, r);
            }
            // steps in 10-minute blocks from 07:00 to 22:00
            for (long t = day + 7 * HOUR; t < day + 22 * HOUR; t += 10 * MIN) {
                boolean active = random.nextInt(20) < 3;
                byte[] r = rec(0x52, 24, t, 2);
                int steps = 0, minutes = 0;
                for (int i = 0; i < 10; i++) {
                    int m = active ? 30 + random.nextInt(80) : random.nextInt(8) == 0 ? random.nextInt(30) : 0;
                    r[14 + i] = (byte) m;
                    steps += m;
                    if (m > 0) minutes++;
                }
                put(r, 8, steps, 2);
                put(r, 10, kcal(steps), 2);
                put(r, 12, dist(steps), 2);
                if (steps > 0 && keep(t, t + 10 * MIN, r)) {
                    total[0] += steps;
                    total[1] += minutes;
                }
            }
            for (int h = 0; h < 24; h++) {
                long t = day + h * HOUR;
                byte[] r = rec(0x54, 24, t, 2); // 15 minutes of heart rate at the top of each hour
                r[8] = 15;
                for (int i = 0; i < 15; i++) r[9 + i] = (byte) ((h < 7 ? 54 : 66) + random.nextInt(14));
                keep(t, t + 15 * MIN, r);
                keep(t, t, value(0x62, 0, t, 3610 + random.nextInt(100))); // skin temperature, 0.01 °C
                if (h % 2 == 0) keep(t, t, value(0x60, 0, t, 95 + random.nextInt(5)));
            }
            for (int h : new int[]{9, 14, 20}) {
                long t = day + h * HOUR + random.nextInt(60) * MIN;
                byte[] r = rec(0x55, 10, t, 2);
                r[8] = (byte) (62 + random.nextInt(25));
                keep(t, t, r);
            }
            for (int h : new int[]{10, 16}) {
                long t = day + h * HOUR + random.nextInt(60) * MIN;
                keep(t, t, health(0x56, 0, t, 64 + random.nextInt(20)));
            }
            long noon = day + 12 * HOUR + random.nextInt(60) * MIN;
            keep(noon, noon, value(0x65, 1, noon, 3630 + random.nextInt(80)));
            if (d % 2 == 1) {
                long t = day + 18 * HOUR + random.nextInt(60) * MIN;
                int seconds = 1200 + random.nextInt(1800), mode = random.nextInt(11);
                int steps = seconds * (mode == 0 ? 26 : 12) / 10;
                if (keep(t, t + seconds * 1000L, exerciseRecord(t, mode, 110 + random.nextInt(40), seconds, steps))) {
                    total[0] += steps;
                    total[2] += seconds / 60;
                }
            }
            if (d == 1 || d == 3) {
                long t = day + 21 * HOUR + random.nextInt(60) * MIN;
                int heart = 60 + random.nextInt(30);
                addEcg(health(0x9c, 3, t, heart), ecgWave(ECG_SECONDS * ECG_HZ, heart));
            }
        }
    }

    /** A record of size bytes: the command, then (when kept) its id in byte 1, and its BCD date at dateAt. */
    private static byte[] rec(int cmd, int size, long time, int dateAt) {
        byte[] r = frame(cmd, size);
        date(r, dateAt, time, 6);
        return r;
    }

    /** Keeps a record that is over by now, numbered in its list. */
    private boolean keep(long time, long end, byte[] r) {
        if (end > now()) return false;
        List<Rec> list = history.computeIfAbsent(r[0] & 0xff, k -> new ArrayList<>());
        r[1] = (byte) list.size();
        list.add(new Rec(time, r));
        return true;
    }

    /** 14-byte record: id 1, mode 2 (1 measured by hand), date 3..8, value 9..10. */
    private static byte[] value(int cmd, int mode, long time, int value) {
        byte[] r = rec(cmd, 14, time, 3);
        r[2] = (byte) mode;
        put(r, 9, value, 2);
        return r;
    }

    /** HRV, SpO2, heart, tiredness, high and low pressure, mood, breath rate at 2..9, date 10..15. */
    private byte[] health(int cmd, int b1, long time, int heart) {
        byte[] r = rec(cmd, 16, time, 10);
        r[1] = (byte) b1;
        int[] v = {25 + random.nextInt(50), 95 + random.nextInt(5), heart, random.nextInt(100),
                105 + random.nextInt(30), 65 + random.nextInt(20), random.nextInt(100), 12 + random.nextInt(8)};
        for (int i = 0; i < v.length; i++) r[2 + i] = (byte) v[i];
        return r;
    }

    /** 0x5C: date 2..7, mode 8, heart 9, seconds 10..13, steps 14..17, pace s/km 18..19, kcal 20..23, distance 24..27. */
    private byte[] exerciseRecord(long time, int mode, int heart, int seconds, int steps) {
        byte[] r = rec(0x5c, 28, time, 2);
        int distance = dist(steps) * (mode == 0 ? 12 : 10) / 10;
        r[8] = (byte) mode;
        r[9] = (byte) heart;
        put(r, 10, seconds, 4);
        put(r, 14, steps, 4);
        put(r, 18, distance > 0 ? seconds * 100 / distance : 0, 2);
        put(r, 20, kcal(steps) + seconds * heart / 60, 4);
        put(r, 24, distance, 4);
        return r;
    }

    /** ECG at ECG_HZ: P, QRS and T waves of each beat plus a little noise. */
    private short[] ecgWave(int n, int heart) {
        short[] s = new short[n];
        double beat = 60.0 / heart;
        for (int i = 0; i < n; i++) {
            double p = (i / (double) ECG_HZ) % beat / beat;
            double v = 120 * bump(p, .2, .025) - 150 * bump(p, .36, .01) + 1200 * bump(p, .4, .012)
                    - 250 * bump(p, .44, .01) + 300 * bump(p, .65, .04);
            s[i] = (short) (v + random.nextGaussian() * 15);
        }
        return s;
    }

    private static double bump(double x, double mu, double sd) {
        return Math.exp(-(x - mu) * (x - mu) / (2 * sd * sd));
    }

    // ------------------------------------------------------------------ numbers

    private long now() {
        return clockBase + SystemClock.elapsedRealtime() - clockSetAt;
    }

    /** 0.01 km */
    private int dist(int steps) {
        return steps * user[4] / 1000;
    }

    /** 0.01 kcal */
    private int kcal(int steps) {
        return steps * user[3] * 57 / 1000;
    }

    private static long dayStart(long time) {
        ZoneId zone = ZoneId.systemDefault();
        return Instant.ofEpochMilli(time).atZone(zone).toLocalDate().atStartOfDay(zone).toInstant().toEpochMilli();
    }

    private static byte bcd(int v) {
        return (byte) (v / 10 << 4 | v % 10);
    }

    /** BCD yy MM dd HH mm ss, the first fields of them. */
    private static void date(byte[] b, int at, long time, int fields) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int[] v = {c.get(Calendar.YEAR) % 100, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
        for (int i = 0; i < fields; i++) b[at + i] = bcd(v[i]);
    }

    /** The time of a BCD date; 0 when all its bytes are zero (no date given). */
    private static long parse(byte[] b, int at, int fields) {
        int[] v = new int[6];
        boolean any = false;
        for (int i = 0; i < fields; i++) {
            v[i] = (b[at + i] >> 4 & 0xf) * 10 + (b[at + i] & 0xf);
            any |= v[i] != 0;
        }
        if (!any) return 0;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2000 + v[0], v[1] - 1, v[2], v[3], v[4], v[5]);
        return c.getTimeInMillis();
    }

    private static void put(byte[] b, int at, int value, int n) {
        for (int i = 0; i < n; i++) b[at + i] = (byte) (value >> (8 * i));
    }

    /** A block or package as its data frames come: each frame's payload from an offset, less the frame's CRC16. */
    private static final class Gathering {
        private final ByteArrayOutputStream frames = new ByteArrayOutputStream();
        private boolean garbled;

        void add(byte[] f, int from) {
            garbled |= crc(f, f.length - 2) != le(f, f.length - 2, 2);
            frames.write(f, from, f.length - 2 - from);
        }

        /**
         * What was gathered, less the CRC its last frame carries before its own: null when a frame was garbled or
         * that CRC, or the CRC of what it covers, isn't the one given.
         */
        byte[] gathered(int crc) {
            byte[] b = frames.toByteArray();
            if (garbled || b.length < 2 || le(b, b.length - 2, 2) != crc) return null;
            b = Arrays.copyOf(b, b.length - 2);
            return crc(b, b.length) == crc ? b : null;
        }

        void reset() {
            frames.reset();
            garbled = false;
        }
    }

    private static int le(byte[] b, int at, int n) {
        int v = 0;
        for (int i = 0; i < n; i++) v |= (b[at + i] & 0xff) << (8 * i);
        return v;
    }

    private static byte sum(byte[] b, int n) {
        int s = 0;
        for (int i = 0; i < n; i++) s += b[i];
        return (byte) s;
    }

    /** CRC16, polynomial 0xA001 from 0xFFFF, of the first n bytes. */
    private static int crc(byte[] b, int n) {
        int c = 0xffff;
        for (int i = 0; i < n; i++) {
            c ^= b[i] & 0xff;
            for (int k = 0; k < 8; k++) c = (c & 1) != 0 ? (c >>> 1) ^ 0xa001 : c >>> 1;
        }
        return c;
    }

    private static byte[] md5(byte[] b) {
        try {
            return MessageDigest.getInstance("MD5").digest(b);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        fill(b, v);
        return b;
    }

    private static void fill(byte[] b, int... v) {
        for (int i = 0; i < v.length; i++) b[i] = (byte) v[i];
    }

    private static byte[] frame(int cmd, int length) {
        byte[] b = new byte[length];
        b[0] = (byte) cmd;
        return b;
    }

    private static UUID uuid(String short16) {
        return UUID.fromString("0000" + short16 + "-0000-1000-8000-00805f9b34fb");
    }
}
