package com.fentatra.hongbao;

import java.util.List;

/** The server's ads (person/getadver): small (xiao), wide (heng) and dialog (da) ones. */
public class MyAD {
    private List<XiaoBean> xiao;
    private List<HengBean> heng;
    private List<DaBean> da;

    public List<XiaoBean> getXiao() {
        return xiao;
    }

    public List<HengBean> getHeng() {
        return heng;
    }

    public List<DaBean> getDa() {
        return da;
    }

    /** img: the picture (a path after BASE_URL for xiao and heng), url: the page, zhi: its title. */
    public static class Item {
        private String img;
        private String url;
        private String zhi;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public String getZhi() {
            return zhi;
        }
    }

    public static class XiaoBean extends Item {
    }

    public static class HengBean extends Item {
    }

    public static class DaBean extends Item {
    }
}
