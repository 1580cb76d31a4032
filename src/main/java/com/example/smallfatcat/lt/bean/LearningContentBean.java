/*
 * Response of cms/xsdt/details: a status code and one data object for a single event, with every
 * field kept as the server's string.
 */
package com.example.smallfatcat.lt.bean;

/**
 * 学术动态详情。
 */
public class LearningContentBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Unlike the list rows, this has no id, start or end time, but adds the content text.
     */
    public static class DataBean {
        private String banners;
        private String title;
        private String meetDate;
        private String address;
        private String content;

        public String getBanners() {
            return banners;
        }

        public String getTitle() {
            return title;
        }

        public String getMeetDate() {
            return meetDate;
        }

        public String getAddress() {
            return address;
        }

        public String getContent() {
            return content;
        }
    }
}
