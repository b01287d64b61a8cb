/*
 * Backs the game search page with four independent requests. Each posts a JSON body that starts
 * with the logged-in member's id from DataUtil. getGameList and getKFList run searches for one
 * game species with the caller's filters and Pagination, and echo gameSpeciesType back to the view
 * with the result. getRecommendGameList and getClassifyGameList take no arguments. Every request
 * has its own success and failure callback on mView, and no results are kept in the presenter.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.SearchGameInfo;
import com.cyberia.game.ui.manager.contract.SearchGameContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Searches games and server openings, and loads the search page's recommendations and classifies.
 */
public class SearchGamePresenter extends SearchGameContract.Presenter {

    /**
     * gameSpeciesType is final because the subscriber reads it when the response arrives. It is
     * passed to getGameListSuccess so the view can match a page to the species it asked for.
     */
    @Override
    public void getGameList(final int gameSpeciesType, String classifyType, int type, String searchInfo, Pagination pagination) {
        JSONObject order = new JSONObject();
        // classifyType must not be null: equals is called on it, and the NullPointerException that
        // follows is not a JSONException, so it is not caught here. It escapes the method before
        // any request is made. Only the exact string "0" is skipped; any other value is sent as
        // is.
        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            // "0" means no classify filter, so the key is left out.
            if (!classifyType.equals("0")) {
                order.put("game_classify_type", classifyType);
            }
            order.put("search_info", searchInfo);
            // A type of 0 leaves the key out.
            if (type != 0) {
                // Example: type 2 adds "type": 2 to the body, while type 0 adds nothing.
                // getKFList, by contrast, always writes type.
                order.put("type", type);
            }
            order.put("pagination", pagination.getPageInfo());
            // game_species_type is always written, even when the classify and type keys are
            // skipped.
            order.put("game_species_type", gameSpeciesType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        // false is fixed here, while getKFList lets the caller choose this flag.
        mRxManage.addSubscription(Api.getDefault().getGameList(body),
                new RxSubscriber<BaseResponse<GameInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<GameInfo> t) {
                        mView.getGameListSuccess(gameSpeciesType, t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getGameListFail();
                    }
                });
    }

    /**
     * Unlike getGameList, every key here is written unconditionally, and no classify filter is
     * taken.
     */
    @Override
    public void getKFList(boolean showDialog, final int gameSpeciesType, int type, String searchInfo, Pagination pagination) {
        JSONObject order = new JSONObject();
        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            order.put("game_species_type", gameSpeciesType);
            // type is sent even when it is 0.
            order.put("type", type);
            order.put("search_info", searchInfo);
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().getKaiFuList(body),
                new RxSubscriber<BaseResponse<KFInfo>>(mContext, showDialog) {
                    @Override
                    protected void _onNext(BaseResponse<KFInfo> t) {
                        // The species the request was made for is returned with the KFInfo page,
                        // the same way as in getGameList.
                        mView.getKFListSuccess(gameSpeciesType, t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getKFListFail();
                    }
                });
    }

    /**
     * Only the member id is sent. The SearchGameInfo from getSearchGameList is passed on whole.
     */
    @Override
    public void getRecommendGameList() {
        JSONObject order = new JSONObject();
        try {
            order.put("member_id", DataUtil.getUserId(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().getSearchGameList(body),
                new RxSubscriber<BaseResponse<SearchGameInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<SearchGameInfo> t) {
                        mView.getRecommendGameListSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getRecommendGameListFail();
                    }
                });
    }

    @Override
    public void getClassifyGameList() {
        JSONObject order = new JSONObject();
        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            // A fresh Pagination(1, 500) is used on every call instead of one from the caller.
            // Every call therefore sends identical page info, and the view cannot page through
            // classifies with this method.
            order.put("pagination", new Pagination(1, 500).getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().getClassifyList(body),
                new RxSubscriber<BaseResponse<ClassifyInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<ClassifyInfo> t) {
                        mView.getClassifyGameListSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getClassifyGameListFail();
                    }
                });
    }
}
