/*
 * Response of cms/xsdt/user, the sign-up call, which returns just a status and message.
 */
package com.example.smallfatcat.lt.bean;

/**
 * 只有 code 与 msg 的应答。
 */
public class BaseDataBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
