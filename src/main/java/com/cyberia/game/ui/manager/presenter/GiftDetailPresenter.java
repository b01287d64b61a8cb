/*
 * Requests a single gift's details. getDetail builds a JSON body holding the logged-in member's id
 * from DataUtil and the gift id, and posts it through Api.getDefault().getGiftDetail. The response
 * data goes to mView.getDetailSuccess, or getDetailFail is called. Each call stands alone, and the
 * presenter stores nothing of its own between calls.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GiftDetailInfo;
import com.cyberia.game.ui.manager.contract.GiftDetailContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one gift's details for the logged-in member.
 */
public class GiftDetailPresenter extends GiftDetailContract.Presenter {

    @Override
    public void getDetail(String giftId) {
        JSONObject order = new JSONObject();
        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            order.put("gift_id", giftId);
        } catch (JSONException e) {
            // A JSONException is only printed. The body then lacks the keys after the failing put,
            // and the request still goes out.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        // true is fixed here for this one-item load, where other presenters take the same
        // RxSubscriber flag from their caller.
        mRxManage.addSubscription(Api.getDefault().getGiftDetail(body),
                new RxSubscriber<BaseResponse<GiftDetailInfo>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<GiftDetailInfo> t) {
                        mView.getDetailSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getDetailFail();
                    }
                });
    }
}
