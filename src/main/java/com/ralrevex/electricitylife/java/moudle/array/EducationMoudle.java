/*
 * Describes a list of id and ename pairs under data, read through getters only.
 */
package com.ralrevex.electricitylife.java.moudle.array;

import com.ralrevex.cgframe.base.BaseMoudle;

import java.util.List;

public class EducationMoudle extends BaseMoudle {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String ename;

        /**
         * Returns ename, so any code that renders an entry as text shows that name, or null when
         * ename is absent.
         */
        @Override
        public String toString() {
            return ename;
        }

        public String getId() {
            return id;
        }

        public String getEname() {
            return ename;
        }
    }
}
