/*
 * Shows a numeric code as a row of six boxes, while a transparent EditText stacked over them takes
 * the actual keyboard input. Each text change goes through afterTextChanged to showCode, which
 * copies one character into each box and redraws every box's border so that the box where the next
 * digit will land is outlined in the theme color. getEditContent reads straight from the hidden
 * EditText, so the boxes only display its text.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.game.R;

/**
 * 6 位验证码输入框：一排 6 个方格显示已输入的数字，上面盖一个透明的输入框负责接收键盘输入；
 * 正在输入的那一格描成主题色。
 */
public class VerCodeInputView extends FrameLayout {

    private static final int CODE_LENGTH = 6;

    /**
     * Box i always shows character i of the EditText's text; boxes past the text's length are
     * blank.
     */
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private final EditText editText;
    private final int normalColor = Color.parseColor("#CCCCCC");
    /**
     * Stroke color for the current box, read once from R.color.colorPrimary at construction.
     */
    private final int focusColor;

    public VerCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        focusColor = ContextCompat.getColor(context, R.color.colorPrimary);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setOrientation(LinearLayout.HORIZONTAL);
        int boxSize = (int) (40 * density);
        int gap = (int) (4 * density);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.parseColor("#333333"));
            // Zero width with weight 1 splits the row evenly among the six boxes; only the 4dp
            // margins on each side are fixed.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, boxSize, 1);
            params.leftMargin = gap;
            params.rightMargin = gap;
            boxRow.addView(box, params);
            boxes[i] = box;
        }
        addView(boxRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Added after the row, so in this FrameLayout it sits on top and receives the taps that
        // open the keyboard; its height matches the boxes.
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // LengthFilter stops input at six characters, which keeps showCode's indexes within the
        // boxes array.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setBackground(null);
        // Transparent text, no cursor and no long-press keep the real field invisible, so the
        // boxes are all the user sees.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, boxSize));
        // Draws the initial empty state: all boxes blank and box 0 outlined.
        showCode("");
    }

    private void showCode(String code) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < CODE_LENGTH; i++) {
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(4 * density);
            // The current box is the one at index code.length(); when all six are filled no such
            // box exists, so the last one stays outlined. For "123" box 3 is outlined, and for
            // "123456" box 5.
            boolean current = i == code.length() || (code.length() == CODE_LENGTH && i == CODE_LENGTH - 1);
            // A stroke width of density pixels is 1dp; a fresh drawable is built for every box on
            // every change.
            background.setStroke((int) density, current ? focusColor : normalColor);
            boxes[i].setBackground(background);
        }
    }

    /**
     * 已输入的验证码，可能不足 6 位
     */
    public String getEditContent() {
        return editText.getText().toString();
    }
}
