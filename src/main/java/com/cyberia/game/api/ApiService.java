/*
 * Declares the client's HTTP endpoints as a Retrofit interface, so Retrofit builds the
 * implementation and this type holds no state of its own. Each method sends a POST to a fixed path
 * and passes the caller's RequestBody through unchanged, which means the caller chooses the
 * encoding and the fields. Each reply is parsed into BaseResponse around the bean named in the
 * method's type, and it comes back as an rx Observable that callers subscribe to. Paths with a
 * leading slash are resolved from the host root, while the others are appended to the base URL's
 * path.
 */
package com.cyberia.game.api;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.bean.ActivityInfo;
import com.cyberia.game.bean.BannerInfo;
import com.cyberia.game.bean.CanRebateInfo;
import com.cyberia.game.bean.CellularLoginInfo;
import com.cyberia.game.bean.ChargeInfo;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.CommentResultInfo;
import com.cyberia.game.bean.CommentSelfInfo;
import com.cyberia.game.bean.CommentSuccessInfo;
import com.cyberia.game.bean.ConfigInfo;
import com.cyberia.game.bean.DJJInfo;
import com.cyberia.game.bean.FinalCellularLoginIifo;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.bean.GameClassifyInfo;
import com.cyberia.game.bean.GameDetailInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.GameInfoList;
import com.cyberia.game.bean.GiftDetailInfo;
import com.cyberia.game.bean.GiftInfo;
import com.cyberia.game.bean.GoldsInfo;
import com.cyberia.game.bean.GuideInfo;
import com.cyberia.game.bean.HomePageNewMaterialInfo;
import com.cyberia.game.bean.ImageUpdateInfo;
import com.cyberia.game.bean.IndexBannerInfo;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.MemberBean;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.MessageInfo;
import com.cyberia.game.bean.MessageNumInfo;
import com.cyberia.game.bean.MessageSuccessInfo;
import com.cyberia.game.bean.MyGiftInfo;
import com.cyberia.game.bean.MyQuestionInfo;
import com.cyberia.game.bean.NewsDetailInfo;
import com.cyberia.game.bean.NewsInfo;
import com.cyberia.game.bean.NoticeInfo;
import com.cyberia.game.bean.ObjectInfo;
import com.cyberia.game.bean.ProjectInfo;
import com.cyberia.game.bean.RebateDetailInfo;
import com.cyberia.game.bean.RebateSubmitResultInfo;
import com.cyberia.game.bean.RebatedInfo;
import com.cyberia.game.bean.RechargeInfo;
import com.cyberia.game.bean.RecommendGameInfo;
import com.cyberia.game.bean.RecyclableAltGamesInfo;
import com.cyberia.game.bean.ReplyDetailInfo;
import com.cyberia.game.bean.SearchGameInfo;
import com.cyberia.game.bean.SelectGameInfo;
import com.cyberia.game.bean.ServiceInfo;
import com.cyberia.game.bean.TopNewInfo;
import com.cyberia.game.bean.TradeDetailInfo;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.bean.TradeSubmitSuccessInfo;
import com.cyberia.game.bean.TypeGeneralnfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.bean.VersionInfo;
import com.cyberia.game.bean.VouchersInfo;
import com.cyberia.game.bean.WyActivityInfo;
import com.cyberia.game.bean.XHUserNameInfo;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 接口请求服务
 */
public interface ApiService {
    /**
     * The body is sent exactly as built, with no extra fields or headers added here. login,
     * register, forgetPwd, bindPhone and modifyPwd all parse their data into LoginInfo, so one
     * bean must fit every reply.
     */
    @POST("user/user/login")
    Observable<BaseResponse<LoginInfo>> login(@Body RequestBody body);

    @POST("user/user/register")
    Observable<BaseResponse<LoginInfo>> register(@Body RequestBody body);

    @POST("user/user/forgetPwd")
    Observable<BaseResponse<LoginInfo>> forgetPwd(@Body RequestBody body);

    /**
     * getVerifyCode and checkPhoneCode both sit under base/tool. checkPhoneCode types its data as
     * Object, so a caller can only act on the wrapper, not on a parsed bean.
     */
    @POST("base/tool/getVerifyCode")
    Observable<BaseResponse<VerifyCodeInfo>> getVerifyCode(@Body RequestBody body);
    @POST("base/common/getConfig")
    Observable<BaseResponse<ConfigInfo>> getConfigData(@Body RequestBody body);
    /**
     * getRechargeList and getGoldsList share the user/pay prefix but map to different beans,
     * RechargeInfo and GoldsInfo, so their replies are not interchangeable.
     */
    @POST("user/pay/getRechargeList")
    Observable<BaseResponse<RechargeInfo>> getRechargeList(@Body RequestBody body);

