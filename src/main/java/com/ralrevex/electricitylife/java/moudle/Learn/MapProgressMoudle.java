/*
 * Declares the flat node type for the study map. The outer class and DataBean add no state of
 * their own and serve only as namespaces for SpeedBean.
 */
package com.ralrevex.electricitylife.java.moudle.Learn;

import com.ralrevex.cgframe.base.BaseMoudle;

/**
 * Holds one node of the study map as its adapter shows it, built from a lesson of
 * MapProgressGroupedMoudle.
 */
public class MapProgressMoudle extends BaseMoudle {

    public static class DataBean {

        /**
         * A node's seven values are set once by the constructor and there are no setters, so
         * changing a node means building a new one.
         */
        public static class SpeedBean {
            private String name;
            private String jie;
            private String id;
            private String is_parent;
            private String is_study;
            private String class_last;
            private String is_sort;

            /**
             * Parameters run name, jie, id, is_parent, is_study, class_last, is_sort. Because
             * every parameter is a String, passing them in the grouped bean's declaration order,
             * with id first, would silently swap id and name.
             */
            public SpeedBean(String name, String jie, String id, String is_parent, String is_study,
                             String class_last, String is_sort) {
                this.name = name;
                this.jie = jie;
                this.id = id;
                this.is_parent = is_parent;
                this.is_study = is_study;
                this.class_last = class_last;
                this.is_sort = is_sort;
            }

            public String getName() {
                return name;
            }

            public String getJie() {
                return jie;
            }

            public String getId() {
                return id;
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
