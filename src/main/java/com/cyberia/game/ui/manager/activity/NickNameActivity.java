/*
 * Lets the user edit their nickname. The field is prefilled from the locally stored member info,
 * and saving validates the text and sends it through DataRequestUtil. Only the success callback
 * closes the screen, after posting an EventBus event.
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

public class NickNameActivity extends BaseActivity {
    @BindView(R.id.real_name_edit)
    EditText realNameEdit;

    @Override
    public int getLayoutId() {
        return R.layout.act_nick_name;
    }

    @BindView(R.id.save_btn)
    Button saveBtn;

    @Override
    public void initView() {
        showTitle(getString(R.string.yynickname), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // The field is prefilled only when a nickname is stored, with the cursor placed after its
        // last character.
        if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getNick_name())) {
            String mozihao = DataUtil.getMemberInfo(mContext).getNick_name();
            realNameEdit.setText(mozihao);
            realNameEdit.setSelection(mozihao.length());
        }
    }

    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        // The checks run in order, so an empty entry is reported before emoji or length. The
        // trimmed text may have at most 9 chars: 9 passes and 10 is rejected.
        String nickName = realNameEdit.getText().toString().trim();
        if (StringUtil.isEmpty(nickName)) {
            showShortToast(getString(R.string.yyncbnwk));
        } else if (StringUtil.isEmoji(nickName)) {
            showShortToast(getString(R.string.yyncbnbhbq));
        } else if (nickName.length() > 9) {
            showShortToast(getString(R.string.yyncnrbcg));
        } else {
            // Only the nickname argument is filled in; the other three are passed as empty
            // strings.
            DataRequestUtil.getInstance(mContext).editMemberInfo("", "", nickName, "", new MemberInfoCallBack() {
                @Override
                public void getCallBack(MemberInfo mInfo) {
                    // Posts the Integer 1000 on the default EventBus before the toast and finish,
                    // so subscribers receive it even though this screen then closes.
                    EventBus.getDefault().post(1000);
                    showShortToast(getString(R.string.yysavecg));
                    finish();
                }
            });
        }
    }
}
