// Stand-in for the app's PHP backend: focus news, the reward Q&A comments, companies, collections, applications and invitations.
package backend;

import backend.BackendServer.Req;
import backend.Store.Apply;
import backend.Store.Comment;
import backend.Store.Company;
import backend.Store.Focus;
import backend.Store.Member;
import backend.Store.Post;
import backend.Store.Reply;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.NONE;
import static backend.BackendServer.OPT;
import static backend.BackendServer.REQ;
import static backend.Store.fail;
import static backend.Store.obj;

class JobApi {

    static void register(BackendServer b) {
        b.route("focusfollow/index", OPT, JobApi::focus);
        b.route("comment/bbs", OPT, JobApi::bbs);
        b.route("comment/bbs_info", OPT, JobApi::bbsInfo);
        b.route("comment/publish", REQ, JobApi::publish);
        b.route("comment/replay", REQ, JobApi::replay);
        b.route("comment/like", REQ, JobApi::like);
        b.route("comment/all_replay", OPT, JobApi::allReplay);
        b.route("comment/rule", NONE, r -> obj("title", r.s.articles.get("rule").title, "content", r.s.articles.get("rule").content));
        b.route("myinfo/sent", REQ, JobApi::sent);
        b.route("myinfo/replay_my", REQ, JobApi::replayMy);
        b.route("company/indexs", OPT, JobApi::companies);
        b.route("company/groom", OPT, JobApi::recommend);
        b.route("company/zhiwei", OPT, JobApi::jobInfo);
        b.route("company/details", OPT, r -> r.s.job(company(r), r.me));
        b.route("interaction/collect", REQ, JobApi::collect);
        b.route("interaction/cancel", REQ, JobApi::cancel);
        b.route("interaction/followme", REQ, JobApi::followMe);
        b.route("resume/delivery", REQ, JobApi::deliver);
        b.route("resume/my_resume", REQ, r -> records(r, r.s.applications, true));
        b.route("resume/com_welcome", REQ, r -> records(r, r.s.invitations, false));
        b.route("resume/zhiwei_detail", REQ, JobApi::recordDetail);
        b.route("resume/welcome_answer", REQ, JobApi::answerInvitation);
    }

