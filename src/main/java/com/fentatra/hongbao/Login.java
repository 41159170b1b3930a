/*
 * Getter-only model of the login answer. The answer's status has no field here, so it is dropped,
 * and every user value sits in the nested DataBean.
 */
package com.fentatra.hongbao;

/** The wxLogin answer: {"status":1,"data":{"uid":..,"avatar":"","uname":"","aliacount":""}}. */
public class Login {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Because uid is an int, it reads 0 when the answer does not fill it.
         */
        private int uid;
        private String avatar;
        private String uname;
        private String aliacount;

        public int getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUname() {
            return uname;
        }

        public String getAliacount() {
            return aliacount;
        }
    }
}
