/*
 * Posts the member id and page info as JSON to the endpoint for rebates that can be applied for,
 * or to the guide list endpoint, and forwards each result to the matching view callback. Both
 * requests pass pagination.getPage() == 1 as the subscriber flag, so the flag is true only for the
 * first page.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.CanRebateInfo;
import com.cyberia.game.bean.GuideInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.FlsqViewContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the rebates the member can apply for, and the rebate guide list.
 */
public class FlsqViewPresenter extends FlsqViewContract.Presenter {

    @Override
    public void getFlsqList(Pagination pagination) {
        // pagination must be non-null, because both getPageInfo() and getPage() are called on it.
        JSONObject order = new JSONObject();
        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            // The error is only logged, and the request goes out anyway.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().getFlsqList(body),
                new RxSubscriber<BaseResponse<CanRebateInfo>>(mContext, pagination.getPage() == 1) {
                    @Override
                    protected void _onNext(BaseResponse<CanRebateInfo> t) {
                        mView.getFlsqListSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        // No message reaches the view.
                        mView.getFlsqListFail();
                    }
                });
    }

    @Override
    public void getFlznList(Pagination pagination) {
        JSONObject order = new JSONObject();
        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        // getFlznList maps to the guide endpoint, which returns GuideInfo.
        mRxManage.addSubscription(Api.getDefault().getGuideList(body),
                new RxSubscriber<BaseResponse<GuideInfo>>(mContext, pagination.getPage() == 1) {
                    @Override
                    protected void _onNext(BaseResponse<GuideInfo> t) {
                        mView.getFlznListSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getFlznListFail();
                    }
                });
    }
}
