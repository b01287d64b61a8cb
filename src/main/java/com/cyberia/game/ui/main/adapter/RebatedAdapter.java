/*
 * Lists rebate applications. Each row shows the game name, the amount prefixed with "+" and
 * followed by a unit string, the formatted apply time and a status label with a colored outline.
 * Rows are recycled through convertView, with the Holder stored as the view's tag on first
 * inflation. The list is owned by the adapter: addData appends to it, while addAllData clears it
 * first. Tapping ll_tiaochuan starts FlsqDetailActivity with the rebate id.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.RebatedInfo;
import com.cyberia.game.ui.manager.activity.FlsqDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class RebatedAdapter extends BaseAdapter {

    /**
     * Created here and never reassigned, so the caller's lists are only read through addAll.
     */
    private List<RebatedInfo.RebateListBean> modelList = new ArrayList<>();

    public RebatedAdapter(Context context) {
        super(context);
    }

    @Override
    public void removeItem(int index) {
        super.removeItem(index);
        modelList.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<RebatedInfo.RebateListBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAllData(List<RebatedInfo.RebateListBean> list) {
        // clearData empties this list first, so the call replaces all rows rather than appending.
        clearData();
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A recycled row keeps whatever the previous position set. That is why every status case
        // below sets the label text, the remark visibility and the background instead of relying
        // on layout defaults.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_sqmx, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Final so the click listener captures this row's rebate; the listener is replaced on
        // every bind, so a recycled row opens the rebate it currently shows.
        final RebatedInfo.RebateListBean rebate = modelList.get(position);
        holder.game_name.setText(rebate.getGame_name());
        // Example: an amount of "50" shows as "+50" followed by the yyyuan string, and a null
        // amount shows "null" because string concatenation converts it.
        holder.money_text.setText("+" + rebate.getRecharge_amount() + mContext.getString(R.string.yyyuan));
        // add_time is in seconds and is multiplied by 1000 for milliseconds; for example,
        // "1500000000" becomes 1500000000000. Long.decode reads a 0x prefix as hex and a leading 0
        // as octal. A null or unparsable value is swallowed and clears the field.
        try {
            holder.time_content.setText(TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(rebate.getAdd_time()) * 1000));
        } catch (Exception e) {
            holder.time_content.setText("");
        }
        // status must be non-null, since switching on a null String throws NullPointerException.
        // Only "-1" shows the remark line. Any value other than the four cases clears the text
        // and background and hides the remark.
        switch (rebate.getStatus()) {
            case "0":
                holder.apply_status.setText(mContext.getString(R.string.yydsh));
                holder.deal_content_text.setVisibility(View.GONE);
                holder.apply_status.setBackgroundResource(R.drawable.orange_hollow_shape_bg);
                break;
            case "1":
                holder.apply_status.setText(mContext.getString(R.string.yyffz));
                holder.deal_content_text.setVisibility(View.GONE);
                holder.apply_status.setBackgroundResource(R.drawable.orange_hollow_shape_bg);
                break;
            case "2":
                holder.apply_status.setText(mContext.getString(R.string.yyclwc));
                holder.deal_content_text.setVisibility(View.GONE);
                holder.apply_status.setBackgroundResource(R.drawable.green_hollow_shape_bg);
                break;
            case "-1":
                holder.apply_status.setText(mContext.getString(R.string.yybh));
                holder.deal_content_text.setVisibility(View.VISIBLE);
                // A null handle_remark is appended as the text "null" by string concatenation.
                holder.deal_content_text.setText(mContext.getString(R.string.gybhyy) + rebate.getHandle_remark());
                holder.apply_status.setBackgroundResource(R.drawable.red_big_hollow_shape_bg);
                break;
            default:
                holder.apply_status.setText("");
                holder.deal_content_text.setVisibility(View.GONE);
                // Resource id 0 removes the background, so a reused view does not keep the
                // previous row's outline.
                holder.apply_status.setBackgroundResource(0);
        }
        holder.ll_tiaochuan.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                FlsqDetailActivity.startAction(mContext,rebate.getRebate_id());
            }
        });
        return convertView;
    }

    /**
     * Caches the six views of one item_sqmx row and travels with that row as its tag.
     */
    class Holder {
        private TextView game_name, apply_status, money_text, deal_content_text, time_content;
        private LinearLayout ll_tiaochuan;

        void bindViews(View view) {
            game_name = view.findViewById(R.id.game_name);
            apply_status = view.findViewById(R.id.apply_status);
            time_content = view.findViewById(R.id.time_content);
            money_text = view.findViewById(R.id.money_text);
            deal_content_text = view.findViewById(R.id.deal_content_text);

            ll_tiaochuan = view.findViewById(R.id.ll_tiaochuan);
        }

    }
}
