// Stand-in for the app's PHP backend: home page, activities, courses, exams, coins, medals and the study map.
package backend;

import backend.BackendServer.Req;
import backend.Store.Activity;
import backend.Store.Chapter;
import backend.Store.Lesson;
import backend.Store.Member;
import backend.Store.Question;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.NONE;
import static backend.BackendServer.OPT;
import static backend.BackendServer.REQ;
import static backend.Store.fail;
import static backend.Store.obj;

/**
 * Registers each handler on the server under a route path, and serves it from the request's shared
 * Store and current member, building replies with obj and rejecting bad input by throwing fail
 * with a message. checkExam lets a lesson's exam run only if the lesson has questions, is not yet
 * passed and is unlocked. examPost then accepts a score from 4 up to the question count and saves
 * it for that lesson, along with the Store.coins totals read before and after; ranking reads those
 * totals back by cl_id. studyMap packs its nodes into rows of four, pads a short row with "-1"
 * nodes and reverses the rows with odd 0-based indexes.
 */
class StudyApi {

    static final String[] MEDALS = {"", "合格勋章", "精英勋章", "优秀勋章"};

    static void register(BackendServer b) {
        b.route("index/index", OPT, StudyApi::home);
        b.route("activity/enrollactivity", REQ, StudyApi::enroll);
        b.route("course/course_all", OPT, StudyApi::courseAll);
        b.route("course/coursedetail", OPT, StudyApi::courseDetail);
        b.route("course/cdesc", NONE, r -> obj("content", r.s.settings.course_intro));
        b.route("exam/examlist", OPT, StudyApi::examList);
        b.route("exam/exampost", REQ, StudyApi::examPost);
        b.route("member/havemedal", REQ, StudyApi::haveMedal);
        b.route("myinfo/mystudy", REQ, StudyApi::myStudy);
        b.route("studyspeed/index", OPT, StudyApi::studyMap);
        b.route("studyspeed/paiming", OPT, StudyApi::ranking);
    }

    // ---- home ----

    static Object home(Req r) {
        Store s = r.s;
        Member me = r.me;
        List<Map<String, Object>> advert = new ArrayList<>();
        for (String a : s.adverts) {
            advert.add(obj("file_id", s.abs(a)));
        }
        List<Map<String, Object>> normal = new ArrayList<>();
        List<Map<String, Object>> history = new ArrayList<>();
        for (Activity a : s.activities) {
            (a.open ? normal : history).add(obj("activity_id", a.activity_id, "title", a.title, "start_time", a.start_time,
                    "end_time", a.end_time, "address", a.address, "content", a.content));
        }
        List<Map<String, Object>> path = new ArrayList<>();
        for (Store.Video v : s.videos) {
            path.add(obj("name", v.name, "file_id", s.abs(v.file_id), "path", s.abs(v.path), "company_id", v.company_id));
        }
        List<Map<String, Object>> companies = new ArrayList<>();
        for (Store.Company c : Store.page(s.companies, 1, 10)) {
            companies.add(s.job(c, me));
        }
        Lesson l = current(s, me);
        Chapter c = s.chapterOf(l);
        String medal = s.medal(me);
        int n = Integer.parseInt(medal);
        Map<String, Object> grade = obj("medal", medal,
                "content", n == 0 ? "完成全部课程即可获得勋章" : "恭喜您获得" + MEDALS[n],
                "s_content", "总成绩" + Store.coins(me) + "分，奖学金" + Store.coins(me) + "个");
        return obj("advert", advert, "normal_activity", normal, "history", history, "path", path, "company_list", companies,
                "course", obj("id", l.id, "zhangjie", c.zhangjie, "typename", c.typename, "kecheng", l.kecheng,
                        "classname", l.classname, "class_pic", s.abs(l.pic)),
                "learn_state", s.finished(me) ? "1" : "0", "grade", grade,
                "comment_list", JobApi.postList(s, Store.page(Store.newestFirst(s.posts), r.page(), 10)));
    }

    /** The lesson to study next: the first one not passed, else the last one. */
    static Lesson current(Store s, Member me) {
        List<Lesson> all = s.lessons();
        for (Lesson l : all) {
            if (!Store.passed(me, l)) {
                return l;
            }
        }
        return all.get(all.size() - 1);
    }

