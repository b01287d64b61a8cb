/*
 * Contract for a comment detail screen. The presenter loads one comment by its id and, separately,
 * a paged list of that comment's replies. Each load has its own success and failure callback.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.ReplyDetailBean;

import java.util.List;

/**
 * 评论详情契约类
 */
public interface GameCommentDetailContract {

    interface View extends BaseView {
        void getCommentSuccess(CommentDetailBean bean);

        void getCommentDetailFail();

        /**
         * Replies arrive as a List<ReplyDetailBean>, not inside a page wrapper bean like the one
         * the other list callbacks receive.
         */
        void getCommentListSuccess(List<ReplyDetailBean> list);

        void getCommentListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getCommentDetail(String commentId);

        public abstract void getCommentList(String commentId, Pagination pagination);
    }
}
