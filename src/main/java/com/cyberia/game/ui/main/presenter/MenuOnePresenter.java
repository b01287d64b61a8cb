/*
 * Loads the data for a home tab: banners, ad banners, top news, a filtered game list, a
 * sub-account list, recommended games and category info. Every method puts the user id and its
 * request fields into a JSON object, posts it through Api.getDefault() and registers the
 * subscription with mRxManage, which comes from BasePresenter along with mContext and mView. Each
 * reply is unwrapped from BaseResponse.data and passed to the view's matching Success method, and
 * errors go to the matching Fail method.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.BannerInfo;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecommendGameInfo;
import com.cyberia.game.bean.TopNewInfo;
import com.cyberia.game.bean.TypeGeneralnfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.ui.main.contract.MenuOneContract;
import com.cyberia.game.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.bgabanner.BannerModel;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuOnePresenter extends MenuOneContract.Presenter {

    @Override
    public void getBannerList(int gameSpeciesType) {
        JSONObject json = new JSONObject();
        // If a put throws, the stack trace is printed and the request still goes out with the keys
        // set so far.
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("game_species_type", gameSpeciesType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        mRxManage.addSubscription(Api.getDefault().getBannerList(body), new RxSubscriber<BaseResponse<BannerInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<BannerInfo> data) {
                List<BannerInfo.BannerListBean> list = data.data.getBanner_list();
                BannerModel model = new BannerModel();
                model.imgs = new ArrayList<>();
                model.tips = new ArrayList<>();
                // A null banner list yields a model with two empty lists, while the view still
                // receives the null list itself.
                if (list != null) {
                    for (BannerInfo.BannerListBean bean : list) {
                        model.imgs.add(bean.getBanner_image());
                        model.tips.add(bean.getBanner_title());
                    }
                }
                // The view is called even when the list is empty or null, so it has to handle
                // both.
                mView.getBannerListSuccess(list, model);
            }

            @Override
            protected void _onError(String msg) {
                mView.getBannerListFail();
            }
        });
    }

    @Override
    public void getGameBannerList(int gameSpeciesType) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("game_species_type", gameSpeciesType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        mRxManage.addSubscription(Api.getDefault().getGameBannerList(body), new RxSubscriber<BaseResponse<GameBannerInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<GameBannerInfo> data) {
                // getAd_image() has to be non-null for every ad, since getThumb is called on it
                // directly.
                List<GameBannerInfo.AdListBean> list = data.data.getAd_list();
                BannerModel model = new BannerModel();
                model.imgs = new ArrayList<>();
                model.tips = new ArrayList<>();
                if (list != null) {
                    for (GameBannerInfo.AdListBean bean : list) {
                        // Ad banners use the thumbnail of each ad image as the picture and the ad
                        // name as the caption; two ads A and B give imgs [thumbA, thumbB] and tips
                        // [nameA, nameB].
                        model.imgs.add(bean.getAd_image().getThumb());
                        model.tips.add(bean.getAd_name());
                    }
                }
                mView.getGameBannerListSuccess(list, model);
            }

            @Override
            protected void _onError(String msg) {
                mView.getGameBannerListFail();
            }
        });
    }

    @Override
    public void getTopNewList(int gameSpeciesType) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("game_species_type", gameSpeciesType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        mRxManage.addSubscription(Api.getDefault().getTopNewsList(body), new RxSubscriber<BaseResponse<TopNewInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<TopNewInfo> data) {
                // Only the top_news_list part of the reply reaches the view.
                mView.getTopNewListSuccess(data.data.getTop_news_list());
            }

            @Override
            protected void _onError(String msg) {
                mView.getTopNewListFail();
            }
        });
    }

    @Override
    public void getGameList(int gameSpeciesType, int classifyType, int type, String searchInfo, Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            // A classifyType or type of 0 means no filter and leaves its key out. For example,
            // classifyType 0 with type 3 sends type 3 but no game_classify_type.
            if (classifyType != 0) {
                json.put("game_classify_type", classifyType);
            }
            // A null searchInfo drops the search_info key, because org.json removes any key put
            // with null.
            json.put("search_info", searchInfo);
            if (type != 0) {
                json.put("type", type);
            }
            json.put("pagination", pagination.getPageInfo());
            // game_species_type is always sent, even when it is 0.
            json.put("game_species_type", gameSpeciesType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        mRxManage.addSubscription(Api.getDefault().getGameList(body), new RxSubscriber<BaseResponse<GameInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<GameInfo> data) {
                // type is passed back with the result, so a view running several list requests can
                // tell them apart.
                mView.getGameListSuccess(type, data.data);
            }

            @Override
            protected void _onError(String msg) {
                mView.getGameListFail();
            }
        });
    }

    @Override
    public void getSelfXhUserNameList(boolean showDialog, String gameId, Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            // The game id travels under the key maiyou_gameid, not game_id.
            json.put("maiyou_gameid", gameId);
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        // showDialog goes straight into the subscriber, unlike the other calls here, which pass
        // false.
        mRxManage.addSubscription(Api.getDefault().getSelfXhUserNameList(body), new RxSubscriber<BaseResponse<XHUserNameInfo>>(mContext, showDialog) {
            @Override
            protected void _onNext(BaseResponse<XHUserNameInfo> data) {
                mView.getXHListSuccess(data.data);
            }

            @Override
            protected void _onError(String msg) {
            }
        });
    }

    @Override
    public void getRecommendGameList(int gameSpeciesType) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("game_species_type", gameSpeciesType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        mRxManage.addSubscription(Api.getDefault().getRecommendGameList(body), new RxSubscriber<BaseResponse<RecommendGameInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<RecommendGameInfo> data) {
                // Only the game_list part of the reply is passed on.
                mView.getRecommendGameListSuccess(data.data.getGame_list());
            }

            @Override
            protected void _onError(String msg) {
                mView.getRecommendGameListFail();
            }
        });
    }

    @Override
    public void gettypeGeneralList(int gameSpeciesType) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("game_species_type", gameSpeciesType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        mRxManage.addSubscription(Api.getDefault().typeGeneral(body), new RxSubscriber<BaseResponse<TypeGeneralnfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<TypeGeneralnfo> data) {
                // The whole TypeGeneralnfo reply is passed on unchanged.
                mView.gettypeGeneralSuccess(data.data);
            }

            @Override
            protected void _onError(String msg) {
                mView.gettypeGeneralFail();
            }
        });
    }
}
