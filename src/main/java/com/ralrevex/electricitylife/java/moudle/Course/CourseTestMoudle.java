/*
 * Describes a test response: data carries class_last and cl_id plus a list of question entries.
 * Each question has a title, four option fields, answer and answer_name, all Strings read through
 * getters only.
 */
package com.ralrevex.electricitylife.java.moudle.Course;

import com.ralrevex.cgframe.base.BaseMoudle;

import java.util.List;

public class CourseTestMoudle extends BaseMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String class_last;
        private String cl_id;
        private List<ListBean> list;

        public String getClass_last() {
            return class_last;
        }

        public String getCl_id() {
            return cl_id;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String course_id;
            private String title;
            /**
             * There are exactly four option slots. A question with fewer options leaves the
             * remaining slots null, so callers must skip null or empty options when laying out
             * choices. A fifth option has nowhere to go.
             */
            private String option_a;
            private String option_b;
            private String option_c;
            private String option_d;
            /**
             * answer and answer_name are separate fields, and the code does not link one to the
             * other.
             */
            private String answer;
            private String answer_name;

            public String getCourse_id() {
                return course_id;
            }

            public String getTitle() {
                return title;
            }

            public String getOption_a() {
                return option_a;
            }

            public String getOption_b() {
                return option_b;
            }

            public String getOption_c() {
                return option_c;
            }

            public String getOption_d() {
                return option_d;
            }

            public String getAnswer() {
                return answer;
            }

            public String getAnswer_name() {
                return answer_name;
            }
        }
    }
}
