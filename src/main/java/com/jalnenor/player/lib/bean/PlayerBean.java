/*
 * A Serializable holder for one video: its address, title and the quality lines the player view
 * chooses from, plus the playback times the view writes back.
 */
package com.jalnenor.player.lib.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Stands in for the video player library's item bean: one playable video with its quality lines.
 * playerUrls and lineNames are index-aligned; url is used when playerUrls is empty.
 */
public class PlayerBean implements Serializable {

    private String url;
    /**
     * Formatted as mm:ss by the player view's updateTime, which writes this and endTime on each
     * refresh. readyPlayer shows them, with null or empty shown as 00:00.
     */
    private String currentTime;
    private String endTime;
    private int uploadProgress;
    private String title;
    private String info;
    /**
     * Read by index: entry i is the address for line i. The player falls back to url when the list
     * is null or shorter than the chosen index.
     */
    private ArrayList<String> playerUrls;
    /**
     * Offered in the line picker only when it holds at least two names. Its first entry labels the
     * line button.
     */
    private ArrayList<String> lineNames;
    private long ms;

    public PlayerBean() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public ArrayList<String> getPlayerUrls() {
        return playerUrls;
    }

    public void setPlayerUrls(ArrayList<String> playerUrls) {
        this.playerUrls = playerUrls;
    }

    public ArrayList<String> getLineNames() {
        return lineNames;
    }

    public void setLineNames(ArrayList<String> lineNames) {
        this.lineNames = lineNames;
    }

    public long getMs() {
        return ms;
    }

    public void setMs(long ms) {
        this.ms = ms;
    }
}
