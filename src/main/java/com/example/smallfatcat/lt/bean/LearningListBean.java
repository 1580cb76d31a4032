/*
 * Response of cms/xsdt/list: a status code and one row per academic event.
 */
package com.example.smallfatcat.lt.bean;

import java.util.List;

/**
 * 学术动态列表。
 */
public class LearningListBean {
    private int code;
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Dates and times stay strings as sent by the server, and nothing here parses them.
     */
    public static class RowsBean {
        private int id;
        private String title;
        private String address;
        private String meetDate;
        private String startTime;
        private String endTime;
        /**
         * A single string, not a list.
         */
        private String banners;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getMeetDate() {
            return meetDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getBanners() {
            return banners;
        }
    }
}
