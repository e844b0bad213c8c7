// Stand-in for the app's PHP backend: the in-memory state, seeded from data.json, and the helpers the handlers share.
package backend;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    static class Item {
        String id, ename, gname, iname;
    }

    static class Article {
        String title, content, coins;
    }

    static class Question {
        String title, option_a, option_b, option_c, option_d, answer;
    }

    static class Teacher {
        String name, t_desc, t_pic;
    }

    static class Lesson {
        String id, kecheng, classname, class_desc, pic, video;
        Teacher teacher;
        List<Question> exam = new ArrayList<>();
    }

    static class Chapter {
        String id, zhangjie, typename;
        List<Lesson> lessons = new ArrayList<>();
    }

    static class Activity {
        String activity_id, title, start_time, end_time, address, content;
        boolean open;
    }

    static class Video {
        String name, file_id, path, company_id;
    }

    static class Company {
        String id, username, com_logo, industry_id, scale, city, area, is_jingyan, address, com_desc, com_tel, com_email,
                money_bottom, money_top, shixi_num, chuji_num, shixi_desc, chuji_desc, update_time, is_huiyuan;
        int baoming;
        List<String> fuli = new ArrayList<>();
    }

    static class Reply {
        String member_id, content, create_time;
        boolean read;
    }

    static class Comment {
        String id, member_id, content, create_time, is_best = "1", red_packet = "0";
        List<String> likes = new ArrayList<>();
        List<Reply> replies = new ArrayList<>();
    }

    static class Post {
        String id, company_id, reward, expire_time, create_time, content;
        List<String> pics = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
    }

    static class Focus {
        String title, content;
        long create_time;
    }

    static class Msg {
        String id, title, content, create_time;
    }

    static class Bill {
        String title, create_time;
        double money;
    }

    static class Withdrawal {
        String create_time, status;
        double money;
    }

    static class Member {
        String id, account, salt, password, nickname = "", tel = "", sex = "1", age = "", city = "", area = "", oneself = "",
                school = "", education = "", s_over = "2", grade = "", major = "", is_position = "1", work_place = "1",
                work_area = "1", industry = "", head_pic = "", is_company_staff = "0", company_id = "", share_code,
                inviter = "", create_time, have_time, coin_time = "", alipay_number = "", alipay_real_name = "";
        int integral;
        Map<String, Integer> scores = new LinkedHashMap<>();
        Map<String, String> exam_coins = new HashMap<>();
        List<Bill> bills = new ArrayList<>();
        List<Withdrawal> withdrawals = new ArrayList<>();
        List<String> read_msgs = new ArrayList<>();
        List<String> collects = new ArrayList<>();
        List<String> enrolled = new ArrayList<>();
    }

    /** A job application (type 1) or a company's invitation (type 2). */
    static class Apply {
        String id, member_id, company_id, zhiwei, create_time, status;
    }

    static class Follow {
        String company_id, member_id;
    }

    static class Bind {
        String type, openid, member_id, nickname, head_pic, bind_id;
    }

    static class Settings {
        String b_down, b_time, notice, rank_bg, course_intro;
        int invite_points;
    }

    static class Code {
        String code;
        long expires;
    }

    Map<String, String> regions = new HashMap<>();
    List<Item> educations = new ArrayList<>();
    List<Item> grades = new ArrayList<>();
    List<Item> industries = new ArrayList<>();
    Map<String, Article> articles = new HashMap<>();
    List<String> adverts = new ArrayList<>();
    List<Chapter> chapters = new ArrayList<>();
    List<Activity> activities = new ArrayList<>();
    List<Video> videos = new ArrayList<>();
    List<Company> companies = new ArrayList<>();
    List<Post> posts = new ArrayList<>();
    List<Focus> focus = new ArrayList<>();
    List<Msg> messages = new ArrayList<>();
    List<Member> members = new ArrayList<>();
    List<Apply> applications = new ArrayList<>();
    List<Apply> invitations = new ArrayList<>();
    List<Follow> follows = new ArrayList<>();
    List<Bind> binds = new ArrayList<>();
    List<String> feedback = new ArrayList<>();
    Settings settings;

    transient String base;
    transient int seq = 10000;
    transient long codeTtl = 5 * 60 * 1000L;
    transient int jobPageSize = 10;
    transient Map<String, String> tokens = new HashMap<>();
    transient Map<String, Code> codes = new HashMap<>();
    transient Map<String, String> lastCodes = new HashMap<>();
    transient Map<String, byte[]> uploads = new HashMap<>();
    transient SecureRandom random = new SecureRandom();

    static Store load(String base) throws IOException {
        InputStream in = Store.class.getResourceAsStream("/data.json");
        if (in == null) {
            in = new FileInputStream("stubs/server/data.json");
        }
        Store s;
        try {
            s = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
        } finally {
            in.close();
        }
        s.base = base;
        return s;
    }

    /** A refused request: the app shows message (code -1 makes it log in again). */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Fail fail(String message) {
        return new Fail(0, message);
    }

    /** A JSON object from key, value pairs, in order. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    // ---- time, money and urls ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    String abs(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path == null ? "" : path;
        }
        return base + path;
    }

    String region(String id) {
        if (id == null || id.isEmpty()) {
            return "";
        }
        String name = regions.get(id);
        return name == null ? "" : name;
    }

    static <T> List<T> page(List<T> all, int p, int size) {
        int from = (Math.max(p, 1) - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    // ---- members, passwords, tokens and codes ----

    static String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void setPassword(Member m, String password) {
        m.salt = Long.toHexString(random.nextLong());
        m.password = hash(m.salt, password);
    }

    static boolean checkPassword(Member m, String password) {
        return m.password != null && m.password.equals(hash(m.salt, password));
    }

    Member member(String id) {
        for (Member m : members) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    Member byAccount(String account) {
        for (Member m : members) {
            if (m.account.equals(account)) {
                return m;
            }
        }
        return null;
    }

    Member byToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : member(id);
    }

    Member newMember(String account, Member inviter) {
        Member m = new Member();
        int max = 0;
        for (Member o : members) {
            max = Math.max(max, Integer.parseInt(o.id));
        }
        m.id = String.valueOf(max + 1);
        m.account = account;
        m.nickname = "用户" + account.substring(account.length() - 4);
        m.share_code = String.format("EL%04d", max + 1);
        m.create_time = now();
        if (inviter != null) {
            m.inviter = inviter.id;
            inviter.integral += settings.invite_points;
        }
        members.add(m);
        return m;
    }

    /** Issues a token and returns what the app stores as the login data. */
    Map<String, Object> loginData(Member m) {
        String token = String.format("%016x%016x", random.nextLong(), random.nextLong());
        tokens.put(token, m.id);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", m.id);
        d.put("token", token);
        d.put("account", m.account);
        d.put("is_company_staff", m.is_company_staff);
        d.put("nickname", m.nickname);
        d.put("head_pic", headPic(m));
        return d;
    }

    String headPic(Member m) {
        return abs(m.head_pic.isEmpty() ? "/img/head_" + m.id + ".png" : m.head_pic);
    }

    static boolean isPhone(String s) {
        return s.matches("1[3-9]\\d{9}");
    }

    String sendCode(String account, String type) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            sb.append(random.nextInt(10));
        }
        Code c = new Code();
        c.code = sb.toString();
        c.expires = System.currentTimeMillis() + codeTtl;
        codes.put(account + "/" + type, c);
        lastCodes.put(account, c.code);
        System.out.println("[SMS] to " + account + " (" + type + "): 您的验证码是" + c.code + "，" + (codeTtl / 60000) + "分钟内有效。");
        return c.code;
    }

    /** Checks and uses up the code sent to account for type. */
    void useCode(String account, String type, String verify) {
        Code c = codes.get(account + "/" + type);
        if (verify.isEmpty()) {
            throw fail("请输入验证码");
        }
        if (c == null || !c.code.equals(verify)) {
            throw fail("验证码错误");
        }
        if (System.currentTimeMillis() > c.expires) {
            codes.remove(account + "/" + type);
            throw fail("验证码已过期，请重新获取");
        }
        codes.remove(account + "/" + type);
    }

    // ---- study ----

    List<Lesson> lessons() {
        List<Lesson> all = new ArrayList<>();
        for (Chapter c : chapters) {
            all.addAll(c.lessons);
        }
        return all;
    }

    Chapter chapterOf(Lesson l) {
        for (Chapter c : chapters) {
            if (c.lessons.contains(l)) {
                return c;
            }
        }
        return null;
    }

    Lesson lesson(String id) {
        for (Lesson l : lessons()) {
            if (l.id.equals(id)) {
                return l;
            }
        }
        return null;
    }

    static boolean passed(Member m, Lesson l) {
        return m != null && m.scores.containsKey(l.id);
    }

    /** A lesson is open when every lesson before it is passed. */
    boolean unlocked(Member m, Lesson l) {
        for (Lesson o : lessons()) {
            if (o == l) {
                return true;
            }
            if (!passed(m, o)) {
                return false;
            }
        }
        return false;
    }

    boolean finished(Member m) {
        for (Lesson l : lessons()) {
            if (!passed(m, l)) {
                return false;
            }
        }
        return m != null;
    }

    static int coins(Member m) {
        int sum = 0;
        if (m != null) {
            for (int s : m.scores.values()) {
                sum += s;
            }
        }
        return sum;
    }

    /** "0" none, else 1 合格, 2 精英 (average 4.5 or more), 3 优秀 (all full marks). */
    String medal(Member m) {
        if (!finished(m)) {
            return "0";
        }
        int n = lessons().size();
        int total = coins(m);
        if (total == n * 5) {
            return "3";
        }
        return total * 2 >= n * 9 ? "2" : "1";
    }

    // ---- companies ----

    Company company(String id) {
        for (Company c : companies) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    String industryName(String id) {
        for (Item i : industries) {
            if (i.id.equals(id)) {
                return i.iname;
            }
        }
        return "";
    }

    String pipei(Member m, Company c) {
        if (m == null) {
            return "0";
        }
        String r = "0";
        for (Apply a : applications) {
            if (a.member_id.equals(m.id) && a.company_id.equals(c.id)) {
                if (a.status.equals("2")) {
                    return "2";
                }
                if (a.status.equals("1")) {
                    r = "1";
                }
            }
        }
        for (Apply a : invitations) {
            if (a.member_id.equals(m.id) && a.company_id.equals(c.id) && a.status.equals("2")) {
                return "2";
            }
        }
        return r;
    }

    int applicants(Company c) {
        int n = c.baoming;
        for (Apply a : applications) {
            if (a.company_id.equals(c.id)) {
                n++;
            }
        }
        return n;
    }

    /** The company as the app's JobMoudle, seen by m (null when logged out). */
    Map<String, Object> job(Company c, Member m) {
        String pipei = pipei(m, c);
        boolean followsMe = false;
        for (Follow f : follows) {
            if (m != null && f.company_id.equals(c.id) && f.member_id.equals(m.id)) {
                followsMe = true;
            }
        }
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("id", c.id);
        j.put("username", c.username);
        j.put("com_logo", abs(c.com_logo));
        j.put("industry", industryName(c.industry_id));
        j.put("scale", c.scale);
        j.put("city", region(c.city));
        j.put("area", region(c.area));
        j.put("is_jingyan", c.is_jingyan);
        j.put("address", c.address);
        j.put("com_desc", c.com_desc);
        j.put("com_tel", pipei.equals("2") ? c.com_tel : "");
        j.put("com_email", pipei.equals("2") ? c.com_email : "");
        j.put("money_bottom", c.money_bottom);
        j.put("money_top", c.money_top);
        j.put("shixi_num", c.shixi_num);
        j.put("chuji_num", c.chuji_num);
        j.put("shixi_desc", c.shixi_desc);
        j.put("chuji_desc", c.chuji_desc);
        j.put("baoming", String.valueOf(applicants(c)));
        j.put("update_time", c.update_time);
        j.put("is_huiyuan", c.is_huiyuan);
        List<Map<String, String>> fuliname = new ArrayList<>();
        for (String f : c.fuli) {
            Map<String, String> n = new LinkedHashMap<>();
            n.put("name", f);
            fuliname.add(n);
        }
        j.put("fuliname", fuliname);
        j.put("fuli", String.join(",", c.fuli));
        j.put("follow", followsMe ? "1" : "0");
        j.put("is_myfollow", m != null && m.collects.contains(c.id) ? "1" : "0");
        j.put("is_pipei", m == null ? null : pipei);
        j.put("learn_state", finished(m) ? "1" : "0");
        j.put("is_fabu", "1");
        return j;
    }

    static String positionName(String zhiwei) {
        return "1".equals(zhiwei) ? "实习生" : "运营和业务经理";
    }

    // ---- files ----

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
