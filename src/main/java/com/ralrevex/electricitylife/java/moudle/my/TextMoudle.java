/*
 * Holds one DataBean with a title and a content string. Fields have getters only, so the bean
 * stays null unless it is filled from outside.
 */
package com.ralrevex.electricitylife.java.moudle.my;

import com.ralrevex.cgframe.base.BaseMoudle;

public class TextMoudle extends BaseMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
