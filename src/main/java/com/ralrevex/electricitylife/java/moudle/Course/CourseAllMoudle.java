/*
 * Describes a course catalogue response as three nested levels: data holds pre and a list of
 * groups, and each group holds zhangjie, typename and a list of course entries. Every field is
 * private and has a getter only. No constructor or setter writes any of them, so they can only be
 * filled reflectively, for example by a JSON mapper, and they read as null when the payload omits
 * them.
 */
package com.ralrevex.electricitylife.java.moudle.Course;

import com.ralrevex.cgframe.base.BaseMoudle;

import java.util.List;

public class CourseAllMoudle extends BaseMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pre;
        private List<ListBean> list;

        public String getPre() {
            return pre;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String zhangjie;
            private String typename;
            private List<CourseBean> course;

            public String getZhangjie() {
                return zhangjie;
            }

            public String getTypename() {
                return typename;
            }

            public List<CourseBean> getCourse() {
                return course;
            }

            public static class CourseBean {
                private String id;
                private String kecheng;
                private String classname;
                /**
                 * is_study is held as text, so callers compare it as a String rather than as a
                 * number or a boolean.
                 */
                private String is_study;

                public String getId() {
                    return id;
                }

                public String getKecheng() {
                    return kecheng;
                }

                public String getClassname() {
                    return classname;
                }

                public String getIs_study() {
                    return is_study;
                }
            }
        }
    }
}
