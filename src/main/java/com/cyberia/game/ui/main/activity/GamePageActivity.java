/*
 * Hosts a four-page game list in a ViewPager, with a row of header tabs styled to match the
 * current page. The page can change in three ways: tab taps, swipes reported through
 * onPageSelected, and String events posted on EventBus. Three values drive what the fragments
 * show: type is the list kind of the current page, gameClassifyType is the category picked in one
 * popup (1 to 4), and kftype is the filter for the last page picked in another popup (0 to 2).
 * Each popup dims the window to half alpha while it is open and restores it on dismissal.
 */
package com.cyberia.game.ui.main.activity;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BasezActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.KfListFragment;
import com.cyberia.game.ui.fragment.TopBtFragment;
import com.cyberia.game.ui.fragment.TopBtsFragment;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;
import com.cyberia.game.ui.manager.activity.SearchGameActivity;
import com.cyberia.game.util.DataUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 列表页
 */

public class GamePageActivity extends BasezActivity implements ViewPager.OnPageChangeListener {
    /**
     * The four fragments are kept as fields so that page changes and popup choices can push new
     * filter values to them later.
     */
    TopBtFragment topBtFragment;
    TopBtsFragment rankFragment;
    TopBtsFragment newFragment;
    KfListFragment kfFragment;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    FragmentAdapter adapter;

    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_type_view)
    View gameTypeView;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;
    @BindView(R.id.game_rank_view)
    View gameRankView;
    @BindView(R.id.game_new_text)
    TextView gameNewText;
    @BindView(R.id.game_new_view)
    View gameNewView;

    @BindView(R.id.tv_game_kf)
    TextView tv_game_kf;
    @BindView(R.id.v_game_kf)
    View v_game_kf;
    @BindView(R.id.rl_game_kf)
    LinearLayout rl_game_kf;

    @BindView(R.id.down_img)
    LinearLayout downImg;

    @BindView(R.id.iv_seclec)
    ImageView iv_seclec;
    @BindView(R.id.iv_seclecs)
    TextView iv_seclecs;

    @BindView(R.id.home_search_edit)
    RelativeLayout homeSearchEdit;
    @BindView(R.id.tv_laxia)
    TextView tv_laxia;
    /**
     * The list kind of the current page: 0, 2 or 3 for pages 0 to 2, and 4 for page 3. fanying
     * reads it to choose which fragment gets a new category. It starts at 0 because page 0 shows
     * first.
     */
    private int type = 0;
    /**
     * The filter for page 3, set to 0, 1 or 2 by showTypeDialog. kfFragment receives this value
     * instead of type.
     */
    private int kftype = 0;
    /**
     * The category chosen in showTypeDialog1 (1 to 4). It starts at 1, the same value the first
     * menu row sets.
     */
    private int gameClassifyType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.act_game_page;
    }

    @Override
    public void initView() {
        initViewPage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown, pairing with the register call in
        // initViewPage, so no event reaches the activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initViewPage() {
        // From here until onDestroy, String events posted on the default bus reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        List<Fragment> fragmentList = new ArrayList<>();

        topBtFragment = new TopBtFragment();
        // The three list fragments start with list kinds 0, 2 and 3, the same values
        // onPageSelected later assigns to type. Later updates go through setgameClassifyType.
        // kfFragment gets no initial value here.
        topBtFragment.setGameClassifyType(gameClassifyType, 0);
        rankFragment = new TopBtsFragment();
        rankFragment.setGameClassifyType(gameClassifyType, 2);
        newFragment = new TopBtsFragment();
        newFragment.setGameClassifyType(gameClassifyType, 3);
        kfFragment = new KfListFragment();

        fragmentList.add(topBtFragment);
        fragmentList.add(rankFragment);
        fragmentList.add(newFragment);
        fragmentList.add(kfFragment);
        // The order of this list fixes the page indexes: 0 topBtFragment, 1 rankFragment, 2
        // newFragment, 3 kfFragment. Every setCurrentItem call and the index checks in
        // onPageSelected depend on this order.
        adapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPage.setAdapter(adapter);
        // The activity is its own listener, so swipes and setCurrentItem calls both lead to
        // onPageSelected.
        viewPage.setOnPageChangeListener(this);
    }

    @OnClick({R.id.game_type_text, R.id.game_rank_text, R.id.game_new_text, R.id.home_search_edit, R.id.rl_game_kf, R.id.down_img})
    public void onViewClicked(View view) {
        // The first three tabs style themselves directly. The page-3 tab relies on onPageSelected
        // for styling, which ViewPager only calls when the page actually changes.
        switch (view.getId()) {
            case R.id.game_type_text:
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false, false);
                break;
            case R.id.game_rank_text:
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false, false);
                break;
            case R.id.game_new_text:
                viewPage.setCurrentItem(2);
                showSelectView(false, false, true, false);
                break;

            case R.id.down_img:
                showTypeDialog1();
                break;
            case R.id.home_search_edit:
                SearchGameActivity.startAction(mContext, 1);
                break;
            case R.id.rl_game_kf:
                viewPage.setCurrentItem(3);
                // The page-3 tab also opens the filter popup, so choosing page 3 and picking its
                // filter happen in one tap.
                showTypeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * EventBus delivers posted Strings to this method on the main thread. Only three exact strings
     * are acted on, mapping to pages 3, 1 and 2 in that order; any other string is ignored.
     */
    public void onEventMainThread(String event) {
        switch (event) {
            case "开服表":
                showSelectView(false, false, false, true);
                viewPage.setCurrentItem(3);
                break;
            case "排行榜":
                showSelectView(false, true, false, false);
                viewPage.setCurrentItem(1);
                break;
            case "新游榜":
                showSelectView(false, false, true, false);
                viewPage.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * Each flag styles one tab. True gives bold 15sp text in color_18 with an orange4 underline;
     * false gives normal 13sp gray2 text with a transparent underline. Every caller passes exactly
     * one true, so one tab is highlighted at a time.
     */
    private void showSelectView(boolean isShowType, boolean isShowRank, boolean isShowCode, boolean kfBt) {
        if (isShowType) {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_18));
            gameTypeText.setTextSize(15f);
            gameTypeText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.orange4));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.gray2));
            gameTypeText.setTextSize(13f);
            gameTypeText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (isShowRank) {
            gameRankText.setTextColor(getResources().getColor(R.color.color_18));
            gameRankText.setTextSize(15f);
            gameRankText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.orange4));
        } else {
            gameRankText.setTextColor(getResources().getColor(R.color.gray2));
            gameRankText.setTextSize(13f);
            gameRankText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (isShowCode) {
            gameNewText.setTextColor(getResources().getColor(R.color.color_18));
            gameNewText.setTextSize(15f);
            gameNewText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            gameNewView.setBackgroundColor(getResources().getColor(R.color.orange4));
        } else {
            gameNewText.setTextColor(getResources().getColor(R.color.gray2));
            gameNewText.setTextSize(13f);
            gameNewText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            gameNewView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (kfBt) {
            tv_game_kf.setTextColor(getResources().getColor(R.color.color_18));
            tv_game_kf.setTextSize(15f);
            tv_game_kf.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            v_game_kf.setBackgroundColor(getResources().getColor(R.color.orange4));
        } else {
            tv_game_kf.setTextColor(getResources().getColor(R.color.gray2));
            tv_game_kf.setTextSize(13f);
            tv_game_kf.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            v_game_kf.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // Runs on every scroll frame, so this logs continuously while a swipe is in progress.
        Log.e("aaaaa", "onPageScrolled: " + i + "....positionOffset==" + v + ".....positionOffsetPixels" + i1);
    }

    @Override
    public void onPageSelected(int i) {
        // Maps the page index to a list kind and pushes it to that page's fragment. For example, a
        // swipe to page 1 sets type to 2 and sends (gameClassifyType, 2) to rankFragment. Page 3
        // sets type to 4, which only steers fanying, and sends kftype instead.
        if (i == 0) {
            type = 0;
            topBtFragment.setgameClassifyType(gameClassifyType, type);
            showSelectView(true, false, false, false);
        } else if (i == 1) {
            type = 2;
            rankFragment.setgameClassifyType(gameClassifyType, type);
            showSelectView(false, true, false, false);
        } else if (i == 2) {
            type = 3;
            newFragment.setgameClassifyType(gameClassifyType, type);
            showSelectView(false, false, true, false);
        } else if (i == 3) {
            type = 4;
            kfFragment.setgameClassifyType(gameClassifyType, kftype);
            showSelectView(false, false, false, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Shows the page-3 filter menu. Each of its three rows sets kftype to 0, 1 or 2, pushes that
     * value to kfFragment, relabels the tab and moves to page 3.
     */
    private void showTypeDialog() {
        View contentView = View.inflate(GamePageActivity.this, R.layout.item_gamekf, null);
        //处理popWindow 显示内容
        TextView tv_zuixin = (TextView) contentView.findViewById(R.id.tv_zuixin);
        TextView tv_xjbg = (TextView) contentView.findViewById(R.id.tv_xjbg);
        TextView tv_jgsx = (TextView) contentView.findViewById(R.id.tv_jgsx);
        //创建并显示popWindow
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the popup dismiss it, and that
        // dismissal runs the listener that restores the window alpha.
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        tv_zuixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kftype = 0;
                kfFragment.setgameClassifyType(gameClassifyType, kftype);
                tv_game_kf.setText(getString(R.string.simon_jrkf));
                // The update is sent to kfFragment directly above because, when page 3 is already
                // showing, this call changes nothing and onPageSelected does not run.
                viewPage.setCurrentItem(3);
                mPopWindow.dismiss();
            }
        });
        tv_xjbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kftype = 1;
                kfFragment.setgameClassifyType(gameClassifyType, kftype);
                tv_game_kf.setText(getString(R.string.simon_jjkf));
                viewPage.setCurrentItem(3);
                mPopWindow.dismiss();
            }
        });
        tv_jgsx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kftype = 2;
                kfFragment.setgameClassifyType(gameClassifyType, kftype);
                tv_game_kf.setText(getString(R.string.simon_lskf));
                viewPage.setCurrentItem(3);
                mPopWindow.dismiss();
            }
        });
        // Every way of closing the popup, whether a row tap or an outside tap, ends here and
        // undoes the dimming applied before showing.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // Dims the whole activity window to half opacity behind the popup. It is set before
        // showing so the popup opens over the dimmed content.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mPopWindow.showAsDropDown(tv_laxia, 0, 20);
    }

    /**
     * Shows the category menu under iv_seclecs. Rows set gameClassifyType to 1, 2, 3 or 4, swap
     * the iv_seclec icon, and call fanying so only the fragment of the current page reloads.
     */
    private void showTypeDialog1() {
        View contentView = View.inflate(GamePageActivity.this, R.layout.drawer_layout_left_head, null);
        //处理popWindow 显示内容
        TextView tv_zuixin = (TextView) contentView.findViewById(R.id.tv_zuixin);
        LinearLayout llZk = (LinearLayout) contentView.findViewById(R.id.ll_zk);// 折扣游戏
        LinearLayout llH5 = (LinearLayout) contentView.findViewById(R.id.ll_h5);// H5
        LinearLayout llGm = (LinearLayout) contentView.findViewById(R.id.ll_gm);
        //创建并显示popWindow
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);

        // The three optional rows are shown or hidden from DataUtil flags each time the menu
        // opens. tv_zuixin stays visible whatever the flags are.
        if (DataUtil.getIsOpenDis(mContext)) {
            llZk.setVisibility(View.VISIBLE);
        } else {
            llZk.setVisibility(View.GONE);
        }
        if (DataUtil.getIsOpenH5(mContext)) {
            llH5.setVisibility(View.VISIBLE);
        } else {
            llH5.setVisibility(View.GONE);
        }
        if (DataUtil.getIsOpenGm(mContext)) {
            llGm.setVisibility(View.VISIBLE);
        } else {
            llGm.setVisibility(View.GONE);
        }

        tv_zuixin.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                iv_seclec.setBackground(getResources().getDrawable(R.mipmap.b_bt_icon));
                gameClassifyType = 1;
                fanying();
                mPopWindow.dismiss();
            }
        });
        llZk.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 折扣游戏
                iv_seclec.setBackground(getResources().getDrawable(R.mipmap.b_zhekou_icon));
                gameClassifyType = 2;
                fanying();
                mPopWindow.dismiss();
            }
        });
        llH5.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                iv_seclec.setBackground(getResources().getDrawable(R.mipmap.b_h5_icon));
                gameClassifyType = 3;
                fanying();
                mPopWindow.dismiss();
            }
        });
        llGm.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                iv_seclec.setBackground(getResources().getDrawable(R.mipmap.b_bm_icon));
                gameClassifyType = 4;
                fanying();
                mPopWindow.dismiss();
            }
        });

        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // Shifted 100px to the left and 10px down from the anchor's bottom-left corner.
        mPopWindow.showAsDropDown(iv_seclecs, -100, 10);
    }

    /**
     * Sends the current category to the fragment matching type. For example, on page 2 type is 3,
     * so choosing the H5 row sends (3, 3) to newFragment. Any type other than 0, 2 or 3, including
     * 4, goes to kfFragment together with kftype.
     */
    private void fanying() {
        if (type == 0) {
            topBtFragment.setgameClassifyType(gameClassifyType, type);
        } else if (type == 2) {
            rankFragment.setgameClassifyType(gameClassifyType, type);
        } else if (type == 3) {
            newFragment.setgameClassifyType(gameClassifyType, type);
        } else {
            kfFragment.setgameClassifyType(gameClassifyType, kftype);
        }
    }
}
