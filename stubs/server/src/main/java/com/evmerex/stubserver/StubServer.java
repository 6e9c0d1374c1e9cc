// Stand-in for the app's back-end server and the NVR vendor's web API: JDK HttpServer, fastjson, data in memory.
package com.evmerex.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The app's API lives under {@link #API}, placeholder images, pages and uploaded avatars under it too
 * (img/, page/, upload/); the NVR vendor's two calls live under {@link #VENDOR}.
 * Every API reply is the envelope {"result","errorCode","message","object"}.
 */
public class StubServer implements HttpHandler {
    public static final String API = "/robot/", VENDOR = "/vendor/";
    public static final int BAD_PARAMS = 1000, SESSION_ERROR = 1001, PHONE_USED = 1002, NO_ACCOUNT = 1003,
            WRONG_PASSWORD = 1004, WRONG_CODE = 1005, CODE_EXPIRED = 1006, NOT_FOUND = 1007, ALREADY_BOUND = 1008,
            NOT_YOURS = 1009, UNKNOWN_API = 404;
    static final String SMS_REGISTER = "SMS_3095473", SMS_FORGOT = "SMS_3095471", VENDOR_SALT = "SALT_PLACEHOLDER";

    /** How long an SMS code stays valid, and rows per page of every findPage/findMessagePage. */
    public long codeLifetimeMs = 5 * 60 * 1000;
    public int pageSize = 10;

    private HttpServer server;
    private String base;
    private JSONObject data;
    private final Random random = new Random();
    private long lastId = 400000000000000L;
    /**
     * Users, tokens, codes, devices, messages, feedback and uploaded files live only in these
     * in-memory maps and lists. A restart begins from the data file alone, with no accounts and
     * nothing of what was stored before.
     */
    private final Map<String, JSONObject> users = new LinkedHashMap<>();     // id -> user
    private final Map<String, String> tokens = new HashMap<>();              // token -> user id
    private final Map<String, Timed> codes = new HashMap<>();                // phone -> SMS code
    private final Map<String, String> lastSms = new HashMap<>();             // phone -> last code sent
    private final Map<String, JSONObject> camAccounts = new HashMap<>();     // user id -> camera-cloud account
    private final List<JSONObject> devices = new ArrayList<>(), messages = new ArrayList<>();
    private final JSONArray feedback = new JSONArray();
    private final Map<String, byte[]> files = new HashMap<>();               // img/..., upload/... -> bytes
    private final Map<String, Timed> nonces = new HashMap<>();               // vendor request_id -> nonce

    static class Timed {
        final String value;
        final long until;

        Timed(String value, long lifetimeMs) {
            this.value = value;
            this.until = System.currentTimeMillis() + lifetimeMs;
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        log("listening on " + s.getBaseUrl() + " (vendor API on " + s.getVendorUrl() + ")");
    }

