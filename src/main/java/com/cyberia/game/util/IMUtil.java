/*
 * Keeps one shared instance that can place a draggable floating view, inflated from im_view, above
 * other windows through the system WindowManager. getInstance stores the given Context in a static
 * field on every call and creates the instance the first time. initView builds the window layout
 * params, attaches a touch listener and adds the view, and does nothing once the view has been
 * added. The listener moves the window while a finger drags it and treats a release without
 * dragging as a tap: a tap calls hideIM when DataUtil reports a login, otherwise it opens
 * LoginActivity.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cyberia.game.R;
import com.cyberia.game.ui.user.activity.LoginActivity;

public class IMUtil {
    static IMUtil instance;
    static Context context;
    /**
     * 自定义浮动窗口布局
     */
    View floatView;

    /**
     * Set during ACTION_MOVE; when true at ACTION_UP the gesture counts as a drag and the tap
     * action is skipped.
     */
    private boolean isMoving = false;
    /**
     * Becomes true once the view has been added, after which initView returns without doing
     * anything, so the view is added at most once.
     */
    private boolean isShowWindow = false;
    ImageView imageView;
    private static WindowManager mWindowManager;

    private int width;
    private int height;
    private int curX;
    private int curY;

    /**
     * Millisecond timestamps from System.currentTimeMillis; a move counts as a drag only when it
     * comes more than 100 ms after the press.
     */
    private long downTime;
    private long moveTime;

    //自定义浮动窗口属性
    private static WindowManager.LayoutParams wmParams;
    /**
     * Each call overwrites the static context, even when the instance already exists.
     */
    public static IMUtil getInstance(Context context) {
        IMUtil.context = context;
        if (instance == null) {
            synchronized (IMUtil.class) {
                instance = new IMUtil();
            }
        }
        return instance;
    }


    private void initView(Context context) {
        if (!isShowWindow) {
            this.context = context;
            wmParams = new WindowManager.LayoutParams();

            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            width = mWindowManager.getDefaultDisplay().getWidth();
            height = mWindowManager.getDefaultDisplay().getHeight();
            //设置window type
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            //设置图片格式，效果为背景透明
            wmParams.format = PixelFormat.RGBA_8888;
            //设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
            wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // LEFT|TOP gravity makes x and y offsets from the top-left corner of the screen, which
            // the drag math in the touch listener relies on.
            wmParams.gravity = Gravity.LEFT | Gravity.TOP;
            wmParams.x = 0;
            wmParams.y = 0;
            //设置悬浮窗口长宽数据
            wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            LayoutInflater inflater = LayoutInflater.from(context);
            //获取浮动窗口视图所在布局
            floatView = inflater.inflate(R.layout.im_view, null);
            floatView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            moveTime = System.currentTimeMillis();
                            // Example: a press at 1000 ms and a move at 1080 ms give 80, which is
                            // not above 100, so the window stays put and isMoving is false; a move
                            // at 1150 ms gives 150 and the window follows the finger.
                            if (100 < moveTime - downTime) {
                                curX = (int) event.getRawX();
                                curY = (int) event.getRawY();
                                /**
                                 *更新浮动窗口位置参数
                                 */
                                isMoving = true;
                                // Centers the view horizontally on the finger and puts its bottom
                                // edge at the finger: raw point (300, 500) with a 100x80 view
                                // gives x = 250, y = 420.
                                wmParams.x = curX - floatView.getMeasuredWidth() / 2;
                                wmParams.y = curY - floatView.getMeasuredHeight();
                                mWindowManager.updateViewLayout(floatView, wmParams);
                            } else {
                                isMoving = false;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            //悬浮球移动时，不响应点击
                            if (!isMoving) {
                                if (DataUtil.isLogin(context)){
                                    hideIM();
                                }else {//未登录去登陆
                                    context.startActivity(new Intent(context, LoginActivity.class));
                                }

                            }
                            break;
                    }
                    return false;
                }
            });
            imageView = floatView.findViewById(R.id.im_image);

            //添加悬浮窗口
            mWindowManager.addView(floatView, wmParams);
            isShowWindow = true;
        }
    }


    public void showIM(){

    }

    public void hideIM(){

    }
}
