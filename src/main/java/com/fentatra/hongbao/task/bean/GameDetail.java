/*
 * Gson target for a single game task's detail response: errorCode and errorMsg around a DataBean
 * that carries the task's display fields, a key/value AccountInfo list, a list of sub-task groups
 * and a list of strings under Raiders. Fields are named exactly as the JSON keys, because Gson
 * matches keys to field names unless a SerializedName annotation says otherwise, so renaming a
 * field leaves it unset without any error. Each SubTaskListBean in turn maps string keys to Gbean
 * entries. Gson fills the fields by reflection, not through the setters.
 */
package com.fentatra.hongbao.task.bean;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class GameDetail {

    /**
     * errorCode and errorMsg come from the server and are not checked in this class, so callers
     * decide what a non-success code means.
     */
    private int errorCode;
    /**
     * Null when the response has no data key; getData() then returns null, and callers must guard
     * before reading task fields.
     */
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
         * When a key is absent, Gson leaves a primitive field at 0 or false and an object field at
         * null.
         */
        private int IDTask;
        private String Logo;
        private String AppName;
        private String CredentialID;
        private boolean OpenInstallGuide;
        /**
         * Amounts arrive and stay as strings, so any sum or comparison needs parsing first.
         */
        private String MtTaskFeeSum;
        private String GoldSum;
        private String Unit;
        private String UrlDownload;
        private int Days;
        /**
         * Kept as an int, so a JSON true or false under this key fails the whole parse.
         */
        private int CanPlay;
        /**
         * Key/value pairs are held as a list, so duplicate keys and their order survive as sent.
         */
        private List<AccountInfoBean> AccountInfo;
        private List<SubTaskListBean> SubTaskList;
        /**
         * Gson builds this as an ArrayList; setRaiders stores the given list by reference.
         */
        private List<String> Raiders;

        public int getIDTask() {
            return IDTask;
        }

        public void setIDTask(int IDTask) {
            this.IDTask = IDTask;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public String getAppName() {
            return AppName;
        }

        public void setAppName(String AppName) {
            this.AppName = AppName;
        }

        public String getCredentialID() {
            return CredentialID;
        }

        public void setCredentialID(String CredentialID) {
            this.CredentialID = CredentialID;
        }

        public List<String> getRaiders() {
            return Raiders;
        }

        public void setRaiders(List<String> raiders) {
            this.Raiders = raiders;
        }

        public boolean isOpenInstallGuide() {
            return OpenInstallGuide;
        }

        public void setOpenInstallGuide(boolean OpenInstallGuide) {
            this.OpenInstallGuide = OpenInstallGuide;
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

        public String getUrlDownload() {
            return UrlDownload;
        }

        public void setUrlDownload(String UrlDownload) {
            this.UrlDownload = UrlDownload;
        }

        public int getDays() {
            return Days;
        }

        public void setDays(int Days) {
            this.Days = Days;
        }

        public int getCanPlay() {
            return CanPlay;
        }

        public void setCanPlay(int CanPlay) {
            this.CanPlay = CanPlay;
        }

        public List<AccountInfoBean> getAccountInfo() {
            return AccountInfo;
        }

        public void setAccountInfo(List<AccountInfoBean> AccountInfo) {
            this.AccountInfo = AccountInfo;
        }

        public List<SubTaskListBean> getSubTaskList() {
            return SubTaskList;
        }

        public void setSubTaskList(List<SubTaskListBean> SubTaskList) {
            this.SubTaskList = SubTaskList;
        }

        /**
         * A single key/value pair from AccountInfo.
         */
        public static class AccountInfoBean {

            private String Key;
            private String Val;

            public String getKey() {
                return Key;
            }

            public void setKey(String Key) {
                this.Key = Key;
            }

            public String getVal() {
                return Val;
            }

            public void setVal(String Val) {
                this.Val = Val;
            }
        }

        /**
         * One group of sub-tasks; Index, Title and Sort come straight from JSON, and nothing in
         * this class orders groups by Sort.
         */
        public static class SubTaskListBean {

            private int Index;
            private String Title;
            private int Sort;
            /**
             * Declared as a HashMap, so the JSON value must be an object whose keys become the map
             * keys, each value parsed as a Gbean; iteration does not follow the JSON order, so a
             * reader that needs order must sort by key or by Gbean index.
             */
            private HashMap<String,Gbean> List;

            public int getIndex() {
                return Index;
            }

            public void setIndex(int Index) {
                this.Index = Index;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public int getSort() {
                return Sort;
            }

            public void setSort(int Sort) {
                this.Sort = Sort;
            }

            public HashMap<String, Gbean> getList() {
                return List;
            }

            public void setList(HashMap<String, Gbean> list) {
                List = list;
            }
        }

        /**
         * Maps the JSON keys "0", "2" and "4" onto named fields through SerializedName, since
         * numeric keys can't be Java identifiers; Gson skips any other keys in that object.
         */
        public static class ContentBean {

            @SerializedName("0")
            private String slot0;
            @SerializedName("2")
            private String slot2;


            @SerializedName("4")
            private String slot4;

            public String getSlot0() {
                return slot0;
            }

            public void setSlot0(String slot0) {
                this.slot0 = slot0;
            }

            public String getSlot2() {
                return slot2;
            }

            public void setSlot2(String slot2) {
                this.slot2 = slot2;
            }

            public String getSlot4() {
                return slot4;
            }

            public void setSlot4(String slot4) {
                this.slot4 = slot4;
            }
        }
    }
}
