/*
 * Builds and shows the app's modal dialogs: confirmations, wheel pickers, voucher details, share
 * and photo-source sheets, notice pop-ups, checkbox-gated confirmations, promotional images, a
 * privacy prompt and a progress view. Almost every method follows the same sequence. It returns
 * null on a null context, builds a DialogPlus from a layout with gravity, size and cancel
 * settings, looks up views from the holder view and fills them. It then attaches listeners that
 * dismiss first and then invoke the caller's callback, and finally shows and returns the dialog.
 * The class holds no fields; per-dialog state such as a checkbox flag lives in a one-element array
 * captured by the listeners. Two methods use MyDialog over an inflated view and one uses
 * MaterialDialog; these return nothing.
 */
package com.cyberia.game.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.NoticeInfo;
import com.cyberia.game.bean.VouchersInfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.GameInfoCallBack;
import com.cyberia.game.interfaces.PictureCallBack;
import com.cyberia.game.interfaces.ShareCallBack;
import com.cyberia.game.interfaces.XHUserNameCallBack;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.ui.main.adapter.XzgameAdapter;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.FlsqDetailActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.widget.MyDialog;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Static factory methods only. Each call builds a fresh dialog, so every returned DialogPlus can
 * be dismissed by its caller independently of the others.
 */
