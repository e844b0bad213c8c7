/*
 * Builds a single-source PlayerBean from the intent and hands it to AcodePlayerView. After that,
 * the activity forwards lifecycle, rotation, key and teardown events to the player, so the player
 * keeps in step with the screen.
 */
package com.ralrevex.electricitylife.ui.aty.curriculum;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.jalnenor.player.lib.AcodePlayerView;
import com.jalnenor.player.lib.bean.PlayerBean;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;

import java.util.ArrayList;

/**
 * Plays one home-page video: extra "videoUrl" with the title "videoTitle".
 */
@Layout(R.layout.aty_video_play)
public class VideoPlayActivity extends BaseActivity {

    private AcodePlayerView mVideo;

    @Override
    public void initViews() {
        mVideo = findViewById(R.id.video);
        mVideo.setShowFUll(true);
    }

    @Override
    public void initDatas() {
        Bundle extras = getIntent().getExtras();
        // If there are no extras or the keys are missing, both values are empty strings, so the
        // bean never gets a null.
        String url = extras == null ? "" : extras.getString("videoUrl", "");
        String title = extras == null ? "" : extras.getString("videoTitle", "");
        PlayerBean bean = new PlayerBean();
        bean.setUrl(url);
        bean.setCurrentTime("00:00");
        bean.setEndTime("00:00");
        bean.setTitle(title);
        bean.setInfo(title);
        // The URL list and the line-name list hold one entry each, so the single source appears
        // under the label 高清.
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        bean.setPlayerUrls(urls);
        ArrayList<String> lines = new ArrayList<>();
        lines.add("高清");
        bean.setLineNames(lines);
        // mVideo is assigned in initViews, so this call depends on initViews having run first.
        mVideo.readyPlayer(bean);
    }

    @Override
    protected void requestData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideo.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideo.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Only the new orientation is passed to the player, not the whole Configuration.
        mVideo.onConfigurationChanged(config.orientation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel() is the last call the activity makes on the player.
        mVideo.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player handles keys first. If it returns true, the activity's default handling, such
        // as Back closing the screen, is skipped.
        return mVideo.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
