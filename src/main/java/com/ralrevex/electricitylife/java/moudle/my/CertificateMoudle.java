/*
 * Describes one summary under data with nickname, have_time, learn_state, medal, all_score and
 * all_coin, all held as Strings and read through getters only.
 */
package com.ralrevex.electricitylife.java.moudle.my;

import com.ralrevex.cgframe.base.BaseMoudle;

public class CertificateMoudle extends BaseMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String have_time;
        private String learn_state;
        private String medal;
        /**
         * Scores and coins are text here, so comparing them as Strings misorders values of
         * different lengths: "100" sorts before "99".
         */
        private String all_score;
        private String all_coin;

        public String getNickname() {
            return nickname;
        }

        public String getHave_time() {
            return have_time;
        }

        public String getLearn_state() {
            return learn_state;
        }

        public String getMedal() {
            return medal;
        }

        public String getAll_score() {
            return all_score;
        }

        public String getAll_coin() {
            return all_coin;
        }
    }
}
