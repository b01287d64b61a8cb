/*
 * Collects a game report made of a chosen game, toggled reason labels, free text, phone and QQ
 * contacts and up to five photos, then hands it to the presenter. Photos arrive from the album
 * picker (request 1311), from the camera through cropping (request 1, then
 * ClipImageActivity.CLIP_RESULT_OK) and from the preview screen (request 1312), and each result
 * rewrites or extends selectedPhotos before the grid adapter is refreshed. Submitting needs a
 * non-empty QQ and comment, a confirm dialog and a gameId returned by request 1003. submitEvent
 * queues the photos in mPaths, and lubanPic drains that queue before submitFeedback runs, with
 * submitTradeSuccess closing the host activity.
 */
package com.cyberia.game.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.cyberia.common.base.BaseFragment;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.bean.SelectGameInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.PictureCallBack;
import com.cyberia.game.ui.main.activity.ClipImageActivity;
import com.cyberia.game.ui.main.activity.SelectGameActivity;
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

/**
 * Implements the feedback-submit view contract so the presenter can report a finished submission
 * back through submitTradeSuccess.
 */
public class GameFeedbackFragment extends BaseFragment<FeedbackPresenter> implements FeedbackSubmitContract.View {

    @BindView(R.id.tv_phone_type)
    TextView tv_phone_type;
    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;
    @BindView(R.id.select_pic_parent)
    LinearLayout selectPicParent;
    @BindView(R.id.photo_add_icon)
    ImageView photoAddIcon;
    @BindView(R.id.tv_game)
    TextView tv_game;
    @BindView(R.id.ll_selgame)
    LinearLayout ll_selgame;
    /**
     * Each reason is a clickable LinearLayout paired with a TextView whose selected state records
     * whether that reason is checked; onViewClicked flips the state and the submit branch reads
     * it.
     */
    @BindView(R.id.tv_sq)
    TextView tvSq;
    @BindView(R.id.ll_sq)
    LinearLayout llSq;
    @BindView(R.id.tv_fd)
    TextView tvFd;
    @BindView(R.id.ll_fd)
    LinearLayout llFd;
    @BindView(R.id.tv_bd)
    TextView tvBd;
    @BindView(R.id.ll_bd)
    LinearLayout llBd;
    @BindView(R.id.tv_qt)
    TextView tvQt;
    @BindView(R.id.ll_qt)
    LinearLayout llQt;
    @BindView(R.id.tv_wfaz)
    TextView tvWfaz;
    @BindView(R.id.ll_wfaz)
    LinearLayout llWfaz;
    @BindView(R.id.comment_edit)
    EditText comment_edit;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_qq)
    EditText ed_qq;
    @BindView(R.id.bt_tijiao)
    Button bt_tijiao;
    @BindView(R.id.v_xian)
    View v_xian;
    @BindView(R.id.tv_bl)
    TextView tvBl;
    @BindView(R.id.ll_bl)
    LinearLayout llBl;
    @BindView(R.id.tv_qfbq)
    TextView tvQfbq;
    @BindView(R.id.ll_qfbq)
    LinearLayout llQfbq;
    @BindView(R.id.tv_eykf)
    TextView tvEykf;
    @BindView(R.id.ll_eykf)
    LinearLayout llEykf;
    @BindView(R.id.tv_bt)
    TextView tvBt;
    @BindView(R.id.ll_bt)
    LinearLayout llBt;


    /**
     * phone and qq are refreshed from the inputs on every submit tap; gameId stays null until
     * request 1003 returns a game, and submission is refused while it is empty.
     */
    String phone = "", qq = "",gameId;

    String commentText;

    /**
     * Replaced by a fresh array on each submit, it collects the photo paths that start with "http"
     * and are passed on without compression.
     */
    JSONArray images = new JSONArray();
    /**
     * Work queue that lubanPic consumes from its head, so it is empty once the completion callback
     * fires.
     */
    ArrayList<String> mPaths = new ArrayList<>();
    /**
     * Holds the compressed results of local paths, in the same order those paths had in mPaths.
     */
    ArrayList<String> compressList = new ArrayList<>();

    /**
     * Current photo paths shown in the grid; picker and preview results replace it, crop results
     * append to it.
     */
    ArrayList<String> selectedPhotos = new ArrayList<>();
    PictureAdapter photoAdapter;
    /**
     * Created lazily on first camera use and kept so that request 1 can read back the path of the
     * shot it just took.
     */
    ImageCaptureManager captureManager;

    @Override
    protected int getLayoutResource() {
        return R.layout.feedbak_fragment;
    }

    @SuppressLint("NewApi")
    @Override
    public void initView() {
        StrictMode.VmPolicy.Builder builder =  new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // The span covers the whole hint at 13 dip, so the hint size does not depend on the
        // EditText's text size.
        SpannableString ss = new SpannableString(getString(R.string.yyqmszrjzydewt));
        //设置hint大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        comment_edit.setHint(new SpannedString(ss));

        // The limit of five matches setMaxTotal(5) in openPhotoPicker.
        photoAdapter = new PictureAdapter(mContext, true);
        photoAdapter.setMaxPics(5);
        noScrollgridview.setAdapter(photoAdapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {//预览照片

            // The grid shows the selected photos followed by one add cell, so with three photos
            // positions 0 to 2 open the preview and position 3 opens the picture dialog.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //如果是增加按钮
                if (position == selectedPhotos.size()) {
                    showPictureView();//选择照片

                } else {//预览
                    // The preview starts at the tapped index over the whole selection and returns
                    // its edited list as request 1312.
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(selectedPhotos);
                    startActivityForResult(intent, 1312);
                }
            }

        });

        // Any exception while reading the brand or model leaves the label as laid out.
        try {
            String phoneType = DeviceUtil.getPhoneBrand() + " " + DeviceUtil.getPhoneModel();
            tv_phone_type.setText(phoneType);
        } catch (Exception e) {

        }

    }

    //压缩图片
    private void lubanPic(PictureCallBack callBack) {
        if (mPaths.size() == 0) {
            callBack.getCallBack(0);
        } else {
            // Paths starting with "http" skip compression and are stored as they are.
            if (mPaths.get(0).startsWith("http")) {
                images.put(mPaths.get(0).toString());
                mPaths.remove(0);
                if (mPaths.size() > 0) {
                    lubanPic(callBack);
                } else {
                    callBack.getCallBack(0);
                }
            } else {
                // The next item is started only inside the compression callback, which keeps
                // compression sequential and compressList in queue order.
                DataUtil.lubanPic(mContext, mPaths.get(0), new FileCallBack() {
                    @Override
                    public void getCallBack(String data) {
                        compressList.add(data);
                        mPaths.remove(0);
                        if (mPaths.size() > 0) {
                            lubanPic(callBack);
                        } else {
                            callBack.getCallBack(0);
                        }
                    }
                });
            }
        }
    }

    @OnClick({R.id.ll_selgame,R.id.photo_add_icon, R.id.bt_tijiao, R.id.ll_sq, R.id.ll_fd, R.id.ll_bd, R.id.ll_qt, R.id.ll_wfaz, R.id.ll_bl, R.id.ll_qfbq, R.id.ll_eykf, R.id.ll_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens game selection as request 1003; onActivityResult stores the returned game id
            // and shows its name.
            case R.id.ll_selgame:
                Intent intentGame = new Intent();
                intentGame.setClass(getActivity(), SelectGameActivity.class);
                startActivityForResult(intentGame, 1003);
                break;
            //色情
            case R.id.ll_sq:
                // Every reason toggles independently, so any number of reasons can be checked at
                // once.
                tvSq.setSelected(!tvSq.isSelected());
                break;
            //反动
            case R.id.ll_fd:
                tvFd.setSelected(!tvFd.isSelected());
                break;
            //携带病毒
            case R.id.ll_bd:
                tvBd.setSelected(!tvBd.isSelected());
                break;
            //含有不良插件
            case R.id.ll_bt:
                tvBt.setSelected(!tvBt.isSelected());
                break;
            //其他
            case R.id.ll_qt:
                tvQt.setSelected(!tvQt.isSelected());
                break;
            //暴力
            case R.id.ll_bl:
                tvBl.setSelected(!tvBl.isSelected());
                break;
            //侵犯版权
            case R.id.ll_qfbq:
                tvQfbq.setSelected(!tvQfbq.isSelected());
                break;
            //恶意扣费
            case R.id.ll_eykf:
                tvEykf.setSelected(!tvEykf.isSelected());
                break;   //无法安装或启动
            case R.id.ll_wfaz:
                tvWfaz.setSelected(!tvWfaz.isSelected());
                break;
            case R.id.photo_add_icon:
                showPictureView();
                break;
            case R.id.bt_tijiao:
                // Labels are gathered in this fixed order whatever the tap order, so checking
                // violence and then other still yields ["其他", "暴力内容"].
                final List<String> selectedReasons = new ArrayList<>();
                if (tvSq.isSelected()) {
                    selectedReasons.add("色情内容");
                }
                if (tvFd.isSelected()) {
                    selectedReasons.add("反动内容");
                }
                if (tvBd.isSelected()) {
                    selectedReasons.add("携带病毒");
                }
                if (tvBt.isSelected()) {
                    selectedReasons.add("含有不良插件");
                }
                if (tvQt.isSelected()) {
                    selectedReasons.add("其他");
                }
                if (tvBl.isSelected()) {
                    selectedReasons.add("暴力内容");
                }
                if (tvQfbq.isSelected()) {
                    selectedReasons.add("侵犯版权");
                }
                if (tvEykf.isSelected()) {
                    selectedReasons.add("恶意扣费");
                }
                if (tvWfaz.isSelected()) {
                    selectedReasons.add("无法安装或启动");
                }
                // Trimming makes whitespace-only input count as empty in the checks below.
                commentText = comment_edit.getText().toString().trim();
                phone = ed_phone.getText().toString().trim();
                qq = ed_qq.getText().toString().trim();
                // Checks run in order: QQ first, then the comment, then the confirm dialog; the
                // phone number is optional.
                if(TextUtils.isEmpty(qq))
                {
                    showShortToast(getString(R.string.yylxqqbnwk));
                }else {
                    if (!TextUtils.isEmpty(commentText)) {
                        DialogUtil.showEnsureDialogView(mContext, getString(R.string.yyqrtjwtfk), new CommonCallBack() {
                            @Override
                            public void getCallBack() {
                               // The game choice is only checked after the user confirms, so a
                               // missing game shows its toast after the dialog.
                               if(TextUtils.isEmpty(gameId))
                               {
                                   showShortToast(getString(R.string.gyqxefkyx));
                               }else {
                                   submitEvent(gameId, commentText, phone, qq, selectedReasons, "game");
                               }
                            }
                        });
                    } else {
                        Toast.makeText(mContext, getString(R.string.yyfknrbnwk), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //incoming camera request-
                case 1://直接拍照
                    // captureManager is null here if the fragment was recreated while the camera
                    // was open.
                    if (captureManager != null && captureManager.getCurrentPhotoPath() != null) {
                        // Adds the shot to the gallery before cropping. The cropped result returns
                        // as request CLIP_RESULT_OK.
                        captureManager.galleryAddPic();
                        String currentPhotoPath = captureManager.getCurrentPhotoPath();
                        Intent intent = new Intent();
                        // The shot's path is parsed into a Uri and passed under "imageUri", the
                        // same key the crop result is read from.
                        intent.putExtra("imageUri", Uri.parse(currentPhotoPath));
                        intent.setClass(getActivity(), ClipImageActivity.class);
                        startActivityForResult(intent, ClipImageActivity.CLIP_RESULT_OK);
                    }
                    break;
                //incoming picturepicker request
                case 1311: //在相册中选择完返回的
                    // The picker was seeded with selectedPhotos, so its result is the whole
                    // selection and replaces the list rather than adding to it.
                    final ArrayList<String> photos = data.getStringArrayListExtra("select_result");
                    if (photos != null && photos.size() > 0) {
                        //刷新选择栏
                        selectPicParent.setVisibility(View.GONE);
                        noScrollgridview.setVisibility(View.VISIBLE);
                        selectedPhotos = photos;
                        photoAdapter.setSelectPaths(selectedPhotos);
                        // Resizes the grid to fit the adapter's cell count after the list changes.
                        StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, photoAdapter.getCount());
                    }
                    break;
                //incoming show big photos request
                case 1312: //点击某个照片预览返回的
                    // The preview returns the list as left after the user's edits, which replaces
                    // the current selection.
                    ArrayList<String> photos1 = data.getStringArrayListExtra("preview_result");
                    selectedPhotos = photos1;
                    photoAdapter.setSelectPaths(selectedPhotos);
                    StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, photoAdapter.getCount());
                    break;
                case ClipImageActivity.CLIP_RESULT_OK://裁剪之后的照片
                    Uri imageUri = data.getParcelableExtra("imageUri");
                    String imagePath = FileUtil.getImageAbsolutePath(getActivity(), imageUri);
                    //刷新选择栏
                    selectPicParent.setVisibility(View.GONE);
                    noScrollgridview.setVisibility(View.VISIBLE);
                    // A cropped camera shot is appended, so camera photos add up one at a time on
                    // top of earlier picks.
                    selectedPhotos.add(imagePath);
                    photoAdapter.setSelectPaths(selectedPhotos);
                    StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, photoAdapter.getCount());
                    break;
                case 1003:
                    // The selected item comes back as a serializable extra; its game id is kept
                    // for submission and its name is shown.
                    SelectGameInfo.ListBean item=(SelectGameInfo.ListBean)data.getSerializableExtra("SelectGameInfo");
                    gameId=item.getGameid();
                    tv_game.setText(item.getGamename());
                    break;
            }
        }
    }

    private void showPictureView() {
        // The dialog reports 1 for the album and 2 for the camera; each path first makes sure its
        // permission is granted.
        DialogUtil.showPictureDialogView(mContext, true, new PictureCallBack() {
            @Override
            public void getCallBack(int data) {
                switch (data) {
                    case 1:
                        int permission = ContextCompat.checkSelfPermission(mContext,
                                "android.permission.WRITE_EXTERNAL_STORAGE");
                        if (permission != PackageManager.PERMISSION_GRANTED) {//请求存储读写权限
                            // Storage requests with code 2 and camera with code 1. A grant then
                            // goes through doNext, which opens the album or the camera to match.
                            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                        } else {
                            openPhotoPicker();
                        }
                        break;
                    case 2:
                        //start system canmera
                        int cameraPermission = ContextCompat.checkSelfPermission(mContext,
                                "android.permission.CAMERA");
                        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {//请求相机权限
                            requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
                        } else {//拍照
                            // An IOException while preparing the capture intent is printed and no
                            // camera is opened.
                            try {
                                if (captureManager == null) {
                                    captureManager = new ImageCaptureManager(mContext);
                                }
                                Intent intent = captureManager.dispatchTakePictureIntent();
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the grant results to doNext, which resumes the action that asked for the
        // permission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    private void openPhotoPicker() {
        ImageConfig imageConfig = new ImageConfig();
        // 设置高不能小于400
        imageConfig.minHeight = 400;
        // 设置宽不能小于400
        imageConfig.minWidth = 400;
        // 设置图片格式
        imageConfig.mimeType = new String[]{"image/jpeg", "image/png"};
        // 设置图片的最小文件大小,单位字节
        imageConfig.minSize = 524288L;
        // save photos selected
        PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
        // Multi-select up to five with the picker's own camera hidden, since the dialog offers the
        // camera; earlier picks are passed in so they show as checked, and the result returns as
        // request 1311.
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(false); // 不显示拍照
        intent.setMaxTotal(5); // 最多选择照片数量
        intent.setSelectedPaths(selectedPhotos); // 已选中的照片地址， 用于回显选中状态
        startActivityForResult(intent, 1311);
    }

    private void doNext(int requestCode, int[] grantResults) {
        // Code 1 is the camera request and code 2 the storage request in showPictureView.
        if (requestCode == 2) {
            // An empty result array, as from an interrupted request, counts as a denial and shows
            // the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openPhotoPicker();
            } else {
                showShortToast(getString(R.string.yyqzqxzdk));
            }
        }
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    // 跳转到系统照相机
                    if (captureManager == null) {
                        captureManager = new ImageCaptureManager(mContext);
                    }
                    Intent cameraIntent = captureManager.dispatchTakePictureIntent();
                    startActivityForResult(cameraIntent, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                showShortToast(getString(R.string.yyqzqxzdk));
            }
        }
    }

    /**
     * Resets compressList, mPaths and images so a repeated submit does not reuse the previous
     * run's results, then copies selectedPhotos into the queue so draining it leaves the grid's
     * list intact.
     */
    private void submitEvent(final String gameId, final String comment, final String phone, final String qq, final List<String> type, final String sourceType) {
        compressList.clear();
        mPaths.clear();
        images = new JSONArray();
        mPaths.addAll(selectedPhotos);
        lubanPic(new PictureCallBack() {
            @Override
            public void getCallBack(int data) {
                // Compressed local files and remote URLs reach the presenter as separate
                // arguments; the toast appears as soon as the request is handed over, while
                // closing the screen waits for submitTradeSuccess.
                mPresenter.submitFeedback(gameId, comment, compressList, images, phone, qq, type, sourceType, "", "");
                Toast.makeText(mContext, getString(R.string.yyyjfkcg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void submitTradeSuccess(GameAnswerInfo data) {
        // A successful submission closes the host activity and with it this fragment.
        getActivity().finish();
    }
}
