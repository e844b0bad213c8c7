/*
 * Describes a region tree under data: provinces, each with a city list, and each city with an area
 * list, every level keyed by id and labelled by region_name. Every level's toString returns
 * region_name, so rendering any entry as text shows its name, or null when the name is absent.
 */
package com.ralrevex.electricitylife.java.moudle.city;

import com.ralrevex.cgframe.base.BaseMoudle;

import java.io.Serializable;
import java.util.List;

public class ProvinceBean extends BaseMoudle {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Province entries are not Serializable, while CityBean and AreaBean are. A city can therefore
     * be serialized together with its areas, but a province cannot.
     */
    public static class DataBean {
        private String id;
        private String region_name;
        private List<CityBean> city;

        @Override
        public String toString() {
            return region_name;
        }

        public String getId() {
            return id;
        }

        public String getRegion_name() {
            return region_name;
        }

        public List<CityBean> getCity() {
            return city;
        }

        /**
         * Serializing a city also serializes its area list, so that list must itself be a
         * serializable List.
         */
        public static class CityBean implements Serializable {
            private String id;
            private String region_name;
            private List<AreaBean> area;

            @Override
            public String toString() {
                return region_name;
            }

            public String getId() {
                return id;
            }

            public String getRegion_name() {
                return region_name;
            }

            public List<AreaBean> getArea() {
                return area;
            }

            public static class AreaBean implements Serializable {
                private String id;
                private String region_name;

                private String parent_id;
                private String region_type;
                private String short_name;
                private String pinyin;
                private String zip_code;

                /**
                 * Parameter order puts region_name before id, the reverse of CityMoudle.DataBean.
                 * For example, new AreaBean("A", "7", ...) gives getId() "7" and getRegion_name()
                 * "A".
                 */
                public AreaBean(String region_name, String id, String parent_id, String region_type,
                                String short_name, String pinyin, String zip_code) {
                    this.region_name = region_name;
                    this.id = id;
                    this.parent_id = parent_id;
                    this.region_type = region_type;
                    this.short_name = short_name;
                    this.pinyin = pinyin;
                    this.zip_code = zip_code;
                }

                @Override
                public String toString() {
                    return region_name;
                }

                public String getId() {
                    return id;
                }

                public String getRegion_name() {
                    return region_name;
                }
            }
        }
    }
}
