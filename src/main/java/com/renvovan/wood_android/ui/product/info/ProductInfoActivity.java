/*
 * Shows one product's details: start packs a ProductBean into the intent, init reads its id and
 * supplier phone and asks ProductInfoPresenter to fetch the full record, and the presenter answers
 * through onGetInfo, which fills the text views, estimates a volume and loads the album images.
 * Tapping an album image opens ImagePreviewActivity at that position, and the bottom bar dials the
 * supplier, opens a share board or saves the header image. The save runs on a worker thread and
 * reports back through a DownloadEvent on EventBus, so onCreate registers the activity and
 * onDestroy unregisters it. mHeaderUrl and mImgAdapter are set only in onGetInfo, so saving and
 * image taps depend on a completed fetch.
 */
package com.renvovan.wood_android.ui.product.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.R;
import com.renvovan.wood_android.model.DownloadEvent;
import com.renvovan.wood_android.model.ProductBean;
import com.renvovan.wood_android.ui.adapter.ProductImgAdapter;
import com.renvovan.wood_android.ui.base.BaseActivity;
import com.renvovan.wood_android.ui.img.ImagePreviewActivity;
import com.renvovan.wood_android.utils.AppUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.wangjie.androidbucket.customviews.NestedListView;
import com.wangjie.androidbucket.security.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*商品详情页面*/
public class ProductInfoActivity extends BaseActivity implements ProductInfoViewer {

    /**
     * Key for the whole parcelable ProductBean extra: start writes it and init reads it back with
     * getParcelableExtra.
     */
    private static final String KEY_PRODUCT = "PRODUCT_ID";
    @BindView(R.id.topbar_right_iv)
    ImageView mTopbarRightIv;
    @BindView(R.id.product_info_header_iv)
    ImageView mHeaderIv;
    @BindView(R.id.product_info_name_tv)
    TextView mNameTv;
    @BindView(R.id.product_info_stock_tv)
    TextView mStockTv;
    @BindView(R.id.product_info_description_tv)
    TextView mDescriptionTv;
    @BindView(R.id.product_info_length_tv)
    TextView mLengthTv;
    @BindView(R.id.product_info_diameter_tv)
    TextView mDiameterTv;
    @BindView(R.id.product_info_location_tv)
    TextView mLocationTv;
    @BindView(R.id.product_info_locationNum_tv)
    TextView mLocationNumTv;
    @BindView(R.id.product_info_suppiler_tv)
    TextView mSuppilerTv;
    @BindView(R.id.product_info_num_tv)
    TextView mNumTv;
    @BindView(R.id.product_info_list_lv)
    NestedListView mListLv;
    @BindView(R.id.topbar_right_tv)
    TextView mTopbarRightTv;
    @BindView(R.id.product_info_bottom_share_tv)
    TextView mShareTv;

    @BindView(R.id.product_info_bottom_save_img_tv)
    TextView mSaveImgTv;

    @BindView(R.id.product_info_expect_cube_tv)
    TextView mExpectCubeTv;
    @BindView(R.id.product_info_real_cube_tv)
    TextView mCubeTv;


    @BindView(R.id.product_info_call_tv)
    TextView mCallTv;
    /**
     * Created in init before the first request, so every presenter callback finds it set.
     */
    private ProductInfoPresenter mPresenter;
    /**
     * Starts as the bean from the intent and is replaced by the fetched bean in onGetInfo; the
     * call button only checks that it is non-null.
     */
    private ProductBean mProductBean;
    private ProductImgAdapter mImgAdapter;
    /**
     * Absolute URL of the first album image, built in onGetInfo and read by the save thread; it
     * stays null until a fetch succeeds.
     */
    private String mHeaderUrl;
    /**
     * Taken from the intent's bean only, so a fetched bean with another supplierTel does not
     * change the number dialled.
     */
    private String mPhoneNum;

    /*start the activity*/
    public static void start(Context context, ProductBean productBean) {
        Intent starter = new Intent(context, ProductInfoActivity.class);
        starter.putExtra(KEY_PRODUCT, productBean);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife binds the fields, and binding
        // must come before init, which uses mTopbarRightIv and mListLv.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info);
        ButterKnife.bind(this);
        init();
        // Registration lets onEvent receive the DownloadEvent posted by the save thread.
        EventBus.getDefault().register(this);
    }

