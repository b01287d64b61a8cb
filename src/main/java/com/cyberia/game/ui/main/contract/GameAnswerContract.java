/*
 * Defines the question-and-answer screen contract. The presenter fetches question and answer lists
 * one page at a time and submits new questions and answers. The view receives list results or
 * failures through separate callbacks for questions and answers.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;

/**
 * 游戏问答契约类
 */
public interface GameAnswerContract {

    interface View extends BaseView {
        void getQuestionsListSuccess(GameAnswerInfo info);

        void getQuestionsListFail();

        void getAnswersSuccess(GameAnswerInfo info);

        void getAnswersFail();
    }

    abstract class Presenter extends BasePresenter<GameAnswerContract.View> {
        public abstract void getQuestionsList(String game_id, Pagination pagination, boolean isShowDialog);

        /**
         * Submissions report back through the given CommonCallBack, not through the View methods.
         */
        public abstract void submitQuestion(String content, String game_id, CommonCallBack commonCallBack);

        /**
         * Answers are fetched per question id; both list calls take an isShowDialog flag alongside
         * the page.
         */
        public abstract void getAnswersList(String question_id, Pagination pagination, boolean isShowDialog, String member_id);

        public abstract void submitAnswer(String content, String question_id, CommonCallBack commonCallBack);
    }
}
