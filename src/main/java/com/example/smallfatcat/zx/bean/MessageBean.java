/*
 * Home news response, read by field name: rows of id, title, source and creation time, the time
 * kept as the server's string. NewsListBean reuses RowsBean, so both endpoints share one row
 * shape.
 */
package com.example.smallfatcat.zx.bean;

import java.util.List;

/**
 * 首页新闻列表。
 */
public class MessageBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private int id;
        private String title;
        private String source;
        private String createTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
