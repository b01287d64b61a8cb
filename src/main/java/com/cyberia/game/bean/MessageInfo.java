/*
 * Holds a list of messages. Each MessageListBean carries an id, type, parameters, time, title,
 * content, a link_route/link_value pair and a read_tag. All nine fields are strings stored and
 * returned unchanged, so interpreting the type, parameters and read state is left to callers.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class MessageInfo implements Serializable {
    private List<MessageListBean> message_list;

    public List<MessageListBean> getMessage_list() {
        return message_list;
    }

    public void setMessage_list(List<MessageListBean> message_list) {
        this.message_list = message_list;
    }

    public static class MessageListBean implements Serializable {
        private String message_id;
        private String message_type;
        /**
         * A single string; if it encodes several values, they are split elsewhere.
         */
        private String message_params;
        private String message_time;
        private String title;
        private String content;
        /**
         * The same field pair as in IndexBannerInfo, stored here without interpretation.
         */
        private String link_route;
        private String link_value;
        /**
         * A String rather than a boolean, so it can be null when never set and its values are not
         * limited to two.
         */
        private String read_tag;

        public String getMessage_id() {
            return message_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        public String getMessage_type() {
            return message_type;
        }

        public void setMessage_type(String message_type) {
            this.message_type = message_type;
        }

        public String getMessage_params() {
            return message_params;
        }

        public void setMessage_params(String message_params) {
            this.message_params = message_params;
        }

        public String getMessage_time() {
            return message_time;
        }

        public void setMessage_time(String message_time) {
            this.message_time = message_time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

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

        public String getRead_tag() {
            return read_tag;
        }

        public void setRead_tag(String read_tag) {
            this.read_tag = read_tag;
        }
    }
}
