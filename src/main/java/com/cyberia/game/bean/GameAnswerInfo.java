/*
 * Models a paged list of question entries, each with its author details and an embedded answers
 * block that has a count and a list of answer texts. Paging data and entries are separate fields,
 * so a caller reads getPaginated for page state and getList for the items. The three levels are
 * listinfo, AnswersBean and ListBean, each nested in the one before.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class GameAnswerInfo implements Serializable {
    private PaginatedBean paginated;
    /**
     * The getter returns the stored list itself, so adding to it after a page loads changes this
     * object; it is null before setList runs.
     */
    private List<listinfo> list;

    public PaginatedBean getPaginated() {
        return paginated;
    }

    public void setPaginated(PaginatedBean paginated) {
        this.paginated = paginated;
    }

    public List<listinfo> getList() {
        return list;
    }

    public void setList(List<listinfo> list) {
        this.list = list;
    }

    /**
     * The lower-case class name is used as written; it is both the element type of list and the
     * holder of each entry's fields.
     */
    public static class listinfo implements Serializable {
        private String id;
        private String question;
        private String content;
        private String time;
        private String user_id;
        private String user_icon;
        private String user_nickname;
        private String user_level;
        /**
         * This is a String rather than a boolean, so callers compare its text; played beside it is
         * a real boolean that reads false when unset.
         */
        private String is_official;
        private boolean played;
        /**
         * Null until setAnswers runs, so calling getAnswers().getList() on a fresh entry throws a
         * NullPointerException.
         */
        private AnswersBean answers;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public void setUser_icon(String user_icon) {
            this.user_icon = user_icon;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_level() {
            return user_level;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }

        public String getIs_official() {
            return is_official;
        }

        public void setIs_official(String is_official) {
            this.is_official = is_official;
        }

        public boolean isPlayed() {
            return played;
        }

        public void setPlayed(boolean played) {
            this.played = played;
        }

        public AnswersBean getAnswers() {
            return answers;
        }

        public void setAnswers(AnswersBean answers) {
            this.answers = answers;
        }

        public static class AnswersBean implements Serializable {
            /**
             * The count is a String kept apart from the list, and nothing ties it to list.size(),
             * so count may read "5" while list holds two entries; each is set on its own.
             */
            private String count;
            private List<ListBean> list;

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Holds only a content string, and an entry's text is read through getContent.
             */
            public static class ListBean implements Serializable {
                private String content;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