    private void init() {
        onBackClick();
        setTopbarTitle(getString(R.string.text_product_info));
        mTopbarRightIv.setVisibility(View.VISIBLE);
        mTopbarRightIv.setImageResource(R.drawable.nav_fx);
        mPresenter = new ProductInfoPresenter();
        mPresenter.setViewer(this);
        // The activity must be started with this extra (as start does); without it the next line
        // has no bean to read an id from.
        mProductBean = getIntent().getParcelableExtra(KEY_PRODUCT);
        String productId = mProductBean.id;
        mPhoneNum = mProductBean.supplierTel;
        // The reply arrives asynchronously in onGetInfo, or in onError when the status is not a
        // success or the request fails.
        mPresenter.getProductInfo(productId);

        mListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The array holds the same strings the adapter shows, and position tells the
                // preview which of them to open first.
                String[] images = mImgAdapter.getList().toArray(new String[0]);
                startPictureActivity(images, position, view);

            }
        });
    }

    /**
     * The tapped list row is the shared element, and "picture" is the transition name the preview
     * screen is expected to match.
     */
    private void startPictureActivity(String[] images, int position, View transitView) {
        Intent intent = ImagePreviewActivity.newIntent(context, images, position);
        ActivityOptionsCompat optionsCompat =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                        transitView, "picture");
        // If the scene-transition launch throws IllegalArgumentException, the preview is still
        // opened with a plain startActivity, just without the animation.
        try {
            ActivityCompat.startActivity(this, intent, optionsCompat.toBundle());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            startActivity(intent);
        }
    }




    @Override
    public void getInfo(String id) {
        // A repeat request ends in onGetInfo again, which rebuilds every view and a new adapter.
        mPresenter.getProductInfo(id);
    }

    @Override
    public void onGetInfo(ProductBean productBean) {
        // A null bean leaves all views as they were.
        if (productBean != null) {
            mProductBean = productBean;
            mNameTv.setText(productBean.material);
            // Each optional field goes through AppUtil.getNullString before being placed into its
            // format string resource.
            mStockTv.setText(String.format(getString(R.string.format_stock), AppUtil.getNullString(productBean.stock)));
            mLengthTv.setText(String.format(getString(R.string.format_length), AppUtil.getNullString(productBean.length)));
            mDiameterTv.setText(String.format(getString(R.string.format_diameter), AppUtil.getNullString(productBean.diameter)));
            mLocationTv.setText(String.format(getString(R.string.format_location), AppUtil.getNullString(productBean.storageLocation)));
            mSuppilerTv.setText(String.format(getString(R.string.format_supplier), AppUtil.getNullString(productBean.supplier)));
            mDescriptionTv.setText(AppUtil.getNullString(productBean.description));
            mLocationNumTv.setText(String.format(getString(R.string.format_location_num), AppUtil.getNullString(productBean.locationNum)));
            mNumTv.setText(String.format(getString(R.string.format_num), AppUtil.getNullString(productBean.serialNo)));
            mCubeTv.setText(String.format(getString(R.string.format_real_cube), AppUtil.getNullString(productBean.cubage)));
            // A missing or non-numeric length or diameter leaves the estimate blank.
            setExpectCubeText(productBean.length, productBean.diameter);

            // productAlbum is a comma-separated list of relative paths, e.g. "a.jpg,b.jpg" gives
            // two entries; a value with no comma gives a one-element array.
            String[] imageUrls = productBean.productAlbum.split(",");

            // Only the header gets the BASE_URL prefix; the list and the preview receive the
            // unprefixed paths.
            mHeaderUrl = HttpApi.BASE_URL + imageUrls[0];

            Glide.with(context).load(mHeaderUrl).placeholder(R.drawable.pic_album).centerCrop().into(mHeaderIv);

            List<String> list = Arrays.asList(imageUrls);
            // A new adapter per response means a reload replaces the images instead of appending
            // to them.
            mImgAdapter = new ProductImgAdapter(context);
            mImgAdapter.setList(list);
            mListLv.setAdapter(mImgAdapter);
        }

    }

    /**
     * 设置预计体积
     *
     * @param lengthStr   高度
     * @param diameterStr 直径
     */
    private void setExpectCubeText(String lengthStr, String diameterStr) {
        // Parsing goes through Float, so values carry float precision before being widened to
        // double. Example: diameter "20" and length "4" give r = 20 / 2 * 0.01 = 0.1 and h = 4, so
        // cube = 0.1 * 0.1 * PI * 4 ≈ 0.12566, which the default DecimalFormat prints with at most
        // three decimals as "0.126".
        double r, h;
        try {
            r = Float.parseFloat(diameterStr) / 2 * 0.01;
            h = Float.parseFloat(lengthStr);
        } catch (NullPointerException | NumberFormatException e) {
            mExpectCubeTv.setText(String.format(getString(R.string.format_expect_cube), ""));
            return;
        }
        double cube = r * r * Math.PI * h;
        DecimalFormat myFormatter = new DecimalFormat();
        mExpectCubeTv.setText(String.format(getString(R.string.format_expect_cube), myFormatter.format(cube)));
    }


    /**
     * The top bar icon and the bottom share text both lead to the same share board.
     */
    @OnClick({R.id.topbar_right_iv, R.id.product_info_call_tv, R.id.product_info_bottom_share_tv, R.id.product_info_bottom_save_img_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.product_info_bottom_save_img_tv:
                saveBitmapToFile();
                break;
            case R.id.product_info_call_tv:
                if (mProductBean != null) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhoneNum));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.product_info_bottom_share_tv:
                shareApp();
                break;
            case R.id.topbar_right_iv:
                shareApp();
                break;
        }
    }

    /**
     * 保存 到本地
     */
    private void saveBitmapToFile() {

        // Glide's get() blocks until the image is loaded, so the work runs on a new thread and the
        // outcome goes to onEvent through EventBus instead of touching views here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The random name is the fallback when the URL does not have the shape tested
                    // below.
                    String picName = MD5.md5(UUID.randomUUID().toString()) + ".jpg";
                    String[] array = mHeaderUrl.split("/");
                    if (array != null && array.length == 4) {
                        // The content is always JPEG, so the server's extension gives way to .jpg.
                        picName = array[3].replaceFirst("\\.[^.]*$", "") + ".jpg";
                    }
                    // SIZE_ORIGINAL asks Glide for the image at full resolution rather than scaled
                    // to a view.
                    Bitmap bitmap = Glide.with(context).load(mHeaderUrl).asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    if (bitmap != null) {
                        saveImageToGallery(bitmap, picName);
                        EventBus.getDefault().post(new DownloadEvent(true));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new DownloadEvent(false));
                }
            }
        }).start();
    }

    /**
     * 保存bitmap到本地
     *
     * @param bitmap      bitmap对象
     * @param picFileName 保存文件名称
     */
    private void saveImageToGallery(Bitmap bitmap, String picFileName) throws IOException {
        // Files go into a "MuDiao" folder at the root of external storage, created on first use.
        File appDir = new File(Environment.getExternalStorageDirectory(), "MuDiao");
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        // The same name overwrites, since FileOutputStream truncates an existing file; saving one
        // header twice keeps a single copy.
        File file = new File(appDir, picFileName);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            assert bitmap != null;
            // compress reports a failed write by returning false instead of throwing.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("the picture was not written: " + file);
            }
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown so the calling thread posts a failed DownloadEvent rather than a success.
            throw e;
        }
        Uri uri = Uri.fromFile(file);
        // Asks the media scanner to index the file so it appears in the gallery; a failed write
        // throws above and gets here no more.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        sendBroadcast(intent);
    }


    /**
     * Handed to the share board in shareApp through setCallback; each outcome of a share shows its
     * own toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            Log.d("plat", "platform" + platform);
            showToastMessage("分享成功啦");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToastMessage("分享失败啦");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToastMessage("分享取消了");
        }
    };

    /**
     * A completed download and a failed one each show their toast. Delivery is on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadEvent event) {
        if (event.completed) {
            showToastMessage("已下载到本地");
        } else {
            showToastMessage("保存失败，请重试");
        }

    }

    /**
     * 分享app
     */
    private void shareApp() {
        // Two stages: this ShareAction only opens a board limited to four platforms, and picking
        // one builds a second ShareAction that shares to that platform alone.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The image shared is always this drawable, decoded again on each pick,
                        // never the product's own photo.
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pic_album);
                        new ShareAction(ProductInfoActivity.this).withTitle(getString(R.string.app_name))
                                .withText(getString(R.string.text_share_text))
                                .withTargetUrl("http://wood-share.example:82/share/share.html")
                                .setPlatform(share_media)
                                .withMedia(new UMImage(context, bitmap))
                                .share();
                    }
                }).setCallback(umShareListener).open();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus keeps no reference to a destroyed activity
        // and a save finishing later posts to no one here.
        EventBus.getDefault().unregister(this);
    }


}
