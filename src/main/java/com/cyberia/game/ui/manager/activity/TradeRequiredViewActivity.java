/*
 * A simple screen showing the act_required_view layout, whose back text closes it through
 * OnNoDoubleClickListener's onNoDoubleClick.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;

/**
 * Extends plain Activity, not BaseActivity, so none of that base class's setup applies here.
 */
public class TradeRequiredViewActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_required_view);
        TextView backText = (TextView) findViewById(R.id.back_text);
        backText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });

    }

}
