/*
 * Wraps one DataBean of three strings: share_code, integral and count. Even the numeric-looking
 * values stay strings, so any arithmetic on them needs parsing first.
 */
package com.ralrevex.electricitylife.java.moudle.my;

import com.ralrevex.cgframe.base.BaseMoudle;

public class MyIntegral extends BaseMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String share_code;
        private String integral;
        private String count;

        public String getShare_code() {
            return share_code;
        }

        public String getIntegral() {
            return integral;
        }

        public String getCount() {
            return count;
        }
    }
}
