/*
 * Describes a list of messages under data, each with act_msg_id, act_msg_title, create_time and
 * is_read as Strings.
 */
package com.ralrevex.electricitylife.java.moudle.msg;

import com.ralrevex.cgframe.base.BaseMoudle;

import java.util.List;

public class MsgTypeMoudle extends BaseMoudle {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String act_msg_id;
        private String act_msg_title;
        private String create_time;
        /**
         * is_read is text rather than a boolean, so read state is tested by comparing Strings.
         */
        private String is_read;

        public String getAct_msg_id() {
            return act_msg_id;
        }

        public String getAct_msg_title() {
            return act_msg_title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getIs_read() {
            return is_read;
        }
    }
}
