/*
 * Declares three parallel server list requests, each with its own success and failure callback.
 * The numeric suffix ties a request to its callbacks, and gameSpeciesType is handed back on
 * success so the view knows which query answered. isShowDialog lets a caller choose whether a
 * loading dialog appears.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.Pagination;

public interface MenuTwoContract {

    interface View extends BaseView {
        void getKFListSuccess1(int gameSpeciesType, KFInfo kfInfo);

        void getKFListFail1();

        void getKFListSuccess2(int gameSpeciesType, KFInfo kfInfo);

        void getKFListFail2();

        void getKFListSuccess3(int gameSpeciesType, KFInfo kfInfo);

        void getKFListFail3();
    }


    abstract class Presenter extends BasePresenter<MenuTwoContract.View> {
        public abstract void getKFList1(boolean isShowDialog, int gameSpeciesType, int type, String searchInfo, Pagination pagination);

        public abstract void getKFList2(boolean isShowDialog, int gameSpeciesType, int type, String searchInfo, Pagination pagination);

        public abstract void getKFList3(boolean isShowDialog, int gameSpeciesType, int type, String searchInfo, Pagination pagination);
    }

}
