/*
 * Edits the member value read through getQq: the text box starts with the stored value, and save
 * checks the trimmed text before sending it as the fourth argument of editMemberInfo. On success
 * it posts EventBus event 1000, which makes PayWebActivity reload its page, and then closes.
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

import de.greenrobot.event.EventBus;

public class QQActivity extends BaseActivity {


    @BindView(R.id.real_name_edit)
    EditText realNameEdit;

    @BindView(R.id.save_btn)
    Button saveBtn;

    @Override
    public int getLayoutId() {
        return R.layout.act_qq;
    }

    @Override
    public void initView() {
        showTitle(getString(R.string.yyxgqq), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // The box is filled only when a value is stored, and setSelection puts the cursor after
        // it.
        if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getQq())) {
            String qq = DataUtil.getMemberInfo(mContext).getQq();
            realNameEdit.setText(qq);
            realNameEdit.setSelection(qq.length());
        }
    }

    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        String nickname = realNameEdit.getText().toString().trim();
        // Empty input and input that StringUtil.isEmoji flags are rejected with a toast, and no
        // request is sent.
        if (StringUtil.isEmpty(nickname)) {
            showShortToast(getString(R.string.yyqqbnwk));
        } else if (StringUtil.isEmoji(nickname)) {
            showShortToast(getString(R.string.yyqqbnbhbq));
        } else {
            // The first three arguments go empty and the edited value goes fourth; the screen
            // closes only from inside the callback.
            DataRequestUtil.getInstance(mContext).editMemberInfo("", "", "", nickname,
                    new MemberInfoCallBack() {
                        @Override
                        public void getCallBack(MemberInfo memberInfo) {
                            EventBus.getDefault().post(1000);
                            showShortToast(getString(R.string.yysavecg));
                            finish();
                        }
                    });
        }
    }
}
