/*
 * Carries two Strings under data, content and coins; coins is text, so any arithmetic on it needs
 * parsing first.
 */
package com.ralrevex.electricitylife.java.moudle.my;

import com.ralrevex.cgframe.base.BaseMoudle;

public class AboutUsMoudle extends BaseMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private String coins;

        public String getContent() {
            return content;
        }

        public String getCoins() {
            return coins;
        }
    }
}
