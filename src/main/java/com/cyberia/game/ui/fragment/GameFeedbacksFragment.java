/*
 * Feedback form screen that collects a description, phone model, game name, phone number and QQ,
 * plus up to five images. Images come from a multi-select gallery picker, or from the camera
 * followed by a crop screen. Results of both flows, and of the preview screen, are folded into
 * selectedPaths, which the grid adapter displays. On a confirmed submit, selectedPaths is copied
 * into a queue that lubanPic drains one entry at a time. Remote entries go to uploadedUrls and
 * local files are compressed into compressedPaths, then the presenter is called once the queue is
 * empty.
 */
package com.cyberia.game.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.ImageConfig;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.PictureCallBack;
import com.cyberia.game.ui.main.activity.ClipImageActivity;
import com.cyberia.game.ui.main.adapter.PictureAdapter;
import com.cyberia.game.ui.main.presenter.FeedbackPresenter;
import com.cyberia.game.ui.manager.contract.FeedbackSubmitContract;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 意见反馈
 */
public class GameFeedbacksFragment extends com.cyberia.common.base.BaseFragment<FeedbackPresenter> implements FeedbackSubmitContract.View{

	@BindView(R.id.ed_qq)
	EditText ed_qq;
	@BindView(R.id.ed_phone)
	EditText ed_phone;
	@BindView(R.id.ed_rr)
	EditText ed_rr;
	@BindView(R.id.tv_phone_type)
	EditText tv_phone_type;
	@BindView(R.id.tv_game)
	EditText tv_game;
	@BindView(R.id.photo_add_icon)
	ImageView photoAddIcon;
	@BindView(R.id.noScrollgridview)
	GridView noScrollgridview;
	@BindView(R.id.select_pic_parent)
	LinearLayout selectPicParent;
	@BindView(R.id.bt_tijiao)
	Button bt_tijiao;

	/**
	 * Created lazily on the first camera launch and then reused, so getCurrentPhotoPath in
	 * onActivityResult refers to the photo file of the last dispatched capture.
	 */
	ImageCaptureManager cameraManager;
	PictureAdapter pictureAdapter;
	String contactPhone = "";
	String contactQq = "";
	String phoneType = "";
	String gameName = "";
	String description;
	/**
	 * Entries of the queue that start with "http", collected as-is. submitEvent replaces it with a
	 * new array for every submission.
	 */
	JSONArray uploadedUrls = new JSONArray();
	/**
	 * Work queue for lubanPic, always consumed from index 0.
	 */
	ArrayList<String> pendingPaths = new ArrayList<>();
	/**
	 * Compressed local files, in the order their source entries appeared in the queue.
	 */
	ArrayList<String> compressedPaths = new ArrayList<>();
	
	/**
	 * The images shown in the grid. Picker and preview results replace this list; a crop result is
	 * appended to it.
	 */
	ArrayList<String> selectedPaths = new ArrayList<>();

	@Override
	protected int getLayoutResource() {
		return R.layout.feedbaks_fragment;
	}