    static Object focus(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Focus f : r.s.focus) {
            list.add(obj("title", f.title, "create_time", String.valueOf(f.create_time), "content", f.content));
        }
        list.sort((a, b) -> Long.compare(Long.parseLong((String) b.get("create_time")), Long.parseLong((String) a.get("create_time"))));
        return obj("focus", list);
    }

    // ---- reward Q&A ----

    static List<Map<String, Object>> postList(Store s, List<Post> posts) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Post p : posts) {
            Map<String, Object> m = postContent(s, p);
            m.put("id", p.id);
            m.put("company_id", p.company_id);
            m.put("count", String.valueOf(p.comments.size()));
            out.add(m);
        }
        return out;
    }

    static Map<String, Object> postContent(Store s, Post p) {
        Company c = s.company(p.company_id);
        List<Map<String, Object>> pics = new ArrayList<>();
        for (String pic : p.pics) {
            pics.add(obj("path", s.abs(pic)));
        }
        return obj("com_name", c.username, "com_logo", s.abs(c.com_logo), "reward", p.reward, "expire_time", p.expire_time,
                "create_time", p.create_time, "content", p.content, "content_pic", pics);
    }

    static Object bbs(Req r) {
        List<Post> mine = new ArrayList<>();
        for (Post p : r.s.posts) {
            if (p.company_id.equals(r.get("company_id"))) {
                mine.add(p);
            }
        }
        List<Map<String, Object>> list = postList(r.s, Store.page(Store.newestFirst(mine), r.page(), 10));
        // The app takes a null list, not an empty one, as "no rows".
        return list.isEmpty() ? null : list;
    }

    static Post post(Req r, String key) {
        for (Post p : r.s.posts) {
            if (p.id.equals(r.get(key))) {
                return p;
            }
        }
        throw fail("该问答不存在");
    }

    static Object[] findComment(Store s, String id) {
        for (Post p : s.posts) {
            for (Comment c : p.comments) {
                if (c.id.equals(id)) {
                    return new Object[]{p, c};
                }
            }
        }
        throw fail("该回答不存在");
    }

    static String name(Store s, String memberId) {
        Member m = s.member(memberId);
        return m == null ? "" : m.nickname;
    }

    static Map<String, Object> comment(Req r, Comment c) {
        Member author = r.s.member(c.member_id);
        return obj("id", c.id, "replay_content", c.content, "create_time", c.create_time, "user", author.nickname,
                "head_pic", r.s.headPic(author), "support", String.valueOf(c.likes.size()),
                "is_like", r.me != null && c.likes.contains(r.me.id) ? "1" : "0", "is_best", c.is_best, "red_packet", c.red_packet);
    }

    static Map<String, Object> reply(Req r, Reply x) {
        Member m = r.s.member(x.member_id);
        return obj("replay_user", m.nickname, "head_pic", r.s.headPic(m), "create_time", x.create_time, "replay_content", x.content);
    }

    static Object bbsInfo(Req r) {
        Post p = post(r, "bbs_id");
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Comment c : Store.page(p.comments, r.page(), 10)) {
            Map<String, Object> m = comment(r, c);
            if (c.red_packet == null) {
                m.remove("red_packet");
            }
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Reply x : c.replies.subList(0, Math.min(2, c.replies.size()))) {
                replies.add(reply(r, x));
            }
            m.put("replay", replies);
            m.put("replay_count", String.valueOf(c.replies.size()));
            comments.add(m);
        }
        return obj("content", postContent(r.s, p), "comment", comments);
    }

    static Object publish(Req r) {
        Post p = post(r, "b_id");
        if (r.get("replay_content").isEmpty()) {
            throw fail("回答内容不能为空");
        }
        Comment c = new Comment();
        c.id = r.s.nextId();
        c.member_id = r.me.id;
        c.content = r.get("replay_content");
        c.create_time = Store.now();
        p.comments.add(c);
        r.msg = "发布成功";
        return obj("id", c.id);
    }

    static Object replay(Req r) {
        Object[] pc = findComment(r.s, r.get("comment_id"));
        Post p = (Post) pc[0];
        if (!r.get("b_id").isEmpty() && !r.get("b_id").equals(p.id)) {
            throw fail("该回答不存在");
        }
        if (r.get("replay_content").isEmpty()) {
            throw fail("回复内容不能为空");
        }
        Comment c = (Comment) pc[1];
        Reply x = new Reply();
        x.member_id = r.me.id;
        x.content = r.get("replay_content");
        x.create_time = Store.now();
        x.read = c.member_id.equals(r.me.id);
        c.replies.add(x);
        r.msg = "回复成功";
        return obj("replay_count", String.valueOf(c.replies.size()));
    }

    static Object like(Req r) {
        Comment c = (Comment) findComment(r.s, r.get("comment_id"))[1];
        if (c.likes.remove(r.me.id)) {
            r.msg = "已取消点赞";
        } else {
            c.likes.add(r.me.id);
            r.msg = "点赞成功";
        }
        return obj("support", String.valueOf(c.likes.size()), "is_like", c.likes.contains(r.me.id) ? "1" : "0");
    }

    static Object allReplay(Req r) {
        Comment c = (Comment) findComment(r.s, r.get("id"))[1];
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Reply x : Store.page(c.replies, r.page(), 10)) {
            replies.add(reply(r, x));
        }
        return obj("content", comment(r, c), "replay_count", String.valueOf(c.replies.size()), "replay", replies);
    }

    /** "我发出的": my answers (comment_id "0") and my replies to others' answers, newest first. */
    static Object sent(Req r) {
        List<Map<String, Object>> all = new ArrayList<>();
        String me = r.me.id;
        for (Post p : r.s.posts) {
            Company co = r.s.company(p.company_id);
            for (Comment c : p.comments) {
                if (c.member_id.equals(me)) {
                    all.add(obj("comment_id", "0", "bbs_id", p.id, "com_logo", r.s.abs(co.com_logo), "com_name", co.username,
                            "bbs", p.content, "create_time", c.create_time, "name", r.me.nickname, "head_pic", r.s.headPic(r.me),
                            "my_content", c.content, "myname", r.me.nickname, "myhead_pic", r.s.headPic(r.me),
                            "others_name", "", "others_replay", ""));
                }
                for (Reply x : c.replies) {
                    if (x.member_id.equals(me)) {
                        all.add(obj("comment_id", c.id, "bbs_id", p.id, "com_logo", r.s.abs(co.com_logo), "com_name", co.username,
                                "bbs", p.content, "create_time", x.create_time, "name", r.me.nickname, "head_pic", r.s.headPic(r.me),
                                "my_content", x.content, "myname", r.me.nickname, "myhead_pic", r.s.headPic(r.me),
                                "others_name", name(r.s, c.member_id), "others_replay", c.content));
                    }
                }
            }
        }
        all.sort((a, b) -> ((String) b.get("create_time")).compareTo((String) a.get("create_time")));
        return Store.page(all, r.page(), 10);
    }

    /** "回复我的": others' replies to my answers, newest first; is_read is the state before this listing. */
    static Object replayMy(Req r) {
        List<Object[]> all = new ArrayList<>();
        for (Post p : r.s.posts) {
            for (Comment c : p.comments) {
                if (c.member_id.equals(r.me.id)) {
                    for (Reply x : c.replies) {
                        if (!x.member_id.equals(r.me.id)) {
                            all.add(new Object[]{p, c, x});
                        }
                    }
                }
            }
        }
        all.sort((a, b) -> ((Reply) b[2]).create_time.compareTo(((Reply) a[2]).create_time));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object[] o : Store.page(all, r.page(), 10)) {
            Post p = (Post) o[0];
            Comment c = (Comment) o[1];
            Reply x = (Reply) o[2];
            Company co = r.s.company(p.company_id);
            Member from = r.s.member(x.member_id);
            out.add(obj("is_read", x.read ? "1" : "0", "com_logo", r.s.abs(co.com_logo), "com_name", co.username,
                    "replayhead_pic", r.s.headPic(from), "replay_name", from.nickname, "replaymy_content", x.content,
                    "name", r.me.nickname, "replay_content", c.content, "create_time", x.create_time, "bbs", p.content,
                    "bbs_id", p.id, "company_id", p.company_id, "comment_id", c.id));
            x.read = true;
        }
        return out;
    }

    // ---- companies ----

    static Company company(Req r) {
        Company c = r.s.company(r.get("id"));
        if (c == null) {
            throw fail("该企业不存在");
        }
        return c;
    }

    static boolean any(String v) {
        return v.isEmpty() || v.equals("1");
    }

    static Object companies(Req r) {
        String city = r.get("city");
        String area = r.get("area");
        String money = r.get("money");
        String zhiwei = r.get("zhiwei");
        List<String> industry = new ArrayList<>(Arrays.asList(r.get("industry").split(",")));
        industry.remove("");
        industry.remove("1");
        String name = r.get("company_name");
        List<Map<String, Object>> out = new ArrayList<>();
        List<Company> found = new ArrayList<>();
        for (Company c : r.s.companies) {
            if ((any(city) || c.city.equals(city)) && (any(area) || c.area.equals(area))
                    && (money.isEmpty() || Integer.parseInt(c.money_top) >= Integer.parseInt(money))
                    && (!zhiwei.equals("1") || Integer.parseInt(c.shixi_num) > 0)
                    && (!zhiwei.equals("2") || Integer.parseInt(c.chuji_num) > 0)
                    && (industry.isEmpty() || industry.contains(c.industry_id))
                    && (name.isEmpty() || c.username.contains(name))) {
                found.add(c);
            }
        }
        for (Company c : Store.page(found, r.page(), r.s.jobPageSize)) {
            out.add(r.s.job(c, r.me));
        }
        return out;
    }

    /** Companies in the member's wished city and industries (all of them for a guest or an open wish). */
    static Object recommend(Req r) {
        Member m = r.me;
        List<Company> found = new ArrayList<>();
        for (Company c : r.s.companies) {
            boolean place = m == null || any(m.work_place) || c.city.equals(m.work_place);
            List<String> wish = m == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(m.industry.split(",")));
            wish.remove("");
            wish.remove("1");
            if (place && (wish.isEmpty() || wish.contains(c.industry_id))) {
                found.add(c);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Company c : Store.page(found, r.page(), 10)) {
            out.add(r.s.job(c, m));
        }
        return out;
    }

    static Object jobInfo(Req r) {
        Company c = company(r);
        Map<String, Object> j = r.s.job(c, r.me);
        Post open = null;
        for (Post p : r.s.posts) {
            if (p.company_id.equals(c.id)) {
                open = p;
            }
        }
        j.put("reward", open == null ? "" : open.reward);
        j.put("expire_time", open == null ? "" : open.expire_time);
        j.put("content", open == null ? "" : open.content);
        return j;
    }

    static Object collect(Req r) {
        Company c = company(r);
        if (r.me.collects.contains(c.id)) {
            throw fail("您已收藏该企业");
        }
        r.me.collects.add(c.id);
        r.msg = "收藏成功";
        return obj();
    }

    static Object cancel(Req r) {
        Company c = company(r);
        if (!r.me.collects.remove(c.id)) {
            throw fail("您还没有收藏该企业");
        }
        r.msg = "取消收藏成功";
        return obj();
    }

    static Object followMe(Req r) {
        List<Company> found = new ArrayList<>();
        if (r.get("type").equals("2")) {
            for (Store.Follow f : r.s.follows) {
                if (f.member_id.equals(r.me.id)) {
                    found.add(r.s.company(f.company_id));
                }
            }
        } else {
            for (String id : r.me.collects) {
                found.add(r.s.company(id));
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Company c : Store.page(Store.newestFirst(found), r.page(), 10)) {
            out.add(obj("company", r.s.job(c, r.me)));
        }
        return out;
    }

    // ---- applications and invitations ----

    static boolean profileComplete(Member m) {
        for (String v : new String[]{m.nickname, m.tel, m.age, m.city, m.school, m.education, m.major}) {
            if (v == null || v.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    static Object deliver(Req r) {
        Member me = r.me;
        String id = r.get("id");
        for (Apply a : r.s.applications) {
            if (a.id.equals(id) && a.member_id.equals(me.id)) {
                if (!a.status.equals("4")) {
                    throw fail("该申请无需重新提交");
                }
                a.status = "1";
                a.create_time = Store.now();
                r.msg = "申请成功";
                return obj("id", a.id);
            }
        }
        Company c = company(r);
        String zhiwei = r.get("zhiwei");
        if (!zhiwei.equals("1") && !zhiwei.equals("2")) {
            throw fail("请选择要申请的职位");
        }
        if (me.is_company_staff.equals("1")) {
            throw fail("您是在岗员工，暂无法使用此功能!");
        }
        if (!profileComplete(me)) {
            throw fail("请完善您的简历");
        }
        if (!r.s.finished(me)) {
            throw fail("请先学完全部课程再申请职位");
        }
        for (Apply a : r.s.applications) {
            if (a.member_id.equals(me.id) && a.company_id.equals(c.id)) {
                String s = a.status;
                if (s.equals("1")) {
                    throw fail("您已申请该企业的职位，请耐心等待");
                }
                if (s.equals("2")) {
                    throw fail("您已与该企业匹配成功");
                }
            }
        }
        Apply a = new Apply();
        a.id = r.s.nextId();
        a.member_id = me.id;
        a.company_id = c.id;
        a.zhiwei = zhiwei;
        a.create_time = Store.now();
        a.status = "1";
        r.s.applications.add(a);
        r.msg = "申请成功";
        return obj("id", a.id);
    }

    /** Lists the member's applications (state "3" takes in "4", no feedback) or invitations, newest first. */
    static Object records(Req r, List<Apply> source, boolean applications) {
        String state = r.get("state");
        List<Apply> mine = new ArrayList<>();
        for (Apply a : source) {
            if (a.member_id.equals(r.me.id) && (state.isEmpty() || a.status.equals(state) || (applications && state.equals("3") && a.status.equals("4")))) {
                mine.add(a);
            }
        }
        mine.sort((a, b) -> b.create_time.compareTo(a.create_time));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Apply a : Store.page(mine, r.page(), 10)) {
            out.add(obj("id", a.id, "zhiwei", Store.positionName(a.zhiwei), "company", r.s.company(a.company_id).username,
                    "create_time", a.create_time, "status", a.status));
        }
        return out;
    }

    static Apply record(Req r, List<Apply> source) {
        for (Apply a : source) {
            if (a.id.equals(r.get("id")) && a.member_id.equals(r.me.id)) {
                return a;
            }
        }
        throw fail("记录不存在");
    }

    static Object recordDetail(Req r) {
        boolean invitation = r.get("type").equals("2");
        Apply a = record(r, invitation ? r.s.invitations : r.s.applications);
        return obj("id", a.id, "status", a.status, "zhiwei", a.zhiwei,
                "company", r.s.job(r.s.company(a.company_id), r.me));
    }

    static Object answerInvitation(Req r) {
        Apply a = record(r, r.s.invitations);
        String attitude = r.get("attitude");
        if (!attitude.equals("2") && !attitude.equals("3")) {
            throw fail("请选择同意或拒绝");
        }
        if (!a.status.equals("1")) {
            throw fail("该邀请已处理");
        }
        a.status = attitude;
        r.msg = attitude.equals("2") ? "已同意邀请" : "已拒绝邀请";
        return obj("status", a.status);
    }
}