    @POST("user/pay/getGoldCoinsList")
    Observable<BaseResponse<GoldsInfo>> getGoldsList(@Body RequestBody body);
    @POST("base/banner/getBannerList")
    Observable<BaseResponse<BannerInfo>> getBannerList(@Body RequestBody body);

    @POST("base/game/getGameList")
    Observable<BaseResponse<GameInfo>> getGameList(@Body RequestBody body);
    /**
     * The leading slash makes Retrofit drop any path part of the base URL. With a base URL ending
     * in "/api/", this call goes to "/recyclableAlts" at the host root, while getGameList goes to
     * "/api/base/game/getGameList". Removing or adding the slash changes the target.
     */
    @POST("/recyclableAlts")
    Observable<BaseResponse<RecyclableAltGamesInfo>> recyclableAlts(@Body RequestBody body);

    /**
     * recyclableAlts, recyclableAltGames and recycledAlts all parse into RecyclableAltGamesInfo,
     * so a change to that bean affects all three replies.
     */
    @POST("/recyclableAltGames")
    Observable<BaseResponse<RecyclableAltGamesInfo>> recyclableAltGames(@Body RequestBody body);

    /**
     * Typed as Object, the reply data is not bound to a bean, so callers cannot read fields from
     * it without casting.
     */
    @POST("/recycleAlt")
    Observable<BaseResponse<Object>> recycleAlt(@Body RequestBody body);

    @POST("/recycledAlts")
    Observable<BaseResponse<RecyclableAltGamesInfo>> recycledAlts(@Body RequestBody body);
    /**
     * This is root-relative like the recycle calls, yet it reuses GameInfo, the same bean as
     * getGameList, getRecentlyGameList and getSelfGameList.
     */
    @POST("/allGameVideoList")
    Observable<BaseResponse<GameInfo>> allGameVideoList(@Body RequestBody body);
    @POST("base/game/getAllGameList")
    Observable<BaseResponse<SelectGameInfo>> getAllGameList(@Body RequestBody body);
    @POST("user/user/getMemberInfo")
    Observable<BaseResponse<MemberBean>> getMemberInfo(@Body RequestBody body);
    @POST("base/common/getHomePageNewMaterial")
    Observable<BaseResponse<HomePageNewMaterialInfo>> getHomePageNewMaterial(@Body RequestBody body);
    @POST("base/index/getRecommendGameList")
    Observable<BaseResponse<RecommendGameInfo>> getRecommendGameList(@Body RequestBody body);
    @POST("base/index/getAdList")
    Observable<BaseResponse<GameBannerInfo>> getGameBannerList(@Body RequestBody body);

    @POST("base/activity/getActivity")
    Observable<BaseResponse<WyActivityInfo>> getActivity(@Body RequestBody body);

    @POST("base/comment/getCommentList")
    Observable<BaseResponse<CommentInfo>> getCommentList(@Body RequestBody body);
    @POST("base/comment/add")
    Observable<BaseResponse<CommentResultInfo>> addComment(@Body RequestBody body);
    @POST("base/comment/likeComment")
    Observable<BaseResponse<Object>> likeComment(@Body RequestBody body);

    /**
     * Unlike its neighbours under base/comment, this path starts with a slash, so it ignores any
     * base-URL path while addComment and likeComment do not.
     */
    @POST("/base/comment/getMyComment")
    Observable<BaseResponse<CommentInfo>> getMyCommentList(@Body RequestBody body);

    @POST("base/news/getNewsList")
    Observable<BaseResponse<NewsInfo>> getNewsList(@Body RequestBody body);
    /**
     * The reply data here is a String, not a bean, and getMyGameList is typed the same way, so
     * callers get raw text in the wrapper.
     */
    @POST("base/game/getReceiveGift")
    Observable<BaseResponse<String>> getReceiveGift(@Body RequestBody body);
    @POST("base/comment/getNewCommentList")
    Observable<BaseResponse<CommentInfo>> getNewCommentList(@Body RequestBody body);
    @POST("base/comment/getCommentDetail")
    Observable<BaseResponse<CommentDetailBean>> getCommentDetail(@Body RequestBody body);


