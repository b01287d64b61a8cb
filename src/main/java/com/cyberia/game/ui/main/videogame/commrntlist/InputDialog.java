/*
 * Shows a full-width text-input dialog pinned to the bottom of the screen. When send is pressed it
 * checks the trimmed text and hands accepted text to the listener registered through
 * setOnItemClickLitener. That listener must be registered before the user can press send. The
 * dialog does not post anything or dismiss itself; the caller decides both.
 */
package com.cyberia.game.ui.main.videogame.commrntlist;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;

public class InputDialog extends Dialog{

    public View mRootView;
    public Context mContext;
    /**
     * Holds the receiver for accepted text. It stays null until setOnItemClickLitener is called.
     */
    private setOnItemClickListener mOnItemClickListener = null;
    public InputDialog(@NonNull Context context,String gameId) {
        super(context);
        init(context,gameId);
    }
    /**
     * 回调函数
     */
    public void setOnItemClickLitener(setOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    /**
     * 初始化数据
     */
    public void init(Context context,String gameId){
        mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_input, null);
        setContentView(mRootView);
        TextView submit=(TextView) mRootView.findViewById(R.id.tv_fsong);
        final EditText editText=(EditText) mRootView.findViewById(R.id.et);
        Window dialogWindow = getWindow();
        // Window attributes are changed after setContentView, so the dialog spans the full screen
        // width along the bottom edge.
        WindowManager.LayoutParams layoutParams =  dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setGravity(Gravity.BOTTOM);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comments=editText.getText().toString().trim();
                // Same rules as the comment sheet: empty text or fewer than 10 characters after
                // trimming shows a toast, and nothing is delivered.
                if (StringUtil.isEmpty(comments)) {
                    Toast.makeText(mContext,mContext.getString(R.string.yyplnrbnwk), Toast.LENGTH_SHORT).show();
                } else if (comments.length() < 10) {
                    Toast.makeText(mContext,mContext.getString(R.string.yyplnr), Toast.LENGTH_SHORT).show();
                } else {
                    // Passes the trimmed text and leaves the dialog open.
                    mOnItemClickListener.onItemClick(comments);

                }
            }
        });
    }
    /**
     * 自定义条目点击事件回调
     */
    public interface setOnItemClickListener{
        /**
         * Receives trimmed text of at least 10 characters.
         */
        void onItemClick(String content);
    }
}
