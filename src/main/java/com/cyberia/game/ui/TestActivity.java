/*
 * Drives a two-mode test screen whose mode comes from the boolean extra that startAction puts in
 * the intent. In H5 mode the typed text is handed to H5GameWebActivity as a game address and this
 * screen closes. In GM mode it is sent to the presenter to fetch a list of XHUserNameInfo entries.
 * getXHListSuccess stores that list, and showXHUserNameListData offers it in a selection dialog
 * whose pick opens TestsActivity with the chosen username and the id that was requested. The
 * remaining contract callbacks and the refresh and load-more listeners have empty bodies.
 */
package com.cyberia.game.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameDetailInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.interfaces.XHUserNameCallBack;
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;
import com.cyberia.game.ui.manager.contract.GameDetailContract;
import com.cyberia.game.ui.manager.presenter.GameDetailPresenter;
import com.cyberia.game.util.DialogUtil;

import java.util.List;

public class TestActivity extends BaseActivity<GameDetailPresenter> implements OnLoadMoreListener, OnRefreshListener,
        GameDetailContract.View {
    @BindView(R.id.login_user_edit)
    EditText loginUserEdit;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * Replaced by each successful list response and read only by showXHUserNameListData; it stays
     * null until the first response arrives.
     */
    List<XHUserNameInfo.XhListBean> xhList = null;
    boolean isH5OrGm;//true:H5游戏  false:GM游戏
    private String content;
    /**
     * Null until the first GM request, and never touched in H5 mode.
     */
    private String requestedId;

    /**
     * Sets the status bar to white as a side effect before returning the layout, so the colour
     * change happens whenever this is called.
     */
    @Override
    public int getLayoutId() {
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.scroll_view;
    }

    /**
     * Both modes go through this entry point; the flag travels as the "isH5OrGm" extra that
     * initView reads back.
     */
    public static void startAction(Context ct, boolean isH5OrGm) {
        Intent intent = new Intent(ct, TestActivity.class);
        // FLAG_ACTIVITY_NEW_TASK
        //             如果设置，这个activity将在新的任务中启动
        // FLAG_ACTIVITY_CLEAR_TOP
        //             如果设置，这个activity将在有实例的情况下，那这个activity之上的activity都会被关闭
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isH5OrGm", isH5OrGm);
        ct.startActivity(intent);
    }

    @Override
    public void initView() {
        // A missing extra defaults to true, so an intent started without startAction opens in H5
        // mode.
        isH5OrGm = getIntent().getBooleanExtra("isH5OrGm", true);
        if (isH5OrGm) {
            loginUserEdit.setHint("请输入H5游戏地址");
            loginBtn.setText("进入H5游戏");
            titleText.setText("测试H5游戏");
        } else {
            loginUserEdit.setHint("请输入“maiyou_gameid”来获取小号列表");
            loginBtn.setText("确定");
            titleText.setText("测试GM游戏");
        }
    }


    /**
     * Both bound views route here and are told apart by view id; only the login button reads the
     * input.
     */
    @OnClick({R.id.back_img, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.login_btn:
                // A GM request copies this into requestedId, which the dialog callback later
                // forwards as maiyou_gameid. A second click replaces it, even while the first
                // request is still pending.
                content = loginUserEdit.getText().toString().trim();

                //判断点击事件
                if (isH5OrGm) {
                    // Because content is trimmed first, an input of only spaces counts as empty
                    // and just shows a toast.
                    if (StringUtil.isEmpty(content)) {
                        showShortToast("游戏地址不能为空");
                    } else {
                        // The game id and orientation arguments are an empty string and 0
                        // (portrait). This screen closes after the launch.
                        H5GameWebActivity.startAction(mContext, content, "", 0);
                        finish();
                    }
                } else {
                    if (StringUtil.isEmpty(content)) {
                        showShortToast("maiyou_gameid不能为空");
                    } else {
                        requestedId = content;
                        // The call passes false, the trimmed id and a Pagination built from 1 and
                        // 100; the list arrives later through getXHListSuccess rather than from
                        // this call.
                        mPresenter.getSelfXhUserNameList(false, content, new Pagination(1, 100));
                    }
                }

                break;
        }
    }

    @Override
    public void getXHListSuccess(XHUserNameInfo xhUserNameInfo) {
        // Overwrites any list from an earlier request before the dialog is built from it.
        xhList = xhUserNameInfo.getXh_list();
        showXHUserNameListData();
    }

    /**
     * This screen only uses the list callback; the contract callbacks from here to
     * getCommentListFail do nothing.
     */
    @Override
    public void getCollectGameSuccess() {

    }

    @Override
    public void getCancelCollectGameSuccess() {

    }

    @Override
    public void getreserveGameSuccess() {

    }

    @Override
    public void getcancelReserveGameSuccess() {

    }

    @Override
    public void getreserveGameFail() {

    }

    @Override
    public void getcancelReserveGameFail() {

    }

    /**
     * Required by the listener interfaces; both have empty bodies here.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void getGameDetailSuccess(GameDetailInfo gameDetailInfo) {

    }

    @Override
    public void getGameDetailFail() {

    }

    @Override
    public void getCommentListSuccess(CommentInfo commentInfo) {

    }

    @Override
    public void getCommentListFail() {

    }

    /**
     * 小号列表弹框
     */
    private void showXHUserNameListData() {
        // A null list and an empty list are handled alike: no dialog, only the toast below.
        if (xhList != null && xhList.size() > 0) {
            final String gameId = requestedId;
            DialogUtil.showSelectXHListDialogView(mContext, xhList, new XHUserNameCallBack() {
                @Override
                public void getCallBack(XHUserNameInfo.XhListBean xhListBean) {
                    // This forwards the id the request was sent for, not the content field as it
                    // is at selection time.
                    TestsActivity.startAction(mContext, xhListBean.getXh_username(), gameId);//maiyou_gameid
                }
            });
        } else {
            showShortToast("暂无小号列表");
        }
    }


}
