/*
 * Describes a full profile under data as twenty-four String fields read through getters only. None
 * has a setter, so an edited value cannot be written back into this object, and any update must be
 * carried elsewhere.
 */
package com.ralrevex.electricitylife.java.moudle.member;

import com.ralrevex.cgframe.base.BaseMoudle;

public class PersonInfoMoudle extends BaseMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String tel;
        private String sex;
        /**
         * age is held as text, so numeric checks or comparisons need parsing first.
         */
        private String age;
        /**
         * Several fields come in pairs that differ only by a trailing s: city and citys, area and
         * areas, education and educations, grade and grades, work_place and work_places, work_area
         * and work_areas, industry and industrys. Each is a separate String and the code ties no
         * value of one to the other, so read the one a screen needs and do not assume they agree.
         */
        private String city;
        private String citys;
        private String area;
        private String areas;
        private String oneself;
        private String school;
        private String education;
        private String educations;
        private String s_over;
        private String grade;
        private String grades;
        private String major;
        /**
         * is_position is a String, not a boolean, so test it by text comparison.
         */
        private String is_position;
        private String work_place;
        private String work_places;
        private String work_area;
        private String work_areas;
        private String industry;
        private String industrys;
        private String head_pic;

        public String getNickname() {
            return nickname;
        }

        public String getTel() {
            return tel;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getCity() {
            return city;
        }

        public String getCitys() {
            return citys;
        }

        public String getArea() {
            return area;
        }

        public String getAreas() {
            return areas;
        }

        public String getOneself() {
            return oneself;
        }

        public String getSchool() {
            return school;
        }

        public String getEducation() {
            return education;
        }

        public String getEducations() {
            return educations;
        }

        public String getS_over() {
            return s_over;
        }

        public String getGrade() {
            return grade;
        }

        public String getGrades() {
            return grades;
        }

        public String getMajor() {
            return major;
        }

        public String getIs_position() {
            return is_position;
        }

        public String getWork_place() {
            return work_place;
        }

        public String getWork_places() {
            return work_places;
        }

        public String getWork_area() {
            return work_area;
        }

        public String getWork_areas() {
            return work_areas;
        }

        public String getIndustry() {
            return industry;
        }

        public String getIndustrys() {
            return industrys;
        }

        public String getHead_pic() {
            return head_pic;
        }
    }
}
