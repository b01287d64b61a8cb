/*
 * Sends the app's backend requests and hands each result to a caller-supplied callback or caches
 * it. getInstance must run before any request method, because it stores the Context and creates
 * the shared RxManager that every request uses. A typical method builds a JSON body, usually with
 * the logged-in member id from DataUtil, or a multipart body for file uploads. It then obtains the
 * call from Api.getDefault() and registers it with an RxSubscriber whose _onNext and _onError
 * route the response. Some methods also write results into SharedPreferences through SPUtils or
 * post EventBus events instead of calling back.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.security.Md5Security;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.ActivityInfo;
import com.cyberia.game.bean.CellularLoginInfo;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.CommentResultInfo;
import com.cyberia.game.bean.CommentSelfInfo;
import com.cyberia.game.bean.CommentSuccessInfo;
import com.cyberia.game.bean.ConfigInfo;
import com.cyberia.game.bean.DJJInfo;
import com.cyberia.game.bean.FinalCellularLoginIifo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.HomePageNewMaterialInfo;
import com.cyberia.game.bean.ImageUpdateInfo;
import com.cyberia.game.bean.MemberBean;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.MessageNumInfo;
import com.cyberia.game.bean.MessageSuccessInfo;
import com.cyberia.game.bean.NoticeInfo;
import com.cyberia.game.bean.ObjectInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.ProjectInfo;
import com.cyberia.game.bean.ServiceInfo;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.bean.TradeSubmitSuccessInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.bean.VersionInfo;
import com.cyberia.game.bean.WyActivityInfo;
import com.cyberia.game.interfaces.CellularLoginCallBack;
import com.cyberia.game.interfaces.ClassifyIdCallBack;
import com.cyberia.game.interfaces.CommentCallBack;
import com.cyberia.game.interfaces.CommentListCallBack;
import com.cyberia.game.interfaces.CommentSelfInfoCallBack;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.DJJCallBack;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.FinalCellularLoginCallBack;
import com.cyberia.game.interfaces.GameListCallBack;
import com.cyberia.game.interfaces.GametopCallBack;
import com.cyberia.game.interfaces.GiftCallBack;
import com.cyberia.game.interfaces.ImageUrlCallBack;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.interfaces.MessageNumCallBack;
import com.cyberia.game.interfaces.NewMaterialCallBacks;
import com.cyberia.game.interfaces.NoticeCallBack;
import com.cyberia.game.interfaces.PhoneCodeCallBack;
import com.cyberia.game.interfaces.ProjectInfoCallBack;
import com.cyberia.game.interfaces.ReceiveVoucherCallBack;
import com.cyberia.game.interfaces.ServiceCallBack;
import com.cyberia.game.interfaces.StringCallBack;
import com.cyberia.game.interfaces.TradeInfoCallBack;
import com.cyberia.game.interfaces.TradeListCallBack;
import com.cyberia.game.interfaces.UpdateImageCallBack;
import com.cyberia.game.interfaces.VersionCallBack;
import com.cyberia.game.interfaces.VoucherssCallBack;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances hold no fields of their own; every method reads the static context and rxManager, so
 * behaviour depends on whichever Context the most recent getInstance call stored.
 */
public class DataRequestUtil {

    /**
     * Replaced on every getInstance call and read when a request is built and again inside the
     * subscriber callbacks. It supplies the user id, the login check, SharedPreferences writes,
     * toasts and the RxSubscriber constructor argument.
     */
    static Context context;
    /**
     * Created alongside the singleton; every subscription this class starts is registered with
     * this single manager.
     */
    static RxManager rxManager;
    /**
     * Lazily created singleton returned by getInstance.
     */
    static DataRequestUtil instance;

    /**
     * The context is assigned before the null check, so it is replaced even when the instance
     * already exists. Callbacks read the static field when the response arrives. For example, a
     * request started after getInstance(a), whose response lands after getInstance(b), writes
     * preferences and shows toasts with b.
     */
    public static DataRequestUtil getInstance(Context mContext) {
        context = mContext;
        if(instance == null) {
            // Inside the lock the instance and the RxManager are assigned together, so the first
            // call creates both.
            synchronized (DataRequestUtil.class) {
                instance = new DataRequestUtil();
                rxManager = new RxManager();
            }
        }
        return instance;
    }

