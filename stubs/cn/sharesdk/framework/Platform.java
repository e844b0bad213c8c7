// Stand-in for ShareSDK (Platform): a share and sign-in platform without network. Sign-in completes
// with the account set beforehand through setAccount, and fails when none is set; a share always
// completes. Results reach the PlatformActionListener on the main thread.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_WEBPAGE = 4;

    /**
     * 各平台预设的登录账号：平台名 → {userId, userName, userIcon}
     */
    private static final Map<String, String[]> accounts = new HashMap<>();

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    /**
     * 预设 name 平台授权后得到的账号；userId 为 null 时清除，之后授权会失败
     */
    public static void setAccount(String name, String userId, String userName, String userIcon) {
        if (userId == null) {
            accounts.remove(name);
        } else {
            accounts.put(name, new String[]{userId, userName, userIcon});
        }
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    /**
     * removeCookie is ignored here; in ShareSDK, true also clears the platform's web cookies.
     */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Empty here; in ShareSDK, true turns off sign-in through the platform's installed client app.
     */
    public void SSOSetting(boolean disable) {
    }

    /**
     * 授权：有预设账号时写入 getDb() 并回调 onComplete，否则回调 onError
     */
    public void authorize() {
        final String[] account = accounts.get(name);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (account == null) {
                    listener.onError(Platform.this, ACTION_AUTHORIZING, new Throwable(name + " 未设置登录账号"));
                    return;
                }
                db.put("userID", account[0]);
                db.put("unionid", account[0]);
                db.put("nickname", account[1]);
                db.put("icon", account[2]);
                HashMap<String, Object> res = new HashMap<>();
                res.put("userID", account[0]);
                res.put("nickname", account[1]);
                res.put("icon", account[2]);
                listener.onComplete(Platform.this, ACTION_AUTHORIZING, res);
            }
        });
    }

    public void share(ShareParams params) {
        Log.d(name, "share " + params);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setImageData(Bitmap imageData) {
            params.put("imageData", imageData);
        }

        @Override
        public String toString() {
            return params.toString();
        }
    }
}
