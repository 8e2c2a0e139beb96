/*
 * Stand-in for the maker's HTTP server that the app's network.api.ZallelinApi talks to (that server cannot be
 * had). A small working replacement on this machine's loopback, JDK (com.sun.net.httpserver) + Gson only, state
 * in memory: accounts with codes issued by "SMS"/"e-mail" (printed to stdout), the app's request signature, user
 * info, uploaded data per user/MAC/dataType, a daily report computed from it, feedback, firmware versions with a
 * file to download, place search over a small place list, and weather from a simple climate model.
 * Start: new ZallelinServer(port).start(); port 0 picks a free one, baseUrl() gives the address.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZallelinServer {
    /** Methods whose requests the app signs with NetWorkUtil.addSHA1; a request without a good sign is refused. */
    private static final Set<String> SIGNED = Set.of("login", "getSmsCode", "getEmailCode", "getverifyCode", "register", "findPassword");
    private static final long CODE_LIFE = 10 * 60 * 1000L;
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern PHONE = Pattern.compile("[+\\d][\\d -]{4,}");
    private static final Map<Integer, String> MESSAGES = Map.of(1, "成功", 2, "账号失效", 1001, "账号不存在", 1002, "密码错误",
            1003, "验证码错误或已过期", 1004, "账号已存在", 1005, "签名错误", 1006, "参数不全", 1051, "已是最新版本", 1221, "邮箱格式错误");
    /** name | vicinity | city | lat | lng | types */
    private static final String[] PLACES = {
            "深圳市民中心|福田区福中三路|深圳|22.5431|114.0579|point_of_interest",
            "莲花山公园|福田区红荔路6030号|深圳|22.5540|114.0570|park",
            "华强北步行街|福田区华强北路|深圳|22.5450|114.0870|shopping_mall,food",
            "东门老街|罗湖区东门中路|深圳|22.5470|114.1200|food,shopping_mall",
            "海上世界|南山区望海路|深圳|22.4840|113.9150|food,point_of_interest",
            "深圳北站|龙华区致远中路|深圳|22.6093|114.0290|transit_station",
            "天安门广场|东城区东长安街|北京|39.9055|116.3976|point_of_interest",
            "王府井小吃街|东城区王府井大街|北京|39.9110|116.4100|food",
            "外滩|黄浦区中山东一路|上海|31.2400|121.4900|point_of_interest",
            "城隍庙小吃广场|黄浦区豫园老街|上海|31.2270|121.4920|food",
            "广州塔|海珠区阅江西路222号|广州|23.1065|113.3245|point_of_interest",
            "上下九步行街|荔湾区上下九路|广州|23.1200|113.2500|food,shopping_mall"};

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, User> users = new HashMap<>();
    /** phone, e-mail or "platName:openID" -> uid */
    private final Map<String, Long> accounts = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    /** "uid|MAC|dataType" -> time -> detail (a list of values, or the ECG detail object) */
    private final Map<String, TreeMap<String, JsonElement>> stored = new HashMap<>();
    /** "MAC|dataType" -> data files (saveDataFile bodies) */
    private final Map<String, List<JsonElement>> dataFiles = new HashMap<>();
    private final Map<String, TreeSet<String>> syncedDates = new HashMap<>();
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private final Map<String, Firmware> firmware = new HashMap<>();
    private long nextUid = 10001;

    static class User {
        long uid;
        String phone, email, pwd, mac = "", deviceType = "";
    }

    static class Code {
        String code, kind;
        long time;
        boolean verified;
    }

    static class Firmware {
        String version, file;
        byte[] bytes;
    }

    static class Req {
        String path, host;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JsonObject json = new JsonObject();
    }

    public ZallelinServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "zallelin-server");
            t.setDaemon(true);
            return t;
        }));
    }

    public static void main(String[] args) throws IOException {
        ZallelinServer server = new ZallelinServer(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
        for (int i = 1; i < args.length; i++) { // type=version=path/to/firmware.zip
            String[] f = args[i].split("=", 3);
            server.addFirmware(f[0], f[1], Files.readAllBytes(Paths.get(f[2])));
        }
        server.start();
        System.out.println("[server] listening on " + server.baseUrl());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The address to give the app (system property server_base_url). */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    /** Holds a firmware file for a device type ("2051b", "2051b-1", or a device's update number). */
    public synchronized void addFirmware(String type, String version, byte[] bytes) {
        Firmware f = new Firmware();
        f.version = version;
        f.file = type + "_" + version + ".zip";
        f.bytes = bytes;
        firmware.put(type, f);
    }

    /** The last code issued to an account (as printed on stdout), for a test that plays the user. */
    public synchronized String codeFor(String account) {
        Code c = codes.get(account);
        return c == null ? null : c.code;
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Req r = parse(ex);
            Firmware f = r.path.startsWith("firmware/") ? firmware.get(r.path.split("/")[1]) : null;
            if (f != null && r.path.endsWith("/" + f.file)) {
                out = f.bytes;
                type = "application/zip";
            } else {
                Object reply = dispatch(r);
                if (reply == null) status = 404;
                out = gson.toJson(reply == null ? result(1006, null) : reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            out = gson.toJson(result(1006, null)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath().replaceFirst("^/", "");
        r.host = ex.getRequestHeaders().getFirst("Host");
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        } else if (ct.startsWith("application/json")) {
            r.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            r.json.entrySet().stream().filter(e -> e.getValue().isJsonPrimitive())
                    .forEach(e -> r.p.put(e.getKey(), e.getValue().getAsString()));
        } else if (ct.startsWith("multipart/form-data")) {
            multipart(body, ct.substring(ct.indexOf("boundary=") + 9), r);
        }
        return r;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0 && pos + delim.length + 2 <= body.length && body[pos + delim.length] != '-') {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headerEnd < 0) return;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attr(headers, "name"), file = attr(headers, "filename");
            if (file != null) r.files.put(name, content);
            r.p.put(name, file != null ? file : new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private synchronized Object dispatch(Req r) {
        Map<String, String> p = r.p;
        if ((SIGNED.contains(r.path) || p.containsKey("sign")) && !signed(p)) return result(1005, null);
        switch (r.path) {
            case "login": return login(p);
            case "auth":
                if (blank(p.get("code"))) return result(1006, null);
                return thirdParty(p);
            case "thirdinfo": return thirdParty(p);
            case "getUserInfo": {
                User u = user(p.get("uid"));
                return u == null ? result(2, null) : result(1, info(u));
            }
            case "queryDeviceType": {
                User u = user(p.get("uid"));
                return u == null ? result(2, null) : result(1, map("uid", u.uid, "mac", u.mac, "deviceType", u.deviceType));
            }
            case "getSmsCode": return issueCode(p.get("phone"), p.get("reqType"), false);
            case "getEmailCode": return issueCode(p.get("userEmail"), p.get("reqType"), true);
            case "getverifyCode": {
                Code c = validCode(account(p), p.get("code"), null);
                if (c == null) return result(1003, null);
                c.verified = true;
                return result(1, null);
            }
            case "register": return register(p);
            case "findPassword": return findPassword(p);
            case "bindPhone": return bindPhone(p);
            case "uploadData": return upload(r.json, "dataType");
            case "saveEcg": return upload(r.json, null);
            case "query": return query(p, p.get("dataType"));
            case "queryecg": return query(p, "ecgData");
            case "saveDataFile": {
                if (blank(p.get("mac"))) return result(1006, null);
                List<JsonElement> list = dataFiles.computeIfAbsent(p.get("mac").toUpperCase(Locale.ROOT) + "|" + p.get("dataType"), k -> new ArrayList<>());
                list.add(r.json);
                return result(1, list.size());
            }
            case "End": {
                if (user(p.get("uid")) == null) return result(2, null);
                TreeSet<String> dates = syncedDates.computeIfAbsent(key(p.get("uid"), p.get("mac"), ""), k -> new TreeSet<>());
                if (r.json.has("dates")) r.json.getAsJsonArray("dates").forEach(d -> dates.add(d.getAsString()));
                return result(1, dates);
            }
            case "report": return report(p);
            case "feedBack":
            case "feedBacknotimg": return feedback(p, r.files.get("logImg"));
            case "queryDeviceVersion": return version(p, r.host);
            case "googleSeach": return nearby(p.get("location"), p.get("type"));
            case "googleInputSeach": return search(p.get("address"));
            case "weather": return weather(p.get("location"));
            default: return null;
        }
    }

    // ---------- accounts ----------

    private Object login(Map<String, String> p) {
        User u = user(find(p.get("phone")));
        if (u == null) return result(1001, null);
        if (u.pwd == null || !u.pwd.equalsIgnoreCase(p.get("userpwd"))) return result(1002, null);
        return result(1, String.valueOf(u.uid));
    }

    private Object thirdParty(Map<String, String> p) {
        if (blank(p.get("openID")) || blank(p.get("platName"))) return result(1006, null);
        String id = p.get("platName") + ":" + p.get("openID");
        Long uid = accounts.get(id);
        return result(1, String.valueOf(uid != null ? uid : newUser(id).uid));
    }

    private Object issueCode(String account, String reqType, boolean email) {
        if (blank(account) || blank(reqType)) return result(1006, null);
        if (email && !EMAIL.matcher(account).matches()) return result(1221, null);
        String kind = reqType.endsWith("zc") ? "register" : reqType.endsWith("bind") ? "bind" : "reset";
        boolean exists = find(account) != null;
        if (exists && !kind.equals("reset")) return result(1004, null);
        if (!exists && kind.equals("reset")) return result(1001, null);
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.kind = kind;
        c.time = System.currentTimeMillis();
        codes.put(account, c);
        System.out.println("[server] " + (email ? "e-mail" : "SMS") + " code for " + account + " (" + kind + "): " + c.code);
        return result(1, null);
    }

    private Code validCode(String account, String code, String kind) {
        Code c = account == null ? null : codes.get(account);
        boolean ok = c != null && c.code.equals(code) && (kind == null || kind.equals(c.kind))
                && System.currentTimeMillis() - c.time < CODE_LIFE;
        return ok ? c : null;
    }

    private Object register(Map<String, String> p) {
        String account = account(p);
        if (blank(account) || blank(p.get("userpwd"))) return result(1006, null);
        if (find(account) != null) return result(1004, null);
        if (validCode(account, p.get("code"), "register") == null) return result(1003, null);
        codes.remove(account);
        User u = newUser(account);
        u.pwd = p.get("userpwd");
        if (account.contains("@")) u.email = account; else u.phone = account;
        return result(1, String.valueOf(u.uid));
    }

    private Object findPassword(Map<String, String> p) {
        String account = account(p);
        User u = user(find(account));
        if (u == null) return result(1001, null);
        if (blank(p.get("userpwd"))) return result(1006, null);
        Code c = validCode(account, p.get("code"), "reset");
        if (c == null || !c.verified) return result(1003, null);
        codes.remove(account);
        u.pwd = p.get("userpwd");
        return result(1, String.valueOf(u.uid));
    }

    private Object bindPhone(Map<String, String> p) {
        User u = user(p.get("userId"));
        String phone = p.get("phone");
        if (u == null) return result(2, null);
        Long owner = accounts.get(phone);
        if (owner != null && owner != u.uid) return result(1004, null);
        if (validCode(phone, p.get("smsCode"), "bind") == null) return result(1003, null);
        codes.remove(phone);
        if (u.phone != null) accounts.remove(u.phone);
        u.phone = phone;
        accounts.put(phone, u.uid);
        return result(1, info(u));
    }

    private User newUser(String account) {
        User u = new User();
        u.uid = nextUid++;
        users.put(u.uid, u);
        accounts.put(account, u.uid);
        return u;
    }

    /** A phone number is sent with its country prefix ("0086-..."); an e-mail typed on the login screen gets it too. */
    private Long find(String account) {
        if (account == null) return null;
        Long uid = accounts.get(account);
        return uid == null && account.contains("@") ? accounts.get(account.substring(account.indexOf('-') + 1)) : uid;
    }

    private User user(Object uid) {
        try {
            return uid == null ? null : users.get(Long.parseLong(uid.toString()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String account(Map<String, String> p) {
        return p.containsKey("userEmail") ? p.get("userEmail") : p.get("phone");
    }

    /** A new account's profile: the birthday is the app's own default for a user (UserInfo), the rest empty. */
    private static Map<String, Object> info(User u) {
        return map("uid", u.uid, "phone", u.phone != null ? u.phone : u.email, "nikeName", "", "avatar", "",
                "birthday", "1990-01-01", "gender", "", "stature", 0, "weight", 0, "mac", u.mac);
    }

    private static boolean signed(Map<String, String> p) {
        TreeMap<String, String> sorted = new TreeMap<>(p);
        String sign = sorted.remove("sign");
        StringBuilder sb = new StringBuilder();
        sorted.forEach((k, v) -> sb.append(sb.length() > 0 ? "&" : "").append(k).append('=').append(v));
        return sign != null && sign.equals(digest("SHA-1", sb.toString()));
    }

    private static String digest(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------- uploaded data ----------

    /** uploadData (detail = list of values, type from the body) or saveEcg (detail = ECG object, type ecgData). */
    private Object upload(JsonObject body, String typeField) {
        User u = user(body.has("uid") && !body.get("uid").isJsonNull() ? body.get("uid").getAsString() : null);
        if (u == null) return result(2, null);
        String mac = body.has("mac") ? body.get("mac").getAsString() : "";
        String dataType = typeField == null ? "ecgData" : body.has(typeField) ? body.get(typeField).getAsString() : "";
        if (mac.isEmpty() || dataType.isEmpty()) return result(1006, null);
        u.mac = mac;
        if (body.has("deviceType")) u.deviceType = body.get("deviceType").getAsString();
        TreeMap<String, JsonElement> data = stored.computeIfAbsent(key(u.uid, mac, dataType), k -> new TreeMap<>());
        if (body.has("dataTotal")) for (JsonElement e : body.getAsJsonArray("dataTotal")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("time") && o.has("dataDetail")) data.put(o.get("time").getAsString(), o.get("dataDetail"));
        }
        return result(1, data.size());
    }

    private Object query(Map<String, String> p, String dataType) {
        User u = user(p.get("uid"));
        if (u == null) return result(2, null);
        if (blank(p.get("mac")) || blank(dataType)) return result(1006, null);
        List<Map<String, Object>> total = new ArrayList<>();
        stored.getOrDefault(key(u.uid, p.get("mac"), dataType), new TreeMap<>())
                .forEach((time, detail) -> total.add(map("time", time, "dataDetail", detail)));
        return result(1, map("uid", u.uid, "mac", p.get("mac"), "dataType", dataType, "deviceType", u.deviceType, "dataTotal", total));
    }

    private static String key(Object uid, String mac, String dataType) {
        return uid + "|" + String.valueOf(mac).toUpperCase(Locale.ROOT) + "|" + dataType;
    }

    /**
     * Yesterday's health score for the account (phone) and device (mac), from what was uploaded: sleep of the night
     * before day (noon to noon; stages 0 deep, 1 light, 2 awake, 3 REM), yesterday's steps against the goal and
     * yesterday's mean heart rate. The score is the mean of the parts that have data, 0 when none has.
     */
    private Object report(Map<String, String> p) {
        User u = user(find(p.get("phone")));
        if (u == null) return result(1001, null);
        LocalDate day;
        try {
            day = LocalDate.parse(p.get("day"));
        } catch (RuntimeException e) {
            return result(1006, null);
        }
        String yesterday = day.minusDays(1).toString();
        long end = millis(day + " 12:00:00"), start = end - 24 * 3600 * 1000L;
        long asleep = 0, deep = 0;
        for (Map.Entry<String, JsonElement> e : stored.getOrDefault(key(u.uid, p.get("mac"), "detailSleepData"), new TreeMap<>()).entrySet()) {
            List<String> v = values(e.getValue());
            boolean oneMinute = !v.isEmpty() && v.get(0).equals("999");
            int step = oneMinute ? 1 : 5;
            for (int i = oneMinute ? 1 : 0; i < v.size(); i++) {
                long t = millis(e.getKey()) + (oneMinute ? i - 1 : i) * step * 60000L;
                if (t < start || t >= end) continue;
                String stage = v.get(i).trim();
                if (stage.equals("0") || stage.equals("1") || stage.equals("3")) asleep += step;
                if (stage.equals("0")) deep += step;
            }
        }
        List<Integer> parts = new ArrayList<>();
        int sleepScore = asleep == 0 ? 0 : (int) Math.max(1, Math.round(Math.min(asleep, 480) / 480.0 * 70 + Math.min(deep / (double) asleep / 0.25, 1) * 30));
        if (sleepScore > 0) parts.add(sleepScore);
        for (Map.Entry<String, JsonElement> e : stored.getOrDefault(key(u.uid, p.get("mac"), "totalSportData"), new TreeMap<>()).entrySet()) {
            List<String> v = values(e.getValue());
            if (!date(e.getKey()).equals(yesterday) || v.size() < 5) continue;
            double steps = number(v.get(0)), goal = number(v.get(4));
            parts.add((int) Math.min(100, Math.round(steps * 100 / (goal > 0 ? goal : 10000))));
        }
        double sum = 0;
        int n = 0;
        for (String type : new String[]{"staticHeartRateData", "dynamicHeartRateData"}) {
            for (Map.Entry<String, JsonElement> e : stored.getOrDefault(key(u.uid, p.get("mac"), type), new TreeMap<>()).entrySet()) {
                if (!date(e.getKey()).equals(yesterday)) continue;
                for (String s : values(e.getValue())) if (number(s) > 0) { sum += number(s); n++; }
            }
        }
        if (n > 0) {
            double avg = sum / n, off = avg < 60 ? 60 - avg : Math.max(0, avg - 100);
            parts.add((int) Math.max(0, Math.round(100 - 2 * off)));
        }
        int score = parts.isEmpty() ? 0 : (int) Math.round(parts.stream().mapToInt(Integer::intValue).average().orElse(0));
        return result(1, map("uid", u.uid, "mac", p.get("mac"), "score", score, "sleep", map("score", sleepScore)));
    }

    private static List<String> values(JsonElement detail) {
        List<String> v = new ArrayList<>();
        if (detail.isJsonArray()) for (JsonElement e : detail.getAsJsonArray()) v.add(e.isJsonNull() ? "" : e.getAsString());
        return v;
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The app sends times as yyyy.MM.dd[ HH:mm[:ss]] (dots) or with dashes. */
    private static String date(String time) {
        String t = time.replace('.', '-');
        return t.length() >= 10 ? t.substring(0, 10) : t;
    }

    private static long millis(String time) {
        String t = time.replace('.', '-');
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(f, Locale.ROOT).parse(t).getTime();
            } catch (ParseException ignored) {
            }
        }
        return -1;
    }

    // ---------- feedback, firmware ----------

    private Object feedback(Map<String, String> p, byte[] image) {
        if (blank(p.get("content")) || blank(p.get("email"))) return result(1006, null);
        String contact = p.get("email").trim();
        if (!EMAIL.matcher(contact).matches() && !PHONE.matcher(contact).matches()) return result(1221, null);
        Map<String, Object> f = new LinkedHashMap<>(p);
        if (image != null) f.put("image", image);
        feedbacks.add(f);
        System.out.println("[server] feedback #" + feedbacks.size() + " from " + p.get("name") + " <" + contact + "> [" + p.get("topic") + "]"
                + (image != null ? " with image " + p.get("logImg") + " (" + image.length + " bytes)" : "") + ": " + p.get("content"));
        return result(1, feedbacks.size());
    }

    private Object version(Map<String, String> p, String host) {
        Firmware f = firmware.get(p.get("type"));
        if (f == null || !newer(f.version, String.valueOf(p.get("version")))) return map("msgCode", 1051, "msgInfo", MESSAGES.get(1051));
        return map("msgCode", 1052, "msgInfo", "有新版本", "data", map("version", f.version, "url", "http://" + host + "/firmware/" + p.get("type") + "/" + f.file));
    }

    /** Compares the numbers in two version texts, segment by segment ("1.10" is newer than "1.9"). */
    private static boolean newer(String a, String b) {
        String[] x = a.replaceAll("^\\D+", "").split("\\D+"), y = b.replaceAll("^\\D+", "").split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long m = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, n = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (m != n) return m > n;
        }
        return false;
    }

    // ---------- places, weather ----------

    private static Object nearby(String location, String type) {
        double[] at = position(location, ",");
        if (at == null) return map("results", List.of(), "status", "INVALID_REQUEST");
        List<Map<String, Object>> results = new ArrayList<>();
        // Every listed place that has the type comes back, nearest first, however far away it is,
        // and each result carries only name, vicinity, types and geometry; Google's Nearby Search
        // returns at most 20 results a page and gives each result more fields, such as place_id.
        Arrays.stream(PLACES).map(s -> s.split("\\|"))
                .filter(f -> blank(type) || Arrays.asList(f[5].split(",")).contains(type))
                .sorted(Comparator.comparingDouble(f -> distance(at, f)))
                .forEach(f -> results.add(map("name", f[0], "vicinity", f[1], "types", f[5].split(","), "geometry", geometry(f))));
        return map("results", results, "status", results.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    private static Object search(String address) {
        if (blank(address)) return map("results", List.of(), "status", "INVALID_REQUEST");
        List<Map<String, Object>> results = new ArrayList<>();
        for (String s : PLACES) {
            String[] f = s.split("\\|");
            String text = (f[2] + f[1] + f[0]).toLowerCase(Locale.ROOT);
            // A place matches only when every word of the address occurs in its city, vicinity and
            // name. Its address_components carry just long_name (the place name, then the city),
            // whereas each component from Google's Geocoding API also has short_name and types.
            if (Arrays.stream(address.toLowerCase(Locale.ROOT).split("[\\s,，]+")).allMatch(text::contains))
                results.add(map("address_components", List.of(map("long_name", f[0]), map("long_name", f[2])),
                        "formatted_address", f[2] + f[1] + f[0], "geometry", geometry(f)));
        }
        return map("results", results, "status", results.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    /**
     * Weather at "lat:lon" from a simple climate model: the mean temperature falls with latitude and swings with
     * the season (opposite in the south), the day's range is 8 degrees peaking at 15:00 local solar time; the sky
     * (0 sunny, 1 cloudy, 2 overcast, 3 rain, 4 snow when rain falls below 2 degrees) is fixed per 0.1-degree cell
     * and day. The city is the nearest place of the place list.
     */
    private static Object weather(String location) {
        double[] at = position(location, ":");
        if (at == null) return result(1006, null);
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        double lat = at[0], solarHour = (now.getHour() + now.getMinute() / 60.0 + at[1] / 15 + 48) % 24;
        double mean = 30 - 0.4 * Math.abs(lat) + 0.3 * lat * Math.cos(2 * Math.PI * (now.getDayOfYear() - 200) / 365.0);
        int low = (int) Math.round(mean - 4), high = (int) Math.round(mean + 4);
        int sky = new Random(Objects.hash(Math.round(lat * 10), Math.round(at[1] * 10), now.toLocalDate().toString())).nextInt(4);
        String[] city = Arrays.stream(PLACES).map(s -> s.split("\\|")).min(Comparator.comparingDouble(f -> distance(at, f))).orElseThrow();
        return result(1, map("cityName", city[2], "weatherId", sky == 3 && high < 2 ? 4 : sky,
                "tempNow", (int) Math.round(mean + 4 * Math.cos(2 * Math.PI * (solarHour - 15) / 24)), "tempLow", low, "tempHigh", high));
    }

    private static double[] position(String location, String separator) {
        try {
            String[] s = location.split(separator);
            return new double[]{Double.parseDouble(s[0].trim()), Double.parseDouble(s[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double distance(double[] at, String[] place) {
        double dLat = Double.parseDouble(place[3]) - at[0], dLng = (Double.parseDouble(place[4]) - at[1]) * Math.cos(Math.toRadians(at[0]));
        return dLat * dLat + dLng * dLng;
    }

    private static Map<String, Object> geometry(String[] place) {
        return map("location", map("lat", Double.parseDouble(place[3]), "lng", Double.parseDouble(place[4])));
    }

    // ---------- replies ----------

    private static Map<String, Object> result(int code, Object data) {
        return map("msgCode", code, "msgInfo", MESSAGES.getOrDefault(code, ""), "data", data);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
