/*
 * Lets the member edit their real name. initView fills the field with the name from DataUtil's
 * member info when that name is non-empty. The save click trims the input, rejects an empty name
 * with a toast, and otherwise sends it through DataRequestUtil.editMemberInfo. When the callback
 * fires, the screen shows a success toast and closes.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;

public class RealNameActivity extends BaseActivity {

    @BindView(R.id.real_name_edit)
    EditText realNameEdit;
    @BindView(R.id.save_btn)
    Button saveBtn;

    @Override
    public int getLayoutId() {
        return R.layout.act_real_name;
    }

    @Override
    public void initView() {
        showTitle(getString(R.string.yyrealname), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // The cached member info is read twice, once for the check and once for the value.
        if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getReal_name())) {
            String name = DataUtil.getMemberInfo(mContext).getReal_name();
            realNameEdit.setText(name);
            // Puts the cursor after the last character of the prefilled name.
            realNameEdit.setSelection(name.length());
        }
    }

    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        String real_name = realNameEdit.getText().toString().trim();
        if (StringUtil.isEmpty(real_name)) {
            showShortToast(getString(R.string.yyzsxmbnwk));
        } else {
            // Only the first argument carries a value; the other three are passed as empty
            // strings.
            DataRequestUtil.getInstance(mContext).editMemberInfo(real_name, "", "", "", new MemberInfoCallBack() {
                @Override
                public void getCallBack(MemberInfo info) {
                    // finish runs inside the callback, so the screen stays open until the reply
                    // arrives.
                    showShortToast(getString(R.string.yysavecg));
                    finish();
                }
            });
        }
    }
}
