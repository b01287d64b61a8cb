/*
 * Fetches a page of the member's gifts that match a keyword. getGiftList posts the DataUtil member
 * id, the keyword and the Pagination page info to getMyGiftList. It then hands MyGiftInfo to the
 * view or calls getGiftListFail. The RxSubscriber flag is fixed at false, so callers cannot choose
 * it per call.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.MyGiftInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.MyGiftContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the gifts the member has received, filtered by a search keyword.
 */
public class MyGiftPresenter extends MyGiftContract.Presenter {

    @Override
    public void getGiftList(String keyword, Pagination pagination) {
        JSONObject order = new JSONObject();
        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            // This is the same search_info key that SelectGamePresenter and SearchGamePresenter
            // use. A null keyword removes the key from the body.
            order.put("search_info", keyword);
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().getMyGiftList(body),
                new RxSubscriber<BaseResponse<MyGiftInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<MyGiftInfo> t) {
                        mView.getGiftListSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getGiftListFail();
                    }
                });
    }
}
