/*
 * Loads one page of the logged-in member's messages of a given type. The JSON body carries the
 * member id from DataUtil, the caller's type string and the Pagination page info, and is posted to
 * getMessageList. The MessageInfo result goes to the view unchanged, and any error becomes a bare
 * getMessageListFail call.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.MessageInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.MessageListContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the member's messages one page at a time.
 */
public class MessageListPresenter extends MessageListContract.Presenter {

    @Override
    public void getMessageList(boolean showDialog, String type, Pagination pagination) {
        JSONObject order = new JSONObject();
        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            // type is sent as given. JSONObject.put removes the mapping for a null value, so a
            // null type leaves the key out of the body entirely.
            order.put("type", type);
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        // showDialog comes from the caller, unlike the detail presenters that fix this flag.
        mRxManage.addSubscription(Api.getDefault().getMessageList(body),
                new RxSubscriber<BaseResponse<MessageInfo>>(mContext, showDialog) {
                    @Override
                    protected void _onNext(BaseResponse<MessageInfo> t) {
                        mView.getMessageListSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getMessageListFail();
                    }
                });
    }
}