	@Override
	@SuppressLint("NewApi")
	public void initView() {
		// Replaces the process-wide VM policy with the one built from this builder.
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		builder.detectFileUriExposure();
		SpannableString ss = new SpannableString(getString(R.string.yyqmszrjzydewt));
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);//设置字体大小 true表示单位是sp
		ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		pictureAdapter = new PictureAdapter(mContext, true);
		// Five matches the setMaxTotal(5) limit given to the gallery picker in openPhotoPicker.
		pictureAdapter.setMaxPics(5);
		noScrollgridview.setAdapter(pictureAdapter);
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cell one past the last image opens the source dialog; any other cell
				// previews from that image. With three images, positions 0 to 2 preview and
				// position 3 opens the dialog.
				if (position == selectedPaths.size()) {
					showPictureView();
				} else {
					PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
					intent.setCurrentItem(position);
					intent.setPhotoPaths(selectedPaths);
					// The preview result returns under 1312 and replaces selectedPaths.
					startActivityForResult(intent, 1312);
				}
			}
		});
	}

	private void lubanPic(final PictureCallBack callBack) {
		if (pendingPaths.size() == 0) {
			callBack.getCallBack(0);
			return;
		}
		String n = pendingPaths.get(0);
		// The prefix test also matches "https" entries; these are kept as remote addresses and
		// skip compression.
		if (n.startsWith("http")) {
			uploadedUrls.put(pendingPaths.get(0).toString());
			pendingPaths.remove(0);
			if (pendingPaths.size() > 0) {
				lubanPic(callBack);
			} else {
				callBack.getCallBack(0);
			}
		} else {
			// Compression is asynchronous. The next entry starts only from inside this callback,
			// so files are compressed strictly one after another.
			DataUtil.lubanPic(mContext, pendingPaths.get(0), new FileCallBack() {
				@Override
				public void getCallBack(String path) {
					compressedPaths.add(path);
					// The head is removed only after compression returns, so index 0 stays the
					// file in flight and a concurrent call would see it still queued.
					pendingPaths.remove(0);
					if (pendingPaths.size() > 0) {
						lubanPic(callBack);
					} else {
						callBack.getCallBack(0);
					}
				}
			});
		}
	}

	/**
	 * Only these two ids are handled; clicks from any other view fall through the switch and do
	 * nothing.
	 */
	@OnClick({R.id.photo_add_icon, R.id.bt_tijiao})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.photo_add_icon:
			showPictureView();
			break;
		case R.id.bt_tijiao:
			// All five fields are read before any check. The checks then run in a fixed order
			// (phone type, game, phone, QQ, description), and the first empty value shows its
			// message and stops the submit.
			description = ed_rr.getText().toString().trim();
			phoneType = tv_phone_type.getText().toString().trim();
			gameName = tv_game.getText().toString().trim();
			contactPhone = ed_phone.getText().toString().trim();
			contactQq = ed_qq.getText().toString().trim();
			if (TextUtils.isEmpty(phoneType)) {
				showShortToast(getString(R.string.gytsdxbwk));
				return;
			}
			if (TextUtils.isEmpty(gameName)) {
				showShortToast(getString(R.string.gytsdxbwks));
				return;
			}
			if (TextUtils.isEmpty(contactPhone)) {
				showShortToast(getString(R.string.gytsrbk));
				return;
			}
			if (TextUtils.isEmpty(contactQq)) {
				showShortToast(getString(R.string.yylxqqbnwk));
				return;
			}
			if (TextUtils.isEmpty(description)) {
				Toast.makeText(mContext, getString(R.string.yyfknrbnwk), Toast.LENGTH_SHORT).show();
				return;
			}
			// Nothing is compressed or sent until the user confirms in this dialog.
			DialogUtil.showEnsureDialogView(mContext, getString(R.string.yyqrtjwtfk), new CommonCallBack() {
				@Override
				public void getCallBack() {
					// Arguments are positional. The phone number goes into submitEvent's qq
					// parameter, the QQ into qqaccount, type is empty and category is "suggest".
					submitEvent("", description, contactPhone, contactQq, "suggest", phoneType, gameName);
				}
			});
			break;
		}
	}

	/**
	 * Resets all three collections before queueing a copy of the current selection, so a second
	 * submit does not resend images from the first.
	 */
	private void submitEvent(String type, String contactDescription, String qq, String qqaccount, String category, String label,
			String gamename) {
		compressedPaths.clear();
		pendingPaths.clear();
		uploadedUrls = new JSONArray();
		pendingPaths.addAll(selectedPaths);
		lubanPic(new PictureCallBack() {
			@Override
			public void getCallBack(int curSize) {
				// The success toast is shown as soon as submitFeedback returns, not when the
				// server answers; closing the screen waits for submitTradeSuccess.
				mPresenter.submitFeedback(type, contactDescription, compressedPaths, uploadedUrls, qq, qqaccount, null, category, label, gamename);
				Toast.makeText(mContext, getString(R.string.yyyjfkcg), Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void submitTradeSuccess(GameAnswerInfo gameAnswerInfo) {
		// Called by the presenter on success; it closes the whole host activity, not just this
		// fragment.
		getActivity().finish();
	}

// ====================拍照===========================
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, which leaves selectedPaths unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// The captured photo is added to the gallery, then sent to the crop screen. The
				// crop screen's result comes back as CLIP_RESULT_OK.
				case 1:
					// cameraManager exists only after a capture was started, so a code-1 result
					// without it is skipped.
					if (cameraManager != null && cameraManager.getCurrentPhotoPath() != null) {
						cameraManager.galleryAddPic();
						String path = cameraManager.getCurrentPhotoPath();
						// 拍照后进入剪切页面
						Intent intent = new Intent();
						intent.putExtra("imageUri", Uri.parse(path));
						intent.setClass(getActivity(), ClipImageActivity.class);
						startActivityForResult(intent, ClipImageActivity.CLIP_RESULT_OK);
					}
					break;
				case 1311:
					//获取选择器返回的数据
					ArrayList<String> paths = data.getStringArrayListExtra("select_result");
					// An absent or empty result keeps the current list. Otherwise the picker's
					// list replaces it outright, which is correct because the picker was seeded
					// with the current selection.
					if (paths != null && paths.size() > 0) {
						selectPicParent.setVisibility(View.GONE);
						noScrollgridview.setVisibility(View.VISIBLE);
						selectedPaths = paths;
						pictureAdapter.setSelectPaths(selectedPaths);
						// The grid is resized from the adapter's count so all cells show inside
						// the enclosing layout.
						StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
					}
					break;
				case 1312:
					// The preview result replaces the list, so images removed in preview drop out
					// here too.
					selectedPaths = data.getStringArrayListExtra("preview_result");
					pictureAdapter.setSelectPaths(selectedPaths);
					StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
					break;
				case ClipImageActivity.CLIP_RESULT_OK://剪切照片返回
					Uri imgUri = data.getParcelableExtra("imageUri");
					String imgPath = FileUtil.getImageAbsolutePath(getActivity(), imgUri);
					selectPicParent.setVisibility(View.GONE);
					noScrollgridview.setVisibility(View.VISIBLE);
				
					// The cropped image is appended to the existing selection instead of replacing
					// it.
					selectedPaths.add(imgPath);
					pictureAdapter.setSelectPaths(selectedPaths);
					StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 图片来源选择弹窗
	 */
	private void showPictureView() {
		// In the dialog's callback, 1 selects the gallery and 2 the camera; any other value does
		// nothing.
		DialogUtil.showPictureDialogView(mContext, true, new PictureCallBack() {
			@Override
			public void getCallBack(int curSize) {
				switch (curSize) {
				case 1:
					if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
							!= PackageManager.PERMISSION_GRANTED) {
						// The storage request uses code 2, and doNext answers a grant under code 2
						// by opening the gallery picker.
						requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
					} else {
						openPhotoPicker();
					}
					break;
				case 2:
					//打开相机之前判断有没相机权限
					if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
							!= PackageManager.PERMISSION_GRANTED) {
						// Camera requests use code 1, which doNext answers on a grant by launching
						// the camera.
						requestPermissions(new String[] { Manifest.permission.CAMERA }, 1);
					} else {
						try {

							if (cameraManager == null) {
								cameraManager = new ImageCaptureManager(mContext);
							}
							Intent intent = cameraManager.dispatchTakePictureIntent();
							startActivityForResult(intent, 1);

						} catch (IOException e) {
							// If the capture file cannot be created, the exception is only logged
							// and no camera screen opens.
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
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results are handled after the superclass sees them.
		doNext(requestCode, grantResults);
	}

	private void doNext(int requestCode, int[] grantResults) {
		// An empty grantResults, as when the request is interrupted, counts as a denial and shows
		// the message.
		if (requestCode == 1) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				try {

					if (cameraManager == null) {
						cameraManager = new ImageCaptureManager(mContext);
					}
					Intent intent = cameraManager.dispatchTakePictureIntent();
					startActivityForResult(intent, 1);

				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				showShortToast(getString(R.string.yyqzqxzdk));
			}
		} else if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			openPhotoPicker();
		}

	}

	/**
	 * The picker accepts only JPEG or PNG images at least 400x400 and at least 512*1024 = 524288
	 * bytes. It allows multi-select of up to five images, with no camera tile, and starts with the
	 * current selection checked.
	 */
	private void openPhotoPicker() {
		ImageConfig imageConfig = new ImageConfig();
		imageConfig.minHeight = 400;
		imageConfig.minWidth = 400;
		imageConfig.mimeType = new String[]{"image/jpeg","image/png"};
		//最小文件
		imageConfig.minSize = 512*1024L;
		PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
		intent.setSelectModel(SelectModel.MULTI);
		intent.setShowCarema(false); // 是否显示拍照
		intent.setMaxTotal(5); // 最多选择照片数量
		intent.setSelectedPaths(selectedPaths); // 已选中的照片地址， 用于回显选中状态
		startActivityForResult(intent, 1311);
	}
}
