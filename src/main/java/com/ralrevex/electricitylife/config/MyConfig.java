/*
 * Defines shared constants: message and message-type keys, password-flow keys, numeric codes with
 * string twins, package-name strings of external apps, and codes for camera, album and
 * image-result callbacks. Because it is an interface, every field is implicitly public, static and
 * final, and each value is a compile-time constant that the compiler copies into every class that
 * reads it.
 */
package com.ralrevex.electricitylife.config;

public interface MyConfig {

    //msg
    String COMPANY_PROFILE = "company_profile";//公司简介
    String MATCH_NOT_OK = "match_not_ok";//匹配未达到
    String MATCH_OK = "match_ok";//全员匹配
    String USER_PROFILE = "user_profile";//个人基本资料
    String RECOMMEND_POSITION = "recommend_position";//职位推荐
    String COMPANY_COMMIT = "company_commit";//公司认证提交
    String COMPANY_PERFECT = "company_perfect";//完善公司简介
    String BIND_PHONE = "bind_phone";//手机绑定
    //msgType
    String ATTENTION_TO_MY = "attention_to_my";//有人关注您
    String BUSINESS_INVITATION = "business_invitation";//企业邀约
    String CORPORATE_COLLECTION = "corporate_collection";//公司收藏
    String POSTED_RESUME = "postedResume";//公司回复
    String TEST_ERROR = "test_error";//考试做错三次
    String CHANGE_PASSWORD = "change_password";//修改密码
    String FEED_BACK = "feed_back";//意见反馈成功
    String TEST_RIGHT = "test_right";//考试通过
    String BIND_PHONE_OTHER_LOGIN = "bind_phone_other_login";//第三方登录绑定手机号
    String JPUSH = "JpushReceiver";
    String YZ_PHONE = "yz_phone";

    //integral
    String INTEGRAL_RECORD = "integral_record";

    //forgetPSW
    String FORGET_PSW = "forget_psw";
    /**
     * Holds the same string as CHANGE_PASSWORD, so any comparison by value treats the two keys as
     * one.
     */
    String CHANGE_PWD = "change_password";
    String SET_PWD = "setPassword";

    int CODE0 = 0;
    int CODE1 = 1;
    int CODE2 = 2;
    int CODE3 = 3;
    /**
     * The string codes run from "0" to "4", one step past the int codes, which stop at 3.
     */
    String STR_CODE0 = "0";
    String STR_CODE1 = "1";
    String STR_CODE2 = "2";
    String STR_CODE3 = "3";
    String STR_CODE4 = "4";

    //第三方登录
    String APP_WX = "com.tencent.mm";
    String APP_QQ = "com.tencent.mobileqq";
    String APP_SINA = "com.sina.weibo";


    //图片的回调码
    int PHOTO_GRAPH = 1001;//相机
    int PHOTO_ALBUMS = 1002;//相册
    int PHOTO_RESOULT = 1003;//图片回调

    //图片格式
    String IMAGE_UNSPECIFIED = "image/*";


    String APP_GAODE_MAP = "com.autonavi.minimap";
    String APP_BAIDU_MAP = "com.baidu.BaiduMap";
}
