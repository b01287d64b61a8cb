/*
 * Runs a feedback screen for a game. The user toggles report reasons, writes a description, enters
 * phone and qq, may attach up to five pictures, and then submits through FeedbackPresenter.
 * startAction passes the game id and name as extras, which initView reads to fill the game label
 * and the hint; choosing another game through request 1003 replaces gameId. The attached pictures
 * live in selectedPaths, which the picker, gallery and preview results rewrite and which
 * PictureAdapter mirrors. On submit, submitEvent queues those paths, lubanPic drains them one at a
 * time, and only then does the presenter get the request; submitTradeSuccess closes the screen.
 */
package com.cyberia.game.ui.main.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.cyberia.game.R;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.bean.SelectGameInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.PictureCallBack;
import com.cyberia.game.ui.main.adapter.PictureAdapter;
import com.cyberia.game.ui.main.presenter.FeedbackPresenter;
import com.cyberia.game.ui.manager.contract.FeedbackSubmitContract;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.DialogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackSubmitContract.View {

    /**
     * Activity request code for the camera. It shares the value 1 with the camera permission
     * request in showPictureView, but the two arrive through different callbacks, onActivityResult
     * and onRequestPermissionsResult, so they do not collide.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * A result with this code carries the image as an "imageUri" extra, and the path is appended
     * to selectedPaths rather than replacing it.
     */
    private static final int SELECT_PIC_CODE = 1234;
    /**
     * Multi-select picker opened by startPhotoPicker; its result replaces selectedPaths as a
     * whole.
     */
    private static final int REQUEST_CAMERA_CODE_1311 = 1311;
    /**
     * Preview screen opened by tapping a thumbnail; its result is the list that is left after
     * deletions.
     */
    private static final int REQUEST_CAMERA_CODE_1312 = 1312;

    @BindView(R.id.back_img)
    TextView back_img;
    @BindView(R.id.title_text)
    TextView title_text;

    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;
    @BindView(R.id.comment_edit)
    EditText comment_edit;

    @BindView(R.id.photo_add_icon)
    ImageView photoAddIcon;

    @BindView(R.id.select_pic_parent)
    LinearLayout selectPicParent;

    /**
     * The selected state of each reason TextView acts as its checkbox: tapping the enclosing row
     * flips it, and the submit branch reads it.
     */
    @BindView(R.id.tv_sq)
    TextView tvSq;
    @BindView(R.id.tv_fd)
    TextView tvFd;

    @BindView(R.id.tv_bd)
    TextView tvBd;
    @BindView(R.id.tv_bt)
    TextView tvBt;
    @BindView(R.id.tv_qt)
    TextView tvQt;
    @BindView(R.id.tv_bl)
    TextView tvBl;
    @BindView(R.id.tv_qfbq)
    TextView tvQfbq;
    @BindView(R.id.tv_eykf)
    TextView tvEykf;
    @BindView(R.id.tv_wfaz)
    TextView tvWfaz;

    /**
     * These rows, not the TextViews, are the click targets bound in onViewClicked.
     */
    @BindView(R.id.ll_sq)
    LinearLayout llSq;
    @BindView(R.id.ll_fd)
    LinearLayout llFd;
    @BindView(R.id.ll_bd)
    LinearLayout llBd;
    @BindView(R.id.ll_bt)
    LinearLayout llBt;
    @BindView(R.id.ll_qt)
    LinearLayout llQt;
    @BindView(R.id.ll_bl)
    LinearLayout llBl;
    @BindView(R.id.ll_qfbq)
    LinearLayout llQfbq;
    @BindView(R.id.ll_eykf)
    LinearLayout llEykf;
    @BindView(R.id.ll_wfaz)
    LinearLayout llWfaz;
    /**
     * Filled with the device brand and model inside lubanPic, not in initView.
     */
    @BindView(R.id.tv_phone_type)
    TextView tv_phone_type;

    @BindView(R.id.ed_phone)
    EditText ed_phone;

    @BindView(R.id.ed_qq)
    EditText ed_qq;

    @BindView(R.id.bt_tijiao)
    Button bt_tijiao;
    PictureAdapter pictureAdapter;
    ImageCaptureManager captureManager; // 相机拍照处理类
    /**
     * Attached picture paths in display order, either local paths or strings starting with "http".
     * Picker and preview results can swap in a new list object, so each swap is followed by
     * setSelectPaths to keep the adapter in step.
     */
    ArrayList<String> selectedPaths = new ArrayList<String>();
    @BindView(R.id.ll_selgame)
    LinearLayout ll_selgame;

    /**
     * gameId may be null or empty when the screen opens without a game, which selects the generic
     * hint in initView.
     */
    String gameId, gameName;
    @BindView(R.id.tv_game)
    TextView tv_game;
    @BindView(R.id.v_xian)
    View v_xian;


    /**
     * NEW_TASK lets a non-Activity Context start the screen. The extra keys "gameid" and
     * "gameName" must match the ones read in initView.
     */
    public static void startAction(Context mContext, String gameId, String gameName) {
        Intent intent = new Intent(mContext, FeedbackActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameid", gameId);
        intent.putExtra("gameName", gameName);
        mContext.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        // Sets the status bar to white as a side effect before returning the layout id.
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.act_feedback;
    }

    @SuppressLint("NewApi")
    @Override
    public void initView() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        title_text.setText(getString(R.string.gyyxfk));
        gameName = getIntent().getStringExtra("gameName");
        gameId = getIntent().getStringExtra("gameid");
        tv_game.setText(gameName);
        SpannableString spannableString_1;
        // With a game id, the hint puts gameName between two string resources. Without one it uses
        // a single generic resource, even when gameName is set; for example, gameId null with
        // gameName "X" still gives the generic hint.
        if (!TextUtils.isEmpty(gameId)) {
            spannableString_1 = new SpannableString(getString(R.string.yyqmsnzw) + gameName + getString(R.string.yyyxzyddwt));
        } else {
            spannableString_1 = new SpannableString(getString(R.string.yyqmszrjzydewt));
        }
        // The second argument true makes 13 a dp size. The span runs from 0 to the full length, so
        // every hint character gets it.
        AbsoluteSizeSpan absoluteSizeSpan_1 = new AbsoluteSizeSpan(13, true);
        spannableString_1.setSpan(absoluteSizeSpan_1, 0, spannableString_1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The hint receives an immutable copy of the styled text.
        SpannedString mProblemDesc = new SpannedString(spannableString_1);
        comment_edit.setHint(mProblemDesc);


        pictureAdapter = new PictureAdapter(mContext, true);
        // The limit of 5 matches setMaxTotal(5) in startPhotoPicker.
        pictureAdapter.setMaxPics(5);
        noScrollgridview.setAdapter(pictureAdapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 最后一个item，添加图片
                if (position == selectedPaths.size()) {
                    showPictureView();
                } else {
                    // Tapping a picture opens the preview at that position. For example, with
                    // three pictures position 1 opens the second one, and edits come back through
                    // REQUEST_CAMERA_CODE_1312.
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(selectedPaths);
                    startActivityForResult(intent, REQUEST_CAMERA_CODE_1312);
                }
            }
        });

    }

    /**
     * Working state for one submission, reset in submitEvent. pendingPaths is the queue,
     * uploadedUrls receives "http" paths unchanged, and compressedPaths receives the outputs of
     * DataUtil.lubanPic.
     */
    JSONArray uploadedUrls = new JSONArray();
    ArrayList<String> pendingPaths = new ArrayList<>();
    ArrayList<String> compressedPaths = new ArrayList<>();

    /**
     * 压缩图片
     */
    private void lubanPic(final PictureCallBack mCallBack) {
        // If the queue is empty, the callback fires at once with 0, so a submission with no
        // pictures goes straight to the presenter.
        if (pendingPaths.size() == 0) {
            mCallBack.getCallBack(0);
        } else {
            // Paths starting with "http" skip compression and go into uploadedUrls. The method
            // then recurses synchronously until it reaches a local path or the queue is empty.
            if (pendingPaths.get(0).startsWith("http")) {
                uploadedUrls.put(pendingPaths.get(0).toString());
                pendingPaths.remove(0);
                if (pendingPaths.size() > 0) {
                    lubanPic(mCallBack);
                } else {
                    mCallBack.getCallBack(0);
                }
            } else {
                DataUtil.lubanPic(mContext, pendingPaths.get(0), new FileCallBack() {
                    @Override
                    public void getCallBack(String url) {
                        compressedPaths.add(url);
                        pendingPaths.remove(0);
                        if (pendingPaths.size() > 0) {
                            lubanPic(mCallBack);
                        } else {
                            mCallBack.getCallBack(0);
                        }
                    }
                });
            }
            // Runs on every pass that finds a non-empty queue. Exceptions from the device lookup
            // are swallowed so they cannot stop the queue.
            try {
                tv_phone_type.setText(DeviceUtil.getPhoneBrand() + " " + DeviceUtil.getPhoneModel());
            } catch (Exception e) {
            }
        }
    }


    /**
     * One handler covers the back button, the submit button, the add-photo icon, the game selector
     * and the nine reason rows.
     */
    @OnClick({R.id.back_img, R.id.bt_tijiao, R.id.photo_add_icon, R.id.ll_sq, R.id.ll_fd, R.id.ll_bd, R.id.ll_bt, R.id.ll_qt,
            R.id.ll_bl, R.id.ll_qfbq, R.id.ll_eykf, R.id.ll_wfaz, R.id.ll_selgame})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            // The chosen game comes back in onActivityResult under code 1003.
            case R.id.ll_selgame:
                Intent it = new Intent();
                it.setClass(this, SelectGameActivity.class);
                startActivityForResult(it, 1003);
                break;
            case R.id.ll_sq:
                // Each reason row only flips its TextView. Nothing is sent until submit.
                tvSq.setSelected(!tvSq.isSelected());
                break;
            case R.id.ll_fd:
                tvFd.setSelected(!tvFd.isSelected());
                break;
            case R.id.ll_bd:
                tvBd.setSelected(!tvBd.isSelected());
                break;
            case R.id.ll_bt:
                tvBt.setSelected(!tvBt.isSelected());
                break;
            case R.id.ll_qt:
                tvQt.setSelected(!tvQt.isSelected());
                break;
            case R.id.ll_bl:
                tvBl.setSelected(!tvBl.isSelected());
                break;
            case R.id.ll_qfbq:
                tvQfbq.setSelected(!tvQfbq.isSelected());
                break;
            case R.id.ll_eykf:
                tvEykf.setSelected(!tvEykf.isSelected());
                break;
            case R.id.ll_wfaz:
                tvWfaz.setSelected(!tvWfaz.isSelected());
                break;
            case R.id.photo_add_icon:
                showPictureView();
                break;
            case R.id.bt_tijiao:
                // The reason labels are added in this fixed check order, whatever order they were
                // tapped in.
                final List<String> sysList = new ArrayList<>();
                if (tvSq.isSelected()) {
                    sysList.add("色情内容");
                }
                if (tvFd.isSelected()) {
                    sysList.add("反动内容");
                }
                if (tvBd.isSelected()) {
                    sysList.add("携带病毒");
                }
                if (tvBt.isSelected()) {
                    sysList.add("含有不良插件");
                }
                if (tvQt.isSelected()) {
                    sysList.add("其他");
                }
                if (tvBl.isSelected()) {
                    sysList.add("暴力内容");
                }
                if (tvQfbq.isSelected()) {
                    sysList.add("侵犯版权");
                }
                if (tvEykf.isSelected()) {
                    sysList.add("恶意扣费");
                }
                if (tvWfaz.isSelected()) {
                    sysList.add("无法安装或启动");
                }

                // Stored in fields so the confirm-dialog callback can read them later without
                // final locals.
                commentText = comment_edit.getText().toString().trim();
                phone = ed_phone.getText().toString().trim();
                qq = ed_qq.getText().toString().trim();
                // qq is checked first, then the description, and phone is optional. For example,
                // an empty qq with a written description shows only the qq toast and opens no
                // dialog.
                if (TextUtils.isEmpty(qq)) {
                    showShortToast(getString(R.string.yylxqqbnwk));
                    return;
                }
                if (!TextUtils.isEmpty(commentText)) {
                    // Nothing is submitted until the user confirms in this dialog.
                    DialogUtil.showEnsureDialogView(mContext, getString(R.string.yyqrtjwtfk), new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                            submitEvent(gameId, commentText, phone, qq, sysList, "game");
                        }
                    });
                } else {
                    Toast.makeText(mContext, getString(R.string.yyfknrbnwk), Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored, so cancelling any picker keeps the current
        // selection.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO:
                    // The photo is added to the gallery and handed to ClipImageActivity. The path
                    // is not added to selectedPaths here.
                    if (captureManager != null && captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        final String currentPath = captureManager.getCurrentPhotoPath();
                        ClipImageActivity.startAction((Activity) mContext, Uri.parse(currentPath));
                    }
                    break;
                case SELECT_PIC_CODE:
                    //选择相册返回
                    Uri imageUri = data.getParcelableExtra("imageUri");
                    // The image path replaces the placeholder view with the grid and is appended
                    // to the existing selection.
                    String imagePath = FileUtil.getImageAbsolutePath(this, imageUri);
                    selectPicParent.setVisibility(View.GONE);
                    noScrollgridview.setVisibility(View.VISIBLE);
                    selectedPaths.add(imagePath);
                    pictureAdapter.setSelectPaths(selectedPaths);
                    // The grid height is recomputed from the adapter count after every change to
                    // the selection.
                    StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    break;
                case REQUEST_CAMERA_CODE_1311:
                    ArrayList<String> list1 = data.getStringArrayListExtra("select_result");
                    // A null or empty picker result leaves the current selection and views
                    // untouched.
                    if (list1 != null && list1.size() > 0) {
                        selectPicParent.setVisibility(View.GONE);
                        noScrollgridview.setVisibility(View.VISIBLE);
                        selectedPaths = list1;
                        pictureAdapter.setSelectPaths(selectedPaths);
                        StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    }
                    break;
                case REQUEST_CAMERA_CODE_1312: //返回删除后的图片
                    selectedPaths = data.getStringArrayListExtra("preview_result");
                    pictureAdapter.setSelectPaths(selectedPaths);
                    StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    break;
                case 1003: //选择游戏
                    // Only gameId and the label change; gameName and the hint keep the values set
                    // in initView.
                    SelectGameInfo.ListBean mInfo = (SelectGameInfo.ListBean) data.getSerializableExtra("SelectGameInfo");
                    gameId = mInfo.getGameid();
                    tv_game.setText(mInfo.getGamename());
                    break;
            }
        }
    }

    // 弹出选择图片窗口
    private void showPictureView() {
        // Dialog position 1 opens the photo picker and position 2 opens the camera. Each checks
        // its permission first and otherwise requests it with code 2 or 1, which doNext then
        // handles.
        DialogUtil.showPictureDialogView(mContext, true, new PictureCallBack() {
            @Override
            public void getCallBack(int position) {
                switch (position) {
                    case 1:
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(FeedbackActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    2);
                        } else {
                            startPhotoPicker();
                        }
                        break;
                    case 2:
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(FeedbackActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                        } else {// 调用系统摄像头
                            try {
                                // The capture manager is created once and kept, because
                                // onActivityResult reads the photo path it prepared.
                                if (captureManager == null)
                                    captureManager = new ImageCaptureManager(mContext);
                                Intent intent = captureManager.dispatchTakePictureIntent();
                                startActivityForResult(intent, REQUEST_TAKE_PHOTO);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        });
    }

    private void startPhotoPicker() {
        ImageConfig imageConfig = new ImageConfig();
        imageConfig.minHeight = 400;
        imageConfig.minWidth = 400;
        imageConfig.mimeType = new String[]{"image/jpeg", "image/png"};
        imageConfig.minSize = 1024 * 512;
        //图片选择器初始化
        PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
        // The picker is pre-loaded with the current selection, so its result is the complete new
        // list, capped at 5, rather than only the additions.
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(false);
        intent.setMaxTotal(5);
        intent.setSelectedPaths(selectedPaths);
        startActivityForResult(intent, REQUEST_CAMERA_CODE_1311);
    }

    /**
     * 授权回调
     **/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super runs first, then doNext handles this screen's two permission request codes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * An empty grantResults array, as happens when a request is interrupted, counts as a denial
     * and shows the toast.
     */
    private void doNext(int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Request code 1 is used by the camera request in showPictureView. On grant, this
                // branch starts camera capture.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 调用系统摄像头
                    try {
                        if (captureManager == null)
                            captureManager = new ImageCaptureManager(mContext);
                        Intent intent = captureManager.dispatchTakePictureIntent();
                        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    showShortToast(getString(R.string.yyqzqxzdk));
                }
                break;
            case 2:
                // Code 2 is the storage request from showPictureView; on grant it continues to the
                // photo picker.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startPhotoPicker();
                } else {
                    showShortToast(getString(R.string.yyqzqxzdk));
                }
                break;
        }
    }

    /**
     * Set by the submit branch of onViewClicked and read by the confirm callback.
     */
    String phone = "";
    String qq = "";
    String commentText;

    /**
     * The parameters shadow the fields of the same names. All three collections are reset first so
     * a repeated submit does not resend the pictures of an earlier attempt.
     */
    private void submitEvent(final String gameId, final String commentText, final String phone, final String qq, final List<String> reasons, final String gameType) {
        compressedPaths.clear();
        pendingPaths.clear();
        uploadedUrls = new JSONArray();
        pendingPaths.addAll(selectedPaths);
        lubanPic(new PictureCallBack() {
            @Override
            public void getCallBack(int position) {
                // The presenter receives compressed local files and passed-through URLs as
                // separate arguments. The toast appears as soon as the call is made, not on a
                // server reply; the screen closes only in submitTradeSuccess.
                mPresenter.submitFeedback(gameId, commentText, compressedPaths, uploadedUrls, phone, qq, reasons, gameType, "", "");
                Toast.makeText(mContext, getString(R.string.yyyjfkcg), Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void submitTradeSuccess(GameAnswerInfo status) {//意见反馈已提交
        // Closes the form once the presenter reports that the submission succeeded.
        finish();
    }


}
