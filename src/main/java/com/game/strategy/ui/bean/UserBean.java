/*
 * Login reply: a message plus a list of users, each with phone, name, picture and two payment
 * flags. The flags are primitive booleans, so they default to false when left unset.
 */
package com.game.strategy.ui.bean;

import java.util.List;

/**
 * 登录返回的用户
 */
public class UserBean {
    public String message;
    public List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String userphone;
        public String username;
        public String userpic;
        /**
         * 地图是否已付费解锁
         */
        public boolean map_pay;
        /**
         * 是否已付费去广告
         */
        public boolean ad_pay;

        public String getUserphone() {
            return userphone;
        }

        public String getUsername() {
            return username;
        }

        public String getUserpic() {
            return userpic;
        }

        public boolean isMap_pay() {
            return map_pay;
        }

        public boolean isAd_pay() {
            return ad_pay;
        }
    }
}
