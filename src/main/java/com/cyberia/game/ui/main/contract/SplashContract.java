/*
 * Pairs the splash screen's two requests, the splash ad and the home page material, with a
 * separate success and failure callback for each, so the two results arrive independently and in
 * no fixed order.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.HomePageNewMaterialInfo;
import com.cyberia.game.bean.IndexBannerInfo;

/*** 启动页契约类
 *
 */
public interface SplashContract {

    interface View extends BaseView {

        void getSplashADSuccess(IndexBannerInfo splashAdInfo);

        void getSplashADFail();

        void getHomePageNewMaterialSuccess(HomePageNewMaterialInfo homePageNewMaterialInfo);

        void getHomePageNewMaterialFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getSplashAD();

        public abstract void getHomePageNewMaterial();
    }
}
