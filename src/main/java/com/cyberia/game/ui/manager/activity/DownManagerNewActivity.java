/*
 * Lists every download task through DownNewAdapter, with an edit mode toggled by the title bar's
 * right button. In edit mode a bottom bar offers select-all and delete. Selection is stored on
 * each task's extra3, "2" for checked and "1" for unchecked. Delete collects the checked tasks,
 * asks for confirmation in a dialog, removes them, reloads the list and leaves edit mode.
 * setEditing is where the select-all state and the adapter flags are reset, and the adapter is
 * unregistered in onDestroy.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.manager.adapter.DownNewAdapter;
import com.cyberia.game.util.DialogUtil;
import com.lzy.okserver.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理：全部下载任务，编辑状态下可勾选、全选并批量删除
 */
public class DownManagerNewActivity extends BaseActivity {

    ListView downListView;
    TextView noDataView;
    LinearLayout editParent;
    TextView selectAllText;
    TextView deleteText;

    DownNewAdapter adapter;
    /**
     * 编辑状态：显示勾选框和底部操作栏
     */
    boolean editing = false;
    /**
     * Whether the last select-all press checked every row. It is reset to false whenever edit mode
     * changes.
     */
    boolean selectAll = false;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, DownManagerNewActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_down_manager;
    }

    @Override
    public void initView() {
        downListView = (ListView) findViewById(R.id.down_list_view);
        noDataView = (TextView) findViewById(R.id.no_data_view);
        editParent = (LinearLayout) findViewById(R.id.edit_parent);
        selectAllText = (TextView) findViewById(R.id.select_all_text);
        deleteText = (TextView) findViewById(R.id.delete_text);
        // Both bottom-bar buttons share onViewClicked, which tells them apart by view id.
        selectAllText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onViewClicked(v);
            }
        });
        deleteText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onViewClicked(v);
            }
        });
        showTitle("下载管理", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        showRightBtn("编辑", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                setEditing(!editing);
            }
        });
        adapter = new DownNewAdapter(mContext);
        adapter.updateData(DownNewAdapter.TYPE_ALL);
        // 适配器在 editMode 为 false 时显示勾选框，非编辑状态传 true
        adapter.addflag(true);
        adapter.setOnItemClickLitener(new DownNewAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick() {
                // 单个任务删除后列表已重新加载
                if (adapter.getCount() == 0) {
                    setEditing(false);
                }
            }
        });
        downListView.setAdapter(adapter);
        downListView.setEmptyView(noDataView);
    }

    private void setEditing(boolean editing) {
        this.editing = editing;
        selectAll = false;
        ((TextView) findViewById(R.id.title_bar_right)).setText(editing ? getString(R.string.yycancle) : "编辑");
        editParent.setVisibility(editing ? View.VISIBLE : View.GONE);
        selectAllText.setText("全选");
        // Passes 1, the same value select-all passes when it clears the selection, to match
        // selectAll having just been reset to false.
        adapter.addbiaoshi(1);
        adapter.addflag(!editing);
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_all_text:
                // Each press flips between checking and unchecking every row. For example, the
                // first press marks all tasks "2" and relabels the button 全不选, and the second
                // marks them "1".
                selectAll = !selectAll;
                selectAllText.setText(selectAll ? "全不选" : "全选");
                for (int i = 0; i < adapter.getCount(); i++) {
                    ((DownloadTask) adapter.getItem(i)).extra3(selectAll ? "2" : "1");
                }
                adapter.addbiaoshi(selectAll ? 0 : 1);
                break;
            case R.id.delete_text:
                final List<DownloadTask> selected = new ArrayList<>();
                for (int i = 0; i < adapter.getCount(); i++) {
                    DownloadTask task = (DownloadTask) adapter.getItem(i);
                    // 勾选的任务 extra3 为 "2"
                    if ("2".equals(task.progress.extra3)) {
                        selected.add(task);
                    }
                }
                // With nothing checked, the press does nothing and no dialog opens.
                if (selected.isEmpty()) {
                    return;
                }
                DialogUtil.showDialogWithCancelView(mContext, getString(R.string.yyscrw), getString(R.string.yycancle), getString(R.string.yysure), new CommonCallBack() {
                    @Override
                    public void getCallBack() {
                        // Runs only after the user confirms. It works on the list built when
                        // delete was pressed.
                        for (DownloadTask task : selected) {
                            task.remove(true);
                        }
                        // The list is reloaded before edit mode is left, so the adapter no longer
                        // shows the removed tasks.
                        adapter.updateData(DownNewAdapter.TYPE_ALL);
                        setEditing(false);
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the adapter created in initView. Without this call the adapter would stay
        // registered after the screen closes.
        adapter.unRegister();
    }
}
