/*
 * Describes a list of project entries, each carrying strings for type, title, label, description,
 * icon and banner, two int positions, and its own list of game entries typed as
 * GameInfo.GameListBean. Both levels only store and return references, so callers share and can
 * change the same lists. The int positions read 0 when unset, which cannot be told apart from an
 * explicit 0.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectInfo implements Serializable {
    /**
     * Null, not empty, until setProject_list is called, so callers that iterate must check for
     * null first.
     */
    private List<ProjectListBean> project_list;

    public List<ProjectListBean> getProject_list() {
        return project_list;
    }

    public void setProject_list(List<ProjectListBean> project_list) {
        this.project_list = project_list;
    }

    public static class ProjectListBean implements Serializable {
        private String project_type;
        /**
         * project_location and trade_location are separate ints; nothing here ties one to the
         * other or bounds their range.
         */
        private int project_location;
        private int trade_location;
        private String project_title;
        private String project_label;
        private String project_desc;
        private String project_icon;
        private String project_banner;
        /**
         * The element type comes from GameInfo; for a ProjectListBean holding non-null entries to
         * pass default Java serialization, that type has to be Serializable as well.
         */
        private List<GameInfo.GameListBean> game_list;

        public String getProject_type() {
            return project_type;
        }

        public void setProject_type(String project_type) {
            this.project_type = project_type;
        }

        public int getProject_location() {
            return project_location;
        }

        public void setProject_location(int project_location) {
            this.project_location = project_location;
        }

        public int getTrade_location() {
            return trade_location;
        }

        public void setTrade_location(int trade_location) {
            this.trade_location = trade_location;
        }

        public String getProject_title() {
            return project_title;
        }

        public void setProject_title(String project_title) {
            this.project_title = project_title;
        }

        public String getProject_label() {
            return project_label;
        }

        public void setProject_label(String project_label) {
            this.project_label = project_label;
        }

        public String getProject_desc() {
            return project_desc;
        }

        public void setProject_desc(String project_desc) {
            this.project_desc = project_desc;
        }

        public String getProject_icon() {
            return project_icon;
        }

        public void setProject_icon(String project_icon) {
            this.project_icon = project_icon;
        }

        public String getProject_banner() {
            return project_banner;
        }

        public void setProject_banner(String project_banner) {
            this.project_banner = project_banner;
        }

        public List<GameInfo.GameListBean> getGame_list() {
            return game_list;
        }

        public void setGame_list(List<GameInfo.GameListBean> game_list) {
            this.game_list = game_list;
        }
    }
}
