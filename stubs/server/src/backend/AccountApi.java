// Stand-in for the app's PHP backend: accounts, profiles, invitations, wallet, messages and the small text endpoints.
package backend;

import backend.BackendServer.Req;
import backend.Store.Bill;
import backend.Store.Bind;
import backend.Store.Code;
import backend.Store.Item;
import backend.Store.Member;
import backend.Store.Msg;
import backend.Store.Withdrawal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.NONE;
import static backend.BackendServer.OPT;
import static backend.BackendServer.REQ;
import static backend.Store.fail;
import static backend.Store.obj;

class AccountApi {

    static final List<String> PROFILE_KEYS = Arrays.asList("nickname", "tel", "sex", "age", "city", "area", "oneself", "school",
            "education", "s_over", "grade", "major", "is_position", "work_place", "work_area", "industry");

    static void register(BackendServer b) {
        b.route("sms/sendverify", OPT, AccountApi::sendVerify);
        b.route("sms/checkverify", REQ, AccountApi::checkVerify);
        b.route("member/register", NONE, AccountApi::register);
        b.route("member/login", NONE, AccountApi::login);
        b.route("member/threelogin", NONE, AccountApi::threeLogin);
        b.route("member/threeloginbind", NONE, AccountApi::threeLoginBind);
        b.route("member/bindaccount", REQ, AccountApi::bindAccount);
        b.route("member/resetpassword", NONE, AccountApi::resetPassword);
        b.route("member/modpassword", REQ, AccountApi::modPassword);
        b.route("member/setpassword", REQ, AccountApi::setPassword);
        b.route("member/memberbasedata", REQ, AccountApi::memberBaseData);
        b.route("member/modbasedata", REQ, AccountApi::modBaseData);
        b.route("member/membercenter", REQ, AccountApi::memberCenter);
        b.route("member/bindalipay", REQ, AccountApi::bindAlipay);
        b.route("member/getalipay", REQ, AccountApi::getAlipay);
        b.route("resume/education", NONE, r -> items(r.s.educations, "ename"));
        b.route("resume/grade", NONE, r -> items(r.s.grades, "gname"));
        b.route("resume/industry", NONE, r -> items(r.s.industries, "iname"));
        b.route("invitation/invitationindex", REQ, AccountApi::invitationIndex);
        b.route("invitation/invitationlist", REQ, AccountApi::invitationList);
        b.route("account/moneybag", REQ, AccountApi::moneyBag);
        b.route("account/accountdetail", REQ, AccountApi::accountDetail);
        b.route("account/balancelog", REQ, AccountApi::balanceLog);
        b.route("account/balancewithdrawindex", REQ, AccountApi::withdrawIndex);
        b.route("account/balancewithdrawtocash", REQ, AccountApi::withdraw);
        b.route("msg/mymsglist", REQ, AccountApi::msgList);
        b.route("msg/actmsginfo", REQ, AccountApi::msgInfo);
        b.route("feedback/submit", REQ, AccountApi::feedback);
        // The offered version is always the fixed LATEST_VERSION, and the package link is built
        // from it, whereas the real backend reports the release it actually holds.
        b.route("upgrade/updateandroid", NONE, r -> obj("app_version", String.valueOf(BackendServer.LATEST_VERSION),
                "app_logo", r.s.base + "/download/app-" + BackendServer.LATEST_VERSION + ".apk"));
        b.route("index/aboutus", NONE, r -> obj("content", r.s.articles.get("about").content, "coins", r.s.articles.get("about").coins));
        b.route("index/article", NONE, AccountApi::article);
        // A new work log: invitations still waiting for the member's answer.
        b.route("index/work_message", REQ, r -> obj("new_work_log", String.valueOf(r.s.invitations.stream()
                .filter(a -> a.member_id.equals(r.me.id) && a.status.equals("1")).count())));
    }

    // ---- codes, sign-up and login ----

