/*
 * Describes a list of entries under data, each with id, zhiwei, company, create_time and status as
 * Strings.
 */
package com.ralrevex.electricitylife.java.moudle.job;

import com.ralrevex.cgframe.base.BaseMoudle;

import java.util.List;

public class JobInviteMoudle extends BaseMoudle {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String zhiwei;
        /**
         * company here is a plain String, unlike the JobMoudle object held under company in
         * JobCollectListMoudle and JobProgressMoudle.
         */
        private String company;
        private String create_time;
        private String status;

        public String getId() {
            return id;
        }

        public String getZhiwei() {
            return zhiwei;
        }

        public String getCompany() {
            return company;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getStatus() {
            return status;
        }
    }
}
