/*
 * Shows a paged list of trade listings under a horizontal row of featured items, with search, sort
 * and filter controls that all feed one request. Search text, sort key, filter values and the
 * shared pagination are kept in fields. loadData passes them to the presenter, and results come
 * back through getTradeListSuccess or getTradeListFail. A new query resets the page to 1, which
 * makes the success callback clear the adapter. A pull-up appends the next page, and a failure
 * rolls the page back. Two copies of the search controls exist: a top bar and a floating bar that
 * replaces it once the top bar scrolls out of view. isTopSearch records which bar's text a reload
 * should read.
 */
package com.cyberia.game.ui.main.activity;

import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.KeyBordUtil;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.interfaces.GametopsCallBack;
import com.cyberia.game.ui.fragment.OffSetctionDialogFragment;
import com.cyberia.game.ui.main.adapter.OfficialSelectionAdapter;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.activity.IdentityCardActivity;
import com.cyberia.game.ui.manager.activity.TradeRequiredViewActivity;
import com.cyberia.game.ui.manager.activity.TradedSelfListActivity;
import com.cyberia.game.ui.manager.activity.WebViewActivity;
import com.cyberia.game.ui.manager.adapter.TradeAdapter;
import com.cyberia.game.ui.manager.contract.TradeListContract;
import com.cyberia.game.ui.manager.presenter.TradeListPresenter;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.DialogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

/**
 * 首页交易
 */