    static Object enroll(Req r) {
        for (Activity a : r.s.activities) {
            if (a.activity_id.equals(r.get("activity_id"))) {
                if (!a.open) {
                    throw fail("活动已结束");
                }
                if (r.me.enrolled.contains(a.activity_id)) {
                    throw fail("您已报名该活动");
                }
                r.me.enrolled.add(a.activity_id);
                r.msg = "报名成功";
                return obj();
            }
        }
        throw fail("活动不存在");
    }

    // ---- courses and exams ----

    static Object courseAll(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        int passed = 0;
        for (Chapter c : r.s.chapters) {
            List<Map<String, Object>> course = new ArrayList<>();
            for (Lesson l : c.lessons) {
                boolean p = Store.passed(r.me, l);
                passed += p ? 1 : 0;
                course.add(obj("id", l.id, "kecheng", l.kecheng, "classname", l.classname, "is_study", p ? "1" : "0"));
            }
            list.add(obj("id", c.id, "zhangjie", c.zhangjie, "typename", c.typename, "course", course));
        }
        return obj("pre", String.valueOf(passed * 100 / r.s.lessons().size()), "list", list);
    }

    static Lesson lesson(Req r, String key, String missing) {
        Lesson l = r.s.lesson(r.get(key));
        if (l == null) {
            throw fail(missing);
        }
        return l;
    }

    static String last(Store s, Lesson l) {
        List<Lesson> all = s.lessons();
        return all.get(all.size() - 1) == l ? "1" : "0";
    }

    static Object courseDetail(Req r) {
        Lesson l = lesson(r, "course_id", "课程不存在");
        Chapter c = r.s.chapterOf(l);
        return obj("id", l.id, "is_exam", l.exam.isEmpty() ? "0" : "1", "learn_state", r.s.finished(r.me) ? "1" : "0",
                "is_course_list", Store.passed(r.me, l) ? "1" : "0", "class_last", last(r.s, l),
                "c_id", obj("zhangjie", c.zhangjie, "typename", c.typename), "kecheng", l.kecheng, "classname", l.classname,
                "t_id", obj("name", l.teacher.name, "t_desc", l.teacher.t_desc, "t_pic", r.s.abs(l.teacher.t_pic)),
                "class_desc", l.class_desc, "path", r.s.abs(l.video));
    }

    static void checkExam(Req r, Lesson l) {
        if (l.exam.isEmpty()) {
            throw fail("本节课没有课后测试");
        }
        if (Store.passed(r.me, l)) {
            throw fail("本节课的考试已通过");
        }
        if (!r.s.unlocked(r.me, l)) {
            throw fail("请先通过上一节课的考试");
        }
    }

