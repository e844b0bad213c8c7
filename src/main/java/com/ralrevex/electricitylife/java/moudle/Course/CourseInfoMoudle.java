/*
 * Describes the detail response for one course as a flat set of String fields plus two nested
 * objects, c_id and t_id. Each field has a getter only and nothing shown sets it, so values are
 * filled reflectively and stay null when absent.
 */
package com.ralrevex.electricitylife.java.moudle.Course;

import com.ralrevex.cgframe.base.BaseMoudle;

public class CourseInfoMoudle extends BaseMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String is_exam;
        private String learn_state;
        private String is_course_list;
        private String class_last;
        private String kecheng;
        private String classname;
        private String class_desc;
        private String path;
        /**
         * Despite its name, c_id is an object, not an identifier: it carries zhangjie and
         * typename. getC_id() returns null when the payload has no such object, so check it before
         * reading its fields.
         */
        private CIdBean c_id;
        /**
         * t_id likewise holds an object with name, t_desc and t_pic rather than a single id.
         */
        private TIdBean t_id;

        public String getIs_exam() {
            return is_exam;
        }

        public String getLearn_state() {
            return learn_state;
        }

        public String getIs_course_list() {
            return is_course_list;
        }

        public String getClass_last() {
            return class_last;
        }

        public String getKecheng() {
            return kecheng;
        }

        public String getClassname() {
            return classname;
        }

        public String getClass_desc() {
            return class_desc;
        }

        public String getPath() {
            return path;
        }

        public CIdBean getC_id() {
            return c_id;
        }

        public TIdBean getT_id() {
            return t_id;
        }

        public static class CIdBean {
            private String zhangjie;
            private String typename;

            public String getZhangjie() {
                return zhangjie;
            }

            public String getTypename() {
                return typename;
            }
        }

        public static class TIdBean {
            private String name;
            private String t_desc;
            private String t_pic;

            public String getName() {
                return name;
            }

            public String getT_desc() {
                return t_desc;
            }

            public String getT_pic() {
                return t_pic;
            }
        }
    }
}
