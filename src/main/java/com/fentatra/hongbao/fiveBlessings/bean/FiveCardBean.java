/*
 * Getter-only model of the card counts: data holds seven int counters, one per card kind. Ints
 * default to 0, so a key missing from the answer reads as zero rather than as an error, and a
 * missing data object makes getData return null.
 */
package com.fentatra.hongbao.fiveBlessings.bean;

/**
 * person/fucard: {"data":{"wufu":0,"wanneng":0,"aiguo":0,"fuqiang":0,"hexie":0,"youshan":0,"jingye":0}}
 */
public class FiveCardBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int wufu, wanneng, aiguo, fuqiang, hexie, youshan, jingye;

        public int getWufu() {
            return wufu;
        }

        public int getWanneng() {
            return wanneng;
        }

        public int getAiguo() {
            return aiguo;
        }

        public int getFuqiang() {
            return fuqiang;
        }

        public int getHexie() {
            return hexie;
        }

        public int getYoushan() {
            return youshan;
        }

        public int getJingye() {
            return jingye;
        }
    }
}
