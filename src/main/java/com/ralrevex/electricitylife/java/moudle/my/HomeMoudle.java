/*
 * Describes a composite response: data groups advert entries, open and past activities, path
 * entries, a company_list of JobMoudle, and one course entry. Each list or object is read through
 * a getter and is null when the payload omits it. Every section therefore needs its own null check
 * before it is rendered.
 */
package com.ralrevex.electricitylife.java.moudle.my;

import com.ralrevex.cgframe.base.BaseMoudle;
import com.ralrevex.electricitylife.java.moudle.job.JobMoudle;

import java.util.List;

public class HomeMoudle extends BaseMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AdvertBean> advert;
        private List<Normal_activity> normal_activity;
        /**
         * Because History extends Normal_activity, code written for Normal_activity also accepts
         * history entries, and a History can be placed wherever a Normal_activity is expected.
         */
        private List<History> history;
        private List<PathBean> path;
        private List<JobMoudle> company_list;
        /**
         * course is a single CourseBean, not a list, and is null when absent.
         */
        private CourseBean course;

        public List<AdvertBean> getAdvert() {
            return advert;
        }

        public List<Normal_activity> getNormal_activity() {
            return normal_activity;
        }

        public List<History> getHistory() {
            return history;
        }

        public List<PathBean> getPath() {
            return path;
        }

        public List<JobMoudle> getCompany_list() {
            return company_list;
        }

        public CourseBean getCourse() {
            return course;
        }

        public static class AdvertBean {
            /**
             * An advert carries only file_id.
             */
            private String file_id;

            public String getFile_id() {
                return file_id;
            }
        }

        public static class Normal_activity {
            private String activity_id;
            private String title;
            /**
             * start_time and end_time are Strings, so comparing or ordering them needs parsing in
             * whatever format the payload uses.
             */
            private String start_time;
            private String end_time;
            private String address;
            private String content;

            public String getActivity_id() {
                return activity_id;
            }

            public String getTitle() {
                return title;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getAddress() {
                return address;
            }

            public String getContent() {
                return content;
            }
        }

        /** A past activity: the same fields as an open one. */
        public static class History extends Normal_activity {
        }

        public static class PathBean {
            private String name;
            private String file_id;
            private String path;
            /**
             * A path entry pairs name, file_id and path with company_id, kept as text; nothing
             * here resolves it to an entry of company_list.
             */
            private String company_id;

            public String getName() {
                return name;
            }

            public String getFile_id() {
                return file_id;
            }

            public String getPath() {
                return path;
            }

            public String getCompany_id() {
                return company_id;
            }
        }

        /**
         * This CourseBean is separate from CourseAllMoudle's course entry and carries class_pic in
         * addition to id, zhangjie, typename, kecheng and classname.
         */
        public static class CourseBean {
            private String id;
            private String zhangjie;
            private String typename;
            private String kecheng;
            private String classname;
            private String class_pic;

            public String getId() {
                return id;
            }

            public String getZhangjie() {
                return zhangjie;
            }

            public String getTypename() {
                return typename;
            }

            public String getKecheng() {
                return kecheng;
            }

            public String getClassname() {
                return classname;
            }

            public String getClass_pic() {
                return class_pic;
            }
        }
    }
}
