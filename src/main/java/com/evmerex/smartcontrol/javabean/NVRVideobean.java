/*
 * Plain holder for one recorded video entry: its path, time, length and size, all kept as strings
 * with getters and setters and no validation. Each field stays null until its setter runs.
 */
package com.evmerex.smartcontrol.javabean;

public class NVRVideobean {
    private String videopath;
    private String videotime;
    private String videolong;
    private String videosize;

    public String getVideotime() {
        return videotime;
    }

    public void setVideotime(String videotime) {
        this.videotime = videotime;
    }

    public String getVideolong() {
        return videolong;
    }

    public void setVideolong(String videolong) {
        this.videolong = videolong;
    }

    public String getVideosize() {
        return videosize;
    }

    public void setVideosize(String videosize) {
        this.videosize = videosize;
    }

    public String getVideopath() {
        return videopath;
    }

    public void setVideopath(String videopath) {
        this.videopath = videopath;
    }
}
