/*
 * Getter-only model holding a list of entries that carry only a puid; getData is null if the list
 * is absent.
 */
package com.fentatra.hongbao;

import java.util.List;

/** The ranking (person/xiapaihang): {"data":[{"puid":int}]}. */
public class Rank {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int puid;

        public int getPuid() {
            return puid;
        }
    }
}
