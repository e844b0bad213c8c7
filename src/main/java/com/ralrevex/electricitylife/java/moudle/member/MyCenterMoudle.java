/*
 * Describes a profile summary under data: nickname, all_coin, integral, medal and head_pic as
 * Strings, and no_read_msg as an int.
 */
package com.ralrevex.electricitylife.java.moudle.member;

import com.ralrevex.cgframe.base.BaseMoudle;

public class MyCenterMoudle extends BaseMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String all_coin;
        private String integral;
        private String medal;
        /**
         * no_read_msg is a primitive int, so when the payload omits it the getter returns 0 rather
         * than null. A count of zero and a missing value therefore look the same.
         */
        private int no_read_msg;
        private String head_pic;

        public String getNickname() {
            return nickname;
        }

        public String getAll_coin() {
            return all_coin;
        }

        public String getIntegral() {
            return integral;
        }

        public String getMedal() {
            return medal;
        }

        public int getNo_read_msg() {
            return no_read_msg;
        }

        public String getHead_pic() {
            return head_pic;
        }
    }
}
