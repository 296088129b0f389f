/*
 * Holds one decoded page of the video service, the type that both AppService calls yield. The
 * outer object carries a status code, the row count of the whole category and this page's rows.
 * Each Row carries one video's display and link fields plus a selection flag that only the screens
 * set.
 */
package com.lorromex.onlineRetailers.bean;

import java.util.List;

/**
 * One page of video rows; total counts the rows of the whole category.
 */
public class VideoResponse {

    private int code;
    private int total;
    /**
     * Rows of this page only; nothing here gives it an empty default, so it can be null if the
     * response never sets it.
     */
    private List<Row> rows;

    public int getCode() {
        return code;
    }

    /**
     * Counts the whole category, not this page: with 10 rows per page and a total of 25, three
     * pages hold all rows.
     */
    public int getTotal() {
        return total;
    }

    public List<Row> getRows() {
        return rows;
    }

    public static class Row {
        private int id;
        private int videoId;
        private String title;
        private String coverImage;
        private String duration;
        private String link;
        private String author;
        private String sourceLink;
        /**
         * Set by the screens to mark the selected row, never by the server.
         */
        private boolean show;

        public int getId() {
            return id;
        }

        public int getVideoId() {
            return videoId;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getDuration() {
            return duration;
        }

        public String getLink() {
            return link;
        }

        public String getAuthor() {
            return author;
        }

        public String getSourceLink() {
            return sourceLink;
        }

        /**
         * Named getShow rather than isShow; the value stays false until a screen calls setShow.
         */
        public boolean getShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
