/*
 * Shows the server-opening schedule of one game and lets the user set or cancel a local reminder
 * for each upcoming opening. startAction packs a GameDetailInfo and a game id into the intent.
 * initView reads them back, titles the screen with the game name and fills the list through
 * KaifuAdapter. The adapter renders each opening's start time and, through JpushUtil, shows or
 * toggles a reminder keyed by the opening's id. The static gameId is written in initView and read
 * by the adapter's click handler, so initView must run before any reminder is added.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameDetailInfo;
import com.cyberia.game.util.JpushUtil;

import java.util.List;

/**
 * 更多开服
 */

public class KaifuActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    GameDetailInfo gameDetailInfo;
    KaifuAdapter kaifuAdapter;
    @BindView(R.id.game_kaifu_listview)
    ListView gameKFListView;
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.tv_kfts)
    TextView tv_kfts;


    /**
     * Static, so it is shared by every instance of this activity. Each initView overwrites it, and
     * the reminder click handler passes it to JpushUtil.addLocalJush.
     */
    private static String gameId = "";

    /**
     * NEW_TASK lets a non-activity context start this screen, and CLEAR_TOP finishes activities
     * stacked above an existing instance of it. initView reads gameDetailInfo back with
     * getSerializableExtra.
     */
    public static void startAction(Context context, GameDetailInfo gameDetailInfo,String id) {
        Intent intent = new Intent(context, KaifuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameDetailInfo",gameDetailInfo);
        intent.putExtra("gameId",id);
        context.startActivity(intent);
    }

    /**
     * 加载布局
     *
     * @return 布局文件的ID
     */
    @Override
    public int getLayoutId() {
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.act_kaifu;
    }

    /**
     * 初始化布局
     */
    @Override
    public void initView() {
        // The extra must be present: a null gameDetailInfo makes the getGame_info call below throw
        // NullPointerException.
        gameDetailInfo = (GameDetailInfo) getIntent().getSerializableExtra("gameDetailInfo");
        gameId = getIntent().getStringExtra("gameId");
        titleText.setText(gameDetailInfo.getGame_info().getGame_name());
        List<GameDetailInfo.GameInfoBean.KaifuInfoBean> kaifu_list = gameDetailInfo.getGame_info().getKaifu_info();
        // The adapter holds the game's own list object rather than a copy, so removing or clearing
        // entries through the adapter also changes gameDetailInfo.
        kaifuAdapter = new KaifuAdapter(mContext, kaifu_list);
        gameKFListView.setAdapter(kaifuAdapter);
        StringUtil.setListViewHeightBasedOnChildren(gameKFListView);
    }


    @OnClick({R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    public class KaifuAdapter extends BaseAdapter {

        /**
         * modelList is what the adapter shows, and allList keeps the full list. Both start as the
         * same list object.
         */
        private List<GameDetailInfo.GameInfoBean.KaifuInfoBean> modelList;
        private List<GameDetailInfo.GameInfoBean.KaifuInfoBean> allList;
        private boolean isShowAll = false;

        public KaifuAdapter(Context context, List<GameDetailInfo.GameInfoBean.KaifuInfoBean> list) {
            super(context);
            this.modelList = list;
            this.allList = list;
            notifyDataSetChanged();
        }

        /**
         * With showAll false and more than two entries, only the first two are shown: five entries
         * display two, and calling this with true displays all five again. The two-item list is a
         * subList view backed by allList, so changes made through it reach allList too.
         */
        public void setShowAll(boolean showAll) {
            isShowAll = showAll;
            if (!isShowAll && allList != null && allList.size() > 2) {
                modelList = allList.subList(0, 2);
            } else {
                modelList = allList;
            }
            notifyDataSetChanged();
        }

        @Override
        public void removeItem(int pos) {
            super.removeItem(pos);
            modelList.remove(pos);
            notifyDataSetChanged();
        }


        @Override
        public void clearData() {
            super.clearData();
            modelList.clear();
            notifyDataSetChanged();
        }

        public void addData(List<GameDetailInfo.GameInfoBean.KaifuInfoBean> list) {
            modelList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Replaces the contents: clearData empties the list first, then the new entries are
         * appended.
         */
        public void addAllData(List<GameDetailInfo.GameInfoBean.KaifuInfoBean> list) {
            clearData();
            modelList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Returns true as soon as one entry's start time is later than now. The start is stored in
         * seconds and multiplied by 1000 to get milliseconds, so a start of 1500 means 1500000 ms.
         * An empty or null list gives false, and a start string Long.decode cannot parse throws
         * NumberFormatException.
         */
        public boolean isNewKF() {
            if (modelList != null && modelList.size() > 0) {
                int count = modelList.size();
                for (int i = 0; i < count; i++) {
                    if (Long.decode(modelList.get(i).getStarttime()) * 1000 > System.currentTimeMillis()) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public int getCount() {
            return modelList.size();
        }

        @Override
        public Object getItem(int position) {
            return modelList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Holder mHolder;
            if (convertView == null) {
                mHolder = new Holder();
                convertView = layoutInflater.inflate(R.layout.item_game_new_kaifu, null);
                mHolder.bindViews(convertView);
                convertView.setTag(mHolder);
            } else {
                mHolder = (Holder) convertView.getTag();
            }
            final GameDetailInfo.GameInfoBean.KaifuInfoBean info = modelList.get(position);
            mHolder.kf_name.setText(info.getKaifuname());
            // Start time in milliseconds. A value of 0 means no time is given, so the date is
            // blanked and the reminder button hidden.
            final Long time = Long.decode(info.getStarttime()) * 1000;
            if (time != 0) {
                mHolder.kf_hint_btn.setVisibility(View.VISIBLE);
                mHolder.kf_date.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHM, time));
                // An opening that has already started drops any pending local reminder for its id,
                // and its button becomes a non-clickable label.
                if (time <= System.currentTimeMillis()) {
                    JpushUtil.removeLocalJush(mContext, info.getKaifuid());
                    mHolder.kf_hint_btn.setText(getString(R.string.yyykf));
                    mHolder.kf_hint_btn.setClickable(false);
                    mHolder.kf_hint_btn.setBackgroundResource(R.mipmap.game_photo);
                } else {
                    mHolder.kf_hint_btn.setClickable(true);
                    mHolder.kf_hint_btn.setBackgroundResource(R.mipmap.apply_fanli_btn);
                    // The label shows whether JpushUtil already holds a reminder for this opening
                    // id.
                    if (JpushUtil.isSetPush(mContext, info.getKaifuid()))
                        mHolder.kf_hint_btn.setText(getString(R.string.yyqxtx));
                    else
                        mHolder.kf_hint_btn.setText(getString(R.string.yytx));
                    // The listener is replaced on every bind so it captures this row's info and
                    // time. A click cancels an existing reminder, or schedules one at the start
                    // time with the game name, opening name and thumbnail as its content.
                    mHolder.kf_hint_btn.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            if (JpushUtil.isSetPush(mContext, info.getKaifuid())) {
                                JpushUtil.removeLocalJush(mContext, info.getKaifuid());
                                mHolder.kf_hint_btn.setText(getString(R.string.yytx));
                            } else {
                                JpushUtil.addLocalJush(mContext, info.getKaifuid(),
                                        gameId, gameDetailInfo.getGame_info().getGame_name(),
                                        gameDetailInfo.getGame_info().getGame_name() + info.getKaifuname() + getString(R.string.yyjjkf),
                                        time, gameDetailInfo.getGame_info().getGame_image().getThumb());
                                mHolder.kf_hint_btn.setText(getString(R.string.yyqxtx));
                            }
                        }
                    });
                }
            } else {
                mHolder.kf_hint_btn.setVisibility(View.GONE);
                mHolder.kf_date.setText("");
            }
            return convertView;
        }

        /**
         * Caches the row's three child views so recycled rows skip the findViewById lookups.
         */
        class Holder {
            private TextView kf_date;
            private TextView kf_name;
            private Button kf_hint_btn;

            void bindViews(View rootView) {
                kf_date = (TextView) rootView.findViewById(R.id.kf_date);
                kf_name = (TextView) rootView.findViewById(R.id.kf_name);
                kf_hint_btn = (Button) rootView.findViewById(R.id.kf_hint_btn);
            }
        }
    }

}
