/*
 * A clickable text span that draws its text red with no underline and, when tapped, passes the
 * voucher list entry it was built with to DialogUtil.showNormalDialog.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cyberia.game.bean.VouchersInfo;

public class MyClickText extends ClickableSpan {

    private Context context;
    private VouchersInfo.VouchersList vouchersList;

    public MyClickText(Context context,VouchersInfo.VouchersList vouchersList) {
        this.context = context;
        this.vouchersList = vouchersList;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // super applies the default link styling first, so the color and underline settings that
        // follow override it.
        super.updateDrawState(paint);
        paint.setColor(Color.RED);
        paint.setUnderlineText(false);      //去掉下划线
    }

    @Override
    public void onClick(View widget) {
        DialogUtil.showNormalDialog(context,vouchersList);
    }

}
