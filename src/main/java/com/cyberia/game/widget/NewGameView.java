/*
 * Builds a block of up to three featured games, a horizontal list of booking entries and a link
 * that opens ForeshowsActivity. initView inflates the layout, fills every bound field by
 * findViewById and attaches one NewGameBookingAdapter to the RecyclerView. setData decides slot
 * visibility from the list size and then fills each slot in its own nested try, so that a failed
 * slot does not stop the next one. setNewData passes a game list to the booking adapter. Both
 * setters need initView to have run, which each constructor does.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.RecommendGameInfo;
import com.cyberia.game.ui.main.activity.ForeshowsActivity;
import com.cyberia.game.ui.main.adapter.NewGameBookingAdapter;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;

import java.util.List;

public class NewGameView extends LinearLayout {
   Context context;
    /**
     * The BindView annotations name the same ids that initView looks up by hand, and those
     * assignments in initView are what fill these fields.
     */
    @BindView(R.id.first_game_icon)
    ImageView firstGameIcon;
    @BindView(R.id.sencond_game_icon)
    ImageView sencondGameIcon;
    @BindView(R.id.third_game_icon)
    ImageView thirdGameIcon;
    @BindView(R.id.first_game_name)
    TextView firstGameName;
    @BindView(R.id.second_game_name)
    TextView secondGameName;
    @BindView(R.id.third_game_name)
    TextView thirdGameName;
    @BindView(R.id.first_game_info)
    TextView firstGameInfo;
    @BindView(R.id.second_game_info)
    TextView secondGameInfo;
    @BindView(R.id.third_game_info)
    TextView thirdGameInfo;
    @BindView(R.id.first_parent)
    LinearLayout firstParent;
    @BindView(R.id.sencond_parent)
    LinearLayout sencondParent;
    @BindView(R.id.third_parent)
    LinearLayout thirdParent;
    @BindView(R.id.rv_off)
    RecyclerView rv_off;
    NewGameBookingAdapter bookingAdapter;
    @BindView(R.id.tv_gengd)
    TextView tv_gengd;

    public NewGameView(Context context) {
        super(context);
        initView(context);
    }

    public NewGameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewGameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context=context;
        // With a null root the layout's root params are dropped, so addView gives it match-parent
        // width and wrap-content height.
        View view = LayoutInflater.from(context).inflate(R.layout.newgame_view, null);
        firstGameIcon = (ImageView) view.findViewById(R.id.first_game_icon);
        sencondGameIcon= (ImageView) view.findViewById(R.id.sencond_game_icon);
        thirdGameIcon= (ImageView) view.findViewById(R.id.third_game_icon);
        firstGameName= (TextView) view.findViewById(R.id.first_game_name);
        secondGameName= (TextView) view.findViewById(R.id.second_game_name);
        thirdGameName= (TextView) view.findViewById(R.id.third_game_name);
        firstGameInfo= (TextView) view.findViewById(R.id.first_game_info);
        secondGameInfo= (TextView) view.findViewById(R.id.second_game_info);
        thirdGameInfo= (TextView) view.findViewById(R.id.third_game_info);
        firstParent= (LinearLayout) view.findViewById(R.id.first_parent);
        sencondParent= (LinearLayout) view.findViewById(R.id.sencond_parent);
        thirdParent= (LinearLayout) view.findViewById(R.id.third_parent);
        rv_off = (RecyclerView) view.findViewById(R.id.rv_off);
        tv_gengd = (TextView) view.findViewById(R.id.tv_gengd);
        addView(view,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // 2 . 线性布局
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // 设置水平或垂直滑动
        // 默认垂直方向滑动
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Horizontal orientation makes the booking entries scroll sideways in one row.
        rv_off.setLayoutManager(manager);

        // The adapter is made only once here, and setNewData hands data to this same instance.
        bookingAdapter = new NewGameBookingAdapter(context);
        // 4 . 设置adapter
        rv_off.setAdapter(bookingAdapter);
        // The link listener is set once at construction and stays for the view's life.
        tv_gengd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the activity with the context given at construction.
                ForeshowsActivity.startAction(NewGameView.this.context);
            }
        });
    }
    public void setData(List<RecommendGameInfo.GameListBean> gameListBeans) {
        // A null list makes size() throw, which is caught. The nested finally blocks then throw
        // and catch again, so all slots keep their previous visibility and content.
        try {
            int i = gameListBeans.size();
            // Sizes 1 and 2 set the trailing slots INVISIBLE, which keeps their space. Size 0 sets
            // all three INVISIBLE. Any other size, including more than 3, shows all three.
            if (1 == i) {
                firstParent.setVisibility(VISIBLE);
                sencondParent.setVisibility(INVISIBLE);
                thirdParent.setVisibility(INVISIBLE);
            } else if (2 == i) {
                firstParent.setVisibility(VISIBLE);
                sencondParent.setVisibility(VISIBLE);
                thirdParent.setVisibility(INVISIBLE);
            } else if (0 == i) {
                firstParent.setVisibility(INVISIBLE);
                sencondParent.setVisibility(INVISIBLE);
                thirdParent.setVisibility(INVISIBLE);
            } else {
                firstParent.setVisibility(VISIBLE);
                sencondParent.setVisibility(VISIBLE);
                thirdParent.setVisibility(VISIBLE);
            }
            // An empty list throws here after all three slots were hidden, so none is filled.
            final RecommendGameInfo.GameListBean game = gameListBeans.get(0);
            // The first slot falls back to R.mipmap.game_icon, while the other two use
            // R.mipmap.avatar_default.
            ImageLoaderUtils.displayRound(context,firstGameIcon,game.getGame_icon(), R.mipmap.game_icon);
            firstGameName.setText(game.getGame_name());
            firstGameInfo.setText(game.getGame_classify_type());
            // Each slot's listener captures its own final game, and a new setData call replaces
            // the listener, so a click opens the entry last shown in that slot.
            firstParent.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    GameDetailActivity.startAction(context,game.getGame_id(), game.getGame_name());
                }
            });
        } catch (Exception e) {
            // a missing entry only leaves its own slot unfilled
        }finally {
            // Runs whether or not the first slot succeeded. Example: a list of 2 fills slots one
            // and two, then get(2) throws IndexOutOfBoundsException in the inner try. That is
            // caught and leaves slot three hidden, still holding whatever it showed before.
            try {
                final RecommendGameInfo.GameListBean game = gameListBeans.get(1);
                ImageLoaderUtils.displayRound(context,sencondGameIcon, game.getGame_icon(), R.mipmap.avatar_default);
                secondGameName.setText(game.getGame_name());
                secondGameInfo.setText(game.getGame_classify_type());
                sencondParent.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        GameDetailActivity.startAction(context,game.getGame_id(), game.getGame_name());
                    }
                });
            } catch (Exception e) {

            }finally {
                try {
                    // Only indices 0 to 2 are read, so entries past the third never show.
                    final RecommendGameInfo.GameListBean game = gameListBeans.get(2);
                    ImageLoaderUtils.displayRound(context, thirdGameIcon, game.getGame_icon(), R.mipmap.avatar_default);
                    thirdGameName.setText(game.getGame_name());
                    thirdGameInfo.setText(game.getGame_classify_type());
                    thirdParent.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            GameDetailActivity.startAction(context,game.getGame_id(), game.getGame_name());
                        }
                    });
                } catch (Exception e4) {

                }
            }

        }
    }
    public void setNewData(GameInfo gameInfo) {
        // The list from getGame_list goes to the adapter's addData. gameInfo must not be null,
        // since unlike setData nothing here catches a failure.
        bookingAdapter.addData(gameInfo.getGame_list());
    }
}
