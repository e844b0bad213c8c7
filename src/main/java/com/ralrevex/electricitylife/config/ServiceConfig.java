/*
 * Builds the server endpoint addresses by appending path segments to one root, and lists the
 * request parameter names for many endpoints as string arrays. Most addresses start from BASE_URL,
 * which is URL plus "/api/"; a few use URL directly or a separate host. The arrays take their
 * entries from the nested Code interface, whose constant values equal their own names. All fields
 * are implicitly public, static and final.
 */
package com.ralrevex.electricitylife.config;

public interface ServiceConfig {

    String URL = "https://www.service-host.example/index.php";

    /**
     * With URL ending in "/index.php", BASE_URL ends in "/index.php/api/", so SEND_VERIFY_URL
     * resolves to the host root followed by "/index.php/api/Sms/sendVerify".
     */
    String BASE_URL = URL + "/api/";
    /**
     * Unlike URL, this stops at the host and has no "/index.php" segment.
     */
    String imgURL = "https://www.service-host.example";


    //注册接口
    String SEND_VERIFY_URL = BASE_URL + "Sms/sendVerify";//发送验证码
    String CHECK_VERIFY_URL = BASE_URL + "Sms/checkVerify";//核对验证码
    String REGISTER_URL = BASE_URL + "Member/register";//注册
    String LOGIN_URL = BASE_URL + "Member/login";//登录
    String MOD_PWD_URL = BASE_URL + "Member/modPassword";//修改密码
    String SET_PWD_URL = BASE_URL + "Member/setPassword";//设置密码
    String RESET_PWD_URL = BASE_URL + "Member/resetPassword";//重置密码
    String OTHER_LOGIN_URL = BASE_URL + "Member/threeLogin";//第三方登录
    String OTHER_LOGIN_BIND_URL = BASE_URL + "Member/threeLoginBind";//第三方登录绑定
    String BIND_ACCOUNT_URL = BASE_URL + "Member/bindAccount";//第三方登录绑定手机号

    //首页
    String INDEX_URL = BASE_URL + "index/index";//首页
    String STATUS_URL = BASE_URL + "index/Work_message";//求职状态

    //课程学习
    String ALLCURRICULUM_URL = BASE_URL + "/Course//Course_all";//全部课程
    String VIDEO_INFO_URL = BASE_URL + "Course/CourseDetail";//课程详情


    //个人中心
    String PERSONAL_CENTER_URL = BASE_URL + "Member/memberCenter";//个人中心
    String PERSONAL_DATA_URL = BASE_URL + "Member/memberBaseData";//个人基本资料
    String EDIT_PERSONAL_DATA_URL = BASE_URL + "Member/modBaseData";//编辑个人基本资料


    //求职进度
    String MY_MSY_LIST_URL = BASE_URL + "Msg/myMsgList";//消息列表
    String ACT_MSG_INFO_URL = BASE_URL + "Msg/actMsgInfo";//活动消息详情
    String LEARN_PROGRESS_URL = BASE_URL + "StudySpeed/index";//学习进度
    String LEARN_MATCH_URL = BASE_URL + "StudySpeed/paiming";//学习进度排名

    //find
    String CERTIFICATE_URL = BASE_URL + "Member/havemedal";//我的证书列表
    String INTEGRAL_RECORD_URL = BASE_URL + "Invitation/Invitationlist";//邀请好友---成功邀请记录
    String GET_INTEGRAL_URL = BASE_URL + "Invitation/Invitationindex";//邀请好友-个人信息
    String HOME_URL = BASE_URL + "index/index";//发现
    //education
    String MYCOIN_URL = BASE_URL + "Myinfo/mystudy";//我的学币

    //我的资料 简历
    String MY_RESUME_URL = BASE_URL + "resume/my_resume";//我的简历
    String EDUCATION_URL = BASE_URL + "resume/education";// 最高学历
    String GRADE_URL = BASE_URL + "resume/grade";// 毕业院校年级
    String INDUSTRY_URL = BASE_URL + "resume/industry";// 选择行业
    String CITY_URL = BASE_URL + "resume/all_area";// 地区

    //关注-消息列表
    String COMPANY_PERFECT_URL = "https://company.service-host.example/index.php/index/company";//配置公司地址

    //咨询详情
    String TEXT_URL = BASE_URL + "index/article";
    String LIKE_URL = BASE_URL + "Comment/like";//点赞
    String BBS_URL = BASE_URL + "Comment/bbs";//上传评论
    String RULE_URL = BASE_URL + "Comment/rule";//评论规则
    String PUBLISH_URL = BASE_URL + "Comment/publish";//用户发表评论

