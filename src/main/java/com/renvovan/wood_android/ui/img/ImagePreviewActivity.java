/*
 * Shows a swipeable gallery of server-relative image paths passed in an Intent. It starts on a
 * chosen page and labels the current page as "n/total". newIntent packs the path array and the
 * start position. onCreate reads them back, attaches a pager adapter that builds one ImageView per
 * page and loads BASE_URL plus that page's path into it, and keeps the label in step with page
 * changes. mImages feeds both the label and the adapter, so it is filled before the adapter is
 * attached.
 */
package com.renvovan.wood_android.ui.img;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renvovan.wood_android.R;
import com.renvovan.wood_android.customview.ViewPagerFixed;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.ui.base.BaseActivity;

/**
 * Read-only preview of product pictures (server paths), opened on the tapped one, with an "n/total"
 * label.
 */
public class ImagePreviewActivity extends BaseActivity {

    /**
     * Extra keys shared by newIntent and onCreate; both sides must use the same strings for the
     * images and position to arrive.
     */
    private static final String KEY_IMAGES = "key_images";
    private static final String KEY_POSITION = "key_position";

    @BindView(R.id.img_preview_viewpager)
    ViewPagerFixed mViewPager;
    @BindView(R.id.img_preview_index_tv)
    TextView mIndexTv;

    /**
     * Read from the intent in onCreate; getCount, instantiateItem and every label index into it.
     */
    private String[] mImages;

    public static Intent newIntent(Context context, String[] images, int position) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(KEY_IMAGES, images);
        intent.putExtra(KEY_POSITION, position);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ButterKnife.bind(this);
        mImages = getIntent().getStringArrayExtra(KEY_IMAGES);
        // Falls back to the first page when no position extra was put.
        int position = getIntent().getIntExtra(KEY_POSITION, 0);
        mViewPager.setAdapter(new ImagePagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        mViewPager.setCurrentItem(position);
        // The page listener only reports later swipes, so the starting page's label is set here
        // directly, e.g. "3/5" for position 2 of five paths.
        showIndex(position);
    }

    private void showIndex(int position) {
        // Shown one-based: position 0 of 4 images reads "1/4".
        mIndexTv.setText((position + 1) + "/" + mImages.length);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // is enough to match a page to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The pager does not add the page view itself; it must be in the container before it
            // is returned.
            container.addView(imageView);
            // pic_album shows while loading and pic_break on failure; fitCenter scales the whole
            // picture into the page without cropping.
            Glide.with(context)
                    .load(HttpApi.BASE_URL + mImages[position])
                    .placeholder(R.drawable.pic_album)
                    .error(R.drawable.pic_break)
                    .fitCenter()
                    .into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view instantiateItem added, so dropped pages do not pile up in the
            // container.
            container.removeView((View) object);
        }
    }
}