public class HomeTradeActivity extends BaseActivity<TradeListPresenter> implements AdapterView.OnItemClickListener, GametopsCallBack, TradeListContract.View, PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.game_type_parent)
    LinearLayout gameTypeParent;
    @BindView(R.id.tradeListView)
    ListView tradeListView;
    @BindView(R.id.rv_off)
    RecyclerView rv_off;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @BindView(R.id.content_parent)
    RelativeLayout contentParent;
    @BindView(R.id.near_hint_text)
    TextView nearHintText;
    @BindView(R.id.near_parent)
    LinearLayout nearParent;
    @BindView(R.id.im_xiala)
    ImageView im_xiala;
    @BindView(R.id.et_sou)
    EditText et_sou;
    @BindView(R.id.ll_xhhs)
    LinearLayout ll_xhhs;
    @BindView(R.id.ll_diansou)
    LinearLayout ll_diansou;
    @BindView(R.id.ll_gengduo)
    LinearLayout ll_gengduo;
    @BindView(R.id.trade_cjdt_parent)
    LinearLayout tradeCjdtParent;
    @BindView(R.id.trade_wymh_parent)
    LinearLayout tradeWymhParent;
    @BindView(R.id.trade_jyjl_parent)
    LinearLayout tradeJyjlParent;
    @BindView(R.id.trade_lxkf_parent)
    LinearLayout tradeLxkfParent;
    /**
     * Floating copy of the controls; the scroll listener shows it only while operateParent is
     * fully scrolled out of view.
     */
    @BindView(R.id.float_parent)
    LinearLayout floatParent;
    @BindView(R.id.operate_parent)
    LinearLayout operateParent;
    /**
     * This field and the five after it are the floating bar's counterparts of nearParent,
     * im_xiala, nearHintText, gameTypeParent, et_sou and ll_diansou, and they trigger the same
     * actions.
     */
    @BindView(R.id.near_parent1)
    LinearLayout nearParent1;
    @BindView(R.id.im_xiala1)
    ImageView im_xiala1;
    @BindView(R.id.near_hint_text1)
    TextView nearHintText1;
    @BindView(R.id.game_type_parent1)
    LinearLayout game_type_parent1;
    @BindView(R.id.et_sou1)
    EditText et_sou1;
    @BindView(R.id.ll_diansou1)
    LinearLayout ll_diansou1;
    @BindView(R.id.ll_yhxy)
    LinearLayout ll_yhxy;
    @BindView(R.id.hs_view)
    HorizontalScrollView hs_view;
    /**
     * Trimmed text of whichever search box last triggered a query; it is only refreshed at query
     * time, not on every keystroke.
     */
    private String searchContent = "";
    private String searchType = "";
    /**
     * One of "publish", "effective", "asc" or "desc" once the sort popup is used; it stays empty
     * until then.
     */
    private String sortType = "";
    /**
     * Passed to both presenter calls; it keeps "1" until the filter dialog's callback replaces it.
     */
    private String gameDeviceType = "1";
    private String gameSpeciesType = "";
    /**
     * Built in getCallBack as zuiDi + "-" + zuiGao, or left empty when either bound is missing.
     */
    private String trade_price_range = "";

    /**
     * Kept so the filter dialog can be reopened with the bounds chosen last time.
     */
    private String zuiGao = "";
    private String zuiDi = "";
    private String game_classify_id = "";
    /**
     * Latest text typed in either search box; the scroll listener copies it into the bar that is
     * becoming visible so both bars show the same query.
     */
    private String shuruk = "";

    /**
     * Shared by the trade list, the featured list and every reload path; page 1 means "replace the
     * list", higher pages append.
     */
    Pagination pagination;
    TradeAdapter tradeAdapter;
    OfficialSelectionAdapter officialSelectionAdapter;

    /**
     * True when the top bar's search box is the source for searchContent, false for the floating
     * bar's box; the sort and filter callbacks read it.
     */
    boolean isTopSearch = true;
    @Override
    public int getLayoutId() {
        return R.layout.act_home_trade;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning from a detail screen records the
        // visit again.
        DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "trade");

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        // The user-agreement entry is shown only when DataUtil.android_store_code is true, which
        // also gates the privacy popup further down.
        if (DataUtil.android_store_code(mContext)) {
            ll_yhxy.setVisibility(View.VISIBLE);
        } else {
            ll_yhxy.setVisibility(View.GONE);

        }
        handler = new Handler();
        // Registration is paired with the unregister in onDestroy; the two onEventMainThread
        // methods receive the events.
        EventBus.getDefault().register(this);
        pullToRefreshScrollView.setOnRefreshListener(this);
        // BOTH enables pull-down (onPullDownToRefresh, reload page 1) and pull-up
        // (onPullUpToRefresh, next page).
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        try {
            // View.setOnScrollChangeListener exists only from API 23, so older devices never get
            // the floating bar swap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pullToRefreshScrollView.getRefreshableView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // visibleRect is reused on every scroll event instead of allocating a new
                        // Rect.
                        pullToRefreshScrollView.getHitRect(visibleRect);
                        // Both boxes lose focus on scroll because one of them is about to be
                        // hidden or shown.
                        et_sou1.clearFocus();
                        et_sou.clearFocus();
                        // getLocalVisibleRect returns true while any part of operateParent is on
                        // screen; the floating bar is hidden then and shown only when the top
                        // controls are fully off screen.
                        if (operateParent.getLocalVisibleRect(visibleRect)) {
                            floatParent.setVisibility(View.GONE);
                            et_sou.setText(shuruk);
                        } else {
                            floatParent.setVisibility(View.VISIBLE);
                            et_sou1.setText(shuruk);
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
        tradeListView.setOnItemClickListener(this);
        // Paging starts at page 1, which getTradeListSuccess treats as a fresh list.
        pagination = new Pagination(1, 10);
        tradeAdapter = new TradeAdapter(mContext);
        tradeListView.setAdapter(tradeAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_off.setLayoutManager(linearLayoutManager);
        officialSelectionAdapter = new OfficialSelectionAdapter(this);
        rv_off.setAdapter(officialSelectionAdapter);
        // The featured row is requested once here with the current filters; later searches and
        // sorts reload only the trade list.
        mPresenter.getOffcialSelct(false, "", "", "", "", searchContent, searchType, sortType, gameDeviceType, gameSpeciesType, pagination);
        // No loading indicator for the first load; user-triggered searches pass true instead.
        loadData(false);
        // The privacy popup appears only when the store flag is true and the stored
        // "sp_yinsi_tanchuang" flag is true or absent, since the default is true.
        if (DataUtil.android_store_code(mContext) && SPUtils.getSharedBooleanData(mContext, "sp_yinsi_tanchuang", true)) {
            DialogUtil.showPrivacySealAppView(this);
        }

        et_sou.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers write the same field, so shuruk always holds whichever box was
                // edited most recently.
                shuruk = s.toString();
            }
        });

        et_sou1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                shuruk = s.toString();
            }
        });
        et_sou.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning true consumes it,
                // and any other action falls through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Marks the top box as the source so later sort or filter changes re-read this
                    // box's text.
                    isTopSearch = true;
                    searchContent = et_sou.getText().toString().trim();
                    KeyBordUtil.hideSoftKeyboard(et_sou);
                    searchEvent();
                    return true;
                }
                return false;
            }
        });

        et_sou1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Same as the top box's search action, but makes the floating bar's box the
                    // source.
                    isTopSearch = false;
                    searchContent = et_sou1.getText().toString().trim();
                    KeyBordUtil.hideSoftKeyboard(et_sou1);
                    searchEvent();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Resets to page 1 so getTradeListSuccess clears old rows before adding the new results.
     */
    private void searchEvent() {
        pagination.page = 1;
        loadData(true);
    }

    /**
     * Only search, sort, price range, category and the two type filters vary; the other string
     * arguments are always empty from this screen.
     */
    private void loadData(boolean isShowLoding) {
        mPresenter.getTradeList(isShowLoding, "", trade_price_range, game_classify_id, "", "", "", "", searchContent, searchType, sortType, gameDeviceType, gameSpeciesType, pagination);
    }

    /**
     * isTopState picks the anchor: im_xiala for the top bar, im_xiala1 for the floating bar.
     * Opening the popup does not change isTopSearch.
     */
    private void showTypeDialog(boolean isTopState) {
        new AlertDialog.Builder(this).create();
        final View view = View.inflate(this, R.layout.zxfbs, null);
        final TextView tv_zuixin = (TextView) view.findViewById(R.id.tv_zuixin);
        final TextView tv_xjbg = (TextView) view.findViewById(R.id.tv_xjbg);
        final TextView tv_jgsx = (TextView) view.findViewById(R.id.tv_jgsx);
        final TextView tv_jgjx = (TextView) view.findViewById(R.id.tv_jgjx);
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // Default highlight; if sortType matches none of the four cases, as before any sort is
        // chosen, the first option stays selected.
        tv_zuixin.setSelected(true);
        switch (sortType) {
            case "publish":
                tv_zuixin.setSelected(true);
                tv_xjbg.setSelected(false);
                tv_jgsx.setSelected(false);
                tv_jgjx.setSelected(false);
                break;
            case "effective":
                tv_zuixin.setSelected(false);
                tv_xjbg.setSelected(true);
                tv_jgsx.setSelected(false);
                tv_jgjx.setSelected(false);
                break;
            case "asc":
                tv_zuixin.setSelected(false);
                tv_xjbg.setSelected(false);
                tv_jgsx.setSelected(true);
                tv_jgjx.setSelected(false);
                break;
            case "desc":
                tv_zuixin.setSelected(false);
                tv_xjbg.setSelected(false);
                tv_jgsx.setSelected(false);
                tv_jgjx.setSelected(true);
                break;
        }
        // Each of the four option handlers follows the same order: set sortType, update both bars'
        // labels, move the highlight, re-read the active search box, reset to page 1, reload, then
        // dismiss.
        tv_zuixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = "publish";
                nearHintText.setText(getString(R.string.gyzxfb));
                nearHintText1.setText(getString(R.string.gyzxfb));
                tv_zuixin.setSelected(true);
                tv_xjbg.setSelected(false);
                tv_jgsx.setSelected(false);
                tv_jgjx.setSelected(false);
                // The sort applies to the current text of the box last used for searching, even if
                // that text was never submitted.
                if (isTopSearch) {
                    searchContent = et_sou.getText().toString().trim();
                } else {
                    searchContent = et_sou1.getText().toString().trim();
                }
                pagination.page = 1;
                loadData(true);
                popWindow.dismiss();
            }
        });
        tv_xjbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = "effective";
                nearHintText.setText(getString(R.string.gyxjbg));
                nearHintText1.setText(getString(R.string.gyxjbg));
                tv_zuixin.setSelected(false);
                tv_xjbg.setSelected(true);
                tv_jgsx.setSelected(false);
                tv_jgjx.setSelected(false);
                if (isTopSearch) {
                    searchContent = et_sou.getText().toString().trim();
                } else {
                    searchContent = et_sou1.getText().toString().trim();
                }
                pagination.page = 1;
                loadData(true);
                popWindow.dismiss();
            }
        });
        tv_jgsx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = "asc";
                nearHintText.setText(getString(R.string.gyjgsx));
                nearHintText1.setText(getString(R.string.gyjgsx));
                tv_zuixin.setSelected(false);
                tv_xjbg.setSelected(false);
                tv_jgsx.setSelected(true);
                tv_jgjx.setSelected(false);
                if (isTopSearch) {
                    searchContent = et_sou.getText().toString().trim();
                } else {
                    searchContent = et_sou1.getText().toString().trim();
                }
                pagination.page = 1;
                loadData(true);
                popWindow.dismiss();
            }
        });
        tv_jgjx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = "desc";
                nearHintText.setText(getString(R.string.gyjgjx));
                nearHintText1.setText(getString(R.string.gyjgjx));
                tv_zuixin.setSelected(false);
                tv_xjbg.setSelected(false);
                tv_jgsx.setSelected(false);
                tv_jgjx.setSelected(true);
                if (isTopSearch) {
                    searchContent = et_sou.getText().toString().trim();
                } else {
                    searchContent = et_sou1.getText().toString().trim();
                }
                pagination.page = 1;
                loadData(true);
                popWindow.dismiss();
            }
        });
        // Undoes the 0.5 dimming below whichever way the popup closes, including an outside touch,
        // since it is outside-touchable.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        // Dims the whole activity window while the popup is open; the dismiss listener restores
        // full opacity.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        if (isTopState) {
            popWindow.showAsDropDown(im_xiala, -98, 0);
        } else {
            popWindow.showAsDropDown(im_xiala1, -98, 0);
        }

    }


    /**
     * One handler for all bound click targets, dispatched on the view id.
     */
    @OnClick({R.id.ll_xhhs, R.id.trade_cjdt_parent, R.id.trade_wymh_parent, R.id.trade_jyjl_parent, R.id.trade_lxkf_parent, R.id.ll_gengduo, R.id.near_parent, R.id.ll_diansou, R.id.game_type_parent, R.id.near_parent1, R.id.game_type_parent1, R.id.ll_diansou1, R.id.ll_yhxy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The filter dialog is seeded with the current filter fields, and its choice comes
            // back through getCallBack. The floating bar's game_type_parent1 opens an identical
            // dialog.
            case R.id.game_type_parent:
                OffSetctionDialogFragment offDialog = new OffSetctionDialogFragment();
                offDialog.setDjjType(zuiGao, zuiDi, game_classify_id, gameSpeciesType, gameDeviceType);
                offDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.ll_yhxy:
                // The title passed here is a Unicode-escaped string literal.
                AdWebViewActivity.startAction(mContext, "http://api3.app.example/userAgreement", "\u9690\u79c1\u653f\u7b56");
                break;
            case R.id.trade_cjdt_parent:
                //成交动态
                startActivity(TradeRequiredViewActivity.class);
                break;
            case R.id.ll_xhhs:
                //小号回收
                if (DataUtil.isLogin(mContext)) {
                    if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                        showShortToast(getString(R.string.gyqrshssj));
                        startActivity(BindPhoneActivity.class);

                    } else {
                        if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getIdentity_card()) || StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getReal_name())) {
                            showShortToast(getString(R.string.gyqrshs));
                            startActivity(IdentityCardActivity.class);
                        } else {
                            startActivity(TrumpetRecyclingActivity.class);
                        }
                    }

                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.trade_wymh_parent:
                //我要卖号
                if (DataUtil.isLogin(mContext)) {
                    if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                        showShortToast(getString(R.string.yyqxbdcnfb));
                        startActivity(BindPhoneActivity.class);
                    } else {
                        startActivity(TradeSubmitActivity.class);
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.trade_jyjl_parent:
                //交易记录
                if (DataUtil.isLogin(mContext)) {
                    startActivity(TradedSelfListActivity.class);
                } else {
                    startActivity(LoginActivity.class);

                }
                break;
            case R.id.trade_lxkf_parent:
                //联系客服
                WebViewActivity.startAction(mContext, 3);
                break;
            case R.id.ll_gengduo:
                //查看更多
                startActivity(OfficialSelectionActivity.class);
                break;
            case R.id.near_parent:
                //排序
                showTypeDialog(true);
                break;
            case R.id.ll_diansou:
                //搜索
                isTopSearch = true;
                pagination.page = 1;
                searchContent = et_sou.getText().toString().trim();
                loadData(true);
                break;
            case R.id.near_parent1:
                //排序
                showTypeDialog(false);
                break;
            case R.id.game_type_parent1:
                OffSetctionDialogFragment offDialog1 = new OffSetctionDialogFragment();
                offDialog1.setDjjType(zuiGao, zuiDi, game_classify_id, gameSpeciesType, gameDeviceType);
                offDialog1.show(getSupportFragmentManager(), "");
                break;
            // Floating bar's search button; it also switches isTopSearch to false.
            case R.id.ll_diansou1:
                //搜索
                isTopSearch = false;
                pagination.page = 1;
                searchContent = et_sou1.getText().toString().trim();
                loadData(true);
                break;
        }
    }


    /**
     * Only the value 1 causes a reload from page 1 with a loading indicator; any other Integer
     * event is ignored.
     */
    public void onEventMainThread(Integer result) {
        switch (result) {
            case 1:
                pagination.page = 1;
                loadData(true);
                break;
        }
    }

    /**
     * Any String event is treated as a listing id and removed from the adapter without a reload.
     */
    public void onEventMainThread(String result) {
        tradeAdapter.removeItemById(result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getTradeListSuccess(TradeInfo tradeInfo) {
        // Ends the pull-to-refresh animation first, whichever way the load was triggered.
        pullToRefreshScrollView.onRefreshComplete();
        // On page 1 the old rows are dropped, and the empty view and list swap visibility. For
        // example, a null or empty account list shows noDataView and hides tradeListView. Later
        // pages only append and leave visibility as it is.
        if (pagination.page == 1) {
            tradeAdapter.clearData();
            noDataView.setVisibility(tradeInfo.getAccount_list() == null || tradeInfo.getAccount_list().size() == 0 ? View.VISIBLE : View.GONE);
            tradeListView.setVisibility(tradeInfo.getAccount_list() == null || tradeInfo.getAccount_list().size() == 0 ? View.GONE : View.VISIBLE);
        }
        tradeAdapter.addData(tradeInfo.getAccount_list());
        StringUtil.setListViewHeightBasedOnChildren(tradeListView);
    }

    @Override
    public void getTradeListFail() {
        pullToRefreshScrollView.onRefreshComplete();
        // Rolls back the increment from onPullUpToRefresh so the next pull-up asks for the same
        // page again. For example, a failure on page 3 sets page to 2, and the next pull-up
        // requests 3 again. A failed page 1 stays at 1.
        if (pagination.page > 1) {
            pagination.page--;
        }
    }

    @Override
    public void getOffcialSelctSuccess(TradeInfo tradeInfo) {
        // Uses the trade list's shared page counter to decide whether to clear the featured row
        // before appending.
        if (pagination.page == 1) {
            officialSelectionAdapter.clearData();
        }
        officialSelectionAdapter.addData(tradeInfo.getFeatured_list());
    }

    @Override
    public void getOffcialSelctFail() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item at the tapped position is cast to AccountListBean; its trade id and
        // game name open the detail screen.
        TradeInfo.AccountListBean currentBean = (TradeInfo.AccountListBean) tradeAdapter.getItem(position);
        TradeDetailActivity.startAction(mContext, currentBean.getTrade_id(), currentBean.getGame_name());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down always reloads from page 1, keeping the current search, sort and filter
        // values.
        pagination.page = 1;
        loadData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Increments before loading; getTradeListFail decrements it again if the request fails.
        pagination.page++;
        loadData(false);
    }

    @Override
    public void getCallBack(String gameSpeciesType, String gameDeviceType, String zuiDi, String zuiGao, String game_classify_id) {
        Log.e(TAG, "getCallBack: ");
        // A price range is set only when both bounds are non-empty. For example, zuiDi "10" and
        // zuiGao "50" give "10-50". One empty bound clears both bounds and the range.
        if (!TextUtils.isEmpty(zuiDi) && !TextUtils.isEmpty(zuiGao)) {
            trade_price_range = zuiDi + "-" + zuiGao;
            this.zuiGao = zuiGao;
            this.zuiDi = zuiDi;
        } else {
            this.zuiGao = "";
            this.zuiDi = "";
            trade_price_range = "";

        }
        // Category and type values are taken as given, with no emptiness check, unlike the price
        // bounds.
        this.game_classify_id = game_classify_id;
        this.gameSpeciesType = gameSpeciesType;
        this.gameDeviceType = gameDeviceType;
        // Re-reads the search box last used so the filter applies to its current text.
        if (isTopSearch) {
            searchContent = et_sou.getText().toString().trim();
        } else {
            searchContent = et_sou1.getText().toString().trim();
        }
        pagination.page = 1;
        // A filter change restarts at page 1 without a loading indicator.
        loadData(false);
    }

    Handler handler = null;
    /**
     * Hit rect of the scroll view, refilled on each scroll event and then passed to
     * operateParent.getLocalVisibleRect.
     */
    Rect visibleRect = new Rect();
}
