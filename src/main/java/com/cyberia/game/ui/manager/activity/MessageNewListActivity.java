/*
 * Shows the signed-in user's messages in a pull-to-refresh list, ten per page, with a
 * swipe-to-delete menu on each row. initView wires up the list, builds the swipe menu and asks the
 * presenter for page 1. The presenter answers through getMessageListSuccess or getMessageListFail,
 * which clear or append adapter rows based on the shared pagination object. Pull-down resets the
 * page to 1 and pull-up advances it, so every fetch reads the same pagination state. Tapping a row
 * first reports it to DataRequestUtil with operation code 1, and only then opens content chosen by
 * the message type and link fields.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import com.gnet.uc.swipe.listview.SwipeMenu;
import com.gnet.uc.swipe.listview.SwipeMenuCreator;
import com.gnet.uc.swipe.listview.SwipeMenuItem;
import com.gnet.uc.swipe.listview.SwipeMenuListView;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.MessageInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.manager.adapter.MessageNewAdapter;
import com.cyberia.game.ui.manager.contract.MessageListContract;
import com.cyberia.game.ui.manager.presenter.MessageListPresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class MessageNewListActivity extends BaseActivity<MessageListPresenter> implements AdapterView.OnItemClickListener , MessageListContract.View,
        PullToRefreshBase.OnRefreshListener2  {
    @BindView(R.id.refreshListView)
    FullListView refreshListView;
    /**
     * Page state shared by loadData, the refresh callbacks and the result handlers; the page
     * starts at 1 with a size of 10.
     */
    Pagination pagination;
    SwipeMenuListView swipeListView;
    MessageNewAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.act_message;
    }

    @Override
    public void initView() {
        showTitle(getString(R.string.yymynews), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // BOTH enables pull-down (reload) and pull-up (next page), and both reach this activity
        // through OnRefreshListener2.
        refreshListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setDividerColor(getResources().getColor(R.color.divider_color),
                DisplayUtil.dip2px(3));
        refreshListView.getPullListView().setOnRefreshListener(this);
        refreshListView.getPullListView().setOnItemClickListener(this);
        // The refreshable view inside the pull list is cast to SwipeMenuListView; the adapter and
        // swipe menu are set on this inner view, not on the wrapper.
        swipeListView = (SwipeMenuListView) refreshListView.getPullListView().getRefreshableView();
        pagination = new Pagination(1, 10);
        adapter = new MessageNewAdapter(mContext);
        swipeListView.setAdapter(adapter);
        // The swipe menu needs swipeListView, so it is set up only after the cast above; loadData
        // runs last so results land in an adapter that is already attached.
        initSwipeMenuListView();
        loadData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initSwipeMenuListView() {
        // The creator builds one red, 71dp-wide delete item per row; since it is the only item, it
        // reaches the click listener below as index 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem item = new SwipeMenuItem(mContext);
                // set item background
                item.setBackground(new ColorDrawable(getResources()
                        .getColor(R.color.red)));
                // set item width
                item.setWidth(DisplayUtil.dip2px(71));
                // set item height
                item.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // set item title
                item.setTitle(getString(R.string.yydelete));
                // set item title fontsize
                item.setTitleSize(15);
                // set item title font color
                item.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(item);

            }
        };

        // set creator
        swipeListView.setMenuCreator(creator);
        swipeListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener1() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Here position indexes the adapter directly, unlike onItemClick, which
                        // subtracts one.
                        MessageInfo.MessageListBean message = (MessageInfo.MessageListBean) adapter.getItem(position);
                        // Nothing is removed until the user confirms the dialog and the request
                        // with operation code 2 calls back.
                        DialogUtil.showEnsureDialogView(mContext, getString(R.string.yyqdscm), new CommonCallBack() {

                            @Override
                            public void getCallBack() {
                                DataRequestUtil.getInstance(mContext).opetateMessageById(message.getMessage_id(), 2, new CommonCallBack() {
                                    @Override
                                    public void getCallBack() {
                                        // The row is removed locally by id instead of reloading,
                                        // so the current page number is unchanged; when the last
                                        // row goes, the empty view with its message appears.
                                        adapter.removeItemById(message.getMessage_id());
                                        refreshListView.showNoDataView(adapter.getCount()==0,getString(R.string.yyzwkdxx));
                                    }
                                });
                            }
                        });
                        break;
                }
                return false;
            }
        });
    }

    private void loadData() {
        // The first two arguments are the same on every call; only pagination changes between
        // requests.
        mPresenter.getMessageList(false, "", pagination);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The clicked list position is one ahead of the adapter index, so position 1 reads adapter
        // item 0.
        final MessageInfo.MessageListBean message = (MessageInfo.MessageListBean) adapter.getItem(position - 1);
        DataRequestUtil.getInstance(mContext).opetateMessageById(message.getMessage_id(), 1, new CommonCallBack() {

            @Override
            public void getCallBack() {
                // The adapter learns which message was opened only after the operation-1 request
                // calls back; without that callback nothing opens.
                adapter.setCurrentMessageId(message.getMessage_id());
                String message_type = message.getMessage_type();//消息类型
                // Type "1" shows the message body itself in NewsDetailActivity. Type "2" asks for
                // confirmation, then sends the message params to MessageByReceiveBalance, and on
                // success removes the row and shows a toast.
                if ("1".equals(message_type)) {
                    NewsDetailActivity.startAction(mContext, message.getMessage_time(), message.getContent(), message.getTitle(), false,
                            true);
                } else if ("2".equals(message_type)) {
                    DialogUtil.showEnsureDialogViews(mContext, message.getContent(), new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                            DataRequestUtil.getInstance(mContext).MessageByReceiveBalance(message.getMessage_params(), new CommonCallBack() {
                                @Override
                                public void getCallBack() {
                                    adapter.removeItemById(message.getMessage_id());
                                    showLongToast(getString(R.string.yyjblqcg));
                                }
                            });
                        }
                    });
                } else {
                    String link_route = message.getLink_route();//参数类型 outer_web=外部网页链接 inner_web=内部网页链接 game_info=游戏详情 news_info=资讯详情
                    String link_value = message.getLink_value();//类型值
                    // An empty or "0" route or value counts as no link, and such messages fall
                    // through to FlsqDetailActivity with the message params. A route that matches
                    // none of the four cases below opens nothing.
                    if (!StringUtil.isEmpty(link_route) && !"0".equals(link_route) && !StringUtil.isEmpty(link_value) && !"0".equals(link_value)) {
                        switch (link_route) {
                            case "outer_web":
                                // outer_web hands the value to whatever app handles ACTION_VIEW
                                // for that URI; inner_web opens it in AdWebViewActivity instead.
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(link_value + "");
                                intent.setData(content_url);
                                mContext.startActivity(intent);
                                break;
                            case "inner_web":
                                AdWebViewActivity.startAction(mContext, link_value + "");
                                break;
                            case "game_info":
                                GameDetailActivity.startAction(mContext, link_value + "", "", false);
                                break;
                            case "news_info":
                                NewsDetailActivity.startAction(mContext, link_value + "", "", "", false, false);
                                break;
                        }
                    } else {
                        //其他情况
                        FlsqDetailActivity.startAction(mContext, message.getMessage_params(), "");
                    }
                }
            }
        });

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to page 1 makes getMessageListSuccess clear the adapter before adding the new
        // rows.
        pagination.page = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the request, and getMessageListFail steps it back if the
        // request fails.
        pagination.page++;
        loadData();
    }

    @Override
    public void getMessageListSuccess(MessageInfo info) {
        // The refresh indicator is stopped on both success and failure so the list can be pulled
        // again.
        refreshListView.getPullListView().onRefreshComplete();
        // Only the first page replaces the list and updates the empty view; later pages append, so
        // page 3 adds up to 10 rows after the 20 already shown.
        if (pagination.page == 1) {
            adapter.clearData();
            refreshListView.showNoDataView(info.getMessage_list() == null || info.getMessage_list().size() == 0);
        }
        adapter.addData(info.getMessage_list());
    }

    @Override
    public void getMessageListFail() {
        refreshListView.getPullListView().onRefreshComplete();
        // Undoing the earlier increment makes the next pull-up ask for the same page again; page 1
        // is never decremented, so the page stays at least 1.
        if (pagination.page > 1) {
            pagination.page--;
        }
    }
}
