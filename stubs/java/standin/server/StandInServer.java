// Stand-in for the app's backend server and Qiniu's upload host (see the class comment); not rebuilt from their code.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend (https://app.example/, which can't be had) and for Qiniu's form
 * upload host. It is not that server's code: it is written from the app's callers. Accounts,
 * cigarettes, smokes, feedback, image records and uploaded files are kept in memory, and every
 * answer is computed from them. Most answers are {"status":0,"msg":..,"data":..}; login and user
 * info answers carry status, msg, uid, name and userpic at the top level; a refusal is a non-zero
 * status with its message. The account is named by the "token" header: Base64 of "uid:" + uid.
 * Binds 127.0.0.1 only.
 */
public class StandInServer {
    private static final int PAGE_SIZE = 10;
    /**
     * The calendar asks for a month of days with page 1, so a page of days holds a whole month.
     */
    private static final int DAY_PAGE_SIZE = 31;
    /**
     * Minutes one smoke counts for: the home screen shows "抽烟中" for 2 minutes after a tap.
     */
    private static final int SMOKE_MINUTES = 2;
    /**
     * A fixed access key, paired with a secret key drawn at random for each run, so only tokens
     * this stub signed pass here; Qiniu instead checks a token's signature against the secret key
     * of the account its access key names.
     */
    private static final String ACCESS_KEY = "standin";
    private static final String BUCKET = "smoking";
    private static final Pattern FIELD_NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");

    private final HttpServer server;
    private final ExecutorService executor;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final byte[] secretKey = new byte[20];

    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> deviceAccounts = new HashMap<>();
    private final List<Cigarette> cigarettes = new ArrayList<>();
    private final List<Smoke> smokes = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final List<Map<String, Object>> images = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextUid = 10001, nextYid = 1, nextLid = 1, nextReqid = 1;
    private Date clock;

    private final SimpleDateFormat ymdhms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");

    private static class Account {
        String uid, username, password, name, userpic, shebei, site, openid;
    }

    private static class Cigarette {
        String yid, uid, name, jiage, num, jiaoyou, time;
        int moren;
    }

    private static class Smoke {
        String lid, uid, yid, dizhi;
        Date time;
    }

    private StandInServer(int port) throws IOException {
        new SecureRandom().nextBytes(secretKey);
        ymd.setLenient(false);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "StandInServer");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server on 127.0.0.1; port 0 takes a free port.
     */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("StandInServer could not bind port " + port, e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /**
     * Smokes added from now on are stamped with time instead of the real now (null: the real now).
     */
    public synchronized void setClock(Date time) {
        clock = time;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if ("/".equals(path) && contentType != null && contentType.startsWith("multipart/form-data")) {
                upload(exchange, contentType, body);
                return;
            }
            Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
            form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            String token = exchange.getRequestHeaders().getFirst("token");
            Object answer;
            synchronized (this) {
                answer = route(path, form, token);
            }
            if (answer == null) {
                send(exchange, 404, gson.toJson(fail("没有这个接口: " + path)), null);
            } else {
                send(exchange, 200, gson.toJson(answer), null);
            }
        } catch (RuntimeException e) {
            Map<String, Object> error = fail("服务器错误: " + e);
            send(exchange, 500, gson.toJson(error), null);
        }
    }

    private Object route(String path, Map<String, String> form, String token) {
        if (!path.endsWith("/")) path += "/";
        switch (path) {
            case "/api/app/user/":
                return user(form, token);
            case "/api/app/xieyi/":
                return xieyi(form);
            case "/api/app/tousu/":
                return tousu(form, accountOf(token));
            case "/api/file/qianniu/":
                return uploadKey();
            case "/api/file/img/":
                return img(form, accountOf(token));
            default:
                break;
        }
        if (!path.startsWith("/api/app/chouyan/")) return null;
        Account account = accountOf(token);
        if (account == null) return fail("请先登录");
        switch (path.substring("/api/app/chouyan/".length())) {
            case "info/":
                return cigarette(form, account);
            case "info/list/":
                return page(cigaretteList(account, form.get("key")), form, PAGE_SIZE);
            case "log/all/":
                return ok("获取成功", cigaretteList(account, null));
            case "log/":
                return smoke(form, account);
            case "log/list/":
                return smokeList(form, account);
            case "shuju/":
                return dayInfo(form, account);
            case "shuju/nian/":
                return chart(form, account, "nian", "yyyy-MM");
            case "shuju/yue/":
                return chart(form, account, "yue", "yyyy-MM-dd");
            case "shuju/ri/":
                return chart(form, account, "ri", "k");
            case "shuju/tongji/":
                return tongji(form, account);
            default:
                return null;
        }
    }

