/*
 * Shows a paged, filterable list of trade listings and reloads it from the presenter whenever the
 * search text, sort order, filter values, a pull-to-refresh gesture or an EventBus message changes
 * what should be shown. Every query goes through loadData, which sends the current field values
 * and the shared Pagination to getTradeList. Results come back through getTradeListSuccess or
 * getTradeListFail, which replace or append rows depending on whether the page is 1. The screen
 * has two copies of the search-and-sort bar, one in the scrolling content and one floating; a
 * scroll listener switches between them while shuruk keeps their text in step. initView must run
 * before any reload, because it creates pagination and the adapter.
 */
package com.cyberia.game.ui.main.activity;

import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.cyberia.game.ui.manager.adapter.TradeAdapter;
import com.cyberia.game.ui.manager.contract.TradeListContract;
import com.cyberia.game.ui.manager.presenter.TradeListPresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.DialogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

/**
 * Acts as the list's item-click listener, the filter callback receiver, the presenter's view and
 * the pull-to-refresh listener, so every reload path ends up in the same loadData call.
 */
public class OfficialSelectionActivity extends BaseActivity<TradeListPresenter> implements AdapterView.OnItemClickListener, GametopsCallBack, TradeListContract.View, PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.back_img)
    TextView back_img;
    @BindView(R.id.float_parent)
    LinearLayout floatParent;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    @BindView(R.id.tradeListView)
    ListView tradeListView;
    @BindView(R.id.content_parent)
    RelativeLayout contentParent;
    @BindView(R.id.game_type_parent)
    LinearLayout gameTypeParent;
    @BindView(R.id.near_parent)
    LinearLayout nearParent;
    @BindView(R.id.ll_diansou)
    LinearLayout ll_diansou;
    @BindView(R.id.et_sou)
    EditText et_sou;
    @BindView(R.id.operate_parent)
    LinearLayout operateParent;
    @BindView(R.id.near_hint_text)
    TextView nearHintText;
    @BindView(R.id.near_hint_text1)
    TextView nearHintText1;
    @BindView(R.id.im_xiala)
    ImageView im_xiala;
    @BindView(R.id.im_xiala1)
    ImageView im_xiala1;
    @BindView(R.id.game_type_parent1)
    LinearLayout game_type_parent1;
    @BindView(R.id.near_parent1)
    LinearLayout nearParent1;
    @BindView(R.id.ll_diansou1)
    LinearLayout ll_diansou1;
    @BindView(R.id.et_sou1)
    EditText et_sou1;
    /**
     * Shared by all reload paths: page is set to 1 for a fresh query and incremented only by
     * pull-up, with a page size of 10 fixed in initView.
     */
    Pagination pagination;
    TradeAdapter tradeAdapter;
    OfficialSelectionAdapter officialSelectionAdapter;
    private String searchContent = "";
    private String searchType = "";
    /**
     * An empty value matches none of the cases in showTypeDialog, so the popup then shows the
     * first option as selected.
     */
    private String sortType = ""; // publish | effective | asc | desc
    /**
     * Starts at "1" and is replaced only by the filter values passed to getCallBack.
     */
    private String gameDeviceType = "1";
    private String gameSpeciesType = "";
    private String trade_price_range = ""; //查询金额范围
    /**
     * zuiGao and zuiDi keep the raw bounds last received in getCallBack, so the filter dialog can
     * be reopened with them even when trade_price_range was cleared.
     */
    private String zuiGao = "";
    private String zuiDi = "";
    private String game_classify_id = "";
    /**
     * Latest text typed in either search field; whichever field the scroll listener brings into
     * view is filled from it.
     */
    private String shuruk = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_official_selection;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //数据记录
        DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "trade");
    }

    /**
     * Reused on every scroll event instead of allocating a new one each time.
     */
    Rect hitRect = new Rect();
    Handler handler = null;

    /**
     * The scroll listener API needs level M; the runtime check below skips the listener on older
     * devices, so the floating bar is never toggled there.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        handler = new Handler();
        // Paired with the unregister in onDestroy; the onEventMainThread methods only receive
        // events while this activity is registered.
        EventBus.getDefault().register(this);

        pullToRefreshScrollView.setOnRefreshListener(this);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which requests the next page.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                pullToRefreshScrollView.getRefreshableView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // getHitRect fills hitRect with the scroll view's bounds, but
                        // getLocalVisibleRect then overwrites it with the visible part of
                        // operateParent and returns whether any of it is on screen.
                        pullToRefreshScrollView.getHitRect(hitRect);
                        // Focus is dropped from both fields before setText, so the one being
                        // hidden does not keep the cursor.
                        et_sou1.clearFocus();
                        et_sou.clearFocus();
                        // While the in-content bar is visible the floating copy is hidden; once it
                        // scrolls off, the floating copy appears, and each side receives the
                        // current shuruk text when it becomes the one in view.
                        if (operateParent.getLocalVisibleRect(hitRect)) {
                            floatParent.setVisibility(View.GONE);
                            et_sou.setText(shuruk);
                        } else {
                            floatParent.setVisibility(View.VISIBLE);
                            et_sou1.setText(shuruk);
                        }
                    }
                });

        } catch (Exception e) {

        }

        tradeListView.setOnItemClickListener(this);
        // Must exist before loadData below, which reads pagination.page.
        pagination = new Pagination(1, 10);
        tradeAdapter = new TradeAdapter(mContext);
        tradeListView.setAdapter(tradeAdapter);

        // The first load passes false, while user-triggered searches pass true.
        loadData(false);
        // The privacy dialog needs both checks to pass; the stored flag defaults to true when it
        // was never written.
        if (DataUtil.android_store_code(mContext) && SPUtils.getSharedBooleanData(mContext, "sp_yinsi_tanchuang", true)) {
            DialogUtil.showPrivacySealAppView(OfficialSelectionActivity.this);
        }
        et_sou.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both watchers write the same field. Copying shuruk back into a field with
                // setText fires this again with an identical string, so the value stays stable.
                shuruk = editable.toString();
            }

        });
        et_sou1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                shuruk = editable.toString();
            }

        });

        et_sou.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                // Only the keyboard's search action is consumed. Other actions return false and
                // keep their default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // Marks the in-content field as the search source, so sort and filter reloads
                    // read their text from et_sou.
                    primarySearchSelected = true;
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
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // Marks the floating field as the search source for later sort and filter
                    // reloads.
                    primarySearchSelected = false;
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
     * Resets to page 1 so the new results replace the list instead of being appended after the old
     * pages.
     */
    private void searchEvent() {
        pagination.page = 1;
        loadData(true);
    }

    private void loadData(boolean noLoadDialog) {

        // Every query is built from the current field values, so callers only change fields and
        // the page before calling; noLoadDialog is passed straight through.
        mPresenter.getTradeList(noLoadDialog, "", trade_price_range, game_classify_id, "1", "", "", "", searchContent, searchType, sortType, gameDeviceType, gameSpeciesType, pagination);
    }


    @OnClick({R.id.back_img, R.id.game_type_parent, R.id.near_parent, R.id.ll_diansou, R.id.game_type_parent1, R.id.ll_diansou1, R.id.near_parent1})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.game_type_parent://筛选
                // The dialog opens on the filter values last applied through getCallBack, or on
                // the defaults if none were applied yet.
                OffSetctionDialogFragment offSetctionDialogFragment = new OffSetctionDialogFragment();
                offSetctionDialogFragment.setDjjType(zuiGao, zuiDi, game_classify_id, gameSpeciesType, gameDeviceType);
                offSetctionDialogFragment.show(getSupportFragmentManager(), "");

                break;
            case R.id.near_parent:
                showTypeDialog(true);
                break;
            // Same as the keyboard search action, except that the keyboard is not hidden here.
            case R.id.ll_diansou:
                primarySearchSelected = true;
                pagination.page = 1;
                searchContent = et_sou.getText().toString().trim();
                loadData(true);
                break;
            case R.id.near_parent1:
                showTypeDialog(false);
                break;
            case R.id.game_type_parent1://筛选
                OffSetctionDialogFragment offSetctionDialogFragment1 = new OffSetctionDialogFragment();
                offSetctionDialogFragment1.setDjjType(zuiGao, zuiDi, game_classify_id, gameSpeciesType, gameDeviceType);
                offSetctionDialogFragment1.show(getSupportFragmentManager(), "");

                break;
            case R.id.ll_diansou1:
                primarySearchSelected = false;
                pagination.page = 1;
                searchContent = et_sou1.getText().toString().trim();
                loadData(true);
                break;
        }
    }

    /**
     * EventBus calls this on the main thread for Integer events; only 1 triggers a fresh page-1
     * reload, and any other value is ignored.
     */
    public void onEventMainThread(Integer integer) {
        switch (integer) {
            case 1:
                pagination.page = 1;
                loadData(true);
                break;
        }
    }

    public void onEventMainThread(String id) {
        // Removes a row in place without a reload, so the current page and scroll position are
        // kept.
        tradeAdapter.removeItemById(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getTradeListSuccess(TradeInfo tradeInfo) {
        pullToRefreshScrollView.onRefreshComplete();
        // Only page 1 decides between the empty view and the list. A later page that comes back
        // empty appends nothing and leaves the earlier rows visible.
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
        // Undoes the increment from onPullUpToRefresh, so the next pull-up asks for the same page
        // again. For example, a failed page 3 sets page back to 2, and the next pull-up requests 3
        // again. Page 1 is left as is.
        if (pagination.page > 1) {
            pagination.page = pagination.page - 1;
        }
    }

    @Override
    public void getOffcialSelctSuccess(TradeInfo tradeInfo) {
        // Same pattern as getTradeListSuccess: page 1 replaces the featured rows and later pages
        // append to them.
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
        // The position maps straight to the adapter's item, and the cast assumes the adapter holds
        // AccountListBean rows.
        TradeInfo.AccountListBean accountListBean = (TradeInfo.AccountListBean) tradeAdapter.getItem(position);

        TradeDetailActivity.startAction(mContext, accountListBean.getTrade_id(), accountListBean.getGame_name());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pagination.page = 1;
        loadData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Incremented before the request; getTradeListFail rolls it back if the load fails.
        pagination.page = pagination.page + 1;
        loadData(false);
    }

    @Override
    public void getCallBack(String gameSpeciesType, String gameDeviceType, String zuiDi, String zuiGao, String game_classify_id) {
        Log.e(TAG, "getCallBack: ");
        // The range is sent as "low-high", e.g. zuiDi "10" and zuiGao "100" give "10-100". It is
        // only built when both bounds are non-empty, and cleared otherwise.
        if (!TextUtils.isEmpty(zuiDi) && !TextUtils.isEmpty(zuiGao)) {
            trade_price_range = zuiDi + "-" + zuiGao;
        } else {
            trade_price_range = "";
        }
        // The raw bounds are stored even when only one is set, so the dialog can show exactly what
        // was entered.
        this.zuiGao = zuiGao;
        this.zuiDi = zuiDi;
        this.game_classify_id = game_classify_id;
        this.gameSpeciesType = gameSpeciesType;
        this.gameDeviceType = gameDeviceType;
        // Re-reads the text from whichever bar searched last, so a filter change keeps that search
        // term instead of using text left in the other field.
        if (primarySearchSelected) {
            searchContent = et_sou.getText().toString().trim();

        } else {
            searchContent = et_sou1.getText().toString().trim();
        }
        // A filter change always restarts at page 1, so rows from the old filter are cleared.
        pagination.page = 1;
        loadData(false);


    }

    // true when the last search came from et_sou, false when it came from the floating et_sou1
    boolean primarySearchSelected = true;

    /**
     * showType true anchors the popup under im_xiala in the in-content bar, and false anchors it
     * under im_xiala1 in the floating bar. The sort chosen here applies to both bars.
     */
    private void showTypeDialog(boolean showType) {
        //加载自定义的对话框XML样式
        View popView = View.inflate(this, R.layout.zxfbs, null);
        TextView tv_zuixin = (TextView) popView.findViewById(R.id.tv_zuixin);
        TextView tv_xjbg = (TextView) popView.findViewById(R.id.tv_xjbg);
        TextView tv_jgsx = (TextView) popView.findViewById(R.id.tv_jgsx);
        TextView tv_jgjx = (TextView) popView.findViewById(R.id.tv_jgjx);

        //设置对话框宽高
        PopupWindow popupWindow = new PopupWindow(popView,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the popup dismiss it, which also
        // runs the dismiss listener that restores the window alpha.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Default highlight for when sortType matches no case below, such as the initial empty
        // string.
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
        tv_zuixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "publish";
                // Both hint labels are updated so the two bars show the same sort, whichever bar
                // opened the popup.
                nearHintText.setText(getString(R.string.gyzxfb));
                nearHintText1.setText(getString(R.string.gyzxfb));
                tv_zuixin.setSelected(true);
                tv_xjbg.setSelected(false);
                tv_jgsx.setSelected(false);
                tv_jgjx.setSelected(false);
                if (primarySearchSelected) {
                    searchContent = et_sou.getText().toString().trim();

                } else {
                    searchContent = et_sou1.getText().toString().trim();
                }
                // Each sort option follows the same steps: store sortType, update the labels and
                // selection, re-read the search text from the last-used field, reload page 1, then
                // dismiss.
                pagination.page = 1;
                loadData(true);
                popupWindow.dismiss();
            }
        });
        tv_xjbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "effective";
                nearHintText.setText(getString(R.string.gyxjbg));
                nearHintText1.setText(getString(R.string.gyxjbg));
                tv_zuixin.setSelected(false);
                tv_xjbg.setSelected(true);
                tv_jgsx.setSelected(false);
                tv_jgjx.setSelected(false);
                if (primarySearchSelected) {
                    searchContent = et_sou.getText().toString().trim();

                } else {
                    searchContent = et_sou1.getText().toString().trim();
                }
                pagination.page = 1;
                loadData(true);
                popupWindow.dismiss();
            }
        });
        tv_jgsx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "asc";
                nearHintText.setText(getString(R.string.gyjgsx));
                nearHintText1.setText(getString(R.string.gyjgsx));
                tv_zuixin.setSelected(false);
                tv_xjbg.setSelected(false);
                tv_jgsx.setSelected(true);
                tv_jgjx.setSelected(false);
                if (primarySearchSelected) {
                    searchContent = et_sou.getText().toString().trim();

                } else {
                    searchContent = et_sou1.getText().toString().trim();
                }
                pagination.page = 1;
                loadData(true);
                popupWindow.dismiss();
            }
        });
        tv_jgjx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "desc";
                nearHintText.setText(getString(R.string.gyjgjx));
                nearHintText1.setText(getString(R.string.gyjgjx));
                tv_zuixin.setSelected(false);
                tv_xjbg.setSelected(false);
                tv_jgsx.setSelected(false);
                tv_jgjx.setSelected(true);
                if (primarySearchSelected) {
                    searchContent = et_sou.getText().toString().trim();
                } else {
                    searchContent = et_sou1.getText().toString().trim();
                }
                pagination.page = 1;
                loadData(true);
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity, undoing the dimming applied just before the popup is
                // shown.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to half opacity while the popup is open.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        if (showType) {
            popupWindow.showAsDropDown(im_xiala, -98, 0);
        } else {
            popupWindow.showAsDropDown(im_xiala1, -98, 0);
        }
    }
}
