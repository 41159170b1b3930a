/*
 * Holds the day's ranking list as filled from JSON by field name; there are no setters. info is
 * null when the key is missing, and every entry keeps money as text.
 */
package com.fentatra.hongbao.user.bean;

import java.util.List;

/** The day's ranking (person/xiapaihang): {"info":[{"qq","avatar","uname","money"}]}. */
public class RankingBean {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * Each field matches a JSON key of one ranking entry; a missing key leaves that getter
     * returning null.
     */
    public static class InfoBean {
        private String qq;
        private String avatar;
        private String uname;
        private String money;

        public String getQq() {
            return qq;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUname() {
            return uname;
        }

        public String getMoney() {
            return money;
        }
    }
}
