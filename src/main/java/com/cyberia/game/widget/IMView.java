/*
 * Shows the im_view layout as a separate floating window through the WindowManager, apart from
 * wherever this LinearLayout itself sits, and lets the user drag it. The float is added as soon as
 * the view is built, removed when this view detaches and added again on a later attach, with
 * floatAdded keeping each add and remove paired. The touch listener moves the float by updating
 * the shared layout params. The WindowManager and params are static, so the last instance built
 * sets them for all instances.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyberia.game.R;

public class IMView extends LinearLayout{
    ImageView imageView;
    private static WindowManager mWindowManager;
View floatView;
    Context context;
    private int width;
    private int height;
    private boolean isMoving = false;// 移动状态 默认为:false
    // 布局参数
    private static WindowManager.LayoutParams wmParams;
    /**
     * Time of the last ACTION_DOWN, compared against each later move event.
     */
    private long downTime;
    private boolean floatAdded;

    public IMView(Context context) {
        super(context);
        initView(context);
    }

    public IMView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IMView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private int curX;
    private int curY;
    private long moveTime;
    private void initView(Context context) {
         this.context=context;
        wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        width = mWindowManager.getDefaultDisplay().getWidth();
        height = mWindowManager.getDefaultDisplay().getHeight();
        wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        wmParams.format = 1;
        // FLAG_NOT_FOCUSABLE keeps key focus with the windows behind the float, and the LEFT|TOP
        // gravity below makes x and y offsets from the top-left of the screen.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.x = 0;
        wmParams.y = 0;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
         floatView = LayoutInflater.from(context).inflate(R.layout.im_view, null);
        floatView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveTime = System.currentTimeMillis();
                        // Dragging starts only once more than 100 ms have passed since the down
                        // event, so a quick tap does not move the float.
                        if (100 < (moveTime - downTime)) {
                            isMoving = true;
                            curX = (int) motionEvent.getRawX();  //当前左标
                            curY = (int) motionEvent.getRawY();//当前纵标
                            // Centres the float horizontally under the finger with its bottom edge
                            // at the finger. Example: raw point (500, 900) and a 120x60 float give
                            // x 440 and y 840.
                            wmParams.x = curX - (floatView.getMeasuredWidth() / 2);
                            wmParams.y = curY - (floatView.getMeasuredHeight());
                            mWindowManager.updateViewLayout(floatView, wmParams);
                        } else {
                            isMoving = false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning false leaves the event unconsumed on every action.
                return false;
            }
        });
        imageView= (ImageView) floatView.findViewById(R.id.im_image);
        mWindowManager.addView(floatView, wmParams);
        floatAdded = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!floatAdded) {
            mWindowManager.addView(floatView, wmParams);
            floatAdded = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (floatAdded) {
            mWindowManager.removeView(floatView);
            floatAdded = false;
        }
        super.onDetachedFromWindow();
    }
}
