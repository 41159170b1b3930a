package com.fentatra.hongbao.task.bean;

/**
 * A mini program of Path.WXApp(): yid is its original id, path the page to open.
 */
public class WXApp {
    private String name;
    private String des;
    private String img;
    private String yid;
    private String path;

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getImg() {
        return img;
    }

    public String getYid() {
        return yid;
    }

    public String getPath() {
        return path;
    }
}
