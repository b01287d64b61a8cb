/*
 * Loads network images into an ImageView through Glide, choosing crop, fit or stretch, plus
 * optional rounded or circular shaping. The shaping is done by two BitmapTransformation subclasses
 * that share obtain to reuse pooled bitmaps. Each transform chain runs CenterCrop or FitCenter
 * first, so corners and circles are cut from the already sized bitmap.
 */
package com.cyberia.common.commonutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

/**
 * 网络图片加载（Glide）。placeholder 同时用作加载中和加载失败时的图。
 */
public class ImageLoaderUtils {

    /**
     * 铺满裁剪显示
     */
    public static void display(Context context, ImageView imageView, String url, int placeholder) {
        // Glide.with(context) ties the request to that context's lifecycle, so a finished activity
        // stops its pending loads.
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .crossFade()
                .into(imageView);
    }

    /**
     * 铺满裁剪后切 8dp 圆角，用于游戏图标、资讯图等
     */
    public static void displayCorners(Context context, ImageView imageView, String url, int placeholder) {
        // The radius is given in dp and turned into pixels by DisplayUtil; for example, 8dp at
        // density 3 is 24.5, which becomes 24px.
        displayRounded(context, imageView, url, placeholder, 8);
    }

    /**
     * 同 displayCorners，但不做渐显动画，用于视频页快速切换的封面和图标
     */
    public static void displayCornersx(Context context, ImageView imageView, String url, int placeholder) {
        // Uses the same transforms as displayRounded with 8dp, but dontAnimate shows the new
        // bitmap at once, without a fade.
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .transform(new CenterCrop(context), new RoundTransform(context, DisplayUtil.dip2px(8)))
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 铺满裁剪后切 5dp 圆角，用于截图
     */
    public static void displayCornera(Context context, ImageView imageView, String url, int placeholder) {
        displayRounded(context, imageView, url, placeholder, 5);
    }

    /**
     * 铺满裁剪后切 4dp 圆角，用于交易账号图标
     */
    public static void displayCornerc(Context context, ImageView imageView, String url, int placeholder) {
        displayRounded(context, imageView, url, placeholder, 4);
    }

    /**
     * 不裁剪、保持比例后切 8dp 圆角，无占位图，用于弹窗中的活动图片
     */
    public static void displayCornersnos(Context context, ImageView imageView, String url) {
        // FitCenter keeps the whole image, so the corners are cut from the scaled image itself,
        // not from the view bounds.
        Glide.with(context).load(url)
                .transform(new FitCenter(context), new RoundTransform(context, DisplayUtil.dip2px(8)))
                .crossFade()
                .into(imageView);
    }

    /**
     * 拉伸铺满控件显示，用于横幅
     */
    public static void displayFITXY(Context context, ImageView imageView, String url, int placeholder) {
        // Set before loading so the view stretches whatever Glide delivers; no transform is
        // applied in this method.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .crossFade()
                .into(imageView);
    }

    /**
     * 先把控件高度设为 height 像素，再拉伸铺满显示
     */
    public static void displayFITXY(Context context, ImageView imageView, String url, int placeholder, int height) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The layout params must already exist, as they do for a view from an inflated layout;
        // otherwise this throws.
        params.height = height;
        imageView.setLayoutParams(params);
        displayFITXY(context, imageView, url, placeholder);
    }

    /**
     * 圆形显示，用于头像
     */
    public static void displayRound(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .transform(new CenterCrop(context), new CircleTransform(context))
                .crossFade()
                .into(imageView);
    }

    /**
     * 读取本地图片文件；读不出时返回 null
     */
    public static Bitmap getLoacalBitmap(String path) {
        // Decodes at full size, with no sampling options.
        return BitmapFactory.decodeFile(path);
    }

    private static void displayRounded(Context context, ImageView imageView, String url, int placeholder, int radiusDp) {
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .transform(new CenterCrop(context), new RoundTransform(context, DisplayUtil.dip2px(radiusDp)))
                .crossFade()
                .into(imageView);
    }

    /**
     * 把图片四角切成圆角
     */
    private static class RoundTransform extends BitmapTransformation {
        /**
         * Corner radius in pixels, already converted from dp.
         */
        private final int radius;

        RoundTransform(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The result matches the source size, which after CenterCrop is the target size;
            // outWidth and outHeight are not read.
            Bitmap result = obtain(pool, source.getWidth(), source.getHeight());
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // With CLAMP edges the shader fills the rect exactly, and only the rounded-rect area
            // is painted.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radius is part of the id so Glide caches each radius separately; without it, 5dp
            // and 8dp results would share cache entries.
            return "ImageLoaderUtils.RoundTransform" + radius;
        }
    }

    /**
     * 把图片切成内切圆
     */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Worked case: a 300x200 source gives size 200, x 50 and y 0, so the shader shifts
            // 50px left and the circle of radius 100 covers the middle square.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap result = obtain(pool, size, size);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // A square source needs no shift, so the matrix is skipped.
            if (x != 0 || y != 0) {
                Matrix matrix = new Matrix();
                matrix.setTranslate(-x, -y);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // A fixed id is enough, since this transform has no parameters.
            return "ImageLoaderUtils.CircleTransform";
        }
    }

    private static Bitmap obtain(BitmapPool pool, int width, int height) {
        // Reuses a pooled bitmap of matching size and config when one exists; otherwise it
        // allocates a new one.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }
}
