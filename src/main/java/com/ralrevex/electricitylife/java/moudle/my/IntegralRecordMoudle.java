/*
 * Holds a list of records in data, each a DataBean with nickname, create_time and integral_num,
 * all kept as strings. Only getters exist, so nothing here sets the fields.
 */
package com.ralrevex.electricitylife.java.moudle.my;

import com.ralrevex.cgframe.base.BaseMoudle;

import java.util.List;

public class IntegralRecordMoudle extends BaseMoudle {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String create_time;
        private String integral_num;

        public String getNickname() {
            return nickname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getIntegral_num() {
            return integral_num;
        }
    }
}
