/*
 * Response of cms/banner/list, read by field name; each row carries only an image URL.
 */
package com.example.smallfatcat.lt.bean;

import java.util.List;

/**
 * 首页轮播图列表。
 */
public class BannerBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
