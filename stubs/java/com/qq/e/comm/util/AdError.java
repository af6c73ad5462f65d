package com.qq.e.comm.util;

/**
 * Stand-in for GDT's (优量汇) ad error: a code and a message, handed to the listeners' onNoAD / onError.
 */
public class AdError {
    public final int code;
    public final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /** What the stand-in answers while it has no ad: there is no ad network here. */
    public static AdError noAd() {
        return new AdError(1, "没有广告");
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }
}