    static Object sendVerify(Req r) {
        String account = r.get("account");
        String type = r.get("send_type");
        if (!Store.isPhone(account)) {
            throw fail("请输入正确的手机号");
        }
        Member m = r.s.byAccount(account);
        switch (type) {
            case "register":
                if (m != null) {
                    throw fail("该手机号已注册");
                }
                break;
            case "retrieve":
                if (m == null) {
                    throw fail("该手机号未注册");
                }
                break;
            case "mod_bind":
                if (r.me == null) {
                    throw new Store.Fail(-1, "请先登录");
                }
                if (!account.equals(r.me.account)) {
                    throw fail("请输入当前绑定的手机号");
                }
                break;
            case "re_bind":
                if (r.me != null && account.equals(r.me.account)) {
                    throw fail("新手机号不能与当前手机号相同");
                }
                if (r.me != null && m != null) {
                    throw fail("该手机号已被绑定");
                }
                break;
            default:
                throw fail("验证码类型错误");
        }
        r.s.sendCode(account, type);
        r.msg = "验证码已发送";
        return obj();
    }

    static Object checkVerify(Req r) {
        String account = r.get("account");
        if (!account.equals(r.me.account)) {
            throw fail("请输入当前绑定的手机号");
        }
        r.s.useCode(account, r.get("send_type"), r.get("verify"));
        // Changing the phone (Member/bindAccount) needs this check first.
        Code ok = new Code();
        ok.code = "ok";
        ok.expires = System.currentTimeMillis() + 30 * 60 * 1000L;
        r.s.codes.put(r.me.id + "/verified", ok);
        r.msg = "验证成功";
        return obj();
    }

    static void checkNewPassword(Req r) {
        String pwd = r.get("password");
        if (pwd.length() < 6) {
            throw fail("请输入至少6位的密码");
        }
        if (r.has("repassword") && !pwd.equals(r.get("repassword"))) {
            throw fail("两次输入的密码不一致");
        }
    }

    static Member inviter(Store s, String shareCode) {
        if (shareCode.isEmpty()) {
            return null;
        }
        for (Member m : s.members) {
            if (shareCode.equalsIgnoreCase(m.share_code)) {
                return m;
            }
        }
        throw fail("邀请码不存在");
    }

    static Object register(Req r) {
        String account = r.get("account");
        if (!Store.isPhone(account)) {
            throw fail("请输入正确的手机号");
        }
        if (r.s.byAccount(account) != null) {
            throw fail("该手机号已注册");
        }
        checkNewPassword(r);
        Member inviter = inviter(r.s, r.get("share_code"));
        r.s.useCode(account, "register", r.get("verify"));
        Member m = r.s.newMember(account, inviter);
        r.s.setPassword(m, r.get("password"));
        r.msg = "注册成功";
        return r.s.loginData(m);
    }

    static Object login(Req r) {
        Member m = r.s.byAccount(r.get("account"));
        if (m == null) {
            throw fail("该手机号未注册");
        }
        if (m.password == null) {
            throw fail("该账号未设置密码，请使用第三方登录");
        }
        if (!Store.checkPassword(m, r.get("password"))) {
            throw fail("密码错误");
        }
        r.msg = "登录成功";
        return r.s.loginData(m);
    }

    static Object threeLogin(Req r) {
        String openid = r.get("openid");
        String type = r.get("type");
        if (openid.isEmpty() || !(type.equals("1") || type.equals("2"))) {
            throw fail("授权失败，请重试");
        }
        Bind pending = null;
        for (Bind b : r.s.binds) {
            if (b.type.equals(type) && b.openid.equals(openid)) {
                if (b.member_id != null) {
                    r.msg = "登录成功";
                    return r.s.loginData(r.s.member(b.member_id));
                }
                pending = b;
            }
        }
        if (pending == null) {
            pending = new Bind();
            pending.type = type;
            pending.openid = openid;
            pending.bind_id = r.s.nextId();
            r.s.binds.add(pending);
        }
        pending.nickname = r.get("nickname");
        pending.head_pic = r.get("head_pic");
        r.msg = "请绑定手机号";
        return obj("bind_id", pending.bind_id);
    }

