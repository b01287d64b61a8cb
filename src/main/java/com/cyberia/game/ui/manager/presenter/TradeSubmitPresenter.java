/*
 * Backs a sell form with three calls that share one pattern: build a JSON body, post it, and
 * forward the reply's data to the view. The game list and the sub-account list both take the
 * member id from DataUtil plus a page, and both ignore errors. Only the sub-account query takes a
 * game id, so it lists the sub-accounts of one game. submitTrade sends the listing fields under
 * the same member id and reports failure with the server's message.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeSubmitSuccessInfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.ui.manager.contract.TradeSubmitContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the member's games and sub-accounts for the sell form, and submits the listing.
 */
public class TradeSubmitPresenter extends TradeSubmitContract.Presenter {

    /**
     * The caller's showDialog is forwarded to the subscriber. The page info is sent as whatever
     * pagination.getPageInfo returns, so pagination must not be null.
     */
    @Override
    public void getSelfGameList(boolean showDialog, Pagination pagination) {
        JSONObject order = new JSONObject();
        try {
            // member_id is the id DataUtil returns rather than a caller argument, so every call in
            // this class acts for that stored user.
            order.put("member_id", DataUtil.getUserId(mContext));
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().getSelfGameList(body),
                new RxSubscriber<BaseResponse<GameInfo>>(mContext, showDialog) {
                    @Override
                    protected void _onNext(BaseResponse<GameInfo> t) {
                        mView.getGameListSuccess(t.data);
                    }

                    // The view has no failure callback for this list and keeps what it had.
                    @Override
                    protected void _onError(String msg) {
                    }
                });
    }

    /**
     * The body adds game_id to the member and page fields, so the list comes back for that one
     * game.
     */
    @Override
    public void getSelfXhUserNameList(boolean showDialog, String gameId, Pagination pagination) {
        JSONObject order = new JSONObject();
        try {
            order.put("game_id", gameId);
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

                    // Failure is ignored here as well, and the view is not called.
                    @Override
                    protected void _onError(String msg) {
                    }
                });
    }

    /**
     * All eight inputs are sent as given. price stays a string under sell_price, and imageUrls is
     * nested as a JSON array under game_screenshots.
     */
    @Override
    public void submitTrade(String gameId, String xhUsername, String serverName, String price, String title,
                            String content, String secondPwd, JSONArray imageUrls) {
        JSONObject order = new JSONObject();
        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            order.put("game_id", gameId);
            order.put("xh_username", xhUsername);
            order.put("server_name", serverName);
            order.put("sell_price", price);
            order.put("title", title);
            order.put("content", content);
            order.put("second_level_pwd", secondPwd);
            order.put("game_screenshots", imageUrls);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().submitTradeDetail(body),
                new RxSubscriber<BaseResponse<TradeSubmitSuccessInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<TradeSubmitSuccessInfo> t) {
                        mView.submitTradeSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        // Unlike the list calls, the error text reaches the view so it can show
                        // why the listing was refused.
                        mView.submitTradeFail(msg);
                    }
                });
    }
}
