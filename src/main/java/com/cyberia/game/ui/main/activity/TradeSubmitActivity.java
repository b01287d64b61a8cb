/*
 * Collects and submits a trade listing: a game, an xh username, server name, price, title,
 * description, second password and up to five pictures, confirmed by a phone verification code
 * before the presenter's submitTrade runs. When started with a TradeDetailInfo, the form is
 * prefilled from it and its existing screenshot URLs are reused as they are. Submission runs as a
 * chain. onViewClicked validates the fields. submitEvent and lubanPic compress local pictures and
 * copy remote URLs straight into imageUrls. The verification dialog checks the code, then uploads
 * the compressed files one at a time, appending each returned URL, and submits after the last one.
 * Game and xh lists arrive through presenter callbacks and are cached in fields, while the
 * countdown Runnable and sendCodeText are shared by both verification dialogs.
 */
package com.cyberia.game.ui.main.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.ImageConfig;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.ObjectInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeDetailInfo;
import com.cyberia.game.bean.TradeSubmitSuccessInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.GameInfoCallBack;
import com.cyberia.game.interfaces.ImageUrlCallBack;
import com.cyberia.game.interfaces.PhoneCodeCallBack;
import com.cyberia.game.interfaces.PictureCallBack;
import com.cyberia.game.interfaces.StringCallBack;
import com.cyberia.game.interfaces.XHUserNameCallBack;
import com.cyberia.game.ui.main.adapter.PictureAdapter;
import com.cyberia.game.ui.manager.contract.TradeSubmitContract;
import com.cyberia.game.ui.manager.presenter.TradeSubmitPresenter;
import com.cyberia.game.util.CirclePercentView;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.VerCodeInputView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class TradeSubmitActivity extends BaseActivity<TradeSubmitPresenter> implements TradeSubmitContract.View {
    @BindView(R.id.game_text)
    TextView gameText;
    @BindView(R.id.select_game_parent)
    RelativeLayout selectGameParent;
    @BindView(R.id.xh_username_text)
    TextView xhUsernameText;
    @BindView(R.id.select_xh_parent)
    RelativeLayout selectXhParent;
    @BindView(R.id.game_qf_edit)
    EditText gameQfEdit;
    @BindView(R.id.price_edit)
    EditText priceEdit;
    @BindView(R.id.poundage_text)
    TextView poundageText;
    @BindView(R.id.title_edit)
    EditText titleEdit;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.second_pwd_edit)
    EditText secondPwdEdit;
    @BindView(R.id.photo_add_icon)
    ImageView photoAddIcon;
    @BindView(R.id.select_pic_parent)
    LinearLayout selectPicParent;
    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.tv_tishi)
    TextView tv_tishi;
    @BindView(R.id.tv_tishis)
    TextView tv_tishis;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.cpv)
    CirclePercentView cpv;
    @BindView(R.id.ll_zi)
    LinearLayout ll_zi;

    private ProgressDialog mProgressDialog;
    /**
     * Fee rate of 0.05, used with a minimum fee of 5 when computing the amount shown in
     * poundageText.
     */
    private float poundage = 5.0f / 100;//交易手续费率
    /**
     * Created lazily the first time a photo is taken, and kept so that onActivityResult can read
     * the path of the photo it just captured.
     */
    ImageCaptureManager imageCaptureManager;
    PictureAdapter pictureAdapter;
    /**
     * Pictures currently in the form, in display order; entries are either local file paths or,
     * when editing, remote URLs starting with "http". The picker and preview results replace this
     * list object rather than editing it.
     */
    ArrayList<String> picturePaths = new ArrayList<>();
    /**
     * Filled by lubanPic with one compressed file per local entry of picturePaths, in the same
     * order; the verification dialog uploads these by index 0 to 4.
     */
    ArrayList<String> compressedPaths = new ArrayList<>();//压缩后的图片路径
    /**
     * Work queue for lubanPic: a copy of picturePaths whose head is removed as each entry is
     * processed, so it is empty once compression finishes.
     */
    ArrayList<String> pendingPaths = new ArrayList<>();
    /**
     * URLs sent with the trade. Remote URLs from picturePaths are added first during lubanPic,
     * then each uploaded local picture's URL in upload order; submitEvent replaces it with a new
     * array so a retry does not keep URLs from an earlier attempt.
     */
    JSONArray imageUrls = new JSONArray();

    /**
     * Selected game and xh username. Empty means nothing is chosen yet, which the submit
     * validation rejects; a game change clears xhUsername and xhAlias.
     */
    String gameId = "";
    String xhUsername = "";
    String xhAlias = "";
    /**
     * Filled from the getVerifyCode response and passed to checkPhoneCode together with the code
     * the user typed.
     */
    String mobile = "";
    /**
     * Cached lists from the presenter; null until the first success callback, and replaced on each
     * later one.
     */
    List<GameInfo.GameListBean> gameList = null;
    List<XHUserNameInfo.XhListBean> xhList = null;
    /**
     * Set when the user's tap triggers a list request, so the matching success callback opens the
     * selector instead of only caching the list; once set, an empty result makes the next tap show
     * a toast instead of requesting again.
     */
    boolean gameListRequested = false;
    boolean xhListRequested = false;

    /**
     * Non-null only when editing an existing trade; read from the launching Intent in showData.
     */
    TradeDetailInfo tradeInfo;

    /**
     * Pass null as tradeInfo to open an empty form for a new trade; showData then shows its dialog
     * instead of prefilling.
     */
    public static void startAction(Context context, TradeDetailInfo tradeInfo) {
        Intent intent = new Intent(context, TradeSubmitActivity.class);
        intent.putExtra("tradeInfo", tradeInfo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_trade_submit;
    }

    @SuppressLint("NewApi")
    @Override
    public void initView() {

        // Installing a VM policy built from a fresh builder clears any StrictMode VM checks set
        // before, including the file URI exposure check, for the whole process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        showTitle(getString(R.string.yywymh), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });

        SpannableString tishi = new SpannableString(getString(R.string.yywxtsshxx));
        // Colours only the first five characters of the hint text; a resource string shorter than
        // that would make setSpan throw.
        tishi.setSpan(new ForegroundColorSpan(Color.parseColor("#FF802F")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_tishi.setText(tishi);

        SpannableString beizhu = new SpannableString(getString(R.string.yywxtsshms));
        beizhu.setSpan(new ForegroundColorSpan(Color.parseColor("#FF802F")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_beizhu.setText(beizhu);

        ll_zi.setVisibility(View.GONE);

        // When DataUtil reports trading as closed, the submit button is restyled grey and made
        // unclickable so the form cannot be sent.
        if(DataUtil.getIsCloseTrade(mContext)){
            submitBtn.setClickable(false);
            submitBtn.setText(getString(R.string.yycjqjfj));
            submitBtn.setTextSize(12f);
            submitBtn.setTextColor(mContext.getResources().getColor(R.color.color_3));
            submitBtn.setBackgroundResource(R.drawable.gray_shape_bg);
        }

        // Background load of the user's games with the flag false and a single page of 1000, so
        // the list is cached and ready before the user taps the game selector.
        mPresenter.getSelfGameList(false, new Pagination(1, 1000));

        // The adapter is capped at five pictures, matching the picker's setMaxTotal(5) and the
        // five-step upload chain in showVerifySubmitDialog.
        pictureAdapter = new PictureAdapter(mContext, true);
        pictureAdapter.setMaxPics(5);
        noScrollgridview.setAdapter(pictureAdapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A position one past the last picture is treated as the add cell and opens the
                // picture source dialog; any other position opens a preview of all pictures at
                // that index, and its result returns under request code 1312.
                if (position == picturePaths.size()) {
                    showPictureView();
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(picturePaths);
                    startActivityForResult(intent, 1312);
                }
            }
        });

        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String priceStr = editable.toString().trim();
                if (!StringUtil.isEmpty(priceStr)) {
                    // A price that cannot be parsed leaves the previous text in poundageText,
                    // since the exception is swallowed.
                    try {
                        float price = StringUtil.getSingleDouble(priceStr);
                        if (price > 5) {
                            float poundage1 = price * poundage;
                            if (poundage1 > 5) {
                                price = price - poundage1;
                            } else {
                                price = price - 5;
                            }
                            poundageText.setText((price * 10) + getString(R.string.yyptb));
                        } else {
                            poundageText.setText(getString(R.string.yylptb));
                        }
                    } catch (Exception e) {
                    }


                } else {
                    // Clears the fee line when the price field is emptied.
                    poundageText.setText("");
                }
            }
        });

        showData();
    }

    /**
     * Prefills the form when editing. It copies the ids used for submission into gameId,
     * xhUsername and xhAlias, shows the alias when one exists, and puts the cursor at the end of
     * the server name. It then repeats the fee calculation from the price watcher for the stored
     * price.
     */
    private void showData() {
        tradeInfo = (TradeDetailInfo) getIntent().getSerializableExtra("tradeInfo");
        if (tradeInfo != null) {
            gameId = tradeInfo.getGame_info().getGame_id();
            xhUsername = tradeInfo.getXh_username();
            xhAlias = tradeInfo.getXh_alias();

            gameText.setText(tradeInfo.getGame_info().getGame_name());
            xhUsernameText.setText(StringUtil.isEmpty(xhAlias) ? xhUsername : xhAlias);
            gameQfEdit.setText(tradeInfo.getServer_name());
            gameQfEdit.setSelection(tradeInfo.getServer_name().length());
            // Setting the price text also fires the TextWatcher above, which computes the same fee
            // text as the block below.
            priceEdit.setText(tradeInfo.getSell_price());

            try {
                float price = StringUtil.getSingleDouble(tradeInfo.getSell_price());
                if (price > 5) {
                    float poundage1 = price * poundage;
                    if (poundage1 > 5) {
                        price = price - poundage1;
                    } else {
                        price = price - 5;
                    }
                    poundageText.setText((price * 10) + getString(R.string.yyptb));
                } else {
                    poundageText.setText(getString(R.string.yylptb));
                }
            } catch (Exception e) {
            }

            titleEdit.setText(tradeInfo.getTitle());
            contentEdit.setText(tradeInfo.getContent());
            secondPwdEdit.setText(tradeInfo.getSecond_level_pwd());

            List<TradeDetailInfo.GameScreenshotsBean> game_screenshots = tradeInfo.getGame_screenshots();
            // Existing screenshots are remote sources. lubanPic later copies them into imageUrls
            // unchanged instead of uploading them again, since they start with "http".
            for (int i = 0; i < game_screenshots.size(); i++) {
                picturePaths.add(game_screenshots.get(i).getSource());
            }

            // Hides the empty add-picture area and shows the grid, then resizes the grid to fit
            // all its cells, because the grid does not scroll on its own.
            selectPicParent.setVisibility(View.GONE);
            noScrollgridview.setVisibility(View.VISIBLE);
            pictureAdapter.setSelectPaths(picturePaths);
            StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());

        } else {
            // For a new trade, only shows a dialog whose callback does nothing.
            DialogUtil.showJYXZView(mContext, new CommonCallBack() {
                @Override
                public void getCallBack() {
                }
            });
        }
    }

    private void setData(int max, float now) {
        int progress = 0;
        float temp = 0;
        temp = (float) (now * 100);
        progress = (int) Math.floor(temp / max);
    }

    @OnClick({R.id.photo_add_icon, R.id.submit_btn, R.id.select_game_parent, R.id.select_xh_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.photo_add_icon:
                showPictureView();
                break;
            case R.id.select_game_parent:
                showGameListData();
                break;
            case R.id.select_xh_parent:
                showXHUserNameListData();
                break;
            // Checks run in order and only the first failure is shown as a toast. For example, a
            // price of 5.5 passes the empty check but fails the minimum of 6, so the title and
            // pictures are not checked yet.
            case R.id.submit_btn:
                String serverName = gameQfEdit.getText().toString().trim();
                String price = priceEdit.getText().toString().trim();
                String title = titleEdit.getText().toString().trim();
                String content = contentEdit.getText().toString().trim();
                String secondPwd = secondPwdEdit.getText().toString().trim();
                if (StringUtil.isEmpty(gameId)) {
                    showShortToast(getString(R.string.yyqxzxydyx));
                } else if (StringUtil.isEmpty(xhUsername)) {
                    showShortToast(getString(R.string.yyqxzxydxh));
                } else if (StringUtil.isEmpty(serverName)) {
                    showShortToast(getString(R.string.yyqsrxydxx));
                } else if (StringUtil.isEmpty(price)) {
                    showShortToast(getString(R.string.yyqsrcsjg));
                } else if (StringUtil.getSingleDouble(price) < 6) {
                    showShortToast(getString(R.string.yycsjgbdly));
                } else if (StringUtil.isEmpty(title)) {
                    showShortToast(getString(R.string.yyqsbtwz));
                } else if (picturePaths.size() == 0) {
                    showShortToast(getString(R.string.yyqscyxjt));
                } else {
                    submitEvent(serverName, price, title, content, secondPwd);
                }
                break;
        }
    }

    /**
     * 提交事件
     */
    private void submitEvent(String serverName, String price, String title, String content, String secondPwd) {
        compressedPaths.clear();
        pendingPaths.clear();
        imageUrls = new JSONArray();
        pendingPaths.addAll(picturePaths);
        lubanPic(new PictureCallBack() {
            @Override
            public void getCallBack(int option) {
                showVerifySubmitDialog(serverName, price, title, content, secondPwd);
            }
        });
    }

    /**
     * Dialog built by showSubmitDialogView; kept in a field so its cancel button can dismiss it.
     */
    DialogPlus submitDialog;

    /**
     * Builds and shows the verification dialog, which starts in its confirm layout and switches to
     * an upload progress layout once the code is accepted. A code is requested as soon as the
     * dialog opens, and the resend link requests another. Each successful request restarts the 60
     * second countdown and stores the mobile number returned for checkPhoneCode. The dialog cannot
     * be cancelled from outside and closes only through its cancel button, an upload error or the
     * end of the upload chain.
     */
    private void showVerifySubmitDialog(String serverName, String price, String title, String content, String secondPwd) {
        progressDialog = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(R.layout.item_progress))
                .setBackgroundColorResId(getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();

        View holderView = progressDialog.getHolderView();
        final CirclePercentView percentView = (CirclePercentView) holderView.findViewById(R.id.cpv);
        final TextView tipText = (TextView) holderView.findViewById(R.id.tv_tishi);
        final LinearLayout progressLayout = (LinearLayout) holderView.findViewById(R.id.ll_jindu);
        final LinearLayout confirmLayout = (LinearLayout) holderView.findViewById(R.id.rl_queren);
        final TextView titleText = (TextView) holderView.findViewById(R.id.title_text);
        final TextView ensureText = (TextView) holderView.findViewById(R.id.ensure_text);
        // Stored in the shared field, not a local, because countdownRunnable updates this view;
        // whichever dialog was built last owns the countdown display.
        sendCodeText = (TextView) holderView.findViewById(R.id.tv_title_text);
        final TextView cancelText = (TextView) holderView.findViewById(R.id.cancel_text);
        final VerCodeInputView codeInput = (VerCodeInputView) holderView.findViewById(R.id.viv_yzm);

        confirmLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);

        String telPhone = DataUtil.getMemberInfo(GameApplication.getAppContext()).getMobile();
        // For an 11-character mobile number, substring(7, 11) takes the last four characters for
        // the title; any other length uses a generic title without digits.
        if (telPhone.length() == 11) {
            String phoneTail = telPhone.substring(7, 11);
            titleText.setText(mContext.getString(R.string.gyyxn) + phoneTail + mContext.getString(R.string.gysjfyzm));
        } else {
            titleText.setText(mContext.getString(R.string.gysjfyzms));
        }

        DataRequestUtil.getInstance(mContext).getVerifyCode("1", "06", new PhoneCodeCallBack() {
            @Override
            public void getCallBack(VerifyCodeInfo verifyCodeInfo) {
                countdownSeconds = 60;

                startCountdown();
                mobile = verifyCodeInfo.getMobile();
            }
        });

        sendCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DataRequestUtil.getInstance(mContext).getVerifyCode("1", "06", new PhoneCodeCallBack() {
                    @Override
                    public void getCallBack(VerifyCodeInfo verifyCodeInfo) {
                        countdownSeconds = 60;
                        startCountdown();
                        mobile = verifyCodeInfo.getMobile();
                    }
                });
            }
        });

        // Requires a non-empty code of at least six characters before asking the server to check
        // it; shorter input only shows a toast and keeps the dialog open.
        ensureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String verifyCode = codeInput.getEditContent();
                if (TextUtils.isEmpty(verifyCode)) {
                    showShortToast(getString(R.string.simon_qsryzm));
                } else if (verifyCode.length() < 6) {
                    showShortToast(getString(R.string.gyyzmbzq));
                } else {
                    DataRequestUtil.getInstance(mContext).checkPhoneCode(mobile, verifyCode, new StringCallBack() {
                        @Override
                        public void getCallBack(String result) {

                            // Local pictures exist, so they are uploaded one by one by nesting
                            // each upload inside the previous success callback. Upload n only
                            // starts after upload n-1 has returned and its URL has been added,
                            // which keeps imageUrls in picture order.
                            if (compressedPaths.size() > 0) {
                                tipText.setText("正在上传第1张图");
                                confirmLayout.setVisibility(View.GONE);
                                progressLayout.setVisibility(View.VISIBLE);
                                // First of up to five chained uploads. Each one checks
                                // compressedPaths.size() to decide whether it was the last. If so,
                                // it sets 100 percent, shows the loading dialog and calls
                                // submitTrade; otherwise it sets a percentage that depends on the
                                // total count and starts the next upload.
                                DataRequestUtil.getInstance(mContext).uploadImagePublicOss(compressedPaths.get(0), new ImageUrlCallBack() {
                                    @Override
                                    public void getCallBack(ObjectInfo imageUrl) {
                                        imageUrls.put(imageUrl.getImageUrl());
                                        if (compressedPaths.size() == 1) {
                                            tipText.setText("上传完毕");
                                            percentView.setPercentage(100);
                                            showLoadingDialog("请稍后，正在提交数据.....");
                                            mPresenter.submitTrade(gameId, xhUsername, serverName,
                                                    StringUtil.getSingleDouble2(price), title, StringUtil.isEmpty(content) ? "" : content,
                                                    StringUtil.isEmpty(secondPwd) ? "" : secondPwd, imageUrls);
                                            // The verification dialog is dismissed right after
                                            // submitTrade is called; the result arrives later
                                            // through submitTradeSuccess or submitTradeFail, which
                                            // hide the loading dialog.
                                            progressDialog.dismiss();
                                        } else {
                                            if (compressedPaths.size() == 2) {
                                                percentView.setPercentage(50);
                                            }
                                            if (compressedPaths.size() == 3) {
                                                percentView.setPercentage(40);
                                            }
                                            if (compressedPaths.size() == 4) {
                                                percentView.setPercentage(25);
                                            }
                                            if (compressedPaths.size() == 5) {
                                                percentView.setPercentage(20);
                                            }
                                            tipText.setText("正在上传第2张图");
                                            // Second upload, reached only when at least two local
                                            // pictures were compressed.
                                            DataRequestUtil.getInstance(mContext).uploadImagePublicOss(compressedPaths.get(1), new ImageUrlCallBack() {
                                                @Override
                                                public void getCallBack(ObjectInfo imageUrl) {
                                                    imageUrls.put(imageUrl.getImageUrl());
                                                    if (compressedPaths.size() == 2) {
                                                        tipText.setText("上传完毕");
                                                        percentView.setPercentage(100);
                                                        showLoadingDialog("请稍后，正在提交数据.....");
                                                        mPresenter.submitTrade(gameId, xhUsername, serverName,
                                                                StringUtil.getSingleDouble2(price), title, StringUtil.isEmpty(content) ? "" : content,
                                                                StringUtil.isEmpty(secondPwd) ? "" : secondPwd, imageUrls);
                                                        progressDialog.dismiss();
                                                    } else {
                                                        if (compressedPaths.size() == 3) {
                                                            percentView.setPercentage(70);
                                                        }
                                                        if (compressedPaths.size() == 4) {
                                                            percentView.setPercentage(50);
                                                        }
                                                        if (compressedPaths.size() == 5) {
                                                            percentView.setPercentage(40);
                                                        }
                                                        tipText.setText("正在上传第3张图");
                                                        // Third upload, reached only when at least three
                                                        // local pictures were compressed.
                                                        DataRequestUtil.getInstance(mContext).uploadImagePublicOss(compressedPaths.get(2), new ImageUrlCallBack() {
                                                            @Override
                                                            public void getCallBack(ObjectInfo imageUrl) {
                                                                imageUrls.put(imageUrl.getImageUrl());
                                                                if (compressedPaths.size() == 3) {
                                                                    tipText.setText("上传完毕");
                                                                    percentView.setPercentage(100);
                                                                    showLoadingDialog("请稍后，正在提交数据.....");
                                                                    mPresenter.submitTrade(gameId, xhUsername, serverName,
                                                                            StringUtil.getSingleDouble2(price), title,
                                                                            StringUtil.isEmpty(content) ? "" : content,
                                                                            StringUtil.isEmpty(secondPwd) ? "" : secondPwd, imageUrls);
                                                                    progressDialog.dismiss();
                                                                } else {
                                                                    if (compressedPaths.size() == 4) {
                                                                        percentView.setPercentage(75);
                                                                    }
                                                                    if (compressedPaths.size() == 5) {
                                                                        percentView.setPercentage(60);
                                                                    }
                                                                    tipText.setText("正在上传第4张图");
                                                                    // Fourth upload, reached only when at least four
                                                                    // local pictures were compressed.
                                                                    DataRequestUtil.getInstance(mContext).uploadImagePublicOss(compressedPaths.get(3), new ImageUrlCallBack() {
                                                                        @Override
                                                                        public void getCallBack(ObjectInfo imageUrl) {
                                                                            imageUrls.put(imageUrl.getImageUrl());
                                                                            if (compressedPaths.size() == 4) {
                                                                                percentView.setPercentage(100);
                                                                                progressDialog.dismiss();
                                                                                tipText.setText("上传完毕");
                                                                                showLoadingDialog("请稍后，正在提交数据.....");
                                                                                mPresenter.submitTrade(gameId, xhUsername, serverName,
                                                                                        StringUtil.getSingleDouble2(price), title,
                                                                                        StringUtil.isEmpty(content) ? "" : content,
                                                                                        StringUtil.isEmpty(secondPwd) ? "" : secondPwd, imageUrls);
                                                                            } else {
                                                                                if (compressedPaths.size() == 5) {
                                                                                    tipText.setText("正在上传第5张图");
                                                                                    percentView.setPercentage(80);
                                                                                }
                                                                                // Fifth and final upload; the chain has no sixth
                                                                                // step, so it submits only when exactly five local
                                                                                // pictures were compressed.
                                                                                DataRequestUtil.getInstance(mContext).uploadImagePublicOss(compressedPaths.get(4), new ImageUrlCallBack() {
                                                                                    @Override
                                                                                    public void getCallBack(ObjectInfo imageUrl) {
                                                                                        imageUrls.put(imageUrl.getImageUrl());
                                                                                        tipText.setText("上传完毕");
                                                                                        if (compressedPaths.size() == 5) {
                                                                                            percentView.setPercentage(100);
                                                                                            progressDialog.dismiss();
                                                                                            showLoadingDialog("请稍后，正在提交数据.....");
                                                                                            mPresenter.submitTrade(gameId, xhUsername, serverName,
                                                                                                    StringUtil.getSingleDouble2(price), title,
                                                                                                    StringUtil.isEmpty(content) ? "" : content,
                                                                                                    StringUtil.isEmpty(secondPwd) ? "" : secondPwd, imageUrls);
                                                                                        }
                                                                                    }
                                                                                }, new StringCallBack() {
                                                                                    @Override
                                                                                    public void getCallBack(String option) {
                                                                                        // Every upload step has an error callback like this
                                                                                        // one: it shows the message and closes the dialog.
                                                                                        // The URLs gathered so far stay in imageUrls until
                                                                                        // the next submitEvent replaces the array.
                                                                                        showLongToast(option);
                                                                                        progressDialog.dismiss();
                                                                                    }
                                                                                });
                                                                            }
                                                                        }
                                                                    }, new StringCallBack() {
                                                                        @Override
                                                                        public void getCallBack(String option) {
                                                                            showLongToast(option);
                                                                            progressDialog.dismiss();
                                                                        }
                                                                    });
                                                                }
                                                            }
                                                        }, new StringCallBack() {
                                                            @Override
                                                            public void getCallBack(String option) {
                                                                showLongToast(option);
                                                                progressDialog.dismiss();
                                                            }
                                                        });
                                                    }
                                                }
                                            }, new StringCallBack() {
                                                @Override
                                                public void getCallBack(String option) {
                                                    showLongToast(option);
                                                    progressDialog.dismiss();
                                                }
                                            });
                                        }
                                    }
                                }, new StringCallBack() {
                                    @Override
                                    public void getCallBack(String option) {
                                        showLongToast(option);
                                        progressDialog.dismiss();
                                    }
                                });
                            } else {
                                // No local pictures, only remote URLs that are already in
                                // imageUrls from lubanPic, so the trade is submitted straight away
                                // without the progress layout.
                                confirmLayout.setVisibility(View.VISIBLE);
                                progressLayout.setVisibility(View.GONE);
                                showLoadingDialog("请稍后，正在提交数据.....");
                                mPresenter.submitTrade(gameId, xhUsername, serverName,
                                        StringUtil.getSingleDouble2(price), title, StringUtil.isEmpty(content) ? "" : content,
                                        StringUtil.isEmpty(secondPwd) ? "" : secondPwd, imageUrls);
                                progressDialog.dismiss();
                            }
                        }
                    });

                }
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling only closes the dialog; pictures already compressed stay in
                // compressedPaths until the next submitEvent clears them.
                progressDialog.dismiss();
            }
        });

        progressDialog.show();
    }

    /**
     * 鲁班压缩图片
     */
    private void lubanPic(final PictureCallBack callBack) {
        // An empty queue, for example no pictures at all, completes immediately without calling
        // DataUtil.
        if (pendingPaths.size() == 0) {
            callBack.getCallBack(0);
        } else {
            //本地图片需要先压缩
            if (!pendingPaths.get(0).startsWith("http")) {
                DataUtil.lubanPic(mContext, pendingPaths.get(0), new FileCallBack() {
                    @Override
                    public void getCallBack(String result) {
                        compressedPaths.add(result);
                        pendingPaths.remove(0);
                        if (pendingPaths.size() > 0) {
                            lubanPic(callBack);
                        } else {
                            callBack.getCallBack(0);
                        }
                    }
                });
            } else {
                imageUrls.put(pendingPaths.get(0).toString());
                pendingPaths.remove(0);
                if (pendingPaths.size() > 0) {
                    lubanPic(callBack);
                } else {
                    callBack.getCallBack(0);
                }
            }
        }
    }

    /**
     * 显示游戏列表信息
     */
    private void showGameListData() {
        if (gameList != null && gameList.size() > 0) {
            DialogUtil.showSelectGameListDialogView(mContext, gameList, new GameInfoCallBack() {
                @Override
                public void getCallBack(GameInfo.GameListBean gameInfo) {

                    // Choosing a different game invalidates the chosen xh username, so it is
                    // cleared and the label reset. The xh list for the new game is then fetched
                    // with the flag false, so it is cached rather than shown.
                    if (!gameInfo.getGame_id().equals(gameId)) {
                        xhUsername = "";
                        xhAlias = "";
                        xhUsernameText.setText(getString(R.string.yyselect));
                    }
                    gameId = gameInfo.getGame_id();
                    gameText.setText(gameInfo.getGame_name());
                    gameText.setTextColor(getResources().getColor(R.color.black));
                    mPresenter.getSelfXhUserNameList(false, gameId, new Pagination(1, 100));
                }
            });
        } else {
            if (!gameListRequested) {
                gameListRequested = true;
                // Uses a page size of 100 here, while the background load in initView asks for
                // 1000.
                mPresenter.getSelfGameList(true, new Pagination(1, 100));
            } else {
                showShortToast(getString(R.string.yynhmwgyx));
            }
        }
    }

    /**
     * 显示小号信息
     */
    private void showXHUserNameListData() {
        if (xhList != null && xhList.size() > 0) {
            DialogUtil.showSelectXHListDialogView(mContext, xhList, new XHUserNameCallBack() {
                @Override
                public void getCallBack(XHUserNameInfo.XhListBean xhInfo) {
                    xhUsername = xhInfo.getXh_username();
                    xhAlias = xhInfo.getXh_alias();
                    xhUsernameText.setText(StringUtil.isEmpty(xhAlias) ? xhUsername : xhAlias);
                    xhUsernameText.setTextColor(getResources().getColor(R.color.black));
                }
            });
        } else {
            if (!xhListRequested) {
                xhListRequested = true;
                mPresenter.getSelfXhUserNameList(true, gameId, new Pagination(1, 100));
            } else {
                showShortToast(getString(R.string.yyzwxhlb));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * Acts only on request code 1, the camera permission asked for in showPictureView. When it is
     * granted, the capture starts right away so the user does not have to tap again; when it is
     * denied, a toast is shown. Results for other request codes are ignored here.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    if (imageCaptureManager == null) {
                        imageCaptureManager = new ImageCaptureManager(mContext);
                    }
                    Intent intent = imageCaptureManager.dispatchTakePictureIntent();
                    startActivityForResult(intent, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                showShortToast(getString(R.string.yyqzqxzdk));
            }
        }
    }

    /**
     * 显示图片选择器
     */
    private void showPictureView() {
        // Option 1 opens the multi-select gallery picker after checking storage permission, and
        // option 2 takes a photo after checking camera permission. Without the permission, only
        // the request is made, and the picker or camera is not opened in that tap.
        DialogUtil.showPictureDialogView(mContext, true, new PictureCallBack() {
            @Override
            public void getCallBack(int option) {
                switch (option) {
                    case 1:
                        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                        if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(TradeSubmitActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                        } else {
                            // Picker limits: at least 400 by 400 pixels, JPEG or PNG, 512 * 1024
                            // bytes minimum size. The current picturePaths are passed in as
                            // preselected so the returned list is the full new selection.
                            ImageConfig imageConfig = new ImageConfig();
                            imageConfig.minHeight = 400;
                            imageConfig.minWidth = 400;
                            imageConfig.mimeType = new String[]{"image/jpeg", "image/png"};
                            imageConfig.minSize = 512 * 1024;
                            PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                            intent.setSelectModel(SelectModel.MULTI);
                            intent.setShowCarema(false);
                            intent.setMaxTotal(5);
                            intent.setSelectedPaths(picturePaths);
                            startActivityForResult(intent, 1311);
                        }
                        break;
                    case 2:
                        String perssion = Manifest.permission.CAMERA;
                        if (ContextCompat.checkSelfPermission(mContext, perssion) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(TradeSubmitActivity.this,
                                    new String[]{Manifest.permission.CAMERA}, 1);
                        } else {
                            try {
                                if (imageCaptureManager == null) {
                                    imageCaptureManager = new ImageCaptureManager(mContext);
                                }
                                Intent intent = imageCaptureManager.dispatchTakePictureIntent();
                                startActivityForResult(intent, 1);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //拍照
                case 1:
                    // A captured photo is first added to the gallery, then sent to
                    // ClipImageActivity for cropping. The cropped image comes back under
                    // ClipImageActivity.CLIP_RESULT_OK and is only added to the form then.
                    if (imageCaptureManager != null && imageCaptureManager.getCurrentPhotoPath() != null) {
                        imageCaptureManager.galleryAddPic();
                        String path = imageCaptureManager.getCurrentPhotoPath();
                        ClipImageActivity.startAction((Activity)mContext, Uri.parse(path));
                    }
                    break;
                //裁剪后的图片
                case ClipImageActivity.CLIP_RESULT_OK:
                     // Resolves the cropped image's Uri to a file path and appends it to the
                     // existing pictures.
                     String path = FileUtil.getImageAbsolutePath(this, (Uri)intent.getParcelableExtra("imageUri"));
                    selectPicParent.setVisibility(View.GONE);
                    noScrollgridview.setVisibility(View.VISIBLE);
                    picturePaths.add(path);
                    pictureAdapter.setSelectPaths(picturePaths);
                    StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    break;
                case 1311:
                    ArrayList<String> result = intent.getStringArrayListExtra("select_result");
                    if (result != null && result.size() > 0) {
                        selectPicParent.setVisibility(View.GONE);
                        noScrollgridview.setVisibility(View.VISIBLE);
                        // The picker returns the whole selection, including the paths passed in as
                        // preselected, so the list is replaced rather than appended to; an empty
                        // or missing result keeps the current pictures.
                        picturePaths = result;
                        pictureAdapter.setSelectPaths(picturePaths);
                        StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    }
                    break;
                case 1312:
                    // The preview returns the pictures kept after previewing, and that list
                    // replaces the current one.
                    ArrayList<String> photoPaths = intent.getStringArrayListExtra("preview_result");
                    picturePaths = photoPaths;
                    pictureAdapter.setSelectPaths(picturePaths);
                    StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    break;
            }
        }
    }

    @Override
    public void getGameListSuccess(GameInfo gameInfo) {
        gameList = gameInfo.getGame_list();
        if (gameListRequested) {
            showGameListData();
        }
    }

    @Override
    public void getXHListSuccess(XHUserNameInfo xhUserNameInfo) {
        xhList = xhUserNameInfo.getXh_list();
        if (xhListRequested) {
            showXHUserNameListData();
        }
    }

    @Override
    public void submitTradeSuccess(TradeSubmitSuccessInfo info) {
        hideLoadingDialog();
        showShortToast(getString(R.string.yysjtjcgshz));
        EventBus.getDefault().post(1);
        finish();
    }

    @Override
    public void submitTradeFail(String msg) {
        showShortToast(msg);
        hideLoadingDialog();
    }

    /**
     * 显示加载框
     *
     * @param msg 要显示的提示信息
     */
    private void showLoadingDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    /**
     * 隐藏加载框
     */
    private void hideLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 倒计时
     */
    Handler handler = new Handler();
    /**
     * Seconds left before the resend link is enabled again; set to 60 by each successful code
     * request.
     */
    int countdownSeconds = 60;
    /**
     * Each run takes one second off and reposts itself after 1000 ms while time remains, showing
     * the seconds left and keeping the resend link disabled. At zero it restores the link text and
     * enables it. Starting from 60, the first run shows 59 at once and the link is enabled again
     * after 59 more ticks. Exceptions, for example from a view that is gone, are swallowed so the
     * tick ends quietly.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (countdownSeconds > 0) {
                    countdownSeconds--;
                    sendCodeText.setEnabled(false);
                    sendCodeText.setText(countdownSeconds + "s");
                    handler.postDelayed(countdownRunnable, 1000);
                } else {
                    sendCodeText.setText(getString(R.string.gysbdyzm));
                    sendCodeText.setEnabled(true);
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * Removes any pending tick before running one immediately, so a new code request during an
     * active countdown restarts it instead of running two chains of ticks at once.
     */
    private void startCountdown() {
        if (countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable);
            countdownRunnable.run();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(countdownRunnable);
        if (countdownRunnable != null) {
            countdownRunnable = null;
        }
    }

    /**
     * Verification and upload dialog built by showVerifySubmitDialog; its upload callbacks dismiss
     * it when the chain ends or fails.
     */
    DialogPlus progressDialog;
    /**
     * Resend-code view of whichever verification dialog was built most recently; written by both
     * dialog builders and updated by countdownRunnable.
     */
    TextView sendCodeText;

    /**
     * Verification-only version of the dialog flow: the same code request, resend, countdown and
     * input checks as showVerifySubmitDialog. After checkPhoneCode succeeds, it only invokes
     * commonCallBack, with no picture upload or trade submission, and leaves submitDialog open for
     * the caller to handle.
     */
    public void showSubmitDialogView(Context context, final CommonCallBack commonCallBack) {
        submitDialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_submit))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();


        View holderView = submitDialog.getHolderView();

        final TextView titleText = (TextView) holderView.findViewById(R.id.title_text);
        final TextView ensureText = (TextView) holderView.findViewById(R.id.ensure_text);
        sendCodeText = (TextView) holderView.findViewById(R.id.tv_title_text);
        final TextView cancelText = (TextView) holderView.findViewById(R.id.cancel_text);
        final VerCodeInputView codeInput = (VerCodeInputView) holderView.findViewById(R.id.viv_yzm);

        String telPhone = DataUtil.getMemberInfo(GameApplication.getAppContext()).getMobile();
        if (telPhone.length() == 11) {
            String phoneTail = telPhone.substring(7, 11);
            titleText.setText(context.getString(R.string.gyyxn) + phoneTail + context.getString(R.string.gysjfyzm));
        } else {
            titleText.setText(context.getString(R.string.gysjfyzms));
        }

        // As in showVerifySubmitDialog, the first code is requested as soon as the dialog is
        // built, and mobile is set from the response for the later checkPhoneCode call.
        DataRequestUtil.getInstance(mContext).getVerifyCode("1", "06", new PhoneCodeCallBack() {
            @Override
            public void getCallBack(VerifyCodeInfo verifyCodeInfo) {
                countdownSeconds = 60;
                startCountdown();
                mobile = verifyCodeInfo.getMobile();
            }
        });

        sendCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DataRequestUtil.getInstance(mContext).getVerifyCode("1", "06", new PhoneCodeCallBack() {
                    @Override
                    public void getCallBack(VerifyCodeInfo verifyCodeInfo) {
                        countdownSeconds = 60;
                        startCountdown();
                        mobile = verifyCodeInfo.getMobile();
                    }
                });
            }
        });

        ensureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String verifyCode = codeInput.getEditContent();
                if (TextUtils.isEmpty(verifyCode)) {
                    showShortToast(getString(R.string.simon_qsryzm));
                } else if (verifyCode.length() < 6) {
                    showShortToast(getString(R.string.gyyzmbzq));
                } else {
                    DataRequestUtil.getInstance(mContext).checkPhoneCode(mobile, verifyCode, new StringCallBack() {
                        @Override
                        public void getCallBack(String result) {
                            commonCallBack.getCallBack();
                        }
                    });

                }
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitDialog.dismiss();
            }
        });

        submitDialog.show();
    }
}
