/*
 * Fetches two pieces of start-up content, the splash advert and the home page's new material, each
 * with an empty JSON body. Each reply or failure goes to its own pair of view methods. The two
 * calls do not depend on each other and may finish in any order.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.HomePageNewMaterialInfo;
import com.cyberia.game.bean.IndexBannerInfo;
import com.cyberia.game.ui.main.contract.SplashContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SplashPresenter extends SplashContract.Presenter {

    @Override
    public void getSplashAD() {
        // No fields are needed, so the body is the text {} and no user id is sent.
        JSONObject json = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        mRxManage.addSubscription(Api.getDefault().getIndexBanner(body), new RxSubscriber<BaseResponse<IndexBannerInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<IndexBannerInfo> data) {
                mView.getSplashADSuccess(data.data);
            }

            @Override
            protected void _onError(String msg) {
                mView.getSplashADFail();
            }
        });
    }

    @Override
    public void getHomePageNewMaterial() {
        // Built the same way as the splash request: an empty object posted as UTF-8 JSON.
        JSONObject json = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        mRxManage.addSubscription(Api.getDefault().getHomePageNewMaterial(body), new RxSubscriber<BaseResponse<HomePageNewMaterialInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<HomePageNewMaterialInfo> data) {
                mView.getHomePageNewMaterialSuccess(data.data);
            }

            @Override
            protected void _onError(String msg) {
                mView.getHomePageNewMaterialFail();
            }
        });
    }
}
