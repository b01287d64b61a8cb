/*
 * Holds two optional message payloads, a notice and a reject entry, each pairing display content
 * with link data; the outer object only stores and returns references. noticeDate adds a type
 * string that rejectDate lacks, while both share the ContentBean and LinkInfoBean shapes, so a
 * change to either shared type affects both. All five classes implement Serializable and every
 * field is either a String or another nested class here, so default Java serialization can walk
 * the whole tree.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the default is derived from the class shape, so adding,
 * removing or renaming a field stops earlier serialized instances from reading back.
 */
public class NoticeInfo implements Serializable {
    /**
     * Null until setNotice is called; the getter hands back the same reference that was set, not a
     * copy.
     */
    private noticeDate notice;
    private rejectDate reject;

    public noticeDate getNotice() {
        return notice;
    }

    public void setNotice(noticeDate notice) {
        this.notice = notice;
    }

    public rejectDate getReject() {
        return reject;
    }

    public void setReject(rejectDate reject) {
        this.reject = reject;
    }

    /**
     * The lower-case class name is used as is; renaming it changes the serialized class name and
     * breaks reading stored instances.
     */
    public static class noticeDate implements Serializable {
        private String type;
        private ContentBean content;
        /**
         * Any of these fields may be null, and nothing here checks or fills in defaults.
         */
        private LinkInfoBean link_info;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public LinkInfoBean getLink_info() {
            return link_info;
        }

        public void setLink_info(LinkInfoBean link_info) {
            this.link_info = link_info;
        }
    }

    public static class rejectDate implements Serializable {
        private ContentBean content;
        private LinkInfoBean link_info;

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public LinkInfoBean getLink_info() {
            return link_info;
        }

        public void setLink_info(LinkInfoBean link_info) {
            this.link_info = link_info;
        }
    }

    /**
     * Shared by noticeDate and rejectDate; all four values are plain strings with no validation,
     * so image is just stored text.
     */
    public static class ContentBean implements Serializable {
        private String title;
        private String desc;
        private String button;
        private String image;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * Route and value are kept as two separate strings and never combined here; the caller decides
     * how to use them together.
     */
    public static class LinkInfoBean implements Serializable {
        private String link_route;
        private String link_value;

        public String getLink_route() {
            return link_route;
        }

        public void setLink_route(String link_route) {
            this.link_route = link_route;
        }

        public String getLink_value() {
            return link_value;
        }

        public void setLink_value(String link_value) {
            this.link_value = link_value;
        }
    }
}
