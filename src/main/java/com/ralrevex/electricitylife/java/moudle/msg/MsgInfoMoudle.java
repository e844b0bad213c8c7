/*
 * Carries the content of one message as act_msg_content under data; both levels are null when
 * absent.
 */
package com.ralrevex.electricitylife.java.moudle.msg;

import com.ralrevex.cgframe.base.BaseMoudle;

public class MsgInfoMoudle extends BaseMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String act_msg_content;

        public String getAct_msg_content() {
            return act_msg_content;
        }
    }
}