    static Object examList(Req r) {
        if (r.me == null) {
            throw fail("请先登录后再参加考试");
        }
        Lesson l = lesson(r, "course_id", "课程不存在");
        checkExam(r, l);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Question q : l.exam) {
            String answerName = q.answer.equals("A") ? q.option_a : q.answer.equals("B") ? q.option_b
                    : q.answer.equals("C") ? q.option_c : q.option_d;
            list.add(obj("course_id", l.id, "title", q.title, "option_a", q.option_a, "option_b", q.option_b,
                    "option_c", q.option_c, "option_d", q.option_d, "answer", q.answer, "answer_name", answerName));
        }
        return obj("class_last", last(r.s, l), "cl_id", l.id, "list", list);
    }

    static Object examPost(Req r) {
        Lesson l = lesson(r, "cl_id", "考试不存在");
        checkExam(r, l);
        int score;
        try {
            score = Integer.parseInt(r.get("score"));
        } catch (NumberFormatException e) {
            throw fail("成绩有误");
        }
        if (score < 0 || score > l.exam.size()) {
            throw fail("成绩有误");
        }
        // Four right answers out of five pass; the coins earned equal the score.
        if (score < 4) {
            throw fail("成绩不合格，请重新考试");
        }
        Member me = r.me;
        int old = Store.coins(me);
        me.scores.put(l.id, score);
        me.exam_coins.put(l.id, old + "," + Store.coins(me));
        me.coin_time = Store.now();
        if (r.s.finished(me)) {
            me.have_time = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        }
        r.msg = "提交成功，获得" + score + "个奖学金";
        return obj("score", String.valueOf(score), "coin", String.valueOf(score), "old_coin", String.valueOf(old),
                "new_coin", String.valueOf(Store.coins(me)), "learn_state", r.s.finished(me) ? "1" : "0", "medal", r.s.medal(me));
    }

    static Object haveMedal(Req r) {
        Member me = r.me;
        boolean done = r.s.finished(me);
        return obj("nickname", me.nickname, "have_time", done ? me.have_time : null, "learn_state", done ? "1" : "0",
                "medal", r.s.medal(me), "all_score", String.valueOf(Store.coins(me)), "all_coin", String.valueOf(Store.coins(me)));
    }

    static Object myStudy(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Chapter c : r.s.chapters) {
            List<Map<String, Object>> course = new ArrayList<>();
            for (Lesson l : c.lessons) {
                Integer score = r.me.scores.get(l.id);
                if (score != null) {
                    course.add(obj("kecheng", l.kecheng + " " + l.classname, "score", String.valueOf(score), "coin", String.valueOf(score)));
                }
            }
            if (!course.isEmpty()) {
                list.add(obj("zhangjie", c.zhangjie + " " + c.typename, "course", course));
            }
        }
        String all = String.valueOf(Store.coins(r.me));
        return obj("all_coin", all, "all_score", all, "list", list);
    }

    // ---- study map and ranking ----

    /** Chapters and lessons as a snake of four-node rows: even rows run right to left, "-1" fills, "-2" ends. */
    static Object studyMap(Req r) {
        List<Map<String, Object>> nodes = new ArrayList<>();
        int cn = 0;
        for (Chapter c : r.s.chapters) {
            boolean any = false;
            for (Lesson l : c.lessons) {
                any |= Store.passed(r.me, l);
            }
            nodes.add(node(c.id, c.typename, String.valueOf(++cn), "1", any, "0"));
            int ln = 0;
            for (Lesson l : c.lessons) {
                nodes.add(node(l.id, l.classname, String.valueOf(++ln), "0", Store.passed(r.me, l), last(r.s, l)));
            }
        }
        nodes.add(node("-2", "毕业", "", "1", r.s.finished(r.me), "0"));
        List<Map<String, Object>> speed = new ArrayList<>();
        for (int row = 0; row * 4 < nodes.size(); row++) {
            List<Map<String, Object>> son = new ArrayList<>(nodes.subList(row * 4, Math.min(nodes.size(), row * 4 + 4)));
            while (son.size() < 4) {
                son.add(node("-1", "", "", "0", false, "0"));
            }
            if (row % 2 == 1) {
                Collections.reverse(son);
            }
            speed.add(obj("son", son));
        }
        return obj("speed", speed);
    }

    static Map<String, Object> node(String id, String name, String jie, String parent, boolean study, String last) {
        return obj("id", id, "name", name, "jie", jie, "is_parent", parent, "is_study", study ? "1" : "0",
                "class_last", last, "is_sort", "0");
    }

    static Object ranking(Req r) {
        List<Member> ranked = new ArrayList<>();
        for (Member m : r.s.members) {
            if (Store.coins(m) > 0) {
                ranked.add(m);
            }
        }
        ranked.sort((a, b) -> Store.coins(a) != Store.coins(b) ? Store.coins(b) - Store.coins(a) : a.coin_time.compareTo(b.coin_time));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Member m : Store.page(ranked, 1, 10)) {
            list.add(obj("nickname", m.nickname, "all_coin", String.valueOf(Store.coins(m)), "update_time", m.coin_time,
                    "head_pic", r.s.headPic(m)));
        }
        String all = String.valueOf(Store.coins(r.me));
        String[] coins = {all, all};
        if (r.me != null && r.me.exam_coins.containsKey(r.get("cl_id"))) {
            coins = r.me.exam_coins.get(r.get("cl_id")).split(",");
        }
        return obj("mylist", obj("all_coin", all, "file_id", r.s.abs(r.s.settings.rank_bg)), "paiming_list", list,
                "old_coin", coins[0], "new_coin", coins[1]);
    }
}