    //邀请
    String WELCOME_URL = BASE_URL + "Resume/welcome_answer";

    //我对外发出的评论
    String REPLAY_MY_URL = BASE_URL + "Myinfo/replay_my";

    String REPLAY_URL = BASE_URL + "Comment/replay";
    String ALL_REPLAY = BASE_URL + "Comment/all_replay";
    String BBS_INFO_URL = BASE_URL + "Comment/bbs_info";

    //求职进度
    String EXAMLIST_URL = BASE_URL + "exam/examlist";
    String EXAMPOST_URL = BASE_URL + "exam/exampost";

    //公司接口
    String JOB_MATCH_URL = BASE_URL + "Company/groom";//全员匹配
    String JOB_LIST_URL = BASE_URL + "Company/indexs";//职位列表
    String JOB_COMPANY_URL = BASE_URL + "Company/details";//公司详情
    String JOB_INFO_URL = BASE_URL + "Company/zhiwei";//职位详情
    String JOB_INVITE_URL = BASE_URL + "Resume/Com_welcome";//关注-消息列表-公司邀约/面试
    String JOB_INVITE_INFO_URL = BASE_URL + "Resume/zhiwei_detail";//关注-消息列表-公司邀约/面试-邀约/详情内容

    String FOLLOWME_URL = BASE_URL + "Interaction/followme";

    //投递接口
    String DELIVERY_URL = BASE_URL + "resume/Delivery";//关注-消息列表
    String DELIVERY = BASE_URL + "resume/Delivery";//关注-消息列表

    //消息
    String SENT_URL = BASE_URL + "Myinfo/sent";

    //我的关注
    String FOCUS_URL = BASE_URL + "focusFollow/index";

    //我的课程
    String CURRICULUM_INTRODUCE_URL = BASE_URL + "Course/cdesc";

    //公司收藏
    String COLLECT_URL = BASE_URL + "Interaction/Collect";
    //取消收藏
    String COLLECT_CANCEL_URL = BASE_URL + "Interaction/Cancel";
    //活动
    String EVENT_REGISTRATION_URL = BASE_URL + "activity/enrollActivity";

    //分享
    String SHARE_APP_URL = URL + "/share/index2/company?token=";

    // 版本更新
    String UPDATE_APP_URL = BASE_URL+"Upgrade/updateAndroid";

    //钱包
    //钱包接口
    String MONEYBAG_URL = BASE_URL + "Account/moneyBag";//我的钱包首页
    String ACCOUNTDETAIL_URL = BASE_URL + "Account/accountDetail";//账户详情
    String BALANCELOG_URL = BASE_URL + "Account/balanceLog";//余额明细

    String BWINDEX_URL = BASE_URL + "Account/balanceWithdrawIndex";//余额提现首页
    String BWTOCASH_URL = BASE_URL + "Account/balanceWithdrawToCash";//余额提现发起请求

    String BINDALIPAY = BASE_URL + "Member/bindAlipay";//绑定支付宝
    String GETALIPAY = BASE_URL + "Member/getAlipay";//获取支付宝验证码

    //关于我们
    String ABOUT_US_URL = BASE_URL + "index/aboutus";

    //意见反馈
    String FEED_BACK_URL = BASE_URL + "Feedback/submit";


    /**
     * Each parameter array below holds Code key names and is named after an endpoint constant
     * above. The Code values are compile-time constants, so they are available when these arrays
     * are built even though Code is declared further down.
     */
    String[] SEND_VERIFY_CODE = {Code.account, Code.send_type};
    String[] CHECK_VERIFY_CODE = {Code.account, Code.send_type, Code.verify};
    String[] REGISTER_CODE = {Code.account, Code.password, Code.repassword, Code.verify, Code.share_code};
    String[] LOGIN_CODE = {Code.account, Code.password};
    String[] MOD_PWD_CODE = {Code.old_password, Code.password, Code.repassword};
    String[] SET_PWD_CODE = {Code.password};
    String[] RESET_PWD_CODE = {Code.account, Code.password, Code.repassword, Code.verify};
    String[] OTHER_LOGIN_CODE = {Code.openid, Code.nickname, Code.head_pic, Code.type};
    String[] OTHER_LOGIN_BIND_CODE = {Code.bind_id, Code.account, Code.verify, Code.share_code};
    String[] BIND_ACCOUNT_CODE = {Code.account, Code.verify};


