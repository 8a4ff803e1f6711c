package com.ixrelin.brc.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stands in for the app's server: answers every WxAPI path on 127.0.0.1 with the reply envelope
 * {"code":200,"msg":...,"result":...}, keeping its state in memory, built at start from the class
 * path resource /server-seed.json. There is no SMS gateway: sent codes are printed on the console.
 */
public final class StubServer {
    private static final String APP_KEY = "YOUR_APP_KEY";

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final HttpServer http;
    private final String base;
    private final JsonObject seed;
    private final BigDecimal feeRate;
    private final List<User> users = new ArrayList<>();
    private final List<Lock> locks = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    private final Map<String, BigDecimal> prizeCodes = new HashMap<>();
    private final Set<String> usedCodes = new HashSet<>();
    private final Map<String, JsonObject> messages = new HashMap<>();
    private int nextId = 1;

    private static final class User {
        String mobile, password, payPassword, nickname, avatar, address, certification, inviteCode,
                invitedBy, pushId = "";
        BigDecimal balance;
        final List<JsonObject> flows = new ArrayList<>(), messages = new ArrayList<>(), prizes = new ArrayList<>(),
                addrs = new ArrayList<>();
    }

    private static final class Lock {
        String id, name, time;
        User owner;
        BigDecimal quantity, prize;
        final List<JsonObject> releases = new ArrayList<>();
    }

