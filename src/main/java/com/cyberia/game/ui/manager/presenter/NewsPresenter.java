/*
 * Two overloads of getNewsList fetch news pages from the same getNewsList endpoint. The
 * one-argument form sends only the Pagination page info, and the typed form adds a type. Both pass
 * the NewsInfo page to the view, but the typed form calls the two-argument getNewsListSuccess with
 * the type it was given. That lets a view holding lists for several types tell which list a page
 * belongs to. Both failures go to the same getNewsListFail, which carries no type, and neither
 * request sends a member id.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.NewsInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.NewsContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the news list, either unfiltered or for one news type.
 */
public class NewsPresenter extends NewsContract.Presenter {

    @Override
    public void getNewsList(Pagination pagination) {
        JSONObject order = new JSONObject();
        try {
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        // This overload answers through the one-argument getNewsListSuccess, so its pages carry no
        // type when they reach the view.
        mRxManage.addSubscription(Api.getDefault().getNewsList(body),
                new RxSubscriber<BaseResponse<NewsInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<NewsInfo> t) {
                        mView.getNewsListSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getNewsListFail();
                    }
                });
    }

    /**
     * type is final so the anonymous subscriber can still read it when the response arrives and
     * echo it back through getNewsListSuccess(type, ...).
     */
    @Override
    public void getNewsList(final int type, Pagination pagination) {
        JSONObject order = new JSONObject();
        try {
            // An int is always written, so a type of 0 is sent as 0 rather than being left out the
            // way SearchGamePresenter.getGameList drops its type.
            order.put("type", type);
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().getNewsList(body),
                new RxSubscriber<BaseResponse<NewsInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<NewsInfo> t) {
                        mView.getNewsListSuccess(type, t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        // The failure does not report type, so with several typed requests in
                        // flight the view cannot tell which one failed.
                        mView.getNewsListFail();
                    }
                });
    }
}
