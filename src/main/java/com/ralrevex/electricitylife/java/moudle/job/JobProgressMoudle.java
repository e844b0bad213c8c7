/*
 * Describes one entry under data with status and zhiwei as Strings and the related JobMoudle under
 * company, which is null when absent.
 */
package com.ralrevex.electricitylife.java.moudle.job;

import com.ralrevex.cgframe.base.BaseMoudle;

public class JobProgressMoudle extends BaseMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;
        private String zhiwei;
        private JobMoudle company;

        public String getStatus() {
            return status;
        }

        public String getZhiwei() {
            return zhiwei;
        }

        public JobMoudle getCompany() {
            return company;
        }
    }
}
