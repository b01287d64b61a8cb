/*
 * Fetches a page of articles for one game. The user id, game id, article type and page info go as
 * a JSON body to the articles endpoint, and the reply's data reaches the view through
 * getarticlesSuccess, or gearticlesFail on any error.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.ActivityInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.contract.ArticlesContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticlesPresenter extends ArticlesContract.Presenter {

    @Override
    public void getarticles(String gameId, String type, Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            // org.json drops a key whose value is null, so a null gameId or type is simply absent
            // from the body.
            json.put("game_id", gameId);
            json.put("type", type);
            // If a put throws, the fields after it are skipped and the partial object is still
            // sent.
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        mRxManage.addSubscription(Api.getDefault().articles(body), new RxSubscriber<BaseResponse<ActivityInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<ActivityInfo> data) {
                mView.getarticlesSuccess(data.data);
            }

            @Override
            protected void _onError(String msg) {
                mView.gearticlesFail();
            }
        });
    }
}
