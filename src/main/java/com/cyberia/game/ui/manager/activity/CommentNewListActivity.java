/*
 * Shows a paged comment list for one topic, read from the "topicId" and "gameName" extras, with
 * every comment group kept expanded. initView sets up the pull-to-refresh list and asks the
 * presenter for page 1. Results come back through getCommentListSuccess, which adds rows, or
 * getCommentListFail, which undoes the page step. The pull handlers and the failure callback all
 * change the one shared Pagination object. Tapping a comment or any of its replies opens that
 * comment's detail screen with the same game name.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameDetailInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.interfaces.CommentDetailCallBack;
import com.cyberia.game.ui.manager.adapter.CommentExpandAdapter;
import com.cyberia.game.ui.manager.contract.GameDetailContract;
import com.cyberia.game.ui.manager.presenter.GameDetailPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

/**
 * Implements OnRefreshListener2 so this activity receives both the pull-from-start and
 * pull-from-end events of the list; mPresenter is the GameDetailPresenter named by the
 * BaseActivity type parameter.
 */
public class CommentNewListActivity extends BaseActivity<GameDetailPresenter> implements AdapterView.OnItemClickListener, GameDetailContract.View, PullToRefreshBase.OnRefreshListener2 {

    private static final String TAG = "MainActivity";
    @BindView(R.id.detail_page_lv_comment)
    PullToRefreshExpandableListView refreshExpandableListView;

    private ExpandableListView expandableListView;
    private CommentExpandAdapter adapter;

    /**
     * Stays an empty string until initView reads the extra, and is sent unchanged with every page
     * request.
     */
    private String commentId = "";//评论id
    /**
     * Makes only the first successful response scroll the list back to its top; later pages leave
     * the scroll position where it is.
     */
    private boolean isFirstLoad = true;
    Pagination pagination;

    @Override
    public int getLayoutId() {
        return R.layout.act_comment_new_list;
    }

    @Override
    public void initView() {
        // startAction stores its commentId argument under this same "topicId" key.
        commentId = getIntent().getStringExtra("topicId");
        // Pages start at 1 with 20 rows per request. The pull handlers change this same object, so
        // it holds the page last requested, unless getCommentListFail has stepped it back.
        pagination=new Pagination(1,20);
        showTitle(getIntent().getStringExtra("gameName"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentNewListActivity.this.finish();
            }
        });


        // Only the bottom-end pull is enabled, so user gestures lead to onPullUpToRefresh, which
        // loads the next page.
        refreshExpandableListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshExpandableListView.setOnRefreshListener(this);

        // The wrapper hosts an inner ExpandableListView; the adapter and all click listeners are
        // set on that inner view.
        expandableListView = refreshExpandableListView.getRefreshableView();

        // Must run before the first request so the adapter exists when the response callback
        // arrives.
        initExpandableListView();

        mPresenter.getCommentList(commentId,pagination);
    }

    /**
     * @function 初始化显示的列表
     */
    private void initExpandableListView() {
        expandableListView.setGroupIndicator(null);
        // The adapter calls back with a comment bean; its id is turned into a string by appending
        // it to "" before the detail screen is opened.
        adapter = new CommentExpandAdapter(this,new CommentDetailCallBack() {
            @Override
            public void getCallBack(CommentDetailBean bean) {
                GameCommentDetailActivity.startAction(mContext, bean.getId() + "", getIntent().getStringExtra("gameName"));
            }
        });
        expandableListView.setAdapter(adapter);
        // Returning true consumes the click, so the group never collapses and the detail screen
        // opens instead.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                CommentDetailBean commentDetailBean= (CommentDetailBean) adapter.getGroup(i);

                GameCommentDetailActivity.startAction(mContext, commentDetailBean.getId() + "", getIntent().getStringExtra("gameName"));
                return true;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // The child's group position picks the parent comment, so tapping a reply opens
                // the detail of the comment it belongs to.
                CommentDetailBean commentDetailBean= (CommentDetailBean) adapter.getGroup(i);

                GameCommentDetailActivity.startAction(mContext, commentDetailBean.getId() + "", getIntent().getStringExtra("gameName"));
                return true;
            }
        });
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    public void getGameDetailSuccess(GameDetailInfo gameDetailInfo) {

    }

    @Override
    public void getGameDetailFail() {

    }

    @Override
    public void getCommentListSuccess(CommentInfo commentInfo) {
        // Stops the loading indicator before the null checks, so it also stops when the response
        // carries no list.
        refreshExpandableListView.onRefreshComplete();

        // With a null response or list, nothing is added but the page counter stays advanced. For
        // example, a pull-up that moved it to 3 leaves it at 3, and the next pull asks for 4.
        if (commentInfo!=null&&commentInfo.getComment_list()!=null){
            // Rows from earlier pages stay in place, because only the pull-down handler calls
            // clearData.
            adapter.addData(commentInfo.getComment_list());

            // The loop covers every group now held by the adapter, starting from group 0.
            for (int i = 0; i < adapter.getGroupCount(); i++) {//展开 默认全部展开
                expandableListView.expandGroup(i);
            }
        }

        // The flag is cleared even when this first response held no comments.
        if (isFirstLoad) {
            isFirstLoad = false;
            expandableListView.setSelectedGroup(0);
        }
    }

    @Override
    public void getCommentListFail() {
        // Stops the indicator and steps the page counter back, so the same page is requested again.
        refreshExpandableListView.onRefreshComplete();
        // Keeps the page at 1 or above. Example: a pull-up raises the page from 3 to 4 and the
        // request fails; the page drops back to 3, so the next pull asks for page 4 again.
        if (pagination.page > 1) {
            pagination.page--;
        }
    }

    @Override
    public void getXHListSuccess(XHUserNameInfo xhUserNameInfo) {

    }

    @Override
    public void getCollectGameSuccess() {

    }

    @Override
    public void getCancelCollectGameSuccess() {

    }

    @Override
    public void getreserveGameSuccess() {

    }

    @Override
    public void getcancelReserveGameSuccess() {

    }

    @Override
    public void getreserveGameFail() {

    }

    @Override
    public void getcancelReserveGameFail() {

    }

    /**
     * Casts the context to Activity to start the screen, so callers must pass an Activity context
     * or the cast throws ClassCastException.
     */
    public static void startAction(Context context, String commentId, String game_name) {
        Intent intent = new Intent(context, CommentNewListActivity.class);
        intent.putExtra("topicId", commentId);
        intent.putExtra("gameName", game_name);
        ((Activity) context).startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clears the rows before requesting page 1, so the response does not repeat rows already
        // shown.
        adapter.clearData();
        pagination.page=1;
        mPresenter.getCommentList(commentId,pagination);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Increments before the request. After the first load of page 1, the first pull-up asks
        // for page 2.
        pagination.page++;
        mPresenter.getCommentList(commentId,pagination);
    }
}