    /**
     * CODE0 is CODE1, CODE2 and CODE3 joined in that order: 6 + 5 + 3 = 14 keys, from nickname
     * through work_area.
     */
    String[] EDIT_PERSONAL_DATA_CODE0 = {Code.nickname, Code.tel, Code.sex, Code.age, Code.city, Code.area, Code.school
            , Code.education, Code.s_over, Code.grade, Code.major, Code.is_position, Code.work_place, Code.work_area};
    /**
     * The three split arrays share no key with each other.
     */
    String[] EDIT_PERSONAL_DATA_CODE1 = {Code.nickname, Code.tel, Code.sex, Code.age, Code.city, Code.area};
    String[] EDIT_PERSONAL_DATA_CODE2 = {Code.school, Code.education, Code.s_over, Code.grade, Code.major};
    String[] EDIT_PERSONAL_DATA_CODE3 = {Code.is_position, Code.work_place, Code.work_area};
    String[] DELIVERY_CODE = {Code.id, Code.zhiwei};
    String[] JOB_INVITE_CODE = {Code.p, Code.state};
    /**
     * Holds only the key p, which also appears in JOB_INVITE_CODE, MY_MSY_LIST_CODE, JOB_LIST_CODE
     * and FOLLOWME_CODE.
     */
    String[] PAGE_CODE = {Code.p};
    String[] JOB_INVITE_INFO_CODE = {Code.id, Code.type};
    String[] WELCOME_CODE = {Code.id, Code.attitude};

    /**
     * Lists type before p, the reverse of the order in FOLLOWME_CODE.
     */
    String[] MY_MSY_LIST_CODE = {Code.type, Code.p};
    String[] ACT_MSG_INFO_CODE = {Code.act_msg_id};

    String[] VIDEO_INFO_CODE = {Code.course_id};
    /**
     * EXAMPOST_CODE and LEARN_MATCH_URL_CODE both carry cl_id.
     */
    String[] EXAMPOST_CODE = {Code.cl_id, Code.score};

    String[] LEARN_MATCH_URL_CODE = {Code.cl_id};

    /**
     * Seven keys; city and area are the same keys that EDIT_PERSONAL_DATA_CODE0 and
     * EDIT_PERSONAL_DATA_CODE1 use.
     */
    String[] JOB_LIST_CODE = {Code.p, Code.city, Code.area, Code.money, Code.zhiwei, Code.industry, Code.company_name};
    String[] JOB_INFO_CODE = {Code.id};
    String[] FOLLOWME_CODE = {Code.p, Code.type};
    /**
     * Has the same single key, id, as JOB_INFO_CODE; JOB_INVITE_INFO_CODE, DELIVERY_CODE and
     * WELCOME_CODE also start with id.
     */
    String[] ID_CODE = {Code.id};
    String[] EVENT_REGISTRATION_CODE = {Code.activity_id};

    String[] FEED_BACK_CODE = {Code.content};

    /**
     * Nested interface, implicitly public and static, whose constants each equal their own name,
     * so a key in an array reads exactly like its identifier; for example, s_over holds "s_over".
     */
    interface Code {
        String account = "account";
        String password = "password";
        String repassword = "repassword";
        String old_password = "old_password";
        String verify = "verify";
        String send_type = "send_type";
        String openid = "openid";
        String nickname = "nickname";
        String head_pic = "head_pic";
        /**
         * type is shared by OTHER_LOGIN_CODE, JOB_INVITE_INFO_CODE, MY_MSY_LIST_CODE and
         * FOLLOWME_CODE.
         */
        String type = "type";
        String bind_id = "bind_id";
        String share_code = "share_code";
        String tel = "tel";
        String sex = "sex";
        String age = "age";
        String city = "city";
        String area = "area";
        String school = "school";
        String education = "education";
        String s_over = "s_over";
        String grade = "grade";
        String major = "major";
        String is_position = "is_position";
        String work_place = "work_place";
        String work_area = "work_area";
        String score = "score";
        String zhiwei = "zhiwei";
        String id = "id";
        String p = "p";
        String state = "state";
        String attitude = "attitude";
        String oneself = "oneself";
        String cl_id = "cl_id";
        String act_msg_id = "act_msg_id";


        String industry = "industry";
        String money = "money";
        String company_name = "company_name";
        String identity = "identity";
        String activity_id = "activity_id";
        String course_id = "course_id";
        String content = "content";

    }
}
