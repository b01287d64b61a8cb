/*
 * Holds a list of listinfo entries, each describing one question: its ids, text and time, the
 * related game's name and image, the asking user's details, a played flag and an AnswersBean.
 * AnswersBean holds a count string and a list of ListBean objects that carry only answer content.
 * No field is initialised, so callers must walk the three nesting levels in order and check each
 * one for null.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class MyQuestionInfo implements Serializable {
    /**
     * The element type is the lowercase nested class listinfo declared below.
     */
    private List<listinfo> list;

    public List<listinfo> getList() {
        return list;
    }

    public void setList(List<listinfo> list) {
        this.list = list;
    }

    public static class listinfo implements Serializable {
        /**
         * id and question_id are separate strings, and this class does not link them.
         */
        private String id;
        private String question_id;
        private String question;
        private String content;
        private String time;
        private String game_name;
        private GameInfo.GameListBean.GameImageBean game_image;
        private String user_id;
        private String user_icon;
        private String user_nickname;
        /**
         * Stored as text, like the other user fields.
         */
        private String user_level;
        /**
         * Primitive, so it reads false when never set.
         */
        private boolean played;
        /**
         * Null until setAnswers is called, so calling getAnswers().getList() without a check
         * throws NullPointerException.
         */
        private AnswersBean answers;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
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

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public GameInfo.GameListBean.GameImageBean getGame_image() {
            return game_image;
        }

        public void setGame_image(GameInfo.GameListBean.GameImageBean game_image) {
            this.game_image = game_image;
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
             * Stored separately from list, so this class does not keep count and list size in
             * step: a count of "3" can sit beside a list of any length, or a null list.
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
             * Holds only the answer text; details of whoever answered are not modelled at this
             * level.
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
