/*
 * Describes a response whose data holds a list of Focus entries, each with title, create_time and
 * content as Strings.
 */
package com.ralrevex.electricitylife.java.moudle.job;

import com.ralrevex.cgframe.base.BaseMoudle;

import java.util.List;

public class FocusMoudle extends BaseMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Focus> focus;

        public List<Focus> getFocus() {
            return focus;
        }
    }

    /**
     * Focus is nested directly in FocusMoudle rather than in DataBean, so it is referenced as
     * FocusMoudle.Focus.
     */
    public static class Focus {
        private String title;
        private String create_time;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }
    }
}
