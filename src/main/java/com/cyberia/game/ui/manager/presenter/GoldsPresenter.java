/*
 * Pages through the member's gold coin records. getList posts the logged-in member's id from
 * DataUtil and the caller's Pagination page info as JSON to getGoldsList. It then passes the whole
 * GoldsInfo to the view, or signals getListFail. The presenter neither stores nor advances the
 * Pagination, so the caller decides which page comes next.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GoldsInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.GoldsContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the member's gold coin records one page at a time.
 */
public class GoldsPresenter extends GoldsContract.Presenter {

    @Override
    public void getList(boolean showDialog, Pagination pagination) {
        JSONObject order = new JSONObject();
        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        // showDialog goes straight into RxSubscriber, so the caller chooses it per call and one
        // method can serve loads that need different settings.
        mRxManage.addSubscription(Api.getDefault().getGoldsList(body),
                new RxSubscriber<BaseResponse<GoldsInfo>>(mContext, showDialog) {
                    @Override
                    protected void _onNext(BaseResponse<GoldsInfo> t) {
                        mView.getListSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        // The error message from _onError is not forwarded, because getListFail
                        // takes no arguments.
                        mView.getListFail();
                    }
                });
    }
}
