/*
 * Shows the signed-in member's account settings and lets the user change the avatar or open the
 * screens for nickname, QQ, phone binding, password, real name and identity card. showData draws
 * the member record cached by DataUtil; it runs once in initView, again after each member refresh
 * in onResume, and again after an avatar upload. A new avatar comes either from the photo picker
 * (request 1311) or from the camera (request 1), and a camera photo is cropped in
 * ClipImageActivity first. Both routes end in updateEvent, which compresses, uploads and then
 * refreshes. EventBus registration in initView is paired with unregistering in onDestroy, and a
 * posted "finishSelfView" string closes the screen.
 */
package com.cyberia.game.ui.manager.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.ImageConfig;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.interfaces.PictureCallBack;
import com.cyberia.game.interfaces.UpdateImageCallBack;
import com.cyberia.game.ui.main.activity.ClipImageActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 功    能：账号安全
 */

public class AccountSafeActivity extends BaseActivity {

    @BindView(R.id.logo_parent)
    LinearLayout logoParent;
    @BindView(R.id.nick_name_parent)
    LinearLayout nickNameParent;
    @BindView(R.id.bind_phone_parent)
    LinearLayout bindPhoneParent;
    @BindView(R.id.modify_pwd_parent)
    LinearLayout modifyPwdParent;
    @BindView(R.id.real_name_parent)
    LinearLayout realNameParent;
    @BindView(R.id.identity_card_parent)
    LinearLayout identityCardParent;
    @BindView(R.id.avatar_image)
    ImageView avatarImage;
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.identity_card_text)
    TextView identityCardText;
    @BindView(R.id.nick_name_text)
    TextView nickNameText;
    @BindView(R.id.avatar_status)
    TextView avatarStatus;
    @BindView(R.id.qq_parent)
    LinearLayout qq_parent;
    @BindView(R.id.qq_text)
    TextView qq_text;

    /**
     * Created on the first camera launch and then kept, because onActivityResult needs this same
     * instance to read the path of the photo it just took.
     */
    ImageCaptureManager captureManager;
    /**
     * Paths given to the picker, then the chosen or cropped image. updateEvent always uploads
     * element 0, so each caller fills the list before calling it.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();//选择的照片

    /**
     * Verification status copied from the member record in showData. The value "1" makes the
     * identity card row show a toast instead of opening its screen.
     */
    String authStatus;

    @Override
    public int getLayoutId() {
        return R.layout.act_account_safe;
    }

    @SuppressLint("NewApi")
    @Override
    public void initView() {
        // Replaces the VM policy with one built from a fresh builder with no checks, so file URI
        // exposure checks set by default no longer apply when the camera intent is sent.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // Paired with unregister in onDestroy, so onEventMainThread receives posts only while this
        // screen exists.
        EventBus.getDefault().register(this);
        showTitle(getString(R.string.yyzhaq), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        showData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重新获取用户数据
        DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
            // The passed member is not used. showData reads the record again from DataUtil, so the
            // screen shows whatever that cache holds when this callback runs.
            @Override
            public void getCallBack(MemberInfo memberInfo) {
                showData();
            }
        });
    }

    /**
     * Fills every row from DataUtil's cached member and masks the real name and card number before
     * showing them. It also updates authStatus for the identity card click handler.
     */
    private void showData() {
        MemberInfo memberInfo = DataUtil.getMemberInfo(mContext);
        if (!StringUtil.isEmpty(memberInfo.getIcon_link())) {
            ImageLoaderUtils.displayRound(mContext, avatarImage, memberInfo.getIcon_link(), R.mipmap.avatar_default);
        } else {
            avatarImage.setImageResource(R.mipmap.avatar_default);
        }

        // Avatar review status: "0" and "-1" each show their own label, and any other value,
        // including empty, hides it.
        if (!StringUtil.isEmpty(memberInfo.getAvatar_status()) && "0".equals(memberInfo.getAvatar_status())) {
            avatarStatus.setVisibility(View.VISIBLE);
            avatarStatus.setText(getString(R.string.yyshz));
        } else if (!StringUtil.isEmpty(memberInfo.getAvatar_status()) && "-1".equals(memberInfo.getAvatar_status())) {
            avatarStatus.setVisibility(View.VISIBLE);
            avatarStatus.setText(getString(R.string.yyshsb));
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the row does not shift.
            avatarStatus.setVisibility(View.INVISIBLE);
        }

        // Without a mobile number, both the phone and name rows get placeholder text. With one,
        // the name row shows the raw real name, which the masking below may overwrite.
        if (!StringUtil.isEmpty(memberInfo.getMobile())) {
            phoneText.setText(memberInfo.getMobile());
            nameText.setText(memberInfo.getReal_name());
        } else {
            phoneText.setText("未绑定");
            nameText.setText("未设置");
        }

        //实名信息
        String realName = memberInfo.getReal_name();
        String card = memberInfo.getIdentity_card();
        //审核状态
        authStatus = memberInfo.getStatus();

        StringBuffer sb = new StringBuffer();
        // The combined text is built only when both name and card are present; otherwise the row
        // gets the not-verified string.
        if (StringUtil.isEmpty(realName) || StringUtil.isEmpty(card)) {
            identityCardText.setText(getString(R.string.yywrz));
        } else {
            if (!StringUtil.isEmpty(realName)) {
                try {
                    // Every occurrence of the second character becomes "*", because replaceAll
                    // uses that character as its pattern; for example "Lina" gives "L*na".
                    realName = realName.replaceAll(realName.substring(1, 2), "*");
                    nameText.setText(realName);
                    sb.append(realName);
                } catch (Exception ex) {
                    nameText.setText(realName);
                    sb.append(realName);
                }
            }
            if (sb != null) {
                if (!StringUtil.isEmpty(card)) {
                    try {
                        // Characters at index 3 to 13 (eleven of them) become five stars, so an
                        // 18-character number shrinks to 3 + 5 + 4 = 12 characters. The result
                        // follows the name after a comma.
                        card = card.replaceAll(card.substring(3, 14), "*****");
                        sb.append("," + card);
                    } catch (Exception ex) {
                        sb.append("," + card);
                    }
                }
                identityCardText.setText(sb.toString());
            }
        }

        // An empty nickname or QQ leaves its text view unchanged.
        if (!StringUtil.isEmpty(memberInfo.getNick_name())) {
            nickNameText.setText(memberInfo.getNick_name());
        }

        if (!StringUtil.isEmpty(memberInfo.getQq())) {
            qq_text.setText(memberInfo.getQq());
        }
    }

    /**
     * Sends each row tap to its screen. The avatar, phone and identity card rows first check the
     * member's current state.
     */
    @OnClick({R.id.logo_parent, R.id.nick_name_parent, R.id.bind_phone_parent, R.id.modify_pwd_parent,
            R.id.real_name_parent, R.id.identity_card_parent, R.id.qq_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logo_parent:
                // An avatar still under review (status "0") blocks picking a new one and shows a
                // toast instead.
                if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getAvatar_status()) && "0".equals(DataUtil.getMemberInfo(mContext).getAvatar_status())) {
                    showShortToast(getString(R.string.yytxzzshz));
                } else {
                    showPictureView();
                }
                break;
            case R.id.nick_name_parent:
                startActivity(NickNameActivity.class);
                break;
            case R.id.qq_parent:
                startActivity(QQActivity.class);
                break;
            case R.id.bind_phone_parent:
                //绑定手机号
                if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                    // With no number bound, the binding screen opens directly with type 0.
                    // Otherwise a dialog offers type 1, which reopens the binding screen, or type
                    // 2, which opens the rebind screen.
                    BindPhoneActivity.startAction(mContext, false, DataUtil.getMemberInfo(mContext).getMobile(), 0);
                } else {
                    DialogUtil.showPictureDialogViews(mContext, new PictureCallBack() {
                        @Override
                        public void getCallBack(int type) {
                            if (type == 1) {
                                BindPhoneActivity.startAction(mContext, false, DataUtil.getMemberInfo(mContext).getMobile(), type);
                            } else if (type == 2) {
                                ReBindPhoneActivity.startAction(mContext, DataUtil.getMemberInfo(mContext).getMobile());
                            }
                        }
                    });
                }
                break;
            case R.id.real_name_parent:
                startActivity(RealNameActivity.class);
                break;
            case R.id.identity_card_parent:
                //1是已经实名认证
                if (!"1".equals(authStatus)) {
                    startActivity(IdentityCardActivity.class);
                } else {
                    showShortToast("已实名");
                }
                break;
            case R.id.modify_pwd_parent:
                //修改登录密码
                startActivity(ModifyPwdActivity.class);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * Acts only on request code 1, the camera permission asked for in showPictureView. When it is
     * granted, the camera opens just as if the user had chosen it again; otherwise a toast is
     * shown.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            // An empty result array, which Android delivers when the permission prompt is
            // interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    if (captureManager == null) {
                        captureManager = new ImageCaptureManager(mContext);
                    }
                    Intent intent = captureManager.dispatchTakePictureIntent();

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
     * Opens the avatar source dialog: type 1 means the album picker (request 1311) and type 2
     * means the camera (request 1). If a permission is missing, it is requested first and the
     * chosen action is not started.
     */
    private void showPictureView() {
        DialogUtil.showPictureDialogView(mContext, true, new PictureCallBack() {
            @Override
            public void getCallBack(int type) {
                switch (type) {
                    case 1:
                        //android 6.0动态获取权限
                        //sd卡权限
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(AccountSafeActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                        } else {
                            selectedPaths.clear();
                            ImageConfig imageConfig = new ImageConfig();
                            imageConfig.minHeight = 400;
                            imageConfig.minWidth = 400;
                            imageConfig.mimeType = new String[]{"image/jpeg", "image/png"};
                            // 512 * 1024 is 524,288 bytes. Images must be at least 400 by 400
                            // pixels and JPEG or PNG. MULTI mode with a maximum of 1 still returns
                            // a list, read from "select_result" in onActivityResult.
                            imageConfig.minSize = 512 * 1024;
                            PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                            intent.setSelectModel(SelectModel.MULTI);
                            intent.setShowCarema(false); // 是否显示拍照
                            intent.setMaxTotal(1); // 最多选择照片数量
                            intent.setSelectedPaths(selectedPaths); // 已选中的照片地址， 用于回显选中状态
                            startActivityForResult(intent, 1311);
                        }
                        break;
                    case 2:
                        // Cleared before the permission check, so a denied request still leaves
                        // the list empty.
                        selectedPaths.clear();

                        //android 6.0动态获取权限
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(AccountSafeActivity.this,
                                    new String[]{Manifest.permission.CAMERA}, 1);
                        } else {

                            try {
                                if (captureManager == null) {
                                    captureManager = new ImageCaptureManager(mContext);
                                }
                                Intent intent = captureManager.dispatchTakePictureIntent();

                                // The result comes back to onActivityResult under request code 1,
                                // which reads the photo path from this same captureManager.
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

    /**
     * Ignores every result except RESULT_OK. Camera photos go to cropping first, while picker
     * results and cropped images go straight to updateEvent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    //调用相机
                    if (captureManager != null && captureManager.getCurrentPhotoPath() != null) {
                        // The photo is added to the gallery before cropping. The crop screen
                        // answers with requestCode CLIP_RESULT_OK, handled below.
                        captureManager.galleryAddPic();
                        String imgPath = captureManager.getCurrentPhotoPath();
                        //跳转裁切图片
                        ClipImageActivity.startAction((Activity) mContext, Uri.parse(imgPath));
                    }
                    break;
                case 1311://相册选取
                    ArrayList<String> photos =
                            data.getStringArrayListExtra("select_result");
                    if (photos != null && photos.size() > 0) {
                        // Picker results replace the list and are uploaded without cropping.
                        selectedPaths = photos;
                        updateEvent();
                    }
                    break;
                case ClipImageActivity.CLIP_RESULT_OK://裁切照片
                    Uri uri = data.getParcelableExtra("imageUri");//截图路径
                    // The cropped image URI is turned into a file path, which becomes the only
                    // entry so updateEvent uploads it.
                    String imagePath = FileUtil.getImageAbsolutePath(this, uri);
                    selectedPaths.clear();
                    selectedPaths.add(imagePath);

                    updateEvent();
                    break;
            }
        }
    }

    /**
     * Compresses selectedPaths.get(0) through DataUtil.lubanPic and uploads the compressed file.
     * On success it shows that file as the avatar, deletes it, then fetches the member again and
     * redraws the screen.
     */
    private void updateEvent() {
        DataUtil.lubanPic(mContext, selectedPaths.get(0), new FileCallBack() {
            @Override
            public void getCallBack(String path) {
                //网络请求上传图片
                DataRequestUtil.getInstance(mContext).uploadImage(path, new UpdateImageCallBack() {
                    @Override
                    public void getCallBack(String icon) {
                        showShortToast(getString(R.string.yysccgshz));
                        // The local compressed file is drawn at once, before it is deleted; the
                        // showData call after the refresh draws the avatar from the member's icon
                        // link when one is set.
                        ImageLoaderUtils.displayRound(mContext, avatarImage, path, R.mipmap.avatar_default);
                        //删除本地图片
                        FileUtil.deleteFile(path);

                        //获取数据重新加载一下
                        DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
                            @Override
                            public void getCallBack(MemberInfo memberInfo) {
                                showData();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * EventBus 2 calls onEventMainThread methods on the main thread for each posted String. Only
     * "finishSelfView" closes this screen.
     */
    public void onEventMainThread(String post) {
        if ("finishSelfView".equals(post)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
