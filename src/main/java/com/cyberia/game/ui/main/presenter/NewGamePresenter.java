/*
 * Loads three paged game lists for the new-games screens: newly released games, reservable games
 * and recommended games. Each method posts a JSON body to its own endpoint and forwards the
 * unwrapped reply to the view's matching Success method, or calls the matching Fail method on any
 * error.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.GameInfoList;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecommendGameInfo;
import com.cyberia.game.ui.main.contract.NewGameContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NewGamePresenter extends NewGameContract.Presenter {

    @Override
    public void getnewGames(Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            // A null pagination throws a NullPointerException here, which the JSONException catch
            // does not handle, so it leaves the method before any request starts.
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        mRxManage.addSubscription(Api.getDefault().newGames(body), new RxSubscriber<BaseResponse<GameInfoList>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<GameInfoList> data) {
                mView.getnewGamesSuccess(data.data);
            }

            @Override
            protected void _onError(String msg) {
                mView.getnewGamesFail();
            }
        });
    }

    @Override
    public void getreservedGames(final int type, String member_id, String search, Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            // The body holds just the page info.
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        mRxManage.addSubscription(Api.getDefault().reserveGames(body), new RxSubscriber<BaseResponse<GameInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<GameInfo> data) {
                // The view gets the whole GameInfo reply, not a list pulled out of it.
                mView.getreservedGamesSuccess(type, data.data);
            }

            @Override
            protected void _onError(String msg) {
                mView.getreservedGamesFail();
            }
        });
    }

    @Override
    public void getRecommendGameList(Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        // Posts only member_id and pagination to the recommend endpoint, with no
        // game_species_type.
        mRxManage.addSubscription(Api.getDefault().getRecommendGameList(body), new RxSubscriber<BaseResponse<RecommendGameInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<RecommendGameInfo> data) {
                // Only the reply's game_list reaches the view, matching the List parameter of
                // getRecommendGameListSuccess.
                mView.getRecommendGameListSuccess(data.data.getGame_list());
            }

            @Override
            protected void _onError(String msg) {
                mView.getRecommendGameListFail();
            }
        });
    }
}
