/*
 * Shows the current user's recharge history in a list. The constructor inflates the layout,
 * attaches OrderAdapter and immediately calls loadOrders. loadOrders posts a JSON body with the
 * member id and first-page pagination to getRechargeList, and the subscription is added to the
 * RxManager. On success the adapter replaces its rows and the hint shows the no-records text when
 * there are none; on error the hint shows the server message or that same text. The host shows
 * getContentView and handles the back button through setBackOnlist.
 */
package com.cyberia.game.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RechargeInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值记录页：打开时请求当前用户最近的充值记录（user/pay/getRechargeList 第 1 页）并列出
 */
public class OrderSearchView extends BaseView {

    /**
     * Only one page of this many records is requested; no further pages are loaded.
     */
    private static final int PAGE_SIZE = 20;

    private final Activity activity;
    private final TextView tvBack;
    private final TextView tvHint;
    /**
     * Initialised as a field, so it already exists when the constructor attaches it to the list.
     */
    private final OrderAdapter adapter = new OrderAdapter();
    private final RxManager rxManager = new RxManager();

    public OrderSearchView(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        view = inflater.inflate(R.layout.maiy_order_search, null);
        tvBack = (TextView) view.findViewById(R.id.tv_back);
        tvHint = (TextView) view.findViewById(R.id.tv_order_hint);
        ListView lvOrder = (ListView) view.findViewById(R.id.lv_order);
        lvOrder.setAdapter(adapter);
        // Loading starts in the constructor, so each new instance makes exactly one request.
        loadOrders();
    }

    @Override
    public View getContentView() {
        return view;
    }

    /**
     * 返回按钮的点击交给宿主处理
     */
    public void setBackOnlist(View.OnClickListener listener) {
        tvBack.setOnClickListener(listener);
    }

    private void loadOrders() {
        JSONObject order = new JSONObject();
        try {
            order.put("member_id", DataUtil.getUserId(activity));
            order.put("pagination", new Pagination(1, PAGE_SIZE).getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is sent as raw JSON rather than as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                order.toString());
        rxManager.addSubscription(Api.getDefault().getRechargeList(body),
                new RxSubscriber<BaseResponse<RechargeInfo>>(activity, false) {
                    @Override
                    protected void _onNext(BaseResponse<RechargeInfo> t) {
                        // Null data is treated the same as an empty list.
                        List<RechargeInfo.OrderListBean> list = t.data == null ? null : t.data.getPay_list();
                        // setData(null) clears the rows, so stale entries never remain visible.
                        adapter.setData(list);
                        if (list == null || list.isEmpty()) {
                            tvHint.setText(R.string.yyzwczjl);
                            tvHint.setVisibility(View.VISIBLE);
                        } else {
                            tvHint.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A null or empty error message falls back to the no-records text, so the
                        // hint is never blank.
                        tvHint.setText(message == null || message.isEmpty()
                                ? activity.getString(R.string.yyzwczjl) : message);
                        tvHint.setVisibility(View.VISIBLE);
                    }
                });
    }

    private class OrderAdapter extends BaseAdapter {

        private final List<RechargeInfo.OrderListBean> orders = new ArrayList<>();

        /**
         * Rows are copied into the adapter's own list, and a null argument simply leaves it empty
         * before the list is refreshed.
         */
        void setData(List<RechargeInfo.OrderListBean> list) {
            orders.clear();
            if (list != null) {
                orders.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when no recycled view is passed in. Every field is
            // overwritten below, so a reused row shows no old values.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.maiy_order_search_item, parent, false);
            }
            // recharge_time is a numeric string of seconds that is multiplied by 1000 into
            // milliseconds, so "1500000000" becomes 1500000000000. Long.decode reads a leading 0
            // as octal and 0x as hex, and a non-numeric value throws NumberFormatException.
            RechargeInfo.OrderListBean item = orders.get(position);
            ((TextView) convertView.findViewById(R.id.tv_order_type)).setText(item.getPay_type());
            ((TextView) convertView.findViewById(R.id.tv_order_time)).setText(TimeUtil.formatData(TimeUtil.dateFormat,
                    Long.decode(item.getRecharge_time()) * 1000));
            ((TextView) convertView.findViewById(R.id.tv_order_amount)).setText(item.getRecharge_amount());
            return convertView;
        }
    }
}
