/*
 * Pages through the full game list for picking a game. getSelectGame posts the DataUtil member id,
 * the keyword as search_info and the Pagination page info to getAllGameList. It then gives
 * SelectGameInfo to the view or calls getSelectGameFail. Its parameters come in the order
 * Pagination, then keyword, the reverse of MyGiftPresenter.getGiftList.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.SelectGameInfo;
import com.cyberia.game.ui.manager.contract.SelectGameContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the list of all games to pick from, filtered by a search keyword.
 */
public class SelectGamePresenter extends SelectGameContract.Presenter {

    @Override
    public void getSelectGame(Pagination pagination, String keyword) {
        JSONObject order = new JSONObject();
        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            order.put("search_info", keyword);
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        // false is fixed, so no caller can set this flag for the game picker list.
        mRxManage.addSubscription(Api.getDefault().getAllGameList(body),
                new RxSubscriber<BaseResponse<SelectGameInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<SelectGameInfo> t) {
                        mView.getSelectGameSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getSelectGameFail();
                    }
                });
    }
}
