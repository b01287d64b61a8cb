/*
 * Hosts a game ranking fragment, a category side panel that filters it, and a search box whose
 * results appear in a pull-to-refresh list laid over the ranking. Launch extras give the starting
 * category, tab position and type. The presenter loads the category list at start; choosing,
 * toggling or resetting a category updates classifyId and passes it to the rank fragment. Typing,
 * the keyboard's search action and pull-down each request page 1 for the current keyword, and
 * pull-up asks for the next page; results return through getGameListSuccess or getGameListFail.
 * EventBus string events only move the category highlight.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.KeyBordUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.ClassifyIdCallBack;
import com.cyberia.game.ui.fragment.GameRankFragment;
import com.cyberia.game.ui.main.adapter.ClassifyGameAdapter;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;
import com.cyberia.game.ui.main.adapter.SearchGameAdapter;
import com.cyberia.game.ui.main.contract.GameCenterContract;
import com.cyberia.game.ui.main.presenter.GameCenterPresenter;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.SearchGameActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GameCenterActivity extends BaseActivity<GameCenterPresenter> implements ViewPager.OnPageChangeListener,
        TextWatcher, AdapterView.OnItemClickListener, GameCenterContract.View, PullToRefreshBase.OnRefreshListener2 {
    ClassifyGameAdapter classifyAdapter;
    ListView searchListView;
    GameRankFragment rankFragment;
    SearchGameAdapter searchAdapter;
    /**
     * Current category filter, where "0" means no filter; it is null after getLayoutId when the
     * launching intent has no "classifyID" extra.
     */
    String classifyId = "";
    Pagination pagination;
    boolean showSearch = false;
    @BindView(R.id.left_parent)
    LinearLayout leftParent;
    @BindView(R.id.select_img)
    ImageView selectImg;
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.search_edit)
    EditText search_edit;
    @BindView(R.id.search_list_view)
    FullListView searchFullListView;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.reset_text)
    TextView resetText;
    @BindView(R.id.ensure_text)
    TextView ensureText;
    @BindView(R.id.rightLayout)
    LinearLayout rightLayout;
    @BindView(R.id.type_list_view)
    ListView typeListView;
    @BindView(R.id.search_list_parent)
    LinearLayout searchListParent;
    String searchKeyword = "";
    /**
     * True only after the keyboard's search action, so only that path shows a toast for an empty
     * first page; typing and pulls set it to false.
     */
    boolean searching = false;


    /**
     * Each overload sets only some extras; getLayoutId and initViewPage use false, null or 0 for
     * the ones left unset.
     */
    public static void startAction(Context context, boolean isShowSearch) {
        Intent intent = new Intent(context, GameCenterActivity.class);
        intent.putExtra("isShowSearch", isShowSearch);
        context.startActivity(intent);

    }

    public static void startAction(Context context, String classifyId) {
        Intent intent = new Intent(context, GameCenterActivity.class);
        intent.putExtra("classifyID", classifyId);
        context.startActivity(intent);
    }

    public static void startAction(Context context, boolean isShowSearch, int currentPosition) {
        Intent intent = new Intent(context, GameCenterActivity.class);
        intent.putExtra("isShowSearch", isShowSearch);
        intent.putExtra("currentPosition", currentPosition);
        context.startActivity(intent);
    }

    public static void startAction(Context context, boolean isShowSearch, int currentPosition, int type) {
        Intent intent = new Intent(context, GameCenterActivity.class);
        intent.putExtra("isShowSearch", isShowSearch);
        intent.putExtra("currentPosition", currentPosition);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Runs before initView, so pagination and classifyId already exist when the listeners and
        // the category callback use them; registering here pairs with the unregister in onDestroy.
        pagination = new Pagination(1, 10);
        showSearch = getIntent().getBooleanExtra("isShowSearch", false);
        classifyId = getIntent().getStringExtra("classifyID");
        EventBus.getDefault().register(this);
        SetStatusBarColor(getResources().getColor(R.color.white));
        return R.layout.act_game_center;
    }

    /**
     * EventBus calls this on the main thread for each String posted; it only moves the adapter's
     * highlight and does not refilter the rank fragment.
     */
    public void onEventMainThread(String event) {
        classifyAdapter.setCurrentClassifyId(event);
    }

    @Override
    public void initView() {
        DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "game");
        initViewPage();

        searchListView = (ListView) searchFullListView.getPullListView().getRefreshableView();
        searchFullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        searchFullListView.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1.0F));
        searchFullListView.getPullListView().setOnRefreshListener(this);
        searchFullListView.getPullListView().setOnItemClickListener(this);
        searchAdapter = new SearchGameAdapter(mContext);
        // mutate gives this view its own drawable state, so setting alpha 150 leaves other views
        // that share the background unchanged.
        searchListParent.getBackground().mutate().setAlpha(150);
        searchListView.setAdapter(searchAdapter);

        leftParent.getBackground().setAlpha(100);
        // Tapping the selected category again clears the filter: with classifyId "5", tapping "5"
        // sets "0" and tapping "7" sets "7". Either way the panel closes and the fragment gets the
        // new id.
        classifyAdapter = new ClassifyGameAdapter(mContext, new ClassifyIdCallBack() {
            @Override
            public void getCallBack(String classifyId2) {
                rightLayout.setVisibility(View.GONE);
                if (classifyId2.equals(classifyId)) {
                    classifyId = "0";
                } else {
                    classifyId = classifyId2;
                }
                rankFragment.setClassifyID(classifyId, true);
            }
        });
        typeListView.setAdapter(classifyAdapter);
        mPresenter.getClassifyGameList();
        search_edit.addTextChangedListener(this);
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed, even when the keyword is blank and nothing
                // is sent; any other action returns false so default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = search_edit.getText().toString().trim();
                    if (!StringUtil.isEmpty(searchKeyword)) {
                        KeyBordUtil.hideSoftKeyboard(search_edit);
                        pagination.page = 1;
                        searching = true;
                        mPresenter.getGameList(0, "0", 0, searchKeyword, pagination);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.back_img, R.id.search_edit, R.id.reset_text, R.id.ensure_text, R.id.select_img, R.id.left_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.search_edit:
                // A tap opens a separate search screen with argument 1, while text typed into the
                // box searches here through afterTextChanged.
                SearchGameActivity.startAction(mContext, 1);
                break;
            case R.id.select_img:
                // Hides the search results and keyboard before toggling the category panel, so the
                // two overlays are not shown together.
                searchListParent.setVisibility(View.GONE);
                KeyBordUtil.hideSoftKeyboard(search_edit);
                if (rightLayout.getVisibility() == View.GONE) {
                    rightLayout.setVisibility(View.VISIBLE);
                } else {
                    rightLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.left_parent:
                // A tap outside the panel closes it, and does nothing when it is already hidden.
                if (rightLayout.getVisibility() == View.VISIBLE) {
                    rightLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.reset_text:
                rightLayout.setVisibility(View.GONE);
                // Reset sets the filter to "0" in both the highlight and the fragment.
                classifyId = "0";
                classifyAdapter.setCurrentClassifyId(classifyId);
                rankFragment.setClassifyID(classifyId, true);
                break;
            case R.id.ensure_text:
                rightLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void initViewPage() {
        // The pager holds one fragment; the type and currentPosition extras default to 0.
        List<Fragment> tabFragmentsList = new ArrayList<Fragment>();
        rankFragment = new GameRankFragment();
        rankFragment.setShowClassifyView(true);
        rankFragment.setType(getIntent().getIntExtra("type", 0));
        rankFragment.setCurrentPosition(getIntent().getIntExtra("currentPosition", 0));
        tabFragmentsList.add(rankFragment);
        viewPage.setAdapter(new FragmentAdapter(getSupportFragmentManager(), tabFragmentsList));
        viewPage.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getGameListSuccess(int total, GameInfo info) {
        searchFullListView.getPullListView().onRefreshComplete();
        // A non-empty page shows the results panel and gives the games to the adapter. An empty
        // page 1 hides the panel, with a toast only after an explicit search, while an empty later
        // page leaves the results on screen.
        if (info.getGame_list() != null && info.getGame_list().size() > 0) {
            searchListParent.setVisibility(View.VISIBLE);
            searchAdapter.addAllData(info.getGame_list());
        } else {
            if (pagination.page == 1) {
                if (searching) {
                    showShortToast(getString(R.string.yyhmzdyx));
                }
                searchListParent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getGameListFail() {
        searchFullListView.getPullListView().onRefreshComplete();
        // Undoes onPullUpToRefresh's increment without going below page 1: a failed page 4 leaves
        // page at 3.
        if (pagination.page > 1) {
            pagination.page--;
        }
    }

    @Override
    public void getClassifyGameListSuccess(ClassifyInfo info) {
        classifyAdapter.addAllData(info.getGame_classify_list());
        // A category from the launch intent is highlighted and applied once the categories arrive;
        // when it is empty, no category is passed to the fragment here.
        if (!StringUtil.isEmpty(classifyId)) {
            classifyAdapter.setCurrentClassifyId(classifyId);
            rankFragment.setClassifyID(classifyId, true);
        }
        // Runs after the data is added, so the list's height is worked out from the filled
        // adapter.
        StringUtil.setListViewHeightBasedOnChildren(typeListView);
    }

    @Override
    public void getClassifyGameListFail() {
        searchFullListView.getPullListView().onRefreshComplete();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Each edit restarts the search at page 1 with the trimmed text; clearing the box hides
        // the results and sends no request.
        searchKeyword = editable.toString().trim();
        if (!StringUtil.isEmpty(searchKeyword)) {
            pagination.page = 1;
            searching = false;
            mPresenter.getGameList(0, "0", 0, searchKeyword, pagination);
        } else {
            searchListParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions from the refreshable list run one ahead of the adapter's: a tap at position 1
        // opens adapter item 0.
        GameInfo.GameListBean item = (GameInfo.GameListBean) searchAdapter.getItem(position - 1);
        GameDetailActivity.startAction(mContext, item.getGame_id(), item.getGame_name());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down reruns the current keyword from page 1 without the empty-result toast.
        pagination.page = 1;
        searching = false;
        mPresenter.getGameList(0, "0", 0, searchKeyword, pagination);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is raised before the request so the presenter asks for the next one;
        // getGameListFail lowers it again.
        pagination.page++;
        searching = false;
        mPresenter.getGameList(0, "0", 0, searchKeyword, pagination);
    }

}
