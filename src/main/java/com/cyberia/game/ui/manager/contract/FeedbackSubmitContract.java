/*
 * Contract for submitting a report or feedback about a game. The submission carries text, a list
 * of files, image JSON, contact details, type labels and a source type. Only success reaches the
 * view, because the view has no failure callback.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GameAnswerInfo;

import org.json.JSONArray;

import java.util.List;

/**
 * 举报与意见反馈契约类
 */
public interface FeedbackSubmitContract {

    interface View extends BaseView {
        void submitTradeSuccess(GameAnswerInfo info);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void submitFeedback(String gameId, String content, List<String> files, JSONArray images,
                                            String phone, String qq, List<String> type, String sourceType,
                                            String label, String gamename);
    }
}
