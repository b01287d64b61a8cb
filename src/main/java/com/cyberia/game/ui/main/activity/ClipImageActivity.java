/*
 * Lets the user crop an image and returns the crop as a media-store Uri. startAction starts this
 * screen for a result, with CLIP_RESULT_OK as the request code and the source Uri as an extra.
 * initView decodes that file at a reduced size chosen by getImageScale and shows it in the clip
 * layout. The confirm button runs saveEvent, which clips the image, inserts the bitmap into
 * MediaStore and finishes with the resulting Uri.
 */
package com.cyberia.game.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.ClipImageLayout;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;

public class ClipImageActivity extends BaseActivity {

    @BindView(R.id.clipImageLayout)
    ClipImageLayout clipImageLayout;
    /**
     * This is the request code for startActivityForResult. The result code sent back is RESULT_OK,
     * or RESULT_CANCELED when the clipped image cannot be saved.
     */
    public static final int CLIP_RESULT_OK=1234;
    Uri imageUri;


    /**
     * 加载大图时图片最大大小
     */
    private static int IMAGE_MAX_WIDTH = 720;
    /**
     * Together with the width, this is the decode limit; a side equal to its limit still counts as
     * too large.
     */
    private static int IMAGE_MAX_HEIGHT = 1280 ;

    public static void startAction(Activity context,Uri path){
        Intent intent=new Intent(context,ClipImageActivity.class);
        intent.putExtra("imageUri",path);
        context.startActivityForResult(intent,CLIP_RESULT_OK);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_clip_image;
    }

    @Override
    public void initView() {
        showTitle(getString(R.string.yycjtp), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                ClipImageActivity.this.finish();
            }
        });
        showRightBtn(getString(R.string.yysure), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                 saveEvent();
            }
        });

        imageUri = getIntent().getParcelableExtra("imageUri");
        // Only the path part of the Uri is used, so the Uri must point to a file on disk for
        // decodeFile to read it.
        String path = imageUri.getPath();

        BitmapFactory.Options opts = new BitmapFactory.Options();//获取缩放比例
        // The decoder shrinks width and height by inSampleSize, which keeps memory low for large
        // photos.
        opts.inSampleSize = getImageScale(path);
        Bitmap bitmap = BitmapFactory.decodeFile(path,opts);

        clipImageLayout.getZoomImageView().setImageBitmap(bitmap);

    }

    /**
     * 获取加载图片时的缩小倍数
     */
    private static int getImageScale(String imagePath)
    {
        int scale = 1;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the dimensions without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        // Doubles the scale until both sides fall under the limits, so the result is a power of
        // two. For example, 3000x4000 gives 1500x2000 at 2 and 750x1000 at 4 (750 is still at
        // least 720), then 375x500 at 8, which is returned.
        while (imageWidth / scale >= IMAGE_MAX_WIDTH || imageHeight / scale >= IMAGE_MAX_HEIGHT)
            scale *= 2;
        return scale;
    }

    private void saveEvent() {
        Bitmap bitmap=clipImageLayout.clip();

        // insertImage returns the new entry's Uri as a string, or null when the insert fails.
        String savedPath=MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
        if (savedPath==null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Uri uri=Uri.parse(savedPath);
        Intent intent=new Intent();
        // The caller reads the saved Uri back under the same imageUri key that was used for the
        // input.
        intent.putExtra("imageUri",uri);
        setResult(RESULT_OK,intent);
        finish();
    }
}