    private void send(HttpExchange exchange, int code, String json, String reqid) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (reqid != null) exchange.getResponseHeaders().set("X-Reqid", reqid);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        if (text == null || text.isEmpty()) return form;
        try {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) continue;
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return form;
    }

    private static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", 0);
        map.put("msg", msg);
        if (data != null) map.put("data", data);
        return map;
    }

    private static Map<String, Object> fail(String msg) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", 1);
        map.put("msg", msg);
        return map;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double round2(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String plain(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static <T> Map<String, Object> page(List<T> all, Map<String, String> form, int size) {
        int page = Math.max(1, toInt(form.get("page"), 1));
        int from = Math.min(all.size(), (page - 1) * size);
        return ok("获取成功", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    // ------------------------------------------------------------------ accounts

    private Account accountOf(String token) {
        if (isEmpty(token)) return null;
        String text;
        try {
            text = new String(Base64.getDecoder().decode(token.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (!text.startsWith("uid:")) return null;
        return accountById(text.substring("uid:".length()));
    }

    private Account accountById(String uid) {
        for (Account account : accounts) {
            if (account.uid.equals(uid)) return account;
        }
        return null;
    }

    private Account accountByName(String username) {
        for (Account account : accounts) {
            if (!isEmpty(account.username) && account.username.equals(username)) return account;
        }
        return null;
    }

    private Account newAccount(String username, String password, String name) {
        Account account = new Account();
        account.uid = String.valueOf(nextUid++);
        account.username = username;
        account.password = password;
        account.name = name;
        account.userpic = "";
        accounts.add(account);
        return account;
    }

    private static Map<String, Object> accountAnswer(Account account, String msg) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", 0);
        map.put("msg", msg);
        map.put("uid", account.uid);
        map.put("name", orEmpty(account.name));
        map.put("userpic", orEmpty(account.userpic));
        return map;
    }

    private Object user(Map<String, String> form, String token) {
        String action = orEmpty(form.get("action"));
        String username = form.get("username");
        String password = form.get("password");
        String shebei = form.get("shebei");
        Account account;
        switch (action) {
            case "regist":
                if (isEmpty(username)) return fail("请输入账号");
                if (isEmpty(password)) return fail("请输入密码");
                if (accountByName(username) != null) return fail("该账号已被注册");
                account = newAccount(username, password, username);
                account.shebei = shebei;
                return accountAnswer(account, "注册成功");
            case "login":
                if (isEmpty(username)) return fail("请输入账号");
                account = accountByName(username);
                if (account == null) return fail("账号不存在");
                if (!account.password.equals(password)) return fail("密码错误");
                return accountAnswer(account, "登录成功");
            case "nologin":
                if (isEmpty(username)) return fail("请输入账号");
                account = accountByName(username);
                if (account == null) {
                    account = newAccount(username, orEmpty(password), username);
                    account.shebei = shebei;
                    return accountAnswer(account, "注册成功");
                }
                if (!account.password.equals(orEmpty(password))) return fail("密码错误");
                return accountAnswer(account, "登录成功");
            case "openid":
                String openid = form.get("openid");
                String site = orEmpty(form.get("site"));
                if (isEmpty(openid)) return fail("缺少第三方账号");
                for (Account item : accounts) {
                    if (openid.equals(item.openid) && site.equals(item.site)) return accountAnswer(item, "登录成功");
                }
                account = newAccount(null, null, orEmpty(form.get("openname")));
                account.openid = openid;
                account.site = site;
                account.shebei = shebei;
                return accountAnswer(account, "登录成功");
            case "info":
                if (!isEmpty(shebei)) {
                    // the device's own account, made the first time the device asks
                    account = deviceAccounts.get(shebei);
                    if (account == null) {
                        account = newAccount(null, null, "");
                        account.shebei = shebei;
                        deviceAccounts.put(shebei, account);
                    }
                    return accountAnswer(account, "获取成功");
                }
                account = accountOf(token);
                if (account == null) return fail("请先登录");
                return accountAnswer(account, "获取成功");
            case "updatepass":
                account = accountOf(token);
                if (account == null) return fail("请先登录");
                if (isEmpty(password)) return fail("请输入新密码");
                if (account.password == null || !account.password.equals(form.get("oldpassword"))) return fail("原密码错误");
                account.password = password;
                return ok("修改成功", null);
            default:
                return fail("不支持的操作: " + action);
        }
    }

    // ------------------------------------------------------------------ cigarettes

    private Cigarette cigaretteOf(String uid, String yid) {
        for (Cigarette cigarette : cigarettes) {
            if (cigarette.uid.equals(uid) && cigarette.yid.equals(yid)) return cigarette;
        }
        return null;
    }

    private Map<String, Object> cigaretteJson(Cigarette cigarette) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("yid", cigarette.yid);
        map.put("name", cigarette.name);
        map.put("jiage", cigarette.jiage);
        map.put("num", cigarette.num);
        map.put("jiaoyou", cigarette.jiaoyou);
        map.put("time", cigarette.time);
        map.put("moren", cigarette.moren);
        return map;
    }

    /**
     * The account's cigarettes, newest first; key (when given) keeps names that contain it.
     */
    private List<Map<String, Object>> cigaretteList(Account account, String key) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = cigarettes.size() - 1; i >= 0; i--) {
            Cigarette cigarette = cigarettes.get(i);
            if (!cigarette.uid.equals(account.uid)) continue;
            if (!isEmpty(key) && !cigarette.name.contains(key)) continue;
            list.add(cigaretteJson(cigarette));
        }
        return list;
    }

    private void setMoren(Account account, Cigarette chosen, int moren) {
        if (moren == 1) {
            for (Cigarette cigarette : cigarettes) {
                if (cigarette.uid.equals(account.uid)) cigarette.moren = 0;
            }
        }
        chosen.moren = moren == 1 ? 1 : 0;
    }

    private Object cigarette(Map<String, String> form, Account account) {
        String action = orEmpty(form.get("action"));
        if ("add".equals(action)) {
            Cigarette cigarette = new Cigarette();
            cigarette.uid = account.uid;
            if (!fillCigarette(cigarette, form)) return fail("至少填写一个哦~");
            cigarette.yid = String.valueOf(nextYid++);
            cigarette.time = ymdhms.format(new Date());
            cigarettes.add(cigarette);
            setMoren(account, cigarette, toInt(form.get("moren"), 0));
            return ok("添加成功", cigaretteJson(cigarette));
        }
        Cigarette cigarette = cigaretteOf(account.uid, form.get("yid"));
        switch (action) {
            case "update":
                if (cigarette == null) return fail("香烟不存在");
                if (!fillCigarette(cigarette, form)) return fail("至少填写一个哦~");
                setMoren(account, cigarette, toInt(form.get("moren"), cigarette.moren));
                return ok("修改成功", cigaretteJson(cigarette));
            case "delete":
                if (cigarette == null) return fail("香烟不存在");
                cigarettes.remove(cigarette);
                return ok("删除成功", cigaretteJson(cigarette));
            case "moren":
                if (cigarette == null) return fail("香烟不存在");
                setMoren(account, cigarette, 1);
                return ok("设置成功", cigaretteJson(cigarette));
            default:
                return fail("不支持的操作: " + action);
        }
    }

    /**
     * Copies the four form fields (a blank price, count or tar is kept as "0"); false when all of
     * them are empty.
     */
    private static boolean fillCigarette(Cigarette cigarette, Map<String, String> form) {
        String name = orEmpty(form.get("name")).trim();
        String jiage = orEmpty(form.get("jiage")).trim();
        String num = orEmpty(form.get("num")).trim();
        String jiaoyou = orEmpty(form.get("jiaoyou")).trim();
        if (name.isEmpty() && jiage.isEmpty() && num.isEmpty() && jiaoyou.isEmpty()) return false;
        cigarette.name = name;
        cigarette.jiage = jiage.isEmpty() ? "0" : jiage;
        cigarette.num = num.isEmpty() ? "0" : num;
        cigarette.jiaoyou = jiaoyou.isEmpty() ? "0" : jiaoyou;
        return true;
    }

    // ------------------------------------------------------------------ smokes

    private Smoke smokeOf(Account account, String lid) {
        for (Smoke smoke : smokes) {
            if (smoke.uid.equals(account.uid) && smoke.lid.equals(lid)) return smoke;
        }
        return null;
    }

    private Cigarette cigaretteOfSmoke(Smoke smoke) {
        return isEmpty(smoke.yid) ? null : cigaretteOf(smoke.uid, smoke.yid);
    }

    /**
     * One cigarette's price: the pack price over the count per pack, when both are set.
     */
    private double priceOf(Smoke smoke) {
        Cigarette cigarette = cigaretteOfSmoke(smoke);
        if (cigarette == null) return 0;
        double packPrice = toDouble(cigarette.jiage);
        int perPack = toInt(cigarette.num, 0);
        return packPrice > 0 && perPack > 0 ? packPrice / perPack : 0;
    }

    private double tarOf(Smoke smoke) {
        Cigarette cigarette = cigaretteOfSmoke(smoke);
        return cigarette == null ? 0 : toDouble(cigarette.jiaoyou);
    }

    private Map<String, Object> smokeJson(Smoke smoke) {
        Cigarette cigarette = cigaretteOfSmoke(smoke);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("lid", smoke.lid);
        map.put("yid", cigarette == null ? "" : cigarette.yid);
        map.put("name", cigarette == null ? "" : cigarette.name);
        map.put("time", ymdhms.format(smoke.time));
        return map;
    }

    private Object smoke(Map<String, String> form, Account account) {
        String action = orEmpty(form.get("action"));
        String yid = form.get("yid");
        if ("add".equals(action)) {
            if (!isEmpty(yid) && cigaretteOf(account.uid, yid) == null) return fail("香烟不存在");
            Smoke smoke = new Smoke();
            smoke.lid = String.valueOf(nextLid++);
            smoke.uid = account.uid;
            smoke.yid = orEmpty(yid);
            smoke.dizhi = orEmpty(form.get("dizhi"));
            // the server's now, to the second (the app shows and parses yyyy-MM-dd HH:mm:ss)
            smoke.time = new Date((clock == null ? System.currentTimeMillis() : clock.getTime()) / 1000 * 1000);
            smokes.add(smoke);
            return ok("记录成功", smokeJson(smoke));
        }
        Smoke smoke = smokeOf(account, form.get("lid"));
        switch (action) {
            case "delete":
                if (smoke == null) return fail("记录不存在");
                smokes.remove(smoke);
                return ok("删除成功", smokeJson(smoke));
            case "update":
                if (smoke == null) return fail("记录不存在");
                if (cigaretteOf(account.uid, yid) == null) return fail("香烟不存在");
                smoke.yid = yid;
                return ok("修改成功", smokeJson(smoke));
            default:
                return fail("不支持的操作: " + action);
        }
    }

    /**
     * The account's smokes in [from, to), oldest first (equal times by record order).
     */
    private List<Smoke> smokesBetween(Account account, Date from, Date to) {
        List<Smoke> list = new ArrayList<>();
        for (Smoke smoke : smokes) {
            if (!smoke.uid.equals(account.uid)) continue;
            if (from != null && smoke.time.before(from)) continue;
            if (to != null && !smoke.time.before(to)) continue;
            list.add(smoke);
        }
        list.sort((a, b) -> a.time.compareTo(b.time));
        return list;
    }

    /**
     * The start of the day a "yyyy-MM-dd" names, moved by addDays; null when empty; throws
     * ParseException when it is not such a date.
     */
    private Date dayStart(String text, int addDays) throws ParseException {
        if (isEmpty(text)) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(ymd.parse(text.trim()));
        calendar.add(Calendar.DAY_OF_MONTH, addDays);
        return calendar.getTime();
    }

    /**
     * The account's smokes from the startime day to the endtime day, inclusive; null when either
     * is not a "yyyy-MM-dd" date.
     */
    private List<Smoke> smokesInDays(Map<String, String> form, Account account) {
        try {
            return smokesBetween(account, dayStart(form.get("startime"), 0), dayStart(form.get("endtime"), 1));
        } catch (ParseException e) {
            return null;
        }
    }

    private Object smokeList(Map<String, String> form, Account account) {
        List<Smoke> found = smokesInDays(form, account);
        if (found == null) return fail("日期格式错误");
        String key = form.get("key");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = found.size() - 1; i >= 0; i--) {
            Map<String, Object> json = smokeJson(found.get(i));
            if (!isEmpty(key) && !json.get("name").toString().contains(key)) continue;
            list.add(json);
        }
        return page(list, form, PAGE_SIZE);
    }

    // ------------------------------------------------------------------ statistics

    /**
     * Groups smokes (oldest first) by their time in the given pattern, keeping that order.
     */
    private static Map<String, List<Smoke>> groupBy(List<Smoke> list, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Map<String, List<Smoke>> groups = new LinkedHashMap<>();
        for (Smoke smoke : list) {
            String key = format.format(smoke.time);
            List<Smoke> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            group.add(smoke);
        }
        return groups;
    }

    private double priceSum(List<Smoke> list) {
        double sum = 0;
        for (Smoke smoke : list) sum += priceOf(smoke);
        return sum;
    }

    private double tarSum(List<Smoke> list) {
        double sum = 0;
        for (Smoke smoke : list) sum += tarOf(smoke);
        return sum;
    }

    /**
     * One entry per day with smokes between startime and endtime (inclusive), oldest first.
     */
    private Object dayInfo(Map<String, String> form, Account account) {
        List<Smoke> found = smokesInDays(form, account);
        if (found == null) return fail("日期格式错误");
        List<Map<String, Object>> days = new ArrayList<>();
        for (List<Smoke> day : groupBy(found, "yyyy-MM-dd").values()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(day.get(0).time);
            Set<Cigarette> brands = new LinkedHashSet<>();
            for (Smoke smoke : day) {
                Cigarette cigarette = cigaretteOfSmoke(smoke);
                if (cigarette != null) brands.add(cigarette);
            }
            List<Map<String, Object>> pinpai = new ArrayList<>();
            for (Cigarette cigarette : brands) pinpai.add(cigaretteJson(cigarette));
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("nian", calendar.get(Calendar.YEAR));
            map.put("yue", calendar.get(Calendar.MONTH) + 1);
            map.put("ri", calendar.get(Calendar.DAY_OF_MONTH));
            map.put("num", day.size());
            map.put("shijian", day.size() * SMOKE_MINUTES);
            map.put("jiage", round2(priceSum(day)));
            map.put("jiaoyou", round2(tarSum(day)));
            map.put("pinpai", pinpai);
            days.add(map);
        }
        return page(days, form, DAY_PAGE_SIZE);
    }

    /**
     * [from, to) of a year, a month or a day, from nian, yue and ri; null when they do not name one.
     */
    private static Date[] period(int type, String nian, String yue, String ri) {
        int year = toInt(nian, -1);
        int month = type >= 2 ? toInt(yue, -1) : 1;
        int day = type == 3 ? toInt(ri, -1) : 1;
        if (year < 1 || month < 1 || month > 12 || day < 1) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) return null;
        calendar.set(Calendar.DAY_OF_MONTH, day);
        Date from = calendar.getTime();
        calendar.add(type == 1 ? Calendar.YEAR : type == 2 ? Calendar.MONTH : Calendar.DAY_OF_MONTH, 1);
        return new Date[]{from, calendar.getTime()};
    }

    /**
     * Year (nian), month (yue) or day (ri) chart: one entry per month, day or hour with smokes,
     * time as "yyyy-MM", "yyyy-MM-dd" or the hour "1".."24" (pattern "k": 13:30 is "13",
     * 00:30 is "24").
     */
    private Object chart(Map<String, String> form, Account account, String kind, String pattern) {
        Date[] period;
        if ("ri".equals(kind)) {
            try {
                Date from = dayStart(form.get("ri"), 0);
                period = from == null ? null : new Date[]{from, dayStart(form.get("ri"), 1)};
            } catch (ParseException e) {
                period = null;
            }
        } else if ("yue".equals(kind)) {
            period = period(2, form.get("nian"), form.get("yue"), null);
        } else {
            period = period(1, form.get("nian"), null, null);
        }
        if (period == null) return fail("日期格式错误");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<Smoke>> entry : groupBy(smokesBetween(account, period[0], period[1]), pattern).entrySet()) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("time", entry.getKey());
            map.put("num", entry.getValue().size());
            map.put("jiage", round2(priceSum(entry.getValue())));
            map.put("jiaoyou", round2(tarSum(entry.getValue())));
            list.add(map);
        }
        return ok("获取成功", list);
    }

    /**
     * Totals (zong, strings, empty when there are no smokes) and averages per day with smokes
     * (pinjun) for type 1 year, 2 month, 3 day.
     */
    private Object tongji(Map<String, String> form, Account account) {
        int type = toInt(form.get("type"), 0);
        if (type < 1 || type > 3) return fail("统计类型错误");
        Date[] period = period(type, form.get("nian"), form.get("yue"), form.get("ri"));
        if (period == null) return fail("日期格式错误");
        List<Smoke> found = smokesBetween(account, period[0], period[1]);
        int days = groupBy(found, "yyyy-MM-dd").size();
        double price = priceSum(found);
        double tar = tarSum(found);
        Map<String, Object> zong = new LinkedHashMap<>();
        if (!found.isEmpty()) {
            zong.put("num", String.valueOf(found.size()));
            zong.put("jiage", plain(price));
            zong.put("jiaoyou", plain(tar));
        }
        Map<String, Object> pinjun = new LinkedHashMap<>();
        pinjun.put("num", days == 0 ? 0 : round2((double) found.size() / days));
        pinjun.put("jiage", days == 0 ? 0 : round2(price / days));
        pinjun.put("jiaoyou", days == 0 ? 0 : round2(tar / days));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("zong", zong);
        data.put("pinjun", pinjun);
        return ok("获取成功", data);
    }

    // ------------------------------------------------------------------ texts, feedback, images

    private Object xieyi(Map<String, String> form) {
        String bao = form.get("bao");
        if (isEmpty(bao)) return fail("缺少包名");
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("name", bao);
        map.put("user", "1");
        map.put("usercontext", "<h3>xxxx用户协议</h3><p>本协议适用于 xxxx（" + bao + "）。"
                + "您在 xxxx 中记录的香烟与抽烟数据只用于为您统计和展示。</p>");
        map.put("userlink", "");
        map.put("yinsi", "1");
        map.put("yinsicontext", "<h3>xxxx隐私政策</h3><p>xxxx（" + bao + "）只保存您的账号、"
                + "您添加的香烟和抽烟记录，以及您主动提交的反馈。</p>");
        map.put("yinsilink", "");
        return ok("获取成功", map);
    }

    private Object tousu(Map<String, String> form, Account account) {
        if (isEmpty(orEmpty(form.get("context")).trim())) return fail("请输入反馈内容");
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("tid", String.valueOf(feedback.size() + 1));
        item.put("uid", account == null ? "" : account.uid);
        for (String field : Arrays.asList("name", "tel", "context", "appname", "appvison", "appqudao")) {
            item.put(field, orEmpty(form.get(field)));
        }
        item.put("time", ymdhms.format(new Date()));
        feedback.add(item);
        return ok("提交成功", item);
    }

    private Object img(Map<String, String> form, Account account) {
        String pic = form.get("pic");
        if (isEmpty(pic)) return fail("缺少图片地址");
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("iid", String.valueOf(images.size() + 1));
        item.put("uid", account == null ? "" : account.uid);
        item.put("bao", orEmpty(form.get("bao")));
        item.put("pic", pic);
        images.add(item);
        return ok("记录成功", item);
    }

    // ------------------------------------------------------------------ Qiniu upload

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey, "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A Qiniu upload token: access key, HMAC-SHA1 signature and the url-safe Base64 put policy
     * (scope and a deadline one hour ahead), joined by ":".
     */
    private Object uploadKey() {
        Map<String, Object> policy = new LinkedHashMap<>();
        policy.put("scope", BUCKET);
        policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = Base64.getUrlEncoder().encodeToString(gson.toJson(policy).getBytes(StandardCharsets.UTF_8));
        Map<String, Object> map = ok("获取成功", null);
        map.put("token", ACCESS_KEY + ":" + sign(encoded) + ":" + encoded);
        return map;
    }

    /**
     * Checks a token made by uploadKey: signature, and a deadline not yet passed.
     */
    private boolean tokenValid(String token) {
        String[] parts = token == null ? new String[0] : token.split(":");
        // Only the access key, the signature and the deadline are checked here; the policy's scope
        // is never read, unlike Qiniu, which stores the upload in the bucket the scope names and
        // refuses a scope it cannot match.
        if (parts.length != 3 || !ACCESS_KEY.equals(parts[0]) || !MessageDigest.isEqual(
                sign(parts[2]).getBytes(StandardCharsets.UTF_8), parts[1].getBytes(StandardCharsets.UTF_8))) {
            return false;
        }
        try {
            String json = new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8);
            Map<?, ?> policy = gson.fromJson(json, Map.class);
            Object deadline = policy.get("deadline");
            return deadline instanceof Number && ((Number) deadline).longValue() >= System.currentTimeMillis() / 1000;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Qiniu's form upload: multipart fields token, key, file (and crc32). Answers 200
     * application/json {"key":..} with an X-Reqid header, or Qiniu's error codes with {"error":..}.
     */
    private void upload(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        Map<String, byte[]> parts = parseMultipart(contentType, body);
        String reqid;
        int code;
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (this) {
            reqid = "standin-" + nextReqid++;
            String token = text(parts.get("token"));
            String key = text(parts.get("key"));
            byte[] file = parts.get("file");
            String crc32 = text(parts.get("crc32"));
            CRC32 crc = new CRC32();
            if (file != null) crc.update(file);
            if (!tokenValid(token)) {
                code = 401;
                answer.put("error", "bad token");
            } else if (file == null || isEmpty(key)) {
                code = 400;
                answer.put("error", file == null ? "file not specified" : "key not specified");
            } else if (!isEmpty(crc32) && !crc32.equals(String.valueOf(crc.getValue()))) {
                code = 406;
                answer.put("error", "crc32 not match");
            } else if (files.containsKey(key)) {
                code = 614;
                answer.put("error", "file exists");
            } else {
                // Uploaded bytes stay only in this in-memory map for the life of the run, and no
                // route here serves them back; a Qiniu bucket instead keeps the file and serves it
                // from the bucket's download domain.
                files.put(key, file);
                code = 200;
                // The success body carries only the key, unlike Qiniu's default answer, which also
                // holds the stored file's hash.
                answer.put("key", key);
            }
        }
        send(exchange, code, gson.toJson(answer), reqid);
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * The parts of a multipart/form-data body by field name.
     */
    private static Map<String, byte[]> parseMultipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = contentType.substring(b + "boundary=".length()).split(";")[0].trim();
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headerEnd + 4);
            if (next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            String name = null;
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition")) continue;
                Matcher matcher = FIELD_NAME.matcher(line);
                if (matcher.find()) name = matcher.group(1);
            }
            if (name != null) parts.put(name, Arrays.copyOfRange(body, headerEnd + 4, next));
            pos = next + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
