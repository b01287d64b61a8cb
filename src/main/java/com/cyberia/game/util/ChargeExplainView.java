/*
 * Builds the charge-explanation screen. The constructor inflates the layout and fills the
 * explanation text once, the host shows getContentView, and setBackOnclik passes the back button
 * click to the host.
 */
package com.cyberia.game.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyberia.game.R;

/**
 * 充值说明页
 */
public class ChargeExplainView extends BaseView {

    private final TextView tvBack;

    public ChargeExplainView(Activity activity) {
        inflater = LayoutInflater.from(activity);
        view = inflater.inflate(R.layout.maiy_charge_explain, null);
        tvBack = (TextView) view.findViewById(R.id.tv_back);
        TextView tvExplain = (TextView) view.findViewById(R.id.tv_explain);

        StringBuilder explain = new StringBuilder();
        // Items are numbered from index, so when the rate line is skipped the remaining items
        // start at 1 instead of 2; with a rate of 10 the first item reads "1. 充值比例：1元 = 10平台币。".
        int index = 1;
        // The rate is read only here in the constructor, so a later change to
        // MaiyAppService.ttbrate does not update a view that is already built.
        if (MaiyAppService.ttbrate > 0) {
            explain.append(index++).append(". 充值比例：1元 = ").append(MaiyAppService.ttbrate).append("平台币。\n");
        }
        explain.append(index++).append(". 支付成功后平台币即时到账，可直接在游戏中使用。\n");
        explain.append(index++).append(". 如支付成功但长时间未到账，请保留支付凭证并联系客服处理。\n");
        explain.append(index++).append(". 平台币仅限在本平台的游戏中使用，不可提现或转让。\n");
        // The last item reuses index without incrementing it and has no trailing newline, so the
        // text does not end with an empty line.
        explain.append(index).append(". 请通过本页面提供的渠道充值，不要相信其他渠道的充值优惠。");
        tvExplain.setText(explain.toString());
    }

    @Override
    public View getContentView() {
        return view;
    }

    /**
     * 返回按钮的点击交给宿主处理
     */
    public void setBackOnclik(View.OnClickListener listener) {
        tvBack.setOnClickListener(listener);
    }
}
