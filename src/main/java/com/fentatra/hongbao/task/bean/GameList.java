/*
 * Gson target for one page of the game task list: errorCode and errorMsg around a DataBean whose
 * Page and PageNum come with a list of ListBean rows. TJFragment parses each page response into
 * this, appends the rows to its own list, and reads IDTask and Label from a row when it is tapped.
 * Field names match the JSON keys, as in GameDetail.
 */
package com.fentatra.hongbao.task.bean;

import java.util.List;

public class GameList {

    private int errorCode;
    private DataBean data;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public static class DataBean {

        /**
         * TJFragment keeps its own page counter rather than reading these values.
         */
        private int Page;
        private int PageNum;
        /**
         * TJFragment treats an empty list as the end of paging; a null one makes its size check
         * throw, which shows the error screen.
         */
        private List<ListBean> List;

        public int getPage() {
            return Page;
        }

        public void setPage(int Page) {
            this.Page = Page;
        }

        public int getPageNum() {
            return PageNum;
        }

        public void setPageNum(int PageNum) {
            this.PageNum = PageNum;
        }

        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> List) {
            this.List = List;
        }

        public static class ListBean {
            /**
             * IDTask : 220
             * AppName : 火影忍者OL
             * IsHot : true
             * MtTaskFeeSum : 5
             * GoldSum : 1.39
             * Unit : 金币
             * IsIng : 0
             * Label : ["火爆"]
             */

            private String IDTask;
            private String AppName;
            /**
             * The accessor is isIsHot because the field name already begins with Is.
             */
            private boolean IsHot;
            private String Logo;
            private String MtTaskFeeSum;
            private String GoldSum;
            private String Unit;
            /**
             * An int, unlike the boolean IsHot, so a JSON boolean under this key fails the parse.
             */
            private int IsIng;
            /**
             * TJFragment casts this to ArrayList for an intent extra, which holds because Gson
             * builds List fields as ArrayList.
             */
            private List<String> Label;

            /**
             * IDTask is a String in list rows, while GameDetail.DataBean holds an int under the
             * same key; TJFragment forwards this string as the idtask intent extra.
             */
            public String getIDTask() {
                return IDTask;
            }

            public void setIDTask(String IDTask) {
                this.IDTask = IDTask;
            }

            public String getAppName() {
                return AppName;
            }

            public void setAppName(String AppName) {
                this.AppName = AppName;
            }

            public boolean isIsHot() {
                return IsHot;
            }

            public void setIsHot(boolean IsHot) {
                this.IsHot = IsHot;
            }

            public String getLogo() {
                return Logo;
            }

            public void setLogo(String Logo) {
                this.Logo = Logo;
            }

            public String getMtTaskFeeSum() {
                return MtTaskFeeSum;
            }

            public void setMtTaskFeeSum(String MtTaskFeeSum) {
                this.MtTaskFeeSum = MtTaskFeeSum;
            }

            public String getGoldSum() {
                return GoldSum;
            }

            public void setGoldSum(String GoldSum) {
                this.GoldSum = GoldSum;
            }

            public String getUnit() {
                return Unit;
            }

            public void setUnit(String Unit) {
                this.Unit = Unit;
            }

            public int getIsIng() {
                return IsIng;
            }

            public void setIsIng(int IsIng) {
                this.IsIng = IsIng;
            }

            public List<String> getLabel() {
                return Label;
            }

            public void setLabel(List<String> Label) {
                this.Label = Label;
            }
        }
    }
}
