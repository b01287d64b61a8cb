/*
 * Shows stored ExceptionModel records as messages in a swipe-menu list, in the reverse of the
 * order the database query returns them. The list comes from FullListView's pull-to-refresh
 * wrapper with pulling disabled, so it is filled once in initView. A swipe reveals a single delete
 * item that removes the record from both the database and the adapter. A tap opens the game or
 * news detail screen chosen by the record's type.
 */
package com.cyberia.game.ui.manager.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.gnet.uc.swipe.listview.SwipeMenu;
import com.gnet.uc.swipe.listview.SwipeMenuCreator;
import com.gnet.uc.swipe.listview.SwipeMenuItem;
import com.gnet.uc.swipe.listview.SwipeMenuListView;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.ExceptionModel;
import com.cyberia.game.ui.manager.adapter.MessageAdapter;
import com.cyberia.game.util.greendao.ExceptionDaoUtils;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Collections;
import java.util.List;

public class MessageActivity extends BaseActivity implements AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener2{
    @BindView(R.id.refreshListView)
    FullListView fullListView;
    /**
     * Both list references are taken from fullListView in initView and are null before it runs.
     */
    PullToRefreshListView pullListView;
    SwipeMenuListView swipeListView;
    MessageAdapter messageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.act_message;
    }

    @Override
    public void initView() {
        showTitle(getString(R.string.yymynews), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        pullListView = fullListView.getPullListView();
        // With pulling disabled the list changes only through loadData and swipe deletes; the
        // refresh callbacks below have no work to do.
        pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The refreshable view must be a SwipeMenuListView for the menu setup to work; any other
        // type fails this cast.
        swipeListView = (SwipeMenuListView) pullListView.getRefreshableView();
        swipeListView.setDividerHeight(DisplayUtil.dip2px(20));
        initSwipeMenuListView();
        messageAdapter = new MessageAdapter(mContext);
        swipeListView.setAdapter(messageAdapter);
        swipeListView.setOnItemClickListener(this);
        loadData();
    }

    private void loadData() {
        // Reversing shows the last rows of the query first. An empty result switches FullListView
        // to its no-data view instead of filling the adapter.
        List<ExceptionModel> list = ExceptionDaoUtils.getInstance(mContext).queryAllExceptionModel();
        Collections.reverse(list);
        if (list != null && list.size() > 0) {
            fullListView.showNoDataView(false);
            messageAdapter.addAllData(list);
        } else {
            fullListView.showNoDataView(true);
        }
    }

    private void initSwipeMenuListView() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        mContext);
                // set item background
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.red)));
                // set item width
                deleteItem.setWidth(DisplayUtil.dip2px(71));
                deleteItem.setHeight(-1);
                deleteItem.setTitle(getString(R.string.yydelete));
                deleteItem.setTitleSize(15);
                deleteItem.setTitleColor(0xffffffff);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        swipeListView.setMenuCreator(creator);
        // index is the menu item's position, and the creator adds only the delete item, so case 0
        // is the one that occurs. The model is read from the adapter before removeItem, so the
        // deleted database row matches the row removed from view.
        swipeListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener1() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        //删除数据库
                        ExceptionDaoUtils.getInstance(mContext).deleteExceptionModel((ExceptionModel) messageAdapter.getItem(position));
                        //删除显示
                        messageAdapter.removeItem(position);
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        ExceptionModel exceptionModel = (ExceptionModel) messageAdapter.getItem(position - 1);
        if ("game".equals(exceptionModel.getType())) {
            GameDetailActivity.startAction(mContext,exceptionModel.getModel_id(),"");
        } else if ("news".equals(exceptionModel.getType())) {
            NewsDetailActivity.startAction(mContext,exceptionModel.getModel_id(), "","",false,false);
        } else if ("local".equals(exceptionModel.getType())) {
            GameDetailActivity.startAction(mContext,exceptionModel.getModel_id(),"");
        }
    }
}
