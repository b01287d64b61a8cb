/*
 * Sends a password change for the logged-in member with the old and new passwords, then gives the
 * returned LoginInfo to mView.modifySuccess, or calls modifyFail on error.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.ui.manager.contract.ModifyPwdContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPwdPresenter extends ModifyPwdContract.Presenter {

    @Override
    public void modifyPwd(String oldPwd, String newPwd) {
        JSONObject order = new JSONObject();
        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            // Both passwords are put into the body exactly as passed in, old under password and
            // new under newpassword.
            order.put("password", oldPwd);
            order.put("newpassword", newPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().modifyPwd(body),
                new RxSubscriber<BaseResponse<LoginInfo>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<LoginInfo> t) {
                        mView.modifySuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.modifyFail();
                    }
                });
    }
}
