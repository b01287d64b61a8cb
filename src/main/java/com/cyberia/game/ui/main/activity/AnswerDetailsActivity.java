/*
 * Shows one question with its paged answers and lets a logged-in user post an answer. startAction
 * packs the question text, author, time and flags into Intent extras; initViewPage reads them into
 * the header views and wires the pull-to-refresh list. load then asks the presenter for the page
 * held in the shared pagination object. The presenter reports back through getAnswersSuccess or
 * getAnswersFail, which replace or append list data or roll the page number back. Pulling down,
 * returning to the screen and a successful submit all reset to page 1, while pulling up advances
 * one page.
 */
package com.cyberia.game.ui.main.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.TitleTextView;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.adapter.AnswerDetailsAdapter;
import com.cyberia.game.ui.main.contract.GameAnswerContract;
import com.cyberia.game.ui.main.presenter.GameAnswerPresenter;
import com.cyberia.game.ui.manager.activity.SelfPageActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.widget.CircleImageView;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Acts as the presenter's view for answer results and as the list's two-way refresh listener;
 * pagination is the one page counter shared by every load path.
 */
public class AnswerDetailsActivity extends BaseActivity<GameAnswerPresenter> implements GameAnswerContract.View, PullToRefreshBase.OnRefreshListener2 {


    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.title_text)
    TitleTextView titleText;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.lvWendaListView)
    FullListView lvWendaListView;
    @BindView(R.id.detail_page_do_comment)
    TextView detail_page_do_comment;
    @BindView(R.id.detail_gone)
    TextView detail_gone;
    @BindView(R.id.vip_icon)
    ImageView vip_icon;
    @BindView(R.id.hg_icon)
    ImageView hg_icon;

    @BindView(R.id.game_icon)
    CircleImageView game_icon;

    @BindView(R.id.game_name)
    TextView game_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.game_wenti)
    TextView game_wenti;

    AnswerDetailsAdapter adapter;
    /**
     * Created in initViewPage; its page field is moved by the refresh handlers and rolled back by
     * getAnswersFail, so initViewPage must run before onResume or any load.
     */
    Pagination pagination;
    /**
     * Holds the most recent answer page received; it starts as an empty object.
     */
    GameAnswerInfo answerInfo = new GameAnswerInfo();

    String questionId;
    private ListView listView;
    @BindView(R.id.tv_jiren)
    TextView tv_jiren;
    String time;

    @BindView(R.id.ll_huifu)
    LinearLayout ll_huifu;
    String userId;
    String userLevel;
    private BottomSheetDialog dialog;

    /**
     * Every argument goes into an extra that initViewPage reads back under the same key, so a key
     * renamed here must be renamed there too. time is a string of seconds, and played decides
     * whether the answer entry or the disabled notice is shown.
     */
    public static void startAction(Context context, String userId, String questionId, String Question, String User_avatar, String User_nickname, String wanguo, String time, boolean played, String User_level) {
        Intent intent = new Intent(context, AnswerDetailsActivity.class);
        // NEW_TASK lets a non-Activity context start this screen; CLEAR_TOP reuses an existing
        // instance in the task and removes the screens above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("question_id", questionId);
        intent.putExtra("user_id", userId);
        intent.putExtra("Question", Question);
        intent.putExtra("User_avatar", User_avatar);
        intent.putExtra("User_nickname", User_nickname);
        intent.putExtra("wanguo", wanguo);
        intent.putExtra("time", time);
        intent.putExtra("played", played);
        intent.putExtra("User_level", User_level);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.act_answerdetail;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {

        // initViewPage must come first, because load reads questionId and pagination and both are
        // set there.
        initViewPage();
        load(true);

    }

    @OnClick({R.id.back_img, R.id.share_img, R.id.detail_page_do_comment, R.id.detail_gone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.share_img:
                DialogUtil.showAnswerDialogView(mContext);
                break;
            case R.id.detail_page_do_comment:
                showCommentDialog();
                break;
            case R.id.detail_gone:
                // This view is visible only when played is false, so users who cannot answer get a
                // toast instead of the input sheet.
                Toast.makeText(mContext, getString(R.string.yymwgyx), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the front reloads from page 1 without the progress indicator.
        pagination.page = 1;
        load(false);
        // Redraws the rows already shown while the reload is in flight.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initViewPage() {
        titleText.setText(getString(R.string.yywdxq));
        tv_jiren.setText(getIntent().getStringExtra("wanguo"));
        userId = getIntent().getStringExtra("user_id");
        // The reply bar is hidden when the question's user id matches the logged-in user's id.
        if (DataUtil.getUserId(mContext).equals(userId)) {
            ll_huifu.setVisibility(View.GONE);
        }
        userLevel = getIntent().getStringExtra("User_level");
        // The two badge icons are set only when a level was passed; otherwise they keep their
        // layout state.
        if (!StringUtil.isEmpty(userLevel)) {
            DataUtil.setVipImageView(userLevel, vip_icon, hg_icon);
        }

        adapter = new AnswerDetailsAdapter(mContext);
        adapter.setNewRecommend(true);
        // BOTH enables pull-down (reset to page 1) and pull-up (next page), which are routed to
        // the OnRefreshListener2 methods below.
        lvWendaListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        listView = lvWendaListView.getPullListView().getRefreshableView();
        listView.setAdapter(adapter);
        lvWendaListView.getPullListView().setOnRefreshListener(this);
        // Starts at page 1. Every load sends this same object, so whatever page is set just before
        // load decides which page is requested.
        pagination = new Pagination(1, 10);
        ImageLoaderUtils.displayRound(mContext, game_icon, getIntent().getStringExtra("User_avatar"), R.mipmap.avatar_default);
        //用户的头像点击
        game_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile page of the question's user, using the user id from the
                // extras.
                SelfPageActivity.startAction(mContext, userId, false, "1");
            }
        });

        questionId = getIntent().getStringExtra("question_id");
        game_name.setText(getIntent().getStringExtra("User_nickname"));
        game_wenti.setText(getIntent().getStringExtra("Question"));
        time = getIntent().getStringExtra("time");
        // The extra is in seconds and is scaled to milliseconds before being compared with now;
        // for example "120" becomes 120000. Long.decode also accepts a 0x-prefixed hex value.
        tv_time.setText(TimeUtil.getDateCompareNow(Long.decode(time) * 1000));

        // Defaults to true when the extra is absent, so the answer entry shows unless played is
        // explicitly false.
        if (getIntent().getBooleanExtra("played", true)) {
            detail_page_do_comment.setVisibility(View.VISIBLE);
            detail_gone.setVisibility(View.GONE);
        } else {
            detail_page_do_comment.setVisibility(View.GONE);
            detail_gone.setVisibility(View.VISIBLE);
        }
    }

    private void load(boolean isShowProgress) {
        // The presenter calls back into getAnswersSuccess or getAnswersFail. The final empty
        // string is passed on unchanged.
        mPresenter.getAnswersList(questionId, pagination, isShowProgress, "");
    }

    private void showCommentDialog() {
        // Users who are not logged in are sent to the login screen instead of seeing the input
        // sheet.
        if (!DataUtil.isLogin(mContext)) {
            startActivity(LoginActivity.class);
        } else {
            // A new sheet is built on each tap and stored in dialog so that the submit listener
            // can dismiss it.
            dialog = new BottomSheetDialog(this);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.answerdetails_dialog_layout, null);
            final EditText commentEdit = (EditText) dialogView.findViewById(R.id.dialog_comment_et);
            Button comment_bt = (Button) dialogView.findViewById(R.id.dialog_comment_bt);
            dialog.setContentView(dialogView);
            /**
             * 解决bsd显示不全的情况
             */
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) dialogView.getParent());
            // measure(0, 0) uses unspecified specs, which gives the content's full natural height.
            // Using that as the peek height opens the sheet with the whole input and button
            // visible.
            dialogView.measure(0, 0);
            behavior.setPeekHeight(dialogView.getMeasuredHeight());

            comment_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is trimmed, so input made only of spaces counts as empty and shows
                    // the toast instead of being submitted.
                    commentText = commentEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(commentText)) {
                        dialog.dismiss();
                        submitEvent(commentText);
                    } else {
                        showShortToast(getString(R.string.yyhdbnwk));
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Does nothing here, because this screen only requests answers; the question-list callbacks
     * have no work to do.
     */
    @Override
    public void getQuestionsListSuccess(GameAnswerInfo info) {

    }

    @Override
    public void getQuestionsListFail() {

    }

    @Override
    public void getAnswersSuccess(GameAnswerInfo info) {
        // Stops the refresh spinner before any data handling, for both pull directions.
        lvWendaListView.getPullListView().onRefreshComplete();
        // Page 1 replaces the list; higher pages append to the rows already shown.
        if (pagination.page == 1) {
            adapter.clearData();
        }
        // An empty first page shows the no-data message, while an empty later page simply appends
        // nothing.
        if (pagination.page == 1 && info.getList().size() == 0) {
            lvWendaListView.showNoDataView(true, getString(R.string.yydddhhfz));
        } else {
            // Replaces the count that was passed in as wanguo with the total reported by the
            // server.
            tv_jiren.setText(info.getPaginated().getTotal());
            answerInfo = info;
            adapter.addData(this, answerInfo.getList());
        }
    }

    String commentText;

    private void submitEvent(String commentText) {
        // On the callback the list reloads from page 1 with progress shown and the no-data view
        // hidden, so a first answer appears where the empty message was. RESULT_OK tells a caller
        // that used startActivityForResult that an answer was added.
        mPresenter.submitAnswer(commentText, questionId, new CommonCallBack() {
            @Override
            public void getCallBack() {
                showShortToast(getString(R.string.yydaytj));
                setResult(RESULT_OK);
                pagination.page = 1;
                load(true);
                lvWendaListView.showNoDataView(false);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void getAnswersFail() {
        lvWendaListView.getPullListView().onRefreshComplete();
        // Rolls back a failed load-more so the next pull-up asks for the same page again. For
        // example, if page 3 fails the counter goes back to 2 and the retry requests 3; page 1
        // stays at 1.
        if (pagination.page > 1) {
            pagination.page--;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Rows are cleared at once, before the response arrives.
        adapter.clearData();
        pagination.page = 1;
        load(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advances the page before loading; getAnswersFail undoes this if the request fails.
        pagination.page++;
        load(false);
    }

}