    private static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
        try (InputStream in = StubServer.class.getResourceAsStream("/server-seed.json")) {
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        feeRate = new BigDecimal(s(seed, "fee_rate"));
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.mobile = s(o, "mobile");
            u.password = s(o, "password");
            u.payPassword = s(o, "pay_password");
            u.nickname = s(o, "nickname");
            u.address = s(o, "address");
            u.certification = s(o, "certification");
            u.inviteCode = s(o, "invite_code");
            u.invitedBy = s(o, "invited_by");
            u.balance = new BigDecimal(s(o, "balance"));
            for (JsonObject f : list(o, "flows")) {
                flow(u, f.get("type").getAsInt(), s(f, "str"), new BigDecimal(s(f, "amount")), s(f, "other_address"),
                        s(f, "notes"), s(f, "ctime"));
            }
            for (JsonObject m : list(o, "messages")) {
                message(u, m.get("type").getAsInt(), s(m, "type_text"), s(m, "content"), s(m, "send_time"));
            }
            for (JsonObject p : list(o, "prizes")) {
                u.prizes.add(record("id", id(), "str", s(p, "str"), "amount", s(p, "amount"), "ctime", s(p, "ctime")));
            }
            for (JsonObject a : list(o, "addrs")) {
                u.addrs.add(record("id", id(), "name", s(a, "name"), "address", s(a, "address")));
            }
            users.add(u);
        }
        for (JsonObject o : list(seed, "locks")) {
            Lock l = lock(byMobile(s(o, "mobile")), s(o, "name"), new BigDecimal(s(o, "quantity")),
                    new BigDecimal(s(o, "prize_quantity")), s(o, "time"));
            for (JsonObject r : list(o, "releases")) {
                l.releases.add(record("id", id(), "name", l.name, "quantity", s(r, "quantity"), "time", s(r, "time")));
            }
        }
        for (JsonObject o : list(seed, "prizes")) {
            prizeCodes.put(s(o, "code"), new BigDecimal(s(o, "quantity")));
            if (o.has("used") && o.get("used").getAsBoolean()) usedCodes.add(s(o, "code"));
        }
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port) with the seed state. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to the mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    /** The device id push is bound to for a user, "" when unbound. */
    public synchronized String pushId(String mobile) {
        return byMobile(mobile).pushId;
    }

    /** Publishes a latest app version, as a release would. */
    public synchronized void setLatestVersion(String version, int versionCode, int isMust) {
        JsonObject v = seed.getAsJsonObject("version");
        v.addProperty("version", version);
        v.addProperty("version_code", versionCode);
        v.addProperty("is_must", isMust);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub server at " + server.getBaseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        if (type.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8), p);
        Object reply;
        try {
            synchronized (this) {
                reply = route(ex.getRequestURI().getPath().substring(1), p, type, body);
            }
        } catch (Refused e) {
            reply = envelope(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = envelope(500, "服务器错误", null);
        }
        Raw raw = reply instanceof Raw ? (Raw) reply
                : new Raw(200, "application/json; charset=utf-8", gson.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private Object route(String path, Map<String, String> p, String type, byte[] body) {
        switch (path) {
            case "api/site/upgrade":
                return ok(upgrade(p.get("version_code")));
            case "api/user/login": {
                User u = byMobile(p.get("mobile"));
                check(u != null && u.password.equals(p.get("password")), "手机号或密码错误");
                String token = hex(random(16));
                tokens.put(token, u);
                return ok(info(u, token));
            }
            case "api/sms/send":
                return sendSms(p);
            case "api/user/register":
                return register(p);
            case "api/user/forgot": {
                User u = byMobile(p.get("mobile"));
                check(u != null, "该手机号未注册");
                String pwd = newPassword(p.get("password"), p.get("password"));
                useCode(p, "3");
                u.password = pwd;
                return ok(null);
            }
            case "api/user/paypwd/reset": {
                User u = byMobile(p.get("mobile"));
                check(u != null, "该手机号未注册");
                String pwd = newPassword(p.get("password"), p.get("repassword"));
                useCode(p, "1");
                u.payPassword = pwd;
                return ok(null);
            }
            case "api/coin/poundage": {
                BigDecimal amount = amount(p.get("amount"));
                return ok(record("fee", plain(amount == null ? BigDecimal.ZERO : fee(amount)), "currency", s(seed, "currency")));
            }
            case "api/basis/file":
                return upload(type, body);
            default:
        }
        if (path.startsWith("files/")) {
            String hash = path.substring(6);
            return files.containsKey(hash) ? new Raw(200, fileTypes.get(hash), files.get(hash)) : notFound();
        }
        if (path.startsWith("message/")) {
            JsonObject m = messages.get(path.substring(8));
            return m == null ? notFound() : html(s(m, "type_text"), s(m, "content"), s(m, "send_time"));
        }
        if (path.equals("invite")) {
            return html("邀请注册", "下载BRC钱包，注册时填写邀请码：" + str(p, "code"));
        }
        if (!path.startsWith("api/")) return notFound();
        User u = tokens.get(p.get("token"));
        if (u == null) throw new Refused(401, "请重新登录");
        switch (path) {
            case "api/user/info":
                return ok(info(u, p.get("token")));
            case "api/user/bind":
                u.pushId = str(p, "push_user_id");
                return ok(null);
            case "api/user/unbind":
                u.pushId = "";
                return ok(null);
            case "api/user/nickname": {
                String avatar = str(p, "avatar");
                check(avatar.isEmpty() || files.containsKey(avatar), "头像文件不存在");
                if (!avatar.isEmpty()) u.avatar = base + "files/" + avatar;
                if (!str(p, "nickname").isEmpty()) u.nickname = str(p, "nickname");
                return ok(null);
            }
            case "api/user/certification":
                check(!str(p, "name").isEmpty() && !str(p, "idcard").isEmpty(), "请填写姓名和身份证号");
                check(!u.certification.equals("1") && !u.certification.equals("2"), "请勿重复提交认证");
                u.certification = "1";
                return ok(null);
            case "api/user/paypwd":
                check(u.payPassword.isEmpty() || u.payPassword.equals(p.get("old_password")), "原支付密码错误");
                u.payPassword = newPassword(p.get("password"), p.get("repassword"));
                return ok(null);
            case "api/coin/flow":
                return ok(page(u.flows, "ctime", p));
            case "api/message/list":
                return ok(page(u.messages, "send_time", p));
            case "api/prize/details":
                return ok(page(u.prizes, "ctime", p));
            case "api/coin/createbrc":
                if (u.address.isEmpty()) u.address = newAddress();
                return ok(u.address);
            case "api/coin/sendcoin":
            case "api/coin/putforward":
                return pay(u, p, path.endsWith("sendcoin"));
            case "api/prize/draw":
                return draw(u, str(p, "sn"));
            case "api/lockposition/log": {
                List<JsonObject> list = new ArrayList<>();
                for (Lock l : locks) {
                    if (l.owner == u) list.add(record("id", l.id, "name", l.name, "quantity", plain(l.quantity),
                            "prize_quantity", plain(l.prize), "time", l.time));
                }
                return ok(page(list, "time", p));
            }
            case "api/lockposition/unlocklog": {
                List<JsonObject> list = new ArrayList<>();
                for (Lock l : locks) {
                    if (l.owner == u && (p.get("id") == null || l.id.equals(p.get("id")))) list.addAll(l.releases);
                }
                return ok(page(list, "time", p));
            }
            case "api/lockposition/transfer_open": {
                JsonObject env = envelope(200, "成功", null);
                env.addProperty("transfer_open", s(seed, "transfer_open"));
                return env;
            }
            case "api/lockposition/transfer":
                return lockTransfer(u, p);
            case "api/addr/list":
                return ok(u.addrs);
            case "api/addr/add":
                check(!str(p, "name").isEmpty() && !str(p, "address").isEmpty(), "请填写名称和地址");
                u.addrs.add(record("id", id(), "name", p.get("name"), "address", p.get("address")));
                return ok(null);
            default:
                return notFound();
        }
    }

    private JsonObject upgrade(String versionCode) {
        JsonObject v = seed.getAsJsonObject("version");
        int app;
        try {
            app = Integer.parseInt(versionCode);
        } catch (NumberFormatException e) {
            app = 0;
        }
        boolean newer = v.get("version_code").getAsInt() > app;
        JsonObject r = record("version", newer ? s(v, "version") : "", "changelog", newer ? s(v, "changelog") : "",
                "package_url", newer ? base + s(v, "package_url") : "");
        r.addProperty("is_must", newer ? v.get("is_must").getAsInt() : 0);
        for (Map.Entry<String, JsonElement> flag : seed.getAsJsonObject("flags").entrySet()) r.add(flag.getKey(), flag.getValue());
        return r;
    }

    private JsonObject sendSms(Map<String, String> p) {
        String mobile = str(p, "mobile"), type = str(p, "type");
        check(mobile.matches("1\\d{10}"), "手机号格式不正确");
        check(md5("mobile" + mobile + "timestamp" + str(p, "timestamp") + "type" + type + APP_KEY).equals(p.get("sign")), "签名错误");
        check(type.equals("1") || type.equals("2") || type.equals("3"), "短信类型错误");
        check(type.equals("2") == (byMobile(mobile) == null), type.equals("2") ? "该手机号已注册" : "该手机号未注册");
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(mobile + "/" + type, code);
        lastSms.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return ok(null);
    }

    private void useCode(Map<String, String> p, String type) {
        String key = str(p, "mobile") + "/" + type;
        check(smsCodes.containsKey(key) && smsCodes.get(key).equals(str(p, "code")), "验证码错误");
        smsCodes.remove(key);
    }

    private JsonObject register(Map<String, String> p) {
        String mobile = str(p, "mobile"), invite = str(p, "invite_code");
        check(byMobile(mobile) == null, "该手机号已注册");
        User inviter = null;
        for (User x : users) if (x.inviteCode.equalsIgnoreCase(invite)) inviter = x;
        check(invite.isEmpty() || inviter != null, "邀请码不存在");
        String password = newPassword(p.get("password"), p.get("password"));
        useCode(p, "2");
        User u = new User();
        u.mobile = mobile;
        u.password = password;
        u.payPassword = "";
        u.nickname = "用户" + mobile.substring(mobile.length() - 4);
        u.address = "";
        u.certification = "0";
        u.balance = BigDecimal.ZERO;
        u.invitedBy = inviter == null ? "" : inviter.inviteCode;
        do u.inviteCode = hex(random(3)).toUpperCase(); while (byInviteCode(u.inviteCode) != null);
        users.add(u);
        if (inviter != null) {
            BigDecimal reward = new BigDecimal(s(seed, "register_reward"));
            inviter.balance = inviter.balance.add(reward);
            inviter.prizes.add(record("id", id(), "str", "邀请好友注册奖励(" + mobile.substring(0, 3) + "****" + mobile.substring(7) + ")",
                    "amount", plain(reward), "ctime", now()));
            flow(inviter, 1, "邀请奖励", reward, "", "", now());
        }
        return ok(null);
    }

    private JsonObject pay(User u, Map<String, String> p, boolean send) {
        BigDecimal amount = amount(p.get("amount"));
        String address = str(p, "address");
        check(amount != null, "请输入正确的数量");
        check(!address.isEmpty(), "请输入收款地址");
        checkPayPassword(u, p.get("pay_password"));
        User payee = byAddress(address);
        check(payee != null || !send, "收款地址不存在");
        check(send || address.matches("0x[0-9a-fA-F]{40}"), "地址格式不正确");
        check(payee != u, "不能转给自己");
        BigDecimal fee = fee(amount), total = amount.add(fee);
        check(u.balance.compareTo(total) >= 0, "余额不足");
        String notes = str(p, "notes"), time = now(), what = send ? "转账" : "提币";
        u.balance = u.balance.subtract(total);
        flow(u, 2, fee.signum() > 0 ? what + "(手续费" + plain(fee) + ")" : what, total, address, notes, time);
        if (payee != null) {
            payee.balance = payee.balance.add(amount);
            flow(payee, 1, what + "收入", amount, u.address, notes, time);
            message(payee, 2, "转账消息", "您收到" + u.nickname + "的" + what + " " + plain(amount) + " " + s(seed, "currency")
                    + (notes.isEmpty() ? "" : "，备注：" + notes), time);
        }
        return ok(null);
    }

    private JsonObject draw(User u, String sn) {
        String code = sn.substring(sn.indexOf('?') + 1);
        check(prizeCodes.containsKey(code), "无效的奖券");
        BigDecimal quantity = prizeCodes.get(code);
        String status = usedCodes.contains(code) ? "3" : quantity.signum() > 0 ? "2" : "1";
        if (status.equals("2")) {
            u.balance = u.balance.add(quantity);
            flow(u, 1, "扫码抽奖", quantity, "", code, now());
        }
        usedCodes.add(code);
        return ok(record("status", status, "quantity", status.equals("2") ? plain(quantity) : "0"));
    }

    private JsonObject lockTransfer(User u, Map<String, String> p) {
        Lock lock = null;
        for (Lock l : locks) if (l.id.equals(p.get("id")) && l.owner == u) lock = l;
        check(lock != null, "锁仓记录不存在");
        BigDecimal amount = amount(p.get("amount"));
        check(amount != null, "请输入正确的数量");
        User payee = byAddress(str(p, "address"));
        check(payee != null, "收款地址不存在");
        check(payee != u, "不能转给自己");
        checkPayPassword(u, p.get("pay_password"));
        check(lock.quantity.compareTo(amount) >= 0, "锁仓数量不足");
        lock.quantity = lock.quantity.subtract(amount);
        lock(payee, lock.name + "(转入)", amount, BigDecimal.ZERO, now());
        return ok(null);
    }

    private JsonObject upload(String type, byte[] body) {
        int b = type.indexOf("boundary=");
        check(type.startsWith("multipart/form-data") && b >= 0, "请上传文件");
        byte[] delimiter = ("\r\n--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        for (int at = indexOf(data, delimiter, 0); at >= 0; ) {
            int headStart = at + delimiter.length, headEnd = indexOf(data, crlf2, headStart);
            int next = headEnd < 0 ? -1 : indexOf(data, delimiter, headEnd);
            if (next < 0) break;
            String head = new String(data, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            if (head.contains("name=\"file\"")) {
                byte[] bytes = new byte[next - headEnd - 4];
                System.arraycopy(data, headEnd + 4, bytes, 0, bytes.length);
                String hash = hex(digest("SHA-1", bytes)), ctype = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) ctype = line.substring(13).trim();
                }
                files.put(hash, bytes);
                fileTypes.put(hash, ctype);
                return ok(record("hash", hash, "url", base + "files/" + hash));
            }
            at = next;
        }
        throw new Refused(400, "请上传文件");
    }

    private JsonObject info(User u, String token) {
        BigDecimal locked = BigDecimal.ZERO, income = BigDecimal.ZERO;
        for (Lock l : locks) if (l.owner == u) locked = locked.add(l.quantity);
        for (JsonObject prize : u.prizes) income = income.add(new BigDecimal(s(prize, "amount")));
        int invited = 0, active = 0;
        for (User x : users) {
            if (!x.invitedBy.isEmpty() && x.invitedBy.equals(u.inviteCode)) {
                invited++;
                if (x.certification.equals("1") || x.certification.equals("2")) active++;
            }
        }
        JsonObject o = record("token", token, "mobile", u.mobile, "nickname", u.nickname, "avatar", u.avatar,
                "address", u.address,
                "balance", plain(u.balance), "total_balance", plain(u.balance.add(locked)), "lock_balance", plain(locked),
                "group_apply_status", u.certification, "my_invite_code", u.inviteCode,
                "my_invite_url", base + "invite?code=" + u.inviteCode, "invite_note", s(seed, "invite_note"),
                "active_content", s(seed, "active_content"), "recommended_num", String.valueOf(invited),
                "recommended_income", plain(income), "active_num", String.valueOf(active));
        o.addProperty("set_pay_password", u.payPassword.isEmpty() ? 1 : 0);
        return o;
    }

    private void checkPayPassword(User u, String password) {
        check(!u.payPassword.isEmpty(), "请先设置支付密码");
        check(u.payPassword.equals(password), "支付密码错误");
    }

    private static String newPassword(String password, String repeat) {
        check(password != null && password.length() >= 6, "密码至少6位");
        check(password.equals(repeat), "两次输入的密码不一致");
        return password;
    }

    private void flow(User u, int type, String str, BigDecimal amount, String other, String notes, String time) {
        JsonObject f = record("id", id(), "str", str, "amount", plain(amount), "other_address", other,
                "my_address", u.address, "notes", notes, "ctime", time);
        f.addProperty("type", type);
        u.flows.add(f);
    }

    private void message(User u, int type, String typeText, String content, String time) {
        String id = id();
        JsonObject m = record("id", id, "type_text", typeText, "content", content, "send_time", time, "url", base + "message/" + id);
        m.addProperty("type", type);
        u.messages.add(m);
        messages.put(id, m);
    }

    private Lock lock(User owner, String name, BigDecimal quantity, BigDecimal prize, String time) {
        Lock l = new Lock();
        l.id = id();
        l.owner = owner;
        l.name = name;
        l.quantity = quantity;
        l.prize = prize;
        l.time = time;
        locks.add(l);
        return l;
    }

    /** One page (page from 1, pagesize rows) of the records, newest first. */
    private List<JsonObject> page(List<JsonObject> all, String timeKey, Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>(all);
        list.sort(Comparator.<JsonObject, String>comparing(o -> s(o, timeKey))
                .thenComparingInt(o -> Integer.parseInt(s(o, "id"))).reversed());
        int page = Math.max(1, number(p.get("page"), 1)), size = Math.max(1, number(p.get("pagesize"), 10));
        int from = (int) Math.min(list.size(), (long) (page - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private User byMobile(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    private User byAddress(String address) {
        for (User u : users) if (!u.address.isEmpty() && u.address.equalsIgnoreCase(address)) return u;
        return null;
    }

    private User byInviteCode(String code) {
        for (User u : users) if (u.inviteCode.equals(code)) return u;
        return null;
    }

    private String newAddress() {
        String address;
        do address = "0x" + hex(random(20)); while (byAddress(address) != null);
        return address;
    }

    private BigDecimal fee(BigDecimal amount) {
        return amount.multiply(feeRate);
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    private byte[] random(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private JsonObject ok(Object result) {
        return envelope(200, "成功", result);
    }

    private JsonObject envelope(int code, String msg, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (result != null) o.add("result", gson.toJsonTree(result));
        return o;
    }

    private static Raw notFound() {
        return new Raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static Raw html(String title, String... lines) {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h3>" + escape(title) + "</h3>");
        for (String line : lines) page.append("<p>").append(escape(line)).append("</p>");
        return new Raw(200, "text/html; charset=utf-8", page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void check(boolean ok, String msg) {
        if (!ok) throw new Refused(400, msg);
    }

    private static JsonObject record(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.addProperty(pairs[i], pairs[i + 1]);
        return o;
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    private static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String str(Map<String, String> p, String key) {
        return p.get(key) == null ? "" : p.get(key).trim();
    }

    private static BigDecimal amount(String s) {
        try {
            BigDecimal b = new BigDecimal(s.trim());
            return b.signum() > 0 ? b : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String plain(BigDecimal b) {
        return b.signum() == 0 ? "0" : b.stripTrailingZeros().toPlainString();
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String md5(String s) {
        return hex(digest("MD5", s.getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] digest(String algorithm, byte[] bytes) {
        try {
            return MessageDigest.getInstance(algorithm).digest(bytes);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = from; i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (data[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            try {
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
