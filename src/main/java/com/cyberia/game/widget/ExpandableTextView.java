/*
 * Collapses text to a line limit with an end ellipsis and expands it on request. setText always
 * returns to the collapsed state, and setClickHint switches the line limit between collapsedLines
 * and unlimited. getIsClickHint reports true once the text is expanded, or when the layout shows
 * the text was never cut.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 评论内容：默认最多显示几行、末尾省略；第一次点击（setClickHint(true)）展开全文。
 * 内容本来就显示得下时，getIsClickHint() 直接为 true，点击即进入下一步。
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int DEFAULT_COLLAPSED_LINES = 3;

    private int collapsedLines;
    private boolean clickHint;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 布局里写了 android:maxLines 就按它折叠，否则折叠到 3 行
        int maxLines = getMaxLines();
        collapsedLines = maxLines > 0 && maxLines < Integer.MAX_VALUE ? maxLines : DEFAULT_COLLAPSED_LINES;
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(collapsedLines);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        clickHint = false;
        // The TextView constructor can call setText before collapsedLines is assigned, while it is
        // still 0; this check skips setMaxLines(0) in that case.
        if (collapsedLines > 0) {
            setMaxLines(collapsedLines);
        }
        super.setText(text, type);
    }

    public boolean getIsClickHint() {
        return clickHint || !isTruncated();
    }

    private boolean isTruncated() {
        Layout layout = getLayout();
        // Before the first layout there is no Layout, so the text counts as not truncated and
        // getIsClickHint returns true.
        if (layout == null || layout.getLineCount() == 0) {
            return false;
        }
        int lastLine = layout.getLineCount() - 1;
        // Truncation shows either as an ellipsis on the last visible line or as that line ending
        // before the text does.
        return layout.getEllipsisCount(lastLine) > 0 || layout.getLineEnd(lastLine) < getText().length();
    }

    /**
     * true 展开全文，false 折叠回去
     */
    public void setClickHint(boolean clickHint) {
        this.clickHint = clickHint;
        setMaxLines(clickHint ? Integer.MAX_VALUE : collapsedLines);
    }
}
