/*
 * Handles the rebate form. submitRebate packs the member id from DataUtil and the form fields into
 * one JSON body. It sends that body either to modifyRebate or to submitRebate, chosen by isBaoHui.
 * Both endpoints return RebateSubmitResultInfo, whose rebate id goes to mView.submitSuccess.
 * getSubmitResult takes a rebate id, such as that one, and loads its RebateDetailInfo. Both
 * requests pass true to RxSubscriber and report failure through a no-argument callback.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.RebateDetailInfo;
import com.cyberia.game.bean.RebateSubmitResultInfo;
import com.cyberia.game.ui.manager.contract.RebateSubmitContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * Submits a rebate application (or resubmits a rejected one) and loads an application's detail.
 */
public class RebateSubmitPresenter extends RebateSubmitContract.Presenter {

    /**
     * Every form value is a String written as given. JSONObject.put deletes the mapping for a null
     * value, so a null field is absent from the body rather than sent as null.
     */
    @Override
    public void submitRebate(String gameId, String serverId, String serverName, String account,
                             String rechargeTime, String rechargeAmount, String roleName, String roleId,
                             String remark, boolean isBaoHui, String rebateId) {
        JSONObject order = new JSONObject();
        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            order.put("game_id", gameId);
            order.put("server_id", serverId);
            order.put("server_name", serverName);
            // The account argument travels under the member_name key; no key named account is
            // sent.
            order.put("member_name", account);
            order.put("recharge_time", rechargeTime);
            order.put("recharge_amount", rechargeAmount);
            order.put("role_name", roleName);
            order.put("role_id", roleId);
            order.put("remark", remark);
            // A rejected application is changed in place, so only then the id goes along.
            if (isBaoHui) {
                order.put("rebate_id", rebateId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        // Example: isBaoHui true with a rebateId sends rebate_id to modifyRebate. isBaoHui false
        // sends no rebate_id to submitRebate, even when rebateId is set.
        Observable<BaseResponse<RebateSubmitResultInfo>> request = isBaoHui
                ? Api.getDefault().modifyRebate(body)
                : Api.getDefault().submitRebate(body);
        mRxManage.addSubscription(request,
                new RxSubscriber<BaseResponse<RebateSubmitResultInfo>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<RebateSubmitResultInfo> t) {
                        // Both endpoints answer with the same result type, so one subscriber
                        // serves either path. The view only receives the id, not which endpoint
                        // ran.
                        mView.submitSuccess(t.data.getRebate_id());
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.submitFail();
                    }
                });
    }

    @Override
    public void getSubmitResult(String rebateId) {
        JSONObject order = new JSONObject();
        try {
            // The lookup pairs the rebate id with the logged-in member's id from DataUtil.
            order.put("member_id", DataUtil.getUserId(mContext));
            order.put("rebate_id", rebateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().getRebateDetail(body),
                new RxSubscriber<BaseResponse<RebateDetailInfo>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<RebateDetailInfo> t) {
                        mView.getSubmitResultSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getSubmitResultFail();
                    }
                });
    }
}
