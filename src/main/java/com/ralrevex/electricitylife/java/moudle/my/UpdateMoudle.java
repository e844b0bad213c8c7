/*
 * Holds one DataBean with app_version and app_logo as strings. VersionTools.getVersionCode returns
 * an int, so comparing it with app_version needs a parse first.
 */
package com.ralrevex.electricitylife.java.moudle.my;

import com.ralrevex.cgframe.base.BaseMoudle;

public class UpdateMoudle extends BaseMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String app_version;
        private String app_logo;

        public String getApp_version() {
            return app_version;
        }

        public String getApp_logo() {
            return app_logo;
        }
    }
}
