/*
 * Shows the recyclable rows of one game passed in the intent, lets the user tick rows, and sends
 * the ticked ids to recycleAlt once a phone verification code and an agreement tick have passed.
 * Pages from the presenter go into both the adapter and recyclableInfo. The adapter's selection
 * callback recomputes selectedIds, selectedCount and totalAmount from recyclableInfo, and the
 * bt_queren handler reads those three fields. The dialog from showSubmitDialogView runs two stages
 * in one layout: rl_queren for the code, then ll_qrhs for the final agreement. countdownRunnable
 * disables getCodeText for about a minute after each code request. A successful recycle posts an
 * EventBus event and closes the page.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecyclableAltGamesInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.PhoneCodeCallBack;
import com.cyberia.game.interfaces.StringCallBack;
import com.cyberia.game.ui.manager.adapter.SelectXhAdapter;
import com.cyberia.game.ui.manager.contract.TrumpetRecyXhContract;
import com.cyberia.game.ui.manager.presenter.TrumpetRecyXhPresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.VerCodeInputView;
import com.cyberia.game.widget.ExpandListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SelectRecycleActivity extends BaseActivity<TrumpetRecyXhPresenter> implements AdapterView.OnItemClickListener, TrumpetRecyXhContract.View, PullToRefreshBase.OnRefreshListener2 {


    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.tradeListView)
    ExpandListView tradeListView;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;


    Pagination pagination;
    SelectXhAdapter recycleAdapter;
    /**
     * The game row passed in the intent. Its id scopes every page request, and its image, name and
     * two texts fill the header.
     */
    RecyclableAltGamesInfo.ListBean recyclableGame;


    @BindView(R.id.game_icon)
    ImageView game_icon;
    @BindView(R.id.game_name)
    TextView game_name;
    @BindView(R.id.game_intro)
    TextView game_intro;
    @BindView(R.id.game_money)
    TextView game_money;
    DialogPlus submitDialog;

    /**
     * Mobile returned by the latest verification-code request, sent with the code to
     * checkPhoneCode. It stays empty until a request succeeds.
     */
    String verifyMobile = "";

    @BindView(R.id.bt_queren)
    Button bt_queren;


    /**
     * Rebuilt by the adapter's selection callback as comma-terminated ids. It is null until that
     * callback first runs, which bt_queren treats as nothing selected.
     */
    StringBuffer selectedIds;
    int selectedCount;       //选中的回收的数量
    double totalAmount;     //选中的回收的总金额
    String recycleIds;     //要回收的小号id


    /**
     * Every loaded row in display order. The selection callback reads ids and amounts from it by
     * the adapter's positions, and a page-1 response replaces it.
     */
    RecyclableAltGamesInfo recyclableInfo = new RecyclableAltGamesInfo();

    /**
     * 启动页面
     *
     * @param context            上下文
     * @param recyclableAltGames 回收游戏的bean类
     */
    public static void startAction(Context context, RecyclableAltGamesInfo.ListBean recyclableAltGames) {
        Intent intent = new Intent(context, SelectRecycleActivity.class);
        //在新任务中启动，并清空其上的页面
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //把recyclableAltGames传递到下一个页面中
        intent.putExtra("recyclableAltGamesInfo", recyclableAltGames);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_select_recycling;
    }

    @Override
    public void initView() {
        if (recyclableGame != null) {
            recyclableGame = null;
        }
        // The extra must be present: the header lines below dereference it at once, and loadData
        // reads its id.
        recyclableGame = (RecyclableAltGamesInfo.ListBean) getIntent().getSerializableExtra("recyclableAltGamesInfo");

        ImageLoaderUtils.displayCorners(mContext, game_icon, recyclableGame.getImg().getSource(), R.mipmap.game_icon);
        game_name.setText(recyclableGame.getName());
        game_intro.setText(recyclableGame.getRecyclable());
        game_money.setText(recyclableGame.getRecyclableAmount());


        // Paging starts at page 1 and must follow the intent read, since loadData needs
        // recyclableGame.
        pagination = new Pagination(1, 20);

        loadData();
        pullToRefreshScrollView.setOnRefreshListener(this);
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);

        tradeListView.setOnItemClickListener(this);
        recycleAdapter = new SelectXhAdapter(mContext);
        tradeListView.setAdapter(recycleAdapter);

        recycleAdapter.setOnItemClickLitener(new SelectXhAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick(String id, int position, List<Boolean> selectlist) {
                ///查询选择的小号的总金额和选中的数量
                totalAmount = 0;
                selectedCount = 0;
                selectedIds = new StringBuffer();
                // selectlist is read at the same indices as recyclableInfo's rows. Ticked rows
                // with ids 7 and 9 and amounts "10" and "2.5" give selectedIds "7,9,",
                // selectedCount 2 and totalAmount 12.5. An amount that is not a number makes
                // parseDouble throw.
                for (int i = 0; i < recyclableInfo.getList().size(); i++) {
                    if (selectlist.get(i)) {
                        selectedIds.append(recyclableInfo.getList().get(i).getId() + ",");
                        totalAmount += Double.parseDouble(recyclableInfo.getList().get(i).getRecycledAmount());
                        selectedCount++;
                    }
                }
                Log.e("ccccc", "onItemClick: " + selectedIds);
            }
        });

    }


    private void loadData() {
        // The keyword is always empty here; only the page and the game id change between requests.
        mPresenter.getRecyclableAlts(pagination, "", recyclableGame.getId());
    }


    @OnClick({R.id.back_img, R.id.bt_queren})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.bt_queren:
                // Null means no selection change has happened yet. An empty buffer below means the
                // last change left nothing ticked.
                if (selectedIds == null) {
                    showShortToast(getString(R.string.gyqxzyhsdxh));
                    return;
                }
                recycleIds = selectedIds.toString();
                if (TextUtils.isEmpty(recycleIds)) {
                    showShortToast(getString(R.string.gyqxzyhsdxh));
                    return;
                }
                // Drops the trailing comma, so "7,9," becomes "7,9".
                recycleIds = recycleIds.substring(0, recycleIds.length() - 1);
                // The recycle request is sent only from this callback, which the dialog calls
                // after a checked code and the agreement tick.
                showSubmitDialogView(mContext, selectedCount, totalAmount, new CommonCallBack() {
                    @Override
                    public void getCallBack() {
                        DataRequestUtil.getInstance(mContext).recycleAlt(recycleIds, new FileCallBack() {
                            @Override
                            public void getCallBack(String version) {
                                showShortToast(getString(R.string.gycghs));
                                // The string event lets subscribers on the default bus react to
                                // the finished recycle before this page closes.
                                EventBus.getDefault().post("SelectRecycleActivity");
                                finish();
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The success handler sees page 1, replaces recyclableInfo and clears the adapter.
        pagination.page = 1;

        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // If that page comes back empty or fails, the handlers step the counter back, so the next
        // pull-up retries the same page.
        pagination.page++;
        loadData();
    }

    @Override
    public void getRecyclableAltsSuccess(RecyclableAltGamesInfo info) {
        pullToRefreshScrollView.onRefreshComplete();
        // An empty later page returns here. The adapter, the empty-state views and recyclableInfo
        // all keep their previous state, and the page counter steps back.
        if ((info.getList() == null || info.getList().size() == 0) && pagination.page > 1) {
            pagination.page--;
            return;
        }

        // Rows of every loaded page are kept. The selection loop reads ids and amounts from them.
        if (pagination.page == 1 || recyclableInfo.getList() == null) {
            // A null list in the kept data also forces replacement, since there is nothing to
            // append to.
            recyclableInfo = info;
        } else {
            recyclableInfo.getList().addAll(info.getList());
        }

        // An empty or null first page hides the list and shows noDataView, and any rows do the
        // reverse.
        if (pagination.page == 1) {
            //清空带回收小号列表
            recycleAdapter.clearData();
            //判断列表是否为空，如果为空，显示空页面
            if (info.getList() == null || info.getList().size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.GONE);
            }

            if (info.getList() == null || info.getList().size() == 0) {
                tradeListView.setVisibility(View.GONE);
            } else {
                tradeListView.setVisibility(View.VISIBLE);
            }

        }
        //增加带回收小号列表信息
        if (info.getList() != null) {
            // A null list can reach this point only on page 1, since a later empty page has
            // already returned.
            recycleAdapter.addData(info.getList());
        }
    }

    @Override
    public void getRecyclableAltsFail() {
        pullToRefreshScrollView.onRefreshComplete();
        // Page 1 is never stepped below. A failed page 3 sets the counter back to 2, so the next
        // pull-up asks for 3 again.
        if (pagination.page > 1) {
            pagination.page--;
        }
    }

    @Override
    public void getRecycledAltsSuccess(RecyclableAltGamesInfo info) {
    }

    @Override
    public void getRecycledAltsFail() {
    }

    @Override
    public void getRecyclableAltGamesSuccess(RecyclableAltGamesInfo info) {

    }

    @Override
    public void getRecyclableAltGamesFail() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示回收确认的弹窗：先校验短信验证码，再确认回收
     *
     * @param mContext    上下文
     * @param smallSize   选中的小号数量
     * @param smallAmount 选中的小号回收总金额
     * @param callBack    确认回收后的回调
     */
    public void showSubmitDialogView(Context mContext, int smallSize, double smallAmount, final CommonCallBack callBack) {
        // setCancelable(false) keeps back presses and outside taps from closing the dialog, so
        // only the dismiss calls in the listeners below close it.
        submitDialog = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(R.layout.trade_rshs))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setBackgroundColorResId(mContext.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        View contentView = submitDialog.getHolderView();
        // A one-element array lets the anonymous listeners change the agreement flag. It starts
        // false, matching the unclickable ensure_btn.
        final boolean[] agree = {false};
        TextView title_text = (TextView) contentView.findViewById(R.id.title_text);
        TextView ensure_text = (TextView) contentView.findViewById(R.id.ensure_text);
        // Kept in the field, not a local, because countdownRunnable updates this view.
        getCodeText = (TextView) contentView.findViewById(R.id.tv_title_text);
        TextView cancel_text = (TextView) contentView.findViewById(R.id.cancel_text);
        VerCodeInputView viv_yzm = (VerCodeInputView) contentView.findViewById(R.id.viv_yzm);
        ImageView close_img = (ImageView) contentView.findViewById(R.id.close_img);

        TextView tv_querenxinxi = (TextView) contentView.findViewById(R.id.tv_querenxinxi);
        LinearLayout ll_qrhs = (LinearLayout) contentView.findViewById(R.id.ll_qrhs);
        LinearLayout rl_queren = (LinearLayout) contentView.findViewById(R.id.rl_queren);

        ImageView checkbox_img = (ImageView) contentView.findViewById(R.id.checkbox_img);
        Button ensure_btn = (Button) contentView.findViewById(R.id.ensure_btn);

        Button bt_quxiao = (Button) contentView.findViewById(R.id.bt_quxiao);

        // The code-entry stage shows first. ll_qrhs appears only after checkPhoneCode succeeds.
        ll_qrhs.setVisibility(View.GONE);
        rl_queren.setVisibility(View.VISIBLE);

        // With 2 rows and 12.5 in total, the message carries "2" and "12.5" between the resource
        // strings, the amount printed as Java formats a double.
        tv_querenxinxi.setText(mContext.getString(R.string.gynzzhs) + smallSize + mContext.getString(R.string.gygxhhsje) + smallAmount + mContext.getString(R.string.yyyuan));

        String dd = DataUtil.getMemberInfo(GameApplication.getAppContext()).getMobile();
        // An 11-character mobile shows only characters 7 to 10, its last four. Any other length
        // uses a message without digits.
        if (dd.length() == 11) {
            String ff = dd.substring(7, 11);
            title_text.setText(mContext.getString(R.string.gyyxn) + ff + mContext.getString(R.string.gysjfyzm));
        } else {
            title_text.setText(mContext.getString(R.string.gysjfyzms));
        }


        //获取验证码
        DataRequestUtil.getInstance(this.mContext).getVerifyCode("1", "05", new PhoneCodeCallBack() {
            @Override
            public void getCallBack(VerifyCodeInfo verifyCodeInfo) {
                // Removing pending ticks first keeps a single countdown chain; two chains would
                // decrement twice per second.
                handler.removeCallbacks(countdownRunnable);
                countdownSeconds = 60;
                countdownRunnable.run();
                verifyMobile = verifyCodeInfo.getMobile();
            }
        });

        // Requests another code on demand, with the same restart steps. While the countdown runs,
        // getCodeText is disabled.
        getCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取验证码
                DataRequestUtil.getInstance(SelectRecycleActivity.this.mContext).getVerifyCode("1", "05", new PhoneCodeCallBack() {
                    @Override
                    public void getCallBack(VerifyCodeInfo verifyCodeInfo) {
                        handler.removeCallbacks(countdownRunnable);
                        countdownSeconds = 60;
                        countdownRunnable.run();
                        verifyMobile = verifyCodeInfo.getMobile();
                    }
                });
            }
        });

        ensure_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = viv_yzm.getEditContent();
                // An empty code and a code under six characters each get their own toast. Six or
                // more characters go to the server.
                if (TextUtils.isEmpty(code)) {
                    showShortToast(getString(R.string.simon_qsryzm));
                    return;
                }
                if (code.length() < 6) {
                    showShortToast(getString(R.string.gyyzmbzq));
                    return;
                }

                //校验验证码
                DataRequestUtil.getInstance(SelectRecycleActivity.this.mContext).checkPhoneCode(verifyMobile, code, new StringCallBack() {
                    @Override
                    public void getCallBack(String versionInfo) {
                        // Only a successful check swaps the dialog to ll_qrhs, and the code stage
                        // stays hidden after that.
                        ll_qrhs.setVisibility(View.VISIBLE);
                        rl_queren.setVisibility(View.GONE);
                    }
                });

            }
        });

        //点击取消
        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDialog.dismiss();
            }
        });

        close_img.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submitDialog.dismiss();
            }
        });

        checkbox_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag and keeps ensure_btn's clickability and background in
                // step with it.
                if (agree[0]) {
                    checkbox_img.setImageResource(R.mipmap.no_agree_icon);
                    ensure_btn.setClickable(false);
                    ensure_btn.setBackgroundResource(R.drawable.remember_shape_bg);
                    agree[0] = false;
                } else {
                    checkbox_img.setImageResource(R.mipmap.agree_icon);
                    ensure_btn.setClickable(true);
                    ensure_btn.setBackgroundResource(R.drawable.botton_yuan_newh);
                    agree[0] = true;
                }
            }
        });

        ensure_btn.setClickable(false);

        ensure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is checked again even though the button is unclickable while it is
                // false.
                if (agree[0]) {
                    // Dismissing first means the dialog is gone before the recycle request starts.
                    submitDialog.dismiss();
                    callBack.getCallBack();
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.gyqxxzwty), Toast.LENGTH_SHORT).show();
                }
            }
        });

        bt_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDialog.dismiss();
            }
        });

        submitDialog.show();
    }

    /**
     * Created during construction on the main thread, so postDelayed runs the countdown ticks
     * there.
     */
    Handler handler = new Handler() {
    };
    int countdownSeconds = 60;
    TextView getCodeText;
    //倒计时的方法
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Starting from 60, each tick shows one less: the first shows "59s" and the
                // sixtieth shows "0s". The next tick re-enables getCodeText, about 60 seconds
                // after the restart.
                if (countdownSeconds > 0) {
                    countdownSeconds--;
                    getCodeText.setEnabled(false);
                    getCodeText.setText(countdownSeconds + "s");
                    handler.postDelayed(countdownRunnable, 1000);
                } else {
                    getCodeText.setText(getString(R.string.gysbdyzm));
                    getCodeText.setEnabled(true);
                }
            } catch (Exception ex) {
            }
        }
    };
}
