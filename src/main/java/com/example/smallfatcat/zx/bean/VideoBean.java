/*
 * Gson target for the video list answer: rows of id and video URL; rows stays null when the answer
 * lacks it.
 */
package com.example.smallfatcat.zx.bean;

import java.util.List;

/**
 * 首页视频列表。
 */
public class VideoBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private int id;
        private String videoUrl;

        public int getId() {
            return id;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
