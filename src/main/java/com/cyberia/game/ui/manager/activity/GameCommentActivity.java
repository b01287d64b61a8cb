/*
 * Lets the user write a comment on a topic, attach up to nine pictures and post it, returning
 * RESULT_OK to the caller on success. Pictures come from three places: the gallery picker (request
 * 1311), the camera followed by the clip screen (requests 1 and CLIP_RESULT_OK), or the preview
 * screen (1312). Each result updates selectedPaths, the adapter and the grid height. On submit,
 * the text passes a length check and a confirm dialog. submitEvent then copies selectedPaths into
 * pendingPaths, and lubanPic drains that list one entry at a time before addComment sends the
 * text, topicId and compressedPaths.
 */
package com.cyberia.game.ui.manager.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.PictureCallBack;
import com.cyberia.game.ui.main.activity.ClipImageActivity;
import com.cyberia.game.ui.main.adapter.PictureAdapter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;

public class GameCommentActivity extends BaseActivity {

    @BindView(R.id.identity_card_edit)
    EditText identityCardEdit;
    @BindView(R.id.photo_add_icon)
    ImageView photoAddIcon;
    @BindView(R.id.select_pic_parent)
    LinearLayout selectPicParent;
    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;

    /**
     * Shows selectedPaths in the grid; it is given a new list after every change to the selection.
     */
    PictureAdapter pictureAdapter;

    /**
     * Created lazily and kept as a field, so the photo path it recorded while launching the camera
     * is still available when the request 1 result arrives.
     */
    ImageCaptureManager captureManager;
    /**
     * The current selection. It is appended to after a clip result and replaced outright by
     * gallery and preview results.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Filled by lubanPic with the local files returned by compression, in the order of
     * pendingPaths; cleared at the start of every submit.
     */
    ArrayList<String> compressedPaths = new ArrayList<>();
    /**
     * Work queue for lubanPic: a copy of selectedPaths that is consumed from the front, so the
     * selection shown in the grid is left intact.
     */
    ArrayList<String> pendingPaths = new ArrayList<>();
    /**
     * Collects entries that already start with "http" and so skip compression; rebuilt at each
     * submit.
     */
    JSONArray uploadedUrls = new JSONArray();
    String topicId = "";

