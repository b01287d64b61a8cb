/*
 * Holds a list of GuideListBean entries, each a title with its content text; neither class checks
 * or changes the values it stores.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class GuideInfo implements Serializable {
    private List<GuideListBean> guide_list;

    public List<GuideListBean> getGuide_list() {
        return guide_list;
    }

    public void setGuide_list(List<GuideListBean> guide_list) {
        this.guide_list = guide_list;
    }

    public static class GuideListBean implements Serializable {
        private String title;
        /**
         * Stored as given, with no escaping or trimming here.
         */
        private String content;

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
    }
}
