/*
 * Describes a list under data in which each entry wraps one JobMoudle under company. Callers
 * unwrap each entry with getCompany(), which may return null.
 */
package com.ralrevex.electricitylife.java.moudle.job;

import com.ralrevex.cgframe.base.BaseMoudle;

import java.util.List;

public class JobCollectListMoudle extends BaseMoudle {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private JobMoudle company;

        public JobMoudle getCompany() {
            return company;
        }
    }
}