    /**
     * The context is cast to Activity, so it must be one. The caller receives the outcome under
     * the given code, with RESULT_OK only after a successful post.
     */
    public static void startAction(Context context, String topicId, String gameGame, int code) {
        Intent intent = new Intent(context, GameCommentActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("gameGame", gameGame);
        ((Activity) context).startActivityForResult(intent, code);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_game_comment;
    }

    @SuppressLint("NewApi")
    @Override
    public void initView() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // getStringExtra returns null if the extra is absent, which replaces the empty default.
        topicId = getIntent().getStringExtra("topicId");

        pictureAdapter = new PictureAdapter(mContext, true);
        // The nine-picture limit matches setMaxTotal(9) in the gallery picker.
        pictureAdapter.setMaxPics(9);
        noScrollgridview.setAdapter(pictureAdapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A click at the index equal to the picture count, one past the last picture,
                // opens the source chooser. For example, with 3 pictures, positions 0 to 2 open
                // the preview at that picture and position 3 opens the chooser.
                if (position == selectedPaths.size()) {
                    showPictureView();
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(selectedPaths);
                    startActivityForResult(intent, 1312);
                }
            }
        });
        // The title text comes from the "gameGame" extra. Back closes the screen without setting a
        // result.
        showTitle(getIntent().getStringExtra("gameGame"), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        showRightBtn(getString(R.string.yyfabiao), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means whitespace-only input counts as empty. The length check runs on
                // the trimmed text, so "  abcd  " has length 4 and is rejected by the under-10
                // rule.
                String content = identityCardEdit.getText().toString().trim();
                if (StringUtil.isEmpty(content)) {
                    showShortToast(getString(R.string.yyplnrbnwk));
                } else if (content.length() < 10) {
                    showShortToast(getString(R.string.yyplnr));
                } else {
                    // Nothing is sent until the user confirms the dialog.
                    DialogUtil.showEnsureDialogView(mContext, getString(R.string.yyqdfbpl), new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                            submitEvent(content);
                        }
                    });
                }
            }
        });
    }

    private void submitEvent(String content) {
        // Resetting all three collections lets a second submit start from scratch instead of
        // appending to leftovers from an earlier attempt.
        compressedPaths.clear();
        pendingPaths.clear();
        uploadedUrls = new JSONArray();
        pendingPaths.addAll(selectedPaths);
        lubanPic(new PictureCallBack() {
            @Override
            public void getCallBack(int what) {
                // Runs only after every pending path has been handled. The success callback shows
                // a toast, sets RESULT_OK and closes the screen.
                DataRequestUtil.getInstance(mContext).addComment(content, topicId, compressedPaths,
                        new CommonCallBack() {
                            @Override
                            public void getCallBack() {
                                showShortToast(getString(R.string.yyplfbcg));
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
            }
        });
    }

    /**
     * Bound to the placeholder that is visible before any picture is chosen; it is hidden once a
     * picture is added.
     */
    @OnClick(R.id.select_pic_parent)
    public void onViewClicked() {
        showPictureView();
    }

    private void lubanPic(final PictureCallBack callBack) {
        if (pendingPaths.size() == 0) {
            // With no pictures the callback fires at once, so a text-only comment is posted.
            callBack.getCallBack(0);
        } else if (pendingPaths.get(0).startsWith("http")) {
            // Concatenating with "" stores the entry as a String in the JSON array.
            uploadedUrls.put(pendingPaths.get(0) + "");
            pendingPaths.remove(0);
            //执行下一个
            if (pendingPaths.size() > 0) {
                lubanPic(callBack);
            } else {
                callBack.getCallBack(0);
            }
        } else {
            // The loop continues only from inside this callback, so the next path is not touched
            // until this compression reports back.
            DataUtil.lubanPic(mContext, pendingPaths.get(0), new FileCallBack() {
                @Override
                public void getCallBack(String fileUrl) {
                    compressedPaths.add(fileUrl);
                    pendingPaths.remove(0);
                    //执行下一个
                    if (pendingPaths.size() > 0) {
                        lubanPic(callBack);
                    } else {
                        callBack.getCallBack(0);
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the camera request, is acted on. A grant under the gallery's code 5
        // starts nothing, and the user has to pick the gallery again.
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            // An empty result array, as from a cancelled request, is treated like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    if (captureManager == null) {
                        captureManager = new ImageCaptureManager(mContext);
                    }
                    Intent intent = captureManager.dispatchTakePictureIntent();
                    // The captured photo comes back under request 1 in onActivityResult.
                    startActivityForResult(intent, 1);
                } catch (IOException e) {
                    // If the capture intent cannot be created, the error is logged and no camera
                    // starts.
                    e.printStackTrace();
                }
            } else {
                showShortToast(getString(R.string.yyqzqxzdk));
            }
        }
    }

    private void showPictureView() {
        DialogUtil.showPictureDialogView(mContext, true, new PictureCallBack() {
            @Override
            public void getCallBack(int what) {
                // 1 opens the gallery and 2 opens the camera; any other value does nothing.
                switch (what) {
                    case 1:
                        if (ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(GameCommentActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                        } else {
                            ImageConfig config = new ImageConfig();
                            config.minHeight = 400;
                            config.minWidth = 400;
                            config.mimeType = new String[]{"image/jpeg", "image/png"};
                            config.minSize = 512 * 1024;
                            //进入相册
                            PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                            intent.setSelectModel(SelectModel.MULTI);
                            intent.setShowCarema(false); // 是否显示拍照
                            intent.setMaxTotal(9); // 最多选择照片数量
                            // Passing the current selection marks those pictures as already
                            // chosen; the picker's result then replaces the whole list.
                            intent.setSelectedPaths(selectedPaths); // 已选中的照片地址
                            startActivityForResult(intent, 1311);
                        }
                        break;
                    case 2:
                        if (ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(GameCommentActivity.this,
                                    new String[]{Manifest.permission.CAMERA}, 1);
                        } else {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results fall through and leave the selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The captured photo is added to the gallery and handed to the clip screen. It
                    // joins the selection only when a result carrying "imageUri" arrives under
                    // CLIP_RESULT_OK.
                    if (captureManager != null && captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        String path = captureManager.getCurrentPhotoPath();
                        ClipImageActivity.startAction((Activity) mContext, Uri.parse(path));
                    }
                    break;
                case ClipImageActivity.CLIP_RESULT_OK://返回地址
                    Uri imageUri = data.getParcelableExtra("imageUri");
                    String string = FileUtil.getImageAbsolutePath(GameCommentActivity.this, imageUri);
                    selectPicParent.setVisibility(View.GONE);
                    noScrollgridview.setVisibility(View.VISIBLE);
                    // Appends the single clipped picture to the existing selection instead of
                    // replacing it.
                    selectedPaths.add(string);
                    pictureAdapter.setSelectPaths(selectedPaths);
                    // The grid's height is recomputed from the item count so that every row shows
                    // without the grid scrolling.
                    StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    break;
                case 1311://图库中选图
                    // "select_result" holds the complete selection, preselected pictures included,
                    // so it replaces selectedPaths. A null or empty list leaves the earlier
                    // selection in place.
                    ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                    if (null != pathList && pathList.size() > 0) {
                        selectPicParent.setVisibility(View.GONE);
                        noScrollgridview.setVisibility(View.VISIBLE);
                        selectedPaths = pathList;
                        pictureAdapter.setSelectPaths(selectedPaths);
                        StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    }
                    break;
                case 1312://预览
                    // The preview returns the list as it stands after the user's edits, such as
                    // removed pictures.
                    selectedPaths = data.getStringArrayListExtra("preview_result");
                    pictureAdapter.setSelectPaths(selectedPaths);
                    StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    break;

                default:
                    break;
            }
        }
    }
}