    @POST("base/game/getMyGameList")
    Observable<BaseResponse<String>> getMyGameList(@Body RequestBody body);

    @POST("base/gift/getGiftDetail")
    Observable<BaseResponse<GiftDetailInfo>> getGiftDetail(@Body RequestBody body);
    @POST("base/gift/getMyGiftList")
    Observable<BaseResponse<MyGiftInfo>> getMyGiftList(@Body RequestBody body);
    /**
     * There is no directory prefix and no leading slash, so this path is appended directly to the
     * base URL's path. cellularLogin and finalCellularLogin each parse into their own bean.
     */
    @POST("cellularLogin")
    Observable<BaseResponse<CellularLoginInfo>> cellularLogin(@Body RequestBody body);
    @POST("finalCellularLogin")
    Observable<BaseResponse<FinalCellularLoginIifo>> finalCellularLogin(@Body RequestBody body);
    @POST("user/user/bindPhone")
    Observable<BaseResponse<LoginInfo>> bindPhone(@Body RequestBody body);
    /**
     * commentForComment posts a reply to a comment, and getCommentListForComment reads replies as
     * ReplyDetailInfo, which is separate from CommentInfo used by the top-level comment lists.
     */
    @POST("base/comment/commentForComment")
    Observable<BaseResponse<CommentSuccessInfo>> commentForComment(@Body RequestBody body);
    @POST("base/comment/getCommentListForComment")
    Observable<BaseResponse<ReplyDetailInfo>> getCommentListForComment(@Body RequestBody body);
    @POST("base/news/getNewsDetail")
    Observable<BaseResponse<NewsDetailInfo>> getNewsDetail(@Body RequestBody body);
    /**
     * The method name differs from the path: getFlsqList posts to getCanRebateList, and
     * getFlsqedList posts to getRebateList. Callers must use these method names.
     */
    @POST("user/rebate/getCanRebateList")
    Observable<BaseResponse<CanRebateInfo>> getFlsqList(@Body RequestBody body);
    @POST("user/rebate/getRebateList")
    Observable<BaseResponse<RebatedInfo>> getFlsqedList(@Body RequestBody body);

    @POST("user/rebate/getRebateDetail")
    Observable<BaseResponse<RebateDetailInfo>> getRebateDetail(@Body RequestBody body);
    /**
     * feedback, getQuestionsList, addAnswerComment, submitAnswer and getAnswers all parse into
     * GameAnswerInfo. Their replies share one bean shape even though the endpoints differ.
     */
    @POST("base/feedback")
    Observable<BaseResponse<GameAnswerInfo>> feedback(@Body RequestBody body);
    @POST("base/qa/getQuestions")
    Observable<BaseResponse<GameAnswerInfo>> getQuestionsList(@Body RequestBody body);
    @POST("base/qa/getMyQuestions")
    Observable<BaseResponse<MyQuestionInfo>> getMyQuestions(@Body RequestBody body);
    /**
     * addAnswerComment posts to base/qa/submitQuestion, not to an answer path, so the method name
     * and the server action differ.
     */
    @POST("base/qa/submitQuestion")
    Observable<BaseResponse<GameAnswerInfo>> addAnswerComment(@Body RequestBody body);
    @POST("base/qa/submitAnswer")
    Observable<BaseResponse<GameAnswerInfo>> submitAnswer(@Body RequestBody body);


    @POST("base/search/index")
    Observable<BaseResponse<SearchGameInfo>> getSearchGameList(@Body RequestBody body);
    /**
     * The body goes out as built. An image upload therefore needs the caller to supply a body the
     * server accepts, such as a multipart body. The reply is ImageUpdateInfo, while editMemberInfo
     * returns MemberInfo rather than the MemberBean used by getMemberInfo.
     */
    @POST("user/user/uploadAvatar")
    Observable<BaseResponse<ImageUpdateInfo>> uploadImage(@Body RequestBody body);
    @POST("user/user/editMemberInfo")
    Observable<BaseResponse<MemberInfo>> editMemberInfo(@Body RequestBody body);
    @POST("base/qa/getAnswers")
    Observable<BaseResponse<GameAnswerInfo>> getAnswers(@Body RequestBody body);

