/*
 * Declares the home page contract. The presenter loads banners, game banners, top news, game
 * lists, recommended games, general type data and the user's own XH name list. Every method except
 * the XH list call is keyed by gameSpeciesType. The view has a success callback for each request
 * and a failure callback for every one except the XH list.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.BannerInfo;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecommendGameInfo;
import com.cyberia.game.bean.TopNewInfo;
import com.cyberia.game.bean.TypeGeneralnfo;
import com.cyberia.game.bean.XHUserNameInfo;

import java.util.List;

import cn.bingoogolapple.bgabanner.BannerModel;

/**
 * 首页（精选、H5、GM 等）契约类
 */
public interface MenuOneContract {

    interface View extends BaseView {
        /**
         * Banner results arrive as the raw list together with a bgabanner BannerModel built from
         * it.
         */
        void getBannerListSuccess(List<BannerInfo.BannerListBean> list, BannerModel bannerModel);

        void getBannerListFail();

        void getGameBannerListSuccess(List<GameBannerInfo.AdListBean> list, BannerModel bannerModel);

        void getGameBannerListFail();

        void getTopNewListSuccess(List<TopNewInfo.TopNewsListBean> list);

        void getTopNewListFail();

        /**
         * type is the list type asked for in getGameList (1 hot, 3 new), passed back unchanged.
         */
        void getGameListSuccess(int type, GameInfo gameInfo);

        void getGameListFail();

        /**
         * The XH list has only this success callback, with no paired failure method.
         */
        void getXHListSuccess(XHUserNameInfo xhUserNameInfo);

        void gettypeGeneralSuccess(TypeGeneralnfo typeGeneralnfo);

        void gettypeGeneralFail();

        void getRecommendGameListSuccess(List<RecommendGameInfo.GameListBean> list);

        void getRecommendGameListFail();
    }

    abstract class Presenter extends BasePresenter<MenuOneContract.View> {
        public abstract void getBannerList(int gameSpeciesType);

        public abstract void getGameBannerList(int gameSpeciesType);

        public abstract void getTopNewList(int gameSpeciesType);

        public abstract void getGameList(int gameSpeciesType, int classifyType, int type, String searchInfo, Pagination pagination);

        /**
         * The only loader here that takes a game id and a page instead of gameSpeciesType.
         */
        public abstract void getSelfXhUserNameList(boolean showDialog, String gameId, Pagination pagination);

        public abstract void getRecommendGameList(int gameSpeciesType);

        public abstract void gettypeGeneralList(int gameSpeciesType);
    }
}
