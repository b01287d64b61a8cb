/*
 * Shared base for payment pages, holding the context, the root view, two amount inputs and two pay
 * buttons. Subclasses assign these fields themselves.
 */
package com.cyberia.game.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 充值渠道页的基类：各渠道页共用的上下文、根布局、金额输入框和支付按钮
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected View rootView;
    protected EditText etMoney;
    protected EditText editMoney;
    protected TextView tvPay;
    protected TextView payButton;
}
