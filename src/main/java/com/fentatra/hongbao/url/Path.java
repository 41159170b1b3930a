/*
 * Builds the request URLs for the app's server API as plain strings, without making any request
 * itself. Each method joins BASE_URL, or a domain the caller passes in, with an endpoint path and
 * query parameters. Free-text values go through encode: the login profile fields, and the address
 * and name for binding or withdrawal. Numeric ids and the other strings are appended as given, so
 * callers must pass URL-safe text for those. BASE_URL is a mutable public static, so reassigning
 * it changes the host of every URL built afterwards.
 */
package com.fentatra.hongbao.url;

import com.fentatra.hongbao.base.Config;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Path {
    /**
     * Every builder here reads this field except SHAREURL2 and inviteurl, which take their own
     * domain. Reassigning it at runtime redirects all later requests.
     */
    public static String BASE_URL = "http://203.0.113.10:222"; //正式

    /**
     * Plain concatenation with no separator added, so the path must start with "/", as in
     * "/up/a.png" becoming BASE_URL + "/up/a.png".
     */
    public static String img(String img) {
        return BASE_URL + img;
    }

    /** A query value percent-encoded as UTF-8, a space as %20. */
    private static String encode(String value) {
        try {
            // URLEncoder uses form encoding, where a space becomes "+", so the replace turns "a b"
            // into "a%20b". A literal plus in the input was already encoded as %2B and is left
            // alone.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // The Java platform always supports UTF-8, so this branch is not reached in practice.
            // Wrapping the exception keeps the checked exception out of every builder's signature.
            throw new IllegalStateException(e);
        }
    }

    //登录
    public static String wxlogin(String unionid, String openid, String nickname, String avatar, String pid, String token) {
        // All six login values are encoded. URLEncoder throws NullPointerException on null, so
        // absent values must be passed as empty strings.
        return BASE_URL + "/index.php/index/api/wxLogin?unionid=" + encode(unionid) + "&openid=" + encode(openid) + "&nickname=" + encode(nickname) + "&avatar=" + encode(avatar) + "&pid=" + encode(pid) + "&token=" + encode(token);
    }

    //列表
    public static String GAMELIST(String imei, int uid, String sign, int page) {
        // imei and sign are appended unencoded, so they must already be URL-safe. Config.TAOJINID
        // is read on each call.
        return BASE_URL + "/index.php/index/adtask/getTjlist?MtId=" + Config.TAOJINID + "&IMEI=" + imei + "&MtIDUser=" + uid + "&sign=" + sign + "&page=" + page;
    }

    //任务详情
    public static String GAMEDETAIL(String imei, int uid, String sign, String id) {
        // Same query shape as GAMELIST, with the task id sent as IDTask instead of a page number.
        return BASE_URL + "/index.php/index/adtask/getTjDetail?MtId=" + Config.TAOJINID + "&IMEI=" + imei + "&MtIDUser=" + uid + "&sign=" + sign + "&IDTask=" + id;
    }

    //文章转发
    public static String SHAREDETAIL(int artid, int uid) {
        return Path.BASE_URL + "/index.php/index/index/artDetails?artid=" + artid;
    }


    //文章列表
    public static String NEWSHARE(String cls, int page, int uid) {
        // cls is appended raw, so a category name with spaces or non-ASCII characters has to be
        // encoded by the caller.
        return BASE_URL + "/index.php/index/index/artList?class=" + cls + "&page=" + page + "&uid="+uid;
    }


    public static String SHAREURL2(String domain, int artid, int uid) {
        // The path is joined with a leading "/", so domain should hold the scheme and host with no
        // trailing slash.
        return domain + "/c_qddshare.php?artid=" + artid + "&uid=" + uid;
    }


    //记录分享
    public static String SHARERECORD(int artid, int uid) {
        return BASE_URL + "/index.php/index/index/shareRecode?artid=" + artid + "&uid=" + uid;
    }

    //分享参数
    public static String shareParams() {
        return BASE_URL + "/index.php/index/index/shareParams";
    }

    //签到
    public static String Sign(int uid) {
        return BASE_URL + "/index.php/index/signapi/sign?uid=" + uid;
    }

    //提现
    public static String sqDrawcash(int uid, int money, int type) {

        // type 0 goes to weiDrawcash and sends an empty address value; any other type goes to
        // sqDrawcash with no address at all. For example, (7, 10, 0) yields
        // ...weiDrawcash?uid=7&money=10&address=&type=0.
        if (type==0) {
            return Path.BASE_URL + "/index.php/index/person/weiDrawcash?uid=" + uid + "&money=" + money + "&address=" + "&type=" + type;
        }else {
            return BASE_URL + "/index.php/index/person/sqDrawcash?uid=" + uid + "&money=" + money + "&type=" + type;

        }
    }

    //元宝数量
    public static String YaoList(int uid) {
        return BASE_URL + "/index.php/index/person/yaojia?uid=" + uid;
    }

    //领取元宝积分
    public static String Yao(int uid) {
        return BASE_URL + "/index.php/index/person/yaojine?uid=" + uid;
    }

    //领取元宝金额
    public static String YaoJ(int uid, String money) {
        // money is a String appended raw, so it must already be a plain number such as "0.5".
        return BASE_URL + "/index.php/index/person/getyaomoney?uid=" + uid + "&money=" + money;
    }

    //首页
    public static String Main(int uid) {
        return BASE_URL + "/index.php/index/person/home?uid=" + uid;

    }


    //首页 每日红包
    public static String MainJ(int uid) {
        return BASE_URL + "/index.php/index/person/getdayhongbao?uid=" + uid;

    }

    //第一次进福卡页面接口 fucard
    public static String fucard(int uid) {

        return BASE_URL + "/index.php/index/person/fucard?uid=" + uid;

    }

    //福卡领取
    public static String getfu(int uid) {

        return BASE_URL + "/index.php/index/person/getfu?uid=" + uid;

    }


    //切换福卡
    public static String changefuka(int uid, int type) {

        return BASE_URL + "/index.php/index/person/changefuka?uid=" + uid + "&type=" + type;

    }

    //福卡集齐 合成接口 mixwufu
    public static String mixwufu(int uid) {

        return BASE_URL + "/index.php/index/person/mixwufu?uid=" + uid;

    }

    //领取福卡奖励
    public static String getfumoney(int uid) {

        return BASE_URL + "/index.php/index/person/getfumoney?uid=" + uid;

    }

    //邀请好友  下载地址
    public static String inviteurl(int uid, String domain) {
        // Built on the given domain, with the inviting user's uid sent as pid and a fixed type=1.
        return domain + "/hongbao/download.php?pid=" + uid + "&type=1";

    }

    //下级用户列表
    public static String xiauser(int uid) {
        return BASE_URL + "/index.php/index/person/xiauser?uid=" + uid;
    }


    //获取个人信息
    public static String personal(int uid) {
        return Path.BASE_URL + "/index.php/index/person/personal?uid=" + uid;
    }

    //个人中心
    public static String perbenefit(int uid) {
        return BASE_URL + "/index.php/index/person/perbenefit?uid=" + uid;
    }

    //提现
    public static String sqDrawcash(int uid, String money, String address, String name, int type) {
        // Overload of sqDrawcash that takes a String amount and uses the index/index path instead
        // of index/person. address and name are encoded, but money is appended as given.
        return BASE_URL + "/index.php/index/index/sqDrawcash?uid=" + uid + "&money=" + money + "&address=" + encode(address) + "&name=" + encode(name) + "&type=" + type;
    }

    //收入明细列表
    public static String incomeDetails(int uid, int type, int page) {
        return BASE_URL + "/index.php/index/index/incomeDetails?uid=" + uid + "&type=" + type + "&page=" + page;
    }


    //签到
    public static String SignAll(int uid) {
        return BASE_URL + "/index.php/index/signapi/yousign?uid=" + uid;
    }


    //悬浮广告接口
    public static String oneyuanday(int uid) {
        return BASE_URL + "/index.php/index/person/oneyuanday?uid=" + uid;
    }


    //分享赚钱接口
    public static String fenxiang(int uid) {

        return BASE_URL + "/index.php/index/person/fenxiang?uid=" + uid;
    }


    //任务领取福卡
    public static String taskgetfu(int uid) {
        return BASE_URL + "/index.php/index/person/taskgetfu?uid=" + uid;
    }


    //判断福卡是否领取完的
    public static String fustatus(int uid) {
        return BASE_URL + "/index.php/index/person/fustatus?uid=" + uid;
    }


    //0在线模式
    public static String YMTag(int uid) {
        return BASE_URL + "/index.php/index/taskli/youmixia?uid=" + uid;

    }


    //1淘金
    public static String TJTag(int uid) {
        return BASE_URL + "/index.php/index/taskli/taojinxia?uid=" + uid;

    }

    public static String WXApp() {
        return BASE_URL + "/index.php/index/zhu/index";

    }


    //分红收益
    public static String Divide(int uid) {
        return BASE_URL + "/index.php/index/person/shouyi?uid=" + uid;
    }


    //新用户
    public static String SJ(int uid) {
        return BASE_URL + "/index.php/index/person/newuser?uid=" + uid;
    }


    //1元直摊
    public static String AD(int uid) {
        return BASE_URL + "/index.php/index/person/zhitan?uid=" + uid;
    }


    //广告
    public static String AD() {
        // Parameterless overload that AccountDetailsActivity calls to fetch its banner and
        // small-tile ad lists. It hits a different endpoint from AD(int).
        return BASE_URL + "/index.php/index/person/getadver";
    }



    //绑定支付宝
    public static String BindZFB(int uid,String address,String name) {
        // Both free-text fields are encoded, so names with spaces or Chinese characters survive
        // the query string.
        return BASE_URL + "/index.php/index/person/bindali?uid="+uid+"&address="+encode(address)+"&name="+encode(name);
    }



    //提现记录
    public static String tirecord() {
        return BASE_URL + "/index.php/index/person/tirecord";
    }



    public static String Signym() {
        return BASE_URL + "/index.php/index/person/yousignip";
    }




    public static String Inviteym() {
        return BASE_URL + "/index.php/index/person/fenxiangip";
    }




    //系统信息
    public static String System() {
        return BASE_URL + "/index.php/index/person/systeminfo";
    }



    //淘金任务数量
    public static String tjNum(int uid) {
        return BASE_URL + "/index.php/index/person/taotasknum?uid="+uid;
    }



    //排行榜
    public static String Rank() {
        return BASE_URL + "/index.php/index/person/xiapaihang";
    }



}
