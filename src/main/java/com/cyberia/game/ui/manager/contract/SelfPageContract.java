/*
 * Contract for a user's profile page with four paged lists: comments, questions, answers and
 * games. Each list request takes a user id.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.MyQuestionInfo;
import com.cyberia.game.bean.Pagination;

/**
 * 个人主页契约类
 */
public interface SelfPageContract {

    interface View extends BaseView {
        void getMyCommentListSuccess(CommentInfo info);

        void getMyQuestionsListSuccess(MyQuestionInfo info);

        /**
         * Answers reuse MyQuestionInfo, the same bean that questions use.
         */
        void getMyAnswersListSuccess(MyQuestionInfo info);

        void getMyGameListSuccess(GameInfo info);

        /**
         * Shared by all four lists.
         */
        void getListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getMyCommentList(String userId, Pagination pagination);

        /**
         * The argument order differs from the comment and game requests: pagination comes first,
         * the user id last, and an isRefreshCount flag sits between them.
         */
        public abstract void getMyQuestionsList(Pagination pagination, boolean isRefreshCount, String userId);

        public abstract void getMyAnswersList(Pagination pagination, boolean isRefreshCount, String userId);

        public abstract void getMyGameList(String userId, Pagination pagination);
    }
}
