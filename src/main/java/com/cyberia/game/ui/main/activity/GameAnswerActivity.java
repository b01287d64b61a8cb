/*
 * Shows one game's header, filled from the launch extras, and a paged pull-to-refresh list of that
 * game's questions, and lets a logged-in user post a new question from a bottom sheet. initView
 * builds the list and reads the extras, then asks the presenter for the first page. The presenter
 * answers through getQuestionsListSuccess or getQuestionsListFail. The shared pagination object is
 * reset to page 1 by pull-down and after a successful post, advanced by pull-up, and stepped back
 * when a request fails.
 */
package com.cyberia.game.ui.main.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonwidget.TitleTextView;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.adapter.GameAnswerAdapter;
import com.cyberia.game.ui.main.contract.GameAnswerContract;
import com.cyberia.game.ui.main.presenter.GameAnswerPresenter;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class GameAnswerActivity extends BaseActivity<GameAnswerPresenter> implements GameAnswerContract.View, PullToRefreshBase.OnRefreshListener2 {
    GameAnswerAdapter adapter;
    ListView listView;
    /**
     * Paging state shared by load, both pull gestures and the failure callback; it is created in
     * initViewPage, which must run before load reads it.
     */
    Pagination pagination;
    String gameId;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.game_icon)
    ImageView game_icon;
    /**
     * Copied from the "wanguo", "wenti" and "huida" extras; wanguo is reused later in the ask
     * dialog's text.
     */
    String wanguo;
    String question;
    String answer;
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.title_text)
    TitleTextView titleText;
    @BindView(R.id.lv_wendaListView)
    FullListView lvWendaListView;
    @BindView(R.id.tv_qingjiao)
    TextView tvQingjiao;
    String commentText;
    private BottomSheetDialog dialog;
    @BindView(R.id.game_name)
    TextView gamename;    @BindView(R.id.game_huida)
    TextView game_huida;    @BindView(R.id.game_wanguo)
    TextView game_wanguo;



    /**
     * Passes each value as a string extra that initViewPage reads back under the same key;
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen, and CLEAR_TOP removes
     * activities stacked above an existing instance.
     */
    public static void startAction(Context context, String gameId, String gameIocn, String gameName, String wanguo, String wenti, String huida) {
        Intent intent = new Intent(context, GameAnswerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameId", gameId);
        intent.putExtra("game_image",gameIocn);
        intent.putExtra("game_name",gameName);
        intent.putExtra("wanguo",wanguo);
        intent.putExtra("wenti",wenti);
        intent.putExtra("huida",huida);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.act_gameanswer;

    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    @TargetApi(23)
    @Override
    public void initView() {
        // Order matters: initViewPage creates the adapter and pagination and reads gameId, and
        // load uses all three.
        initViewPage();
        load(true);
    }
    @OnClick({R.id.back_img, R.id.share_img, R.id.tv_qingjiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.share_img:
                DialogUtil.showAnswerDialogView(mContext);
                break;
            case R.id.tv_qingjiao:
                showCommentDialog();
                break;
        }
    }
    private void initViewPage() {
        titleText.setText(getString(R.string.yyyywd));
        // The adapter goes on the inner ListView of the pull-to-refresh widget, while the refresh
        // mode and listener go on the wrapper; mode BOTH enables pull-down reload and pull-up
        // paging.
        listView = (ListView) lvWendaListView.getPullListView().getRefreshableView();
        adapter = new GameAnswerAdapter(mContext);
        listView.setAdapter(adapter);
        lvWendaListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        lvWendaListView.setDividerColor(getResources().getColor(R.color.white), 0);
        lvWendaListView.getPullListView().setOnRefreshListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions from the refreshable list run one ahead of the adapter's, so a tap at
                // position 1 reads adapter item 0; a missing answers object is sent on as a count
                // of "0".
                GameAnswerInfo.listinfo item = (GameAnswerInfo.listinfo) adapter.getItem(position - 1);
                AnswerDetailsActivity.startAction(mContext, item.getUser_id(), item.getId(), item.getQuestion(), item.getUser_icon(),
                        item.getUser_nickname(), item.getAnswers() == null ? "0" : item.getAnswers().getCount(), item.getTime(), item.isPlayed(), item.getUser_level());
            }
        });
        pagination = new Pagination(1, 10);
        gameId = getIntent().getStringExtra("gameId");
        String s = getIntent().getStringExtra("game_image");
        String game_name = getIntent().getStringExtra("game_name");
        wanguo = getIntent().getStringExtra("wanguo");
        question = getIntent().getStringExtra("wenti");
        answer = getIntent().getStringExtra("huida");
        // Loads the icon with rounded corners, falling back to the bundled game_icon image.
        ImageLoaderUtils.displayCorners(mContext,game_icon,s,R.mipmap.game_icon);
        gamename.setText(game_name);
        game_wanguo.setText(getString(R.string.yyyou)+wanguo+getString(R.string.yyplayedgame));
        game_huida.setText(getString(R.string.yygong)+question+getString(R.string.yytwtsd)+answer+getString(R.string.yyghdqgb));
    }

    /**
     * The flag is passed to the presenter unchanged: it is true for the first load and after a
     * post, and false for pull gestures.
     */
    private void load(boolean b) {
        mPresenter.getQuestionsList(gameId, pagination, b);
    }

    private void showCommentDialog() {
        // Guests are sent to login and no sheet is built.
        if (!DataUtil.isLogin(mContext)) {
            startActivity(LoginActivity.class);
        } else {
            dialog = new BottomSheetDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.gameanswer_dialog_layout, null);
            final EditText commentEdit = (EditText) view.findViewById(R.id.dialog_comment_et);
            Button commentBt = (Button) view.findViewById(R.id.dialog_comment_bt);
            final TextView wanguo_ = (TextView) view.findViewById(R.id.tv_wanguo);
            dialog.setContentView(view);
            // The behavior must be taken from the sheet's container, which becomes the view's
            // parent only after setContentView.
            BottomSheetBehavior from = BottomSheetBehavior.from((View) view.getParent());

            // Measuring with zero (unspecified) specs gives the content's natural height; using
            // that as the peek height opens the sheet showing its whole content.
            view.measure(0,0);
            int height = view.getMeasuredHeight();
            from.setPeekHeight(height);
            wanguo_.setText(getString(R.string.yyxiang)+wanguo+getString(R.string.yywgdrqj));
            commentBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trimmed text must be longer than five characters: "hello" (5) shows a
                    // toast and keeps the sheet open, while "hello!" (6) closes the sheet and
                    // submits.
                    commentText = commentEdit.getText().toString().trim();
                    if (commentText.length() > 5) {
                        dialog.dismiss();
                        submitEvent(commentText);
                    } else {
                        showShortToast(getString(R.string.yyhfzswg));
                    }
                }
            });
            dialog.show();
        }
    }

     private void submitEvent(String s) {
        // The callback runs when the post succeeds. It sets RESULT_OK for a caller that started
        // this screen for a result, then clears the rows and reloads from page 1 so the new
        // question can appear.
        mPresenter.submitQuestion(s, gameId, new CommonCallBack() {
            @Override
            public void getCallBack() {
                showShortToast(getString(R.string.yywtfbcg));
                setResult(Activity.RESULT_OK);
                adapter.clearData();
                pagination.page = 1;
                load(true);
                lvWendaListView.showNoDataView(false);
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void getQuestionsListSuccess(GameAnswerInfo info) {
        // Stops the spinner for either gesture. The empty view is decided only on page 1, so an
        // empty later page adds nothing and hides nothing, and each page is appended to the rows
        // already held.
        lvWendaListView.getPullListView().onRefreshComplete();
        if (pagination.page == 1) {
            lvWendaListView.showNoDataView(info.getList() == null || info.getList().size() == 0, getString(R.string.yyywtwrb));
        }
        adapter.addData(this, info.getList());
    }

    @Override
    public void getQuestionsListFail() {
        lvWendaListView.getPullListView().onRefreshComplete();
        // Undoes the increment made by onPullUpToRefresh: a failed request for page 3 leaves page
        // at 2, and page 1 is never lowered to 0.
        if (pagination.page > 1) {
            pagination.page--;
        }
    }

    /**
     * Part of the contract; this screen does nothing with answer results.
     */
    @Override
    public void getAnswersSuccess(GameAnswerInfo info) {

    }

    @Override
    public void getAnswersFail() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clearing before the request keeps the reloaded first page from being appended after the
        // old rows.
        adapter.clearData();
        pagination.page = 1;
        load(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page advances before the request, so the presenter receives the next page number.
        // getQuestionsListFail steps it back.
        pagination.page++;
        load(false);
    }

}