    @POST("base/comment/getMyCommentInfo")
    Observable<BaseResponse<CommentSelfInfo>> getMyCommentInfo(@Body RequestBody body);
    @POST("base/banner/getIndexBanner")
    Observable<BaseResponse<IndexBannerInfo>> getIndexBanner(@Body RequestBody body);
    /**
     * articles and general are both appended to the base URL with no prefix and both parse into
     * ActivityInfo.
     */
    @POST("articles")
    Observable<BaseResponse<ActivityInfo>> articles(@Body RequestBody body);
    @POST("general")
    Observable<BaseResponse<ActivityInfo>> general(@Body RequestBody body);
    @POST("newGames")
    Observable<BaseResponse<GameInfoList>> newGames(@Body RequestBody body);
    @POST("base/qa/getMyAnswers")
    Observable<BaseResponse<MyQuestionInfo>> getMyAnswers(@Body RequestBody body);

    @POST("user/trade/submitTradeDetail")
    Observable<BaseResponse<TradeSubmitSuccessInfo>> submitTradeDetail(@Body RequestBody body);

    /**
     * getTradeList and getOffcialSelection post to the same path with the same reply bean. Any
     * difference between the two results comes only from the body the caller builds.
     */
    @POST("user/trade/getTradeList")
    Observable<BaseResponse<TradeInfo>> getTradeList(@Body RequestBody body);
    @POST("user/trade/getTradeList")
    Observable<BaseResponse<TradeInfo>> getOffcialSelection(@Body RequestBody body);
    @POST("user/trade/getTradeDetail")
    Observable<BaseResponse<TradeDetailInfo>> getTradeDetail(@Body RequestBody body);
    @POST("base/tool/checkPhoneCode")
    Observable<BaseResponse<Object>> checkPhoneCode(@Body RequestBody body);
    /**
     * The order list reply is typed ChargeInfo, not RechargeInfo, so it differs from
     * getRechargeList despite both being under user/pay.
     */
    @POST("user/pay/getOrderList")
    Observable<BaseResponse<ChargeInfo>> getOrderList(@Body RequestBody body);

    @POST("base/game/getProjectGames")
    Observable<BaseResponse<ProjectInfo>> getProjectGames(@Body RequestBody body);

    /**
     * The app-version reply is parsed into VersionInfo. The body decides which client details
     * reach the server.
     */
    @POST("base/common/updateApp")
    Observable<BaseResponse<VersionInfo>> updateApp(@Body RequestBody body);
    @POST("base/game/getKaiFuList")
    Observable<BaseResponse<KFInfo>> getKaiFuList(@Body RequestBody body);
    @POST("base/gift/getGiftList")
    Observable<BaseResponse<GiftInfo>> getGiftList(@Body RequestBody body);


    @POST("base/news/getTopNewsList")
    Observable<BaseResponse<TopNewInfo>> getTopNewsList(@Body RequestBody body);


    @POST("base/game/getRecentlyGameList")
    Observable<BaseResponse<GameInfo>> getRecentlyGameList(@Body RequestBody body);
    @POST("base/customer/getContactInformation")
    Observable<BaseResponse<ServiceInfo>> getContactInformation(@Body RequestBody body);
    @POST("base/game/getSelfXhUserNameList")
    Observable<BaseResponse<XHUserNameInfo>> getSelfXhUserNameList(@Body RequestBody body);
    /**
     * submitRebate and modifyRebate share RebateSubmitResultInfo, so callers can handle both
     * results the same way.
     */
    @POST("user/rebate/submit")
    Observable<BaseResponse<RebateSubmitResultInfo>> submitRebate(@Body RequestBody body);
    @POST("user/rebate/guide")
    Observable<BaseResponse<GuideInfo>> getGuideList(@Body RequestBody body);
    @POST("user/rebate/modifyRebate")
    Observable<BaseResponse<RebateSubmitResultInfo>> modifyRebate(@Body RequestBody body);

    @POST("base/game/getSelfGameList")
    Observable<BaseResponse<GameInfo>> getSelfGameList(@Body RequestBody body);

