/*
 * Describes a list of id and gname pairs under data, read through getters only.
 */
package com.ralrevex.electricitylife.java.moudle.array;

import com.ralrevex.cgframe.base.BaseMoudle;

import java.util.List;

public class GradeMoudle extends BaseMoudle {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String gname;

        /**
         * Returns gname, so any code that renders an entry as text shows that name, or null when
         * gname is absent.
         */
        @Override
        public String toString() {
            return gname;
        }

        public String getId() {
            return id;
        }

        public String getGname() {
            return gname;
        }
    }
}
