/*
 * Response of score/user; LoginActivity stores data under "score" when code is 200.
 */
package com.example.smallfatcat.lt.bean;

/**
 * 用户积分，data 为总积分。
 */
public class UserScoreBean {
    private int code;
    private String msg;
    private int data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}
