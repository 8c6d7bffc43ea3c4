/*
 * Plain stand-in for the game server: the backend that commands the claw machines. It is not rebuilt.
 * This stand-in answers every /<group>Action/service.do action of the app on 127.0.0.1 with the reply
 * shape its *Service class parses, and keeps in memory what the app sends so it comes back where the
 * app reads it again. It also serves plain files under /files/ (images, replays, the update package).
 * JDK com.sun.net.httpserver and org.json only.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class GameServer {
    /**
     * All amounts are fixed in code: 100 coins for a new user, 10 for each daily sign-in, 20 coins
     * postage, and 100 cash to an inviter for each invitee.
     */
    private static final int PAGE = 10, START_COINS = 100, SIGN_COINS = 10, POSTAGE = 20, INVITE_CASH = 100;
    private static final String NODATA = "暂无数据";
    /** Actions whose request carries no authCode. */
    private static final List<String> NO_AUTH = Arrays.asList("1001001", "1001003", "1003003", "1005008");
    private static final List<String> SHIPPABLE = Arrays.asList("待发货", "已熔炼");
    private static final String EXPLAIN = "兑换后娃娃币立即到账，不可撤销；申请发货后3个工作日内发出，单个娃娃需付邮费，两个及以上包邮。";

    static class User {
        JSONObject p;
        String openkey = "", signDay = "";
        boolean guided;
        int plays;
        final List<Long> catches = new ArrayList<>();
        final List<JSONObject> dolls = new ArrayList<>(), misses = new ArrayList<>(), addresses = new ArrayList<>(),
                feedback = new ArrayList<>(), msgs = new ArrayList<>(), wallet = new ArrayList<>(),
                cashes = new ArrayList<>(), melts = new ArrayList<>(), friends = new ArrayList<>(),
                complaints = new ArrayList<>();
    }

    static class Room {
        JSONObject r, type;
        boolean broken;
        Game game;
        int catches;
        final List<User> viewers = new ArrayList<>(), queue = new ArrayList<>();
        final List<JSONObject> grabs = new ArrayList<>();

        User player() {
            return game != null && game.caught == null ? game.u : null;
        }
    }

    static class Game {
        String order;
        Room room;
        User u;
        int n;
        Boolean caught;
        final List<Object[]> bets = new ArrayList<>();
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String base;
    private final Random random = new Random();
    private int seq = 1000, uids = 10000;
    private String version = "1.0";
    private boolean catching, melting = true;
    private final List<User> users = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JSONObject> types = new ArrayList<>(), lamps = new ArrayList<>(), series = new ArrayList<>(),
            recharges = new ArrayList<>();
    private final List<Room> rooms = new ArrayList<>();
    private final Map<Integer, List<JSONObject>> banners = new HashMap<>(), reasons = new HashMap<>();
    private final Map<String, Game> games = new HashMap<>();
    private final Map<String, JSONObject> requests = new HashMap<>();
    private volatile CountDownLatch held = new CountDownLatch(0);
    private final Set<String> unreadable = new HashSet<>();

    private GameServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        for (String g : new String[]{"user", "pay", "boll", "grab", "machine", "upgradeService"}) {
            http.createContext("/" + g + "Action/service.do", this::service);
        }
        http.createContext("/files/", this::file);
        http.setExecutor(pool);
        // Every start builds the same seeded world. All state lives only in these in-memory fields
        // and is gone after stop().
        seed();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes any free port. */
    public static GameServer start(int port) {
        try {
            GameServer s = new GameServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        GameServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Game server stand-in listening on " + s.base);
        Thread.currentThread().join();
    }

    // ---- what a test may read or seed (what a user or the operator would see or do) ----

    /** The code last "sent" by SMS to this phone (1001003), or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The live profile record of the user with this phone, created as at a first login if absent. */
    public synchronized JSONObject user(String phone) {
        User u = find(users, x -> x.p.optString("phone").equals(phone));
        return (u != null ? u : newUser(phone)).p;
    }

    /** Adds a caught doll (state e.g. "待发货", "已发出") to the user; returns its record. */
    public synchronized JSONObject addDoll(String phone, String bollname, String state) {
        User u = find(users, x -> x.p.optString("phone").equals(phone));
        if (u == null) u = newUser(phone);
        JSONObject t = find(types, x -> x.optString("bollname").equals(bollname));
        JSONObject d = doll(t != null ? t : types.get(0), 1, "G" + id());
        put(d, "bollname", bollname);
        put(d, "state", state == null ? "待发货" : state);
        if ("已发出".equals(state)) {
            put(d, "sendtime", now());
            put(d, "sendnum", "SF" + id());
        }
        u.dolls.add(0, d);
        u.catches.add(System.currentTimeMillis());
        return d;
    }

    /** Adds a missed grab (a game the user played without catching) to the user; returns its record. */
    public synchronized JSONObject addMiss(String phone, String bollname) {
        User u = find(users, x -> x.p.optString("phone").equals(phone));
        if (u == null) u = newUser(phone);
        JSONObject t = find(types, x -> x.optString("bollname").equals(bollname));
        JSONObject d = doll(t != null ? t : types.get(0), 1, "G" + id());
        put(d, "bollname", bollname);
        put(d, "state", "未抓中");
        u.misses.add(0, d);
        return d;
    }

    /** Adds a delivery address to the user; returns its record. */
    public synchronized JSONObject addAddress(String phone, String name, String tel, String province, String city,
                                              String area, String address) {
        User u = find(users, x -> x.p.optString("phone").equals(phone));
        if (u == null) u = newUser(phone);
        JSONObject ad = o("addressid", id(), "province", province, "city", city, "area", area, "address", address,
                "name", name, "phone", tel);
        u.addresses.add(0, ad);
        return ad;
    }

    /** The user's delivery addresses as the server holds them (copies). */
    public synchronized List<JSONObject> addresses(String phone) {
        User u = find(users, x -> x.p.optString("phone").equals(phone));
        List<JSONObject> l = new ArrayList<>();
        if (u != null) for (JSONObject ad : u.addresses) l.add(copy(ad));
        return l;
    }

    /** Adds an unread message (type 1 system, 2 service) for the user; returns its record. */
    public synchronized JSONObject addMessage(String phone, int type, String title, String content) {
        user(phone);
        return message(find(users, x -> x.p.optString("phone").equals(phone)), type, title, content);
    }

    /** Customer service answers the user's latest feedback. */
    public synchronized void answerFeedback(String phone, String reply) {
        User u = find(users, x -> x.p.optString("phone").equals(phone));
        if (u == null || u.feedback.isEmpty()) return;
        JSONObject f = u.feedback.get(0);
        put(f, "state", "已处理");
        put(f, "replaycontent", reply);
        put(f, "replaytime", now());
        put(f, "unread", 1);
    }

    /** The app version the server announces (1005008). */
    public synchronized void setVersion(String version) {
        this.version = version;
    }

    /** true: every game catches; false (default): every third game of a player catches. */
    public synchronized void setCatching(boolean always) {
        catching = always;
    }

    /** The operator credits (or, below 0, takes) coins to the user; the bill lists it under the title. */
    public synchronized void addCoins(String phone, int delta, String title) {
        user(phone);
        coins(find(users, x -> x.p.optString("phone").equals(phone)), delta, title);
    }

    /** The last request received for the action (its bxjson, keys lower-cased), or null. */
    public synchronized JSONObject lastRequest(String action) {
        return requests.get(action);
    }

    /** true: the action is answered with a page that is no reply (as a Wi-Fi sign-in page is); false (default): answered. */
    public synchronized void setUnreadable(String action, boolean on) {
        if (on) unreadable.add(action);
        else unreadable.remove(action);
    }

    /** true (default): every melt succeeds; false: every melt fails (4004004), taking neither doll nor coins. */
    public synchronized void setMelting(boolean succeeds) {
        melting = succeeds;
    }

    /** The operator lists a new kind of doll machine, no room of it open yet (1003001); returns its record. */
    public synchronized JSONObject addDollType(String bollname) {
        String id = id();
        JSONObject t = o("systemid", id, "bollname", bollname, "bollimg", img("doll" + id), "baseonno", "20", "changmoney", 15);
        types.add(t);
        return t;
    }

    /** Holds back every reply until release() (30 s at most), as a slow network does; each request is still answered when it comes. */
    public void hold() {
        held = new CountDownLatch(1);
    }

    public void release() {
        held.countDown();
    }

    /** The user melts a caught doll in the first series as 1004004 does (its fee credited first); returns the reply. */
    public synchronized JSONObject addMelt(String phone, String bollname) throws JSONException {
        String doll = addDoll(phone, bollname, "待发货").optString("systemid");
        User u = find(users, x -> x.p.optString("phone").equals(phone));
        coins(u, series.get(0).optInt("money"), "熔炼费");
        return melt("1004004", o("activityid", series.get(0).optString("activityid"), "systemid", doll), u);
    }

    /** The operator takes every doll machine off the list (1003001 then answers an empty list). */
    public synchronized void removeDollTypes() {
        types.clear();
        rooms.clear();
    }

    // ---- HTTP ----

    private void service(HttpExchange ex) throws IOException {
        try {
            Map<String, String> form = new HashMap<>();
            Map<String, byte[]> parts = new HashMap<>();
            byte[] body = readAll(ex.getRequestBody());
            form(ex.getRequestURI().getRawQuery(), form);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
                multipart(body, ct, form, parts);
            } else {
                form(new String(body, StandardCharsets.UTF_8), form);
            }
            String reply;
            // The answer, and any change it makes to the state, happens at once under the lock.
            // Only the sending waits on the latch, outside the lock, so held replies don't block
            // other requests from being processed.
            synchronized (this) {
                JSONObject r = answer(form, parts);
                // A null answer (an action set unreadable) goes out as an HTML page with status
                // 200, not as JSON.
                reply = r == null ? "<html><body>请先登录无线网络</body></html>" : r.toString();
            }
            held.await(30, TimeUnit.SECONDS);
            send(ex, 200, "application/json;charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        byte[] b;
        synchronized (this) {
            b = files.get(name);
        }
        if (b == null) {
            // A file nobody stored is made up from its extension. png and jpg get a generated
            // solid colour fixed by the name's hash, so one name always gives one picture. mp4,
            // mp3, apk and html get small made-up content, and any other extension gets a 404.
            if (ext.equals("png") || ext.equals("jpg")) b = png(name.hashCode());
            else if (ext.equals("mp4")) b = new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                    'i', 's', 'o', 'm', 'm', 'p', '4', '1', 0, 0, 0, 8, 'm', 'd', 'a', 't'};
            else if (ext.equals("mp3")) b = new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0};
            else if (ext.equals("apk")) b = apk();
            else if (ext.equals("html")) b = ("<html><meta charset=\"utf-8\"><body><h3>" + name
                    + "</h3></body></html>").getBytes(StandardCharsets.UTF_8);
        }
        String type = ext.equals("png") ? "image/png" : ext.equals("jpg") ? "image/jpeg" : ext.equals("mp4") ? "video/mp4"
                : ext.equals("mp3") ? "audio/mpeg" : ext.equals("apk") ? "application/vnd.android.package-archive"
                : ext.equals("html") ? "text/html;charset=UTF-8" : "application/octet-stream";
        if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, b);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> form) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) form.put(URLDecoder.decode(kv.substring(0, i), "UTF-8").trim().toLowerCase(),
                    URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Text parts go to form; file parts (a filename or a non-text type) to parts, by lower-cased name. */
    private static void multipart(byte[] body, String ct, Map<String, String> form, Map<String, byte[]> parts) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (!b.find()) return;
        for (String c : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
            int h = c.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = c.substring(0, h), data = c.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Matcher m = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            String name = m.group(1).trim().toLowerCase(), lower = head.toLowerCase();
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (lower.contains("filename=") || (lower.contains("content-type:") && !lower.contains("content-type: text/"))) {
                parts.put(name, bytes);
            } else {
                form.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    // ---- replies ----

    private static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) put(j, (String) kv[i], kv[i + 1]);
        return j;
    }

    private static void put(JSONObject j, String k, Object v) {
        try {
            j.put(k, v);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A copy of the given keys; "new=old" copies old under a new name. */
    private static JSONObject pick(JSONObject src, String... keys) {
        JSONObject j = new JSONObject();
        for (String k : keys) {
            String[] s = k.split("=");
            put(j, s[0], src.opt(s[s.length - 1]));
        }
        return j;
    }

    private static JSONObject copy(JSONObject j) {
        try {
            return new JSONObject(j.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JSONObject ok(String a, String msg) {
        return o("status", "2" + a.substring(1), "message", msg);
    }

    private static JSONObject fail(String a, String msg) {
        return o("status", "4" + a.substring(1), "message", msg);
    }

    private static JSONObject all(String a, List<JSONObject> l) {
        return o("status", "2" + a.substring(1), "message", l.isEmpty() ? NODATA : "获取成功", "results", new JSONArray(l));
    }

    private static List<JSONObject> page(List<JSONObject> l, int pages) {
        int from = (Math.max(pages, 1) - 1) * PAGE;
        return from >= l.size() ? Collections.<JSONObject>emptyList() : l.subList(from, Math.min(l.size(), from + PAGE));
    }

    private static <T> T find(List<T> l, Predicate<T> p) {
        for (T t : l) if (p.test(t)) return t;
        return null;
    }

    private static <T> List<T> filter(List<T> l, Predicate<T> p) {
        List<T> r = new ArrayList<>();
        for (T t : l) if (p.test(t)) r.add(t);
        return r;
    }

    private static JSONObject byKey(List<JSONObject> l, String key, String value) {
        return find(l, x -> x.optString(key).equals(value));
    }

    private static List<JSONObject> map(List<JSONObject> l, String... keys) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject j : l) r.add(pick(j, keys));
        return r;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String id() {
        return String.valueOf(++seq);
    }

    private String img(String name) {
        return base + "/files/" + name + ".png";
    }

    // ---- the actions ----

    private JSONObject answer(Map<String, String> form, Map<String, byte[]> parts) throws JSONException {
        String bx = form.get("bxjson");
        if (bx == null || bx.trim().isEmpty()) {
            // StartCtlClient / DirectionCtlClient (1003003) post plain accessToken, deviceId, direction, status.
            if (form.containsKey("deviceid")) {
                // The control call only checks that the access token and the device are known.
                // Direction and status are ignored, so no machine state changes.
                boolean known = find(users, x -> x.p.optString("accesstoken").equals(form.get("accesstoken"))) != null
                        && find(rooms, r -> r.r.optString("deviceid").equals(form.get("deviceid"))) != null;
                return o("errcode", known ? 0 : 1);
            }
            return o("status", "4000000", "message", "缺少参数");
        }
        JSONObject raw = new JSONObject(bx.trim()), q = new JSONObject();
        for (Iterator<String> it = raw.keys(); it.hasNext(); ) {
            String k = it.next();
            q.put(k.trim().toLowerCase(), raw.get(k));
        }
        String a = q.optString("action");
        if (!a.matches("1\\d{6}")) return o("status", "4000000", "message", "未知的请求");
        // Recorded before the unreadable and authCode checks, so lastRequest also shows requests
        // that were then refused.
        requests.put(a, q);
        if (unreadable.contains(a)) return null;
        User u = null;
        if (!NO_AUTH.contains(a)) {
            String auth = q.optString("authcode");
            u = auth.isEmpty() ? null : find(users, x -> x.p.optString("authcode").equals(auth));
            if (u == null) return o("status", "3100002", "message", "请重新登录");
        }
        int pages = q.optInt("pages", 1), type = q.optInt("type", 1);
        switch (a) {
            case "1001001": return login(a, q);
            case "1001002": {
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                // The bonus goes out on the first 1001002 of each calendar day by the server
                // clock. The reply's type is 1 then, and 0 on later reads that day.
                int sign = today.equals(u.signDay) ? 0 : 1;
                JSONObject r = profile(u).put("type", sign);
                if (sign == 1) {
                    u.signDay = today;
                    coins(u, SIGN_COINS, "每日签到");
                }
                return ok(a, "获取成功").put("results", r);
            }
            case "1001003": {
                String phone = q.optString("phone").trim();
                if (!phone.matches("1\\d{10}")) return fail(a, "手机号格式不正确");
                if (q.optInt("flag", 1) == 2 && find(users, x -> x.p.optString("phone").equals(phone)) != null) {
                    return fail(a, "该手机号已被绑定");
                }
                // Six digits, zero-padded (42 gives 000042). The code is only stored and printed;
                // no SMS leaves the host. It stays valid after a login until the next request for
                // this phone replaces it.
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("[gameserver] SMS code for " + phone + ": " + code);
                return ok(a, "验证码已发送").put("results", "");
            }
            case "1001004": return editProfile(a, q, u, parts);
            case "1001005": return all(a, page(u.feedback, pages));
            case "1001006": {
                String content = q.optString("content").trim();
                if (content.isEmpty()) return fail(a, "请输入反馈内容");
                String fid = id();
                JSONArray imgs = new JSONArray();
                for (int i = 1; i <= 9; i++) {
                    if (parts.containsKey("image" + i)) {
                        String name = "feedback" + fid + "_" + i + ".png";
                        files.put(name, parts.get("image" + i));
                        imgs.put(base + "/files/" + name);
                    }
                }
                u.feedback.add(0, o("systemid", fid, "content", content, "typeid", q.optString("typeid", q.optString("tid")),
                        "addtiime", now(), "state", "未处理", "replaycontent", "", "replaytime", "", "imglist", imgs, "unread", 0));
                return ok(a, "反馈提交成功");
            }
            case "1001007": {
                final int t = type;
                return all(a, page(filter(u.msgs, m -> m.optInt("type") == t), pages))
                        .put("sflag", unread(u, 1)).put("cflag", unread(u, 2)).put("rflag", unreadReplies(u));
            }
            case "1001008": return all(a, reasons.containsKey(type) ? reasons.get(type) : Collections.<JSONObject>emptyList());
            case "1001009": return all(a, banners.containsKey(type) ? banners.get(type) : Collections.<JSONObject>emptyList());
            case "1001010": {
                JSONObject m = byKey(u.msgs, "systemid", q.optString("systemid"));
                if (m != null) m.put("state", 1);
                JSONObject f = byKey(u.feedback, "systemid", q.optString("systemid"));
                if (f != null) f.put("unread", 0);
                return m == null && f == null ? fail(a, "消息不存在") : ok(a, "操作成功");
            }
            case "1002002": {
                String pay = q.optString("paymoney");
                if (!pay.matches("\\d+(\\.\\d+)?")) return fail(a, "金额错误");
                String order = "BX" + id();
                // An order only: the payment service behind it answers unpaid, so no coins are added here.
                return ok(a, "下单成功").put("orderid", order)
                        .put("results", "app_id=bx&out_trade_no=" + order + "&total_amount=" + pay + "&subject=娃娃币充值");
            }
            case "1002005": {
                String pay = q.optString("paymoney");
                if (!pay.matches("\\d+(\\.\\d+)?")) return fail(a, "金额错误");
                String order = "BX" + id();
                return ok(a, "下单成功").put("results", o("amount", pay, "appid", "bxdoll", "appinfo", "娃娃币",
                        "appkey", "", "body", "娃娃币充值" + pay + "元", "mchntorderno", order,
                        "notifyurl", base + "/payAction/service.do", "subject", "娃娃币充值"));
            }
            case "1002003": {
                String m = q.optString("money").trim();
                if (!m.matches("\\d+")) return fail(a, "金额错误");
                int money = Integer.parseInt(m);
                String account = u.p.optString("account");
                if (account.isEmpty()) return fail(a, "请先绑定提现账户");
                if (u.p.optInt("cash") < money) return fail(a, "余额不足");
                // The cash leaves the balance at once. The withdrawal stays 待打款, since nothing
                // here ever pays it out.
                u.p.put("cash", u.p.optInt("cash") - money);
                u.cashes.add(0, o("applyer", q.optString("applyer"), "account", account, "sendtime", now(), "state", "待打款",
                        "paytime", "", "phone", u.p.optString("phone"), "note", "", "money", m));
                return ok(a, "提现申请已提交");
            }
            case "1002004": return all(a, page(u.cashes, pages));
            case "1003001": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject t : types) {
                    List<Room> rs = rooms(t);
                    int free = 0, people = 0;
                    for (Room r : rs) {
                        if (!r.broken && r.player() == null) free++;
                        people += r.viewers.size();
                    }
                    // a type's record may hold the total the server gives (an empty one, say), else it counts the rooms
                    l.add(pick(t, "systemid", "bollname", "bollimg", "baseonno").put("total", t.optString("total", "" + rs.size()))
                            .put("free", "" + free).put("pnum", "" + people).put("roomnum", rs.size()));
                }
                return all(a, page(l, pages));
            }
            case "1003002": {
                JSONObject t = byKey(types, "systemid", q.optString("bollid", "1"));
                List<JSONObject> l = new ArrayList<>();
                for (Room r : t == null ? Collections.<Room>emptyList() : rooms(t)) l.add(roomInfo(r, u));
                return all(a, l);
            }
            case "1003003": return all(a, map(types, "tid=systemid", "tname=bollname"));
            case "1003004": {
                Room r = room(q.optString("systemid"));
                if (r == null) return fail(a, "房间不存在");
                if (!r.viewers.contains(u)) r.viewers.add(u);
                int flag = u.guided ? 0 : 1;
                u.guided = true;
                return ok(a, "进入房间").put("results", persons(r.viewers)).put("flag", flag);
            }
            case "1003005": {
                int sum = 0;
                for (JSONObject f : u.friends) sum += f.optInt("invicatemoney");
                return all(a, page(u.friends, pages)).put("pnum", u.friends.size()).put("invicatemoney", "" + sum)
                        .put("money", "" + u.p.optInt("cash"));
            }
            case "1003006": return all(a, recharges).put("phone", u.p.optString("phone")).put("money", "" + u.p.optInt("money"));
            case "1003007": {
                List<JSONObject> l = page(u.wallet, pages);
                return ok(a, l.isEmpty() ? NODATA : "获取成功").put("money", "" + u.p.optInt("money")).put("walletinfo", new JSONArray(l));
            }
            case "1003008": {
                // Types 2 and 4 list missed games, and 5 lists only dolls still shippable. Any
                // other type lists every caught doll, including exchanged or shipped ones.
                boolean missed = type == 2 || type == 4;
                List<JSONObject> l = missed ? u.misses : type == 5 ? filter(u.dolls, d -> SHIPPABLE.contains(d.optString("state"))) : u.dolls;
                return all(a, page(l, pages)).put("headimg", u.p.optString("headimg")).put("name", u.p.optString("nickname"))
                        .put("count", caught(u, 0)).put("explain", EXPLAIN).put("postage", "" + POSTAGE).put("showflag", missed ? 1 : 0);
            }
            case "1003009": {
                String aid = q.optString("addressid");
                JSONObject ad = byKey(u.addresses, "addressid", aid);
                if (type == 3) {
                    if (ad == null) return fail(a, "地址不存在");
                    u.addresses.remove(ad);
                    return ok(a, "删除成功");
                }
                if (q.optString("name").trim().isEmpty() || q.optString("phone").trim().isEmpty() || q.optString("address").trim().isEmpty()) {
                    return fail(a, "请填写完整的收货信息");
                }
                if (type == 2 && ad == null) return fail(a, "地址不存在");
                if (type != 2) u.addresses.add(0, ad = o("addressid", id()));
                for (String k : new String[]{"province", "city", "area", "address", "name", "phone"}) ad.put(k, q.optString(k));
                return ok(a, type == 2 ? "修改成功" : "添加成功");
            }
            case "1003010": return all(a, u.addresses);
            case "1003011": {
                // Only users with at least one catch rank, and type 1 counts only catches of the
                // last seven days. weeknum and totalnum come out 0 for a user who is not ranked,
                // since indexOf gives -1.
                List<User> week = ranking(true), board = type == 1 ? week : ranking(false);
                List<JSONObject> l = new ArrayList<>();
                for (User x : board) {
                    l.add(o("headimg", x.p.optString("headimg"), "name", x.p.optString("nickname"),
                            "grabnum", caught(x, type == 1 ? weekAgo() : 0), "uid", x.p.optInt("socketid")));
                }
                // The prize amounts are fixed strings, tied to no payout here.
                return all(a, page(l, pages)).put("weeknum", week.indexOf(u) + 1).put("totalnum", ranking(false).indexOf(u) + 1)
                        .put("first", "100").put("second", "80").put("third", "50");
            }
            case "1004001": {
                Room r = room(q.optString("roomid"));
                if (r == null) return fail(a, "房间不存在");
                if (type == 2) {
                    if (!r.queue.remove(u)) return fail(a, "您还没有预约");
                } else {
                    if (r.broken) return fail(a, "设备维护中");
                    if (r.queue.contains(u)) return fail(a, "您已预约");
                    r.queue.add(u);
                }
                User pl = r.player();
                return ok(a, type == 2 ? "已取消预约" : "预约成功").put("sort", sort(r, u))
                        .put("username", pl == null ? "" : pl.p.optString("nickname"))
                        .put("headimg", pl == null ? "" : pl.p.optString("headimg")).put("uid", pl == null ? "" : pl.p.optString("socketid"));
            }
            case "1004002": {
                JSONObject d = byKey(u.dolls, "systemid", q.optString("systemid"));
                if (d == null) return fail(a, "娃娃不存在");
                if (!SHIPPABLE.contains(d.optString("state"))) return fail(a, "该娃娃" + d.optString("state") + "，不能再操作");
                if (type == 1) {
                    d.put("state", "已兑换");
                    coins(u, d.optInt("changmoney"), "兑换" + d.optString("bollname"));
                    return ok(a, "兑换成功");
                }
                JSONObject ad = byKey(u.addresses, "addressid", q.optString("addressid"));
                if (ad == null) return fail(a, "请选择收货地址");
                ship(d, ad);
                return ok(a, "发货申请已提交");
            }
            case "1004003": {
                JSONObject s = series(q.optString("activityid"));
                List<JSONObject> l = map(filter(u.dolls, d -> d.optInt("type") == 1 && d.optString("state").equals("待发货")),
                        "headimg=bollimg", "name=bollname", "addtime=grabtime", "systemid");
                return all(a, l).put("money", "" + s.optInt("money")).put("activityid", s.optString("activityid"));
            }
            case "1004004": return melt(a, q, u);
            case "1004005": {
                if (type == 2) return all(a, page(u.melts, pages));
                return all(a, page(map(filter(u.dolls, d -> d.optInt("type") == 2), "bollimg", "boillname=bollname", "brief",
                        "state", "systemid", "addtime=grabtime", "money=changmoney", "phone", "receivename=name", "address",
                        "addressid", "sendtime", "sendnum"), pages));
            }
            case "1004006": {
                Room r = room(q.optString("rid"));
                if (r == null || r.player() != u) return fail(a, "没有进行中的游戏");
                finish(r.game);
                return ok(a, r.game.caught ? "恭喜抓中" : "很遗憾，没有抓中");
            }
            case "1004007": {
                Room r = room(q.optString("rid"));
                int money = q.optInt("money");
                if (r == null || r.player() == null || r.player() == u) return fail(a, "当前没有可竞猜的游戏");
                if (money <= 0) return fail(a, "请选择竞猜金额");
                if (u.p.optInt("money") < money) return fail(a, "余额不足");
                coins(u, -money, "竞猜");
                // The bet type is kept as sent. finish() treats 1 as a bet on a catch and every
                // other value as a bet on a miss.
                r.game.bets.add(new Object[]{u, type, money});
                return ok(a, "竞猜成功");
            }
            case "1004008": {
                u.complaints.add(0, o("type", type, "appealid", q.optString("appealid"), "recordid", q.optString("recordid"), "addtime", now()));
                message(u, 2, "申诉已受理", "您的" + (type == 2 ? "收货问题" : "抓取申诉") + "已提交，客服会尽快处理。");
                return ok(a, "提交成功");
            }
            case "1004009": {
                User x = find(users, y -> y.p.optString("socketid").equals(q.optString("uid")));
                if (x == null) return fail(a, "用户不存在");
                List<JSONObject> l = map(page(filter(x.dolls, d -> d.optInt("type") == 1), pages),
                        "bollname", "bollimg", "grabtime", "money=changmoney");
                return ok(a, l.isEmpty() ? NODATA : "获取成功").put("results", o("name", x.p.optString("nickname"),
                        "headimg", x.p.optString("headimg"), "signature", x.p.optString("signature"),
                        "grabnum", caught(x, 0), "friendgrabrecord", new JSONArray(l)));
            }
            case "1004010": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject t : types) {
                    List<JSONObject> got = map(filter(u.dolls, d -> d.optString("typeid").equals(t.optString("systemid"))), "bollname", "bollimg");
                    String tid = t.optString("systemid");
                    l.add(o("title", t.optString("bollname"), "weburl", base + "/files/showcase" + tid + ".html",
                            "shareimg", img("showcase" + tid), "num", "已收集" + got.size() + "个", "backimg", img("showcase" + tid),
                            "sharetext", "我在橱窗里收集了" + got.size() + "个" + t.optString("bollname"), "sharetitle", "我的娃娃橱窗",
                            "state", got.isEmpty() ? 0 : 1, "shopboll", new JSONArray(got)));
                }
                return all(a, l);
            }
            case "1005001": return ok(a, "获取成功").put("accesstoken", u.p.optString("accesstoken"));
            case "1005002": return startGame(a, q, u);
            case "1005003": {
                Room r = room(q.optString("roomid"));
                if (r == null) return fail(a, "房间不存在");
                if (r.player() == u) finish(r.game);
                r.queue.remove(u);
                return ok(a, "游戏结束");
            }
            case "1005004": {
                Room r = room(q.optString("rid"));
                if (r == null) return fail(a, "房间不存在");
                User pl = r.player();
                // type 1 when the user may play now: either no player and an empty queue or the
                // user first in it, or the user already playing. type 3 for a broken machine, else
                // 2.
                int t = r.broken ? 3 : (pl == null && (r.queue.isEmpty() || r.queue.get(0) == u)) || pl == u ? 1 : 2;
                return ok(a, t == 1 ? "可以开始游戏" : t == 2 ? "机器正在使用中" : "设备维护中").put("type", t).put("sort", sort(r, u))
                        .put("username", pl == null ? "" : pl.p.optString("nickname"))
                        .put("headimg", pl == null ? "" : pl.p.optString("headimg")).put("uid", pl == null ? "" : pl.p.optString("socketid"));
            }
            case "1005005": {
                Game g = games.get(q.optString("ordernum"));
                if (g == null || g.u != u) return fail(a, "订单不存在");
                finish(g);
                return ok(a, g.caught ? "恭喜抓中" : "很遗憾，没有抓中").put("results", g.caught ? 1 : 0)
                        .put("rid", g.room.r.optString("systemid")).put("bollid", g.room.type.optString("systemid"))
                        .put("uname", u.p.optString("nickname")).put("headimg", u.p.optString("headimg")).put("uid", u.p.optString("socketid"));
            }
            case "1005006": {
                Room r = room(q.optString("rid"));
                return r == null ? fail(a, "房间不存在") : ok(a, "获取成功").put("results", roomInfo(r, u));
            }
            case "1005007": {
                Room r = room(q.optString("rid"));
                if (r == null) return fail(a, "房间不存在");
                if (r.player() == u) finish(r.game);
                r.viewers.remove(u);
                return ok(a, "已离开房间");
            }
            case "1005008":
                return ok(a, "获取成功").put("version", version).put("content", "1. 修复已知问题\n2. 优化抓娃娃体验")
                        .put("downloadurl", base + "/files/app.apk");
            case "1005009": {
                Room r = room(q.optString("rid"));
                if (r == null) return fail(a, "房间不存在");
                return ok(a, "获取成功").put("results", !r.queue.isEmpty() && r.queue.get(0) == u && r.player() == null ? 1 : 0);
            }
            case "1006001": return all(a, lamps.subList(0, Math.min(20, lamps.size())));
            case "1006002": {
                // Only checks that the record exists; any uploaded file part is neither read nor
                // stored.
                String rid = q.optString("recordid");
                JSONObject d = find(u.dolls, x -> x.optString("recordid").equals(rid) || x.optString("systemid").equals(rid));
                if (d == null) d = find(u.misses, x -> x.optString("recordid").equals(rid) || x.optString("systemid").equals(rid));
                return d == null ? fail(a, "记录不存在") : ok(a, "上传成功");
            }
            case "1006003": return all(a, page(map(series, "activityid", "activitynane", "activityimg"), pages));
            case "1006004": {
                JSONObject s = byKey(series, "activityid", q.optString("activityid"));
                if (s == null) return fail(a, "活动不存在");
                return ok(a, "获取成功").put("activityimg", s.optString("activityimg")).put("activityurl", s.optString("activityurl"))
                        .put("replaceinfos", s.optJSONArray("replaceinfos")).put("replacerecords", s.optJSONArray("replacerecords"));
            }
            case "1006005": {
                JSONArray items = q.optJSONArray("bollinfo");
                if (items == null || items.length() == 0) return fail(a, "请选择娃娃");
                JSONObject ad = byKey(u.addresses, "addressid", q.optString("addressid"));
                if (ad == null) return fail(a, "请选择收货地址");
                List<JSONObject> ds = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject d = byKey(u.dolls, "systemid", items.getJSONObject(i).optString("recordid"));
                    if (d == null || !SHIPPABLE.contains(d.optString("state"))) return fail(a, "娃娃状态已变更，请刷新");
                    ds.add(d);
                }
                if (q.optInt("flag") == 1) {
                    if (u.p.optInt("money") < POSTAGE) return fail(a, "余额不足");
                    coins(u, -POSTAGE, "发货邮费");
                }
                for (JSONObject d : ds) ship(d, ad);
                return ok(a, "发货申请已提交");
            }
            default: return fail(a, "未知的请求");
        }
    }

    private JSONObject login(String a, JSONObject q) throws JSONException {
        User u;
        if (q.optInt("type", 1) == 2) {
            String key = q.optString("openkey").trim();
            if (key.isEmpty()) return fail(a, "授权失败");
            u = find(users, x -> x.openkey.equals(key));
            if (u == null) {
                u = newUser(q.optString("phone").trim());
                u.openkey = key;
                if (!q.optString("nickname").isEmpty()) u.p.put("nickname", q.optString("nickname"));
                if (!q.optString("headimg").isEmpty()) u.p.put("headimg", q.optString("headimg"));
            }
        } else {
            String phone = q.optString("phone").trim(), code = codes.get(phone);
            if (phone.isEmpty()) return fail(a, "请输入手机号");
            if (code == null || !code.equals(q.optString("msgcode").trim())) return fail(a, "验证码错误");
            u = find(users, x -> x.p.optString("phone").equals(phone));
            if (u == null) u = newUser(phone);
        }
        return ok(a, "登录成功").put("results", pick(u.p, "authcode", "phone", "headimg", "nickname", "money", "code", "pcode",
                "account", "content", "accesstoken", "socketid").put("type", 0));
    }

    private JSONObject editProfile(String a, JSONObject q, User u, Map<String, byte[]> parts) throws JSONException {
        String d = q.optString("mifdata").trim();
        switch (q.optInt("dataflag", 1)) {
            case 1: {
                // Takes the headimg part, or else the first file part of any name. The stored file
                // is always named .png whatever its bytes are.
                byte[] f = parts.containsKey("headimg") ? parts.get("headimg") : parts.isEmpty() ? null : parts.values().iterator().next();
                if (f != null) {
                    String name = "head" + u.p.optString("socketid") + "_" + id() + ".png";
                    files.put(name, f);
                    d = base + "/files/" + name;
                }
                if (d.isEmpty()) return fail(a, "请选择头像");
                u.p.put("headimg", d);
                break;
            }
            case 2:
                if (d.isEmpty()) return fail(a, "昵称不能为空");
                u.p.put("nickname", d);
                break;
            case 3: {
                String[] s = d.split(";", 2);
                u.p.put("account", s[0]).put("accountname", s.length > 1 ? s[1] : "");
                break;
            }
            case 4: {
                String code = codes.get(d), phone = d;
                if (code == null || !code.equals(q.optString("phonecode").trim())) return fail(a, "验证码错误");
                if (find(users, x -> x.p.optString("phone").equals(phone)) != null) return fail(a, "该手机号已被绑定");
                u.p.put("phone", d);
                break;
            }
            case 5: {
                String code = d;
                User inviter = find(users, x -> x.p.optString("code").equalsIgnoreCase(code));
                if (!u.p.optString("pcode").isEmpty()) return fail(a, "您已填写过邀请码");
                if (inviter == null) return fail(a, "邀请码不存在");
                if (inviter == u) return fail(a, "不能填写自己的邀请码");
                u.p.put("pcode", inviter.p.optString("code"));
                inviter.friends.add(0, o("fid", u.p.optString("socketid"), "headimg", u.p.optString("headimg"),
                        "name", u.p.optString("nickname"), "inviceattime", now(), "sort", "" + (inviter.friends.size() + 1),
                        "rechargenoney", "0", "invicatemoney", "" + INVITE_CASH));
                // The inviter's cash rises by 100 at once. Nothing waits for the friend to
                // recharge, and rechargenoney stays 0.
                inviter.p.put("cash", inviter.p.optInt("cash") + INVITE_CASH);
                return ok(a, "邀请码填写成功").put("results", d);
            }
            case 6:
                u.p.put("signature", d);
                break;
            default:
                return fail(a, "参数错误");
        }
        return ok(a, "修改成功").put("results", d);
    }

    private JSONObject startGame(String a, JSONObject q, User u) throws JSONException {
        Room r = room(q.optString("roomid"));
        if (r == null) return fail(a, "房间不存在");
        if (r.broken) return fail(a, "设备维护中");
        User pl = r.player();
        if (pl != null) return fail(a, pl == u ? "游戏进行中" : "机器正在使用中");
        if (!r.queue.isEmpty() && r.queue.get(0) != u) return fail(a, "前面还有人排队，请先预约");
        int price = r.r.optInt("money");
        if (u.p.optInt("money") < price) return fail(a, "余额不足");
        coins(u, -price, "游戏消费 " + r.r.optString("roomname"));
        r.queue.remove(u);
        if (!r.viewers.contains(u)) r.viewers.add(u);
        Game g = new Game();
        g.order = "G" + id();
        g.room = r;
        g.u = u;
        g.n = ++u.plays;
        r.game = g;
        games.put(g.order, g);
        return ok(a, "开始游戏").put("token", u.p.optString("accesstoken")).put("ordernum", g.order).put("tradeno", g.order)
                .put("money", "" + u.p.optInt("money")).put("username", u.p.optString("nickname")).put("headimg", u.p.optString("headimg"))
                .put("uid", u.p.optString("socketid")).put("gstrength", r.r.optString("gstrength")).put("lstrength", r.r.optString("lstrength"))
                .put("deviceid", r.r.optString("deviceid")).put("gametime", r.r.optString("gametime")).put("sort", 0);
    }

    /** Settles a game once: the doll (or a missed record), the room's grab list, the lamp and the bets. */
    private void finish(Game g) {
        if (g.caught != null) return;
        // No machine decides the outcome. n is the player's own game number over all rooms, so a
        // player whose first two games were elsewhere catches on the first game here.
        g.caught = catching || g.n % 3 == 0;
        JSONObject d = doll(g.room.type, 1, g.order);
        if (g.caught) {
            caughtIn(g.room, g.u, d);
        } else {
            put(d, "state", "未抓中");
            g.u.misses.add(0, d);
        }
        for (Object[] b : g.bets) {
            // A winning bet gets twice its stake back (10 in, 20 back). The stake already left at
            // 1004007, so a lost bet simply pays nothing.
            if (((Integer) b[1] == 1) == g.caught) coins((User) b[0], 2 * (Integer) b[2], "竞猜奖励");
        }
    }

    private void caughtIn(Room r, User u, JSONObject d) {
        u.dolls.add(0, d);
        u.catches.add(System.currentTimeMillis());
        r.catches++;
        String nick = u.p.optString("nickname"), name = d.optString("bollname");
        r.grabs.add(0, o("headimg", u.p.optString("headimg"), "title", nick + " 抓中了 " + name, "time", now()));
        lamps.add(0, o("headimg", u.p.optString("headimg"), "nicekname", nick, "typename", r.type.optString("bollname"),
                "content", "抓中了一个" + name, "showtime", new SimpleDateFormat("HH:mm").format(new Date())));
    }

    private JSONObject melt(String a, JSONObject q, User u) throws JSONException {
        JSONObject s = series(q.optString("activityid"));
        JSONObject d = byKey(u.dolls, "systemid", q.optString("systemid"));
        // 4004004 is a melt that failed (the app shows the failure screen); a refusal comes with 3004004 and its message
        if (d == null || d.optInt("type") != 1 || !d.optString("state").equals("待发货")) {
            return o("status", "3004004", "message", "该娃娃不能熔炼");
        }
        int fee = s.optInt("money");
        if (u.p.optInt("money") < fee) return o("status", "3004004", "message", "余额不足");
        // A failed melt returns before any coin or doll is taken. It comes only after the refusal
        // checks, so an unmeltable doll is still refused with 3004004.
        if (!melting) return fail(a, "熔炼失败");
        coins(u, -fee, "熔炼 " + d.optString("bollname"));
        u.dolls.remove(d);
        JSONArray infos = s.getJSONArray("replaceinfos");
        // The outcome is not random. One counter per series, shared by all users, walks the list
        // in turn; with three items, the 1st, 4th and 7th melts give the first one.
        JSONObject got = infos.getJSONObject(s.optInt("count") % infos.length());
        s.put("count", s.optInt("count") + 1);
        JSONObject n = doll(types.get(0), 2, "");
        n.put("bollname", got.optString("replacename")).put("bollimg", got.optString("replaceimg")).put("typeid", "")
                .put("state", "已熔炼").put("changmoney", fee).put("brief", "由" + d.optString("bollname") + "熔炼获得");
        u.dolls.add(0, n);
        u.melts.add(0, o("bollimg", d.optString("bollimg"), "boillname", d.optString("bollname"), "brief",
                "熔炼获得" + got.optString("replacename"), "state", "已熔炼", "systemid", d.optString("systemid"),
                "addtime", now(), "money", "" + fee));
        JSONArray recs = s.getJSONArray("replacerecords"), all = new JSONArray();
        all.put(o("username", u.p.optString("nickname"), "uid", u.p.optString("socketid"), "headimg", u.p.optString("headimg"),
                "addtime", now(), "grabboll", d.optString("bollname"), "replaceboll", got.optString("replacename")));
        // The newest record goes first and at most 19 older ones are kept, 20 in all.
        for (int i = 0; i < recs.length() && i < 19; i++) all.put(recs.get(i));
        s.put("replacerecords", all);
        return ok(a, "熔炼成功").put("bollimg", got.optString("replaceimg")).put("bollname", got.optString("replacename"));
    }

    // ---- state helpers ----

    private User newUser(String phone) {
        User u = new User();
        int id = ++uids;
        // authcode and accesstoken are made once and never change, so a later login only returns
        // them again.
        u.p = o("authcode", UUID.randomUUID().toString().replace("-", ""), "phone", phone, "headimg", img("head" + id),
                "nickname", "玩家" + id, "account", "", "accountname", "", "money", START_COINS, "cash", 0,
                "code", "Y" + id, "pcode", "", "systemid", "" + id, "socketid", id, "signature", "",
                "msg", "邀请好友下载并登录;好友填写你的邀请码;你获得" + INVITE_CASH + "元现金奖励，可申请提现",
                "invicateurl", base + "/files/invite.html?code=Y" + id, "replaceurl", base + "/files/melt.html",
                "content", "签到成功，获得" + SIGN_COINS + "娃娃币", "accesstoken", "at" + UUID.randomUUID().toString().replace("-", ""),
                "backmusic", base + "/files/music.mp3", "sound", "1", "codetitle", "一起来抓娃娃",
                "codetext", "填写我的邀请码Y" + id + "，一起抓娃娃", "codeimg", img("code" + id));
        users.add(u);
        u.wallet.add(o("tile", "新用户奖励", "sendtime", now(), "consumemoney", "+" + START_COINS));
        message(u, 1, "欢迎来到抓娃娃", "新用户赠送" + START_COINS + "娃娃币，快去抓娃娃吧！");
        return u;
    }

    private JSONObject message(User u, int type, String title, String content) {
        JSONObject m = o("systemid", id(), "title", title, "addtime", now(), "content", content, "state", 0, "type", type);
        u.msgs.add(0, m);
        return m;
    }

    private JSONObject profile(User u) {
        JSONObject r = pick(u.p, "phone", "headimg", "nickname", "account", "money", "code", "pcode", "systemid", "msg",
                "invicateurl", "replaceurl", "socketid", "accountname", "signature", "content", "cash", "accesstoken",
                "backmusic", "sound", "codetitle", "codetext", "codeimg");
        put(r, "sort", "" + (ranking(false).indexOf(u) + 1));
        put(r, "redflag", unread(u, 1) + unread(u, 2) + unreadReplies(u) > 0 ? 1 : 0);
        return r;
    }

    private void coins(User u, int delta, String title) {
        put(u.p, "money", u.p.optInt("money") + delta);
        u.wallet.add(0, o("tile", title, "sendtime", now(), "consumemoney", (delta > 0 ? "+" : "") + delta));
    }

    private static int unread(User u, int type) {
        return find(u.msgs, m -> m.optInt("type") == type && m.optInt("state") == 0) != null ? 1 : 0;
    }

    private static int unreadReplies(User u) {
        return find(u.feedback, f -> f.optInt("unread") == 1) != null ? 1 : 0;
    }

    private static long weekAgo() {
        return System.currentTimeMillis() - 7L * 24 * 3600 * 1000;
    }

    /** Dolls the user caught in games since the given time. */
    private static int caught(User u, long since) {
        return filter(u.catches, t -> t >= since).size();
    }

    private List<User> ranking(boolean week) {
        final long since = week ? weekAgo() : 0;
        List<User> l = filter(users, u -> caught(u, since) > 0);
        // Most catches come first. Collections.sort is stable, so ties keep the order in which
        // users were created.
        Collections.sort(l, (x, y) -> caught(y, since) - caught(x, since));
        return l;
    }

    private JSONObject doll(JSONObject t, int type, String order) {
        String id = id();
        return o("systemid", id, "recordid", order, "bollname", t.optString("bollname"), "bollimg", t.optString("bollimg"),
                "grabtime", now(), "sort", "1", "winrate", "30%", "grabnum", "1",
                "state", "待发货", "name", "", "phone", "", "address", "", "addressid", "", "sendtime", "", "sendnum", "",
                "changmoney", t.optInt("changmoney"), "videourl", base + "/files/replay" + id + ".mp4", "type", type,
                "typeid", t.optString("systemid"), "brief", "");
    }

    private static void ship(JSONObject d, JSONObject ad) {
        put(d, "state", d.optInt("type") == 2 ? "待发出" : "待配送");
        put(d, "name", ad.optString("name"));
        put(d, "phone", ad.optString("phone"));
        put(d, "address", ad.optString("province") + ad.optString("city") + ad.optString("area") + ad.optString("address"));
        put(d, "addressid", ad.optString("addressid"));
    }

    private JSONObject series(String id) {
        JSONObject s = byKey(series, "activityid", id);
        return s != null ? s : series.get(0);
    }

    private Room room(String systemid) {
        return find(rooms, r -> r.r.optString("systemid").equals(systemid));
    }

    private List<Room> rooms(JSONObject type) {
        return filter(rooms, r -> r.type == type);
    }

    /** People ahead of u: the player (if another) and the queue before u. */
    private static int sort(Room r, User u) {
        int i = r.queue.indexOf(u);
        return i < 0 ? 0 : i + (r.player() != null && r.player() != u ? 1 : 0);
    }

    private static JSONArray persons(List<User> l) {
        JSONArray a = new JSONArray();
        for (User u : l) a.put(o("headimg", u.p.optString("headimg"), "username", u.p.optString("nickname"),
                "uid", u.p.optString("socketid"), "showflag", 1));
        return a;
    }

    private JSONObject roomInfo(Room r, User u) {
        JSONObject j = copy(r.r);
        User pl = r.player();
        put(j, "state", r.broken ? "维护中" : pl != null ? "游戏中" : "空闲中");
        put(j, "pnum", r.viewers.size());
        put(j, "queuenum", r.queue.size());
        put(j, "grabnum", r.catches);
        put(j, "uid", pl == null ? 0 : pl.p.optInt("socketid"));
        put(j, "username", pl == null ? "" : pl.p.optString("nickname"));
        put(j, "headimg", pl == null ? "" : pl.p.optString("headimg"));
        put(j, "appointstate", pl == u ? 2 : r.queue.contains(u) ? 1 : 0);
        put(j, "sort", sort(r, u));
        put(j, "guessstate", pl != null ? 1 : 0);
        put(j, "grabinfo", new JSONArray(r.grabs.subList(0, Math.min(20, r.grabs.size()))));
        put(j, "personinfo", persons(r.queue));
        return j;
    }

    // ---- the seeded world ----

    private void seed() {
        String[][] t = {{"萌萌熊", "20", "15"}, {"小黄鸭", "30", "20"}, {"粉红兔", "40", "30"}, {"独角兽", "50", "40"}};
        int[] count = {3, 2, 1, 1};
        for (int i = 0; i < t.length; i++) {
            JSONObject ty = o("systemid", "" + (i + 1), "bollname", t[i][0], "bollimg", img("doll" + (i + 1)),
                    "baseonno", t[i][1], "changmoney", Integer.parseInt(t[i][2]));
            types.add(ty);
            for (int j = 1; j <= count[i]; j++) {
                Room r = new Room();
                int rid = 100 * (i + 1) + j;
                r.type = ty;
                // Room 103, the third 萌萌熊 machine, starts broken and stays so; nothing here
                // repairs it.
                r.broken = i == 0 && j == 3;
                r.r = o("systemid", "" + rid, "roomid", "" + rid, "roomname", t[i][0] + j + "号机", "roomimg", img("room" + rid),
                        "money", t[i][1], "grabrate", "30%", "gstrength", 40, "lstrength", 10, "gametime", 30,
                        "cstream", "c" + rid, "sstreeam", "s" + rid, "infourl", base + "/files/doll" + (i + 1) + ".html",
                        "guessmoney", "10", "brief", "竞猜本局是否抓中，猜中返还双倍娃娃币", "guessmax", 100, "guessmin", 10,
                        "guesssuccess", "", "backmusic", base + "/files/music.mp3", "deviceid", "dev" + rid);
                rooms.add(r);
            }
        }
        banners.put(1, new ArrayList<>(Arrays.asList(
                o("title", "新用户送" + START_COINS + "娃娃币", "headimg", img("banner1"), "url", base + "/files/banner1.html"),
                o("title", "邀请好友得现金", "headimg", img("banner2"), "url", base + "/files/banner2.html"),
                o("title", "每日签到领娃娃币", "headimg", img("banner3"), "url", base + "/files/banner3.html"))));
        banners.put(2, new ArrayList<>(Arrays.asList(
                o("title", "熔炼上线：旧娃娃换新娃娃", "headimg", img("banner4"), "url", base + "/files/melt.html"),
                o("title", "海洋系列限时熔炼", "headimg", img("banner5"), "url", base + "/files/banner5.html"))));
        String[][] why = {{"娃娃抓起后掉落", "机器无反应", "画面卡顿"}, {"没有收到货", "娃娃有破损", "发错了娃娃"},
                {"功能建议", "充值问题", "其他问题"}};
        int n = 0;
        for (int i = 0; i < why.length; i++) {
            List<JSONObject> l = new ArrayList<>();
            for (String w : why[i]) l.add(o("id", "" + (++n), "title", w));
            reasons.put(i + 1, l);
        }
        String[][] pay = {{"60", "6", "", ""}, {"320", "30", "20", "20"}, {"750", "68", "70", "70"}, {"1450", "128", "170", "170"}};
        for (String[] p : pay) recharges.add(o("bollmoney", p[0], "rechargemoney", p[1], "moneyimg", img("coin" + p[1]),
                "othermoney", p[2], "othergift", p[3], "giftname", p[3].isEmpty() ? "" : "娃娃币"));
        String[][][] melt = {{{"梦幻系列", "30"}, {"水晶独角兽", "星空熊", "月亮兔"}}, {{"海洋系列", "50"}, {"小海豚", "章鱼宝宝", "企鹅船长"}}};
        int rep = 0;
        for (int i = 0; i < melt.length; i++) {
            JSONArray infos = new JSONArray();
            for (String name : melt[i][1]) infos.put(o("replaceid", ++rep, "replacename", name, "replaceimg", img("melt" + rep)));
            series.add(o("activityid", "" + (i + 1), "activitynane", melt[i][0][0], "activityimg", img("series" + (i + 1)),
                    "activityurl", base + "/files/melt.html", "money", Integer.parseInt(melt[i][0][1]), "count", 0,
                    "replaceinfos", infos, "replacerecords", new JSONArray()));
        }
        List<Room> open = filter(rooms, r -> !r.broken);
        String[] bots = {"小明", "小红", "阿飞"};
        for (int i = 0; i < bots.length; i++) {
            // Three seeded players, with phones ending 1 to 3, catch 3, 2 and 1 dolls, so the
            // ranking and the lamps are not empty at start.
            User b = newUser("1380000000" + (i + 1));
            put(b.p, "nickname", bots[i]);
            put(b.p, "signature", "抓娃娃达人");
            for (int k = 0; k < 3 - i; k++) {
                // (i + 2k) modulo the six open rooms picks the room. For example, the first player
                // catches in the open rooms at index 0, 2 and 4.
                Room r = open.get((i + 2 * k) % open.size());
                caughtIn(r, b, doll(r.type, 1, "G" + id()));
            }
        }
    }

    // ---- served bytes ----

    /** A 64x64 PNG of one solid colour taken from the seed. */
    private static byte[] png(int seed) {
        try {
            int w = 64, hi = Math.floorMod(seed, 360) / 60, up = 127 + 103 * (Math.floorMod(seed, 60)) / 60, down = 357 - up;
            int[] v = {230, up, 127, down, 230, 127, 127, 230, up, 127, down, 230, up, 127, 230, 230, 127, down};
            byte[] c = new byte[v.length];
            for (int i = 0; i < v.length; i++) c[i] = (byte) v[i];
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < w; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) raw.write(c, hi * 3, 3);
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw.toByteArray());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    /** A small zip in the shape of an update package. */
    private static byte[] apk() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                // A zip with a plain-text manifest only; it is not a signed, installable APK.
                zip.write("<manifest package=\"com.bx.bx_doll\"/>".getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
