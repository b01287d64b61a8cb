/*
 * Pairs a list of ActivityTopBean entries with a single RecommendTopBean. Both nested classes hold
 * only strings behind plain accessors and implement Serializable, so the whole object graph
 * serializes together. Fields start null, and getters return the stored references unchanged.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class TypeGeneralnfo implements Serializable {
    private List<ActivityTopBean> activity_top;
    private RecommendTopBean recommend_top;

    public List<ActivityTopBean> getActivity_top() {
        // Returns the stored list, null when unset, so callers that iterate must check for null
        // first.
        return activity_top;
    }

    public void setActivity_top(List<ActivityTopBean> activity_top) {
        this.activity_top = activity_top;
    }

    public RecommendTopBean getRecommend_top() {
        return recommend_top;
    }

    public void setRecommend_top(RecommendTopBean recommend_top) {
        this.recommend_top = recommend_top;
    }

    /**
     * Each entry holds three strings, img, type and value, stored exactly as given; nothing here
     * ties the format of value to type.
     */
    public static class ActivityTopBean implements Serializable {
        private String img;
        private String type;
        private String value;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Repeats the img, type and value trio of ActivityTopBean and adds title, info, btn and name,
     * but does not inherit from it, so code handling both must treat them as separate types.
     */
    public static class RecommendTopBean implements Serializable {
        private String img;
        private String title;
        private String info;
        private String btn;
        private String name;
        private String type;
        private String value;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getBtn() {
            return btn;
        }

        public void setBtn(String btn) {
            this.btn = btn;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
