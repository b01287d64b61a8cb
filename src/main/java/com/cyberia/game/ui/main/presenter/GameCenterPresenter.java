/*
 * Builds and sends the game center requests, a filtered paged game list and the classification
 * list, as UTF-8 JSON bodies. Results are passed to mView, with gameSpeciesType returned alongside
 * the game list. Neither call shows a loading dialog.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.contract.GameCenterContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GameCenterPresenter extends GameCenterContract.Presenter {
    @Override
    public void getGameList(int gameSpeciesType, String game_classify_type, int type, String searchInfo, Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            // "0" means no classification filter, so the key is left out; game_classify_type must
            // not be null, since equals is called on it.
            if (!game_classify_type.equals("0")) {
                json.put("game_classify_type", game_classify_type);
            }
            // search_info is always sent, while type is sent only when it is not 0, so 0 acts as
            // "no type filter".
            json.put("search_info", searchInfo);
            if (type != 0) {
                json.put("type", type);
            }
            json.put("pagination", pagination.getPageInfo());
            json.put("game_species_type", gameSpeciesType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        // gameSpeciesType is captured by the subscriber and handed back on success, so the view
        // can tell which list the result belongs to.
        mRxManage.addSubscription(Api.getDefault().getGameList(body), new RxSubscriber<BaseResponse<GameInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<GameInfo> data) {
                mView.getGameListSuccess(gameSpeciesType, data.data);
            }

            @Override
            protected void _onError(String msg) {
                mView.getGameListFail();
            }

        });
    }

    @Override
    public void getClassifyGameList() {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            // The classification list is fetched with a single fixed pagination value instead of
            // one chosen by the caller, so the result is not paged further here.
            json.put("pagination", new Pagination(1, 500).getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        mRxManage.addSubscription(Api.getDefault().getClassifyList(body), new RxSubscriber<BaseResponse<ClassifyInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<ClassifyInfo> data) {
                mView.getClassifyGameListSuccess(data.data);
            }

            @Override
            protected void _onError(String msg) {
                mView.getClassifyGameListFail();
            }

        });
    }


}
