/*
 * Holds withdrawal records filled from JSON by field name, nested twice under "data".
 * TiXianActivity reads getData().getData(). A missing outer object makes the first getter null, so
 * callers must expect a null at either level.
 */
package com.fentatra.hongbao.user.bean;

import java.util.List;

/** Withdrawal records (person/tirecord): {"data":{"data":[{"type","money","addtime","dstatus","scon"}]}}. */
public class TiBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * type and dstatus are numbers in the response; money, addtime and scon stay text. A
         * missing numeric key reads as 0.
         */
        public static class DataBean {
            private int type;
            private String money;
            private String addtime;
            private int dstatus;
            private String scon;

            public int getType() {
                return type;
            }

            public String getMoney() {
                return money;
            }

            public String getAddtime() {
                return addtime;
            }

            public int getDstatus() {
                return dstatus;
            }

            public String getScon() {
                return scon;
            }
        }
    }
}