    /** Starts on 127.0.0.1:port (0 = a free port); the data file is read afresh. */
    public synchronized StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + API;
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), UTF_8).replace("{base}", base), Feature.OrderedField);
        }
        server.createContext("/", this);
        server.start();
        return this;
    }

    /** Not synchronized: HttpServer.stop waits for the request in hand, which may be waiting for this lock. */
    public void stop() {
        HttpServer s = server;
        server = null;
        if (s != null) s.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The app's base URL (ends with "/"; the app appends "auth/login" etc.). */
    public String getBaseUrl() {
        return base;
    }

    /** Stands for the vendor's host: DeviceApi's paths "message/nonce?..." and "device/device?..." go after it. */
    public String getVendorUrl() {
        return "http://127.0.0.1:" + getPort() + VENDOR;
    }

    /** The last SMS code "sent" to the phone (also printed to the log), or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** All feedback stored so far. */
    public synchronized JSONArray getFeedback() {
        return new JSONArray(new ArrayList<>(feedback));
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getRawQuery();
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> p = new HashMap<>();
            form(query, p);
            if (path.startsWith(VENDOR)) {
                vendor(ex, path.substring(VENDOR.length()), p);
                return;
            }
            path = path.startsWith(API) ? path.substring(API.length()) : path;
            if (path.startsWith("img/") || path.startsWith("page/") || path.startsWith("upload/")) {
                serveFile(ex, path);
                return;
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] file = null;
            String raw = new String(body, UTF_8);
            if (type.startsWith("multipart/")) {
                StringBuilder signed = new StringBuilder();
                file = multipart(body, type, p, signed);
                raw = signed.toString();
            } else {
                form(raw, p);
            }
            // The auth JSON of RobotApplication.getAuthJsonObject comes in header "auth"; paramsSign = MD5 of the
            // parameter string sent (the form body, the query, or the text parts form-encoded).
            String auth = ex.getRequestHeaders().getFirst("auth"), token = null, error = null;
            if (!empty(auth)) {
                JSONObject a;
                try {
                    a = JSON.parseObject(auth);
                } catch (RuntimeException e) {
                    a = new JSONObject();
                }
                token = a.getString("token");
                if (!empty(token) && !md5(a.getString("timestamp") + token).equalsIgnoreCase(a.getString("sign")))
                    error = "The request signature is wrong";
                String ps = String.valueOf(a.getString("paramsSign"));
                if (!ps.equalsIgnoreCase(md5(raw))
                        && !ps.equalsIgnoreCase(md5(query == null ? "" : query)))
                    error = "The parameters don't match their signature";
            }
            JSONObject r = error != null ? fail(SESSION_ERROR, error) : call(path, p, token, file);
            log(ex.getRequestMethod() + " " + path + " -> " + (r.getBooleanValue("result") ? "ok" : "refused: " + r.getString("message")));
            send(ex, r.getIntValue("errorCode") == UNKNOWN_API ? 404 : 200, "application/json;charset=UTF-8", JSON.toJSONString(r, SerializerFeature.WriteMapNullValue).getBytes(UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", fail(500, "Server error").toJSONString().getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    /** One API call as the HTTP layer makes it: path without the base ("auth/login"), its parameters, the session token or null. */
    public synchronized JSONObject call(String path, Map<String, String> p, String token) {
        return call(path, p, token, null);
    }

    private synchronized JSONObject call(String path, Map<String, String> p, String token, byte[] file) {
        String tel = p.get("telephone");
        switch (path) {
            case "mobileCodeFront/sendCode":
                return sendCode(tel, p.get("smsTemplateCode"));
            case "mobileCodeFront/checkMobileCode":
                JSONObject bad = codeError(tel, p.get("mobileCode"), false);
                return bad != null ? bad : ok(null, "The code is right");
            case "userFront/register":
                return register(tel, p.get("password"), p.get("mobileCode"));
            case "auth/login":
                return login(tel, p.get("password"));
            case "userFront/updatePasswd":
                return resetPassword(tel, p.get("password"), p.get("mobileCode"));
            case "languageFront/findAll":
                return ok(data.get("languages"), "ok");
            case "aboutFront/findAll":
                return ok(data.get("about"), "ok");
            case "indexImgFront/findAll":
                return ok(data.get("banners"), "ok");
            case "deviceTypeFront/findAll":
                return ok(data.get("deviceTypes"), "ok");
            case "deviceModelFront/findAll":
                for (Object t : data.getJSONArray("deviceTypes"))
                    if (((JSONObject) t).getString("id").equals(p.get("deviceTypeId")))
                        return ok(((JSONObject) t).get("deviceModelList"), "ok");
                return ok(new JSONArray(), "ok");
            case "linkFront/findPage":
                List<JSONObject> links = new ArrayList<>();
                String link = data.getJSONObject("links").getString(String.valueOf(p.get("key")));
                if (link != null) links.add(obj("key", p.get("key"), "linkAddress", link));
                return ok(page(links, "1"), "ok");
            default:
                return userCall(path, p, token, file);
        }
    }

    private JSONObject userCall(String path, Map<String, String> p, String token, byte[] file) {
        if (!Arrays.asList("userFront/language", "userFront/logout", "userFront/detail", "userFront/update",
                "userFront/updatePassByPasswd", "userFront/uploadUserHead", "externalUserFront/getExternalAccount",
                "externalUserFront/registerExternalAccount", "messageFront/findMessagePage", "messageFront/findMessageCount",
                "messageFront/findMessageDetail", "messageFront/delete", "feedbackFront/add", "feedbackFront/findPage",
                "userDeviceFront/add", "userDeviceFront/findPage", "userDeviceFront/update", "userDeviceFront/delete",
                "roomFront/checkRoomExist").contains(path))
            return fail(UNKNOWN_API, "Unknown interface: " + path);
        JSONObject me = token == null || tokens.get(token) == null ? null : users.get(tokens.get(token));
        if (me == null) return fail(SESSION_ERROR, "Your session has expired, please sign in again");
        String uid = me.getString("id");
        for (String k : new String[]{"userId", "recId", "uid", path.equals("userFront/detail") ? "id" : "-"})
            if (!empty(p.get(k)) && !uid.equals(p.get(k))) return fail(NOT_YOURS, "No permission for this account");
        JSONObject cam = camAccounts.get(uid);
        switch (path) {
            case "userFront/language":
                for (Object l : data.getJSONArray("languages"))
                    if (((JSONObject) l).getString("key").equals(p.get("langType"))) {
                        me.put("language", p.get("langType"));
                        return ok(null, "Language switched");
                    }
                return fail(BAD_PARAMS, "This language is not supported");
            case "userFront/logout":
                tokens.remove(token);
                return ok(null, "Signed out");
            case "userFront/detail":
                return ok(profile(me), "ok");
            case "userFront/update":
                // Empty fields are left as they are (the app always sends realName, birthday, address empty; personal info sends email empty).
                for (String k : new String[]{"realName", "nickName", "sex", "birthday", "address", "email"})
                    if (!empty(p.get(k))) me.put(k, p.get(k));
                return ok(null, "Saved");
            case "userFront/updatePassByPasswd":
                if (empty(p.get("newPasswd"))) return fail(BAD_PARAMS, "The new password is empty");
                if (!me.getString("password").equalsIgnoreCase(String.valueOf(p.get("password"))))
                    return fail(WRONG_PASSWORD, "The old password is wrong");
                me.put("password", p.get("newPasswd"));
                tokens.values().removeIf(uid::equals);
                return ok(null, "Password changed, please sign in again");
            case "userFront/uploadUserHead":
                if (file == null || file.length == 0) return fail(BAD_PARAMS, "No image was uploaded");
                // The avatar is stored in memory under a ".jpg" name and served as image/jpeg,
                // whatever format was actually uploaded.
                String name = "upload/" + uid + "_" + System.currentTimeMillis() + ".jpg";
                files.put(name, file);
                me.put("headUrl", base + name);
                return ok(obj("headUrl", base + name), "Avatar uploaded");
            case "externalUserFront/getExternalAccount":
                return ok(cam, "ok");
            case "externalUserFront/registerExternalAccount":
                if (!cam.getString("id").equals(p.get("id"))) return fail(NOT_FOUND, "No such camera account");
                cam.put("status", "3");
                return ok(null, "Camera account registered");
            case "messageFront/findMessagePage":
                return ok(page(myMessages(uid, p), p.get("page")), "ok");
            case "messageFront/findMessageCount":
                return ok(obj("count", String.valueOf(myMessages(uid, p).size())), "ok");
            case "messageFront/findMessageDetail":
            case "messageFront/delete":
                JSONObject m = find(messages, "messageId", p.get("messageId"), "recId", uid);
                if (m == null) return fail(NOT_FOUND, "The message doesn't exist");
                if (path.endsWith("delete")) {
                    messages.remove(m);
                    return ok(null, "Deleted");
                }
                m.put("status", "2");
                return ok(m, "ok");
            case "feedbackFront/add":
                if (empty(p.get("content"))) return fail(BAD_PARAMS, "Please write your feedback");
                feedback.add(obj("id", nextId(), "userId", uid, "content", p.get("content"), "phone", p.get("phone"),
                        "qq", p.get("qq"), "createDate", now()));
                log("feedback from " + me.getString("telephone") + ": " + p.get("content"));
                return ok(null, "Thank you for your feedback");
            case "feedbackFront/findPage":
                List<JSONObject> mine = new ArrayList<>();
                for (Object f : feedback) if (uid.equals(((JSONObject) f).getString("userId"))) mine.add((JSONObject) f);
                return ok(page(mine, p.get("pageNum")), "ok");
            case "userDeviceFront/add":
                return addDevice(uid, p);
            case "userDeviceFront/findPage":
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject d : devices) if (uid.equals(d.getString("uid"))) rows.add(d);
                return ok(page(rows, p.get("pageNum")), "ok");
            default: // userDeviceFront/update, userDeviceFront/delete, roomFront/checkRoomExist
                JSONObject d = find(devices, "id", p.get(path.startsWith("room") ? "deviceId" : "id"), "uid", uid);
                if (d == null) return fail(NOT_FOUND, "The device doesn't exist");
                if (path.endsWith("delete")) {
                    devices.remove(d);
                    return ok(null, "Deleted");
                } else if (path.startsWith("room")) {
                    // A fixed answer of 1 for every device that is found, because no house maps
                    // are kept here.
                    return ok(1, "No house map has been drawn for this device"); // 2 would mean one exists
                }
                if (empty(p.get("name"))) return fail(BAD_PARAMS, "The name is empty");
                d.put("name", p.get("name"));
                return ok(null, "Renamed");
        }
    }

    private JSONObject sendCode(String tel, String template) {
        if (empty(tel) || !tel.matches("\\+?\\d{5,20}")) return fail(BAD_PARAMS, "The phone number is wrong");
        if (SMS_REGISTER.equals(template)) {
            if (user(tel) != null) return fail(PHONE_USED, "This phone number is already registered");
        } else if (SMS_FORGOT.equals(template)) {
            if (user(tel) == null) return fail(NO_ACCOUNT, "This phone number is not registered");
        } else {
            return fail(BAD_PARAMS, "Unknown SMS template");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(tel, new Timed(code, codeLifetimeMs));
        lastSms.put(tel, code);
        // The code is only printed to the log and kept in lastSms for lastSmsCode to return; no
        // message goes to the phone, so a test reads the code from here.
        log("SMS to " + tel + ": your verification code is " + code + " (valid " + codeLifetimeMs / 1000 + " s)");
        return ok(null, "The verification code has been sent");
    }

    /** Null when the code is the one last sent to the phone and still valid; used codes are dropped. */
    private JSONObject codeError(String tel, String code, boolean use) {
        Timed t = tel == null ? null : codes.get(tel);
        if (t == null || !t.value.equals(code)) return fail(WRONG_CODE, "The verification code is wrong");
        if (t.until < System.currentTimeMillis()) return fail(CODE_EXPIRED, "The verification code has expired");
        if (use) codes.remove(tel);
        return null;
    }

    private JSONObject register(String tel, String password, String code) {
        if (empty(tel) || empty(password)) return fail(BAD_PARAMS, "Phone number and password are required");
        if (user(tel) != null) return fail(PHONE_USED, "This phone number is already registered");
        JSONObject bad = codeError(tel, code, true);
        if (bad != null) return bad;
        String id = nextId();
        JSONObject u = obj("id", id, "telephone", tel, "password", password, "nickName", "", "sex", "", "headUrl", "",
                "realName", "", "birthday", "", "address", "", "email", "", "language", "en");
        users.put(id, u);
        for (Object w : data.getJSONArray("welcome")) {
            JSONObject wm = (JSONObject) w;
            messages.add(obj("messageId", nextId(), "recId", id, "bsType", wm.getString("bsType"), "status", "1",
                    "messageText", obj("title", wm.getString("title"), "content", wm.getString("content"), "createDate", now())));
        }
        StringBuilder pw = new StringBuilder();
        while (pw.length() < 8) pw.append("abcdefghjkmnpqrstuvwxyz23456789".charAt(random.nextInt(31)));
        // The camera-cloud account is only an in-memory record with a made-up address and a random
        // password. No account is created anywhere else.
        camAccounts.put(id, obj("id", nextId(), "email", "cam" + id + "@cam.local", "password", pw.toString(), "status", "1"));
        return ok(null, "Registered, please sign in");
    }

    private JSONObject login(String tel, String password) {
        JSONObject u = empty(tel) ? null : user(tel);
        if (u == null) return fail(NO_ACCOUNT, "This phone number is not registered");
        if (!u.getString("password").equalsIgnoreCase(String.valueOf(password))) return fail(WRONG_PASSWORD, "The password is wrong");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.getString("id"));
        JSONObject o = profile(u);
        o.put("token", token);
        return ok(o, "Signed in");
    }

    private JSONObject resetPassword(String tel, String password, String code) {
        JSONObject u = empty(tel) ? null : user(tel);
        if (u == null) return fail(NO_ACCOUNT, "This phone number is not registered");
        if (empty(password)) return fail(BAD_PARAMS, "The new password is empty");
        JSONObject bad = codeError(tel, code, true);
        if (bad != null) return bad;
        u.put("password", password);
        tokens.values().removeIf(u.getString("id")::equals);
        return ok(null, "Password changed");
    }

    /** Binds a device of a catalogue model; the row gets res1 = devicepw, res2 = deviceId and res3/res4 as sent. */
    private JSONObject addDevice(String uid, Map<String, String> p) {
        String deviceId = p.get("deviceId");
        if (empty(deviceId)) return fail(BAD_PARAMS, "The device id is empty");
        for (Object t : data.getJSONArray("deviceTypes"))
            for (Object o : ((JSONObject) t).getJSONArray("deviceModelList")) {
                JSONObject type = (JSONObject) t, model = (JSONObject) o;
                if (!model.getString("id").equals(p.get("modelId"))) continue;
                if (find(devices, "deviceId", deviceId, "modelId", model.getString("id")) != null)
                    return fail(ALREADY_BOUND, "This device is already bound");
                devices.add(obj("id", nextId(), "deviceId", deviceId,
                        "name", empty(p.get("name")) ? model.getString("deviceModelName") : p.get("name"),
                        "modelId", model.getString("id"), "modelImg", model.getString("icon"),
                        "modelCode", empty(p.get("modelCode")) ? model.getString("modelCode") : p.get("modelCode"),
                        "systemCode", model.getString("systemCode"), "type", type.getString("deviceTypeName"),
                        "typeId", type.getString("id"), "uid", uid, "res1", p.get("devicepw"), "res2", deviceId,
                        "res3", p.get("res3"), "res4", p.get("res4"), "addTime", now()));
                return ok(null, "Device added");
            }
        return fail(NOT_FOUND, "Unknown device model");
    }

    private List<JSONObject> myMessages(String uid, Map<String, String> p) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : messages)
            if (uid.equals(m.getString("recId")) && (empty(p.get("bsType")) || p.get("bsType").equals(m.getString("bsType")))
                    && (empty(p.get("status")) || p.get("status").equals(m.getString("status"))))
                list.add(m);
        return list;
    }

    /** The NVR vendor's API: message/nonce?method=get, then device/device?method=info&request_id&verify&eseeid. */
    private void vendor(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        JSONObject r = new JSONObject(true);
        int status = 200;
        if (path.equals("message/nonce") && "get".equals(q.get("method"))) {
            String rid = UUID.randomUUID().toString().replace("-", ""), nonce = Long.toHexString(random.nextLong());
            nonces.put(rid, new Timed(nonce, 60000));
            r.put("nonce", nonce);
            r.put("request_id", rid);
        } else if (path.equals("device/device") && "info".equals(q.get("method"))) {
            String rid = q.get("request_id"), id = q.get("eseeid");
            Timed nonce = rid == null ? null : nonces.remove(rid);
            Integer channels = id == null ? null : data.getJSONObject("nvrs").getInteger(id);
            if (nonce == null || nonce.until < System.currentTimeMillis()) {
                status = 403;
                r.put("error", "unknown or expired request_id");
            } else if (!md5((nonce.value + id + rid).toUpperCase() + VENDOR_SALT).equalsIgnoreCase(q.get("verify"))) {
                status = 403;
                r.put("error", "verify failed");
            } else if (channels == null) {
                status = 404;
                r.put("error", "device not found");
            } else {
                r.put("eseeid", id);
                r.put("channel_count", channels);
            }
        } else {
            status = 404;
            r.put("error", "unknown method");
        }
        log("vendor " + path + " " + q.get("eseeid") + " -> " + status);
        send(ex, status, "application/json;charset=UTF-8", r.toJSONString().getBytes(UTF_8));
    }

    /** img/NAME.png: a solid PNG of the size and colour the data file gives; page/NAME: an HTML page; upload/...: avatars. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.indexOf('/') + 1);
        JSONArray img = path.startsWith("img/") && name.endsWith(".png") ? data.getJSONObject("images").getJSONArray(name.replace(".png", "")) : null;
        if (img != null && !files.containsKey(path))
            files.put(path, png(img.getIntValue(0), img.getIntValue(1), Integer.parseInt(img.getString(2), 16)));
        String page = path.startsWith("page/") ? data.getJSONObject("pages").getString(name) : null;
        if (page != null) send(ex, 200, "text/html;charset=UTF-8", page.getBytes(UTF_8));
        else if (files.containsKey(path)) send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", files.get(path));
        else send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
    }

    static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] row = new byte[1 + w * 3];
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) z.write(row);
        }
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] d) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(d);
        out.write(ByteBuffer.allocate(8).putInt(d.length).put(type.getBytes(ISO_8859_1)).array());
        out.write(d);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /**
     * Puts the text parts into p and, form-encoded as the client signs them, into signed; returns the content of
     * the file part "hand" (null if none).
     */
    private static byte[] multipart(byte[] b, String type, Map<String, String> p, StringBuilder signed) {
        byte[] delim = ("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(ISO_8859_1), file = null;
        int i = indexOf(b, delim, 0);
        while (i >= 0 && i + delim.length + 1 < b.length && b[i + delim.length] != '-') {
            int head = indexOf(b, "\r\n\r\n".getBytes(ISO_8859_1), i), next = head < 0 ? -1 : indexOf(b, delim, head + 4);
            if (next < 0) break;
            String headers = new String(b, i, head - i, UTF_8);
            byte[] content = Arrays.copyOfRange(b, head + 4, Math.max(head + 4, next - 2));
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (!headers.contains("filename=")) {
                    p.put(name.group(1), new String(content, UTF_8));
                    signed.append(signed.length() > 0 ? "&" : "").append(URLEncoder.encode(name.group(1), UTF_8))
                            .append('=').append(URLEncoder.encode(p.get(name.group(1)), UTF_8));
                }
                else if (name.group(1).equals("hand")) file = content;
            }
            i = next;
        }
        return file;
    }

    private static int indexOf(byte[] b, byte[] n, int from) {
        outer:
        for (int i = from; i <= b.length - n.length; i++) {
            for (int j = 0; j < n.length; j++) if (b[i + j] != n[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void form(String s, Map<String, String> p) {
        if (empty(s)) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(kv.substring(0, eq), UTF_8), URLDecoder.decode(kv.substring(eq + 1), UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private JSONObject page(List<JSONObject> all, String pageNum) {
        int n = 1, count = Math.max(1, (all.size() + pageSize - 1) / pageSize);
        try {
            n = Math.max(1, Integer.parseInt(pageNum));
        } catch (NumberFormatException ignored) {
        }
        List<JSONObject> rows = all.subList(Math.min(all.size(), (n - 1) * pageSize), Math.min(all.size(), n * pageSize));
        return obj("page", obj("pageNum", n, "pageCount", count, "recordList", new ArrayList<>(rows)));
    }

    private JSONObject user(String tel) {
        for (JSONObject u : users.values()) if (u.getString("telephone").equals(tel)) return u;
        return null;
    }

    private static JSONObject profile(JSONObject u) {
        JSONObject o = new JSONObject(new LinkedHashMap<>(u));
        o.remove("password");
        return o;
    }

    private static JSONObject find(List<JSONObject> list, String k1, String v1, String k2, String v2) {
        for (JSONObject o : list)
            if (o.getString(k1).equals(v1) && o.getString(k2).equals(v2)) return o;
        return null;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject ok(Object object, String message) {
        return obj("result", true, "errorCode", 0, "message", message, "object", object);
    }

    private static JSONObject fail(int code, String message) {
        return obj("result", false, "errorCode", code, "message", message, "object", null);
    }

    private String nextId() {
        return String.valueOf(++lastId);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void log(String s) {
        System.out.println("[server] " + s);
    }
}
