/*
 * Shows one rebate-eligible recharge passed in through the intent, prefills the form from it, and
 * checks that the server, role name and role ID are filled in. After a confirmation dialog it
 * hands everything to the presenter for submission. initView reads the "info" extra and initData
 * uses it without a null check, so the screen is meant to be opened through startAction. The
 * presenter reports back through the contract: getXHListSuccess stores the sub-account list that
 * the tv_xiaohao picker shows, and submitSuccess opens the detail page for the returned id and
 * closes this form.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.cyberia.game.interfaces.XHUserNameCallBack;
import com.cyberia.game.ui.manager.contract.RebateSubmitContract;
import com.cyberia.game.ui.manager.presenter.RebateSubmitPresenter;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.widget.ClearableEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 返利申请提交页面
 */
public class FLSQSubmitActivity extends BaseActivity<RebateSubmitPresenter> implements RebateSubmitContract.View {

    @BindView(R.id.game_name_edit)
    TextView gameNameEdit;
    @BindView(R.id.account_edit)
    TextView accountEdit;
    @BindView(R.id.charge_time_text)
    TextView chargeTimeText;
    @BindView(R.id.charge_money_edit)
    TextView chargeMoneyEdit;
    @BindView(R.id.max_money_text)
    TextView maxMoneyText;
    @BindView(R.id.game_qufu_edit)
    ClearableEditText gameQufuEdit;
    @BindView(R.id.game_js_edit)
    ClearableEditText gameJsEdit;
    @BindView(R.id.game_jsid_edit)
    ClearableEditText gameJsidEdit;
    @BindView(R.id.game_note_edit)
    ClearableEditText gameNoteEdit;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.tv_xiaohao)
    TextView tvXiaohao;
    /**
     * Starts empty, so the picker does nothing until getXHListSuccess fills it. It can become null
     * if the response list is null, and showXHUserNameListData checks for that.
     */
    List<XHUserNameInfo.XhListBean> xhUserNameList = new ArrayList<>();

    /**
     * Supplies the game id, server id, amount and recharge time sent on submit, not just the
     * prefilled text.
     */
    CanRebateInfo.CanRebateListBean rebateBean;

    /**
     * Starts the form for a result with requestCode. context is cast to Activity, so any other
     * Context throws ClassCastException. isBaoHui is read back from the intent only when the user
     * confirms.
     */
    public static void startAction(Context context, CanRebateInfo.CanRebateListBean info, boolean isBaoHui, int requestCode) {
        Intent intent = new Intent(context, FLSQSubmitActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("info", info);
        intent.putExtra("isBaoHui", isBaoHui);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_flsq_submit;
    }

    @Override
    public void initView() {
        // Must run before initData, which reads every value from rebateBean.
        rebateBean = (CanRebateInfo.CanRebateListBean) getIntent().getSerializableExtra("info");
        initData();
        showTitle(getString(R.string.yyflsh),
                new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        finish();
                    }
                });
    }

    private void initData() {
        gameNameEdit.setText(rebateBean.getGame_name());
        accountEdit.setText(DataUtil.getMemberInfo(mContext).getMember_name());
        // last_recharge_time is a string of seconds; Long.decode parses it and multiplying by 1000
        // gives milliseconds, e.g. "1500" becomes 1500000. A non-numeric string throws
        // NumberFormatException.
        chargeTimeText.setText(TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(rebateBean.getLast_recharge_time()) * 1000));
        chargeMoneyEdit.setText(rebateBean.getCan_rebate_amount());
        // Role name, role ID, server and remark are prefilled only when the bean's value is
        // non-empty; otherwise the field stays as laid out.
        if (!StringUtil.isEmpty(rebateBean.getRole_name())) {
            gameJsEdit.setText(rebateBean.getRole_name());
        }
        if (!StringUtil.isEmpty(rebateBean.getRole_id())) {
            gameJsidEdit.setText(rebateBean.getRole_id());

        }
        if (!StringUtil.isEmpty(rebateBean.getServer_name())) {
            gameQufuEdit.setText(rebateBean.getServer_name());
        }
        if (!StringUtil.isEmpty(rebateBean.getRemark())) {
            gameNoteEdit.setText(rebateBean.getRemark());
        }


    }


    @OnClick({ R.id.charge_time_text, R.id.submit_btn,
            R.id.tv_xiaohao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xiaohao:
                showXHUserNameListData();
                break;
            case R.id.submit_btn:
                // The values are read once, when submit is tapped, and kept in final locals so the
                // confirmation callback can capture them. The note is the only field allowed to be
                // empty.
                final String qufuName = gameQufuEdit.getText().toString();
                final String jsName = gameJsEdit.getText().toString();
                final String jsidName = gameJsidEdit.getText().toString();
                final String noteText = gameNoteEdit.getText().toString();
                // Checks run in the order server, role name, role ID. The first empty one shows
                // its toast and stops, so each tap shows at most one message.
                if (StringUtil.isEmpty(qufuName)) {
                    showShortToast(getString(R.string.yyyxqfbnwk));
                    return;
                }
                if (StringUtil.isEmpty(jsName)) {
                    showShortToast(getString(R.string.yyjxbnwk));
                    return;
                }if (StringUtil.isEmpty(jsidName)) {
                    showShortToast(getString(R.string.yyjsidbnwk));
                    return;
                }

                // Nothing is sent until the user confirms; getCallBack performs the submission.
                DialogUtil.showFlsqSubmitView(mContext, new CommonCallBack() {
                    @Override
                    public void getCallBack() {
                        // The account name comes from the stored member info, the same source as
                        // accountEdit. Game, server id, amount and time come from the bean, so
                        // only the server name, role, role ID and note carry user edits.
                        String accountname = DataUtil.getMemberInfo(mContext).getMember_name();
                        String gameid = rebateBean.getGame_id();
                        String serverid = rebateBean.getServer_id();
                        String applyAmount = rebateBean.getCan_rebate_amount();
                        String lasttime = rebateBean.getLast_recharge_time();
                        // Defaults to false when the extra is absent.
                        boolean isBaoHui = getIntent().getBooleanExtra("isBaoHui", false);
                        mPresenter.submitRebate(gameid, serverid, qufuName, accountname, lasttime, applyAmount, jsName, jsidName, noteText,
                                isBaoHui,rebateBean.getRebate_id());
                    }
                });

                break;
        }
    }

    /**
     * 展示小号页面
     */
    private void showXHUserNameListData() {
        // Opens the picker only when at least one sub-account exists. The chosen alias becomes the
        // label text, shown in black.
        if (xhUserNameList != null && xhUserNameList.size() > 0) {
            DialogUtil.showSelectXHListDialogView(mContext, xhUserNameList, new XHUserNameCallBack() {
                @Override
                public void getCallBack(XHUserNameInfo.XhListBean xhListBean) {
                    tvXiaohao.setText(xhListBean.getXh_alias());
                    tvXiaohao.setTextColor(getResources().getColor(R.color.black));
                }
            });
        }

    }

    /**
     * Opens a picker set to today and writes year, month and day into tv. Values under 10 are
     * padded to two digits, e.g. month 4 and day 9 append "04" and "09".
     */
    public void showDatePickerDialog(Activity activity, final TextView tv) {
        // 获取日历对象，并用当前日期初始化DatePickerDialog的控件
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog dpd = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                StringBuffer d = new StringBuffer();
                d.append(year + "");
                if (monthOfYear < 10) {
                    d.append("0" + monthOfYear);
                } else {
                    d.append("" + monthOfYear);
                }
                if (dayOfMonth < 10) {
                    d.append("0" + dayOfMonth);
                } else {
                    d.append("" + dayOfMonth);
                }

                tv.setText(d.toString());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dpd.show();
    }

    @Override
    public void getXHListSuccess(XHUserNameInfo info) {
        // Replaces the list reference outright, so a later response discards the earlier entries.
        xhUserNameList = info.getXh_list();
    }

    @Override
    public void submitSuccess(String rebate_id) {
        // Logs a SubmitRebates analytics event, opens the detail page for the new rebate id, then
        // finishes so this form leaves the back stack.
        Map<String, Object> map = new HashMap<>();
        map.put("SubmitRebates", "SubmitRebates");
        MobclickAgent.onEventObject(this, "SubmitRebates", map);
        FlsqDetailActivity.startAction(mContext, rebate_id, true, "1");
        finish();
    }

    @Override
    public void submitFail() {

    }
    @Override
    public void getSubmitResultSuccess(RebateDetailInfo info) {

    }

    @Override
    public void getSubmitResultFail() {

    }

}
