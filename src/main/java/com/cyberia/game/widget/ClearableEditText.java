/*
 * Shows a clear icon as the right compound drawable only while the field is focused and holds
 * text, and treats a tap released over that icon as a request to empty the field. Text changes and
 * focus changes both go through updateClearIcon, which recomputes whether the icon should show.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cyberia.game.R;

/**
 * 有内容且获得焦点时在右侧显示清除图标，点击图标清空输入
 */
public class ClearableEditText extends AppCompatEditText {

    private Drawable clearIcon;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_close);
        // The icon is sized at 1.2 times the text size. These bounds are needed because
        // setCompoundDrawables uses a drawable's existing bounds rather than its intrinsic size.
        int size = (int) (getTextSize() * 1.2f);
        clearIcon.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // 构造父类时 setText 就会触发监听，此时图标还没准备好
        if (clearIcon == null) {
            return;
        }
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables that the layout may have set, and swaps only
        // the right one.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getCompoundDrawables()[2] is non-null only while updateClearIcon is showing the icon.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area runs the full height, from the icon's left edge to the right. On a
            // 300px-wide view with 10px right padding and a 24px icon, any release at x >= 266
            // clears the field.
            int iconLeft = getWidth() - getPaddingRight() - clearIcon.getBounds().width();
            if (event.getX() >= iconLeft) {
                // Clearing fires onTextChanged, which hides the icon; returning true keeps the
                // base class from handling this release.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
