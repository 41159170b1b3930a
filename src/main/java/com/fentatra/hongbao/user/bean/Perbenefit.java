/*
 * Holds a status code and nine text values, each read and written through a plain getter and
 * setter pair with no checks or conversion. Nothing here computes or validates anything; callers
 * set and read the values directly. Every field except status is kept as a String, so any
 * arithmetic on these values needs parsing by the caller.
 */
package com.fentatra.hongbao.user.bean;

public class Perbenefit {

    /**
     * This is the only int field, and it is 0 until set.
     */
    private int status;
    /**
     * Like every other String field here, this is null until its setter runs.
     */
    private String daymoney;
    private String totalmoney;
    private String dayhongbao;
    private String yingyong;
    private String yaoqing;
    private String weixin;
    private String fenxaing;
    private String qita;
    private String yuji;

    public String getYuji() {
        return yuji;
    }

    public void setYuji(String yuji) {
        this.yuji = yuji;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDaymoney() {
        return daymoney;
    }

    public void setDaymoney(String daymoney) {
        this.daymoney = daymoney;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }

    public String getDayhongbao() {
        return dayhongbao;
    }

    public void setDayhongbao(String dayhongbao) {
        this.dayhongbao = dayhongbao;
    }

    public String getYingyong() {
        return yingyong;
    }

    public void setYingyong(String yingyong) {
        this.yingyong = yingyong;
    }

    public String getYaoqing() {
        return yaoqing;
    }

    public void setYaoqing(String yaoqing) {
        this.yaoqing = yaoqing;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getFenxaing() {
        return fenxaing;
    }

    public void setFenxaing(String fenxaing) {
        this.fenxaing = fenxaing;
    }

    public String getQita() {
        return qita;
    }

    public void setQita(String qita) {
        this.qita = qita;
    }
}
