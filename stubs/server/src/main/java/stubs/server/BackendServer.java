// Stand-in backend (written from the app's own callers, not the product's server): a small working
// replacement of the gateway (/gateway/api/v1/...), the social gateway (/social-gateway/V1.0/...), the
// image/upload host (/files/, /upload), the update download, the H5 pages and an IM relay (/im/...).
// State is held in memory, seeded from seed.json next to this class. Test code only: JDK HttpServer + Gson.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class BackendServer {
    static final String GATEWAY = "/gateway/api/v1", SOCIAL_GATEWAY = "/social-gateway/V1.0";
    /** Profile items as RegisterStatus.fill/approve name them ("city" is cityCode). */
    static final String[] FIELDS = {"nickname", "sex", "birthday", "height", "weight", "job", "industry", "income",
            "city", "school", "education", "introduction", "idealLover", "loverView", "hobby", "marriage"};
    static final Set<String> REVIEWED = new HashSet<>(Arrays.asList("nickname", "introduction", "hobby", "loverView", "idealLover"));
    static final Set<String> INTS = new HashSet<>(Arrays.asList("sex", "height", "weight", "job", "industry", "income", "education", "marriage"));
    static final String[] ZODIAC = "摩羯座 水瓶座 双鱼座 白羊座 金牛座 双子座 巨蟹座 狮子座 处女座 天秤座 天蝎座 射手座 摩羯座".split(" ");
    static final int[] ZODIAC_CUT = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    interface Handler { Object run(Req r) throws Exception; }

    static class Route { final boolean auth; final Handler h; Route(boolean auth, Handler h) { this.auth = auth; this.h = h; } }

    /** A business or HTTP failure, answered in the envelope of the path's gateway. */
    static class Fail extends RuntimeException {
        final int status; final String code; final Object data;
        Fail(int status, String code, String desc, Object data) { super(desc); this.status = status; this.code = code; this.data = data; }
    }

    static class Raw {
        final int status; final String type; final byte[] body;
        Raw(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    static class User {
        int id, idStatus = 99, certStatus = 99, matchmakerCalls;
        String enc, mobile, im, imToken, pushId;
        boolean deleted;
        JsonObject p = new JsonObject(), pend = new JsonObject(), idCard, cert;
        List<JsonObject> photos = new ArrayList<>(), msgs = new ArrayList<>();
        JsonArray cities = new JsonArray();
        Map<Integer, long[]> judged = new LinkedHashMap<>(); // target id -> {matchType 10|99, judgeSeq when judged}
    }

    static class Rec { int id, owner, target, type; String date; long checked; }

    class Req {
        HttpExchange x; String path, arg, base; Map<String, String> q = new HashMap<>(); JsonElement body; byte[] raw; User u;

        JsonObject o() { return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }

        String s(String k) {
            JsonElement e = o().get(k);
            return e != null && e.isJsonPrimitive() ? e.getAsString() : q.get(k);
        }

        int i(String k, int def) { try { return Integer.parseInt(s(k).trim()); } catch (Exception e) { return def; } }

        String header(String k) { return x.getRequestHeaders().getFirst(k); }
    }

    final Gson gson = new Gson();
    final JsonObject seed;
    final Map<String, Route> routes = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>(), uploadTokens = new HashMap<>();
    final Map<String, String> dropped = new HashMap<>(), lastSms = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<Rec> recs = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>(), feedback = new ArrayList<>(), imMessages = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    final int requestedPort;
    int nextUser = 1, nextRec = 1, nextPhoto = 1, nextMsg = 1, batch, daily;
    long imSeq, judgeSeq; // judgeSeq orders judgements: several can fall in one millisecond
    boolean autoApprove;
    HttpServer http;
    ExecutorService pool;

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8089"));
        BackendServer s = new BackendServer(port).start();
        s.autoApprove = Boolean.parseBoolean(System.getProperty("backend.autoApprove", String.valueOf(s.autoApprove)));
        log("listening on http://127.0.0.1:" + s.getPort() + " (gateway " + GATEWAY + ", social " + SOCIAL_GATEWAY + ")");
    }

    public BackendServer(int port) throws IOException {
        requestedPort = port;
        InputStream in = BackendServer.class.getResourceAsStream("seed.json");
        if (in == null) in = new FileInputStream(System.getProperty("backend.seed", "stubs/server/src/main/resources/stubs/server/seed.json"));
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        JsonObject set = seed.getAsJsonObject("settings");
        batch = set.get("recommendBatch").getAsInt();
        daily = set.get("recommendDaily").getAsInt();
        autoApprove = set.get("autoApprove").getAsBoolean();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            User u = newUser(o.remove("mobile").getAsString(), o.remove("id").getAsInt());
            u.idStatus = o.remove("idCardReviewStatus").getAsInt();
            u.certStatus = o.remove("certificateReviewStatus").getAsInt();
            int slot = 1;
            for (JsonElement ph : o.remove("photos").getAsJsonArray()) addPhoto(u, slot++, ph.getAsString(), 1);
            u.p = o;
        }
        routes();
    }

    public BackendServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool = Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    public int getPort() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + getPort(); }

    // ---------------------------------------------------------------- routes

    void on(String method, String path, boolean auth, Handler h) { routes.put(method + " " + path, new Route(auth, h)); }

    void routes() {
        // Authentication and SMS
        on("POST", GATEWAY + "/auth/token/sms", false, r -> sms(r, "login", r.s("mobile")));
        on("POST", GATEWAY + "/auth/token", false, r -> {
            String m = r.s("mobile");
            checkSms("login", m, r.s("smsCaptcha"), r.s("smsUniqueCode"));
            User u = byMobile(m);
            if (u == null) u = newUser(m, nextUser);
            return loginBean(u, issueToken(u));
        });
        on("DELETE", GATEWAY + "/auth/token/delete", false, r -> { dropToken(r.header("marry-token"), "logout"); return null; }); // also after account deletion
        // Configuration
        on("GET", GATEWAY + "/config/getAllDictDataGroup", false, r -> seed.get("dicts"));
        on("GET", GATEWAY + "/config/common", false, r -> obj("yunxin.marry.chat.prefix", seed.getAsJsonObject("settings").get("imPrefix"),
                "oss.origin", "{host}/files/", "matchmaker.userid", seed.getAsJsonObject("matchmaker").get("account")));
        on("POST", GATEWAY + "/config/list", false, r -> {
            JsonObject o = new JsonObject(), all = seed.getAsJsonObject("configs");
            JsonElement keys = r.o().get("configKeys");
            for (JsonElement k : keys != null && keys.isJsonArray() ? keys.getAsJsonArray() : new JsonArray())
                if (all.has(k.getAsString())) o.add(k.getAsString(), all.get(k.getAsString()));
            return o;
        });
        on("GET", GATEWAY + "/config/getProtocolByBundleId/*", false, r -> seed.getAsJsonObject("protocols").get(r.arg));
        on("GET", GATEWAY + "/config/checkVersion", false, this::newerVersion);
        on("GET", GATEWAY + "/config/settings", false, r -> obj("serviceConfig", seed.getAsJsonObject("protocols").get("1"),
                "privacyConfig", seed.getAsJsonObject("protocols").get("2"), "clientVersion", newerVersion(r), "upgradeFlag", newerVersion(r) != null));
        on("POST", GATEWAY + "/config/aliyun/sts", true, r -> {
            String token = UUID.randomUUID().toString(), name = r.u.id + "/" + System.currentTimeMillis() + "_" + random.nextInt(100000);
            uploadTokens.put(token, r.u);
            return obj("endpoint", "{host}", "bucketName", "marry", "accessKeyId", "stand-in", "accessKeySecret", "stand-in",
                    "securityToken", token, "filePathWithoutExt", "photo/" + name, "privateFilePathWithoutExt", "private/" + name);
        });
        on("POST", GATEWAY + "/location/province/city", false, r -> seed.get("areas"));
        // My profile
        on("GET", GATEWAY + "/my/profile/status", true, r -> status(r.u));
        on("GET", GATEWAY + "/my/approvedProfile", true, r -> view(r.u, false, r.u));
        on("GET", GATEWAY + "/my/inAuditFirstProfile", true, r -> view(r.u, true, r.u));
        on("POST", GATEWAY + "/my/profile/initial", true, r -> {
            update(r.u, r.o());
            if (!r.u.p.has("nickname") && !r.u.pend.has("nickname")) r.u.p.addProperty("nickname", "用户" + r.u.mobile.substring(7));
            return null;
        });
        on("POST", GATEWAY + "/my/profile/update", true, r -> { update(r.u, r.o()); return null; });
        on("POST", GATEWAY + "/my/photo/*", true, r -> {
            if (!r.u.photos.removeIf(p -> p.get("id").getAsString().equals(r.arg))) throw fail("ACT-10010", "照片不存在");
            return null;
        });
        on("POST", GATEWAY + "/profile/updatePushId", true, r -> { r.u.pushId = r.s("pushId"); return null; });
        on("POST", GATEWAY + "/my/bind/sms", true, r -> {
            User other = byMobile(r.s("mobile"));
            if (other != null) throw fail("ACT-10005", other == r.u ? "该手机号已是当前绑定的号码" : "该手机号已被其他账号绑定");
            return sms(r, "bind", r.s("mobile"));
        });
        on("POST", GATEWAY + "/my/bind/mobile", true, r -> {
            checkSms("bind", r.s("mobile"), r.s("smsCaptcha"), r.s("smsUniqueCode"));
            r.u.mobile = r.s("mobile");
            return null;
        });
        on("POST", GATEWAY + "/my/account/delete", true, r -> {
            r.u.deleted = true;
            tokens.values().removeIf(u -> u == r.u);
            return null;
        });
        // With none saved, the first slot is the user's own city (the app can only replace that slot, never empty it).
        on("GET", GATEWAY + "/my/prefer/city", true, r -> r.u.cities.size() > 0 || !has(r.u.p, "cityCode") ? r.u.cities
                : gson.toJsonTree(Collections.singletonList(obj("cityCode", str(r.u.p, "cityCode"), "cityName", cityName(str(r.u.p, "cityCode")), "sort", 1000))));
        on("POST", GATEWAY + "/my/prefer/city", true, r -> {
            JsonArray in = r.body != null && r.body.isJsonArray() ? r.body.getAsJsonArray() : new JsonArray(), out = new JsonArray();
            for (JsonElement e : in) {
                JsonObject c = e.getAsJsonObject();
                if (out.size() == 3 || !c.has("cityCode")) continue;
                if (!c.has("cityName")) c.addProperty("cityName", cityName(c.get("cityCode").getAsString()));
                if (!c.has("sort")) c.addProperty("sort", out.size() + 1);
                out.add(c);
            }
            r.u.cities = out;
            return null;
        });
        // Recommendations and matches
        on("POST", GATEWAY + "/my/recommend/list", true, this::recommend);
        on("POST", GATEWAY + "/visitor/recommend/list", false, r -> {
            int sex = r.i("sex", 0);
            List<JsonObject> list = users.values().stream().filter(u -> !u.deleted && sexOf(u) != 0 && sexOf(u) != sex)
                    .limit(daily).map(u -> view(u, false, null)).collect(Collectors.toList());
            return recommendBean(list, 0, 0, null);
        });
        on("POST", GATEWAY + "/my/recommend/checked", true, r -> {
            int id = r.i("recommendDailyId", -1);
            Rec rec = recs.stream().filter(x -> x.id == id && x.owner == r.u.id).findFirst().orElse(null);
            if (rec == null) throw fail("ACT-10020", "推荐已失效");
            rec.type = r.i("matchType", 99);
            rec.checked = System.currentTimeMillis();
            return judge(r.u, users.get(rec.target), rec.type);
        });
        on("POST", GATEWAY + "/my/recommend/history", true, r -> {
            String date = r.s("date");
            int type = r.i("matchType", 0), like = 0, dislike = 0;
            List<JsonObject> list = new ArrayList<>();
            for (Rec rec : recs) {
                if (rec.owner != r.u.id || rec.checked == 0 || !day(rec.checked).equals(date)) continue;
                if (rec.type == 10) like++; else dislike++;
                if (type != 0 && type != rec.type) continue;
                JsonObject v = view(users.get(rec.target), false, r.u);
                v.addProperty("checkedTime", time(rec.checked));
                list.add(v);
            }
            return recommendBean(list, like, dislike, null);
        });
        on("GET", GATEWAY + "/my/match/user/*", true, r -> matchType(r.u, user(r.arg)));
        on("POST", GATEWAY + "/my/match/change/matchType", true, r -> judge(r.u, user(r.s("encUserId")), r.i("matchType", 99)));
        on("GET", GATEWAY + "/my/match/count", true, r -> obj("like", String.valueOf(liked(r.u, 10).size()), "likeEach", String.valueOf(liked(r.u, 20).size())));
        on("POST", GATEWAY + "/my/match/like/page", true, r -> {
            // Pages count from 1, as MyLikeFragment asks.
            List<User> list = liked(r.u, r.i("matchType", 10));
            return page(list.stream().map(u -> view(u, false, r.u)).collect(Collectors.toList()), Math.max(0, r.i("page", 1) - 1), r.i("rows", 10));
        });
        // Other users, reports, feedback, matchmaker, first chat
        on("GET", GATEWAY + "/user/info/*", true, r -> obj("encUserId", r.arg, "status", user(r.arg).deleted ? 1 : 0));
        on("POST", GATEWAY + "/user/report", true, r -> { reports.add(stamp(r)); return null; });
        on("POST", GATEWAY + "/user/count/matchmaker", true, r -> { r.u.matchmakerCalls++; return null; });
        on("GET", GATEWAY + "/user/*", true, r -> view(user(r.arg), false, r.u));
        on("POST", GATEWAY + "/feedback/submit", true, r -> { feedback.add(stamp(r)); return null; });
        on("POST", GATEWAY + "/im/msg/firstChat/send", true, r -> null);
        // System messages: pages count from 0, as SystemMessageActivity asks.
        on("POST", GATEWAY + "/message/page", true, r -> {
            List<JsonObject> list = new ArrayList<>(r.u.msgs);
            Collections.reverse(list);
            return page(list, Math.max(0, r.i("page", 0)), r.i("rows", 10));
        });
        on("POST", GATEWAY + "/message/countUnread", true, r -> (int) r.u.msgs.stream().filter(m -> !m.get("read").getAsBoolean()).count());
        on("POST", GATEWAY + "/message/clearUnread", true, r -> { r.u.msgs.forEach(m -> m.addProperty("read", true)); return null; });
        // Social gateway (welvavio ApiService); the app sends the same marry-token header there.
        on("POST", SOCIAL_GATEWAY + "/user/getUserInfo.json", true, r -> {
            JsonObject v = view(r.u, true, r.u);
            return obj("userId", r.u.enc, "imId", r.u.im, "imToken", r.u.imToken, "imStatus", 1, "sex", sexOf(r.u), "bannedReason", "",
                    "nickName", v.get("nickname"), "headPic", avatar(v), "phoneNo", r.u.mobile);
        });
        on("POST", SOCIAL_GATEWAY + "/talk/getTalkInfo.json", true, r -> {
            User t = users.values().stream().filter(u -> u.im.equals(r.s("targetUserId"))).findFirst().orElse(null);
            JsonObject v = t == null ? new JsonObject() : view(t, false, r.u);
            // No paid "talk" here (empty talkId): the app then opens the ordinary chat.
            return obj("imId", r.s("targetUserId"), "talkId", "", "nickName", v.get("nickname"), "userSex", t == null ? 0 : sexOf(t), "headPic", avatar(v));
        });
        on("POST", SOCIAL_GATEWAY + "/login/loginOut.json", true, r -> { dropToken(r.header("marry-token"), "logout"); return null; });
        on("POST", SOCIAL_GATEWAY + "/popup/showPushPopup.json", true, r -> false);
        on("POST", SOCIAL_GATEWAY + "/common/getSysConfigs.json", true, r -> new JsonObject());
        on("POST", SOCIAL_GATEWAY + "/datingEvent/recordChatNumber.json", true, r -> 0);
        for (String p : new String[]{"/user/album/changeAlbumStatus.json", "/common/recordBatchActionLog.json", "/oss/callback.json",
                "/datingEvent/queryDatingEventDetails.json", "/datingEvent/watchPicture.json", "/datingEvent/invitationUser.json"})
            on("POST", SOCIAL_GATEWAY + p, true, r -> null);
        // IM relay for the NIM stand-in (the contract of com.netease.nimlib.session.NimCore)
        on("POST", "/im/login", false, r -> { imAuth(r.s("account"), r.s("token")); return null; });
        Handler send = r -> { // a message (/im/send) or a custom notification (/im/notify), kept without the token, with its kind and a sequence number
            JsonObject m = r.o();
            imAuth(r.s("from"), r.s("token"));
            m.remove("token");
            m.addProperty("kind", r.path.endsWith("notify") ? "notify" : "msg");
            m.addProperty("seq", ++imSeq);
            if (!m.has("time")) m.addProperty("time", System.currentTimeMillis());
            imMessages.add(m);
            return null;
        };
        on("POST", "/im/send", false, send);
        on("POST", "/im/notify", false, send);
        on("GET", "/im/poll", false, r -> {
            String account = imAuth(r.s("account"), r.s("token"));
            long since = r.q.containsKey("since") ? Long.parseLong(r.q.get("since")) : 0;
            JsonArray a = new JsonArray();
            for (JsonObject m : imMessages)
                if (m.get("seq").getAsLong() > since && account.equals(str(m, "to"))) a.add(m);
            return obj("seq", imSeq, "items", a);
        });
        on("GET", "/im/users", false, r -> {
            JsonArray a = new JsonArray();
            for (String acc : r.q.getOrDefault("accounts", "").split(",")) if (imAccount(acc) != null) a.add(imUser(acc));
            return obj("users", a);
        });
        // Files, uploads, update package and H5 pages
        on("GET", "/files/*", false, r -> {
            byte[] b = files.get(r.arg);
            return new Raw(200, b != null ? "application/octet-stream" : "image/png", b != null ? b : png(r.arg));
        });
        on("POST", "/upload", false, r -> {
            Map<String, byte[]> parts = multipart(r.raw, r.header("Content-Type"));
            String key = new String(parts.getOrDefault("key", new byte[0]), StandardCharsets.UTF_8);
            String token = new String(parts.getOrDefault("token", new byte[0]), StandardCharsets.UTF_8);
            if (!uploadTokens.containsKey(token) || !parts.containsKey("file") || key.isEmpty())
                return new Raw(401, "application/json", "{\"error\":\"bad token or missing key/file\"}".getBytes(StandardCharsets.UTF_8));
            files.put(key, parts.get("file"));
            // The hash here is the hex form of Java's array hash of the bytes, unlike Qiniu, whose
            // upload answer gives the file's content etag as hash.
            JsonObject o = obj("key", key, "hash", Integer.toHexString(Arrays.hashCode(parts.get("file"))));
            return new Raw(200, "application/json", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
        });
        on("GET", "/download/*", false, r -> new Raw(r.arg.endsWith(".apk") ? 200 : 404, "application/vnd.android.package-archive",
                new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0})); // an empty zip
        on("GET", "/h5/*", false, r -> {
            JsonObject page = seed.getAsJsonObject("pages").getAsJsonObject(r.arg.replace(".html", ""));
            if (page == null) throw new Fail(404, "404", "page not found", null);
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                    + page.get("title").getAsString() + "</title></head><body><h3>" + page.get("title").getAsString() + "</h3><p>"
                    + page.get("body").getAsString() + "</p></body></html>";
            return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    // ---------------------------------------------------------------- dispatch

    synchronized void handle(HttpExchange x) throws IOException {
        Req r = new Req();
        r.x = x;
        r.path = x.getRequestURI().getPath().trim(); // ApiService writes some paths with a trailing space
        String host = x.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + getPort());
        String kind = r.path.startsWith(GATEWAY) ? "G" : r.path.startsWith(SOCIAL_GATEWAY) ? "S" : r.path.startsWith("/im/") ? "I" : "R";
        Object out;
        int status = 200;
        try {
            if (x.getRequestURI().getRawQuery() != null)
                for (String kv : x.getRequestURI().getRawQuery().split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) r.q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            try (InputStream in = x.getRequestBody()) { r.raw = readAll(in); }
            String text = new String(r.raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) r.body = JsonParser.parseString(text);
            Route route = routes.get(x.getRequestMethod() + " " + r.path);
            if (route == null && "PUT".equals(x.getRequestMethod()) && r.path.indexOf('/', 1) > 0) {
                files.put(r.path.substring(r.path.indexOf('/', 1) + 1), r.raw); // OSS path-style put: /bucket/key
                route = new Route(false, q -> new Raw(200, "text/plain", new byte[0]));
            }
            for (Map.Entry<String, Route> e : routes.entrySet()) {
                String k = e.getKey();
                if (route == null && k.endsWith("/*") && (x.getRequestMethod() + " " + r.path).startsWith(k.substring(0, k.length() - 1))) {
                    route = e.getValue();
                    r.arg = r.path.substring(k.length() - 2 - x.getRequestMethod().length());
                }
            }
            if (route == null) throw new Fail(404, "404", "接口不存在：" + x.getRequestMethod() + " " + r.path, null);
            if (route.auth) r.u = session(r.header("marry-token"));
            out = route.h.run(r);
            if (out instanceof Raw) {
                Raw raw = (Raw) out;
                x.getResponseHeaders().set("Content-Type", raw.type);
                x.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
                x.getResponseBody().write(raw.body);
                x.close();
                return;
            }
            out = envelope(kind, true, null, null, out);
        } catch (Fail f) {
            // The social gateway and the IM relay answer failures in their bodies, which is where the app reads them.
            status = kind.equals("G") || kind.equals("R") ? f.status : 200;
            out = envelope(kind, false, kind.equals("S") && f.status == 401 ? "SC-300007" : f.code, f.getMessage(), f.data);
        } catch (Exception e) {
            log("error on " + r.path + ": " + e);
            status = 500;
            out = envelope(kind, false, "500", "服务器错误：" + e.getMessage(), null);
        }
        byte[] b = gson.toJson(out).replace("{host}", r.base).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(status, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    /**
     * Both gateways: {resultCode 1|0, errorCode, errorDesc, data} (HttpResponse/BaseEntity, BaseResponse; a page puts
     * its List in data and adds total). IM relay: {code 200|n, msg} plus the fields of an answer object.
     */
    JsonObject envelope(String kind, boolean ok, String code, String desc, Object data) {
        JsonObject o = new JsonObject();
        if (kind.equals("I")) {
            o.addProperty("code", ok ? 200 : Integer.parseInt(code));
            o.addProperty("msg", desc);
        } else {
            o.addProperty("resultCode", ok ? 1 : 0);
            o.addProperty("errorCode", code);
            o.addProperty("errorDesc", desc);
        }
        if (kind.equals("I") && data instanceof JsonObject) ((JsonObject) data).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        else if (data instanceof Object[]) { // a page: {list, total}
            o.add("data", gson.toJsonTree(((Object[]) data)[0]));
            o.addProperty("total", (Integer) ((Object[]) data)[1]);
        } else if (data != null) o.add("data", gson.toJsonTree(data));
        return o;
    }

    User session(String token) {
        User u = token == null ? null : tokens.get(token);
        if (u != null && !u.deleted) return u;
        boolean kicked = "kick".equals(dropped.get(token)); // data is the ErrorLogin that BaseHttpObserver shows
        throw new Fail(401, "401", kicked ? "账号已在其他设备登录" : "请先登录", obj("title", kicked ? "下线通知" : "登录失效",
                "desc", kicked ? "您的账号已在其他设备登录，如非本人操作请及时修改密码。" : "登录状态已失效，请重新登录。"));
    }

    static Fail fail(String code, String desc) { return new Fail(200, code, desc, null); }

    // ---------------------------------------------------------------- users, profile and review

    User newUser(String mobile, int id) {
        User u = new User();
        u.id = id;
        nextUser = Math.max(nextUser, id + 1);
        u.mobile = mobile;
        u.enc = String.format("%08x", (id * 2654435761L + 0x5bd1e995L) & 0xffffffffL);
        u.im = seed.getAsJsonObject("settings").get("imPrefix").getAsString() + id;
        u.imToken = UUID.randomUUID().toString().replace("-", "");
        users.put(id, u);
        for (JsonElement m : seed.getAsJsonArray("messages")) message(u, m.getAsJsonObject().deepCopy());
        return u;
    }

    User byMobile(String m) { return users.values().stream().filter(u -> !u.deleted && u.mobile.equals(m)).findFirst().orElse(null); }

    User user(String enc) {
        User u = users.values().stream().filter(x -> x.enc.equals(enc) && !x.deleted).findFirst().orElse(null);
        if (u == null) throw fail("ACT-10004", "用户不存在");
        return u;
    }

    static int sexOf(User u) { JsonElement e = u.p.get("sex"); return e == null ? 0 : e.getAsInt(); }

    static String str(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }

    static boolean has(JsonObject o, String k) {
        String s = str(o, k);
        return s != null && !s.isEmpty() && !s.equals("0");
    }

    JsonObject photo(User u, int slot, boolean audit) {
        JsonObject best = null;
        for (JsonObject p : u.photos) // the approved photo of the slot; in the audit view a photo under review wins
            if (p.get("photoTypeId").getAsInt() == slot && (p.get("reviewStatus").getAsInt() == 1 ? best == null : audit)) best = p;
        return best;
    }

    void addPhoto(User u, int slot, String path, int reviewStatus) {
        u.photos.removeIf(p -> p.get("photoTypeId").getAsInt() == slot && p.get("reviewStatus").getAsInt() == reviewStatus);
        u.photos.add(obj("id", nextPhoto++, "photo", path, "photoTypeId", slot, "reviewStatus", reviewStatus, "isDefault", slot == 1,
                "createTime", time(System.currentTimeMillis())));
    }

    /** A profile as UsersBean reads it: approved values, or (audit) with the values under review laid over them. */
    JsonObject view(User u, boolean audit, User viewer) {
        JsonObject o = u.p.deepCopy();
        if (audit) u.pend.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        JsonArray photos = new JsonArray();
        for (int slot = 1; slot <= 6; slot++) {
            JsonObject p = photo(u, slot, audit);
            if (p != null) photos.add(p);
            if (p != null && slot == 1) o.add("photo", p.get("photo"));
        }
        o.add("photos", photos);
        if (has(o, "birthday")) {
            LocalDate b = LocalDate.parse(str(o, "birthday"));
            o.addProperty("age", Period.between(b, LocalDate.now()).getYears());
            int m = b.getMonthValue();
            o.addProperty("zodiac", ZODIAC[b.getDayOfMonth() < ZODIAC_CUT[m - 1] ? m - 1 : m]);
        }
        o.addProperty("encUserId", u.enc);
        o.addProperty("userNo", String.valueOf(10000000 + u.id));
        o.addProperty("singleChatNo", u.im);
        o.addProperty("idCardReviewStatus", u.idStatus);
        o.addProperty("certificateReviewStatus", u.certStatus);
        if (viewer == u) {
            o.addProperty("mobile", u.mobile);
            o.addProperty("yxImToken", u.imToken);
            o.addProperty("messagePushNo", u.pushId);
        } else if (viewer != null) o.addProperty("matchType", matchType(viewer, u));
        return o;
    }

    JsonObject status(User u) {
        JsonObject a = view(u, false, null), f = view(u, true, null), fill = new JsonObject(), approve = new JsonObject(), o = new JsonObject();
        int filled = 0;
        for (String k : FIELDS) {
            String key = k.equals("city") ? "cityCode" : k;
            fill.addProperty(k, has(f, key));
            approve.addProperty(k, has(a, key) && !u.pend.has(key));
            if (has(f, key)) filled++;
        }
        for (int slot = 1; slot <= 6; slot++) {
            JsonObject p = photo(u, slot, true);
            fill.addProperty("photo" + slot, p != null);
            approve.addProperty("photo" + slot, p != null && p.get("reviewStatus").getAsInt() == 1);
            if (p != null) filled++;
        }
        o.add("fill", fill);
        o.add("approve", approve);
        o.addProperty("completion", filled * 100 / (FIELDS.length + 6));
        o.addProperty("idCardReviewStatus", u.idStatus);
        o.addProperty("certificateReviewStatus", u.certStatus);
        o.addProperty("likeSomeone", u.judged.values().stream().anyMatch(v -> v[0] == 10));
        return o;
    }

    /** Stores a profile change: reviewed texts, photos and the ID/education submissions wait for approve(). */
    void update(User u, JsonObject b) {
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            String k = e.getKey();
            JsonElement v = e.getValue();
            if (v.isJsonNull()) continue;
            if (k.equals("photos")) {
                for (Map.Entry<String, JsonElement> p : v.getAsJsonObject().entrySet())
                    if (!p.getValue().isJsonNull() && p.getKey().matches("photo[1-6]"))
                        addPhoto(u, p.getKey().charAt(5) - '0', p.getValue().getAsString(), autoApprove ? 1 : 0);
            } else if (k.equals("photo")) addPhoto(u, 1, v.getAsString(), autoApprove ? 1 : 0);
            else if (k.equals("idCard")) { u.idCard = v.getAsJsonObject(); u.idStatus = autoApprove ? 1 : 0; }
            else if (k.equals("certificate")) { u.cert = v.getAsJsonObject(); u.certStatus = autoApprove ? 1 : 0; }
            else {
                JsonPrimitive val;
                if (INTS.contains(k) && v.getAsString().replaceAll("\\D", "").isEmpty()) continue;
                if (INTS.contains(k)) val = new JsonPrimitive(Integer.parseInt(v.getAsString().replaceAll("\\D", "")));
                else if (k.equals("birthday")) {
                    String[] d = v.getAsString().split("/")[0].trim().split("-");
                    val = new JsonPrimitive(String.format("%04d-%02d-%02d", Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2])));
                } else val = new JsonPrimitive(v.getAsString());
                if (REVIEWED.contains(k) && !autoApprove) u.pend.add(k, val);
                else { u.p.add(k, val); u.pend.remove(k); }
            }
        }
    }

    void message(User u, JsonObject m) {
        long now = System.currentTimeMillis();
        m.addProperty("id", nextMsg++);
        m.addProperty("createTime", time(now));
        m.addProperty("shortTimeStr", new SimpleDateFormat("MM-dd HH:mm").format(new Date(now)));
        m.addProperty("read", false);
        u.msgs.add(m);
    }

    static JsonObject msg(String title, String content, String jumpUrl) {
        return obj("title", title, "content", content, "jumpUrl", jumpUrl, "coverImgUrl", "");
    }

    String cityName(String code) {
        for (JsonElement p : seed.getAsJsonArray("areas"))
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities"))
                if (code.equals(str(c.getAsJsonObject(), "cityCode"))) return str(c.getAsJsonObject(), "cityName");
        return "";
    }

    // ---------------------------------------------------------------- sessions and SMS

    JsonObject sms(Req r, String kind, String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw fail("ACT-10001", "请输入正确的手机号");
        int digits = seed.getAsJsonObject("settings").get("smsDigits").getAsInt();
        String code = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits))), unique = UUID.randomUUID().toString();
        sms.put(kind + ":" + mobile, new String[]{code, unique});
        lastSms.put(mobile, code);
        log("SMS " + kind + " code for " + mobile + ": " + code);
        return obj("smsUniqueCode", unique);
    }

    void checkSms(String kind, String mobile, String code, String unique) {
        String[] s = sms.get(kind + ":" + mobile);
        if (s == null || !s[0].equals(code) || (unique != null && !unique.equals(s[1]))) throw fail("ACT-10002", "验证码错误，请重新输入");
        sms.remove(kind + ":" + mobile);
    }

    /** One session per user: a new login drops the older token, which then answers the "logged in elsewhere" 401. */
    String issueToken(User u) {
        tokens.entrySet().removeIf(e -> {
            if (e.getValue() != u) return false;
            dropped.put(e.getKey(), "kick");
            return true;
        });
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return t;
    }

    void dropToken(String t, String why) { if (t != null && tokens.remove(t) != null) dropped.put(t, why); }

    JsonObject loginBean(User u, String token) {
        return obj("userId", String.valueOf(u.id), "encUserId", u.enc, "token", token,
                "expireTime", time(System.currentTimeMillis() + 30L * 86400000), "expireTtl", String.valueOf(30L * 86400));
    }

    JsonObject newerVersion(Req r) {
        JsonObject v = seed.getAsJsonObject("version");
        int mine;
        try { mine = Integer.parseInt(r.header("marry-ver")); } catch (Exception e) { mine = 1; }
        if (v.get("versionCode").getAsInt() <= mine) return null;
        JsonObject o = v.deepCopy();
        o.remove("versionCode");
        return o;
    }

    // ---------------------------------------------------------------- recommendations and matches

    Object recommend(Req r) {
        User me = r.u;
        String today = day(System.currentTimeMillis());
        List<Rec> todays = recs.stream().filter(x -> x.owner == me.id && x.date.equals(today)).collect(Collectors.toList());
        List<Rec> pending = todays.stream().filter(x -> x.checked == 0).collect(Collectors.toList());
        boolean more = false;
        if (pending.isEmpty() && sexOf(me) != 0) {
            Set<String> prefer = new HashSet<>();
            me.cities.forEach(c -> prefer.add(str(c.getAsJsonObject(), "cityCode")));
            List<User> cands = users.values().stream()
                    .filter(u -> u != me && !u.deleted && sexOf(u) != 0 && sexOf(u) != sexOf(me) && !me.judged.containsKey(u.id))
                    .sorted((a, b) -> Boolean.compare(!prefer.contains(str(a.p, "cityCode")), !prefer.contains(str(b.p, "cityCode"))))
                    .collect(Collectors.toList());
            for (User c : cands) {
                if (pending.size() >= batch || todays.size() + pending.size() >= daily) break;
                Rec rec = new Rec();
                rec.id = nextRec++;
                rec.owner = me.id;
                rec.target = c.id;
                rec.date = today;
                recs.add(rec);
                pending.add(rec);
            }
            more = pending.isEmpty() && !cands.isEmpty();
        }
        List<JsonObject> list = new ArrayList<>();
        for (Rec rec : pending) {
            JsonObject v = view(users.get(rec.target), false, me);
            v.addProperty("recommendDailyId", rec.id);
            list.add(v);
        }
        return recommendBean(list, (int) todays.stream().filter(x -> x.type == 10).count(), (int) todays.stream().filter(x -> x.type == 99).count(),
                more ? LocalDate.now().plusDays(1) + " 00:00:00" : null);
    }

    static JsonObject recommendBean(List<JsonObject> users, int like, int dislike, String nextTime) {
        return obj("recommendUsers", users, "like", like, "dislike", dislike, "nextTime", nextTime);
    }

    /** Records a like (10) or pass (99); answers LIKE_BOTH when both have liked, LIKE or DISLIKE otherwise. */
    String judge(User me, User other, int type) {
        if (type != 10) type = 99;
        boolean wasMutual = matchType(me, other) == 20;
        me.judged.put(other.id, new long[]{type, ++judgeSeq});
        if (matchType(me, other) != 20) return type == 10 ? "LIKE" : "DISLIKE";
        if (!wasMutual) {
            message(me, msg("匹配成功", "你和" + str(view(other, false, null), "nickname") + "互相喜欢了，快去打个招呼吧！", ""));
            message(other, msg("匹配成功", "你和" + str(view(me, false, null), "nickname") + "互相喜欢了，快去打个招呼吧！", ""));
            startChatCard(me, other);
            startChatCard(other, me);
        }
        return "LIKE_BOTH";
    }

    /** 0 none, 10 I like, 20 both like, 99 I passed. */
    static int matchType(User me, User other) {
        long[] mine = me.judged.get(other.id), theirs = other.judged.get(me.id);
        if (mine == null) return 0;
        return mine[0] == 10 && theirs != null && theirs[0] == 10 ? 20 : (int) mine[0];
    }

    /** Users I like (type 10, mutual ones included) or mutual likes (type 20), newest first. */
    List<User> liked(User me, int type) {
        List<Map.Entry<Integer, long[]>> list = new ArrayList<>(me.judged.entrySet());
        list.sort((a, b) -> Long.compare(b.getValue()[1], a.getValue()[1]));
        return list.stream().map(e -> users.get(e.getKey()))
                .filter(u -> !u.deleted && (matchType(me, u) == 20 || type != 20 && matchType(me, u) == 10))
                .collect(Collectors.toList());
    }

    static Object[] page(List<JsonObject> all, int page, int rows) {
        int from = Math.min(all.size(), page * rows);
        return new Object[]{all.subList(from, Math.min(all.size(), from + rows)), all.size()};
    }

    JsonObject stamp(Req r) {
        return obj("fromEncUserId", r.u.enc, "time", time(System.currentTimeMillis()), "content", r.body);
    }

    // ---------------------------------------------------------------- IM relay

    /** The account's IM token, for the seeded matchmaker or a user (singleChatNo / yxImToken). */
    String imAccount(String account) {
        JsonObject mm = seed.getAsJsonObject("matchmaker");
        if (mm.get("account").getAsString().equals(account)) return mm.get("token").getAsString();
        return users.values().stream().filter(u -> !u.deleted && u.im.equals(account)).map(u -> u.imToken).findFirst().orElse(null);
    }

    String imAuth(String account, String token) {
        String t = imAccount(account);
        if (t == null || !t.equals(token)) throw new Fail(200, "302", "账号或密码错误", null);
        return account;
    }

    /** The START_CHAT card (custom message, type 1, MarryChatAttachment) that a match puts in the receiver's chat with the sender. */
    void startChatCard(User from, User to) {
        JsonObject m = obj("uuid", UUID.randomUUID().toString().replace("-", ""), "from", from.im, "to", to.im, "sessionType", "P2P",
                "msgType", "custom", "content", "", "attach", gson.toJson(obj("type", 1, "data", view(from, false, to))),
                "pushContent", "", "time", System.currentTimeMillis(), "kind", "msg", "seq", ++imSeq);
        imMessages.add(m);
    }

    JsonObject imUser(String account) {
        JsonObject mm = seed.getAsJsonObject("matchmaker");
        if (mm.get("account").getAsString().equals(account))
            return obj("account", account, "name", mm.get("name"), "avatar", "{host}/files/" + mm.get("avatar").getAsString(), "extension", "{}");
        User u = users.values().stream().filter(x -> x.im.equals(account)).findFirst().get();
        JsonObject v = view(u, false, null);
        return obj("account", account, "name", v.get("nickname"), "avatar", avatar(v), "extension", gson.toJson(obj("enUserId", u.enc)));
    }

    // ---------------------------------------------------------------- helpers

    /** A JSON object from key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : new Gson().toJsonTree(kv[i + 1]));
        return o;
    }

    static String avatar(JsonObject view) { return view.has("photo") ? "{host}/files/" + view.get("photo").getAsString() : ""; }

    static void log(String s) { System.out.println("[backend] " + s); }

    static String day(long t) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)); }

    static String time(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
        return o.toByteArray();
    }

    static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = from; i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The named parts of a multipart/form-data body. */
    static Map<String, byte[]> multipart(byte[] b, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) return parts;
        byte[] sep = ("--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int i = indexOf(b, sep, 0), he, next; i >= 0; i = next) {
            if ((he = indexOf(b, crlf2, i)) < 0 || (next = indexOf(b, sep, he)) < 0) break;
            String head = new String(b, i, he - i, StandardCharsets.UTF_8);
            parts.put(head.replaceAll("(?s).*?name=\"([^\"]*)\".*", "$1"), Arrays.copyOfRange(b, he + 4, next - 2));
        }
        return parts;
    }

    /** A small one-colour PNG (colour from the path), served for any /files/ path that was not uploaded. */
    static byte[] png(String key) throws IOException {
        int c = key.hashCode() | 0x808080, w = 32;
        ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        for (int y = 0; y < w; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) { raw.write(c >> 16); raw.write(c >> 8); raw.write(c); }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw.toByteArray()); }
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream o, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(o);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(data);
        d.writeInt(data.length);
        d.writeBytes(type);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    // ---------------------------------------------------------------- for tests

    /** The last SMS code sent to this phone (login or re-binding), or null. */
    public synchronized String lastSmsCode(String phone) { return lastSms.get(phone); }

    /** Logs the phone's user in (creating an unregistered user if none) and returns the session token. */
    public synchronized String login(String mobile) {
        User u = byMobile(mobile);
        return issueToken(u != null ? u : newUser(mobile, nextUser));
    }

    /** Adds a registered user with a full, approved profile like the seeded ones of that sex; returns encUserId. */
    public synchronized String addUser(String mobile, int sex, String nickname) {
        User like = users.values().stream().filter(u -> sexOf(u) == sex).findFirst().get();
        User u = newUser(mobile, nextUser);
        u.p = like.p.deepCopy();
        u.p.addProperty("nickname", nickname);
        addPhoto(u, 1, "seed/" + u.enc + ".png", 1);
        return u.enc;
    }

    /** The profile as its owner sees it (values under review included, with mobile, singleChatNo and yxImToken). */
    public synchronized JsonObject profile(String encUserIdOrMobile) {
        User u = byMobile(encUserIdOrMobile);
        u = u != null ? u : user(encUserIdOrMobile);
        return view(u, true, u);
    }

    /** Makes one user like (or, with false, pass) another, as their own swipe would; returns LIKE_BOTH, LIKE or DISLIKE. */
    public synchronized String judge(String fromEncUserId, String toEncUserId, boolean like) {
        return judge(user(fromEncUserId), user(toEncUserId), like ? 10 : 99);
    }

    /** Approves everything the user has under review: texts, photos, ID card and education. */
    public synchronized void approve(String encUserId) {
        User u = user(encUserId);
        u.pend.entrySet().forEach(e -> u.p.add(e.getKey(), e.getValue()));
        u.pend = new JsonObject();
        for (JsonObject p : new ArrayList<>(u.photos))
            if (p.get("reviewStatus").getAsInt() == 0) addPhoto(u, p.get("photoTypeId").getAsInt(), p.get("photo").getAsString(), 1);
        u.photos.removeIf(p -> p.get("reviewStatus").getAsInt() == 0);
        if (u.idStatus == 0) u.idStatus = 1;
        if (u.certStatus == 0) u.certStatus = 1;
        message(u, msg("资料审核通过", "你提交的资料已通过审核。", ""));
    }

    public synchronized void setAutoApprove(boolean on) { autoApprove = on; }

    public synchronized void addSystemMessage(String encUserId, String title, String content, String jumpUrl) {
        message(user(encUserId), msg(title, content, jumpUrl));
    }

    String apkUrl; // the seed's package URL, which the two-argument setLatestVersion offers again

    /** The newest version offered to clients whose marry-ver header is lower (the app sends 1). */
    public synchronized void setLatestVersion(int versionCode, boolean forced) {
        setLatestVersion(versionCode, forced, apkUrl != null ? apkUrl : seed.getAsJsonObject("version").get("fileUrl").getAsString());
    }

    /** As above, offering the package at fileUrl ("{host}" stands for this server). */
    public synchronized void setLatestVersion(int versionCode, boolean forced, String fileUrl) {
        if (apkUrl == null) apkUrl = seed.getAsJsonObject("version").get("fileUrl").getAsString();
        seed.getAsJsonObject("version").addProperty("versionCode", versionCode);
        seed.getAsJsonObject("version").addProperty("isSupported", forced ? 1 : 0);
        seed.getAsJsonObject("version").addProperty("fileUrl", fileUrl);
    }

    public synchronized void setRecommendLimits(int batchSize, int dailyLimit) { batch = batchSize; daily = dailyLimit; }

    /** Moves the user's recommendations of today back by days, as if they were given and swiped then. */
    public synchronized void backdate(String encUserId, int days) {
        User u = user(encUserId);
        String today = day(System.currentTimeMillis());
        for (Rec rec : recs)
            if (rec.owner == u.id && rec.date.equals(today)) {
                rec.date = day(System.currentTimeMillis() - days * 86400000L);
                if (rec.checked != 0) rec.checked -= days * 86400000L;
            }
    }

    public synchronized List<JsonObject> reports() { return new ArrayList<>(reports); }

    /** How many times the user has asked for the matchmaker (/user/count/matchmaker). */
    public synchronized int matchmakerCalls(String encUserId) { return user(encUserId).matchmakerCalls; }

    public synchronized List<JsonObject> feedback() { return new ArrayList<>(feedback); }

    public synchronized List<JsonObject> imMessages() { return new ArrayList<>(imMessages); }

    /** Bytes stored under an upload key (/upload or an OSS put), or null. */
    public synchronized byte[] uploaded(String key) { return files.get(key); }

    /** The user's last ID card and education submissions as the app sent them ({"idCard", "certificate"}). */
    public synchronized JsonObject verification(String encUserId) { User u = user(encUserId); return obj("idCard", u.idCard, "certificate", u.cert); }
}
