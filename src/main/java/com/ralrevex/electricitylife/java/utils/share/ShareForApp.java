/*
 * Builds ShareSDK web-page share parameters from the fields given at construction, looks up the
 * platform by its name and shares asynchronously. The same name is also mapped to the
 * PlatformForShare enum, so the listener receives that enum, a StatusForShare outcome and
 * ShareSDK's action code. Each toShare call installs a fresh action listener on the platform
 * before sharing.
 */
package com.ralrevex.electricitylife.java.utils.share;

import android.graphics.Bitmap;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares a web page (title, text, image, link) to one ShareSDK platform and reports the result to
 * a ShareBeBackListener.
 */
public class ShareForApp {

    public enum PlatformForShare {
        Wechat, WechatMoments, QQ, SinaWeibo
    }

    public enum StatusForShare {
        Success, Error, Cancel
    }

    private String platformName;
    private Bitmap image;
    private String content;
    private String title;
    private String link;
    /**
     * Called on every outcome. The callbacks call it directly, so it must not be null.
     */
    private ShareBeBackListener listener;

    public ShareForApp(String platformName, Bitmap image, String content, String title, String link, ShareBeBackListener listener) {
        this.platformName = platformName;
        this.image = image;
        this.content = content;
        this.title = title;
        this.link = link;
        this.listener = listener;
    }

    public void toShare() {
        // Resolved once before sharing, so every callback reports the same enum value.
        final PlatformForShare platformForShare = getPlatformForShare(platformName);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(content);
        sp.setImageData(image);
        sp.setUrl(link);
        // The platform is looked up by the raw name, while the listener gets the mapped enum; the
        // two can differ for names the mapping does not recognise.
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The int is ShareSDK's action code, passed on unchanged; the result map is not
                // forwarded.
                listener.beBack(platformForShare, StatusForShare.Success, i);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                listener.beBack(platformForShare, StatusForShare.Error, i);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                listener.beBack(platformForShare, StatusForShare.Cancel, i);
            }
        });
        platform.share(sp);
    }

    /**
     * Any name other than the three checked maps to Wechat, and that includes Wechat.NAME itself.
     */
    private static PlatformForShare getPlatformForShare(String name) {
        if (WechatMoments.NAME.equals(name)) {
            return PlatformForShare.WechatMoments;
        } else if (QQ.NAME.equals(name)) {
            return PlatformForShare.QQ;
        } else if (SinaWeibo.NAME.equals(name)) {
            return PlatformForShare.SinaWeibo;
        }
        return PlatformForShare.Wechat;
    }
}
