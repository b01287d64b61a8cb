/*
 * Builds one multipart form from the feedback fields and any local image paths, posts it to the
 * feedback endpoint and hands the returned GameAnswerInfo to submitTradeSuccess; a failure shows
 * the error text as a toast.
 */
package com.cyberia.game.ui.main.presenter;

import android.widget.Toast;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.ui.manager.contract.FeedbackSubmitContract;
import com.cyberia.game.util.DataUtil;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

/**
 * Sends a game report or a suggestion: the text fields, the screenshots already on the server
 * (images) and the compressed local pictures (files) in one multipart request.
 */
public class FeedbackPresenter extends FeedbackSubmitContract.Presenter {

    @Override
    public void submitFeedback(String gameId, String content, List<String> files, JSONArray images,
                               String phone, String qq, List<String> type, String sourceType,
                               String label, String gamename) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                RequestBody file = RequestBody.create(MediaType.parse("application/octet-stream"), new File(files.get(i)));
                // Every picture shares the field name pic_screenshots[] and gets a numbered file
                // name, so three paths give pic_screenshots0, pic_screenshots1 and
                // pic_screenshots2; OkHttp reads each file only when the body is written.
                builder.addFormDataPart("pic_screenshots[]", "pic_screenshots" + i, file);
            }
        }
        // The list fields are sent as JSON text: a null images array or null type list becomes [],
        // and a type list of 1 and 2 becomes ["1","2"].
        builder.addFormDataPart("member_id", DataUtil.getUserId(mContext))
                .addFormDataPart("game_id", gameId)
                .addFormDataPart("content", content)
                .addFormDataPart("images", images == null ? "[]" : images.toString())
                .addFormDataPart("phone", phone)
                .addFormDataPart("qq", qq)
                .addFormDataPart("type", type == null ? "[]" : new JSONArray(type).toString())
                .addFormDataPart("source_type", sourceType)
                .addFormDataPart("label", label)
                .addFormDataPart("game_name", gamename);
        MultipartBody body = builder.build();
        mRxManage.addSubscription(Api.getDefault().feedback(body), new RxSubscriber<BaseResponse<GameAnswerInfo>>(mContext, true) {
            @Override
            protected void _onNext(BaseResponse<GameAnswerInfo> data) {
                mView.submitTradeSuccess(data.data);
            }

            @Override
            protected void _onError(String msg) {
                // Failure is reported only through a short toast of msg.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
