/*
 * Shows a screen of new games, with a header view of reserved and recommended games above a paged
 * list of new games, inside a pull-to-refresh container. Setup binds the adapter and header,
 * creates the paging state, then fires three presenter requests whose results come back through
 * the NewGameContract.View callbacks. Pulling down resets the new-games page and reloads all three
 * requests. Pulling up advances the page and requests only new games, and the failure callback
 * steps the page back. Each successful new-games result is flattened from groups into adapter
 * rows.
 */
package com.cyberia.game.ui.main.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.GameInfoList;
import com.cyberia.game.bean.NewGameList;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecommendGameInfo;
import com.cyberia.game.ui.main.adapter.NewGameAdapter;
import com.cyberia.game.ui.main.contract.NewGameContract;
import com.cyberia.game.ui.main.presenter.NewGamePresenter;
import com.cyberia.game.widget.NewGameView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewGameActivity extends BaseActivity<NewGamePresenter> implements NewGameContract.View,
        PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.tradeListView)
    ListView tradeListView;
    @BindView(R.id.back_img)
    TextView back_img;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    @BindView(R.id.content_parent)
    RelativeLayout contentParent;

    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;

    /**
     * Shared by the new-games and recommendation requests. Only its page field is changed, by the
     * pull handlers and the failure callback.
     */
    Pagination newGamePagination;
    /**
     * Used only for the reserved-games request and not changed after it is created.
     */
    Pagination reservedGamePagination;

    NewGameAdapter adapter;
    NewGameView headerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newgame;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        initViews();
    }
    @Override
    public void onResume() {
        super.onResume();
        // adapter is null until initViews has run, so a resume before setup skips the refresh.
        if (adapter != null) {
            adapter.updateData(NewGameAdapter.TYPE_ALL);
        }
    }
    public void initViews() {
        pullToRefreshScrollView.setOnRefreshListener(this);
        // BOTH turns on pull-down and pull-up, which reach the two OnRefreshListener2 methods at
        // the end of the class.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new NewGameAdapter(mContext);
        adapter.updateData(NewGameAdapter.TYPE_ALL);
        headerView = new NewGameView(mContext);
        // The header is added before setAdapter, which older Android versions require for ListView
        // headers.
        tradeListView.addHeaderView(headerView);
        tradeListView.setAdapter(adapter);

        // Both paging objects must exist before loadData, which passes them to the presenter.
        newGamePagination = new Pagination(1, 3);
        reservedGamePagination = new Pagination(1, 30);

        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadData();

        //添加埋点
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("NewGamesViewAppear","NewGamesViewAppear");
        MobclickAgent.onEventObject(NewGameActivity.this,"NewGamesViewAppear",map);

    }

    /**
     * Fires three independent requests, and each is answered through its own success or fail
     * callback below.
     */
    private void loadData() {
        mPresenter.getnewGames(newGamePagination);
        mPresenter.getreservedGames(1, "", "", reservedGamePagination);
        mPresenter.getRecommendGameList(newGamePagination);
    }

    @Override
    public void getreservedGamesSuccess(int type, GameInfo info) {//头部预约列表
        headerView.setNewData(info);
    }

    @Override
    public void getreservedGamesFail() {
    }

    @Override
    public void getnewGamesSuccess(GameInfoList list) {//新游列表
        pullToRefreshScrollView.onRefreshComplete();
        // Only the first page clears old rows and chooses between the empty view and the list.
        // Later pages just append, so an empty later page leaves the screen unchanged.
        if (newGamePagination.page == 1) {
            adapter.clearData();
            noDataView.setVisibility(list.getList() != null && list.getList().size() != 0 ? View.GONE : View.VISIBLE);
            tradeListView.setVisibility(list.getList() != null && list.getList().size() != 0 ? View.VISIBLE : View.GONE);
        }
        // Flattens the groups into one list of rows. Every inner game in each group becomes a
        // NewGameList, and only the first row of a group carries the group value. With groups of 2
        // and 3 games the result has 5 rows, with the group set on rows 1 and 3.
        List<NewGameList> list1 = new ArrayList<>();

        if (list.getList() != null) {
            for (int i = 0; i < list.getList().size(); i++) {
                boolean flag = true;
                for (int j = 0; j < list.getList().get(i).getList().size(); j++) {
                    NewGameList newGameList = new NewGameList();
                    newGameList.setDiscount(list.getList().get(i).getList().get(j).getDiscount());
                    newGameList.setAndroid_url(list.getList().get(i).getList().get(j).getGama_url().getAndroid_url());
                    newGameList.setGame_classify_type(list.getList().get(i).getList().get(j).getGame_classify_type());
                    newGameList.setGame_desc(list.getList().get(i).getList().get(j).getGame_desc());
                    newGameList.setGame_id(list.getList().get(i).getList().get(j).getGame_id());
                    newGameList.setGame_name(list.getList().get(i).getList().get(j).getGame_name());
                    newGameList.setMaiyou_gameid(list.getList().get(i).getList().get(j).getMaiyou_gameid());
                    newGameList.setGame_species_type(list.getList().get(i).getList().get(j).getGame_species_type());
                    newGameList.setThumb(list.getList().get(i).getList().get(j).getGame_image().getThumb());
                    newGameList.setScreen_orientation(list.getList().get(i).getList().get(j).getScreen_orientation());
                    newGameList.setLabel(list.getList().get(i).getList().get(j).getLabel());
                    newGameList.setIs_give_first_recharge(list.getList().get(i).getList().get(j).isIs_give_first_recharge());
                    newGameList.setHas_voucher(list.getList().get(i).getList().get(j).isHas_voucher());
                    newGameList.setGame_comment_num(list.getList().get(i).getList().get(j).getGame_comment_num());
                    newGameList.setIntroduction(list.getList().get(i).getList().get(j).getIntroduction());
                    if (flag) {
                        newGameList.setGroup(list.getList().get(i).getList().get(j).getGroup());
                        flag = false;
                    }
                    list1.add(newGameList);
                }
            }
        }
        adapter.addData(list1);
        // Runs after addData so that the new rows are included.
        StringUtil.setListViewHeightBasedOnChildren(tradeListView);
    }

    @Override
    public void getnewGamesFail() {
        pullToRefreshScrollView.onRefreshComplete();
        // A failed later page steps back so the next pull-up asks for it again.
        if (newGamePagination.page > 1) {
            newGamePagination.page--;
        }
    }

    @Override
    public void getRecommendGameListSuccess(List<RecommendGameInfo.GameListBean> list) {
        // Caps the header at three recommendations. A list of 5 shows the first 3, a list of 2
        // shows both, and a null list leaves the header as it was.
        if (list != null && list.size() >= 3) {
            headerView.setVisibility(View.VISIBLE);
            headerView.setData(list.subList(0, 3));
        } else if (list != null) {
            headerView.setData(list.subList(0, list.size()));
            headerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getRecommendGameListFail() {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resets to the first page so the success callback clears old rows before adding the new
        // ones.
        newGamePagination.page = 1;
        loadData();
        adapter.updateData(NewGameAdapter.TYPE_ALL);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advances the page before requesting; getnewGamesFail undoes this step if the request
        // fails.
        newGamePagination.page++;
        mPresenter.getnewGames(newGamePagination);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
