/*
 * Share sheet that sends a fixed title, content text, app logo bitmap and a link carrying the
 * current user's token to a chosen social platform. requestData prepares those values. Each
 * platform button first checks that the matching app is installed, then toShare hands everything
 * to ShareForApp with a listener that reports the outcome as a tip. Any other clicked view closes
 * the screen.
 */
package com.ralrevex.electricitylife.ui.aty.function;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.java.utils.SysUtils;
import com.ralrevex.electricitylife.java.utils.share.ShareBeBackListener;
import com.ralrevex.electricitylife.java.utils.share.ShareForApp;

/**
 * 功能描述：分享页
 */
@Layout(R.layout.aty_share)
public class ShareAty extends BaseActivity {
    @BindView(R.id.ll_share_close)
    LinearLayout mLlShareClose;
    @BindView(R.id.wechat_share)
    TextView mWechatShare;
    @BindView(R.id.cicle_friends)
    TextView mCicleFriends;
    @BindView(R.id.qq_friends)
    TextView mQqFriends;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.share_cancel)
    ImageView mShareCancel;
    /**
     * bitmap, title and link are set only in requestData and read by toShare, so a share sends
     * whatever requestData last stored.
     */
    private Bitmap bitmap;
    private String title;
    private String link;

    @Override
    public void initViews() {

    }
    @Override
    public void initDatas() {

    }

    @Override
    protected void requestData() {
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_app);
        title = "电商人生欢迎注册下载";
        // The token is read from MyStatic when requestData runs, so the link carries whichever
        // token is held at that moment.
        link = "https://api.service-host.example/index.php/share/index2/company?token=" + MyStatic.token;
    }

    /**
     * 分享
     *
     * @param platform
     */
    private void toShare(String platform) {
        ShareBeBackListener listener = new ShareBeBackListener() {
            @Override
            public void beBack(ShareForApp.PlatformForShare platformForShare, ShareForApp.StatusForShare statusForShare, int code) {
                switch (statusForShare) {
                    case Success:
                        showRightTip("分享成功");
                        break;
                    case Error:
                        showRightTip("分享失败");
                        break;
                    case Cancel:
                        showRightTip("分享成功");
                        break;
                }
            }
        };
        String content = "来自电商人生的分享";
        // The platform name passed in selects the share target, and the listener is called back
        // with the result.
        ShareForApp shareForApp = new ShareForApp(platform, bitmap, content, title, link, listener);
        shareForApp.toShare();
    }

    @OnClick({R.id.cicle_friends, R.id.qq_friends, R.id.tv_cancel, R.id.wechat_share, R.id.tv_sina, R.id.ll_share_close, R.id.share_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cicle_friends:
                // Each share button checks for its app's package before sharing. If the app is
                // missing, an error tip names that app and nothing is sent.
                if (SysUtils.appIsInstall(contextAty, "com.tencent.mm")) { // 朋友圈
                    toShare(WechatMoments.NAME);
                } else {
                    showErrorTip("请安装微信");
                }
                break;
            case R.id.qq_friends:
                if (SysUtils.appIsInstall(contextAty, "com.tencent.mobileqq")) {
                    toShare(QQ.NAME);
                } else {
                    showErrorTip("请安装QQ");
                }
                break;
            case R.id.wechat_share:
                if (SysUtils.appIsInstall(contextAty, "com.tencent.mm")) {
                    toShare(Wechat.NAME);
                } else {
                    showErrorTip("请安装微信");
                }
                break;
            case R.id.tv_sina:
                if (SysUtils.appIsInstall(contextAty, "com.sina.weibo")) {
                    toShare(SinaWeibo.NAME);
                } else {
                    showErrorTip("请安装新浪微博");
                }
                break;
            // The close area, the cancel text and the cancel image have no case of their own, so
            // they reach this branch and end the activity.
            default:
                finish();
                break;
        }
    }
}
