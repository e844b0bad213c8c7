/*
 * Describes a ranking response: data holds the caller's own entry in mylist, a list of ranked
 * entries in paiming_list, and the old_coin and new_coin values.
 */
package com.ralrevex.electricitylife.java.moudle.Learn;

import com.ralrevex.cgframe.base.BaseMoudle;

import java.util.List;

public class LearnMatchMoudle extends BaseMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * mylist is one object, not a list, despite its name.
         */
        private MylistBean mylist;
        /**
         * paiming_list keeps whatever order the payload gives; nothing here sorts it.
         */
        private List<PaimingListBean> paiming_list;
        /**
         * Coin values arrive as Strings, so they must be parsed before ordering or subtracting
         * them. Compared as text, "9" sorts after "10" because '9' is greater than '1', which is
         * the reverse of their numeric order.
         */
        private String old_coin;
        private String new_coin;

        public MylistBean getMylist() {
            return mylist;
        }

        public List<PaimingListBean> getPaiming_list() {
            return paiming_list;
        }

        public String getOld_coin() {
            return old_coin;
        }

        public String getNew_coin() {
            return new_coin;
        }

        public static class MylistBean {
            private String all_coin;
            private String file_id;

            public String getAll_coin() {
                return all_coin;
            }

            public String getFile_id() {
                return file_id;
            }
        }

        public static class PaimingListBean {
            private String nickname;
            private String all_coin;
            private String update_time;
            private String head_pic;

            public String getNickname() {
                return nickname;
            }

            public String getAll_coin() {
                return all_coin;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getHead_pic() {
                return head_pic;
            }
        }
    }
}
