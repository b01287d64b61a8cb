/*
 * Shows a list of image URLs as swipeable, zoomable pages, starting at a given index. The URL
 * list, start position and title come in as intent extras written by startAction. initViewPage
 * builds one PhotoView per URL, hands them to a ViewPageAdapter and keeps a "current/total"
 * counter in tagText in step with the selected page. A null URL list closes the activity at once.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.ui.main.adapter.ViewPageAdapter;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotosShowActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPagerFixed viewPage;

    @BindView(R.id.back_text)
    TextView backText;

    @BindView(R.id.tag_text)
    TextView tagText;

    @BindView(R.id.title_parent_view)
    LinearLayout titleParent;

    /**
     * Set in initViewPage and then read by the page listener to get the total count.
     */
    ArrayList<String> imageUrls;

    /**
     * Zero-based start index, read from the intent and shown one-based in the counter.
     */
    int position = 0;


    /**
     * The title extra is written here but is not read anywhere in this class.
     */
    public static void startAction(Context context, ArrayList<String> urList, int position, String title) {
        Intent intent = new Intent(context, PhotosShowActivity.class);
        intent.putStringArrayListExtra("urList", urList);
        intent.putExtra("title", title);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_photo;
    }

    @Override
    public void initView() {
        initViewPage();
        // mutate() gives this view its own copy of the background drawable's state, so an alpha of
        // 80 out of 255 does not fade other views that share the drawable.
        tagText.getBackground().mutate().setAlpha(80);
    }

    private void initViewPage() {
        List<View> view = new ArrayList<View>();
        imageUrls = getIntent().getStringArrayListExtra("urList");
        position = getIntent().getIntExtra("position", 0);
        // A missing urList extra gives null, and then the activity finishes instead of showing an
        // empty pager.
        if (imageUrls!= null) {
            int len = imageUrls.size();
            PhotoView mPhotoView;
            // Every page is built and its image load started up front, so memory use grows with
            // the list size rather than with the pages that are visible.
            for (int i = 0; i < len; i++) {
                mPhotoView = new PhotoView(mContext);
                mPhotoView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                view.add(mPhotoView);
                ImageLoaderUtils.display(mContext, mPhotoView, imageUrls.get(i), R.drawable.image_default_bg);
            }
            viewPage.setAdapter(new ViewPageAdapter(view));
            // The adapter must be set before setCurrentItem, otherwise there are no pages to move
            // to.
            viewPage.setCurrentItem(position);
            // With a single image the counter is hidden, but its text is still set below.
            if (imageUrls.size() == 1) {
                tagText.setVisibility(View.GONE);
            }

            // For example, position 2 in a list of five shows "3/5".
            tagText.setText(String.valueOf(position + 1) + "/" + imageUrls.size());

            viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // Page indices from the pager are zero-based, so 1 is added, which gives "1/n"
                    // to "n/n".
                    tagText.setText(String.valueOf(i + 1) + "/" + imageUrls.size());
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        } else {
            // Finishing here skips the counter and listener setup entirely.
            finish();
        }
    }

    @OnClick(R.id.back_text)
    public void onViewClicked() {
        finish();
    }
}
