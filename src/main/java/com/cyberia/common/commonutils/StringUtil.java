/*
 * Static helpers for strings, number formatting, clipboard copying, and sizing list views embedded
 * in scrolling layouts. The two height methods measure item views from the adapter and write the
 * total into the view's layout params.
 */
package com.cyberia.common.commonutils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 字符串、数字格式和列表高度相关的工具
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        // Whitespace is not empty, so " " returns false.
        return str == null || str.length() == 0;
    }

    /**
     * 是否含有表情符号（补充平面字符、杂项符号和表情修饰符）
     */
    public static boolean isEmoji(String str) {
        // Steps by code point, not by char, so a surrogate pair is read as one value above 0xFFFF.
        // An empty string returns false, and null throws.
        for (int i = 0; i < str.length(); ) {
            int cp = str.codePointAt(i);
            // Every code point above U+FFFF counts, whatever its script. The single values are the
            // zero-width joiner, the combining keycap, the emoji variation selector, and two CJK
            // symbol marks.
            if (cp > 0xFFFF
                    || (cp >= 0x2300 && cp <= 0x23FF)
                    || (cp >= 0x2600 && cp <= 0x27BF)
                    || (cp >= 0x2B00 && cp <= 0x2BFF)
                    || cp == 0x200D || cp == 0x20E3 || cp == 0xFE0F
                    || cp == 0x3030 || cp == 0x303D) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    /**
     * 复制文字到剪贴板
     */
    public static void copyContent(Context context, String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A null label is allowed; only the text reaches the clipboard.
        cm.setPrimaryClip(ClipData.newPlainText(null, content));
        ToastUitl.showShort("复制成功");
    }

    /**
     * 字节数转为带单位的文字，如 512B、1.50KB、23.08MB、1.20GB
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Negative sizes also land here and print as they are, for example -5B.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            // DecimalFormat rounds half-even: 1048575 bytes is 1023.999KB and prints as 1024.00KB,
            // because it is still below the MB bound.
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        } else {
            return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
        }
    }

    /**
     * 数字文字保留一位小数（四舍五入），如 "12.36" 得 12.4
     */
    public static float getSingleDouble(String number) {
        // Parses the trimmed text exactly. Non-numeric text throws NumberFormatException, and null
        // throws NullPointerException.
        return new BigDecimal(number.trim()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 数字文字保留一位小数（四舍五入）后的文字，如 "6.5000005" 得 "6.5"，"7.0" 得 "7.0"
     */
    public static String getSingleDouble2(String number) {
        // toPlainString never uses exponent form; for example, "1E+3" becomes "1000.0".
        return new BigDecimal(number.trim()).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 以万为单位、保留一位小数的文字（舍去多余位），如 "12345" 得 "1.2"
     */
    public static String getSingleDouble3(String number) {
        // Dividing by 10000 always terminates, so divide needs no rounding mode. For example,
        // "99999" gives 9.9999, which is cut to "9.9", and "-12345" gives "-1.2".
        return new BigDecimal(number.trim()).divide(new BigDecimal(10000)).setScale(1, BigDecimal.ROUND_DOWN).toPlainString();
    }

    /**
     * 把 ListView 的高度设为全部条目（含分割线）的总高度，用于嵌在滚动布局中的列表
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Before layout the width is 0, so items are then measured with no width constraint.
        int width = listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight();
        int widthSpec = width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Creates a fresh view for each item without recycling, so the cost grows with the
            // item count.
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: three 100px items, 2px dividers and 10px top and bottom padding give 300 + 4 +
        // 20 = 324px.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }

    /**
     * 把 GridView 的高度设为 count 个条目排满所需的总高度
     */
    public static void setGridViewHeightBasedOnChildren(GridView gridView, int count) {
        ListAdapter adapter = gridView.getAdapter();
        // A count of 0 leaves the height untouched.
        if (adapter == null || count == 0) {
            return;
        }
        // getNumColumns can be below 1 before layout, for example with auto-fit, so at least one
        // column is assumed.
        int columns = Math.max(gridView.getNumColumns(), 1);
        // Ceiling division: 7 items in 3 columns give 3 rows.
        int rows = (count + columns - 1) / columns;
        int columnWidth = gridView.getColumnWidth();
        int widthSpec = columnWidth > 0 ? View.MeasureSpec.makeMeasureSpec(columnWidth, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Only item 0 is measured, so every row is assumed to be as tall as it; the adapter must
        // hold at least one item.
        View item = adapter.getView(0, null, gridView);
        item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // With 120px rows, 8px spacing and 3 rows, the height is 360 + 16 plus the padding.
        params.height = item.getMeasuredHeight() * rows + gridView.getVerticalSpacing() * (rows - 1)
                + gridView.getPaddingTop() + gridView.getPaddingBottom();
        gridView.setLayoutParams(params);
    }
}
