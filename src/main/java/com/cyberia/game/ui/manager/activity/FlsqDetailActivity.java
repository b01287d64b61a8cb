/*
 * Shows one rebate application, fetched by id through RebateSubmitPresenter. The launch extras set
 * the first layout: isFromSuccess shows the submit hint with the back and look buttons, and
 * otherwise the page shows the other hint view and the sqhs button row. getSubmitResult runs on
 * every onResume, and also in initView when types is "1". Its success callback stores the result
 * in rebateDetail, and initData fills the views and then sets the button state from is_expired and
 * the status code. onViewClicked reads the status of the last loaded rebateDetail, so the sqhs
 * button acts on whatever the latest fetch returned.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.CanRebateInfo;
import com.cyberia.game.bean.RebateDetailInfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.adapter.FlsqGiftAdapter;
import com.cyberia.game.ui.manager.contract.RebateSubmitContract;
import com.cyberia.game.ui.manager.presenter.RebateSubmitPresenter;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.DragView;
import com.cyberia.game.util.OnDragViewClickListener;

/**
 * 返利申请详情页面
 */
public class FlsqDetailActivity extends BaseActivity<RebateSubmitPresenter> implements RebateSubmitContract.View {

    @BindView(R.id.sweet_hint_view)
    LinearLayout sweetHintView;
    @BindView(R.id.submit_hint_view)
    LinearLayout submitHintView;
    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.apply_account)
    TextView applyAccount;
    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.game_qf)
    TextView gameQf;
    @BindView(R.id.game_js_name)
    TextView gameJsName;
    @BindView(R.id.game_js_id)
    TextView gameJsId;
    @BindView(R.id.apply_time)
    TextView applyTime;
    @BindView(R.id.note_Text)
    TextView noteText;
    @BindView(R.id.back_btn)
    Button backBtn;
    @BindView(R.id.look_btn)
    Button lookBtn;
    @BindView(R.id.sqhs_btn)
    Button sqhsBtn;
    @BindView(R.id.sqhs_parent)
    LinearLayout sqhsParent;
    @BindView(R.id.parent_view)
    LinearLayout parentView;
    @BindView(R.id.deal_parent)
    LinearLayout dealParent;
    @BindView(R.id.deal_time_text)
    TextView dealTimeText;
    @BindView(R.id.deal_content_text)
    TextView dealContentText;
    @BindView(R.id.gift_list_view)
    ListView giftListView;
    @BindView(R.id.gift_parent)
    LinearLayout giftParent;
    @BindView(R.id.ll_status_one)
    LinearLayout ll_status_one;
    @BindView(R.id.DragView)
    DragView dragView;
    /**
     * Replaced in initView by getStringExtra, which returns null when the extra is missing, so
     * this empty default does not survive.
     */
    private String rebateId = "";
    /**
     * Null when the page is started through the two-argument startAction; only the value "1"
     * triggers the early fetch in initView.
     */
    private String types = "";
    /**
     * Null until getSubmitResultSuccess runs; each later fetch replaces it, including the one made
     * on every resume.
     */
    RebateDetailInfo rebateDetail = null;
    /**
     * Only the four-argument startAction puts this extra; when it is absent, getBooleanExtra
     * yields false.
     */
    private boolean isFromSuccess = false;

    /**
     * Casts the context to Activity, so callers must pass an Activity or get a ClassCastException.
     * No types or isFromSuccess extra is added, so the fetch happens only in onResume.
     */
    public static void startAction(Context context, String rebateId) {
        Intent intent = new Intent(context, FlsqDetailActivity.class);
        intent.putExtra("rebateId", rebateId);
        ((Activity) context).startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets any Context start the page. With CLEAR_TOP, an existing instance
     * in the task is reused and the activities above it are cleared. The type goes under the key
     * "types".
     */
    public static void startAction(Context context, String rebateId, String types) {
        Intent intent = new Intent(context, FlsqDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("rebateId", rebateId);
        // A value of "1" makes initView fetch the detail at once, besides the fetch in onResume.
        intent.putExtra("types", types);
        context.startActivity(intent);
    }

    /**
     * Same as the three-argument form plus isFromSuccess, which initView uses to choose the
     * submit-result layout shown before data arrives.
     */
    public static void startAction(Context context, String rebateId, boolean isFromSuccess, String types) {
        Intent intent = new Intent(context, FlsqDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("rebateId", rebateId);
        intent.putExtra("isFromSuccess", isFromSuccess);
        intent.putExtra("types", types);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_flsq_detail;
    }

    @Override
    public void initView() {
        // Stays hidden until initData runs after a successful fetch, so if the first fetch fails
        // the page body never appears.
        parentView.setVisibility(View.GONE);
        rebateId = getIntent().getStringExtra("rebateId");
        isFromSuccess = getIntent().getBooleanExtra("isFromSuccess", false);
        types = getIntent().getStringExtra("types");
        // This only sets the state shown before data loads: an expired result or any of the four
        // known status codes later overwrites sqhsParent, backBtn and lookBtn. For those results
        // only the two hint views keep this choice.
        if (isFromSuccess) {//申请审核成功到申请详情
            submitHintView.setVisibility(View.VISIBLE);
            sweetHintView.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
            lookBtn.setVisibility(View.VISIBLE);
            sqhsParent.setVisibility(View.GONE);
        } else {//查看返利申请
            submitHintView.setVisibility(View.GONE);
            sweetHintView.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.GONE);
            lookBtn.setVisibility(View.GONE);
            sqhsParent.setVisibility(View.VISIBLE);
        }
        // Fetches here in addition to the unconditional fetch in onResume.
        if ("1".equals(types)) {
            mPresenter.getSubmitResult(rebateId);
        }
        showTitle(getString(R.string.yyflsqxq), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Only a first argument equal to "pic" opens WebViewActivity; any other value, and the
        // second argument, are ignored here.
        dragView.SetClickListener(new OnDragViewClickListener() {
            @Override
            public void onDragViewListener(String kfqq, String kfwx) {
                if (kfqq.equals("pic")) {
                    WebViewActivity.startAction(mContext, 3);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        // Refetches on every resume, so coming back from a page opened here, such as
        // FLSQSubmitActivity, reloads the detail and reruns initData.
        super.onResume();
        mPresenter.getSubmitResult(rebateId);
    }

    /**
     * Renders rebateDetail into the views; with a null detail it only makes the empty body
     * visible.
     */
    private void initData() {
        parentView.setVisibility(View.VISIBLE);
        if (rebateDetail != null) {
            gameName.setText(rebateDetail.getGame_name());//游戏名称
            applyAccount.setText(rebateDetail.getGame_account());//申请账号
            // The amount gets a leading plus sign and the yyyuan string appended, e.g. "50"
            // becomes "+50" followed by that string.
            moneyText.setText("+" + rebateDetail.getRecharge_amount() + getString(R.string.yyyuan));//返利金额

            gameQf.setText(rebateDetail.getServer_name());//游戏区服
            gameJsName.setText(rebateDetail.getRole_name());//角色名称
            gameJsId.setText(rebateDetail.getRole_id());//角色ID
            noteText.setText(rebateDetail.getRemark());//返利账号备注
            try {
                // add_time holds seconds as a string, and multiplying by 1000 gives milliseconds,
                // e.g. "60" becomes 60000. Long.decode reads a leading 0 as octal and 0x as hex.
                // If parsing fails or the value is null, the exception is swallowed and the deal
                // section below is skipped, but the button logic after the catch still runs.
                applyTime.setText(TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(rebateDetail.getAdd_time()) * 1000));//申请时间
                // A handle_time that is empty or "0" means there is no handling record, so the
                // deal block is hidden and the gift list is left untouched.
                if (StringUtil.isEmpty(rebateDetail.getHandle_time()) || "0".equals(rebateDetail.getHandle_time())) {
                    dealParent.setVisibility(View.GONE);
                } else {
                    dealParent.setVisibility(View.VISIBLE);
                    // An empty remark leaves the text the view already had, from the layout or
                    // from an earlier load.
                    if (!StringUtil.isEmpty(rebateDetail.getHandle_remark())) {
                        dealContentText.setText(rebateDetail.getHandle_remark());
                    }
                    dealTimeText.setText(TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(rebateDetail.getHandle_time()) * 1000));
                    // A new adapter is built on each load, so repeated resumes start from a fresh
                    // list of codes. The height helper is called after setAdapter so that it sees
                    // the filled adapter.
                    if (rebateDetail.getCodes() != null && rebateDetail.getCodes().size() > 0) {
                        giftParent.setVisibility(View.VISIBLE);
                        FlsqGiftAdapter flsqGiftAdapter = new FlsqGiftAdapter(mContext);
                        flsqGiftAdapter.addAllData(rebateDetail.getCodes());
                        giftListView.setAdapter(flsqGiftAdapter);
                        StringUtil.setListViewHeightBasedOnChildren(giftListView);
                    } else {
                        giftParent.setVisibility(View.GONE);
                    }
                }


            } catch (Exception e) {

            }
            //status   0待审核  -1 驳回   2 完成   1  处理中
            if ("1".equals(rebateDetail.getIs_expired())) {
                // An is_expired value of "1" takes priority over the status. The button is made
                // unclickable and greyed out with the yyysx text, so taps on it do not reach
                // onViewClicked.
                sqhsParent.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.GONE);
                lookBtn.setVisibility(View.GONE);
                ll_status_one.setVisibility(View.GONE);
                sqhsBtn.setClickable(false);
                sqhsBtn.setText(getString(R.string.yyysx));
                sqhsBtn.setTextColor(getResources().getColor(R.color.color_3));
                sqhsBtn.setBackgroundResource(R.mipmap.sqhs_gray_btn);
            } else {
                // Codes "0", "-1" and "2" hide ll_status_one, while "1" shows it; all four show
                // the sqhs row and hide the back and look buttons. Any other code leaves the
                // layout that initView set.
                switch (rebateDetail.getStatus()) {
                    case "0":
                        sqhsParent.setVisibility(View.VISIBLE);
                        backBtn.setVisibility(View.GONE);
                        lookBtn.setVisibility(View.GONE);
                        ll_status_one.setVisibility(View.GONE);
                        break;
                    case "-1":
                        sqhsParent.setVisibility(View.VISIBLE);
                        backBtn.setVisibility(View.GONE);
                        lookBtn.setVisibility(View.GONE);
                        ll_status_one.setVisibility(View.GONE);
                        // Relabels the button for the resubmit path that onViewClicked takes for
                        // this status.
                        sqhsBtn.setText(getString(R.string.yycxtj));
                        break;
                    case "2":
                        sqhsParent.setVisibility(View.VISIBLE);
                        backBtn.setVisibility(View.GONE);
                        lookBtn.setVisibility(View.GONE);
                        ll_status_one.setVisibility(View.GONE);
                        break;
                    case "1":
                        sqhsParent.setVisibility(View.VISIBLE);
                        backBtn.setVisibility(View.GONE);
                        lookBtn.setVisibility(View.GONE);
                        ll_status_one.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }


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
     * Keeps the previous rebateDetail and views; if the first fetch fails, the body stays hidden.
     */
    @Override
    public void getSubmitResultFail() {

    }

    @Override
    public void getXHListSuccess(XHUserNameInfo info) {

    }

    /**
     * The binding class routes all three buttons here through debounced listeners.
     */
    @OnClick({R.id.back_btn, R.id.look_btn, R.id.sqhs_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.look_btn:
                // finish only schedules this page to close, so the next page still starts from it
                // and this one leaves the back stack.
                finish();
                startActivity(FlsqAlreadyViewActivity.class);
                break;
            case R.id.sqhs_btn: //申请重审
                // Relies on rebateDetail having been loaded. Status "0" or "1" shows showFlsqView
                // with an empty callback, "2" shows the completed dialog, and any other code does
                // nothing.
                switch (rebateDetail.getStatus()) {
                    case "0":
                        DialogUtil.showFlsqView(mContext, new CommonCallBack() {
                            @Override
                            public void getCallBack() {

                            }
                        });
                        break;
                    case "1":
                        DialogUtil.showFlsqView(mContext, new CommonCallBack() {
                            @Override
                            public void getCallBack() {

                            }
                        });
                        break;
                    case "2":
                        DialogUtil.showFlsqCompletedView(mContext);
                        break;
                    case "-1"://驳回的状态走提交数据
                        // Copies the detail's game, server, recharge, role, rebate id and remark
                        // fields into a CanRebateListBean, with an empty string as the second
                        // argument, and hands it to FLSQSubmitActivity.
                        CanRebateInfo.CanRebateListBean canRebateListBean = new CanRebateInfo.CanRebateListBean(rebateDetail.getGame_id()
                                , "", rebateDetail.getGame_name(), rebateDetail.getServer_id(), rebateDetail.getServer_name(),
                                rebateDetail.getRecharge_time(), rebateDetail.getRecharge_amount(), rebateDetail.getRole_id(),
                                rebateDetail.getRole_name(), rebateDetail.getRebate_id(), rebateDetail.getRemark());
                        FLSQSubmitActivity.startAction(mContext, canRebateListBean, true, 1000);
                        break;
                    default:
                        break;
                }

                break;
            default:
                break;
        }
    }

}
