/*
 * Response of cms/content/contents, whose rows reuse MessageBean.RowsBean, so XinWenAdapter and
 * NewsAllAdapter can show them.
 */
package com.example.smallfatcat.lt.bean;

import com.example.smallfatcat.zx.bean.MessageBean;

import java.util.List;

/**
 * 新闻列表，行与首页新闻相同。
 */
public class NewsListBean {
    private int code;
    private String msg;
    private List<MessageBean.RowsBean> rows;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<MessageBean.RowsBean> getRows() {
        return rows;
    }
}
