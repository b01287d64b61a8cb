/*
 * Feeds a home-screen ListView with game rows and, at fixed 1-based slots, one trade row and
 * several project rows, each drawn by its own layout and view holder. The addData overloads append
 * games and re-run setCurrentProjectInfo, which fills projectMap and shifts tradeLocation.
 * getCount, getCurrentViewType and getCurrentItemGameRealPosition read that shared state to tell
 * each list position's row kind and, for game rows, which modelList entry it shows. Game rows also
 * carry a download button backed by OkDownload tasks: updateData loads taskList, getView binds a
 * matching task to the row's Holder, and ListDownloadListener pushes progress back into that
 * Holder while its tag still matches.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.ProjectInfo;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.interfaces.GameInfoCallBack;
import com.cyberia.game.ui.fragment.HomePageBtDisFragment;
import com.cyberia.game.ui.fragment.HomePageNewH5Fragment;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.ui.manager.activity.ProjectListActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.ApkUtils;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.LogDownloadListener;
import com.cyberia.game.widget.HorizontalView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * List positions are 0-based, while tradeLocation and the projectMap keys are 1-based slot
 * numbers, so every lookup compares against position + 1. Rows of the same kind share recycled
 * views through getItemViewType, and each holder type is stored under its own view tag id.
 */
public class HomeHotGameAdapter extends BaseAdapter {

    /**
     * Static and shared by every instance; each constructor call replaces it with a percent format
     * that shows at least two fraction digits, so 0.1234 formats as 12.34% in an English locale.
     */
    private static NumberFormat numberFormat;

    /**
     * Set once by the constructor; getView shows a game row's banner strip only when this is true
     * and a banner targets that row's position.
     */
    boolean showBanner = false;
    /**
     * When false, getView hides label_text and divider_view on every game row, whatever the
     * model's label.
     */
    boolean showLabel = false;
    /**
     * When true, game rows at list positions below 50 get an "NO." rank label; see the rank block
     * in getView.
     */
    boolean showRank = false;
    /**
     * Projects of the last ProjectInfo given to the four-argument addData. setCurrentProjectInfo
     * re-reads it on every later addData, so projects deferred for lack of games can still be
     * placed.
     */
    List<ProjectInfo.ProjectListBean> projectList = new ArrayList<>();
    /**
     * Maps a 1-based slot number to the project shown there. Only the first project for each slot
     * is kept, and a slot is added only if it is not beyond the number of loaded games.
     */
    HashMap<Integer, ProjectInfo.ProjectListBean> projectMap = new HashMap<>();
    /**
     * Non-null means one trade row is in the list at slot tradeLocation; getCount adds one for it.
     */
    TradeInfo tradeInfo;
    /**
     * Games in display order. getView reaches an entry through getCurrentItemGameRealPosition,
     * since trade and project rows take list positions between the games.
     */
    private List<GameInfo.GameListBean> modelList;
    /**
     * Receives the game model when a game row's top area is clicked; with no callback set, the
     * click does nothing.
     */
    GameInfoCallBack callBack;
    /**
     * Last filter passed to updateData. Holder.refresh and ListDownloadListener.onFinish call
     * updateData(type) to reload with the same filter.
     */
    private int type;
    /**
     * Download tasks restored for the current filter; getView searches it for a task whose tag
     * equals the row's game id.
     */
    private List<DownloadTask> taskList;
    /**
     * Chooses the game row layout (2 inflates item_dis_game, any other value item_game) and which
     * fragment's static banner list getView searches.
     */
    private int gameSpeciesType = 1;
    /**
     * 1-based slot of the trade row. It starts at 8, is overwritten by the first project's trade
     * location in addData, and is pushed one slot later by setCurrentProjectInfo when a project
     * claims the same slot.
     */
    private int tradeLocation = 8;

    /**
     * Overwritten at the start of every getView call with the kind of row being bound; it carries
     * no state between calls.
     */
    ViewType currentViewType = ViewType.GAMEITEM;

    /**
     * Ordinals are returned as item view types, and getViewTypeCount returns the number of values.
     * Adding a constant therefore adds a view type, and reordering changes the ints the ListView
     * sees.
     */
    enum ViewType {
        GAMEITEM,TRADEITEM,PROJECTITEMONE,PROJECTITEMTWO,PROJECTITEMTHREE

    }

