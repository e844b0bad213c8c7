/*
 * Holds a list of DataBean entries under data; each entry exposes string fields and a list of
 * ContentPicBean items that carry one path each. No setters or constructors are declared, so every
 * field stays null unless code writes the fields directly, such as a reflection-based JSON mapper.
 */
package com.ralrevex.electricitylife.bean;

import com.ralrevex.cgframe.base.BaseMoudle;

import java.util.List;

public class BbsBean extends BaseMoudle {
    /**
     * Null, not empty, when nothing filled it, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String com_name;
        private String reward;
        private String expire_time;
        private String create_time;
        /**
         * Held as text like every other field, so any numeric use needs parsing.
         */
        private String count;
        private String content;
        private String com_logo;
        private List<ContentPicBean> content_pic;

        public String getId() {
            return id;
        }

        public String getCom_name() {
            return com_name;
        }

        public String getReward() {
            return reward;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCount() {
            return count;
        }

        public String getContent() {
            return content;
        }

        public String getCom_logo() {
            return com_logo;
        }

        public List<ContentPicBean> getContent_pic() {
            return content_pic;
        }

        public static class ContentPicBean {
            private String path;

            public String getPath() {
                return path;
            }
        }
    }
}
