/*
 * Carries a single text field, content, under data; both data and content are null when the
 * payload omits them.
 */
package com.ralrevex.electricitylife.java.moudle.Course;

import com.ralrevex.cgframe.base.BaseMoudle;

public class CourseTextMoudle extends BaseMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
