/*
 * Handles game reservations: reserving or cancelling one game by id, and loading two paged game
 * lists. Each method builds a JSON body, posts it through Api.getDefault() with the subscription
 * held by mRxManage, and maps the RxSubscriber result onto a matching success or fail callback of
 * mView. The list methods echo their int type in the success callback so the view can tell which
 * request a result belongs to. GameDetailPresenter sends the same reserve and cancel requests with
 * the same keys.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.ForeshowContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ForeshowPresenter extends ForeshowContract.Presenter {

    @Override
    public void getreserveGame(String id, String type) {
        JSONObject order = new JSONObject();

        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            // The type string is forwarded as given, next to the member id and the game id.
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

    @Override
    public void getreservedGames(final int type, String member_id, String search, Pagination pagination) {

        JSONObject order = new JSONObject();

        try {
            // This body holds only pagination; no member id is put here.
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().reserveGames(body),
                new RxSubscriber<BaseResponse<GameInfo>>(mContext) {
                    @Override
                    protected void _onNext(BaseResponse<GameInfo> t) {
                        // type goes back unchanged, letting one view handle results of several
                        // list requests.
                        mView.getreservedGamesSuccess(type, t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getreservedGamesFail();
                    }
                });
    }

    @Override
    public void getreserveGames(final int type, String member_id, String search, Pagination pagination) {
        JSONObject order = new JSONObject();

        try {
            // Same body as in getreservedGames: only the pagination data.
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().reservedGames(body),
                new RxSubscriber<BaseResponse<GameInfo>>(mContext) {
                    @Override
                    protected void _onNext(BaseResponse<GameInfo> t) {
                        // Echoes type back as getreservedGames does, through the getreserveGames
                        // callbacks.
                        mView.getreserveGamesSuccess(type, t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getreserveGamesFail();
                    }
                });

    }
}
