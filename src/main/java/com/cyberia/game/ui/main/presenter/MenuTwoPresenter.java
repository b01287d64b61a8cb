/*
 * Fetches pages of the KaiFu list through one shared body builder. The three public methods post
 * the same kind of request and differ only in which numbered Success and Fail pair of the view
 * gets the result, so three lists on one screen can load at once without their replies being
 * confused. Each result is tagged with the gameSpeciesType it was requested for.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.contract.MenuTwoContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuTwoPresenter extends MenuTwoContract.Presenter {

    /**
     * Builds the shared JSON body, where all five fields are always present and a type of 0 is
     * sent as 0. A null searchInfo is the only case that drops a key, and if a put throws, the
     * body keeps only the keys set before it.
     */
    private RequestBody kfListBody(int gameSpeciesType, int type, String searchInfo, Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("game_species_type", gameSpeciesType);
            json.put("type", type);
            json.put("search_info", searchInfo);
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    }

    @Override
    public void getKFList1(boolean isShowDialog, int gameSpeciesType, int type, String searchInfo, Pagination pagination) {
        RequestBody body = kfListBody(gameSpeciesType, type, searchInfo, pagination);
        mRxManage.addSubscription(Api.getDefault().getKaiFuList(body), new RxSubscriber<BaseResponse<KFInfo>>(mContext, isShowDialog) {
            @Override
            protected void _onNext(BaseResponse<KFInfo> data) {
                // gameSpeciesType is captured from the call and sent back with the data, so a
                // reply can be matched to the species it was asked for.
                mView.getKFListSuccess1(gameSpeciesType, data.data);
            }

            @Override
            protected void _onError(String msg) {
                mView.getKFListFail1();
            }
        });
    }

    @Override
    public void getKFList2(boolean isShowDialog, int gameSpeciesType, int type, String searchInfo, Pagination pagination) {
        RequestBody body = kfListBody(gameSpeciesType, type, searchInfo, pagination);
        mRxManage.addSubscription(Api.getDefault().getKaiFuList(body), new RxSubscriber<BaseResponse<KFInfo>>(mContext, isShowDialog) {
            @Override
            protected void _onNext(BaseResponse<KFInfo> data) {
                mView.getKFListSuccess2(gameSpeciesType, data.data);
            }

            @Override
            protected void _onError(String msg) {
                mView.getKFListFail2();
            }
        });
    }

    @Override
    public void getKFList3(boolean isShowDialog, int gameSpeciesType, int type, String searchInfo, Pagination pagination) {
        RequestBody body = kfListBody(gameSpeciesType, type, searchInfo, pagination);
        mRxManage.addSubscription(Api.getDefault().getKaiFuList(body), new RxSubscriber<BaseResponse<KFInfo>>(mContext, isShowDialog) {
            @Override
            protected void _onNext(BaseResponse<KFInfo> data) {
                mView.getKFListSuccess3(gameSpeciesType, data.data);
            }

            @Override
            protected void _onError(String msg) {
                mView.getKFListFail3();
            }
        });
    }
}
