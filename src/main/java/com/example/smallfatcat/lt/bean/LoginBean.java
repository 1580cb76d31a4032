/*
 * Response of login; LoginActivity keeps token and name only when code is 200, and otherwise shows
 * msg.
 */
package com.example.smallfatcat.lt.bean;

/**
 * 登录应答：token 与用户名。
 */
public class LoginBean {
    private int code;
    private String msg;
    private String token;
    private String name;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }
}
