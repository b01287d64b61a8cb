/*
 * Lets the user change their password: the save button checks three inputs and passes the old and
 * new password to the presenter. On success it rewrites the current member's row in the local
 * t_person table and posts a "finishSelfView" event. It then clears stored data through DataUtil
 * and returns to LoginActivity. The database handle is opened in initView and its helper is closed
 * in onDestroy, so database calls only work between those two points.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.app.DBHelper;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.ui.manager.contract.ModifyPwdContract;
import com.cyberia.game.ui.manager.presenter.ModifyPwdPresenter;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;

import de.greenrobot.event.EventBus;

public class ModifyPwdActivity extends BaseActivity<ModifyPwdPresenter> implements ModifyPwdContract.View {
    @BindView(R.id.login_phone_edit)
    EditText loginPhoneEdit;
    @BindView(R.id.old_pwd_edit)
    EditText oldPwdEdit;
    @BindView(R.id.new_pwd_edit)
    EditText newPwdEdit;
    @BindView(R.id.ensure_new_pwd_edit)
    EditText ensureNewPwdEdit;
    @BindView(R.id.save_btn)
    Button saveBtn;
    /**
     * Kept as a field because modifySuccess reads it later; the checks make it equal to the new
     * password.
     */
    String confirmPwd;
    private SQLiteDatabase mDatabase;
    private DBHelper mHelper;

    @Override
    public int getLayoutId() {
        return R.layout.act_modify_pwd;
    }

    @Override
    public void initView() {
        showTitle(getString(R.string.yychangepwd), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        mHelper = new DBHelper(this);
        // This writable handle is used by modifySuccess, deleteData and updateData.
        mDatabase = mHelper.getWritableDatabase();
    }

    @OnClick(R.id.save_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_btn:
                String oldPwd = oldPwdEdit.getText().toString().trim();
                String newPwd = newPwdEdit.getText().toString().trim();
                confirmPwd = ensureNewPwdEdit.getText().toString().trim();
                // Checks run in order and stop at the first failure with one toast: empty old, new
                // or confirmation field, then new equal to old, then new not matching the
                // confirmation.
                if (StringUtil.isEmpty(oldPwd)) {
                    showShortToast(getString(R.string.yyjmmbnwk));
                    return;
                }
                if (StringUtil.isEmpty(newPwd)) {
                    showShortToast(getString(R.string.yyxmmbnwk));
                    return;
                }
                if (StringUtil.isEmpty(confirmPwd)) {
                    showShortToast(getString(R.string.yyqrmmbnwk));
                    return;
                }
                if (oldPwd.equals(newPwd)) {
                    showShortToast(getString(R.string.yyxmmhjmm));
                    return;
                }
                if (!newPwd.equals(confirmPwd)) {
                    showShortToast(getString(R.string.yymmbyz));
                    return;
                }
                mPresenter.modifyPwd(oldPwd, newPwd);
                break;
        }
    }

    @Override
    public void modifySuccess(LoginInfo info) {
        // Existing rows for this member are deleted before the insert, so the table holds exactly
        // one row for that name afterwards.
        deleteData(DataUtil.getMemberInfo(GameApplication.getAppContext()).getMember_name());
        ContentValues values = new ContentValues();
        values.put("username", DataUtil.getMemberInfo(GameApplication.getAppContext()).getMember_name());
        values.put("password", confirmPwd);
        values.put("number", 3);
        mDatabase.insert("t_person", null, values);
        // This overwrites the 3 just inserted: the member's row gets number 1 and every other row
        // gets 2, so two rows for other names both become 2.
        updateData(1,2, DataUtil.getMemberInfo(GameApplication.getAppContext()).getMember_name());
        showShortToast(getString(R.string.yymmxgcg));
        // Posted before the screen switches, so listening screens can close themselves.
        EventBus.getDefault().post("finishSelfView");
        //退出登录
        DataUtil.clearData(mContext);
        startActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void modifyFail() {
    }

    @Override
    protected void onDestroy() {
        if (mHelper != null) {
            mHelper.close();
        }
        super.onDestroy();
    }
    private void deleteData(String name) {
        mDatabase.delete("t_person", "username = ?", new String[]{name });
    }
    /**
     * Runs two updates: a goes to rows whose username equals name, and b goes to all the others.
     */
    private void updateData(int a,int b, String name) {
        ContentValues values = new ContentValues();
        values.put("number", a);
        mDatabase.update("t_person", values, "username = ?", new String[] { String.valueOf(name) });
        ContentValues values2 = new ContentValues();
        values2.put("number", b);
        mDatabase.update("t_person", values2, "username != ?", new String[] { String.valueOf(name) });
    }
}
