/*
 * Shows a list of server-relative image paths full screen in a swipeable pager. Each image can
 * either be saved to storage or, in edit mode, be deleted, with the remaining list returned to the
 * caller. The list of paths and the list of ImageViews are parallel lists, where the same index
 * means the same image. The adapter shares the view list by reference, so a deletion removes from
 * the paths here and from the views through the adapter. The field position is kept current by the
 * page listener, and it selects which image is saved or deleted. The left button returns
 * RESULT_CANCELED, and the right button in edit mode returns RESULT_OK with the surviving paths
 * under KEY_URLS.
 */
package com.renvovan.wood_android.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.renvovan.wood_android.R;
import com.renvovan.wood_android.customview.ViewPagerFixed;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.ui.base.BaseActivity;
import com.renvovan.wood_android.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class GalleryActivity extends BaseActivity {

    /**
     * Public so that callers can read the edited path array out of the result intent under the
     * same key.
     */
    public static final String KEY_URLS = "key_urls";
    private static final String KEY_POSITION = "key_position";
    private static final String KEY_CAN_DELETE = "key_can_delete";
    /**
     * Matched in onRequestPermissionsResult to resume a save after the storage permission is
     * granted.
     */
    private static final int REQUEST_CODE_WRITE = 1;
    @BindView(R.id.topbar_left_iv)
    ImageView topbarLeftIv;
    @BindView(R.id.topbar_title_tv)
    TextView topbarTitleTv;
    @BindView(R.id.topbar_right_iv)
    ImageView topbarRightIv;
    @BindView(R.id.topbar_right_tv)
    TextView topbarRightTv;
    @BindView(R.id.gallery)
    ViewPagerFixed galleryNet;
    @BindView(R.id.btn_gallery_delete)
    TextView btnGalleryDelete;
    /**
     * Index of the page on screen. It is updated by pageChangeListener and adjusted after
     * deletions so it stays inside both lists.
     */
    private int position = 0;
    private NetImgPagerAdapter adapter;
    private boolean canDelete;
    /**
     * Server-relative paths. The image address is BASE_URL plus the path, so a path is expected to
     * start with "/".
     */
    private ArrayList<String> list;
    private ArrayList<ImageView> listViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_camera_gallery);
        ButterKnife.bind(this);
        // If the intent carries no URL array, the activity sets nothing up and the pager stays
        // empty.
        String[] urls = getIntent().getExtras().getStringArray(KEY_URLS);
        if (urls != null) {
            position = getIntent().getExtras().getInt(KEY_POSITION, 0);
            canDelete = getIntent().getExtras().getBoolean(KEY_CAN_DELETE, false);
            topbarTitleTv.setText("图片详情");
            topbarRightTv.setVisibility(View.VISIBLE);
            if (canDelete) {
                topbarRightTv.setText("保存相册信息");
                btnGalleryDelete.setVisibility(View.VISIBLE);
            } else {
                topbarRightTv.setText("保存图片");
                btnGalleryDelete.setVisibility(View.GONE);
            }
            list = new ArrayList<>();
            listViews = new ArrayList<>();
            // One ImageView is created per path, which keeps listViews the same length as list
            // from the start.
            for (int i = 0; i < urls.length; i++) {
                list.add(urls[i]);
                initPhotoData();
            }
            galleryNet.setOnPageChangeListener(pageChangeListener);
            // Keeps up to three pages on each side of the current page alive, so nearby images are
            // not reloaded when swiping back.
            galleryNet.setOffscreenPageLimit(3);
            adapter = new NetImgPagerAdapter(listViews);
            galleryNet.setAdapter(adapter);
            galleryNet.setCurrentItem(position);
        }
    }

    /**
     * Opens view-and-save mode: KEY_CAN_DELETE is absent, so it defaults to false, and the
     * activity is not started for a result.
     */
    public static void goToPage(Context context, String[] list, int position) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra(GalleryActivity.KEY_URLS, list);
        intent.putExtra(GalleryActivity.KEY_POSITION, position);
        context.startActivity(intent);
    }

    /**
     * An overload of the instance getIntent() with different parameters. The caller starts it for
     * a result, and canDelete switches on delete mode and the return of the edited list.
     */
    public static Intent getIntent(Context context, String[] list, int position, boolean canDelete) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra(GalleryActivity.KEY_URLS, list);
        intent.putExtra(GalleryActivity.KEY_POSITION, position);
        intent.putExtra(GalleryActivity.KEY_CAN_DELETE, canDelete);
        return intent;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_POSITION, position);
        // Copies the current, possibly shortened, list into an array, since the Bundle takes a
        // String[].
        String[] arr = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            arr[i] = list.get(i);
        }
        outState.putStringArray(KEY_URLS, arr);
        super.onSaveInstanceState(outState);
    }

    private void initPhotoData() {
        ImageView photoView = new ImageView(this);
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listViews.add(photoView);
    }

    /**
     * Saves whatever the ImageView currently draws, through its drawing cache, so the file holds
     * the centre-cropped view, or a placeholder if loading failed, rather than the original file.
     * The file name is the last path segment cut at its first dot: "/media/a.b.jpg" gives
     * "a.b.jpg" and then "a".
     */
    private void saveImage(int position) {
        ImageView photoView = listViews.get(position);
        photoView.setDrawingCacheEnabled(true);
        Bitmap bm = photoView.getDrawingCache();
        String name = list.get(position).substring(list.get(position).lastIndexOf("/") + 1);
        if (name.contains(".")) {
            name = name.substring(0, name.indexOf("."));
        }
        File f = FileUtils.saveBitmapFileDir(bm, name);
        photoView.setDrawingCacheEnabled(false);
        bm.recycle();
        // A null result means FileUtils did not write the file.
        if (f != null) {
            showToastMessage("保存成功" + f.getAbsolutePath());
        } else {
            showToastMessage("保存失败，请重试");
        }
    }

    @OnClick({R.id.topbar_left_iv, R.id.topbar_right_tv, R.id.btn_gallery_delete})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_left_iv:
                // RESULT_CANCELED carries no data, so deletions made on this screen are discarded
                // by a result-driven caller.
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.topbar_right_tv:
                if (canDelete) {
                    rightClickEdit();
                } else {
                    rightClickShow();
                }
                break;
            case R.id.btn_gallery_delete:
                if (list.isEmpty()) {
                    showToastMessage("没有照片可以删除了");
                } else {
                    showMessageOKCancel("是否确定删除这张图片？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //逻辑判断保护
                            if (list.size() - 1 >= position && listViews.size() - 1 >= position) {
                                // Only list is removed from here. The matching ImageView is
                                // removed from the shared listViews inside adapter.removeView, so
                                // removing it here as well would drop two views.
                                list.remove(position);
                                adapter.removeView(galleryNet, position);
                                // This runs after both removals. If one image or none is left,
                                // position goes to 0. Otherwise it is clamped to the new last
                                // index: deleting index 2 out of 3 leaves 2 items, so position
                                // becomes 1.
                                if (listViews.size() <= 1) {
                                    position = 0;
                                } else {
                                    if (list.size() - 1 < position) {
                                        position = list.size() - 1;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                // With nothing left, the pager is left empty and no page is
                                // selected.
                                if (!list.isEmpty()){
                                    galleryNet.setCurrentItem(position);
                                }
                            }else {
                                showToastMessage("该照片暂时锁定,请稍后删除");
                            }
                        }
                    });
                }
                break;
        }
    }

    private void rightClickShow() {
        if (list.isEmpty()) {
            showToastMessage("当前没有照片");
        } else {
            //申请储存卡权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (writePermission != PackageManager.PERMISSION_GRANTED) {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                REQUEST_CODE_WRITE);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                REQUEST_CODE_WRITE);
                    }
                } else {
                    //已有权限
                    saveImage(position);
                }
            }else {
                saveImage(position);
            }
        }
    }

    /**
     * Returns a copy of the remaining paths with RESULT_OK. An empty array, rather than no extra,
     * tells the caller that every image was deleted.
     */
    private void rightClickEdit() {
        if (list == null || list.isEmpty()) {
            final Intent intent =new Intent();
            intent.putExtra(GalleryActivity.KEY_URLS, new String[0]);
            setResult(Activity.RESULT_OK, intent);
        } else {
            String[] arr = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                arr[i] = list.get(i);
            }
            Intent intent = new Intent();
            intent.putExtra(KEY_URLS, arr);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("确定", onClickListener)
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_WRITE:
                // An empty grantResults, as when the request is interrupted, is treated as a
                // refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveImage(position);
                } else {
                    showToastMessage("请打开应用的读写文件权限后再保存");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // The only place where swiping changes position. Saving and deleting both act on the index
        // recorded here.
        public void onPageSelected(int pos) {
            position = pos;
        }

    };

    /**
     * Uses each ImageView itself as the page key, so instantiateItem returns the view and
     * isViewFromObject compares by identity.
     */
    public class NetImgPagerAdapter extends PagerAdapter {
        private ArrayList<ImageView> listViews; // content
        private int baseId = 0;

        public NetImgPagerAdapter(ArrayList<ImageView> listViews) {
            this.listViews = listViews;
        }

        public void setListViews(ArrayList<ImageView> listViews) {
            this.listViews = listViews;
        }

        public int getCount() {
            return listViews.size();
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Views no longer in listViews report POSITION_NONE, which makes the ViewPager drop them
         * on notifyDataSetChanged instead of keeping stale pages.
         */
        public int getItemPosition(Object object) {
            int index = listViews.indexOf(object);
            if (index == -1) {
                index = POSITION_NONE;
            }
            return index;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView(listViews.get(position));
        }

        /**
         * Adds the page view and starts a Glide load from BASE_URL plus the stored path, showing
         * placeholder and error images while loading or on failure. Any exception is only printed,
         * and the view at that position is still returned as the page key.
         */
        public Object instantiateItem(ViewGroup view, int position) {
            try {
                ImageView photoView = listViews.get(position);
                view.addView(photoView, 0);
                Glide.with(context)
                        .load(HttpApi.BASE_URL + list.get(position))
                        .placeholder(R.drawable.pic_album)
                        .error(R.drawable.pic_break)
                        .centerCrop()
                        .into(photoView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return listViews.get(position);
        }

        /**
         * Detaching and reattaching the adapter around the removal makes the ViewPager drop all
         * its pages and rebuild them from the shortened list. The given position is returned
         * unchanged.
         */
        public int removeView(ViewPager pager, int position) {
            pager.setAdapter(null);
            listViews.remove(position);
            pager.setAdapter(this);
            return position;
        }

    }
}
