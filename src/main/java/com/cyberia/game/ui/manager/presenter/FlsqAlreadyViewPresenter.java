/*
 * Requests one page of the member's rebated records for the current user and hands the RebatedInfo
 * result to mView, or calls getFlsqListFail on error.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RebatedInfo;
import com.cyberia.game.ui.manager.contract.FlsqAlreadyViewContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FlsqAlreadyViewPresenter extends FlsqAlreadyViewContract.Presenter {
    @Override
    public void getFlsqList(Pagination pagination) {
        JSONObject order = new JSONObject();

        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            // The page data from getPageInfo() is nested under the pagination key.
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());
        mRxManage.addSubscription(Api.getDefault().getFlsqedList(body),
                new RxSubscriber<BaseResponse<RebatedInfo>>(mContext, pagination.getPage()==1) {
                    @Override
                    protected void _onNext(BaseResponse<RebatedInfo> t) {
                        mView.getFlsqListSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getFlsqListFail();
                    }
                });
    }
}