    @POST("base/game/getGameClassifyList")
    Observable<BaseResponse<GameClassifyInfo>> getGameClassifyList(@Body RequestBody body);
    @POST("base/common/notice")
    Observable<BaseResponse<NoticeInfo>> getNoticInfo(@Body RequestBody body);
    @POST("base/game/getGameDetail")
    Observable<BaseResponse<GameDetailInfo>> getGameDetail(@Body RequestBody body);
    /**
     * recordTask and receiveBalance both return untyped Object data, so only the wrapper is
     * available to the caller.
     */
    @POST("user/task")
    Observable<BaseResponse<Object>> recordTask(@Body RequestBody body);
    @POST("base/receiveBalance")
    Observable<BaseResponse<Object>> receiveBalance(@Body RequestBody body);
    @POST("user/user/modifyPwd")
    Observable<BaseResponse<LoginInfo>> modifyPwd(@Body RequestBody body);//修改密码
    @POST("base/game/getClassifyList")
    Observable<BaseResponse<ClassifyInfo>> getClassifyList(@Body RequestBody body);
    @POST("user/message/getMessageList")
    Observable<BaseResponse<MessageInfo>> getMessageList(@Body RequestBody body);
    /**
     * vouchers lists entries as DJJInfo, while receivedVouchers lists them as VouchersInfo. These
     * are two different beans for two different paths.
     */
    @POST("vouchers")
    Observable<BaseResponse<DJJInfo>> vouchers(@Body RequestBody body);
    @POST("receiveVoucher")
    Observable<BaseResponse<Object>> receiveVoucher(@Body RequestBody body);
    /**
     * collectGame, collectTrade, reserveGame and cancelReserveGame all return untyped data. Their
     * result lists are fetched separately by collectedGames, collectedTrades and reservedGames.
     */
    @POST("collectGame")
    Observable<BaseResponse<Object>> collectGame(@Body RequestBody body);
    @POST("collectTrade")
    Observable<BaseResponse<Object>> collectTrade(@Body RequestBody body);
    @POST("reserveGame")
    Observable<BaseResponse<Object>> reserveGame(@Body RequestBody body);
    /**
     * opetateTrade shares TradeSubmitSuccessInfo with submitTradeDetail, so both trade actions
     * parse into one reply shape.
     */
    @POST("user/trade/opetateTrade")
    Observable<BaseResponse<TradeSubmitSuccessInfo>> opetateTrade(@Body RequestBody body);
    @POST("cancelReserveGame")
    Observable<BaseResponse<Object>> cancelReserveGame(@Body RequestBody body);
    @POST("receivedVouchers")
    Observable<BaseResponse<VouchersInfo>> receivedVouchers(@Body RequestBody body);
    @POST("collectedGames")
    Observable<BaseResponse<GameInfo>> collectedGames(@Body RequestBody body);
    @POST("collectedTrades")
    Observable<BaseResponse<TradeInfo>> collectedTrades(@Body RequestBody body);
    @POST("reservedGames")
    Observable<BaseResponse<GameInfo>> reservedGames(@Body RequestBody body);
    /**
     * reserveGames is a different path from reserveGame. It returns a GameInfo list, while the
     * singular call returns untyped data.
     */
    @POST("reserveGames")
    Observable<BaseResponse<GameInfo>> reserveGames(@Body RequestBody body);//预约游戏
    @POST("typeGeneral")
    Observable<BaseResponse<TypeGeneralnfo>> typeGeneral(@Body RequestBody body);
    /**
     * likeVideo is root-relative like allGameVideoList and the recycle calls, so it ignores any
     * base-URL path.
     */
    @POST("/likeVideo")
    Observable<BaseResponse<Object>> likeVideo(@Body RequestBody body);
    /**
     * The unread-message count is parsed into MessageNumInfo, apart from the MessageInfo list
     * returned by getMessageList.
     */
    @POST("user/message/getUnReadNum")
    Observable<BaseResponse<MessageNumInfo>> getMessageUnReadNum(@Body RequestBody body); //消息条数

    /**
     * The upload reply is ObjectInfo, not ImageUpdateInfo. As with uploadImage, the caller builds
     * the whole body.
     */
    @POST("user/trade/uploadImagePublicOss")
    Observable<BaseResponse<ObjectInfo>> uploadImagePublicOss(@Body RequestBody body);

    /**
     * operateMessage returns MessageSuccessInfo. A caller that changes message state may need
     * getMessageUnReadNum again to refresh the count.
     */
    @POST("user/message/operateMessage")
    Observable<BaseResponse<MessageSuccessInfo>> operateMessage(@Body RequestBody body);

    /**
     * cancelCollectGame is the counterpart of collectGame. Both return untyped data on separate
     * paths with no leading slash.
     */
    @POST("cancelCollectGame")
    Observable<BaseResponse<Object>> cancelCollectGame(@Body RequestBody body);

    /**
     * cancelCollectTrade mirrors collectTrade, so the collected state seen through collectedTrades
     * depends on which of the two was called last.
     */
    @POST("cancelCollectTrade")
    Observable<BaseResponse<Object>> cancelCollectTrade(@Body RequestBody body);

}
