/*
 * Builds a three-column podium for the top three games. The columns are laid out left to right as
 * second, first and third place, but they are stored in columns by rank, so setData can pair
 * games.get(rank) with columns[rank] directly. The first-place column gets a larger icon and the
 * others a top margin. setData fills in the icon, name and download count of each column and hides
 * any column that has no game.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;

import java.util.List;

/**
 * 排行榜头部的前三名：按“第二、第一、第三”的领奖台顺序排成一行，第一名居中且略高。
 * 点击某一名打开它的游戏详情。
 */
public class ChampionView extends LinearLayout {

    // 领奖台从左到右对应的名次下标
    private static final int[] PODIUM_ORDER = {1, 0, 2};
    /**
     * Indexed by rank, with 0 as first place, not by screen position.
     */
    private static final int[] RANK_BG = {R.mipmap.icon_reward_1, R.mipmap.icon_reward_2, R.mipmap.icon_reward_3};

    /**
     * columns[0] is the middle view, columns[1] the left one and columns[2] the right one.
     */
    private final View[] columns = new View[3];

    public ChampionView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(android.view.Gravity.BOTTOM);
        setPadding(0, DisplayUtil.dip2px(12), 0, 0);
        setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < PODIUM_ORDER.length; i++) {
            // Inflating against this with attachToRoot false gives the column
            // LinearLayout.LayoutParams, which the cast in the else branch relies on.
            View column = inflater.inflate(R.layout.view_rank_champion_item, this, false);
            // i=0 gives rank 1, labeled "2" and placed at the left; i=1 gives rank 0, labeled "1"
            // and placed in the middle.
            int rank = PODIUM_ORDER[i];
            TextView rankText = (TextView) column.findViewById(R.id.champion_rank);
            rankText.setText(String.valueOf(rank + 1));
            rankText.setBackgroundResource(RANK_BG[rank]);
            // First place gets a 72dp icon; the other two get a 16dp top margin instead.
            if (rank == 0) {
                ImageView icon = (ImageView) column.findViewById(R.id.champion_icon);
                ViewGroup.LayoutParams params = icon.getLayoutParams();
                params.width = DisplayUtil.dip2px(72);
                params.height = DisplayUtil.dip2px(72);
                icon.setLayoutParams(params);
            } else {
                ((LayoutParams) column.getLayoutParams()).topMargin = DisplayUtil.dip2px(16);
            }
            columns[rank] = column;
            addView(column);
        }
    }

    /**
     * 最多取前三个；不足三个时空出的位置不显示
     */
    public void setData(List<GameInfo.GameListBean> games) {
        for (int rank = 0; rank < columns.length; rank++) {
            View column = columns[rank];
            // A null list, a list shorter than three or a null entry hides that column with
            // INVISIBLE, which keeps its space so the other columns stay in place, and drops its
            // click listener. With two games, only the right-hand third-place column is hidden.
            if (games == null || rank >= games.size() || games.get(rank) == null) {
                column.setVisibility(INVISIBLE);
                column.setOnClickListener(null);
                continue;
            }
            final GameInfo.GameListBean game = games.get(rank);
            column.setVisibility(VISIBLE);
            ImageView icon = (ImageView) column.findViewById(R.id.champion_icon);
            TextView name = (TextView) column.findViewById(R.id.champion_name);
            TextView download = (TextView) column.findViewById(R.id.champion_download);
            // A missing game_image passes a null URL to the loader along with the
            // R.mipmap.game_icon placeholder.
            String thumb = game.getGame_image() == null ? null : game.getGame_image().getThumb();
            ImageLoaderUtils.displayCorners(getContext(), icon, thumb, R.mipmap.game_icon);
            name.setText(game.getGame_name());
            // Blank when the count is empty; otherwise the count followed by the R.string.yycxz
            // text.
            download.setText(StringUtil.isEmpty(game.getGame_download_num()) ? ""
                    : game.getGame_download_num() + getContext().getString(R.string.yycxz));
            // Each bound column gets a new listener that captures its own game, replacing any
            // listener from an earlier setData call.
            column.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameDetailActivity.startAction(getContext(), game.getGame_id(), game.getGame_name());
                }
            });
        }
    }
}
