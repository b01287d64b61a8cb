/*
 * Shows a themed list of games passed in as a serializable ProjectListBean: an optional banner,
 * the title in the title bar, and a list whose rows open game detail. Before the games reach the
 * adapter, those of species type 2 or 3 are removed unless the stored open-discount setting is on.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.ProjectInfo;
import com.cyberia.game.ui.main.adapter.GameAdapter;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.FullListView;

import java.util.List;

/**
 * 功能描述：专题游戏列表
 */
public class ProjectListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.banner_img)
    ImageView bannerImg;
    @BindView(R.id.project_title)
    TextView projectTitle;
    @BindView(R.id.project_content)
    TextView projectContent;
    @BindView(R.id.full_list_view)
    FullListView fullListView;

    /**
     * Set in initView from the extra that startAction adds; initView needs that extra present.
     */
    private ProjectInfo.ProjectListBean currentProjectInfo;
    GameAdapter gameAdapter;

    public static void startAction(Context mContext, ProjectInfo.ProjectListBean bean) {
        Intent intent = new Intent(mContext, ProjectListActivity.class);
        intent.putExtra("currentProjectInfo", bean);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_project_list;
    }

    @Override
    public void initView() {
        currentProjectInfo = (ProjectInfo.ProjectListBean) getIntent().getSerializableExtra("currentProjectInfo");
        //头图
        if (!StringUtil.isEmpty(currentProjectInfo.getProject_banner())) {
            // The banner is loaded stretched to fill the view with banner_photo as placeholder; an
            // empty URL hides the view instead.
            bannerImg.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayFITXY(mContext, bannerImg, currentProjectInfo.getProject_banner(), R.mipmap.banner_photo);
        } else {
            bannerImg.setVisibility(View.GONE);
        }

        //标题
        showTitle(currentProjectInfo.getProject_title(), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        gameAdapter = new GameAdapter(mContext);
        gameAdapter.updateData(GameAdapter.TYPE_ALL);

        //判断游戏里面是否有隐藏（根据打开优惠状态）
        List<GameInfo.GameListBean> game_list = currentProjectInfo.getGame_list();
        // Filters the bean's own list in place: after a removal, i is lowered so the item that
        // slid into slot i is checked next. With types [1, 2, 3, 1] and the setting off, [1, 1] is
        // left.
        if (game_list != null && game_list.size() > 0) {
            for (int i = 0; i < game_list.size(); i++) {
                GameInfo.GameListBean gameListBean = game_list.get(i);
                if (gameListBean.getGame_species_type() == 2 && !DataUtil.getIsOpenDis(mContext)) {
                    game_list.remove(i);
                    i--;
                } else if (gameListBean.getGame_species_type() == 3 && !DataUtil.getIsOpenDis(mContext)) {
                    game_list.remove(i);
                    i--;
                }
            }
        }

        gameAdapter.addAllData(game_list);
        ((ListView) fullListView.getPullListView().getRefreshableView()).setAdapter(gameAdapter);
        ((ListView) fullListView.getPullListView().getRefreshableView()).setOnItemClickListener(this);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {

        super.onStart();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is lowered by one before the adapter lookup, so position 1 maps to
        // adapter item 0.
        GameInfo.GameListBean gameListBean = (GameInfo.GameListBean) gameAdapter.getItem(position - 1);
        //跳转到游戏详情页
        GameDetailActivity.startAction(mContext, gameListBean.getGame_id(), gameListBean.getGame_name());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the adapter with TYPE_ALL on every resume, as initView does once.
        if (gameAdapter != null) {
            gameAdapter.updateData(GameAdapter.TYPE_ALL);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
