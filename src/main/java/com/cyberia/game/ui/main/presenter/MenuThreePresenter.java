/*
 * Requests one page of gift packs matching a search text. The user id, search_info and page info
 * are posted as JSON to the gift-list endpoint, and the view gets the GiftInfo reply through
 * getGiftListSuccess, or a plain getGiftListFail on error.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GiftInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.contract.MenuThreeContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuThreePresenter extends MenuThreeContract.Presenter {

    @Override
    public void getGiftList(String searchInfo, Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            // A null searchInfo leaves search_info out of the body, because org.json removes any
            // key put with null.
            json.put("search_info", searchInfo);
            // pagination has to be non-null; getPageInfo is called on it before any request is
            // made.
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        mRxManage.addSubscription(Api.getDefault().getGiftList(body), new RxSubscriber<BaseResponse<GiftInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<GiftInfo> data) {
                mView.getGiftListSuccess(data.data);
            }

            @Override
            protected void _onError(String msg) {
                mView.getGiftListFail();
            }
        });
    }
}
