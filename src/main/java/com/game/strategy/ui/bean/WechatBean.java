/*
 * WeChat Pay order reply: an int code and one data object holding the merchant id, prepay id,
 * nonce, timestamp and signature needed to build a payment request. The timestamp is kept as a
 * string, not as a number.
 */
package com.game.strategy.ui.bean;

/**
 * 微信下单的返回：预支付信息
 */
public class WechatBean {
    public int code;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String mchId;
        public String prepay_id;
        public String nonceStr;
        public String timeStamp;
        public String sign;

        public String getMchId() {
            return mchId;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
