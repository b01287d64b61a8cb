/*
 * Shows three voucher lists in a ViewPager under a three-label tab header, and each page is a
 * VoucherFragment given its own type. Label taps move the pager and restyle the header. Swipes
 * restyle it through onPageSelected. showSelectView is the single place the highlight is drawn.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.VoucherFragment;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的代金券：未使用、已使用、已过期三页
 */
public class VoucherActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * The field names speak of type, rank and new, but these labels and underlines are the voucher
     * tabs for pages 0, 1 and 2.
     */
    TextView gameTypeText;
    TextView gameRankText;
    TextView gameNewText;
    View gameTypeView;
    View gameRankView;
    View gameNewView;
    ViewPagerFixed viewPage;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, VoucherActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_voucher;
    }

    @Override
    public void initView() {
        gameTypeText = (TextView) findViewById(R.id.game_type_text);
        gameRankText = (TextView) findViewById(R.id.game_rank_text);
        gameNewText = (TextView) findViewById(R.id.game_new_text);
        gameTypeView = findViewById(R.id.game_type_view);
        gameRankView = findViewById(R.id.game_rank_view);
        gameNewView = findViewById(R.id.game_new_view);
        viewPage = (ViewPagerFixed) findViewById(R.id.viewPage);
        gameTypeText.setOnClickListener(tabClickListener);
        gameRankText.setOnClickListener(tabClickListener);
        gameNewText.setOnClickListener(tabClickListener);
        showTitle("我的代金券", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        List<Fragment> fms = new ArrayList<>();
        // djjType 1 未使用，2 已使用，3 已过期，依次为第 0、1、2 页
        for (int djjType = 1; djjType <= 3; djjType++) {
            VoucherFragment fragment = new VoucherFragment();
            fragment.setDjjType(djjType);
            fms.add(fragment);
        }
        // FragmentAdapter gets the list in page order, so page index i holds djjType i + 1.
        viewPage.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fms));
        viewPage.setOnPageChangeListener(this);
        // Page 0 is highlighted by hand, because setting the adapter does not raise onPageSelected
        // for the first page.
        showSelectView(0);
    }

    /**
     * This field initialiser runs at construction, so the listener exists before initView
     * registers it on the labels. Each label moves the pager and redraws the highlight itself. A
     * repeat redraw through onPageSelected does no harm, because showSelectView only sets colours.
     */
    private final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.game_type_text:
                    viewPage.setCurrentItem(0);
                    showSelectView(0);
                    break;
                case R.id.game_rank_text:
                    viewPage.setCurrentItem(1);
                    showSelectView(1);
                    break;
                case R.id.game_new_text:
                    viewPage.setCurrentItem(2);
                    showSelectView(2);
                    break;
            }
        }
    };

    private void showSelectView(int index) {
        TextView[] texts = {gameTypeText, gameRankText, gameNewText};
        View[] lines = {gameTypeView, gameRankView, gameNewView};
        // The arrays pair each label with its underline by position. For index 1, the second label
        // and line get color_5, while the other labels get color_11 and their lines go
        // transparent.
        for (int i = 0; i < texts.length; i++) {
            texts[i].setTextColor(getResources().getColor(i == index ? R.color.color_5 : R.color.color_11));
            lines[i].setBackgroundColor(getResources().getColor(i == index ? R.color.color_5 : R.color.transparent));
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the header in step with swipes.
        showSelectView(i);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