    /**
     * Passing null is allowed; game-row clicks then do nothing.
     */
    public void setGameInfoCallBack(GameInfoCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * showBanner and gameSpeciesType are fixed for the adapter's life. The list starts empty, with
     * no trade or project rows, until addData supplies them.
     */
    public HomeHotGameAdapter(Context context, boolean showBanner, int gameSpeciesType) {
        super(context);
        this.showBanner = showBanner;
        this.gameSpeciesType = gameSpeciesType;
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
        modelList = new ArrayList<>();
    }

    /**
     * Walks projectList and puts each project whose slot is within the loaded game count into
     * projectMap, moving the trade slot down once for each project that sits exactly at it.
     * Example: tradeLocation 8, projects at slots 3, 8 and 30, 20 games loaded. Slot 3 is added;
     * slot 8 is added and pushes position to 9; slot 30 is skipped. tradeLocation ends as 9 and
     * projectMap holds {3, 8}.
     */
    private void setCurrentProjectInfo(){
        // Counts from the trade slot as it was before this call, so every comparison in the loop
        // uses the old value and the field is written once at the end.
        int position = tradeLocation;
        for (int i = 0; i < projectList.size(); i++) {
            int project_location = projectList.get(i).getProject_location();
            // A project whose slot is past the loaded games waits; a later addData that appends
            // more games runs this method again and can place it then.
            if (project_location<=modelList.size()){
                // Every project at the old trade slot increments position, including a
                // duplicate-slot project that the containsKey check below then drops.
                if (project_location==tradeLocation){
                    position++;
                }
                // Keeps the first project for each slot, so a duplicate slot is dropped rather
                // than replacing the entry, and repeated calls do not add entries twice.
                if (!projectMap.containsKey(project_location)){
                    projectMap.put(project_location, projectList.get(i));
                }
            }
        }
        tradeLocation = position;
    }

    /**
     * Reloads taskList from the OkDownload database by filter (TYPE_ALL, TYPE_FINISH or TYPE_ING),
     * restores the records as DownloadTask objects and redraws the list. Any other value keeps the
     * previous taskList but still records the value in type and redraws.
     */
    public void updateData(int t) {
        type = t;
        if (type == TYPE_ALL) {
                taskList = OkDownload.restore(DownloadManager.getInstance().getAll());//"全部";
        }
        if (type == TYPE_FINISH) {
                taskList = OkDownload.restore(DownloadManager.getInstance().getFinished());//"已完成";
        }
        if (type == TYPE_ING){
            taskList = OkDownload.restore(DownloadManager.getInstance().getDownloading());//"下载中";
        }
        notifyDataSetChanged();
    }

    /**
     * For every task in OkDownload's task map, detaches the listeners registered under that task's
     * own tag, which is the tag ListDownloadListener instances are created with.
     */
    public void unRegister() {
        Map<String, DownloadTask> taskMap = OkDownload.getInstance().getTaskMap();
        for (DownloadTask task : taskMap.values()) {
            task.unRegister(createTag(task));
        }
    }

    /**
     * The download tag. This adapter sets it to the game id when it creates a task, so comparing
     * it with getGame_id() finds a game's task.
     */
    private String createTag(DownloadTask task) {
        return task.progress.tag;
    }

    /**
     * Turns a game name into a file name by replacing forward and back slashes with underscores,
     * so the name cannot add directory levels. "A/B" becomes "A_B.apk", and a null name becomes
     * "null.apk" through String.valueOf.
     */
    private static String apkFileName(String gameName) {
        String name = String.valueOf(gameName).replace('/', '_').replace('\\', '_');
        return name + ".apk";
    }


    /**
     * Filter values for updateData: all downloads, finished ones, and those in progress.
     */
    public static final int TYPE_ALL = 0;

    public static final int TYPE_FINISH = 1;

    public static final int TYPE_ING = 2;

    /**
     * Removes the entry from the base adapter and from modelList at the same index, then redraws;
     * projectMap and tradeLocation are not recomputed for the shorter list.
     */
    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Empties the base adapter and modelList but keeps tradeInfo, projectList and projectMap, so
     * getCount still counts the trade and project rows after clearing.
     */
    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends a page of games and re-places projects against the new game count. source is not
     * read here, and tradeInfo and projectList are kept from earlier calls.
     */
    public void addData(List<GameInfo.GameListBean> dataList,int source) {
        modelList.addAll(dataList);
        setCurrentProjectInfo();
        notifyDataSetChanged();
    }

    /**
     * Appends games and, unless running on an emulator, may set the trade row and replace the
     * project layout. tradeInfo is only ever set here, never cleared, so a call whose trade data
     * fail the check keeps the earlier trade row.
     */
    public void addData(List<GameInfo.GameListBean> dataList, int source, TradeInfo tradeInfo, ProjectInfo projectInfo) {
        modelList.addAll(dataList);
        // On an emulator, neither trade nor project data are taken, so only game rows appear
        // unless earlier calls set them.
        if (!DeviceUtil.isSimulator(mContext)){
            // The trade row needs more than four accounts and source 1; with exactly four accounts
            // it is skipped.
            if (tradeInfo != null && tradeInfo.getAccount_list() != null && tradeInfo.getAccount_list().size() > 4 && source == 1) {
                this.tradeInfo = tradeInfo;
            }
            if (projectInfo != null) {
                // A non-null ProjectInfo always clears the old placements, even when its list is
                // empty. In that case projectList is unchanged and nothing is mapped until the
                // next addData places the old projectList again.
                projectMap.clear();
                if (projectInfo.getProject_list() != null && projectInfo.getProject_list().size() > 0) {
                    // The trade slot comes from the first project only; setCurrentProjectInfo then
                    // moves it past a project placed at the same slot.
                    tradeLocation = projectInfo.getProject_list().get(0).getTrade_location();
                    projectList = projectInfo.getProject_list();
                    setCurrentProjectInfo();
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Games, plus placed projects, plus one for the trade row. Example: 20 games, projects at
     * slots 3 and 8, and trade data present give 20 + 2 + 1 = 23 rows.
     */
    @Override
    public int getCount() {
        int size = modelList.size();
        if (projectMap!=null&&projectMap.size()>0){
            size = size+projectMap.size();
        }
        if (tradeInfo != null) {
            size = size + 1;
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Five view kinds, one per ViewType value; the ListView needs every getItemViewType result to
     * be below this count.
     */
    @Override
    public int getViewTypeCount() {
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return getCurrentViewType(position).ordinal();
    }

    /**
     * Decides a row's kind from its 1-based slot. The trade row wins if its slot matches and trade
     * data exist; otherwise a project at that slot is used; otherwise the row is a game.
     */
    private ViewType getCurrentViewType(int position){
        ViewType viewType;
        if ((position+1) == tradeLocation&&tradeInfo!=null){
            viewType = ViewType.TRADEITEM;
        }else if(projectMap.containsKey(position+1)){
            viewType = ViewType.PROJECTITEMONE;
            // Project type "1", "2" or "3" selects the layout; any other type string falls back to
            // the single-project layout set just above.
            switch (projectMap.get(position+1).getProject_type()){
                case "1":viewType = ViewType.PROJECTITEMONE;break;
                case "2":viewType = ViewType.PROJECTITEMTWO;break;
                case "3":viewType = ViewType.PROJECTITEMTHREE;break;
            }
        } else {
            viewType = ViewType.GAMEITEM;
        }
    return viewType;
    }

    /**
     * Maps a list position to a modelList index: it subtracts one for the trade row and one for
     * each project at or before this slot, then clamps negatives to 0. Example: trade slot 9,
     * projects at 3 and 8, position 9 (slot 10). 10 >= 9 removes one; 10 >= 3 and 10 >= 8 remove
     * two more, giving index 6, the seventh game.
     */
    private int getCurrentItemGameRealPosition(int currentPostion){
        int realPostion = currentPostion;
        // The trade row is subtracted only when trade data exist, matching getCount and
        // getCurrentViewType.
        if (tradeInfo != null && currentPostion+1 >= tradeLocation){
            realPostion--;
        }
        if (projectMap.size()>0){
            Set<Integer> positionList = projectMap.keySet();
            List<Integer> positionList1 = new ArrayList<>(positionList);
            for (int i = 0; i < positionList1.size(); i++) {
                if (currentPostion+1>=positionList1.get(i)){
                    realPostion--;
                }
            }
        }
        if (realPostion>=0){
            return realPostion;
        }else {
            return 0;
        }
    }

    /**
     * Gets or inflates a view for the row's kind, then fills it: the first switch creates or
     * recovers the holder, and the second binds data. The ListView only hands back a convertView
     * of the same item view type, so the tag read in the else branch belongs to the holder class
     * stored for that kind.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        TradeHolder tradeHolder = null;
        ProjectOneHolder projectOneHolder = null;
        ProjectTwoHolder projectTwoHolder = null;
        ProjectThreeHolder projectThreeHolder = null;
        currentViewType = getCurrentViewType(position);
        Log.e("getView ",position+"---"+currentViewType);
        // A one-element array, so the click listener created below can replace the task it
        // captured when it first creates a download.
        final DownloadTask[] task = {null};
        if (convertView == null) {
            switch (currentViewType){
                case GAMEITEM:
                    holder = new Holder();
                    if (gameSpeciesType == 2) {
                        convertView = layoutInflater.inflate(R.layout.item_dis_game, null);
                    } else {
                        convertView = layoutInflater.inflate(R.layout.item_game, null);
                    }
                    holder.bindViews(convertView);
                    // Each holder class uses its own tag id, so a view stores only the holder for
                    // the kind it was inflated for.
                    convertView.setTag(R.id.tag_game, holder);
                    break;
                case TRADEITEM:
                    tradeHolder = new TradeHolder();
                    convertView = layoutInflater.inflate(R.layout.view_home_trade,null);
                    tradeHolder.bindViews(convertView);
                    convertView.setTag(R.id.tag_trade, tradeHolder);
                    break;
                case PROJECTITEMONE:
                    projectOneHolder = new ProjectOneHolder();
                    convertView = layoutInflater.inflate(R.layout.view_home_project_one,null);
                    projectOneHolder.bindViews(convertView);
                    convertView.setTag(R.id.tag_projectone, projectOneHolder);
                    break;
                case PROJECTITEMTWO:
                    projectTwoHolder = new ProjectTwoHolder();
                    convertView = layoutInflater.inflate(R.layout.view_home_project_two,null);
                    projectTwoHolder.bindViews(convertView);
                    convertView.setTag(R.id.tag_projecttwo, projectTwoHolder);
                    break;
                case PROJECTITEMTHREE:
                    projectThreeHolder = new ProjectThreeHolder();
                    convertView = layoutInflater.inflate(R.layout.view_home_project_three,null);
                    projectThreeHolder.bindViews(convertView);
                    convertView.setTag(R.id.tag_projectthree, projectThreeHolder);
                    break;
            }
        } else {
            switch (currentViewType){
                case GAMEITEM:
                    holder = (Holder) convertView.getTag(R.id.tag_game);
                    break;
                case TRADEITEM:
                    tradeHolder = (TradeHolder) convertView.getTag(R.id.tag_trade);
                    break;
                case PROJECTITEMONE:
                    projectOneHolder = (ProjectOneHolder) convertView.getTag(R.id.tag_projectone);
                    break;
                case PROJECTITEMTWO:
                    projectTwoHolder = (ProjectTwoHolder) convertView.getTag(R.id.tag_projecttwo);
                    break;
                case PROJECTITEMTHREE:
                    projectThreeHolder = (ProjectThreeHolder) convertView.getTag(R.id.tag_projectthree);
                    break;
            }
        }
        switch (currentViewType){
            case PROJECTITEMONE:
                // Slot numbers are 1-based, hence position + 1.
                ProjectInfo.ProjectListBean  projectBean = projectMap.get(position+1);
                if (projectBean != null) {
                    if (!StringUtil.isEmpty(projectBean.getProject_icon())){
                        ImageLoaderUtils.displayCorners(mContext,projectOneHolder.project_icon, projectBean.getProject_icon(), R.mipmap.game_icon);
                    }
                    projectOneHolder.project_name.setText(projectBean.getProject_title());
                    projectOneHolder.project_label.setText(projectBean.getProject_label());
                    projectOneHolder.project_intro.setText(projectBean.getProject_desc());
                    // mutate gives this view its own copy of the background before the alpha of 80
                    // out of 255 is set, so other views using the same drawable resource keep full
                    // opacity.
                    projectOneHolder.project_label.getBackground().mutate().setAlpha(80);
                    // Both the row and its look button open the project's list screen with the
                    // same project.
                    projectOneHolder.gameParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ProjectListActivity.startAction(mContext,projectBean);
                        }
                    });
                    projectOneHolder.project_look.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ProjectListActivity.startAction(mContext, projectBean);
                        }
                    });
                }
                break;
            case PROJECTITEMTWO:
                ProjectInfo.ProjectListBean  projectTwoBean = projectMap.get(position+1);
                if (projectTwoBean != null) {
                    projectTwoHolder.project_name.setText(projectTwoBean.getProject_title());
                    projectTwoHolder.titleParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ProjectListActivity.startAction(mContext, projectTwoBean);
                        }
                    });
                    // A new inner adapter is built and set on every bind, so a recycled row does
                    // not show the previous project's games.
                    PicAdapters mTtypeAdapter = new PicAdapters(mContext, projectTwoBean.getGame_list());
                    projectTwoHolder.gamelist.setAdapter(133, mTtypeAdapter);
                }
                break;
            case PROJECTITEMTHREE:
                ProjectInfo.ProjectListBean  projectThreeBean = projectMap.get(position+1);
                projectThreeHolder.hot_recommend_text.setText(projectThreeBean.getProject_title());
                if (projectThreeBean != null) {
                    projectThreeHolder.moreData1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ProjectListActivity.startAction(mContext, projectThreeBean);
                        }
                    });
                    projectThreeHolder.bannerImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ProjectListActivity.startAction(mContext, projectThreeBean);
                        }
                    });
                    if (!StringUtil.isEmpty(projectThreeBean.getProject_banner())){
                        ImageLoaderUtils.displayFITXY(mContext,projectThreeHolder.bannerImg, projectThreeBean.getProject_banner(), R.mipmap.banner_photo);
                    }

                    // The grid's adapter is replaced on every bind; the final local lets the item
                    // click listener read games from this binding's adapter.
                    final HomeProjectThreeAdapter projectThreeAdapter = new HomeProjectThreeAdapter(mContext);
                    projectThreeAdapter.addAllData(projectThreeBean.getGame_list());
                    projectThreeHolder.gamelist1.setAdapter(projectThreeAdapter);
                    projectThreeHolder.gamelist1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                            // This position is the grid cell's index and shadows the outer list
                            // position.
                            GameInfo.GameListBean model = (GameInfo.GameListBean) projectThreeAdapter.getItem(position);
                            GameDetailActivity.startAction(mContext, model.getGame_id(), model.getGame_name());
                        }
                    });
                }
                break;
            case TRADEITEM:
                if (tradeInfo != null) {
                    // Total count from the trade data's pagination, followed by a localized
                    // suffix.
                    tradeHolder.tradeNum.setText(tradeInfo.getPaginated().getTotal() + mContext.getString(R.string.yybi));
                    tradeHolder.moreTrade.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Posts the Integer 9 on the default EventBus for any subscriber of
                            // that event type; the adapter itself does nothing else on this click.
                            EventBus.getDefault().post(9);
                        }
                    });
                    List<TradeInfo.AccountListBean> tradeList = tradeInfo.getAccount_list();
                    HomeTradeGameAdapter tradeGameAdapter = new HomeTradeGameAdapter(mContext);
                    tradeGameAdapter.addAllData(tradeList);
                    tradeHolder.tradeListView.setAdapter(80, tradeGameAdapter);
                }
                break;
            case GAMEITEM:
                // Computed before the empty check so the index skips over the trade and project
                // rows that precede this position.
                int currentItemGameRealPosition = getCurrentItemGameRealPosition(position);
                if (modelList != null && modelList.size() > 0) {
                    // Final so the click listeners created in this binding keep this model; each
                    // later bind installs new listeners with its own model.
                    final GameInfo.GameListBean model = modelList.get(currentItemGameRealPosition);
                    holder.game_top_parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (callBack != null) {
                                callBack.getCallBack(model);
                            }
                        }
                    });
                    holder.game_name.setText(model.getGame_name());
                    holder.game_intro.setTextColor(mContext.getResources().getColor(R.color.color_8));
                    String label = model.getGame_classify_type();
                    // The label shows only when the model has one and showLabel is on; otherwise
                    // it is hidden, so a recycled row drops an older label.
                    if (!StringUtil.isEmpty(model.getLabel()) && showLabel) {
                        holder.label_text.setText(model.getLabel());
                        holder.label_text.setVisibility(View.VISIBLE);
                    } else {
                        holder.label_text.setVisibility(View.GONE);
                    }
                    // Each flag shows or hides its own badge, and both branches are set so a
                    // recycled row never keeps a badge from another game.
                    if (model.isIs_give_first_recharge()) {
                        holder.tv_ssc.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_ssc.setVisibility(View.GONE);
                    }
                    if (model.isHas_voucher()) {
                        holder.tv_djj.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_djj.setVisibility(View.GONE);
                    }

                    // Any exception in the comment and intro text setup is caught and ignored,
                    // leaving whatever those views showed before.
                    try {
                        String commentNum = model.getGame_comment_num();
                        // With no comments, the comment count is hidden, and the intro line shows
                        // the download count with its suffix followed by the classify label. With
                        // comments, the count is shown and the intro holds only "·" plus the
                        // label, or nothing if there is no label.
                        if (StringUtil.isEmpty(commentNum) || "0".equals(commentNum)) {
                            holder.game_comment_num_parent.setVisibility(View.GONE);
                            String download_num_all = StringUtil.isEmpty(model.getGame_download_num()) ? "" : model.getGame_download_num() + mContext.getString(R.string.yycxzd);
                            holder.game_intro.setText(download_num_all + label);
                        } else {
                            holder.game_comment_num.setText(commentNum + mContext.getString(R.string.yytdp));
                            holder.game_comment_num_parent.setVisibility(View.VISIBLE);
                            holder.game_intro.setText(StringUtil.isEmpty(label) ? "" : "·" + label);
                        }
                    } catch (Exception e) {
                    }


                    String introduce = model.getIntroduction();

                    // A non-empty introduction replaces the welfare chips; otherwise the chips are
                    // rebuilt from game_desc.
                    if (!StringUtil.isEmpty(introduce)) {
                        holder.intro_text.setText(introduce);
                        holder.intro_text.setVisibility(View.VISIBLE);
                        holder.welfare_parent.setVisibility(View.GONE);
                    } else {
                        holder.welfare_parent.setVisibility(View.VISIBLE);
                        holder.intro_text.setVisibility(View.GONE);
                        // Cleared first because a recycled row still holds the chips of the game
                        // it showed before.
                        holder.welfare_parent.removeAllViews();
                        String welfare = model.getGame_desc();
                        // game_desc is split on literal plus signs. "A+B+C" gives three chips; "A"
                        // gives one part and goes to the single-chip branch below; null gives no
                        // parts.
                        String[] welfareList = welfare == null ? new String[0] : welfare.split("\\+");
                        if (welfareList != null && welfareList.length > 1) {
                            holder.welfare_parent.removeAllViews();
                            for (int i = 0, len = welfareList.length; i < len; i++) {
                                // Each chip is a wrap-content TextView with 3dp horizontal and 1dp
                                // vertical padding, a 2dp right margin, and a 10dp text size given
                                // in pixels.
                                TextView textView = new TextView(mContext);
                                //先new出一个线性布局的布局参数
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout
                                        .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                int dp2px = DisplayUtil.dip2px(3);
                                int dp3px = DisplayUtil.dip2px(1);
                                textView.setPadding(dp2px, dp3px, dp2px, dp3px);
                                int rightPadding = DisplayUtil.dip2px(2);
                                //设置textView的外边距
                                lp.setMargins(0, 0, rightPadding, 0);
                                textView.setLayoutParams(lp);
                                textView.setSingleLine(true);
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(10));
                                textView.setText(welfareList[i]);
                                // Colors follow chip order: the first, second and third chips each
                                // get their own background and text color, and every chip from the
                                // fourth on shares the last style. Every background is set to
                                // alpha 40 out of 255.
                                if (i == 0) {
                                    textView.setBackgroundResource(R.drawable.text_yuan_huang);
                                    textView.getBackground().setAlpha(40);
                                    textView.setTextColor(Color.parseColor("#FAA520"));
                                } else if (i == 1) {
                                    textView.setBackgroundResource(R.drawable.text_yuan_lv);
                                    textView.getBackground().setAlpha(40);
                                    textView.setTextColor(Color.parseColor("#00D280"));
                                } else if (i == 2) {
                                    textView.setBackgroundResource(R.drawable.text_yuan_lan);
                                    textView.getBackground().setAlpha(40);
                                    textView.setTextColor(Color.parseColor("#5E87FC"));
                                } else {
                                    textView.setBackgroundResource(R.drawable.text_yuan_fhong);
                                    textView.getBackground().setAlpha(40);
                                    textView.setTextColor(Color.parseColor("#fa7a76"));
                                }
                                holder.welfare_parent.addView(textView);
                            }
                        } else {
                            // A single non-empty part becomes one wider chip with 5dp by 3dp
                            // padding and 11dp text; only its background is styled, and no text
                            // color is set. An empty game_desc adds nothing, leaving the welfare
                            // area empty but visible.
                            if (!StringUtil.isEmpty(welfare)) {
                                TextView textView = new TextView(mContext);
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout
                                        .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                int pPx = DisplayUtil.dip2px(5);
                                int pxPadding = DisplayUtil.dip2px(3);
                                textView.setPadding(pPx, pxPadding, pPx, pxPadding);
                                textView.setLayoutParams(lp);
                                textView.setSingleLine(true);
                                textView.setBackgroundResource(R.drawable.text_yuan_lv);
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(11));
                                textView.setText(welfare);
                                textView.setBackgroundResource(R.drawable.text_yuan_lv);
                                textView.getBackground().setAlpha(40);
                                holder.welfare_parent.removeAllViews();
                                holder.welfare_parent.addView(textView);
                            }
                        }
                    }

                    // Loads the thumbnail with rounded corners, passing the game_icon mipmap as
                    // the fallback image.
                    String url = model.getGame_image().getThumb();
                    ImageLoaderUtils.displayCorners(mContext, holder.game_icon, url, R.mipmap.game_icon);

                    // Species type 3 is played in a web view rather than downloaded: the button
                    // opens H5GameWebActivity for a logged-in user and LoginActivity otherwise.
                    if (model.getGame_species_type() == 3) {
                        // Clearing the tag makes any ListDownloadListener still registered with
                        // this holder from an earlier game ignore later progress.
                        holder.setTag(null);
                        holder.down_text.setText(mContext.getString(R.string.yybegin));
                        holder.down_btn.setOnClickListener(new OnNoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                if (DataUtil.isLogin(mContext)) {
                                    H5GameWebActivity.startAction(mContext, model.getGama_url().getAndroid_url(), model.getGame_id(), model.getScreen_orientation());
                                }else {
                                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                }

                            }
                        });
                    } else {
                        // Download binding for installable games. The whole block sits in a try
                        // with an empty catch, so an exception anywhere in it skips the rest of
                        // the block and leaves the button as the recycled view had it.
                        try {
                            String tag = "";
                            // Linear search for the task whose tag equals this game's id; task[0]
                            // ends pointing at the match, or null when none matches.
                            if (taskList.size() > 0) {
                                for (int i = 0; i < taskList.size(); i++) {
                                    task[0] = taskList.get(i);
                                    tag = createTag(task[0]);
                                    if (tag.equals(modelList.get(currentItemGameRealPosition).getGame_id())) {
                                        break;
                                    } else {
                                        task[0] = null;
                                    }
                                }
                            }
                            // tag holds the last tag examined, so it equals the game id only when
                            // the loop broke on a match. A matched task gets a progress listener
                            // tied to this holder plus a logging listener, and the holder shows
                            // the task's current state at once.
                            if (tag.equals(modelList.get(currentItemGameRealPosition).getGame_id())) {
                                task[0].register(new ListDownloadListener(tag, holder)).register(new LogDownloadListener());
                                holder.setTag(tag);
                                holder.setTask(task[0]);
                                holder.refresh(task[0].progress);
                            } else {
                                // No task yet: the tag is cleared so older listeners stop updating
                                // this row, and the button is reset to the initial download label
                                // with an empty bar.
                                holder.setTag(null);
                                holder.down_text.setText("下载");
                                holder.down_progress.setProgress(0);
                            }
                            // Final copy so the click listener can update this row's holder; each
                            // bind installs a new listener, so a click always uses the latest
                            // binding's model and task.
                            final Holder downloadHolder = holder;
                            holder.down_btn.setOnClickListener(new OnNoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View v) {
                                    // The limit is checked on click. A game with no saved download
                                    // record is refused while three or more downloads are running;
                                    // a game that already has a record can always be toggled.
                                    List<Progress> downloading = DownloadManager.getInstance().getDownloading();
                                    Progress progress = DownloadManager.getInstance().get(model.getGame_id());
                                    if (progress == null && downloading.size() >= 3) {
                                        Toast.makeText(mContext, mContext.getString(R.string.gyzuidzc), Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Logs an analytics event with the game name before any
                                        // task action.
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("gameName", model.getGame_name());
                                        MobclickAgent.onEventObject(mContext, "GameListDownload", map);
                                        // First click for a game without a task: builds a POST
                                        // download request to the game's Android URL, tagged with
                                        // the game id. The task is saved with the name and
                                        // thumbnail as extras and a file name from apkFileName,
                                        // and gets the same two listeners as above.
                                        if (task[0] == null) {
                                            PostRequest<File> request = OkGo.<File>post(model.getGama_url().getAndroid_url()).headers("1", "1").params("1", "1", new boolean[0]);
                                            // The holder is marked with this game's id before its
                                            // new listener starts reporting progress.
                                            downloadHolder.setTag(model.getGame_id());
                                            task[0] = OkDownload.request(model.getGame_id(), request)
                                                    .extra1(model.getGame_name()).extra2((model.getGame_image().getThumb()))
                                                    .save().fileName(apkFileName(model.getGame_name()))
                                                    .register(new ListDownloadListener(model.getGame_id(), downloadHolder)).register(new LogDownloadListener());
                                            downloadHolder.setTask(task[0]);
                                        }
                                        // The button toggles by status. Not started, paused or
                                        // failed starts or resumes the task; downloading pauses
                                        // it; any other status, such as waiting, does nothing.
                                        switch (task[0].progress.status) {
                                            case Progress.NONE:
                                            case Progress.PAUSE:
                                            case Progress.ERROR:
                                                task[0].start();
                                                break;
                                            case Progress.LOADING:
                                                task[0].pause();
                                                break;
                                            case Progress.FINISH:

                                                // A finished download opens the app when
                                                // ApkUtils.isAvailable accepts the file, installs it
                                                // when the file still exists under the install
                                                // folder, and otherwise downloads it again.
                                                if (ApkUtils.isAvailable(mContext, new File(task[0].progress.filePath))) {
                                                    FileUtil.doStartApplicationWithPackageName(mContext, ApkUtils.getPackageName(mContext, task[0].progress.filePath), task[0].progress.filePath);
                                                } else if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + task[0].progress.fileName)) {
                                                    File file = new File((task[0].progress.filePath));
                                                    ApkUtils.installApk(mContext, file);
                                                } else {
                                                    task[0].start();
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                        // Redraws the button text and bar from the task's status
                                        // right after the action; later changes arrive through
                                        // ListDownloadListener.
                                        downloadHolder.refresh(task[0].progress);
                                    }
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                    try {
                        // The divider follows showLabel. The banner lookup below runs inside a try
                        // whose catch only logs, so a project_location that is not a number ends
                        // this block early and leaves the banner views as they were.
                        if (showLabel) {
                            holder.divider_view.setVisibility(View.VISIBLE);
                        } else {
                            holder.divider_view.setVisibility(View.GONE);
                        }
                        List<GameBannerInfo.AdListBean> bannerList;
                        GameBannerInfo.AdListBean bannerInfo = null;
                        // Species type 1 reads HomePageBtDisFragment.gameBannerInfoList, 2 reads
                        // its gameDisBannerInfoList, and any other value reads
                        // HomePageNewH5Fragment.gameBannerInfoList; the three searches are
                        // otherwise identical.
                        if (gameSpeciesType == 1) {
                            bannerList = HomePageBtDisFragment.gameBannerInfoList;
                            for (int i = 0; i < bannerList.size(); i++) {
                                GameBannerInfo.AdListBean bannerTemp = bannerList.get(i);
                                if (!StringUtil.isEmpty(bannerTemp.getProject_location())) {
                                    // Matches on the raw 0-based list position, not on the game
                                    // index or the 1-based slot, and only banners with show_type
                                    // "1" count; if several match, the last one in the list wins.
                                    if (position == Integer.parseInt(bannerTemp.getProject_location())) {
                                        if (!StringUtil.isEmpty(bannerTemp.getShow_type())) {
                                            if ("1".equals(bannerTemp.getShow_type())) {
                                                bannerInfo = bannerTemp;
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (gameSpeciesType == 2) {
                            bannerList = HomePageBtDisFragment.gameDisBannerInfoList;
                            for (int i = 0; i < bannerList.size(); i++) {
                                GameBannerInfo.AdListBean bannerTemp = bannerList.get(i);
                                if (!StringUtil.isEmpty(bannerTemp.getProject_location())) {
                                    if (position == Integer.parseInt(bannerTemp.getProject_location())) {
                                        if (!StringUtil.isEmpty(bannerTemp.getShow_type())) {
                                            if ("1".equals(bannerTemp.getShow_type())) {
                                                bannerInfo = bannerTemp;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            bannerList = HomePageNewH5Fragment.gameBannerInfoList;
                            for (int i = 0; i < bannerList.size(); i++) {
                                GameBannerInfo.AdListBean bannerTemp = bannerList.get(i);
                                if (!StringUtil.isEmpty(bannerTemp.getProject_location())) {
                                    if (position == Integer.parseInt(bannerTemp.getProject_location())) {
                                        if (!StringUtil.isEmpty(bannerTemp.getShow_type())) {
                                            if ("1".equals(bannerTemp.getShow_type())) {
                                                bannerInfo = bannerTemp;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        final GameBannerInfo.AdListBean bannerInfoFinal = bannerInfo;
                        // The banner strip appears only when showBanner is on and a match was
                        // found; otherwise it is hidden, so recycled rows lose it.
                        if (showBanner && bannerInfoFinal != null) {
                            holder.banner_view.setVisibility(View.VISIBLE);
                            holder.banner_game_content.setText(bannerInfo.getAd_name());
                            String url_recommend = bannerInfo.getAd_image().getThumb();
                            ImageLoaderUtils.displayFITXY(mContext, holder.banner_game_icon, url_recommend, R.mipmap.banner_photo, DisplayUtil.dip2px(115));
                            holder.banner_view.setOnClickListener(new OnNoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View v) {
                                    // link_route chooses the screen: game_info opens game details,
                                    // news_info a news page, inner_web the in-app web view, and
                                    // outer_web an external VIEW intent. Any other route does
                                    // nothing.
                                    switch (bannerInfoFinal.getLink_info().getLink_route()) {
                                        case "game_info":
                                            GameDetailActivity.startAction(mContext, bannerInfoFinal.getLink_info().getLink_value(), bannerInfoFinal.getAd_name());
                                            break;
                                        case "news_info":
                                            NewsDetailActivity.startAction(mContext, "" + bannerInfoFinal.getLink_info().getLink_value(), "", "", true, false);
                                            break;
                                        case "inner_web":
                                            AdWebViewActivity.startAction(mContext, bannerInfoFinal.getLink_info().getLink_value());
                                            break;
                                        case "outer_web":
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW");
                                            Uri content_url = Uri.parse(bannerInfoFinal.getLink_info().getLink_value());
                                            intent.setData(content_url);
                                            // If no app can handle the URL, the
                                            // ActivityNotFoundException is swallowed and the click
                                            // has no effect.
                                            try {
                                                mContext.startActivity(intent);
                                            } catch (ActivityNotFoundException e) {
                                            }
                                            break;
                                    }
                                }
                            });
                        } else {
                            holder.banner_view.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Log.e("SelectGameAdapter excep", e.toString());
                    }
                    // Rank text is "NO." plus position + 4, so position 0 reads "NO.4" and
                    // position 49 reads "NO.53"; from position 50 on, the rank is hidden.
                    if (showRank && position < 50) {
                        String index = "NO." + (position + 4);
                        SpannableString spannableString = new SpannableString(index);
                        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#676767"));
                        // The span starts at index 2, so it colors the dot and the number gray and
                        // leaves "NO" in the view's own color.
                        spannableString.setSpan(span, 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.rank_tag_text.setVisibility(View.VISIBLE);
                        holder.rank_tag_text.setText(spannableString);
                    } else {
                        holder.rank_tag_text.setVisibility(View.GONE);
                    }
                    // Species 1 hides the discount tag; species 2 and 3 show it unless the
                    // discount is exactly 1. Any other species value leaves dis_tag as the
                    // recycled view had it.
                    switch (model.getGame_species_type()) {
                        case 1:
                            holder.dis_tag.setText("");
                            holder.dis_tag.setVisibility(View.GONE);
                            break;
                        case 2:
                            if (model.getDiscount() != 1) {
                                float discount = model.getDiscount();
                                // The discount is a fraction scaled by ten before formatting: 0.5f
                                // becomes the string "5.0" handed to getSingleDouble2, followed by
                                // a localized suffix.
                                holder.dis_tag.setText(StringUtil.getSingleDouble2((discount * 10) + "") + mContext.getString(R.string.yyzhe));
                                holder.dis_tag.setVisibility(View.VISIBLE);
                            } else {
                                holder.dis_tag.setText("");
                                holder.dis_tag.setVisibility(View.GONE);
                            }
                            break;
                        case 3:

                            if (model.getDiscount() != 1) {
                                float discount = model.getDiscount();
                                holder.dis_tag.setText(StringUtil.getSingleDouble2((discount * 10) + "") + mContext.getString(R.string.yyzhe));
                                holder.dis_tag.setVisibility(View.VISIBLE);
                            } else {
                                holder.dis_tag.setText("");
                                holder.dis_tag.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
                break;
        }
        return convertView;
    }

    /**
     * View holder for game rows. Besides the views, it keeps the download task and tag of the game
     * it currently shows, which ListDownloadListener checks before updating it.
     */
    class Holder {
        private TextView game_name, label_text, game_intro, intro_text, dis_tag, tv_djj, tv_ssc;
        private TextView game_comment_num, down_text, banner_game_content;
        private RelativeLayout down_btn;
        private ProgressBar down_progress, load_progress;
        private ImageView game_icon, banner_game_icon;
        private LinearLayout welfare_parent, banner_view, game_top_parent, game_comment_num_parent;
        private TextView rank_tag_text;
        private View divider_view;
        private DownloadTask task;
        /**
         * Game id of the download this holder currently follows, or null when none; getView sets
         * and clears it on each bind.
         */
        private String tag;

        void bindViews(View view) {
            tv_ssc = (TextView) view.findViewById(R.id.tv_ssc);
            tv_djj = (TextView) view.findViewById(R.id.tv_djj);

            game_name = (TextView) view.findViewById(R.id.game_name);
            label_text = (TextView) view.findViewById(R.id.label_text);
            rank_tag_text = (TextView) view.findViewById(R.id.rank_tag_text);
            divider_view = view.findViewById(R.id.divider_view);
            game_intro = (TextView) view.findViewById(R.id.game_intro);

            down_text = (TextView) view.findViewById(R.id.down_text);

            game_icon = (ImageView) view.findViewById(R.id.game_icon);

            welfare_parent = (LinearLayout) view.findViewById(R.id.welfare_parent);
            banner_view = (LinearLayout) view.findViewById(R.id.banner_view);
            banner_game_content = (TextView) view.findViewById(R.id.banner_game_content);
            banner_game_icon = (ImageView) view.findViewById(R.id.banner_game_icon);

            dis_tag = (TextView) view.findViewById(R.id.dis_tag);
            intro_text = (TextView) view.findViewById(R.id.intro_text);

            game_top_parent = (LinearLayout) view.findViewById(R.id.game_top_parent);
            game_comment_num = (TextView) view.findViewById(R.id.game_comment_num);
            game_comment_num_parent = (LinearLayout) view.findViewById(R.id.game_comment_num_parent);

            down_btn = (RelativeLayout) view.findViewById(R.id.down_btn);
            down_progress = (ProgressBar) view.findViewById(R.id.down_progress);
            load_progress = (ProgressBar) view.findViewById(R.id.load_progress);
        }

        //设置标记，防止进度错位
        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        public void setTask(DownloadTask task) {
            this.task = task;
        }

        public DownloadTask getTask() {
            return task;
        }

        /**
         * Maps a task status to the button label and fills the bar. NONE shows download, WAITING
         * wait, LOADING pause, and PAUSE and ERROR continue.
         */
        public void refresh(Progress progress) {
            switch (progress.status) {
                case Progress.NONE:
                    down_text.setText("下载");
                    break;
                case Progress.WAITING:
                    down_text.setText("等待");
                    break;
                case Progress.LOADING:
                    down_text.setText("暂停");
                    break;
                case Progress.PAUSE:
                    down_text.setText("继续");
                    break;
                case Progress.ERROR:
                    down_text.setText("继续");
                    break;
                case Progress.FINISH:
                    // For a finished task, the label is open if ApkUtils.isAvailable accepts the
                    // file and install if the file still exists in the install folder. Otherwise
                    // the task is removed and the list reloaded, so the row starts over.
                    if (ApkUtils.isAvailable(mContext, new File(progress.filePath))) {
                        down_text.setText("打开");
                    } else if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + progress.fileName)) {
                        down_text.setText("安装");
                    } else {
                        down_text.setText("下载");
                        // getTask() is the task getView set on this holder; after removal,
                        // updateData reloads taskList so the removed task is no longer found.
                        getTask().remove(true);
                        updateData(type);
                    }
                    break;
            }
            // The bar runs from 0 to 10000 so a fraction keeps four digits: 0.4567 fills 4567 of
            // 10000.
            down_progress.setMax(10000);
            down_progress.setProgress((int) (progress.fraction * 10000));
        }
    }


    /**
     * Holds the trade row's count text, horizontal account list and more button.
     */
    class TradeHolder {
        private TextView tradeNum;
        private HorizontalView tradeListView;
        private LinearLayout moreTrade;
        void bindViews(View view) {
            tradeNum = (TextView) view.findViewById(R.id.traded_num);
            moreTrade = (LinearLayout) view.findViewById(R.id.more_trade);
            tradeListView = (HorizontalView) view.findViewById(R.id.tradeListView);
        }
    }

    /**
     * Views of the single-project row; gameParent is looked up by the same game_top_parent id as
     * the game row's top area.
     */
    class ProjectOneHolder {
        private ImageView project_icon;
        private TextView  project_name;
        private TextView  project_label;
        private TextView  project_intro;
        private TextView  project_look;
        private LinearLayout  gameParent;
        void bindViews(View view) {
            project_icon = (ImageView) view.findViewById(R.id.project_icon);
            project_name = (TextView) view.findViewById(R.id.project_name);
            project_label = (TextView) view.findViewById(R.id.project_label);
            project_intro = (TextView) view.findViewById(R.id.project_intro);
            project_look = (TextView) view.findViewById(R.id.project_look);
            gameParent = (LinearLayout) view.findViewById(R.id.game_top_parent);
        }
    }

    /**
     * Views of the project row that shows a title and a horizontal game strip.
     */
    class ProjectTwoHolder {
        private TextView  project_name;
        private HorizontalView   gamelist;
        private LinearLayout  titleParent;
        void bindViews(View view) {
            project_name = (TextView) view.findViewById(R.id.project_name);
            gamelist = (HorizontalView) view.findViewById(R.id.gamelist);
            titleParent = (LinearLayout) view.findViewById(R.id.title_parent);
        }
    }

    /**
     * Views of the project row that shows a banner image above a game grid.
     */
    class ProjectThreeHolder {
        private TextView           hot_recommend_text;
        private ImageView          bannerImg;
        private LinearLayout       moreData1;
        private GridView           gamelist1;
        void bindViews(View view) {
            hot_recommend_text = (TextView) view.findViewById(R.id.hot_recommend_text);
            bannerImg = (ImageView) view.findViewById(R.id.banner_img);
            moreData1 = (LinearLayout) view.findViewById(R.id.more_data);
            gamelist1 = (GridView) view.findViewById(R.id.gamelist);
        }
    }

    /**
     * Pushes download events into one Holder. Its tag is a game id; the Holder may since show
     * another game, which the tag check in onProgress filters out.
     */
    private class ListDownloadListener extends DownloadListener {
        private Holder holder;

        ListDownloadListener(Object tag, Holder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            // Compares references with ==, so progress is drawn only while the holder's tag is the
            // very String object this listener was given. After getView clears or changes the tag,
            // updates are ignored.
            if (tag == holder.getTag()) {
                holder.refresh(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            // Only prints the error's stack trace; the row's label shows the error status at its
            // next refresh.
            Throwable throwable = progress.exception;
            if (throwable != null)
                throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // On completion, the task list is reloaded with the current filter, and the downloaded
            // file is passed straight to ApkUtils.installApk.
            updateData(type);
            ApkUtils.installApk(mContext, file);
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }


}