public class DialogUtil {
    /**
     * Two-button confirmation on the hint layout. The title string is shown as the message;
     * confirm dismisses and then runs the callback, and cancel only dismisses. A null context
     * returns null without showing anything, so callers must null-check the result. The dialog is
     * built non-cancelable, which leaves the two buttons as the intended way out.
     */
    public static DialogPlus showEnsureDialogView(Context context, String title, CommonCallBack callBack) {
        if (context == null) {
            return null;
        }

        // Content is inflated from the layout through ViewHolder, centred, and sized to wrap its
        // content in both directions.
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_hint_view))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setContentWidth(WindowManager.LayoutParams.WRAP_CONTENT).create();
        // getHolderView returns the inflated layout, so the lookups below resolve ids inside
        // dialog_hint_view. An id absent from that layout would come back null and fail on the
        // first call made on it.
        View view = dialogPlus.getHolderView();
        TextView titleText = view.findViewById(R.id.title_text);
        TextView ensureText = view.findViewById(R.id.ensure_text);
        TextView cancelText = view.findViewById(R.id.cancel_text);
        titleText.setText(title);
        ensureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before invoking the callback means anything the callback opens, such
                // as another dialog or screen, appears without this dialog still on top.
                dialogPlus.dismiss();
                callBack.getCallBack();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Confirmation whose message is built from the stored member's mobile number rather than from
     * a caller string. Confirm dismisses and runs the callback; cancel only dismisses.
     */
    public static DialogPlus showSubmitDialogView(Context context, String content, CommonCallBack callBack) {
        if (context == null) {
            return null;
        }

        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_submit))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setContentWidth(WindowManager.LayoutParams.WRAP_CONTENT).create();
        View view = dialogPlus.getHolderView();
        TextView titleText = view.findViewById(R.id.title_text);
        TextView ensureText = view.findViewById(R.id.ensure_text);
        TextView cancelText = view.findViewById(R.id.cancel_text);

        // Reads the member record through DataUtil with the application context. A member with a
        // non-null mobile is a precondition, because length() is called on it directly.
        String memberPhone = DataUtil.getMemberInfo(GameApplication.getAppContext()).getMobile();
        // An 11-character mobile shows only its last three characters between two string
        // resources; for example, "12345678901" gives substring(8, 11) = "901". Any other length
        // falls back to a single resource with no digits shown.
        if (memberPhone.length() == 11) {
            String phoneNumber = memberPhone.substring(8, 11);
            titleText.setText(context.getString(R.string.gyyxn) + phoneNumber + context.getString(R.string.gysjfyzm));
        } else titleText.setText(context.getString(R.string.gysjfyzms));

        ensureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                callBack.getCallBack();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Informational dialog whose only wired element, the rl_zhidao area, dismisses it. No callback
     * is taken.
     */
    public static DialogPlus showAnswerDialogView(Context context) {
        if (context == null) {
            return null;
        }

        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_answer_view))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setContentWidth(WindowManager.LayoutParams.WRAP_CONTENT).create();
        View view = dialogPlus.getHolderView();
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_zhidao);

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Bottom sheet with a wheel listing game names; confirm hands back the GameListBean at the
     * wheel's current index. Names are copied in list order, so wheel index i always matches
     * gameList.get(i). The list must be non-empty for confirm to resolve an item.
     */
    public static DialogPlus showSelectGameListDialogView(Context context, List<GameInfo.GameListBean> gameList, GameInfoCallBack callBack) {
        if (context == null) {
            return null;
        }

        // Anchored at the bottom and stretched to full width, unlike the centred, content-wrapped
        // dialogs elsewhere here.
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_select))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setContentWidth(WindowManager.LayoutParams.MATCH_PARENT).create();
        View view = dialogPlus.getHolderView();
        TextView cancelText = view.findViewById(R.id.cancel_text);
        TextView ensureText = view.findViewById(R.id.ensure_text);
        WheelView pickerView = view.findViewById(R.id.picker_view);

        List<String> nameList = new ArrayList<>();
        for (int i = 0; i < gameList.size(); i++) {
            nameList.add(gameList.get(i).getGame_name());
        }

        // The wheel starts on the first entry. setCyclic(false) stops it wrapping from the last
        // name back to the first, so the selected index stays within 0..size-1.
        pickerView.setCurrentItem(0);
        pickerView.setCyclic(false);
        pickerView.setAdapter(new ArrayWheelAdapter(nameList));

        ensureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                // The index is read at tap time, after the user has scrolled, so the callback gets
                // the entry under the wheel at that moment.
                callBack.getCallBack(gameList.get(pickerView.getCurrentItem()));
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Same picker as the game list, but labelled with each entry's getXh_alias(). Confirm returns
     * the XhListBean at the selected index and relies on the same index alignment between nameList
     * and xhList, so the list must be non-empty.
     */
    public static DialogPlus showSelectXHListDialogView(Context context, List<XHUserNameInfo.XhListBean> xhList, XHUserNameCallBack callBack) {
        if (context == null) {
            return null;
        }

        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_select))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setContentWidth(WindowManager.LayoutParams.MATCH_PARENT).create();
        View view = dialogPlus.getHolderView();
        TextView cancelText = view.findViewById(R.id.cancel_text);
        TextView ensureText = view.findViewById(R.id.ensure_text);
        WheelView pickerView = view.findViewById(R.id.picker_view);

        List<String> nameList = new ArrayList<>();
        for (int i = 0; i < xhList.size(); i++) {
            nameList.add(xhList.get(i).getXh_alias());
        }

        pickerView.setCurrentItem(0);
        pickerView.setCyclic(false);
        pickerView.setAdapter(new ArrayWheelAdapter(nameList));

        ensureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                callBack.getCallBack(xhList.get(pickerView.getCurrentItem()));
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Single-button overload on the ensure layout with a caller-supplied button label. A tap
     * dismisses, runs the callback, and then passes the title to StringUtil.copyContent. Because
     * the copy comes after the callback returns, an exception thrown inside the callback would
     * skip the copy.
     */
    public static DialogPlus showEnsureDialogView(Context context, String title, String buttonText, CommonCallBack callBack) {
        if (context == null) {
            return null;
        }

        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_ensure))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setContentWidth(WindowManager.LayoutParams.WRAP_CONTENT).create();
        View view = dialogPlus.getHolderView();
        TextView titleText = view.findViewById(R.id.title_text);
        Button ensureButton = view.findViewById(R.id.ensure_btn);
        titleText.setText(title);
        ensureButton.setText(buttonText);
        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                callBack.getCallBack();
                StringUtil.copyContent(context, title);
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Hint layout with caller-set labels for both buttons. An empty cancelText, as judged by
     * StringUtil.isEmpty, hides the cancel view and turns this into a one-button dialog. Confirm
     * dismisses and runs the callback.
     */
    public static DialogPlus showDialogWithCancelView(Context context, String title, String cancelText, String ensureText, CommonCallBack callBack) {
        if (context == null) {
            return null;
        }

        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_hint_view))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setContentWidth(WindowManager.LayoutParams.WRAP_CONTENT).create();
        View view = dialogPlus.getHolderView();
        TextView titleText = view.findViewById(R.id.title_text);
        TextView ensureButton = view.findViewById(R.id.ensure_text);
        TextView closeButton = view.findViewById(R.id.cancel_text);
        // Visibility is decided before the label is set. Writing an empty label afterwards changes
        // nothing on screen, because the view is already GONE.
        if (StringUtil.isEmpty(cancelText)) closeButton.setVisibility(View.GONE);
        titleText.setText(title);
        closeButton.setText(cancelText);
        ensureButton.setText(ensureText);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });
        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                callBack.getCallBack();
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Like showDialogWithCancelView, but the cancel view also reports back through cancelCallBack
     * so the caller can react to a refusal. When cancelText is empty that view is hidden, and
     * cancelCallBack can then never fire.
     */
    public static DialogPlus showDialogWithCancelViews(Context context, String title, String cancelText, String ensureText, CommonCallBack ensureCallBack, CommonCallBack cancelCallBack) {
        if (context == null) {
            return null;
        }

        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_hint_view))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setContentWidth(WindowManager.LayoutParams.WRAP_CONTENT).create();
        View view = dialogPlus.getHolderView();
        TextView titleText = view.findViewById(R.id.title_text);
        TextView ensureButton = view.findViewById(R.id.ensure_text);
        TextView closeButton = view.findViewById(R.id.cancel_text);
        if (StringUtil.isEmpty(cancelText)) closeButton.setVisibility(View.GONE);
        titleText.setText(title);
        closeButton.setText(cancelText);
        ensureButton.setText(ensureText);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                cancelCallBack.getCallBack();
            }
        });
        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                ensureCallBack.getCallBack();
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Voucher detail dialog. It fills a validity line from the start and end timestamps, a
     * condition line from the minimum amount, and a scope line naming the voucher's game. Only the
     * tv_quxiao text closes it.
     */
    public static DialogPlus showUpdateAppView(Context context, VouchersInfo.VouchersList vouchersList) {
        if (context == null) {
            return null;
        }

        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_djj))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setContentWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        View view = dialogPlus.getHolderView();
        //取消
        TextView tvquxiao = view.findViewById(R.id.tv_quxiao);
        TextView fw = view.findViewById(R.id.tv_fw);
        TextView tv_time = view.findViewById(R.id.tv_time);
        TextView tv_tioajian = view.findViewById(R.id.tv_tioajian);


        // Times arrive as decimal strings of seconds in which "0" marks a missing bound.
        // Multiplying by 1000 gives milliseconds for TimeUtil.formatData; for example,
        // "1500000000" becomes 1500000000000.
        String start_times = vouchersList.getStart_time();
        String end_times = vouchersList.getEnd_time();
        // The four conditions cover every combination of start and end being "0" or not, so
        // exactly one of them sets the text: start only, end only, both joined by a resource
        // string, or neither. A null time counts as non-"0" and makes Long.decode throw
        // NullPointerException.
        if (!"0".equals(start_times) && "0".equals(end_times)) {
            tv_time.setText("有效期：" + context.getString(R.string.yysyqssj) + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(start_times) * 1000));
        }

        if ("0".equals(start_times) && !"0".equals(end_times)) {
            tv_time.setText("有效期：" + context.getString(R.string.yysyjzsj) + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(end_times) * 1000));
        }

        if (!"0".equals(start_times) && !"0".equals(end_times)) {
            tv_time.setText("有效期：" + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(start_times) * 1000) + context.getString(R.string.yyzhi) + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(end_times) * 1000));
        }

        if ("0".equals(start_times) && "0".equals(end_times)) {
            tv_time.setText("有效期：" + context.getString(R.string.yybxzsysj));
        }


        // An amount of zero selects one fixed literal. Any other amount is placed between a
        // literal prefix and suffix, using the value returned by getMeet_amount.
        if (vouchersList.getMeet_amount() == 0) {
            tv_tioajian.setText("任意金额");
        } else {
            tv_tioajian.setText("满" + vouchersList.getMeet_amount() + "元可用");
        }

        // Three outcomes: a null except-games list leaves the scope line as the layout defines it,
        // an empty list gets plain text, and a non-empty list gets a coloured range followed by a
        // clickable bracketed suffix.
        if (vouchersList.getExcept_games() != null) {
            if (vouchersList.getExcept_games().size() > 0) {
                // fullText is rangeText followed by the 8-character bracketed suffix.
                // indexOf(rangeText) is therefore 0 and indexOf(limitText) normally equals
                // rangeText's length. For example, a 20-character rangeText gives indexes {0, 20}:
                // characters 0..20 are coloured and 20..28 become the clickable suffix.
                String fullText = "可用范围：" + context.getString(R.string.yyjinxian) + vouchersList.getGame_name() + context.getString(R.string.yyczsy) + "（限制游戏除外）";
                String rangeText = "可用范围：" + context.getString(R.string.yyjinxian) + vouchersList.getGame_name() + context.getString(R.string.yyczsy);
                String limitText = "（限制游戏除外）";
                int start = fullText.indexOf(rangeText);
                int end = fullText.indexOf(limitText);
                int[] indexs = {start, end};
                SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.black2));
                // SPAN_EXCLUSIVE_INCLUSIVE would extend the colour to text inserted at its end.
                // The builder is not edited after this point, so only the fixed range matters.
                builder.setSpan(foregroundColorSpan1, indexs[0], indexs[1], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // indexs[1] + 8 works because the bracketed suffix literal is exactly eight
                // characters. Changing limitText's wording requires changing this 8 to match, or
                // the span would cut the suffix short or run past the end.
                builder.setSpan(new MyClickText(context, vouchersList), indexs[1], indexs[1] + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                fw.setText(builder);
                // Installs LinkMovementMethod, which a TextView needs before clickable spans in
                // its text can react to taps.
                fw.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                fw.setText("可用范围：" + context.getString(R.string.yyjinxian) + vouchersList.getGame_name() + context.getString(R.string.yyczsy));
            }

        }
        tvquxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Lists the voucher's except-games in a MaterialDialog with a custom layout. The builder's
     * show() displays the dialog first, so the view lookups and adapter wiring happen on an
     * already visible dialog. There is no null-context guard and nothing is returned, so the
     * tv_quxiao text is the only way this code closes it.
     */
    public static void showNormalDialog(Context context, VouchersInfo.VouchersList vouchersList) {

        final MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                .cancelable(false)
                .customView(R.layout.dialog_djjs, false).show();
        // Clears the window background so that only the custom layout's own drawing shows around
        // the content.
        materialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ListView lv_xzyx = (ListView) materialDialog.getCustomView().findViewById(R.id.lv_xzyx);
        TextView tv_quxiao = (TextView) materialDialog.getCustomView().findViewById(R.id.tv_quxiao);

        // XzgameAdapter receives the voucher's except-games list as its data, one row per element.
        XzgameAdapter xzgameAdapter = new XzgameAdapter(context, vouchersList.getExcept_games());
        lv_xzyx.setAdapter(xzgameAdapter);
        //取消
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });

    }


    /**
     * Bottom share sheet inset 15dp left and right and 10dp at the bottom, with 15dp of vertical
     * padding. Each of the five parent views dismisses the sheet and reports a fixed code, 1
     * through 5 in the order the views are looked up below.
     */
    public static DialogPlus showShareView(Context context, ShareCallBack shareCallBack) {
        if (context == null) {
            return null;
        }

        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_share_view))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setContentWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setMargin(DisplayUtil.dip2px(15), 0, DisplayUtil.dip2px(15), DisplayUtil.dip2px(10))
                .setPadding(0, DisplayUtil.dip2px(15), 0, DisplayUtil.dip2px(15))
                .setCancelable(true).create();

        View view = dialogPlus.getHolderView();
        LinearLayout wechatMomentsparent = view.findViewById(R.id.wechatmoments_parent);
        LinearLayout wechatparent = view.findViewById(R.id.wechat_parent);
        LinearLayout sinaparent = view.findViewById(R.id.sina_parent);
        LinearLayout qqparent = view.findViewById(R.id.qq_parent);
        LinearLayout qzoneparent = view.findViewById(R.id.qzone_parent);
        wechatMomentsparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                // The numeric code is the only identification of the chosen target that reaches
                // the caller, so the ShareCallBack implementation must map codes in the same order
                // as this sheet.
                shareCallBack.getCallBack(1);
            }
        });
        wechatparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                shareCallBack.getCallBack(2);
            }
        });
        sinaparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                shareCallBack.getCallBack(3);
            }
        });
        qqparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                shareCallBack.getCallBack(4);
            }
        });
        qzoneparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                shareCallBack.getCallBack(5);
            }
        });

        dialogPlus.show();
        return dialogPlus;
    }


    /**
     * Notice pop-up driven by a noticeDate. Type "1" shows the text block with title, description
     * and button label; type "2" shows the image block loaded through ImageLoaderUtils. Both the
     * button and the picture open the notice's link, and the close image only dismisses.
     */
    public static DialogPlus showNoticeView(Context context, final NoticeInfo.noticeDate vouchersList) {
        if (context == null) {
            return null;
        }

        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_notice))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setContentWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        View view = dialogPlus.getHolderView();
        LinearLayout imageParent = view.findViewById(R.id.image_parent);
        LinearLayout textParent = view.findViewById(R.id.text_parent);
        TextView titleText = view.findViewById(R.id.title_text);
        ImageView picImage = view.findViewById(R.id.pic_image);
        TextView contentText = view.findViewById(R.id.content_text);
        Button ensureButton = view.findViewById(R.id.ensure_btn);
        ImageView closeImg = view.findViewById(R.id.close_img);

        // equals is called on getType(), so the type must be non-null. A type other than "1" or
        // "2" leaves both blocks at their layout-defined visibility and the button label unset.
        if (vouchersList.getType().equals("1")) {
            imageParent.setVisibility(View.GONE);
            textParent.setVisibility(View.VISIBLE);
            titleText.setText(vouchersList.getContent().getTitle());
            contentText.setText(vouchersList.getContent().getDesc());
            ensureButton.setText(vouchersList.getContent().getButton());
        } else if (vouchersList.getType().equals("2")) {
            imageParent.setVisibility(View.VISIBLE);
            textParent.setVisibility(View.GONE);
            ensureButton.setText(vouchersList.getContent().getButton());
            ImageLoaderUtils.displayCornersnos(context, picImage, vouchersList.getContent().getImage());
        }

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });

        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                // Routes by link_route. outer_web opens link_value in whatever app handles an
                // ACTION_VIEW intent. inner_web opens AdWebViewActivity, game_info opens
                // GameDetailActivity with an empty second argument, and news_info opens
                // NewsDetailActivity. Any other route only closes the dialog.
                switch (vouchersList.getLink_info().getLink_route()) {
                    case "outer_web":
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        // Uri.parse accepts the string without checking it. If no installed app
                        // can handle the VIEW data, startActivity throws
                        // ActivityNotFoundException, and this handler does not catch it.
                        Uri content_url = Uri.parse(vouchersList.getLink_info().getLink_value());
                        intent.setData(content_url);
                        context.startActivity(intent);
                        dialogPlus.dismiss();
                        break;

                    case "inner_web":
                        AdWebViewActivity.startAction(context, vouchersList.getLink_info().getLink_value());
                        dialogPlus.dismiss();
                        break;

                    case "game_info":
                        GameDetailActivity.startAction(context, vouchersList.getLink_info().getLink_value(), "");
                        dialogPlus.dismiss();
                        break;

                    case "news_info":
                        // Appending "" turns link_value into a String whatever its declared type.
                        // The literal arguments that follow are passed to NewsDetailActivity as
                        // they are.
                        NewsDetailActivity.startAction(context, vouchersList.getLink_info().getLink_value() + "", "", "", true, false);
                        dialogPlus.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        // The picture tap repeats the button's routing, so the text block's button and the image
        // block's picture lead to the same destination. Any change to one switch has to be
        // mirrored in the other.
        picImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                switch (vouchersList.getLink_info().getLink_route()) {
                    case "outer_web":
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(vouchersList.getLink_info().getLink_value());
                        intent.setData(content_url);
                        context.startActivity(intent);
                        dialogPlus.dismiss();
                        break;

                    case "inner_web":
                        AdWebViewActivity.startAction(context, vouchersList.getLink_info().getLink_value());
                        dialogPlus.dismiss();
                        break;

                    case "game_info":
                        GameDetailActivity.startAction(context, vouchersList.getLink_info().getLink_value(), "");
                        dialogPlus.dismiss();
                        break;

                    case "news_info":
                        NewsDetailActivity.startAction(context, vouchersList.getLink_info().getLink_value() + "", "", "", true, false);
                        dialogPlus.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        dialogPlus.show();
        return dialogPlus;
    }


    /**
     * Notice for a rejectDate. A header string is chosen by link route: trades_info and
     * rebate_info each set their own resource, and any other route keeps the layout default. The
     * description and button label are then filled, and tv_chakan opens the matching detail screen
     * with link_value.
     */
    public static DialogPlus showNoticeViews(Context context, final NoticeInfo.rejectDate vouchersList) {
        if (context == null) {
            return null;
        }

        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_ok_cancel_tou))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setContentWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        View view = dialogPlus.getHolderView();
        TextView contentText = view.findViewById(R.id.tv_neirong);
        TextView checkText = view.findViewById(R.id.tv_chakan);
        TextView cancelText = view.findViewById(R.id.tv_quxiao);
        TextView type = view.findViewById(R.id.tv_type);
        // getLink_info() is dereferenced while the dialog is being built, so a notice without link
        // info fails before anything is shown.
        String s= vouchersList.getLink_info().getLink_route();
        if ("trades_info".equals(s)){
            type.setText(context.getString(R.string.gyjybh));
        }else if ("rebate_info".equals(s)){
            type.setText(context.getString(R.string.gyflbh));
        }

        contentText.setText(vouchersList.getContent().getDesc());
        checkText.setText(vouchersList.getContent().getButton());

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });

        checkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                // Any exception from reading the route or starting the activity is caught and
                // discarded. The dialog has already been dismissed at that point, so the user just
                // sees it close.
                try {
                    switch (vouchersList.getLink_info().getLink_route()) {
//             交易，返利
                        case "trades_info":
                            TradeDetailActivity.startAction(context, vouchersList.getLink_info().getLink_value(),"");
                            dialogPlus.dismiss();
                            break;

                        case "rebate_info":
                            FlsqDetailActivity.startAction(context, vouchersList.getLink_info().getLink_value(),"");
                            dialogPlus.dismiss();
                            break;
                        default:
                            break;
                    }
                }catch (Exception e){

                }
            }
        });

        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Single-button dialog on the flsq layout. Its only wired button dismisses and then runs the
     * callback.
     */
    public static DialogPlus showFlsqView(Context context, CommonCallBack callBack) {
        if (context == null) {
            return null;
        }

        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_flsq_view))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setContentWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelable(true)
                .create();
        View view = dialogPlus.getHolderView();
        Button ensureButton = view.findViewById(R.id.ensure_btn);

        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                callBack.getCallBack();
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Acknowledgement dialog whose single button only dismisses. No callback is taken.
     */
    public static DialogPlus showFlsqCompletedView(Context context) {
        if (context == null) {
            return null;
        }

        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_flsq_completed_view))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setContentWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelable(true)
                .create();
        View view = dialogPlus.getHolderView();
        Button ensureButton = view.findViewById(R.id.ensure_btn);

        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });

        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Two-button dialog: back only dismisses, while ensure dismisses and then runs the callback.
     */
    public static DialogPlus showFlsqSubmitView(Context context, CommonCallBack callBack) {
        if (context == null) {
            return null;
        }

        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_flsq_submit_view))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setContentWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelable(true)
                .create();
        View view = dialogPlus.getHolderView();
        Button ensureButton = view.findViewById(R.id.ensure_btn);
        Button backButton = view.findViewById(R.id.back_btn);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });
        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                callBack.getCallBack();
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Bottom sheet that reports album as code 1 and take picture as code 2 to PictureCallBack;
     * cancel only dismisses. isDeleteIcon controls only whether the album option is visible. When
     * it is false, the user can only take a picture or cancel.
     */
    public static DialogPlus showPictureDialogView(Context context, boolean isDeleteIcon, PictureCallBack callBack) {
        if (context == null) {
            return null;
        }

        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_picture_view))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setContentWidth(WindowManager.LayoutParams.MATCH_PARENT).create();
        View view = dialogPlus.getHolderView();
        TextView dialogAlbum = view.findViewById(R.id.dialog_album);
        if (isDeleteIcon) {
            dialogAlbum.setVisibility(View.VISIBLE);
        } else {
            dialogAlbum.setVisibility(View.GONE);
        }
        TextView takePicture = view.findViewById(R.id.take_picture);
        TextView cancelText = view.findViewById(R.id.cancel_text);
        dialogAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                callBack.getCallBack(1);
            }
        });
        takePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                callBack.getCallBack(2);
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Same codes as showPictureDialogView, but on the item_bingphone layout. The album option is
     * always visible and the sheet is built cancelable.
     */
    public static DialogPlus showPictureDialogViews(Context context, PictureCallBack callBack) {
        if (context == null) {
            return null;
        }

        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.item_bingphone))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setContentWidth(WindowManager.LayoutParams.MATCH_PARENT).create();
        View view = dialogPlus.getHolderView();
        TextView dialogAlbum = view.findViewById(R.id.dialog_album);
        TextView takePicture = view.findViewById(R.id.take_picture);
        TextView cancelText = view.findViewById(R.id.cancel_text);
        dialogAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                callBack.getCallBack(1);
            }
        });
        takePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                callBack.getCallBack(2);
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Checkbox-gated confirmation. The button starts with no tick recorded, and the callback runs
     * only after the checkbox image has been toggled on. The close image only dismisses, through
     * OnNoDoubleClickListener.
     */
    public static DialogPlus showJYXZView(Context context, CommonCallBack callBack) {
        if (context == null) {
            return null;
        }
        // A one-element array lets the anonymous listeners flip this flag, because captured locals
        // must be effectively final. It is the single record of whether the box is ticked.
        final boolean[] isSelect = {false};
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.trade_required_view))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setContentWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        View view = dialogPlus.getHolderView();
        ImageView closeImg = view.findViewById(R.id.close_img);
        closeImg.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialogPlus.dismiss();
            }
        });

        final ImageView checkboxImg = view.findViewById(R.id.checkbox_img);
        final Button ensureButton = view.findViewById(R.id.ensure_btn);

        checkboxImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state. Ticked changes to the no-agree icon and grey
                // background; unticked changes to the agree icon and active background. The icon,
                // the button's look and the flag always change together.
                if (isSelect[0]) {
                    checkboxImg.setImageResource(R.mipmap.no_agree_icon);
                    ensureButton.setClickable(false);
                    ensureButton.setBackgroundResource(R.drawable.gray_shape_bg);
                    isSelect[0] = false;
                } else {
                    checkboxImg.setImageResource(R.mipmap.agree_icon);
                    ensureButton.setClickable(true);
                    ensureButton.setBackgroundResource(R.drawable.botton_yuan_newh);
                    isSelect[0] = true;
                }
            }
        });

        ensureButton.setClickable(false);

        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This flag check is what actually gates confirmation. View.setOnClickListener
                // makes the button clickable, so taps reach this handler even while the button
                // looks inactive, and an unticked tap does nothing.
                if (isSelect[0]) {
                    dialogPlus.dismiss();
                    callBack.getCallBack();
                }
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Gated confirmation with a summary line built from count and amount between string resources,
     * plus a checkbox, a cancel button and a close image. Unlike showJYXZView, tapping confirm
     * while unticked shows a short toast from a string resource instead of staying silent.
     */
    public static DialogPlus showqrhsView(Context context, int count, double amount, CommonCallBack callBack) {
        if (context == null) {
            return null;
        }
        final boolean[] isSelect = {false};
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.trade_rshs))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setContentWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        View view = dialogPlus.getHolderView();
        final ImageView closeImg = view.findViewById(R.id.close_img);
        TextView tv_querenxinxi = view.findViewById(R.id.tv_querenxinxi);
        // amount is a double, so concatenation uses Double.toString: 12.5 shows as "12.5" and 10
        // shows as "10.0".
        tv_querenxinxi.setText(context.getString(R.string.gynzzhs) + count + context.getString(R.string.gygxhhsje) + amount + context.getString(R.string.yyyuan));
        closeImg.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialogPlus.dismiss();
            }
        });

        final ImageView checkboxImg = view.findViewById(R.id.checkbox_img);
        final Button ensureButton = view.findViewById(R.id.ensure_btn);
        final Button quxiao = view.findViewById(R.id.bt_quxiao);

        checkboxImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelect[0]) {
                    checkboxImg.setImageResource(R.mipmap.no_agree_icon);
                    ensureButton.setClickable(false);
                    // The unticked background here is remember_shape_bg, whereas the other gated
                    // dialogs use gray_shape_bg.
                    ensureButton.setBackgroundResource(R.drawable.remember_shape_bg);
                    isSelect[0] = false;
                } else {
                    checkboxImg.setImageResource(R.mipmap.agree_icon);
                    ensureButton.setClickable(true);
                    ensureButton.setBackgroundResource(R.drawable.botton_yuan_newh);
                    isSelect[0] = true;
                }
            }
        });

        ensureButton.setClickable(false);

        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelect[0]) {
                    dialogPlus.dismiss();
                    callBack.getCallBack();
                } else {
                    Toast.makeText(context, context.getString(R.string.gyqxxzwty), Toast.LENGTH_SHORT).show();
                }

            }
        });

        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });

        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Same gate, toast and cancel button as showqrhsView, but the summary takes amount as a
     * String, so it appears exactly as the caller formatted it. gray_shape_bg is the unticked
     * background.
     */
    public static DialogPlus showqrshView(Context context, String amount, CommonCallBack callBack) {
        if (context == null) {
            return null;
        }
        final boolean[] isSelect = {false};
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.trade_qrsh))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setContentWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        View view = dialogPlus.getHolderView();
        final ImageView closeImg = view.findViewById(R.id.close_img);
        TextView tv_querenxinxi = view.findViewById(R.id.tv_querenxinxi);
        tv_querenxinxi.setText(context.getString(R.string.gyshxhx) + amount + context.getString(R.string.yyyuan));
        closeImg.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialogPlus.dismiss();
            }
        });

        final ImageView checkboxImg = view.findViewById(R.id.checkbox_img);
        final Button ensureButton = view.findViewById(R.id.ensure_btn);
        final Button quxiao = view.findViewById(R.id.bt_quxiao);

        checkboxImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelect[0]) {
                    checkboxImg.setImageResource(R.mipmap.no_agree_icon);
                    ensureButton.setClickable(false);
                    ensureButton.setBackgroundResource(R.drawable.gray_shape_bg);
                    isSelect[0] = false;
                } else {
                    checkboxImg.setImageResource(R.mipmap.agree_icon);
                    ensureButton.setClickable(true);
                    ensureButton.setBackgroundResource(R.drawable.botton_yuan_newh);
                    isSelect[0] = true;
                }
            }
        });

        ensureButton.setClickable(false);

        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelect[0]) {
                    dialogPlus.dismiss();
                    callBack.getCallBack();
                } else {
                    Toast.makeText(context, context.getString(R.string.gyqxxzwty), Toast.LENGTH_SHORT).show();
                }

            }
        });

        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });

        dialogPlus.show();
        return dialogPlus;
    }


    /**
     * Same gate as showJYXZView on the trade_buy_required_view layout. Confirm is silent while
     * unticked, there is no cancel button, and the close image only dismisses.
     */
    public static DialogPlus showMJBDView(Context context, CommonCallBack callBack) {
        if (context == null) {
            return null;
        }
        final boolean[] isSelect = {false};
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.trade_buy_required_view))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setContentWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        View view = dialogPlus.getHolderView();
        ImageView closeImg = view.findViewById(R.id.close_img);
        closeImg.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialogPlus.dismiss();
            }
        });

        final ImageView checkboxImg = view.findViewById(R.id.checkbox_img);
        final Button ensureButton = view.findViewById(R.id.ensure_btn);

        checkboxImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelect[0]) {
                    checkboxImg.setImageResource(R.mipmap.no_agree_icon);
                    ensureButton.setClickable(false);
                    ensureButton.setBackgroundResource(R.drawable.gray_shape_bg);
                    isSelect[0] = false;
                } else {
                    checkboxImg.setImageResource(R.mipmap.agree_icon);
                    ensureButton.setClickable(true);
                    ensureButton.setBackgroundResource(R.drawable.botton_yuan_newh);
                    isSelect[0] = true;
                }
            }
        });

        ensureButton.setClickable(false);

        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelect[0]) {
                    dialogPlus.dismiss();
                    callBack.getCallBack();
                }
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * 首充提示弹窗
     * @param context
     * @param callBack
     */
    public static void showShouChongView(Context context,CommonCallBack callBack) {
        // Promotional pop-up built on MyDialog over a layout inflated through the Activity's
        // inflater, so context must be an Activity or the cast throws ClassCastException. Nothing
        // is returned. The close image dismisses with double-tap protection, and the receive
        // button dismisses and then runs the callback.
        if (context == null){
            return;
        }
        View view = ((Activity)context).getLayoutInflater().inflate(R.layout.dialog_shouchong, null);
        final MyDialog myDialog = new MyDialog(context, 0, 0, view, R.style.DialogTheme);
        myDialog.setCancelable(false);
        RelativeLayout relativeLayout = (RelativeLayout)view.findViewById(R.id.sc_bg);
        // mutate() gives this view its own drawable state, so an alpha of 160 out of 255 (about
        // 63% opaque) does not change other views that share the same background resource.
        relativeLayout.getBackground().mutate().setAlpha(160);
        ImageView closeImg = (ImageView)view.findViewById(R.id.close_img);
        Button receiverButton = (Button)view.findViewById(R.id.receiver_btn);
        // TimeUtil.getToday() is stored under sp_key_first_open while the dialog is being built,
        // before the user taps anything. The record is therefore written however the dialog is
        // later closed.
        SPUtils.setSharedStringData(context, "sp_key_first_open", TimeUtil.getToday());
        closeImg.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                myDialog.dismiss();
            }
        });
        receiverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                callBack.getCallBack();
            }
        });
        myDialog.show();
    }

    /**
     * Image pop-up with the same MyDialog setup, translucent background and Activity requirement
     * as showShouChongView. The picture comes from DataUtil.getIsImg, and tapping it dismisses and
     * then runs the callback.
     */
    public static void showWuYiActivityView(Context context, CommonCallBack callBack) {
        if (context == null){
            return;
        }
        View view = ((Activity)context).getLayoutInflater().inflate(R.layout.dialog_wyactivity, null);
        final MyDialog myDialog = new MyDialog(context, 0, 0, view, R.style.DialogTheme);
        myDialog.setCancelable(false);
        RelativeLayout relativeLayout = (RelativeLayout)view.findViewById(R.id.sc_bg);
        relativeLayout.getBackground().mutate().setAlpha(160);

        ImageView closeImg = (ImageView)view.findViewById(R.id.close_img);
        ImageView iv_tu = (ImageView)view.findViewById(R.id.iv_tu);
        ImageLoaderUtils.displayCornersnos(context, iv_tu, DataUtil.getIsImg(context));

        // Writes today's value under sp_key_first_open_day, a separate key from the one
        // showShouChongView writes, so the two records do not overwrite each other.
        SPUtils.setSharedStringData(context, "sp_key_first_open_day", TimeUtil.getToday());
        closeImg.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                myDialog.dismiss();
            }
        });
        iv_tu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                callBack.getCallBack();
            }
        });
        myDialog.show();
    }

    /**
     * Same behaviour as the three-argument showEnsureDialogView: hint layout, title as the
     * message, confirm dismisses and runs the callback, cancel only dismisses.
     */
    public static DialogPlus showEnsureDialogViews(Context context, String title, CommonCallBack callBack) {
        if (context == null) {
            return null;
        }

        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_hint_view))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setContentWidth(WindowManager.LayoutParams.WRAP_CONTENT).create();
        View view = dialogPlus.getHolderView();
        TextView titleText = view.findViewById(R.id.title_text);
        TextView ensureText = view.findViewById(R.id.ensure_text);
        TextView cancelText = view.findViewById(R.id.cancel_text);
        titleText.setText(title);
        ensureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                callBack.getCallBack();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Privacy prompt with two tappable texts, a cancel button and a confirm button. The texts open
     * AdWebViewActivity pages and leave the dialog open behind them. The dialog is not cancelable,
     * so one of the two buttons has to be pressed to leave it.
     */
    public static DialogPlus showPrivacySealAppView(Context context) {
        if (context == null) {
            return null;
        }

        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_privacy_policy))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setContentWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelable(false).create();
        View view = dialogPlus.getHolderView();
        TextView tvMessageA = view.findViewById(R.id.tvMessagea);
        TextView tvMessageB = view.findViewById(R.id.tvMessageb);
        Button btnCancelA = view.findViewById(R.id.btnCancel);
        Button btnConfirm = view.findViewById(R.id.btnConfirm);
        tvMessageA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both text taps pass the same title literal and differ only in the page address
                // given to AdWebViewActivity.
                AdWebViewActivity.startAction(context, "http://api.app.example/userAgreement", "隐私政策");
            }
        });
        tvMessageB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdWebViewActivity.startAction(context, "http://api.app.example/privacyPolicy", "隐私政策");
            }
        });
        btnCancelA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores true under sp_yinsi_tanchuang and then calls System.exit(0), which ends
                // the process, so the app does not continue past this choice.
                SPUtils.setSharedBooleanData(context, "sp_yinsi_tanchuang", true);
                dialogPlus.dismiss();
                System.exit(0);

            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores false under the same key and only closes the dialog, leaving the app
                // running.
                SPUtils.setSharedBooleanData(context, "sp_yinsi_tanchuang", false);
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Overload with no context that shows a full-screen item_progress layout on the application
     * context. Its CirclePercentView is set to 0 and a fixed caption is shown. Nothing here
     * advances the percentage or dismisses the dialog, so the returned DialogPlus is the caller's
     * only handle for both.
     */
    public static DialogPlus showPrivacySealAppView() {

        DialogPlus dialogPlus = DialogPlus.newDialog(GameApplication.getAppContext())
                .setContentHolder(new ViewHolder(R.layout.item_progress))
                .setBackgroundColorResId(GameApplication.getAppContext().getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setContentHeight(WindowManager.LayoutParams.MATCH_PARENT)
                .setContentWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setCancelable(false).create();
        View view = dialogPlus.getHolderView();
        CirclePercentView cpv = view.findViewById(R.id.cpv);
        TextView tv_tishi = view.findViewById(R.id.tv_tishi);
        cpv.setPercentage(0);
        tv_tishi.setText("正在上传第1张图");
        dialogPlus.show();
        return dialogPlus;
    }

}
