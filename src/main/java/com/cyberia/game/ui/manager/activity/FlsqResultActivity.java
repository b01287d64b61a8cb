/*
 * Shows a short summary of one rebate application: game name, amount, submission time and a status
 * badge. initView reads rebateId from the intent and asks RebateSubmitPresenter for the result
 * once. getSubmitResultSuccess stores the result and initData fills the views. Tapping
 * ll_tiaochuan, whose listener is attached only after data arrives, opens FlsqDetailActivity for
 * the same rebate.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.RebateDetailInfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.ui.manager.contract.RebateSubmitContract;
import com.cyberia.game.ui.manager.presenter.RebateSubmitPresenter;

/**
 * 返利申请结果
 */


public class FlsqResultActivity extends BaseActivity<RebateSubmitPresenter> implements RebateSubmitContract.View {

    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.apply_status)
    TextView applyStatus;
    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.time_content)
    TextView timeContent;
    @BindView(R.id.ll_tiaochuan)
    LinearLayout ll_tiaochuan;
    /**
     * Becomes null if the launching intent has no rebateId extra.
     */
    private String rebateId = "";
    RebateDetailInfo rebateDetail = null;

    /**
     * Casts the context to Activity, so callers must pass an Activity.
     */
    public static void startAction(Context context, String rebateId) {
        Intent intent = new Intent(context, FlsqResultActivity.class);
        intent.putExtra("rebateId", rebateId);
        ((Activity) context).startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_flsq_result;
    }

    @Override
    public void initView() {
        rebateId = getIntent().getStringExtra("rebateId");
        showTitle(getString(R.string.yyflsqmx), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // This class has no onResume refetch, so the page shows only the data loaded here.
        mPresenter.getSubmitResult(rebateId);
    }

    private void initData() {
        if (rebateDetail != null) {
            gameName.setText(rebateDetail.getGame_name());//游戏名称
            moneyText.setText("+" + rebateDetail.getRecharge_amount() + getString(R.string.yyyuan));//返利金额
            try {
                // Seconds times 1000 gives milliseconds, e.g. "60" becomes 60000. A parse failure
                // leaves the time text unchanged, and the status switch below still runs.
                timeContent.setText(TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(rebateDetail.getAdd_time()) * 1000));//申请时间
            } catch (Exception e) {

            }
            // Each known code sets its label and badge background; any other code keeps the
            // layout's defaults.
            switch (rebateDetail.getStatus()) { // 0 待审核  1  处理中  2完成  -1 驳回
                case "0": {
                    applyStatus.setText(getString(R.string.yydsh));
                    applyStatus.setBackgroundResource(R.drawable.orange_hollow_shape_bg);
                    break;
                }
                case "1": {
                    applyStatus.setText(getString(R.string.yydcl));
                    applyStatus.setBackgroundResource(R.drawable.orange_hollow_shape_bg);
                    break;
                }
                case "2":
                    applyStatus.setText(getString(R.string.yyywc));
                    applyStatus.setBackgroundResource(R.drawable.green_hollow_shape_bg);
                    break;
                case "-1":
                    applyStatus.setText(getString(R.string.yybbh));
                    applyStatus.setBackgroundResource(R.drawable.red_big_hollow_shape_bg);
                    break;
                default:
                    break;
            }
            // The listener is attached only once data has loaded, so taps before then do nothing.
            // It uses the loaded rebate_id rather than the rebateId from the intent.
            ll_tiaochuan.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The two-argument start passes no types, so the detail page fetches only from
                    // its onResume.
                    FlsqDetailActivity.startAction(mContext, rebateDetail.getRebate_id());
                }
            });
        }
    }

    @Override
    public void submitSuccess(String msg) {

    }

    @Override
    public void submitFail() {

    }

    @Override
    public void getSubmitResultSuccess(RebateDetailInfo rebateDetailInfo) {
        this.rebateDetail = rebateDetailInfo;
        initData();
    }

    /**
     * A failed fetch leaves the views at their layout defaults and the row without a listener.
     */
    @Override
    public void getSubmitResultFail() {

    }

    @Override
    public void getXHListSuccess(XHUserNameInfo info) {

    }


}
