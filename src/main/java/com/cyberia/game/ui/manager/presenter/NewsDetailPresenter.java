/*
 * Loads a single news article. getDetail posts only the news id as JSON to getNewsDetail, then
 * passes NewsDetailInfo to the view or calls getDetailFail. Unlike most presenters here it sends
 * no member id, so the body is the same whoever is logged in.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.NewsDetailInfo;
import com.cyberia.game.ui.manager.contract.NewsDetailContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one news article.
 */
public class NewsDetailPresenter extends NewsDetailContract.Presenter {

    @Override
    public void getDetail(String newsId) {
        JSONObject order = new JSONObject();
        try {
            order.put("news_id", newsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        // true is fixed here, while both paged news loads in NewsPresenter pass false.
        mRxManage.addSubscription(Api.getDefault().getNewsDetail(body),
                new RxSubscriber<BaseResponse<NewsDetailInfo>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<NewsDetailInfo> t) {
                        mView.getDetailSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getDetailFail();
                    }
                });
    }
}
