/*
 * Handles JPush broadcasts by branching on the intent action. Registration, custom messages and
 * received notifications are only logged. When the user taps a notification, openNotification
 * reads msg_type from the JSON extras and opens the matching screen, handing the simple cases to
 * gtoActivity to build the intent.
 */
package com.ralrevex.electricitylife.java.utils.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ralrevex.electricitylife.java.utils.MyLog;
import com.ralrevex.electricitylife.ui.aty.MainAty;
import com.ralrevex.electricitylife.ui.aty.function.MatchAty;
import com.ralrevex.electricitylife.ui.aty.function.RvAty;
import com.ralrevex.electricitylife.ui.aty.msg.SysMsgAty;
import com.ralrevex.electricitylife.ui.aty.my.MyIntegralAty;
import com.ralrevex.electricitylife.ui.aty.my.PostedResumeAty;

import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JpushReceiver";

    /**
     * Fetched on the first broadcast and kept for later calls on the same receiver instance.
     */
    private NotificationManager nm;

    @Override
    public void onReceive(final Context context, Intent intent) {

        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        MyLog.e("JpushReceiveronReceive - " + intent.getAction() + ", extras: " + bundle.toString());

        // Registration is only logged; the registration id is not stored here.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            MyLog.e("JpushReceiverJPush用户注册成功");

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            MyLog.e("JpushReceiver接受到推送下来的自定义消息");
            MyNotification(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            MyLog.e("JpushReceiver接受到推送下来的通知");
            receivingNotification(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            MyLog.e("JpushReceiver用户点击打开了通知");
            //打开自定义的Activity
            openNotification(context, bundle);

        } else {
            MyLog.e("JpushReceiverUnhandled intent - " + intent.getAction());
        }
    }

    //打开通知处理函数。判断消息类型
    private void openNotification(Context context, Bundle bundle) {
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        MyLog.e("JpushReceiverextras : " + extras);
        try {
            JSONObject extrasJson = new JSONObject(extras);
            String msg_type = extrasJson.optString("msg_type");//跳转类型 0 默认主页通知  1比赛中 2 投递过职位后 3、我的积分 4、消息中心详情 5、简历库详情

            switch (msg_type) {//比赛中
                case "1":
                    // Missing keys come through as empty strings, so MatchAty always receives all
                    // three extras.
                    String nickname = extrasJson.optString("nickname");//被关注人昵称
                    String company = extrasJson.optString("company");//被关注人职位
                    String head_pic = extrasJson.optString("head_pic");//被关注人头像
                    Intent mIntent = new Intent(context, MatchAty.class);
                    Bundle matchExtras = new Bundle();
                    matchExtras.putString("nickname", nickname);
                    matchExtras.putString("company", company);
                    matchExtras.putString("head_pic", head_pic);
                    mIntent.putExtras(matchExtras);
                    // startActivity from a non-Activity context such as a receiver's needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);
                    break;
                case "2"://投递过职位后
                    gtoActivity(context, PostedResumeAty.class, "postedResume");
                    break;
                case "3"://我的积分
                    gtoActivity(context, MyIntegralAty.class, null);
                    break;
                case "4"://消息中心
                    gtoActivity(context, SysMsgAty.class, null);
                    break;
                case "5"://关注我的人
                    gtoActivity(context, RvAty.class, "attention_to_my");
                    break;
                default://0 默认主页通知  其他未知类型
                    gtoActivity(context, MainAty.class, null);
                    break;
            }
        } catch (Exception e) {
            Log.w(TAG, "Unexpected: extras is not a valid json", e);
        }
    }

    //打开跳转页面处理函数
    private void gtoActivity(Context context, Class<?> cls, String action) {
        Intent mIntent = new Intent(context, cls);
        if (!TextUtils.isEmpty(action)) {
            mIntent.setAction(action);
        }
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }

    //接收通知处理函数
    private void receivingNotification(Context context, Bundle bundle) {
        // Only logs the title, alert text and extras, without acting on them.
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        MyLog.e("JpushReceiver title : " + title);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        MyLog.e("JpushReceivermessage : " + message);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        MyLog.e("JpushReceiverextras : " + extras);
    }

    //自定义消息
    private void MyNotification(Context context, Bundle bundle) {
        // Custom messages are only logged; nothing is shown to the user from them here.
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        MyLog.e("JpushReceiverextras : " + extras);
    }
}
