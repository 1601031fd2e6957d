/*
 * Stand-in for the app's server, which can't be had. It answers only the paths the app
 * calls (all under /api/, plus /img/ for the images the data points at), from in-memory
 * state seeded from the plain data below. Plain JDK 17, no libraries.
 *
 * The app reaches it as an HTTP proxy (http.proxyHost/http.proxyPort), so the host of a
 * request is ignored and requests are routed on the path alone.
 *
 * Run alone:      java stubs/server/stubserver/ApiServer.java PORT
 * Run in-process: ApiServer server = ApiServer.start(0);   // 0 = any free port
 *                 server.port(); server.smsCode("13800000001"); server.stop();
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {

    // ---- seed data -------------------------------------------------------------------

    private static final String IMG = "http://server.example/img/";
    private static final String[][] CHANNELS = {{"huawei", "1"}};
    private static final String[] CITIES = {"北京", "上海", "广州", "深圳", "南京", "杭州", "苏州", "成都"};
    private static final String[] HOT_WORDS = {"会计", "Java", "设计", "销售", "护士"};
    /** id, phone, renzhengstatus, name, idcard */
    private static final String[][] USERS = {{"1", "13800000001", "0", "", ""}, {"2", "13800000002", "1", "李四", "320102199001011234"}};
    /** id, city, title, salary1 (一线 = xingzi), salary2 (二线), demand (= xuqiu), jianjie, neirong */
    private static final String[][] JOBS = {
        {"1", "南京", "Java开发工程师", "12000", "9000", "1500", "负责后端服务开发的程序员岗位。", "使用Java开发和维护业务系统，参与需求分析与代码评审。"},
        {"2", "南京", "会计", "6500", "5000", "2600", "负责企业日常账务的财务岗位。", "编制会计凭证和财务报表，办理纳税申报。"},
        {"3", "南京", "UI设计师", "9500", "7000", "800", "负责产品界面视觉设计。", "设计移动端和网页界面，输出设计规范与切图。"},
        {"4", "南京", "护士", "7000", "5500", "3200", "在医疗机构从事护理工作。", "执行医嘱，观察病情，做好病人护理和健康宣教。"},
        {"5", "上海", "销售经理", "11000", "8500", "2100", "带领团队完成销售目标。", "开拓客户渠道，制定销售计划，管理销售团队。"},
        {"6", "上海", "Java开发工程师", "15000", "11000", "1800", "互联网公司后端开发岗位。", "设计高并发服务，编写单元测试，优化系统性能。"},
        {"7", "上海", "平面设计师", "8000", "6000", "2500", "负责品牌物料的平面设计。", "完成海报、画册、包装等设计，配合市场活动。"},
    };
    /** id, pid, city, userid */
    private static final String[][] FAVOURITES = {{"1", "1", "南京", "1"}};
    /** id, title, img, createon, viewcount, content */
    private static final String[][] NEWS = {
        {"1", "2026年就业形势分析", IMG + "news1.png", "2026-11-02", "1024", "今年各行业招聘需求稳中有升。"},
        {"2", "如何写好一份简历", IMG + "news2.png", "2026-10-18", "768", "简历要突出重点，用数据说明成绩。"},
        {"3", "面试常见问题汇总", IMG + "news3.png", "2026-09-05", "512", "提前准备自我介绍和职业规划。"},
    };
    private static final String[][] PRODUCTS = {
        {"1", "极速贷", IMG + "product1.png", "2026-11-10", "2048", "最快十分钟放款，额度最高5万元。"},
        {"2", "安心借", IMG + "product2.png", "2026-10-01", "1536", "利率透明，随借随还，按日计息。"},
    };

    // ---- state (per instance) ----------------------------------------------------------

    private final Object lock = new Object();
    private final Random random = new Random();
    private final Map<String, String> channels = new HashMap<String, String>();
    private final Map<String, Map<String, String>> users = new LinkedHashMap<String, Map<String, String>>();
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Map<String, Map<String, String>> jobs = new LinkedHashMap<String, Map<String, String>>();
    private final Map<String, Map<String, String>> favourites = new LinkedHashMap<String, Map<String, String>>();
    private final Map<String, Map<String, String>> entries = new LinkedHashMap<String, Map<String, String>>();
    private final Map<String, Map<String, String>> orders = new LinkedHashMap<String, Map<String, String>>();
    private int nextUserId, nextFavouriteId, nextEntryId = 1, nextOrderId = 1;

    private HttpServer http;
    private ExecutorService executor;

    private ApiServer() {
        for (String[] c : CHANNELS) channels.put(c[0], c[1]);
        for (String[] u : USERS) users.put(u[0], row("id", u[0], "phone", u[1], "renzhengstatus", u[2], "name", u[3], "idcard", u[4]));
        nextUserId = USERS.length + 1;
        for (String[] j : JOBS) jobs.put(j[0], row("id", j[0], "city", j[1], "title", j[2], "salary1", j[3], "salary2", j[4],
                "demand", j[5], "jianjie", j[6], "neirong", j[7]));
        for (String[] f : FAVOURITES) favourites.put(f[0], row("id", f[0], "pid", f[1], "city", f[2], "userid", f[3]));
        nextFavouriteId = FAVOURITES.length + 1;
        Calendar now = Calendar.getInstance();
        int y = now.get(Calendar.YEAR);
        String month = String.format(Locale.ROOT, "%02d", now.get(Calendar.MONTH) + 1);
        addEntry("1", "35.50", "餐饮", "午饭", y + "-01-05", "0");
        addEntry("1", "8000.00", "工资", "一月工资", y + "-01-20", "1");
        addEntry("1", "12.00", "交通", "地铁", y + "-03-08", "0");
        addEntry("1", "199.00", "购物", "买衣服", y + "-" + month + "-01", "0");
        addEntry("1", "1000.00", "奖金", "年终奖", (y - 1) + "-12-15", "1");
        addEntry("1", "50.00", "其他", "杂项", (y - 1) + "-06-10", "0");
        addEntry("2", "88.00", "餐饮", "聚餐", y + "-02-14", "0");
    }

    private void addEntry(String user, String amount, String category, String comments, String day, String moneytype) {
        String id = String.valueOf(nextEntryId++);
        String icon = IMG + (moneytype.equals("1") ? "income.png" : "expense.png");
        entries.put(id, row("id", id, "hjjuid", user, "amount", amount, "category", category, "comments", comments,
                "day", day, "moneytype", moneytype, "icon", icon));
    }

    // ---- public API --------------------------------------------------------------------

    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer();
        // Bound to the loopback address, so only processes on this machine can reach it, unlike
        // the app's real server.
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.executor = Executors.newCachedThreadPool();
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last code "sent" to this phone (stands in for the phone's SMS inbox), or null. */
    public String smsCode(String phone) {
        synchronized (lock) { return smsCodes.get(phone); }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer s = start(port);
        System.out.println("ApiServer listening on " + s.port());
    }

    // ---- HTTP plumbing -----------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            Map<String, String> p = params(ex);
            Map<String, Object> reply;
            synchronized (lock) { reply = route(path, p); }
            if (reply == null) send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", json(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<String, String>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        // Each /img/ path yields a generated 8×8 single-colour PNG rather than a stored picture.
        // The colour comes from the path's hash, and ORing 0x404040 onto that hash masked with
        // 0xBFBFBF keeps each RGB channel between 0x40 and 0xFF.
        int rgb = 0x404040 | (path.hashCode() & 0xBFBFBF);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- routes (called with the lock held) ---------------------------------------------

    private Map<String, Object> route(String path, Map<String, String> p) {
        switch (path) {
            case "/api/huajianji/faxian.html": {
                String v = channels.get(p.get("code"));
                return ok("", row("value", v == null ? "0" : v));
            }
            case "/api/user/sendsms.html": {
                String phone = p.get("phone");
                if (empty(phone)) return fail("请输入手机号");
                // No text message is sent. The random zero-padded six-digit code is kept only in
                // smsCodes, replacing any earlier code for this phone, and login compares against
                // it there.
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("SMS to " + phone + ": " + code);
                return ok("发送成功", "");
            }
            case "/api/user/login.html": {
                String phone = p.get("phone"), code = p.get("code");
                if (empty(phone) || empty(code) || !code.equals(smsCodes.get(phone))) return fail("验证码错误");
                Map<String, String> user = userByPhone(phone);
                if (user == null) {
                    String id = String.valueOf(nextUserId++);
                    user = row("id", id, "phone", phone, "renzhengstatus", "0", "name", "", "idcard", "");
                    users.put(id, user);
                }
                return ok("登录成功", row("id", user.get("id")));
            }
            case "/api/info/edit.html": {
                Map<String, String> user = users.get(p.get("userid"));
                if (user == null) return fail("用户不存在");
                if (!empty(p.get("name")) && !empty(p.get("idcard"))) {
                    user.put("name", p.get("name"));
                    user.put("idcard", p.get("idcard"));
                    user.put("renzhengstatus", "1");
                }
                return ok("提交成功", pick(user, "renzhengstatus", "name", "idcard"));
            }
            case "/api/zjx/citys.html":
                return ok("", list(CITIES));
            case "/api/zjx/searchhots.html":
                return ok("", list(HOT_WORDS));
            case "/api/zjx/home.html":
                return ok("", home(p.get("city"), p.get("tab"), p.get("name")));
            case "/api/zjx/detail.html": {
                Map<String, String> job = jobs.get(p.get("id"));
                if (job == null) return fail("职位不存在");
                Map<String, Object> data = jobView(job);
                data.put("jianjie", job.get("jianjie"));
                data.put("neirong", job.get("neirong"));
                return ok("", data);
            }
            case "/api/zjx/shoucang.html": {
                Map<String, String> job = jobs.get(p.get("pid"));
                if (job == null) return fail("职位不存在");
                String id = String.valueOf(nextFavouriteId++);
                String city = empty(p.get("city")) ? job.get("city") : p.get("city");
                favourites.put(id, row("id", id, "pid", job.get("id"), "city", city, "userid", str(p.get("userid"))));
                return ok("收藏成功", "");
            }
            case "/api/zjx/sclist.html": {
                List<Object> out = new ArrayList<Object>();
                for (Map<String, String> f : favourites.values()) {
                    Map<String, String> job = jobs.get(f.get("pid"));
                    if (!f.get("userid").equals(p.get("userid")) || job == null) continue;
                    out.add(row("id", f.get("id"), "city", f.get("city"), "zhiwei", jobView(job)));
                }
                return ok("", out);
            }
            case "/api/zjx/delshoucang.html":
                return favourites.remove(str(p.get("id"))) == null ? fail("收藏不存在") : ok("删除成功", "");
            case "/api/news/list.html":
                return ok("", articles(NEWS));
            case "/api/product/list.html":
                return ok("", articles(PRODUCTS));
            case "/api/huajianji/home.html":
                return ok("", billList(p.get("hjjuid")));
            case "/api/huajianji/zhandan.html":
                return ok("", zhandan(p.get("hjjuid"), str(p.get("y"))));
            case "/api/huajianji/detail.html": {
                Map<String, String> e = entries.get(p.get("id"));
                return e == null ? fail("账单不存在") : ok("", entryView(e));
            }
            case "/api/huajianji/edit.html": {
                Map<String, String> e = entries.get(p.get("id"));
                if (e == null) return fail("账单不存在");
                for (String k : new String[] {"amount", "category", "comments", "day", "moneytype", "icon"}) {
                    if (p.get(k) != null) e.put(k, p.get(k));
                }
                return ok("修改成功", "");
            }
            case "/api/huajianji/delete.html":
                return entries.remove(str(p.get("id"))) == null ? fail("账单不存在") : ok("删除成功", "");
            case "/api/order/add.html": {
                if (users.get(p.get("userid")) == null) return fail("用户不存在");
                String id = String.valueOf(nextOrderId++);
                Map<String, String> o = row("id", id, "userid", p.get("userid"),
                        "number", "YD" + String.format(Locale.ROOT, "%08d", Integer.parseInt(id)));
                for (String k : ORDER_FIELDS) if (!k.equals("number") && !k.equals("status")) o.put(k, str(p.get(k)));
                o.put("status", "0");
                orders.put(id, o);
                return ok("下单成功", row("id", id));
            }
            case "/api/order/detail.html": {
                Map<String, String> o = orders.get(p.get("id"));
                return o == null ? fail("运单不存在") : ok("", pick(o, ORDER_FIELDS));
            }
            case "/api/order/edit.html": {
                Map<String, String> o = orders.get(p.get("id"));
                if (o == null) return fail("运单不存在");
                String status = p.get("status");
                if ("1".equals(status) && "1".equals(o.get("status"))) return fail("运单已取消");
                if (!empty(status)) o.put("status", status);
                return ok("1".equals(status) ? "取消成功" : "修改成功", "");
            }
            default:
                return null;
        }
    }

    private static final String[] ORDER_FIELDS = {"number", "name", "phone", "addrfrom", "addrto", "sendtime", "chechang",
        "huowu", "huowutiji", "huowuzhongliang", "comments", "status"};

    private Map<String, String> userByPhone(String phone) {
        for (Map<String, String> u : users.values()) if (u.get("phone").equals(phone)) return u;
        return null;
    }

    private List<Object> home(String city, String tab, String name) {
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        for (Map<String, String> j : jobs.values()) {
            if (!empty(city) && !j.get("city").equals(city)) continue;
            if (!empty(name) && !j.get("title").contains(name)) continue;
            found.add(j);
        }
        final String key = "xinzi".equals(tab) ? "salary1" : "xuqiu".equals(tab) ? "demand" : null;
        if (key != null) {
            found.sort((a, b) -> Integer.compare(Integer.parseInt(b.get(key)), Integer.parseInt(a.get(key))));
        }
        List<Object> out = new ArrayList<Object>();
        for (Map<String, String> j : found) out.add(jobView(j));
        return out;
    }

    private static Map<String, Object> jobView(Map<String, String> j) {
        return row("id", j.get("id"), "title", j.get("title"), "xingzi", j.get("salary1"), "xuqiu", j.get("demand"),
                "line1", "一线3年平均薪资" + j.get("salary1") + "元/月",
                "line2", "二线3年平均薪资" + j.get("salary2") + "元/月",
                "line3", "社会需求量" + j.get("demand") + "个");
    }

    private static List<Object> articles(String[][] seed) {
        List<Object> out = new ArrayList<Object>();
        for (String[] a : seed) out.add(row("id", a[0], "title", a[1], "img", a[2], "createon", a[3], "viewcount", a[4], "content", a[5]));
        return out;
    }

    private static Map<String, Object> entryView(Map<String, String> e) {
        return pick(e, "id", "amount", "category", "comments", "day", "moneytype", "icon");
    }

    private List<Object> billList(String user) {
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        for (Map<String, String> e : entries.values()) if (e.get("hjjuid").equals(user)) found.add(e);
        found.sort((a, b) -> {  // newest day first, then newest id first
            int c = b.get("day").compareTo(a.get("day"));
            return c != 0 ? c : Integer.compare(Integer.parseInt(b.get("id")), Integer.parseInt(a.get("id")));
        });
        List<Object> out = new ArrayList<Object>();
        for (Map<String, String> e : found) out.add(entryView(e));
        return out;
    }

    private Map<String, Object> zhandan(String user, String year) {
        BigDecimal[] in = new BigDecimal[13], out = new BigDecimal[13];
        for (int m = 0; m <= 12; m++) { in[m] = BigDecimal.ZERO; out[m] = BigDecimal.ZERO; }
        for (Map<String, String> e : entries.values()) {
            String day = e.get("day");
            if (!e.get("hjjuid").equals(user) || day == null || !day.startsWith(year + "-")) continue;
            int m = parseMonth(day);
            BigDecimal amount = parseAmount(e.get("amount"));
            BigDecimal[] side = "1".equals(e.get("moneytype")) ? in : out;
            side[0] = side[0].add(amount);
            if (m >= 1 && m <= 12) side[m] = side[m].add(amount);
        }
        Calendar now = Calendar.getInstance();
        boolean thisYear = year.equals(String.valueOf(now.get(Calendar.YEAR)));
        List<Object> months = new ArrayList<Object>();
        for (int m = 1; m <= 12; m++) {
            months.add(row("title", m + "月", "shouru", money(in[m]), "zhuchu", money(out[m]),
                    "cha", money(in[m].subtract(out[m])),
                    "current", thisYear && m == now.get(Calendar.MONTH) + 1 ? "1" : "0"));
        }
        return row("totalshouru", money(in[0]), "totalzhuchu", money(out[0]), "totalcha", money(in[0].subtract(out[0])),
                "monthItems", months);
    }

    private static int parseMonth(String day) {
        try { return Integer.parseInt(day.substring(5, 7)); } catch (RuntimeException e) { return 0; }
    }

    private static BigDecimal parseAmount(String s) {
        try { return new BigDecimal(s.trim()); } catch (RuntimeException e) { return BigDecimal.ZERO; }
    }

    private static String money(BigDecimal v) { return String.format(Locale.ROOT, "%.2f", v); }

    // ---- small helpers -----------------------------------------------------------------

    private static Map<String, Object> ok(String msg, Object data) { return row("code", "200", "msg", msg, "data", data); }

    private static Map<String, Object> fail(String msg) { return row("code", "400", "msg", msg, "data", ""); }

    private static boolean empty(String s) { return s == null || s.isEmpty(); }

    private static String str(String s) { return s == null ? "" : s; }

    private static List<Object> list(String[] items) { return new ArrayList<Object>(Arrays.asList((Object[]) items)); }

    /** A LinkedHashMap from alternating keys and values. */
    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> row(Object... kv) {
        Map<String, V> m = new LinkedHashMap<String, V>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], (V) kv[i + 1]);
        return m;
    }

    private static Map<String, Object> pick(Map<String, String> from, String... keys) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (String k : keys) m.put(k, str(from.get(k)));
        return m;
    }

    // ---- tiny JSON writer --------------------------------------------------------------

    static String json(Object v) {
        StringBuilder sb = new StringBuilder();
        writeJson(v, sb);
        return sb.toString();
    }

    private static void writeJson(Object v, StringBuilder sb) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof Map) {
            String sep = "{";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                sb.append(sep);
                writeString(String.valueOf(e.getKey()), sb);
                sb.append(':');
                writeJson(e.getValue(), sb);
                sep = ",";
            }
            sb.append(sep.equals("{") ? "{}" : "}");
        } else if (v instanceof List) {
            String sep = "[";
            for (Object item : (List<?>) v) {
                sb.append(sep);
                writeJson(item, sb);
                sep = ",";
            }
            sb.append(sep.equals("[") ? "[]" : "]");
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else {
            writeString(v.toString(), sb);
        }
    }

    private static void writeString(String s, StringBuilder sb) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        sb.append('"');
    }
}
