/*
 * Backs the game detail screen: loading the game's details, its comment pages and the user's own
 * account list for it, collecting or uncollecting it, and reserving or cancelling a reservation.
 * Every method builds a JSON body with the member id from DataUtil, posts it through
 * Api.getDefault() and keeps the subscription in mRxManage. Results reach mView through success
 * and fail callbacks, except that failed collect and uncollect calls are only logged and a failed
 * account-list call does nothing.
 */
package com.cyberia.game.ui.manager.presenter;

import android.util.Log;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameDetailInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.ui.manager.contract.GameDetailContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GameDetailPresenter extends GameDetailContract.Presenter {


    @Override
    public void getGameDetail(String gameId, String gameType) {
        JSONObject order = new JSONObject();

        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            // "11".equals is used so a null gameType falls to the else branch; e.g. gameType "11"
            // with id "42" sends maiyou_gameid "42", while any other value sends game_id "42".
            if ("11".equals(gameType)) {
                order.put("maiyou_gameid", gameId);
            } else {
                order.put("game_id", gameId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().getGameDetail(body),
                new RxSubscriber<BaseResponse<GameDetailInfo>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<GameDetailInfo> t) {
                        mView.getGameDetailSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getGameDetailFail();
                    }
                });
    }

    @Override
    public void getCommentList(String gameId, Pagination pagination) {
        JSONObject order = new JSONObject();

        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            // Comments are looked up by topic_id, which carries the game id.
            order.put("topic_id", gameId);
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().getNewCommentList(body),
                new RxSubscriber<BaseResponse<CommentInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<CommentInfo> t) {
                        mView.getCommentListSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getCommentListFail();
                    }
                });
    }

    @Override
    public void getSelfXhUserNameList(boolean showDialog ,String gameId, Pagination pagination) {
        JSONObject order = new JSONObject();
        try {
            // Unlike getGameDetail, the id always goes under maiyou_gameid, whatever the game's
            // type.
            order.put("maiyou_gameid", gameId);
            order.put("member_id", DataUtil.getUserId(mContext));
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());
        mRxManage.addSubscription(Api.getDefault().getSelfXhUserNameList(body),
                new RxSubscriber<BaseResponse<XHUserNameInfo>>(mContext, showDialog) {
                    @Override
                    protected void _onNext(BaseResponse<XHUserNameInfo> t) {
                        mView.getXHListSuccess(t.data);
                    }

                    // No view callback on error, so the view hears nothing when this request
                    // fails.
                    @Override
                    protected void _onError(String msg) {
                    }
                });
    }

    @Override
    public void getCollectGame(String gameId) {
        JSONObject order = new JSONObject();

        try {
            // The game id is sent under the plain id key for collecting, as for reserving.
            order.put("id", gameId);
            order.put("member_id", DataUtil.getUserId(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().collectGame(body),
                new RxSubscriber<BaseResponse<Object>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<Object> t) {
                        mView.getCollectGameSuccess();
                    }

                    @Override
                    protected void _onError(String msg) {
                        // Failures are only logged under the tag getCollectGame; mView gets no
                        // callback.
                        Log.e("getCollectGame", "_onError: " + msg);
                    }
                });
    }

    @Override
    public void getCancelCollectGame(String gameId) {
        JSONObject order = new JSONObject();

        try {
            order.put("id", gameId);
            order.put("member_id", DataUtil.getUserId(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().cancelCollectGame(body),
                new RxSubscriber<BaseResponse<Object>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<Object> t) {
                        mView.getCancelCollectGameSuccess();
                    }

                    @Override
                    protected void _onError(String msg) {
                        // As with collecting, a failure is only logged, here under the tag
                        // getCancelCollectGame.
                        Log.e("getCancelCollectGame", "_onError: " + msg);
                    }
                });
    }

    @Override
    public void getreserveGame(String id, String type) {

        JSONObject order = new JSONObject();

        try {
            // Same member id, type and id body as ForeshowPresenter.getreserveGame, sent to the
            // same reserveGame endpoint.
            order.put("member_id", DataUtil.getUserId(mContext));
            order.put("type", type);
            order.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().reserveGame(body),
                new RxSubscriber<BaseResponse<Object>>(mContext) {
                    @Override
                    protected void _onNext(BaseResponse<Object> t) {
                        mView.getreserveGameSuccess();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getreserveGameFail();
                    }
                });
    }

    @Override
    public void getcancelReserveGame(String id, String type) {

        JSONObject order = new JSONObject();

        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            // The cancel body holds only the member id and the game id.
            order.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().cancelReserveGame(body),
                new RxSubscriber<BaseResponse<Object>>(mContext) {
                    @Override
                    protected void _onNext(BaseResponse<Object> t) {
                        mView.getcancelReserveGameSuccess();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getcancelReserveGameFail();
                    }
                });
    }
}
