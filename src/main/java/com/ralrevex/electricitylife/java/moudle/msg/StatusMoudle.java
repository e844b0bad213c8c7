/*
 * Carries a single String, new_work_log, under data; getData() returns null when the payload has
 * no data object.
 */
package com.ralrevex.electricitylife.java.moudle.msg;

import com.ralrevex.cgframe.base.BaseMoudle;

public class StatusMoudle extends BaseMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String new_work_log;

        public String getNew_work_log() {
            return new_work_log;
        }
    }
}
