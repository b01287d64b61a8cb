/*
 * Contract for selling an account. The member picks one of their games, then picks an XH user name
 * for it, then submits the listing with its server, price, title, content, second password and
 * image URLs.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeSubmitSuccessInfo;
import com.cyberia.game.bean.XHUserNameInfo;

import org.json.JSONArray;

/**
 * 出售账号契约类
 */
public interface TradeSubmitContract {

    interface View extends BaseView {
        /**
         * The game list and XH name list callbacks have no failure counterparts.
         */
        void getGameListSuccess(GameInfo info);

        void getXHListSuccess(XHUserNameInfo info);

        void submitTradeSuccess(TradeSubmitSuccessInfo info);

        /**
         * The only failure callback in this contract; it carries a message, unlike most failure
         * callbacks in these contracts.
         */
        void submitTradeFail(String msg);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getSelfGameList(boolean showDialog, Pagination pagination);

        public abstract void getSelfXhUserNameList(boolean showDialog, String gameId, Pagination pagination);

        public abstract void submitTrade(String gameId, String xhUsername, String serverName, String price, String title,
                                         String content, String secondPwd, JSONArray imageUrls);
    }
}
