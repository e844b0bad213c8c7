/*
 * A FrameLayout that plays a PlayerBean's video through android.media.MediaPlayer on a
 * SurfaceView, with a title bar on top and a bottom bar of text buttons built in code. readyPlayer
 * stores the bean and opens its first line. openUrl releases any old player and prepares a new one
 * asynchronously, and onPrepared seeks to any saved position and starts. While playing, a
 * main-looper Handler refreshes the time label once a second and writes the times back into the
 * bean. onResume, onPause, onConfigurationChanged and cancel are not View callbacks, so they run
 * only when the host calls them.
 */
package com.jalnenor.player.lib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnenor.player.lib.bean.PlayerBean;
import com.jalnenor.player.lib.data.Config;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Stands in for the third-party video player view: plays the URLs of a PlayerBean on the Android
 * MediaPlayer, with a title, a play/pause button, the time, a quality-line switch and a full-screen
 * button built in code.
 */
public class AcodePlayerView extends FrameLayout implements SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * Called after playback reaches the end, once the view has already paused itself.
     */
    public interface OnCompletionListener {
        void onCompletion();
    }

    private TextView mTvTitle;
    private TextView mTvPlay;
    private TextView mTvTime;
    private TextView mTvLine;
    private TextView mTvFull;

    private MediaPlayer mPlayer;
    private SurfaceHolder mHolder;
    private PlayerBean mBean;
    private OnCompletionListener mCompletionListener;
    /**
     * Index into the bean's playerUrls and lineNames.
     */
    private int mLine = 0;
    /**
     * True only between onPrepared and the next release. Every call that needs a prepared
     * MediaPlayer checks it, which also keeps mPlayer non-null there.
     */
    private boolean isPrepared;
    private boolean isFull;
    /**
     * Set by onPause only when it actually stopped playback, so a video the user had paused stays
     * paused after onResume.
     */
    private boolean playOnResume;
    /**
     * Milliseconds to seek to once prepared; 0 means start from the beginning.
     */
    private int seekOnPrepared;
    /**
     * The layout height saved on entering full screen and restored on leaving it.
     */
    private int normalHeight;

    /**
     * Bound to the main looper, so each tick touches the views on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == Config.UPDATE_CURRNET_UI) {
                updateTime();
                // The chain of ticks ends by itself when playback stops, and start() begins a new
                // one.
                if (isPrepared && mPlayer.isPlaying()) {
                    mHandler.sendEmptyMessageDelayed(Config.UPDATE_CURRNET_UI, 1000);
                }
            }
            return true;
        }
    });

    public AcodePlayerView(Context context) {
        super(context);
        init();
    }

    public AcodePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundColor(Color.BLACK);
        SurfaceView surfaceView = new SurfaceView(getContext());
        surfaceView.getHolder().addCallback(this);
        // Added first, so the bars added after it are drawn over the video.
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mTvTitle = newText("");
        mTvTitle.setBackgroundColor(0x66000000);
        addView(mTvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(getContext());
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setBackgroundColor(0x66000000);
        mTvPlay = newText("播放");
        mTvTime = newText("00:00/00:00");
        mTvLine = newText("");
        // Hidden until readyPlayer finds line names.
        mTvLine.setVisibility(GONE);
        mTvFull = newText("全屏");
        // Hidden until setShowFUll(true) is called.
        mTvFull.setVisibility(GONE);
        bottom.addView(mTvPlay);
        // Zero width with weight 1 lets the time take all spare width, which pushes the line and
        // full-screen buttons to the right end.
        bottom.addView(mTvTime, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottom.addView(mTvLine);
        bottom.addView(mTvFull);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mTvPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no player (never opened, or released after an error or an empty URL), this
                // reopens the current line from the start. A player that is still preparing
                // ignores the click.
                if (mPlayer == null) {
                    if (mBean != null) {
                        openUrl(getLineUrl(mLine), 0);
                    }
                } else if (isPrepared) {
                    if (mPlayer.isPlaying()) {
                        pause();
                    } else {
                        start();
                    }
                }
            }
        });
        mTvLine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLines();
            }
        });
        mTvFull.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity != null) {
                    // Requests the opposite orientation before switching the layout. If the host
                    // forwards the resulting configuration change, setFull sees the same state and
                    // ignores it.
                    activity.setRequestedOrientation(isFull
                            ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                setFull(!isFull);
            }
        });
    }

    private TextView newText(String text) {
        // Converts 10 dp of padding to pixels, e.g. density 2.0 gives 20 px; setTextSize(14) is in
        // sp.
        int pad = (int) (getResources().getDisplayMetrics().density * 10);
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(14);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /**
     * Shows or hides the full-screen button.
     */
    public void setShowFUll(boolean show) {
        mTvFull.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mCompletionListener = listener;
    }

    /**
     * Shows the bean's title and lines and starts playing its first line.
     */
    public void readyPlayer(PlayerBean bean) {
        mBean = bean;
        // Always restarts on the first line, even if another line was picked for the previous
        // bean.
        mLine = 0;
        mTvTitle.setText(bean.getTitle());
        // Shows the bean's stored times before the player is ready, e.g. currentTime "01:10" with
        // a null endTime shows 01:10/00:00.
        mTvTime.setText(text(bean.getCurrentTime()) + "/" + text(bean.getEndTime()));
        ArrayList<String> lines = bean.getLineNames();
        if (lines != null && lines.size() > 0) {
            mTvLine.setText(lines.get(0));
            mTvLine.setVisibility(VISIBLE);
        } else {
            mTvLine.setVisibility(GONE);
        }
        // Starts from 0 even when the bean holds an earlier currentTime, which is only displayed.
        openUrl(getLineUrl(0), 0);
    }

    private String text(String s) {
        return TextUtils.isEmpty(s) ? "00:00" : s;
    }

    private String getLineUrl(int line) {
        ArrayList<String> urls = mBean.getPlayerUrls();
        if (urls != null && line < urls.size()) {
            return urls.get(line);
        }
        return mBean.getUrl();
    }

    private void openUrl(String url, int seekTo) {
        // Releasing first also clears isPrepared and the ticks, so nothing touches the old player
        // after this.
        release();
        if (TextUtils.isEmpty(url)) {
            // An empty URL leaves no player and keeps the button label, so a click on play tries
            // the same line again.
            return;
        }
        seekOnPrepared = seekTo;
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        // Without a surface yet, surfaceCreated attaches the display later.
        if (mHolder != null) {
            mPlayer.setDisplay(mHolder);
        }
        try {
            mPlayer.setDataSource(url);
            // Returns at once; onPrepared or onError follows later.
            mPlayer.prepareAsync();
            mTvPlay.setText("加载中");
        } catch (Exception e) {
            e.printStackTrace();
            release();
            mTvPlay.setText("播放");
            Toast.makeText(getContext(), "视频播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void showLines() {
        final ArrayList<String> lines = mBean == null ? null : mBean.getLineNames();
        // The picker needs at least two lines, since with one there is nothing to switch to.
        if (lines == null || lines.size() < 2) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setItems(lines.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picking the current line does nothing, so playback is not restarted.
                        if (which == mLine) {
                            return;
                        }
                        // The new line goes on from the current position.
                        int position = isPrepared ? mPlayer.getCurrentPosition() : 0;
                        mLine = which;
                        mTvLine.setText(lines.get(which));
                        openUrl(getLineUrl(which), position);
                    }
                })
                .show();
    }

    private void start() {
        // A click or onResume before preparation does nothing.
        if (!isPrepared) {
            return;
        }
        mPlayer.start();
        mTvPlay.setText("暂停");
        // Removing pending ticks first keeps a single once-a-second chain, even when start() is
        // called while already playing.
        mHandler.removeMessages(Config.UPDATE_CURRNET_UI);
        mHandler.sendEmptyMessage(Config.UPDATE_CURRNET_UI);
    }

    private void pause() {
        // Callable in any state: only a prepared, playing player is paused, but the label and time
        // are always updated.
        if (isPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        mTvPlay.setText("播放");
        mHandler.removeMessages(Config.UPDATE_CURRNET_UI);
        // One last refresh, so the label shows the paused position after the ticks stop.
        updateTime();
    }

    private void release() {
        mHandler.removeMessages(Config.UPDATE_CURRNET_UI);
        isPrepared = false;
        if (mPlayer != null) {
            // A released MediaPlayer must not be used again, hence the null, which the play button
            // reads as "open anew".
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void updateTime() {
        if (!isPrepared) {
            return;
        }
        // Example: position 125000 ms and duration 3600000 ms show 02:05/60:00.
        String current = format(mPlayer.getCurrentPosition());
        String end = format(mPlayer.getDuration());
        // Writing back lets the bean carry the last shown position for whoever holds it.
        mBean.setCurrentTime(current);
        mBean.setEndTime(end);
        mTvTime.setText(current + "/" + end);
    }

    private String format(int ms) {
        // Negative values, as getDuration returns when the length is unknown, count as 0. Minutes
        // are not wrapped into hours, so 6000000 ms gives 100:00.
        int s = Math.max(ms, 0) / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", s / 60, s % 60);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        // Only a positive position seeks, so a freshly opened line starts at 0.
        if (seekOnPrepared > 0) {
            mp.seekTo(seekOnPrepared);
        }
        start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Pausing after the end resets the label and shows the final time.
        pause();
        if (mCompletionListener != null) {
            mCompletionListener.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release();
        mTvPlay.setText("播放");
        Toast.makeText(getContext(), "视频播放失败", Toast.LENGTH_SHORT).show();
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    public void onResume() {
        if (playOnResume) {
            // Cleared before starting, so a second onResume does not restart a video the user
            // paused in between.
            playOnResume = false;
            start();
        }
    }

    public void onPause() {
        if (isPrepared && mPlayer.isPlaying()) {
            playOnResume = true;
            pause();
        }
    }

    /**
     * Stops playback and frees the player; called when the screen is destroyed.
     */
    public void cancel() {
        release();
        // Beyond release, this drops every pending message and callback on the handler.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Landscape fills the screen, portrait restores the player's own height.
     */
    public void onConfigurationChanged(int orientation) {
        // Any orientation other than landscape, including undefined, leaves full screen.
        setFull(orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Back leaves full screen first, and otherwise closes the screen. Other keys are not handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The signature matches View.onKeyDown, so this also runs for key events the view itself
        // receives.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        Activity activity = getActivity();
        if (isFull) {
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            setFull(false);
        } else if (activity != null) {
            activity.finish();
        }
        // Back is always consumed, even when no activity is found.
        return true;
    }

    private void setFull(boolean full) {
        // Ignoring a repeat keeps a second full-screen call from overwriting normalHeight with
        // MATCH_PARENT.
        if (full == isFull) {
            return;
        }
        isFull = full;
        mTvFull.setText(full ? "退出全屏" : "全屏");
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Without layout params the view has no parent yet, so only the label and window flag
        // change.
        if (lp != null) {
            if (full) {
                // Saves the height set by the parent layout, e.g. a fixed 200 px or WRAP_CONTENT,
                // to restore later.
                normalHeight = lp.height;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                lp.height = normalHeight;
            }
            setLayoutParams(lp);
        }
        Activity activity = getActivity();
        if (activity != null) {
            if (full) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    private Activity getActivity() {
        Context context = getContext();
        // Unwraps wrapper contexts until an Activity appears. A chain that reaches a non-wrapper
        // context without finding one returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept so that a player opened after the surface exists can draw on it at once.
        mHolder = holder;
        if (mPlayer != null) {
            mPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHolder = null;
        // Detaches the player from the destroyed surface; playback itself is not stopped.
        if (mPlayer != null) {
            mPlayer.setDisplay(null);
        }
    }
}
