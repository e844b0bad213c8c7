/*
 * Each lesson entry here carries the same seven String fields that
 * MapProgressMoudle.DataBean.SpeedBean takes in its constructor. A grouped list can therefore be
 * flattened by walking speed, then each son list, and building one node per lesson. All fields are
 * read through getters only.
 */
package com.ralrevex.electricitylife.java.moudle.Learn;

import com.ralrevex.cgframe.base.BaseMoudle;

import java.util.List;

/**
 * The study map's progress as the server sends it: sections (speed), each with its lessons (son).
 */
public class MapProgressGroupedMoudle extends BaseMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SpeedBean> speed;

        public List<SpeedBean> getSpeed() {
            return speed;
        }

        public static class SpeedBean {
            /**
             * A section holds only its lesson list and no title of its own. Both speed and son may
             * be null, so check each before iterating.
             */
            private List<SonBean> son;

            public List<SonBean> getSon() {
                return son;
            }

            public static class SonBean {
                /**
                 * Fields here are declared id, name, jie, but the SpeedBean constructor takes
                 * name, jie, id first. When copying, pass getName(), getJie(), getId() in that
                 * order.
                 */
                private String id;
                private String name;
                private String jie;
                private String is_parent;
                private String is_study;
                private String class_last;
                private String is_sort;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getJie() {
                    return jie;
                }

                public String getIs_parent() {
                    return is_parent;
                }

                public String getIs_study() {
                    return is_study;
                }

                public String getClass_last() {
                    return class_last;
                }

                public String getIs_sort() {
                    return is_sort;
                }
            }
        }
    }
}
