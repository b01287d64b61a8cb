/*
 * Shows one gift's details and lets a logged-in user claim it. startAction passes the gift id, the
 * screen title and an isReceive flag as extras. initView sets the title and asks the presenter for
 * the details, which arrive in getDetailSuccess. That method fills the views and keeps the gift in
 * giftBean. The claim button is made visible only when isReceive is false. Clicking it either
 * sends a receive request and shows the returned code in a dialog, or opens the login screen when
 * no user is logged in.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GiftDetailInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.GiftCallBack;
import com.cyberia.game.ui.manager.contract.GiftDetailContract;
import com.cyberia.game.ui.manager.presenter.GiftDetailPresenter;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;

public class GiftDetailActivity extends BaseActivity<GiftDetailPresenter> implements GiftDetailContract.View {
    @BindView(R.id.game_icon)
    ImageView gameIcon;
    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.gift_deadline)
    TextView giftDeadline;
    @BindView(R.id.gift_info)
    TextView giftInfo;
    @BindView(R.id.gift_use_info)
    TextView giftUseInfo;
    @BindView(R.id.game_info)
    TextView gameInfo;
    @BindView(R.id.receive_btn)
    Button receiveBtn;
    /**
     * This is set only once the detail request succeeds, and the claim click reads the gift id
     * from it.
     */
    GiftDetailInfo.GiftInfoBean giftBean;

    public static void startAction(Context mContext, String giftId, String giftName, boolean isReceive) {
        Intent intent = new Intent(mContext, GiftDetailActivity.class);
        intent.putExtra("id", giftId);
        intent.putExtra("name", giftName);
        intent.putExtra("isReceive", isReceive);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_gift_detail;
    }

    @Override
    public void initView() {
        showTitle(getIntent().getStringExtra("name"), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        mPresenter.getDetail(getIntent().getStringExtra("id"));
    }

    @Override
    public void getDetailSuccess(GiftDetailInfo info) {
        giftBean = info.getGift_info();
        // A missing isReceive extra counts as false, so in that case the claim button is shown.
        if (!this.getIntent().getBooleanExtra("isReceive", false)){
            receiveBtn.setVisibility(View.VISIBLE);
        }
        ImageLoaderUtils.display(mContext, gameIcon, giftBean.getNew_image().getSource(), R.mipmap.game_icon);
        // A null or empty gift name is shown as an empty string.
        gameName.setText(StringUtil.isEmpty(giftBean.getGift_name()) ? "" : giftBean.getGift_name());
        // The deadline is parsed with Long.decode as seconds and multiplied by 1000 to get
        // milliseconds, so "1700000000" becomes 1700000000000. A value that is not numeric throws
        // NumberFormatException.
        giftDeadline.setText(getString(R.string.yyyxqmh) + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(giftBean.getGift_dealine()) * 1000));
        giftInfo.setText(giftBean.getGift_desc());
        giftUseInfo.setText(giftBean.getGift_introduce());
        gameInfo.setText(giftBean.getGame_desc());

    }

    @Override
    public void getDetailFail() {

    }

    @OnClick(R.id.receive_btn)
    public void onViewClicked() {
        // When no user is logged in, the login screen is opened and the claim is not sent, so the
        // user has to tap again after logging in.
        boolean isLogin = DataUtil.isLogin(mContext);
        if (isLogin) {
            DataRequestUtil.getInstance(mContext).receiveGift(giftBean.getGift_id(), new GiftCallBack() {
                @Override
                public void getCallBack(String code) {
                    // The code returned by the claim request is shown in a confirmation dialog
                    // whose button uses the paste label; the dialog callback does nothing more.
                    DialogUtil.showEnsureDialogView(mContext, code, getString(R.string.yypaste), new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                        }
                    });
                }
            });
        } else {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
    }
}
