/*
 * Posts only the page info, with no member or filter, to the game video endpoint. The reply's
 * GameInfo data goes to the view, and an error calls its no-argument failure method.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.VideoContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the game video list one page at a time.
 */
public class videosPresenter extends VideoContract.Presenter {

    @Override
    public void allGameVideoList(Pagination pagination) {
        JSONObject order = new JSONObject();
        try {
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        // The subscriber always gets false, because this method has no dialog parameter to
        // forward.
        mRxManage.addSubscription(Api.getDefault().allGameVideoList(body),
                new RxSubscriber<BaseResponse<GameInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<GameInfo> t) {
                        mView.allGameVideoListSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.allGameVideoListFail();
                    }
                });
    }
}
