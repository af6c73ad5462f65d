/*
 * Generic reply whose code, message and data are all strings. Callers compare code with "200" to
 * detect success.
 */
package com.game.strategy.ui.bean;

/**
 * 通用返回：提示信息和数据
 */
public class DefaultBean {
    public String code;
    public String message;
    public String data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
