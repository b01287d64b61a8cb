/*
 * Builds trade-market queries from many string filters. getTradeList sends every filter to
 * getTradeList, including member and buyer ids passed in by the caller. getOffcialSelct sends a
 * smaller set to getOffcialSelection, with the official flag set inside the method. Both answer
 * with TradeInfo, take showDialog from the caller and use their own success and failure callbacks.
 * Neither reads the logged-in member from DataUtil, and the presenter keeps no filter state, so
 * each call must pass every filter again.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.manager.contract.TradeListContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the account-trade market list with its filters, and the officially selected trades.
 */
public class TradeListPresenter extends TradeListContract.Presenter {

    @Override
    public void getTradeList(boolean showDialog, String gameId, String tradePriceRange, String gameClassifyId,
                             String isOfficial, String memberId, String buyMemberId, String tradeType,
                             String searchInfo, String searchType, String sortType, String gameDeviceType,
                             String gameSpeciesType, Pagination pagination) {
        // All values are Strings written as given. JSONObject.put removes the key for a null
        // value, so passing null leaves that filter out of the body. Example: a null searchInfo
        // sends no search_info key at all.
        JSONObject order = new JSONObject();
        try {
            order.put("game_id", gameId);
            order.put("trade_price_range", tradePriceRange);
            order.put("game_classify_id", gameClassifyId);
            // Here is_official comes from the caller, unlike in getOffcialSelct.
            order.put("is_official", isOfficial);
            // memberId and buyMemberId are both supplied by the caller and are independent of each
            // other; nothing in this method fills them from DataUtil.
            order.put("member_id", memberId);
            order.put("buy_member_id", buyMemberId);
            order.put("trade_type", tradeType);
            order.put("search_info", searchInfo);
            order.put("search_type", searchType);
            order.put("sort_type", sortType);
            order.put("game_device_type", gameDeviceType);
            order.put("game_species_type", gameSpeciesType);
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().getTradeList(body),
                new RxSubscriber<BaseResponse<TradeInfo>>(mContext, showDialog) {
                    @Override
                    protected void _onNext(BaseResponse<TradeInfo> t) {
                        mView.getTradeListSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getTradeListFail();
                    }
                });
    }

    @Override
    public void getOffcialSelct(boolean showDialog, String gameId, String tradePriceRange, String gameClassifyId,
                                String tradeType, String searchInfo, String searchType, String sortType,
                                String gameDeviceType, String gameSpeciesType, Pagination pagination) {
        // This body has no member_id or buy_member_id keys, and the method takes no isOfficial
        // parameter.
        JSONObject order = new JSONObject();
        try {
            order.put("game_id", gameId);
            order.put("trade_price_range", tradePriceRange);
            order.put("game_classify_id", gameClassifyId);
            // The featured strip always asks for officially selected trades only.
            order.put("is_official", "1");
            order.put("trade_type", tradeType);
            order.put("search_info", searchInfo);
            order.put("search_type", searchType);
            order.put("sort_type", sortType);
            order.put("game_device_type", gameDeviceType);
            order.put("game_species_type", gameSpeciesType);
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        // The endpoint differs but the type is the same TradeInfo, so the view receives the same
        // structure for both lists through separate callbacks.
        mRxManage.addSubscription(Api.getDefault().getOffcialSelection(body),
                new RxSubscriber<BaseResponse<TradeInfo>>(mContext, showDialog) {
                    @Override
                    protected void _onNext(BaseResponse<TradeInfo> t) {
                        mView.getOffcialSelctSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getOffcialSelctFail();
                    }
                });
    }
}
