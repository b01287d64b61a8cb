/*
 * Plain TextView subclass with only the XML inflation constructor, so it is meant for use from
 * layout files.
 */
package com.cyberia.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 标题栏的标题文字
 */
public class TitleTextView extends TextView {

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
