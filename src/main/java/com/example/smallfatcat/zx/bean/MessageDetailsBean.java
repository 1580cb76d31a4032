/*
 * Gson target for an article-details answer: a data object holding the abstract, source, creation
 * time and content as strings, read only through getters.
 */
package com.example.smallfatcat.zx.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 文章详情，abstract 为 Java 关键字，故名 abstractX。
 */
public class MessageDetailsBean {
    /**
     * Stays null when the answer has no data object, since Gson leaves unmatched fields unset.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("abstract")
        private String abstractX;
        private String source;
        private String createTime;
        private String content;

        public String getAbstractX() {
            return abstractX;
        }

        public String getSource() {
            return source;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }
    }
}