    static Object threeLoginBind(Req r) {
        Bind pending = null;
        for (Bind b : r.s.binds) {
            if (b.member_id == null && b.bind_id.equals(r.get("bind_id"))) {
                pending = b;
            }
        }
        if (pending == null) {
            throw fail("绑定信息已失效，请重新登录");
        }
        String account = r.get("account");
        if (!Store.isPhone(account)) {
            throw fail("请输入正确的手机号");
        }
        Member m = r.s.byAccount(account);
        if (m != null) {
            for (Bind b : r.s.binds) {
                if (m.id.equals(b.member_id) && b.type.equals(pending.type)) {
                    throw fail("该手机号已绑定其他账号");
                }
            }
        }
        Member inviter = m == null ? inviter(r.s, r.get("share_code")) : null;
        r.s.useCode(account, "re_bind", r.get("verify"));
        if (m == null) {
            m = r.s.newMember(account, inviter);
            if (!pending.nickname.isEmpty()) {
                m.nickname = pending.nickname;
            }
            m.head_pic = pending.head_pic;
        }
        pending.member_id = m.id;
        r.msg = "绑定成功";
        return r.s.loginData(m);
    }

    static Object bindAccount(Req r) {
        String account = r.get("account");
        if (!Store.isPhone(account)) {
            throw fail("请输入正确的手机号");
        }
        if (account.equals(r.me.account)) {
            throw fail("新手机号不能与当前手机号相同");
        }
        if (r.s.byAccount(account) != null) {
            throw fail("该手机号已被绑定");
        }
        Code ok = r.s.codes.get(r.me.id + "/verified");
        if (ok == null || System.currentTimeMillis() > ok.expires) {
            throw fail("请先验证当前绑定的手机号");
        }
        r.s.useCode(account, "re_bind", r.get("verify"));
        r.s.codes.remove(r.me.id + "/verified");
        r.me.account = account;
        r.msg = "修改成功";
        return obj("account", account);
    }

    static Object resetPassword(Req r) {
        String account = r.get("account");
        Member m = r.s.byAccount(account);
        if (m == null) {
            throw fail("该手机号未注册");
        }
        checkNewPassword(r);
        r.s.useCode(account, "retrieve", r.get("verify"));
        r.s.setPassword(m, r.get("password"));
        r.s.tokens.values().removeIf(id -> id.equals(m.id));
        r.msg = "密码重置成功，请重新登录";
        return obj();
    }

    static Object modPassword(Req r) {
        if (r.me.password == null) {
            throw fail("您还未设置密码");
        }
        if (!Store.checkPassword(r.me, r.get("old_password"))) {
            throw fail("原密码错误");
        }
        checkNewPassword(r);
        r.s.setPassword(r.me, r.get("password"));
        r.msg = "修改密码成功";
        return obj();
    }

    static Object setPassword(Req r) {
        if (r.me.password != null) {
            throw fail("您已设置过密码");
        }
        checkNewPassword(r);
        r.s.setPassword(r.me, r.get("password"));
        r.msg = "设置密码成功";
        return obj();
    }

    // ---- profile ----

    static String itemName(List<Item> items, String id, String key) {
        for (Item i : items) {
            if (i.id.equals(id)) {
                return key.equals("ename") ? i.ename : key.equals("gname") ? i.gname : i.iname;
            }
        }
        return "";
    }

    static Object memberBaseData(Req r) {
        Member m = r.me;
        List<String> industryNames = new ArrayList<>();
        for (String id : m.industry.split(",")) {
            if (!id.isEmpty()) {
                industryNames.add(r.s.industryName(id));
            }
        }
        return obj("id", m.id, "nickname", m.nickname, "tel", m.tel, "sex", m.sex, "age", m.age, "city", m.city, "area", m.area,
                "oneself", m.oneself, "school", m.school, "education", m.education, "s_over", m.s_over, "grade", m.grade,
                "major", m.major, "is_position", m.is_position, "work_place", m.work_place, "work_area", m.work_area,
                "industry", m.industry, "head_pic", r.s.headPic(m),
                "educations", itemName(r.s.educations, m.education, "ename"), "grades", itemName(r.s.grades, m.grade, "gname"),
                "industrys", String.join(",", industryNames), "citys", r.s.region(m.city), "areas", r.s.region(m.area),
                "work_places", r.s.region(m.work_place), "work_areas", r.s.region(m.work_area));
    }

