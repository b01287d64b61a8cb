/*
 * Groups today's server-opening entries by their start time, formatted with TimeUtil.dateFormatHM,
 * and shows one row per time slot, each holding a grid of that slot's games. sortByTime fills
 * groupedByTime, timeList and currentPosition, and addData turns the result into the row list.
 * getCurrentPosition and getTimeList expose the slots to callers. Tapping a grid cell posts an
 * EventBus event and opens the game's detail page; clearData is the only place the accumulated
 * groups are reset.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleItemClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.KFTodayInfo;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class KFTodayAdapter extends BaseAdapter {

    private List<KFTodayInfo> modelList = new ArrayList<>();

    private int currentPosition;


    /**
     * Maps each time key to its entries. It is a TreeMap, so the keys come out in string order. It
     * accumulates across addData calls until clearData, so repeated calls add to the same groups.
     */
    TreeMap groupedByTime = new TreeMap();
    /**
     * Lets only the first entry found still in the future set the current slot; only clearData
     * sets it back to true.
     */
    private boolean isFirstCurrentTime = true;

    public List<String> getTimeList() {
        return timeList;
    }

    /**
     * Time keys in the same order as the rows, rebuilt on every sortByTime call.
     */
    private List<String> timeList = new ArrayList<>();

    private List<KFInfo.KaifuListBean> startList = new ArrayList<>();

    public KFTodayAdapter(Context context) {
        super(context);
    }


    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        groupedByTime.clear();
        timeList.clear();
        startList.clear();
        isFirstCurrentTime = true;
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<KFInfo.KaifuListBean> list) {
        List<KFTodayInfo> result = sortByTime(list);
        // sortByTime runs even for a null or empty list, but only a non-empty list replaces the
        // rows, and it replaces them with every group accumulated so far.
        if (list != null && list.size() > 0) {
            modelList.clear();
            modelList.addAll(result);
            notifyDataSetChanged();
        }

    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Groups entries by formatted start time and records the slot of the first entry, in input
     * order, that starts after now. With keys such as 09:00, 11:00, 11:00 and 14:00 at 10:30, the
     * groups are 09:00, 11:00 (two games) and 14:00, and currentPosition becomes 1. An unreadable
     * start date throws out of this method. If no future entry is found, currentPosition keeps its
     * previous value.
     */
    public List<KFTodayInfo> sortByTime(List list) {
        String cuString = "";
        List<KFTodayInfo> result = new ArrayList<>();
        Long time = System.currentTimeMillis();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                KFInfo.KaifuListBean bean = (KFInfo.KaifuListBean) list.get(i);
                String time_key = TimeUtil.formatData(TimeUtil.dateFormatHM, Long.decode(bean.getKaifu_start_date()) * 1000);
                if (time < Long.decode(bean.getKaifu_start_date()) * 1000) {
                    if (isFirstCurrentTime) {
                        isFirstCurrentTime = false;
                        cuString = time_key;
                    }
                }
                if (groupedByTime.containsKey(time_key)) {
                    ((ArrayList) groupedByTime.get(time_key)).add(bean);
                } else {
                    ArrayList<KFInfo.KaifuListBean> group = new ArrayList<>();
                    group.add(bean);
                    groupedByTime.put(time_key, group);
                }
            }

            timeList.clear();
            Set set = groupedByTime.keySet();
            List<String> keyList = new ArrayList<>(set);
            for (int j = 0; j < keyList.size(); j++) {
                KFTodayInfo info = new KFTodayInfo();
                String time_key = keyList.get(j);
                if (cuString.equals(time_key)) {
                    currentPosition = j;
                }
                List<KFInfo.KaifuListBean> container = (List<KFInfo.KaifuListBean>) groupedByTime.get(time_key);
                timeList.add(time_key);
                info.setTime(time_key);
                info.setKaifu_list(container);
                result.add(info);
            }
        }


        return result;
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int i) {
        return modelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_today_kf, null);
            holder.initViews(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        final KFTodayInfo item = modelList.get(position);
        try {
            holder.time_text.setText(item.getTime());
        } catch (Exception e) {
        }
        // A fresh inner adapter is built on every bind, so a recycled grid always shows the
        // entries of this row's time slot.
        TodayItemKFAdapter adapter = new TodayItemKFAdapter(mContext);
        adapter.addAllData(item.getKaifu_list());
        holder.game_grid.setAdapter(adapter);
        holder.game_grid.setOnItemClickListener(new OnNoDoubleItemClickListener() {
            @Override
            protected void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes this slot's kaifu_list, the same list handed to the
                // inner adapter.
                KFInfo.KaifuListBean bean=item.getKaifu_list().get(position);
                // Posts the integer 2000 on the default EventBus before opening the detail page,
                // so subscribers to Integer events receive it first.
                EventBus.getDefault().post(2000);
                GameDetailActivity.startAction(mContext,bean.getGame_id(),bean.getGame_name());
            }
        });
        return view;
    }


    class Holder {
        private TextView time_text;
        private GridView game_grid;
        private LinearLayout content_parent,parent_view;

        void initViews(View view) {
            time_text = view.findViewById(R.id.time_text);
            game_grid = view.findViewById(R.id.game_grid);
            parent_view = view.findViewById(R.id.parent_view);
            content_parent = view.findViewById(R.id.content_parent);
        }
    }
}
