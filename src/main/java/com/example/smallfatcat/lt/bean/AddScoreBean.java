/*
 * Response of score/add; code carries the status of the call.
 */
package com.example.smallfatcat.lt.bean;

/**
 * 增加积分的应答，data 为本次获得的积分。
 */
public class AddScoreBean {
    private int code;
    private int data;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
