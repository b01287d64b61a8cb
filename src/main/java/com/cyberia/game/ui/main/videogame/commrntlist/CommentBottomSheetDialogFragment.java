/*
 * Shows a video's comments in a bottom sheet two-thirds of the screen tall, loads further pages on
 * pull-up, and lets a logged-in user post a comment from an input row. setDjjType must run before
 * the view is created, because onViewCreated reads videoId, videoPagination and position.
 * onViewCreated fetches the comment count, records the visible frame bottom, builds the list,
 * loads page 1 and wires the send button. A successful post re-reads the count, reloads from page
 * 1 and posts a string event on EventBus. The dialog window does not resize for the keyboard, so
 * two listeners lift the input row with a bottom margin instead: SoftKeyBoardUtils and a global
 * layout listener on the activity's content view, which is removed in onDestroyView.
 */
package com.cyberia.game.ui.main.videogame.commrntlist;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommentDetailCallBack;
import com.cyberia.game.interfaces.CommentListCallBack;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.GameListCallBack;
import com.cyberia.game.ui.manager.activity.GameCommentDetailActivity;
import com.cyberia.game.ui.manager.adapter.CommentExpandAdapter;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.SoftKeyBoardUtils;
import com.cyberia.game.widget.NestedExpandaleListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

/**
 * Only the pull-up half of OnRefreshListener2 does any work; it advances the comment page.
 */
public class CommentBottomSheetDialogFragment extends BottomSheetDialogFragment implements PullToRefreshBase.OnRefreshListener2 {

    PullToRefreshScrollView refreshLayout;
    NestedExpandaleListView commentListView;

    TextView commentCountView,sendView;
    EditText inputEditText;
    String videoId,type;
    /**
     * pagination pages this fragment's comment list and is recreated at page 1 in onViewCreated.
     * videoPagination comes from the caller and is passed back to allGameVideoList only to re-read
     * the comment count.
     */
    Pagination pagination,videoPagination;
    CommentExpandAdapter adapter;
    boolean hasMore;
    String gameId;
    /**
     * Index into the game_list of the video-list reply, used to pick this video's comment count.
     */
    int position;
    LinearLayout inputLayout;
    LinearLayout noCommentView;
    private View layoutContentView;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * These fields are static, so they are shared by every instance. Each onViewCreated overwrites
     * the frame bottom, and isKeyboardShown writes keyboardHeight.
     */
    public static int frameBottomBeforeKeyboard = 0;
    public static int keyboardHeight = 0;
    private View rootView;
    /**
     * Call before the fragment is shown, since onViewCreated and the send handler read all five
     * values.
     */
    public void setDjjType(String videoId,String gameId,String type,Pagination pagination,int position) {
        this.videoId=videoId;
        this.gameId=gameId;
        this.type=type;
        this.videoPagination=pagination;
        this.position=position;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses STYLE_NO_FRAME so the sheet's look comes entirely from
        // CustomBottomSheetDialogTheme.
        setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView= inflater.inflate(R.layout.dialog_comment,container,false);
        // Fixes the sheet height at two-thirds of the screen; on a 1920px-high display that is
        // 1280px.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight(getActivity())));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Recreated on every view creation, so reopening the sheet always starts again from page
        // 1.
        pagination=new Pagination(1,10);

        refreshLayout=(PullToRefreshScrollView) view.findViewById(R.id.pullToRefreshScrollView);


        commentListView=(NestedExpandaleListView) view.findViewById(R.id.comment_list_content_parent);
        noCommentView=(LinearLayout) view.findViewById(R.id.no_comment_data_view);
        commentCountView=(TextView) view.findViewById(R.id.tv_dspl);
        sendView=(TextView) view.findViewById(R.id.tv_fsong);
        inputLayout=(LinearLayout) view.findViewById(R.id.ll_dshurukuang);
        inputEditText=(EditText)view.findViewById(R.id.tv);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);

