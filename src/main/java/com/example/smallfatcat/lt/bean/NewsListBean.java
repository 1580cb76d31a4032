package com.example.smallfatcat.lt.bean;

import java.util.List;

/**
 * 新闻列表。
 */
public class NewsListBean {
    private int code;
    private String msg;
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String title;
        private String source;
        private String createTime;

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
