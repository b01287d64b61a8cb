/*
 * Fetches a comment and the replies to it through two independent requests of the same shape. Each
 * builds a JSON body from the logged-in member's id and the comment id, posts it as UTF-8 JSON,
 * and routes the result to one success or one failure callback on mView. getCommentDetail and
 * getCommentList can be called in any order. The reply request adds the caller's Pagination, so
 * the view can ask for further pages with the same comment id.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.ReplyDetailInfo;
import com.cyberia.game.ui.manager.contract.GameCommentDetailContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one comment and, page by page, the replies made to it.
 */
public class GameCommentDetailPresenter extends GameCommentDetailContract.Presenter {

    @Override
    public void getCommentDetail(String commentId) {
        // The member id is read from DataUtil on each call and is not cached in the presenter.
        JSONObject order = new JSONObject();
        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            order.put("comment_id", commentId);
        } catch (JSONException e) {
            // The trace is only printed. The request is still sent, carrying the keys that were
            // added before the failing put.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        // The detail load passes true in the RxSubscriber slot where other presenters pass their
        // caller's showDialog flag, while the paged reply list below passes false.
        mRxManage.addSubscription(Api.getDefault().getCommentDetail(body),
                new RxSubscriber<BaseResponse<CommentDetailBean>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<CommentDetailBean> t) {
                        mView.getCommentSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getCommentDetailFail();
                    }
                });
    }

    @Override
    public void getCommentList(String commentId, Pagination pagination) {
        JSONObject order = new JSONObject();
        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            order.put("comment_id", commentId);
            // The presenter only reads the Pagination through getPageInfo, so the caller decides
            // which page of replies is requested next.
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().getCommentListForComment(body),
                new RxSubscriber<BaseResponse<ReplyDetailInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<ReplyDetailInfo> t) {
                        // The view receives just getReplyList() of the response, not the
                        // ReplyDetailInfo wrapper around it.
                        mView.getCommentListSuccess(t.data.getReplyList());
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getCommentListFail();
                    }
                });
    }
}