        // Reads the count from the video list rather than from the comment list. Any exception,
        // such as position past the end of game_list or a detached fragment, is swallowed and the
        // text stays unchanged.
        DataRequestUtil.getInstance(getActivity()).allGameVideoList("",videoPagination, new GameListCallBack() {
            @Override
            public void getCallBack(GameInfo info) {
                try {
                        commentCountView.setText(info.getGame_list().get(position).getGame_comment_num()+getActivity().getString(R.string.simon_tpl));
                }catch (Exception e){
                }
            }
        });
        // Records the visible frame bottom before the keyboard opens as frameBottomBeforeKeyboard. isKeyboardShown
        // subtracts a later bottom from it to get keyboardHeight.
        View decorView = getActivity().getWindow().getDecorView();
        final View contentView = decorView.findViewById(android.R.id.content);
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        frameBottomBeforeKeyboard = rect.bottom;




        initExpandableListView();
        loadData();
        // Returns false so the EditText still handles the touch itself and gains focus. The
        // listener only makes the cursor visible again.
        inputEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                inputEditText.setCursorVisible(true);
                return false;
            }
        });
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to the login screen, and nothing is posted;
                // the typed text is kept.
                if(!DataUtil.isLogin(getActivity())){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }

                final String content = inputEditText.getText().toString().trim();
                // Checks the trimmed text, so "  nice game  " counts as 9 characters and gets the
                // too-short toast. Only text of 10 or more characters reaches addComment.
                if (StringUtil.isEmpty(content)) {
                    Toast.makeText(getActivity(), getString(R.string.yyplnrbnwk), Toast.LENGTH_SHORT).show();
                } else if (content.length() < 10) {
                    Toast.makeText(getActivity(), getString(R.string.yyplnr), Toast.LENGTH_SHORT).show();
                } else {

                    DataRequestUtil.getInstance(getActivity()).addComment(content,videoId,null, new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                            // When the fragment is detached, the event is still posted so
                            // listeners elsewhere can refresh. Every step that needs the activity
                            // is skipped.
                            if (getActivity() == null) {
                                EventBus.getDefault().post("CommentBottomSheetDialogFragment");
                                return;
                            }
                            DataRequestUtil.getInstance(getActivity()).allGameVideoList("",videoPagination, new GameListCallBack() {
                                @Override
                                public void getCallBack(GameInfo info) {
                                    try {
                                        commentCountView.setText(info.getGame_list().get(position).getGame_comment_num()+getActivity().getString(R.string.simon_tpl));
                                    }catch (Exception e){
                                    }

                                }
                            });
                            // Resetting to page 1 makes loadData clear the adapter, so the new
                            // comment appears in a fresh first page instead of being appended.
                            pagination.page=1;
                            loadData();
                            inputEditText.setText("");
                            inputEditText.setCursorVisible(true);
                            Toast.makeText(getActivity(), getActivity().getString(R.string.yyplfbcg), Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post("CommentBottomSheetDialogFragment");
                        }
                    });
                }
            }
        });
        // Both keyboard mechanisms change inputLayout's bottom margin. The margin is set back to
        // zero only by keyBoardHide.
        getCurrentSoftInputHeight();
        setListenerToRootView();

    }

    /**
     * Listens on the activity's content view, not the dialog's. On each layout pass where
     * isKeyboardShown is true, it pushes the input row up by the computed keyboardHeight.
     */
    private void setListenerToRootView() {
        final View decorView = getActivity().getWindow().getDecorView();
        final View contentView = decorView.findViewById(android.R.id.content);
        // Kept so onDestroyView removes the listener from the same observer it was added to.
        layoutContentView = contentView;
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(isKeyboardShown(contentView)){
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inputLayout.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, keyboardHeight);
                    inputLayout.setLayoutParams(layoutParams);
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void onDestroyView() {
        // Without this removal, the activity's layout passes would keep calling into this
        // fragment's inputLayout after its view was destroyed.
        if (layoutContentView != null && globalLayoutListener != null) {
            layoutContentView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        }
        super.onDestroyView();
    }
    /**
     * Counts the keyboard as shown when the visible frame ends more than 100dp above the view's
     * bottom. At density 3 the threshold is 300px: a bottom of 2000 with a frame bottom of 1200
     * gives 800, so it is shown, and keyboardHeight becomes frameBottomBeforeKeyboard - 1200.
     */
    private boolean isKeyboardShown(View rootView) {
        // Threshold in dp, converted to pixels with the display density below.
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        if(heightDiff > softKeyboardHeight * dm.density){
            keyboardHeight = frameBottomBeforeKeyboard - r.bottom;
        }
        return heightDiff > softKeyboardHeight * dm.density;
    }
    /**
     * 动态获取软键盘高度
     */
    public void getCurrentSoftInputHeight(){
        // One LayoutParams object is captured and reused by both callbacks. Show sets the bottom
        // margin to the reported height, and hide sets it back to zero.
        final LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams)inputLayout.getLayoutParams();
        SoftKeyBoardUtils.setListener(getActivity(), new SoftKeyBoardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Params.setMargins(0, 0, 0, height);
                inputLayout.setLayoutParams(Params);
            }

            @Override
            public void keyBoardHide(int height) {
                Params.setMargins(0, 0, 0, 0);
                inputLayout.setLayoutParams(Params);
            }
        });
    }

    /**
     * Hides the expand arrow. Groups are expanded by loadData after each page, so replies are
     * always visible.
     */
    private void initExpandableListView(){
        commentListView.setGroupIndicator(null);
        adapter=new CommentExpandAdapter(getActivity(), new CommentDetailCallBack() {
            @Override
            public void getCallBack(CommentDetailBean info) {
                GameCommentDetailActivity.startAction(getActivity(),info.getId()+"",gameId);
            }
        });
        commentListView.setAdapter(adapter);
        commentListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                CommentDetailBean bean=(CommentDetailBean) adapter.getGroup(groupPosition);
                GameCommentDetailActivity.startAction(getActivity(),bean.getId()+"",gameId);
                // Returning true consumes the click, so the group neither collapses nor expands.
                return true;

            }

        });
        commentListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A click on a reply opens the detail of its parent comment, because the id comes
                // from the group, not the child.
                CommentDetailBean bean=(CommentDetailBean)adapter.getGroup(groupPosition);
                GameCommentDetailActivity.startAction(getActivity(),bean.getId()+"",gameId);
                return true;
            }
        });
        commentListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
    }
    /**
     * Requests the page held in pagination.page. Page 1 clears the adapter first so results
     * replace old data, and later pages append. An empty page 1 shows the no-comment view, while
     * an empty later page leaves the list as it is. Every group, old and new, is expanded after
     * adding.
     */
    private void loadData(){
        DataRequestUtil.getInstance(getActivity()).getCommentList(videoId, pagination, new CommentListCallBack() {
            @Override
            public void getCallBack(CommentInfo info) {
                // Ends the pull-to-refresh indicator before the reply is processed.
                refreshLayout.onRefreshComplete();
                if(info.getPaginated().getMore()==1)
                    hasMore=true;
                else
                    hasMore=false;
                if(pagination.page==1)
                    adapter.clearData();

                if(info.getComment_list()!=null&&info.getComment_list().size()>0){
                    noCommentView.setVisibility(View.GONE);
                    adapter.addData(info.getComment_list());
                    for(int i=0;i<adapter.getGroupCount();i++)
                        commentListView.expandGroup(i);
                }
                else {
                    if (pagination.page == 1)
                        noCommentView.setVisibility(View.VISIBLE);
                }


            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the request, so loadData's callback sees page greater than 1
        // and appends instead of clearing.
        pagination.page++;
        loadData();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Tapping outside the sheet dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        Window wn = dialog.getWindow();
        wn.getAttributes();

        // With ADJUST_NOTHING the keyboard neither resizes nor pans the window. This is why the
        // input row is lifted by margins in the keyboard listeners.
        wn.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        wn.setWindowAnimations(R.style.DialogBottomAnim);


        return dialog;
    }

    /**
     * 获取屏幕高度的2/3
     */
    public static int getScreenHeight(Context context){
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        // Dividing by 1.5 gives two-thirds of the display height: 1920 gives 1280.0 and 1000 gives
        // 666.67, which rounds to 667.
        double mDouble=(double)height/1.5;
        long result =Math.round(mDouble);//可以返回该参数四舍五入的值
        return (int)result;
    }
}