    static Object modBaseData(Req r) {
        Member m = r.me;
        if (r.has("nickname") && r.get("nickname").isEmpty()) {
            throw fail("请输入昵称");
        }
        if (!r.get("tel").isEmpty() && !Store.isPhone(r.get("tel"))) {
            throw fail("请输入正确的联系电话");
        }
        if (!r.get("sex").isEmpty() && !r.get("sex").matches("[12]")) {
            throw fail("性别有误");
        }
        for (String key : PROFILE_KEYS) {
            if (r.has(key)) {
                String v = r.get(key);
                try {
                    Member.class.getDeclaredField(key).set(m, v);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        byte[] pic = r.files.get("head_pic");
        if (pic != null && pic.length > 0) {
            String fileName = r.fileNames.get("head_pic").toLowerCase();
            String name = "head_" + m.id + "_" + r.s.nextId() + (fileName.endsWith(".png") ? ".png" : ".jpg");
            r.s.uploads.put(name, pic);
            m.head_pic = "/upload/" + name;
        }
        r.msg = "修改成功";
        return obj("head_pic", r.s.headPic(m));
    }

    static Object items(List<Item> items, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Item i : items) {
            out.add(obj("id", i.id, key, itemName(items, i.id, key)));
        }
        return out;
    }

    static Object memberCenter(Req r) {
        int unread = 0;
        for (Msg msg : r.s.messages) {
            if (!r.me.read_msgs.contains(msg.id)) {
                unread++;
            }
        }
        return obj("nickname", r.me.nickname, "head_pic", r.s.headPic(r.me), "all_coin", String.valueOf(Store.coins(r.me)),
                "integral", String.valueOf(r.me.integral), "medal", r.s.medal(r.me), "no_read_msg", String.valueOf(unread));
    }

    // ---- invitations and points ----

    static List<Member> invitees(Req r) {
        List<Member> list = new ArrayList<>();
        for (Member m : r.s.members) {
            if (m.inviter.equals(r.me.id)) {
                list.add(m);
            }
        }
        return Store.newestFirst(list);
    }

    static Object invitationIndex(Req r) {
        return obj("share_code", r.me.share_code, "integral", String.valueOf(r.me.integral),
                "count", String.valueOf(invitees(r).size()));
    }

    static Object invitationList(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Member m : Store.page(invitees(r), r.page(), 10)) {
            out.add(obj("nickname", m.nickname, "create_time", m.create_time, "integral_num", String.valueOf(r.s.settings.invite_points)));
        }
        return out;
    }

    // ---- red packets, Alipay and withdrawals ----

    static double balance(Member m) {
        double sum = 0;
        for (Bill b : m.bills) {
            sum += b.money;
        }
        return Math.round(sum * 100) / 100.0;
    }

    static Object moneyBag(Req r) {
        return obj("balance", Store.money(balance(r.me)), "b_down", r.s.settings.b_down, "b_time", r.s.settings.b_time,
                "notice", r.s.settings.notice);
    }

    static Object accountDetail(Req r) {
        String type = r.get("type");
        List<Bill> list = new ArrayList<>();
        for (Bill b : r.me.bills) {
            if (type.equals("1") ? b.money > 0 : type.equals("2") ? b.money < 0 : true) {
                list.add(b);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Bill b : Store.page(Store.newestFirst(list), r.page(), 10)) {
            out.add(obj("title", b.title, "create_time", b.create_time, "money", (b.money > 0 ? "+" : "") + Store.money(b.money)));
        }
        return out;
    }

    static Object balanceLog(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Withdrawal w : Store.page(Store.newestFirst(r.me.withdrawals), r.page(), 10)) {
            out.add(obj("money", Store.money(w.money), "create_time", w.create_time, "status", w.status));
        }
        return out;
    }

    static boolean alipayBound(Member m) {
        return !m.alipay_number.isEmpty();
    }

    static Object withdrawIndex(Req r) {
        return obj("alipay_status", alipayBound(r.me) ? "1" : "0", "balance", Store.money(balance(r.me)),
                "alipay_real_name", r.me.alipay_real_name);
    }

    static Object withdraw(Req r) {
        double amount;
        try {
            BigDecimal money = new BigDecimal(r.get("money"));
            if (money.signum() <= 0 || money.scale() > 2) {
                throw fail("请输入正确的提现金额");
            }
            amount = money.doubleValue();
        } catch (NumberFormatException e) {
            throw fail("请输入正确的提现金额");
        }
        if (!alipayBound(r.me)) {
            throw fail("请先绑定支付宝账号");
        }
        if (amount < Double.parseDouble(r.s.settings.b_down)) {
            throw fail("满" + r.s.settings.b_down + "元才可提现");
        }
        if (amount > balance(r.me)) {
            throw fail("提现金额不能大于可提现余额");
        }
        String today = Store.now().substring(0, 10);
        int count = 0;
        for (Withdrawal w : r.me.withdrawals) {
            if (w.create_time.startsWith(today)) {
                count++;
            }
        }
        if (count >= Integer.parseInt(r.s.settings.b_time)) {
            throw fail("一天只能提现" + r.s.settings.b_time + "次，请明天再来");
        }
        Withdrawal w = new Withdrawal();
        w.money = amount;
        w.create_time = Store.now();
        w.status = "审核中";
        r.me.withdrawals.add(w);
        Bill b = new Bill();
        b.title = "提现到支付宝";
        b.money = -amount;
        b.create_time = w.create_time;
        r.me.bills.add(b);
        r.msg = "提现申请已提交";
        return obj("balance", Store.money(balance(r.me)));
    }

    static Object bindAlipay(Req r) {
        if (r.get("alipay_number").isEmpty()) {
            throw fail("请输入支付宝账号");
        }
        if (r.get("alipay_real_name").isEmpty()) {
            throw fail("请输入真实姓名");
        }
        r.me.alipay_number = r.get("alipay_number");
        r.me.alipay_real_name = r.get("alipay_real_name");
        r.msg = "绑定成功";
        return obj();
    }

    static Object getAlipay(Req r) {
        return obj("alipay_real_name", r.me.alipay_real_name, "alipay_number", r.me.alipay_number);
    }

    // ---- messages, feedback and texts ----

    static Object msgList(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Msg m : Store.page(Store.newestFirst(r.s.messages), r.page(), 10)) {
            out.add(obj("act_msg_id", m.id, "act_msg_title", m.title, "create_time", m.create_time,
                    "is_read", r.me.read_msgs.contains(m.id) ? "1" : "0"));
        }
        return out;
    }

    static Object msgInfo(Req r) {
        for (Msg m : r.s.messages) {
            if (m.id.equals(r.get("act_msg_id"))) {
                if (!r.me.read_msgs.contains(m.id)) {
                    r.me.read_msgs.add(m.id);
                }
                return obj("act_msg_id", m.id, "act_msg_title", m.title, "act_msg_content", m.content, "create_time", m.create_time);
            }
        }
        throw fail("消息不存在");
    }

    static Object feedback(Req r) {
        if (r.get("content").isEmpty()) {
            throw fail("请输入反馈内容");
        }
        r.s.feedback.add(r.me.id + " " + Store.now() + " " + r.get("content"));
        r.msg = "提交成功";
        return obj();
    }

    static Object article(Req r) {
        Store.Article a = r.s.articles.get(r.get("id"));
        if (a == null || a.title == null) {
            throw fail("文章不存在");
        }
        return obj("title", a.title, "content", a.content);
    }
}
