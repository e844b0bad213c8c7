/*
 * Describes a list of entries under data, each with id and iname from the payload plus a check
 * flag.
 */
package com.ralrevex.electricitylife.java.moudle.array;

import com.ralrevex.cgframe.base.BaseMoudle;

import java.util.List;

public class IndustryMoudle extends BaseMoudle {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String iname;
        /**
         * check defaults to false and is the only field with a setter, so it holds selection state
         * that callers change after the list is built.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public String getIname() {
            return iname;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