    /**
     * Does nothing when DataUtil.isLogin is false; no request is made and the callback is never
     * invoked. On success the member info is cached before the callback runs. On failure the
     * callback receives null, so callers must accept a null member.
     */
    public void getMemberInfo(final MemberInfoCallBack callBack) {
        if (DataUtil.isLogin(context)) {
            JSONObject jsonObject = new JSONObject();
            try {
                // A JSONException from put is only printed; the request is still sent with
                // whatever keys were added before it. The same pattern recurs in the other
                // JSON-building methods.
                jsonObject.put("member_id", DataUtil.getUserId(context));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The body is the JSON object's text, sent with a UTF-8 JSON media type.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            rxManager.addSubscription(Api.getDefault().getMemberInfo(requestBody), new RxSubscriber<BaseResponse<MemberBean>>(context,false) {
                @Override
                protected void _onNext(BaseResponse<MemberBean> s) {
                    // Caching first means code inside the callback that reads "sp_key_member_info"
                    // already sees the new value; editMemberInfo writes the same key.
                    SPUtils.setSharedObjectData(context, "sp_key_member_info", s.data.getMember_info());
                    callBack.getCallBack(s.data.getMember_info());
                }

                @Override
                protected void _onError(String message) {
                    callBack.getCallBack(null);
                }
            });
        }
    }


    /**
     * Has no login check; the member id is whatever DataUtil returns. Failures are swallowed, so
     * the callback only runs on success and receives the response's string data.
     */
    public void receiveGift(final String giftId, final GiftCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(context));
            jsonObject.put("gift_id", giftId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // This subscriber uses the constructor that also takes a display string alongside the
        // flag.
        rxManager.addSubscription(Api.getDefault().getReceiveGift(requestBody), new RxSubscriber<BaseResponse<String>>(context, "礼包领取中...", true) {
            @Override
            protected void _onNext(BaseResponse<String> s) {
                callBack.getCallBack(s.data);
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Sends an empty JSON object "{}" as the body; the callback runs only on success.
     */
    public void getHomePageNewMaterial(final NewMaterialCallBacks callBack) {
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().getHomePageNewMaterial(requestBody), new RxSubscriber<BaseResponse<HomePageNewMaterialInfo>>(context, false) {
            @Override
            protected void _onNext(BaseResponse<HomePageNewMaterialInfo> s) {
                callBack.getCallBack(s.data);
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Besides the profile fields, the request carries a client_token digest built from those same
     * fields plus the current date. The callback runs only on success; errors produce no callback.
     */
    public void editMemberInfo(String realName, final String identityCard, final String nick_name, String qq, final MemberInfoCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(context));
            jsonObject.put("real_name", realName);
            jsonObject.put("identity_card", identityCard);
            jsonObject.put("nick_name", nick_name);
            jsonObject.put("qq", qq);
            // The token is the MD5 of identityCard, user id, nick_name, realName, today's date
            // formatted with TimeUtil.dateFormatYMD3, and a fixed suffix, concatenated in that
            // order. For example, identityCard "A", id "7", nick "n", real name "r" and date text
            // D give "A7nr" + D + suffix. Reordering the parts or changing the date format yields
            // a different digest.
            String client_token = identityCard + DataUtil.getUserId(context) + nick_name + realName + TimeUtil.formatData(TimeUtil.dateFormatYMD3, System.currentTimeMillis()) + "API_SALT_PLACEHOLDER";
            jsonObject.put("client_token", Md5Security.getMD5(client_token));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().editMemberInfo(requestBody), new RxSubscriber<BaseResponse<MemberInfo>>(context, true) {
            @Override
            protected void _onNext(BaseResponse<MemberInfo> s) {
                // Stores the returned MemberInfo under the same key getMemberInfo uses, so both
                // paths keep one cache entry current.
                SPUtils.setSharedObjectData(context, "sp_key_member_info", s.data);
                callBack.getCallBack(s.data);
            }

            @Override
            protected void _onError(String message) {

            }
        });

    }

    /**
     * The callback fires only when the response data is non-null; a null payload or a failed
     * request leads to no callback at all.
     */
    public void updateApp(final VersionCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().updateApp(requestBody), new RxSubscriber<BaseResponse<VersionInfo>>(context, false) {
            @Override
            protected void _onNext(BaseResponse<VersionInfo> s) {
                // This guard lets callers treat any callback as carrying a real VersionInfo.
                if(s.data != null)
                    callBack.getCallBack(s.data);
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * The callback runs only on success and passes s.data through without a null check.
     */
    public void getNoticInfo(final NoticeCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().getNoticInfo(requestBody), new RxSubscriber<BaseResponse<NoticeInfo>>(context, false) {
            @Override
            protected void _onNext(BaseResponse<NoticeInfo> s) {
                callBack.getCallBack(s.data);
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    /**
     * Builds a multipart form rather than JSON. Each path in list becomes a file part, followed by
     * the text fields. A null list sends only the text fields. On success the local files are
     * deleted; on failure they are kept and the error is shown as a toast and logged.
     */
    public void addComment(String content, String topicId, List<String> list, final CommonCallBack callBack) {

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Entries in list are file-system paths. Every part shares the field name
                // "pic_screenshots[]" and gets a numbered filename, so three paths give
                // pic_screenshots0, pic_screenshots1 and pic_screenshots2.
                RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), new File(list.get(i)));
                builder.addFormDataPart("pic_screenshots[]", "pic_screenshots" + i, body);
            }
        }
        // The device id is the brand and model joined by a hyphen, for example "Brand-Model".
        String deviceId = DeviceUtil.getPhoneBrand() + "-" + DeviceUtil.getPhoneModel();

        builder.addFormDataPart("member_id", DataUtil.getUserId(context))
                .addFormDataPart("topic_id", topicId)
                .addFormDataPart("device_id", deviceId)
                .addFormDataPart("content", content);
        MultipartBody requestBody = builder.build();

        rxManager.addSubscription(Api.getDefault().addComment(requestBody), new RxSubscriber<BaseResponse<CommentResultInfo>>(context, true) {
            @Override
            protected void _onNext(BaseResponse<CommentResultInfo> s) {
                // The uploaded files are removed only after a successful response, so callers
                // should pass paths to copies they no longer need.
                if(list != null)
                    FileUtil.deleteFileList(list);

                callBack.getCallBack();
            }

            @Override
            protected void _onError(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                Log.e("xxxx", "allGameVideoList: " + message);
            }
        });
    }

    /**
     * The body here is an empty string, not the "{}" used by other parameterless requests.
     */
    public void getContactInformation(final ServiceCallBack callBack) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        rxManager.addSubscription(Api.getDefault().getContactInformation(requestBody), new RxSubscriber<BaseResponse<ServiceInfo>>(context, false) {
            @Override
            protected void _onNext(BaseResponse<ServiceInfo> s) {
                callBack.getCallBack(s.data);
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Has no callback; the result is only persisted under "sp_key_config_info" and errors are only
     * logged. Consumers must read the preference after the response arrives.
     */
    public void getConfigData() {
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().getConfigData(requestBody), new RxSubscriber<BaseResponse<ConfigInfo>>(context, false) {
            @Override
            protected void _onNext(BaseResponse<ConfigInfo> s) {
                SPUtils.setSharedObjectData(context, "sp_key_config_info", s.data);
            }

            @Override
            protected void _onError(String message) {

                Log.e("aaaa", "_onError: " + message );
            }
        });
    }

    /**
     * Has no callback; the result is stored under "sp_key_is_get_activity" and failures leave the
     * stored value untouched.
     */
    public void getActivity() {
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().getActivity(requestBody), new RxSubscriber<BaseResponse<WyActivityInfo>>(context, false) {
            @Override
            protected void _onNext(BaseResponse<WyActivityInfo> s) {
                SPUtils.setSharedObjectData(context, "sp_key_is_get_activity", s.data);
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Runs only for a logged-in user and always requests the first page of 20 entries for the
     * given game_species_type.
     */
    public void getRecentlyGameList(int gameType, final GameListCallBack callBack) {
        if (DataUtil.isLogin(context)) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Page 1 with 20 items per page is fixed here; callers cannot page further through
                // this method.
                Pagination pagination = new Pagination(1, 20);
                jsonObject.put("member_id", DataUtil.getUserId(context));
                jsonObject.put("pagination", pagination.getPageInfo());
                jsonObject.put("game_species_type", gameType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            rxManager.addSubscription(Api.getDefault().getRecentlyGameList(requestBody), new RxSubscriber<BaseResponse<GameInfo>>(context, false) {
                @Override
                protected void _onNext(BaseResponse<GameInfo> s) {

                    callBack.getCallBack(s.data);
                }

                @Override
                protected void _onError(String message) {

                }
            });
        }
    }

    /**
     * The filters are fixed: trade_type is the integer 3, search_type "1" and sort_type "desc";
     * only the game id and page vary. It hits the same getTradeList endpoint as getTradedList,
     * which sends trade_type as a string.
     */
    public void getTradeListByGameId(String gameId, Pagination pagination, final TradeInfoCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("game_id", gameId);
            jsonObject.put("trade_type", 3);
            jsonObject.put("search_type", "1");
            jsonObject.put("sort_type", "desc");
            jsonObject.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().getTradeList(requestBody), new RxSubscriber<BaseResponse<TradeInfo>>(context, true) {
            @Override
            protected void _onNext(BaseResponse<TradeInfo> s) {
                callBack.getCallBack(s.data);
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Sends the caller's trade status string unchanged. The callback carries no data and runs only
     * on success.
     */
    public void opetateTradeByTradeId(String tradeId, String tradeStatus, final CommonCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(context));
            jsonObject.put("trade_id", tradeId);
            jsonObject.put("trade_status", tradeStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().opetateTrade(requestBody), new RxSubscriber<BaseResponse<TradeSubmitSuccessInfo>>(context, true) {
            @Override
            protected void _onNext(BaseResponse<TradeSubmitSuccessInfo> s) {
                callBack.getCallBack();
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * operateType is sent as an integer. The callback carries no data and runs only on success.
     */
    public void opetateMessageById(String messageId, int operateType, final CommonCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(context));
            jsonObject.put("message_id", messageId);
            jsonObject.put("operate_type", operateType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().operateMessage(requestBody), new RxSubscriber<BaseResponse<MessageSuccessInfo>>(context, true) {
            @Override
            protected void _onNext(BaseResponse<MessageSuccessInfo> s) {
                callBack.getCallBack();
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Sends the member id and an item id to the receiveBalance endpoint. The response body is
     * ignored, and the callback runs only on success.
     */
    public void MessageByReceiveBalance(String id, final CommonCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(context));
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().receiveBalance(requestBody), new RxSubscriber<BaseResponse<Object>>(context, true) {
            @Override
            protected void _onNext(BaseResponse<Object> s) {
                callBack.getCallBack();
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Runs only for a logged-in user and delivers the unread count as a string capped at "99".
     */
    public void getMessageUnReadNum(final MessageNumCallBack callBack) {
        if (DataUtil.isLogin(context)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("member_id", DataUtil.getUserId(context));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            rxManager.addSubscription(Api.getDefault().getMessageUnReadNum(requestBody), new RxSubscriber<BaseResponse<MessageNumInfo>>(context, false) {
                @Override
                protected void _onNext(BaseResponse<MessageNumInfo> s) {
                    // The count arrives as text; a non-empty value is parsed as an int, so it must
                    // be numeric. "150" becomes "99", "5" stays "5", and an empty value is passed
                    // through unchanged.
                    String message_unread_num = s.data.getMessage_unread_num();
                    if (!StringUtil.isEmpty(message_unread_num)) {
                        if (Integer.parseInt(message_unread_num) > 99)
                            message_unread_num = "99";
                    }
                    callBack.getCallBack(message_unread_num);
                }

                @Override
                protected void _onError(String message) {

                }
            });
        }
    }

    /**
     * Login-gated like getMemberInfo; when logged out nothing is sent and the callback never runs.
     */
    public void likeComment(String id, final CommonCallBack callBack) {
        if (DataUtil.isLogin(context)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("member_id", DataUtil.getUserId(context));
                jsonObject.put("id", id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            rxManager.addSubscription(Api.getDefault().likeComment(requestBody), new RxSubscriber<BaseResponse<Object>>(context, true) {
                @Override
                protected void _onNext(BaseResponse<Object> s) {
                    callBack.getCallBack();
                }

                @Override
                protected void _onError(String message) {

                }
            });
        }
    }

    /**
     * Login-gated. replyId identifies the target inside the comment identified by commentId. On
     * success the callback receives the id of the newly created reply.
     */
    public void commentForComment(String commentId, String replyId, String content, final CommentCallBack callBack) {
        if (DataUtil.isLogin(context)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("member_id", DataUtil.getUserId(context));
                jsonObject.put("comment_id", commentId);
                jsonObject.put("reply_id", replyId);
                jsonObject.put("content", content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            rxManager.addSubscription(Api.getDefault().commentForComment(requestBody), new RxSubscriber<BaseResponse<CommentSuccessInfo>>(context, true) {
                @Override
                protected void _onNext(BaseResponse<CommentSuccessInfo> s) {
                    callBack.getCallBack(s.data.getId());
                }

                @Override
                protected void _onError(String message) {

                }
            });
        }
    }

    /**
     * Uploads one file as the form part "file", with the fixed filename "file", plus member_id.
     * The callback receives the image info object from the response.
     */
    public void uploadImage(String oath, final UpdateImageCallBack callBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), new File(oath));
        builder.addFormDataPart("file", "file", body);
        builder.addFormDataPart("member_id", DataUtil.getUserId(context));
        MultipartBody requestBody = builder.build();
        rxManager.addSubscription(Api.getDefault().uploadImage(requestBody), new RxSubscriber<BaseResponse<ImageUpdateInfo>>(context, true) {
            @Override
            protected void _onNext(BaseResponse<ImageUpdateInfo> s) {
                callBack.getCallBack(s.data.getImage_info());
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Uses the member id passed in rather than the logged-in user's, so any member's comment info
     * can be requested.
     */
    public void getMyCommentInfo(String memberId, final CommentSelfInfoCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().getMyCommentInfo(requestBody), new RxSubscriber<BaseResponse<CommentSelfInfo>>(context, false) {
            @Override
            protected void _onNext(BaseResponse<CommentSelfInfo> s) {
                callBack.getCallBack(s.data);
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Login-gated. The request carries a client_token digest. On success it posts two EventBus
     * events; subscribers must match an Integer 1000 or the exact String
     * "CommentBottomSheetDialogFragment" to react. Nothing is posted on failure.
     */
    public void recordTask(String name, String ui) {
        if (DataUtil.isLogin(context)) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The digest input is the user id, name, ui, today's date formatted with
                // TimeUtil.dateFormatYMD3, and a fixed suffix, in that order. For example, id "7",
                // name "n" and ui "u" give "7nu" + date + suffix before hashing.
                String md5_lcj = DataUtil.getUserId(context) + name + ui + TimeUtil.formatData(TimeUtil.dateFormatYMD3, System.currentTimeMillis()) + "API_SALT_PLACEHOLDER";
                String client_token = Md5Security.getMD5(md5_lcj);
                jsonObject.put("member_id", DataUtil.getUserId(context));
                jsonObject.put("name", name);
                jsonObject.put("client_token", client_token);
                jsonObject.put("ui", ui);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            rxManager.addSubscription(Api.getDefault().recordTask(requestBody), new RxSubscriber<BaseResponse<Object>>(context, false) {
                @Override
                protected void _onNext(BaseResponse<Object> s) {
                    // The two events are separate posts of different types: an Integer first, then
                    // a String.
                    EventBus.getDefault().post(1000);
                    EventBus.getDefault().post("CommentBottomSheetDialogFragment");

                }

                @Override
                protected void _onError(String message) {

                }
            });
        }
    }

    /**
     * The member, buyer and game filters are all sent as empty strings, and the page is fixed at
     * the first 10 entries. Only trade_type varies.
     */
    public void getTradedList(String trade_type, final TradeListCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            Pagination pagination = new Pagination(1, 10);
            jsonObject.put("member_id", "");
            jsonObject.put("buy_member_id", "");
            jsonObject.put("game_id", "");
            jsonObject.put("trade_type", trade_type);
            jsonObject.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().getTradeList(requestBody), new RxSubscriber<BaseResponse<TradeInfo>>(context, false) {
            @Override
            protected void _onNext(BaseResponse<TradeInfo> s) {
                callBack.getCallBack(s.data);
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Unlike most methods here, failures also reach the callback, as null, so callers must handle
     * a null ProjectInfo.
     */
    public void getProjectGames(int gameType, final ProjectInfoCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(context));
            jsonObject.put("game_species_type", gameType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().getProjectGames(requestBody), new RxSubscriber<BaseResponse<ProjectInfo>>(context, false) {
            @Override
            protected void _onNext(BaseResponse<ProjectInfo> s) {
                callBack.getCallBack(s.data);

            }

            @Override
            protected void _onError(String message) {
                callBack.getCallBack(null);
            }
        });
    }

    /**
     * Calls the same general endpoint as gettypeGeneral but only passes the valid_voucher value to
     * the callback, without caching anything.
     */
    public void gettypeGeneralS(final DJJCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().general(requestBody), new RxSubscriber<BaseResponse<ActivityInfo>>(context, false) {
            @Override
            protected void _onNext(BaseResponse<ActivityInfo> s) {
                callBack.getCallBack(s.data.getValid_voucher());
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Has no callback. It stores the whole response under "sp_key_general_info" and the valid
     * voucher count separately as an int under "sp_key_valid_voucher", so the count can be read
     * without deserialising the object.
     */
    public void gettypeGeneral() {
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().general(requestBody), new RxSubscriber<BaseResponse<ActivityInfo>>(context, false) {
            @Override
            protected void _onNext(BaseResponse<ActivityInfo> s) {
                SPUtils.setSharedObjectData(context, "sp_key_general_info", s.data);
                SPUtils.setSharedIntData(context, "sp_key_valid_voucher", s.data.getValid_voucher());

            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * A paginated voucher list for one game; the Pagination object supplies the page info, and the
     * callback runs only on success.
     */
    public void vouchers(String gameId, Pagination pagination, final VoucherssCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(context));
            jsonObject.put("game_id", gameId);
            jsonObject.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().vouchers(requestBody), new RxSubscriber<BaseResponse<DJJInfo>>(context, false) {
            @Override
            protected void _onNext(BaseResponse<DJJInfo> s) {
                callBack.getCallBack(s.data);
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * The context parameter shadows the static field. The member id and the subscriber use
     * DataRequestUtil.context explicitly, while the error toast in the anonymous class uses the
     * caller's context parameter.
     */
    public void receiveVoucher(Context context , String gameId, final ReceiveVoucherCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(DataRequestUtil.context));
            jsonObject.put("game_id", gameId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().receiveVoucher(requestBody), new RxSubscriber<BaseResponse<Object>>(DataRequestUtil.context, false) {
            @Override
            protected void _onNext(BaseResponse<Object> s) {
                callBack.getCallBack();
            }

            @Override
            protected void _onError(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Success and failure go to different callbacks: the CellularLoginInfo goes to callBack, and
     * the error message text goes to classifyIdCallBack.
     */
    public void cellularLogin(String token, String appkey , final CellularLoginCallBack callBack , final ClassifyIdCallBack classifyIdCallBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("appkey", appkey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().cellularLogin(requestBody), new RxSubscriber<BaseResponse<CellularLoginInfo>>(context, false) {
            @Override
            protected void _onNext(BaseResponse<CellularLoginInfo> s) {

                Log.e("aaaaa", "_onNext: " + 1 );
                callBack.getCallBack(s.data);
            }

            @Override
            protected void _onError(String message) {
                classifyIdCallBack.getCallBack(message);
            }
        });
    }
    /**
     * The phone number is sent as username and the code as password, together with the token.
     * Errors are logged and shown as a toast, and callBack runs only on success.
     */
    public void finalCellularLogin(String phone, String token, String code, final FinalCellularLoginCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", phone);
            jsonObject.put("token", token);
            jsonObject.put("password", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().finalCellularLogin(requestBody), new RxSubscriber<BaseResponse<FinalCellularLoginIifo>>(context, false) {
            @Override
            protected void _onNext(BaseResponse<FinalCellularLoginIifo> s) {
                callBack.getCallBack(s.data);
            }

            @Override
            protected void _onError(String message) {
                Log.e("xxxx", "finalCellularLogin: " + message);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Both outcomes reach the same callback as a string: the response object's toString on
     * success, or the error message on failure. Callers cannot tell the cases apart from the
     * callback alone.
     */
    public void recycleAlt(String id, final FileCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(context));
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().recycleAlt(requestBody), new RxSubscriber<BaseResponse<Object>>(context, false) {
            @Override
            protected void _onNext(BaseResponse<Object> s) {
                callBack.getCallBack(s.toString());
            }

            @Override
            protected void _onError(String message) {
                Log.e("xxxx", "finalCellularLogin: " + message);
                callBack.getCallBack(message.toString());
            }
        });
    }

    /**
     * The isTrack key is added only when the value is non-empty; TextUtils.isEmpty treats both
     * null and "" as empty, so either omits the key.
     */
    public void allGameVideoList(String isTrack, Pagination pagination, final GameListCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pagination", pagination.getPageInfo());
            if (!TextUtils.isEmpty(isTrack))
                jsonObject.put("isTrack", isTrack);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().allGameVideoList(requestBody), new RxSubscriber<BaseResponse<GameInfo>>(context, false) {
            @Override
            protected void _onNext(BaseResponse<GameInfo> s) {
                callBack.getCallBack(s.data);
            }

            @Override
            protected void _onError(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                Log.e("xxxx", "allGameVideoList: " + message);
            }
        });
    }

    /**
     * Sends the video id and member id. The callback runs only on success; failures are shown as a
     * toast and logged.
     */
    public void likeVideo(String id, final CommonCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("member_id", DataUtil.getUserId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().likeVideo(requestBody), new RxSubscriber<BaseResponse<Object>>(context, false) {
            @Override
            protected void _onNext(BaseResponse<Object> s) {
                callBack.getCallBack();
            }

            @Override
            protected void _onError(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                Log.e("xxxx", "allGameVideoList: " + message);
            }
        });
    }
    /**
     * Requests the paged comment list for one topic through the getNewCommentList endpoint;
     * failures are shown as a toast and never reach the callback.
     */
    public void getCommentList(String topic_id, Pagination pagination, final CommentListCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(context));
            jsonObject.put("topic_id", topic_id);
            jsonObject.put("pagination", pagination.getPageInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().getNewCommentList(requestBody), new RxSubscriber<BaseResponse<CommentInfo>>(context, false) {
            @Override
            protected void _onNext(BaseResponse<CommentInfo> s) {
                callBack.getCallBack(s.data);
            }

            @Override
            protected void _onError(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests a single page of up to 100 classification entries; failures are only logged.
     */
    public void getClassifyGameList(final GametopCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(context));
            jsonObject.put("pagination", new Pagination(1,100).getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().getClassifyList(requestBody), new RxSubscriber<BaseResponse<ClassifyInfo>>(context, false) {
            @Override
            protected void _onNext(BaseResponse<ClassifyInfo> s) {

                callBack.getCallBack(s.data);
            }

            @Override
            protected void _onError(String message) {
                Log.e("milugame", "_onError: " + message );
            }
        });
    }
    /**
     * Uploads one file as the part "imageData", with filename "game_screenshots", and tags it with
     * type "trade"; no member id is sent. Success goes to callBack with the ObjectInfo, and the
     * failure message goes to callBack2.
     */
    public void uploadImagePublicOss(String file, final ImageUrlCallBack callBack, final StringCallBack callBack2) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), new File(file));
        builder.addFormDataPart("imageData", "game_screenshots", body);
        builder.addFormDataPart("type", "trade");
        MultipartBody requestBody = builder.build();
        rxManager.addSubscription(Api.getDefault().uploadImagePublicOss(requestBody), new RxSubscriber<BaseResponse<ObjectInfo>>(context,false) {
            @Override
            protected void _onNext(BaseResponse<ObjectInfo> imageUrlInfoBaseResponse) {
                callBack.getCallBack(imageUrlInfoBaseResponse.data);
            }

            @Override
            protected void _onError(String message) {
                Log.e("milugame", "_onError: " + message );
                callBack2.getCallBack(message);
            }
        });
    }

    /**
     * The device id argument is sent under the key "type". The "code" field is the MD5 of the
     * phone number followed by a fixed suffix, so phone "P" produces MD5("P" + suffix). Failures
     * are shown as a toast and logged.
     */
    public void getVerifyCode(String phone , String deviceid , final PhoneCodeCallBack cellularLoginCallBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone);
            jsonObject.put("member_id", DataUtil.getUserId(context));
            jsonObject.put("code", Md5Security.getMD5(phone + "API_SALT_PLACEHOLDER"));
            jsonObject.put("type", deviceid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().getVerifyCode(requestBody), new RxSubscriber<BaseResponse<VerifyCodeInfo>>(context,true) {
            @Override
            protected void _onNext(BaseResponse<VerifyCodeInfo> s) {
                cellularLoginCallBack.getCallBack(s.data);
            }

            @Override
            protected void _onError(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                Log.e("getVerifyCode", "_onError: " + message );
            }
        });
    }
    /**
     * On success the callback receives an empty string, since the response body is ignored;
     * failures only show a toast and never reach the callback.
     */
    public void checkPhoneCode(String phone, String code, final StringCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone);
            jsonObject.put("member_id", DataUtil.getUserId(context));
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        rxManager.addSubscription(Api.getDefault().checkPhoneCode(requestBody), new RxSubscriber<BaseResponse<Object>>(context,true) {
            @Override
            protected void _onNext(BaseResponse<Object> s) {
                callBack.getCallBack("");
            }

            @Override
            protected void _onError(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
