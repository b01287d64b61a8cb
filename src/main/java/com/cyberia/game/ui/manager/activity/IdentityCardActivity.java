/*
 * Collects a real name and an identity card number, prefilled from the stored member info, and
 * saves them through DataRequestUtil.editMemberInfo. The save button runs a fixed series of checks
 * and sends the request only when all of them pass. The callback posts the Integer 1000 on the
 * default EventBus, shows a toast and closes the screen.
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

public class IdentityCardActivity extends BaseActivity {

    @BindView(R.id.real_name_edit)
    EditText realNameEdit;
    @BindView(R.id.identity_card_edit)
    EditText identityCardEdit;
    @BindView(R.id.save_btn)
    Button saveBtn;

    @Override
    public int getLayoutId() {
        return R.layout.act_identity_card;
    }

    @Override
    public void initView() {
        showTitle(getString(R.string.yysmrz), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        // Only non-empty stored values are copied in, with the cursor placed after the last
        // character.
        if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getIdentity_card())) {
            String identityCard = DataUtil.getMemberInfo(mContext).getIdentity_card();
            identityCardEdit.setText(identityCard);
            identityCardEdit.setSelection(identityCard.length());
        }
        if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getReal_name())) {
            String realName = DataUtil.getMemberInfo(mContext).getReal_name();
            realNameEdit.setText(realName);
            realNameEdit.setSelection(realName.length());
        }
    }

    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        final String realName = realNameEdit.getText().toString().trim();
        final String identityCard = identityCardEdit.getText().toString().trim();
        if (StringUtil.isEmpty(realName)) {
            showShortToast(getString(R.string.yyzsxmbnwk));
        } else if (StringUtil.isEmoji(realName)) {
            showShortToast(getString(R.string.yyzsxmbn));
        } else if (StringUtil.isEmpty(identityCard)) {
            showShortToast(getString(R.string.yysfzhbnwk));
        } else if (identityCard.length() != 15 && identityCard.length() != 18) {
            showShortToast(getString(R.string.yysfzhmwx));
        } else {
            // The two trailing empty strings fill editMemberInfo's remaining parameters.
            DataRequestUtil.getInstance(mContext).editMemberInfo(realName, identityCard, "", "", new MemberInfoCallBack() {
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
