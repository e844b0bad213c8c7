/*
 * Describes a list of regions under data, each with id, region_name and a changeable check flag.
 */
package com.ralrevex.electricitylife.java.moudle.city;

import com.ralrevex.cgframe.base.BaseMoudle;

import java.io.Serializable;
import java.util.List;

public class CityMoudle extends BaseMoudle {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Entries implement Serializable but the outer CityMoudle does not, so only single entries, or
     * lists of them, can go through Java serialization.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String region_name;
        private boolean check;

        /**
         * Sets id and then region_name; check starts false.
         */
        public DataBean(String id, String region_name) {
            this.id = id;
            this.region_name = region_name;
        }

        public String getId() {
            return id;
        }

        public String getRegion_name() {
            return region_name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
