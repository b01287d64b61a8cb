/*
 * Lists games page by page from the presenter, lets the user filter them by a search keyword, and
 * returns the tapped game to the calling activity as a result. Every load goes through loadData
 * with the shared pagination and searchKeyword. Pull-down and a new search reset the page to 1,
 * pull-up advances it, and a failure steps it back. The success callback treats page 1 as a fresh
 * list, clearing the adapter and choosing between the empty view and the list. Later pages are
 * appended.
 */
package com.cyberia.game.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.KeyBordUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.SelectGameInfo;
import com.cyberia.game.ui.manager.adapter.SelectGameAdapter;
import com.cyberia.game.ui.manager.contract.SelectGameContract;
import com.cyberia.game.ui.manager.presenter.SelectGamePresenter;
import com.cyberia.game.widget.ExpandListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class SelectGameActivity extends BaseActivity<SelectGamePresenter> implements AdapterView.OnItemClickListener, SelectGameContract.View, PullToRefreshBase.OnRefreshListener2 {


    @BindView(R.id.tradeListView)
    ExpandListView tradeListView;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    @BindView(R.id.content_parent)
    RelativeLayout contentParent;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @BindView(R.id.search_parent)
    LinearLayout search_parent;
    @BindView(R.id.search_edit)
    EditText search_edit;
    @BindView(R.id.back_img)
    TextView back_img;

    Pagination pagination;

    SelectGameAdapter gameAdapter;
    String searchKeyword;

    /**
     * The caller must handle onActivityResult for requestCode, because onItemClick answers with
     * RESULT_OK and the chosen row under the extra key "SelectGameInfo".
     */
    public static void startAction(Activity context, int requestCode) {
        Intent intent = new Intent(context, SelectGameActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.select_game_activity;
    }

    @Override
    public void initView() {
        pagination = new Pagination(1, 20);

        loadData();
        pullToRefreshScrollView.setOnRefreshListener(this);
        // Mode.BOTH enables both gestures: pull-down reloads from page 1 and pull-up asks for the
        // next page.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);

        tradeListView.setOnItemClickListener(this);
        gameAdapter = new SelectGameAdapter(mContext);
        tradeListView.setAdapter(gameAdapter);

        initSearch();

    }

    private void loadData() {

        // Before any search, searchKeyword is null and is sent as such. After a search it holds
        // the trimmed text, possibly empty, and it stays in effect for refreshes and further
        // pages.
        mPresenter.getSelectGame(pagination, searchKeyword);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The adapter is not cleared here. getSelectGameSuccess clears it when the page-1 response
        // arrives, so old rows stay visible until then.
        pagination.page = 1;

        loadData();
    }


    private void initSearch() {
        search_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchKeyword = search_edit.getText().toString().trim();
                KeyBordUtil.hideSoftKeyboard(search_edit);
                // Clearing now empties the list at once instead of waiting for the response, and
                // page 1 makes the success handler treat the result as a new list.
                gameAdapter.clearData();

                pagination.page = 1;
                loadData();
            }
        });

        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed with true. Other editor actions return false, so
                // the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = search_edit.getText().toString().trim();
                    KeyBordUtil.hideSoftKeyboard(search_edit);
                    gameAdapter.clearData();

                    pagination.page = 1;
                    loadData();
                    return true;
                }
                return false;
            }
        });

        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        SelectGameInfo.ListBean listBean = (SelectGameInfo.ListBean) gameAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("SelectGameInfo", listBean);
        // setResult must come before finish so the caller's onActivityResult receives RESULT_OK
        // and this intent.
        SelectGameActivity.this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pagination.page++;
        loadData();
    }

    @Override
    public void getSelectGameSuccess(SelectGameInfo selectGameInfo) {
        pullToRefreshScrollView.onRefreshComplete();

        // An empty or null list on page 1 hides the list and shows noDataView, and any rows do the
        // reverse. Later pages skip this block and are only appended.
        if (pagination.page == 1) {
            gameAdapter.clearData();
            if (selectGameInfo.getGame_list() == null || selectGameInfo.getGame_list().size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.GONE);
            }

            if (selectGameInfo.getGame_list() == null || selectGameInfo.getGame_list().size() == 0) {
                tradeListView.setVisibility(View.GONE);
            } else {
                tradeListView.setVisibility(View.VISIBLE);
            }


        }

        gameAdapter.addData(selectGameInfo.getGame_list());

    }

    @Override
    public void getSelectGameFail() {
        // Stops the refresh indicator and steps back from a page that failed to load. Rows already
        // loaded stay on screen.
        pullToRefreshScrollView.onRefreshComplete();
        // Page 1 is never stepped below. A failed page 3 returns the counter to 2, so the next
        // pull-up asks for page 3 again.
        if (pagination.page > 1) {
            pagination.page--;
        }
    }
}
