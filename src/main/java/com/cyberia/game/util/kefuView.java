/*
 * Inflates the customer-service screen and wires its two actions. The online-service item goes
 * through this view's own onClick, while the back item does nothing until the host passes a
 * listener to setBackOnclik.
 */
package com.cyberia.game.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.ui.manager.activity.WebViewActivity;

/**
 * 联系客服页：“在线客服”打开客服网页（WebViewActivity 类型 3）
 */
public class kefuView extends BaseView {

    private final Activity activity;
    private final TextView tvBack;

    public kefuView(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // inflater and view are inherited fields, and getContentView hands this root to the host.
        // Passing a null parent means the XML root's layout params are not applied until the view
        // is added somewhere.
        view = inflater.inflate(R.layout.maiy_kefu, null);
        tvBack = (TextView) view.findViewById(R.id.tv_back);
        // this can serve as the listener because BaseView is an OnClickListener; only
        // tv_kefu_online is routed here, and onClick checks the id.
        view.findViewById(R.id.tv_kefu_online).setOnClickListener(this);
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_kefu_online) {
            WebViewActivity.startAction(activity, 3);
        }
    }
}
