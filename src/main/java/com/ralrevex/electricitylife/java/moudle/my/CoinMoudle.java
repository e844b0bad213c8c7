/*
 * Describes coin and score data: top-level all_coin and all_score totals, then a list of groups
 * keyed by zhangjie. Each group holds course entries carrying kecheng, score and coin.
 */
package com.ralrevex.electricitylife.java.moudle.my;

import com.ralrevex.cgframe.base.BaseMoudle;

import java.util.List;

public class CoinMoudle extends BaseMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The totals are read as received. Nothing here adds up the per-course values, so the
         * totals need not match a sum of the entries.
         */
        private String all_coin;
        private String all_score;
        private List<ListBean> list;

        public String getAll_coin() {
            return all_coin;
        }

        public String getAll_score() {
            return all_score;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String zhangjie;
            private List<CourseBean> course;

            public String getZhangjie() {
                return zhangjie;
            }

            public List<CourseBean> getCourse() {
                return course;
            }

            public static class CourseBean {
                private String kecheng;
                /**
                 * score and coin are Strings, so summing them means parsing each one and handling
                 * null for any entry the payload leaves out.
                 */
                private String score;
                private String coin;

                public String getKecheng() {
                    return kecheng;
                }

                public String getScore() {
                    return score;
                }

                public String getCoin() {
                    return coin;
                }
            }
        }
    }
}
