/*
 * Runs a form that publishes a new log product or edits an existing one, gathering pictures,
 * material, sizes, storage data and a visibility permission into one ProductBean. When the intent
 * carries a "productBean" extra, the activity switches to edit mode: it fetches the product's
 * details, which onGetInfo writes into the form, and fetches the material list, where
 * onGetMaterials finds the category id for the product's material name. Pictures, material and
 * permission are picked in other activities started for a result, and onActivityResult writes each
 * answer into both the form and the bean. On submit the form is checked and the bean is handed to
 * ProductPublishPresenter, either as a new product or as an edit with remote and local pictures
 * split apart. The presenter's success callbacks close the screen, while edits to length or
 * diameter keep an estimated volume up to date.
 */
package com.renvovan.wood_android.ui.product.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovan.wood_android.R;
import com.renvovan.wood_android.model.ProductBean;
import com.renvovan.wood_android.model.PublishPermission;
import com.renvovan.wood_android.model.WoodCategory;
import com.renvovan.wood_android.ui.adapter.PublishPicsAdapter;
import com.renvovan.wood_android.ui.base.BaseActivity;
import com.renvovan.wood_android.ui.product.info.ProductInfoPresenter;
import com.renvovan.wood_android.ui.product.info.ProductInfoViewer;
import com.renvovan.wood_android.ui.product.material.MaterialSelectActivity;
import com.renvovan.wood_android.ui.product.material.MaterialSelectPresenter;
import com.renvovan.wood_android.ui.product.material.MaterialSelectViewer;
import com.renvovan.wood_android.ui.product.permission.PublishPermissionActivity;
import com.renvovan.wood_android.utils.Constants;
import com.hokee.multiimagepicker.MultiImageSelectorActivity;
import com.wangjie.androidbucket.customviews.NestedGridView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductPublishActivity extends BaseActivity implements ProductPublishViewer, ProductInfoViewer, MaterialSelectViewer {

	/**
	 * Request codes that route onActivityResult to the picture, material and permission branches,
	 * so the three must stay distinct.
	 */
	private static final int REQUEST_PICS = 0x21;
	private static final int REQUEST_MATERIAL = 0x22;
	private static final int REQUEST_PERMISSION = 0x23;
	/**
	 * Result sent back after a successful edit; at 100 it cannot be confused with RESULT_OK, which
	 * is -1.
	 */
	public static final int RESULT_MODIFY_OK=100;

	private PublishPicsAdapter mPicsAdapter;

	@BindView(R.id.publish_product_pics_gv)
	NestedGridView mPicsGv;
	@BindView(R.id.publish_product_material_tv)
	TextView mMaterialTv;

	@BindView(R.id.publish_product_length_et)
	EditText mLengthEt;
	@BindView(R.id.publish_product_diameter_et)
	EditText mDiameterEt;
	@BindView(R.id.publish_product_cube_expected_tv)
	TextView mCubeExpectedTv;
	@BindView(R.id.publish_product_cube_true_et)
	EditText mCubeTrueEt;
	@BindView(R.id.publish_product_warehouse_location_et)
	EditText mWarehouseLocationEt;
	@BindView(R.id.publish_product_heap_num_et)
	EditText mHeapNumEt;
	@BindView(R.id.publish_product_stock_et)
	EditText mStockEt;
	@BindView(R.id.publish_product_description_et)
	EditText mDescriptionEt;
	@BindView(R.id.publish_product_submit_btn)
	Button mSubmitBtn;
	@BindView(R.id.publish_product_read_who_tv)
	TextView mPublishProductReadWhoTv;

	/**
	 * Paths shown in the picture grid and sent on submit; entries that begin with
	 * Constants.MODIFY_FROM_NET_URL are pictures already on the server.
	 */
	private ArrayList<String> mSelectPath = new ArrayList<>();
	private ProductPublishPresenter mPresenter;
	private PublishPermission mPublishPermission;
	/**
	 * The bean that validateForm fills; in edit mode it is replaced first by the intent's bean and
	 * then by the one onGetInfo delivers.
	 */
	private ProductBean mProductBean = new ProductBean();
	/**
	 * Set only in onCreate when a bean was passed in; it decides between modifyPublish and
	 * productPublish.
	 */
	private boolean isFromModify;
	/**
	 * Non-null only after a material is picked on this screen, which tells validateForm that
	 * mProductBean.material already holds an id.
	 */
	private WoodCategory mWoodCategory;
	/**
	 * Stays null if no category name matches the product's material.
	 */
	private String woodCategoryId;
	/**
	 * This presenter and materialSelectPresenter exist only in edit mode, so getInfo and
	 * getMaterials may only be called then.
	 */
	ProductInfoPresenter productInfoPresenter;
	private MaterialSelectPresenter materialSelectPresenter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_product);

		// Views must be bound before init, which touches them.
		ButterKnife.bind(this);

		// Defaults are set first so that edit mode can override the title here and the permission
		// in initBean.
		init();
		initPresenter();

		if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("productBean")) {
			mProductBean = (ProductBean) getIntent().getExtras().get("productBean");
			isFromModify = true;
			productInfoPresenter = new ProductInfoPresenter();
			productInfoPresenter.setViewer(this);

			materialSelectPresenter=new MaterialSelectPresenter();
			materialSelectPresenter.setViewer(this);
			setTopbarTitle("编辑产品");
			// Only the material list is fetched, to find the category id matching the material
			// name; validateForm sends that id unless another material is picked.
			getMaterials();
			// Only the id of the passed bean is used here; the form is filled once onGetInfo
			// returns the fetched bean.
			getInfo(mProductBean.id);
		}

	}

	private void initPresenter() {
		mPresenter = new ProductPublishPresenter();
		mPresenter.setViewer(this);
	}

	private void init() {
		onBackClick();
		setTopbarTitle(getString(R.string.text_new_publish));

		mPicsAdapter = new PublishPicsAdapter(context, mSelectPath);
		mPicsGv.setAdapter(mPicsAdapter);

		mPicsAdapter.setOnItemListener(new PublishPicsAdapter.OnItemListener() {
			@Override
			public void onAddPicture() {
				startPicsIntent();
			}

			@Override
			public void onDeletePicture(int position) {
				// While the adapter shares the mSelectPath list it was built with, removing from it
				// is enough; after a picker result mSelectPath is a new list and the adapter's copy
				// must be refilled.
				if(mPicsAdapter.getList() == mSelectPath) {
					mSelectPath.remove(position);
					mPicsAdapter.notifyDataSetChanged();
				}else {
					mSelectPath.remove(position);
					mPicsAdapter.getList().clear();
					mPicsAdapter.getList().addAll(mSelectPath);
					mPicsAdapter.notifyDataSetChanged();
				}
			}
		});
		// Index 0 is the default choice, and copying its whoGet gives a new product a visibility
		// before the user picks one.
		mPublishPermission = new PublishPermission(0);
		mProductBean.whoCanGet = mPublishPermission.whoGet;

		// One shared watcher means an edit to either field recomputes the estimate.
		mLengthEt.addTextChangedListener(mTextWatcher);
		mDiameterEt.addTextChangedListener(mTextWatcher);
	}

	/**
	 * Here mProductBean.material holds a material name, not an id, which is why validateForm swaps
	 * in woodCategoryId.
	 */
	private void initBean() {
		mMaterialTv.setText(mProductBean.material);
		mLengthEt.setText(mProductBean.length);
		mDiameterEt.setText(mProductBean.diameter);
		mCubeTrueEt.setText(mProductBean.cubage);
		mWarehouseLocationEt.setText(mProductBean.storageLocation);
		mPublishProductReadWhoTv.setText(mProductBean.whoCanGet);
		mStockEt.setText(mProductBean.stock);
		mHeapNumEt.setText(mProductBean.locationNum);
		mDescriptionEt.setText(mProductBean.description);


		// The permission follows the product's visibility; whoGet keeps the bean's value.
		if (Constants.PUBLISH_PERMISSION_PUBLIC.equalsIgnoreCase(mProductBean.whoCanGet)) {
			mPublishPermission = new PublishPermission(0);
		} else if (Constants.PUBLISH_PERMISSION_PRIVATE.equalsIgnoreCase(mProductBean.whoCanGet)) {
			mPublishPermission = new PublishPermission(1);
		} else {
			mPublishPermission = new PublishPermission(2);
		}
		mPublishPermission.whoGet = mProductBean.whoCanGet;
		mPublishProductReadWhoTv.setText(mPublishPermission.description);

		// Already uploaded pictures are prefixed to tell them apart from local files
		String[] urls = mProductBean.productAlbum.split(",");
		for (int i = 0; i < urls.length; i++) {
			mSelectPath.add(Constants.MODIFY_FROM_NET_URL + urls[i]);
		}
		mPicsAdapter.notifyDataSetChanged();
	}

	/**
	 * One handler serves the submit button and the two rows that open picker screens.
	 */
	@OnClick({R.id.publish_product_submit_btn, R.id.publish_product_read_who_layout, R.id.publish_product_select_material_layout})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.publish_product_submit_btn:
				validateForm();
				break;
			case R.id.publish_product_select_material_layout:
				Intent materialIntent = new Intent(context, MaterialSelectActivity.class);
				startActivityForResult(materialIntent, REQUEST_MATERIAL);
				break;
			case R.id.publish_product_read_who_layout:
				Intent intent = PublishPermissionActivity.newIntent(context, mPublishPermission);
				startActivityForResult(intent, REQUEST_PERMISSION);
		}
	}

	/**
	 * Checks pictures, material, length and diameter in that order; the first gap shows a toast
	 * and returns before anything is written to the bean. The remaining fields are optional and
	 * may be sent as empty strings.
	 */
	private void validateForm() {
		String length;
		String diameter;
		if (mSelectPath.size() < 1) {
			showToastMessage("请添加原木图片");
			return;
		}

		String material = mProductBean.material;
		// For a new product this stays null until a material is picked, because the fresh bean
		// starts without one.
		if (material == null) {
			showToastMessage("请选择木种");
			return;
		}

		length = mLengthEt.getText().toString();
		if (TextUtils.isEmpty(length)) {
			showToastMessage("请填写原木长度");
			return;
		}

		diameter = mDiameterEt.getText().toString();
		if (TextUtils.isEmpty(diameter)) {
			showToastMessage("请填写原木直径");
			return;
		}

		mProductBean.length = length;
		mProductBean.diameter = diameter;
		String cube = mCubeTrueEt.getText().toString();
		String warehouseLocation = mWarehouseLocationEt.getText().toString();
		String heapNum = mHeapNumEt.getText().toString();
		String stock = mStockEt.getText().toString();
		String description = mDescriptionEt.getText().toString();

		mProductBean.cubage = cube;
		mProductBean.storageLocation = warehouseLocation;
		mProductBean.locationNum = heapNum;
		mProductBean.stock = stock;
		mProductBean.description = description;

		// The supplier comes from the stored "pre_uid" preference, or is an empty string if that
		// preference is missing.
		mProductBean.supplier = prefsUtil.getString("pre_uid", "");

		if (isFromModify) {
			// If no material was re-picked, the loaded name is replaced by the matched id; if
			// nothing matched, the name is sent as it is.
			if (mWoodCategory == null && woodCategoryId != null) {
				mProductBean.material = woodCategoryId;
			}
			ArrayList<String> realFilePath = new ArrayList<>();
			ArrayList<String> netFilePath = new ArrayList<>();
			// For example, Constants.MODIFY_FROM_NET_URL + "a.jpg" goes into netFilePath as
			// "a.jpg", while "/sdcard/b.jpg" goes into realFilePath unchanged.
			for (String path : mSelectPath) {
				if (path.startsWith(Constants.MODIFY_FROM_NET_URL)) {
					netFilePath.add(path.substring(Constants.MODIFY_FROM_NET_URL.length(), path.length()));
				} else {
					realFilePath.add(path);
				}
			}
			modifyPublish(netFilePath, realFilePath, mProductBean);
		} else {
			productPublish(mSelectPath, mProductBean);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, so the previous selection stays.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_PICS:
					// The returned list replaces the whole selection rather than adding to it; the
					// adapter then keeps its own copy.
					mSelectPath = data.getStringArrayListExtra("select_result");

					mPicsAdapter.getList().clear();
					mPicsAdapter.getList().addAll(mSelectPath);
					mPicsAdapter.notifyDataSetChanged();
					break;
				case REQUEST_MATERIAL:
					// The name goes to the screen and the id to the bean.
					mWoodCategory = data.getParcelableExtra("material");
					mMaterialTv.setText(mWoodCategory.name);
					mProductBean.material = mWoodCategory.id;
					break;
				case REQUEST_PERMISSION:
					mPublishPermission = data.getParcelableExtra("permission");
					mPublishProductReadWhoTv.setText(mPublishPermission.description);
					// The visibility and the group id both follow the chosen permission.
					mProductBean.whoCanGet = mPublishPermission.whoGet;
					mProductBean.supplierGroupId = mPublishPermission.supplierGroupId;
					break;
			}
		}
	}

	/**
	 * The picker opens with the camera enabled and up to 9 pictures, with the current paths
	 * preselected when there are any.
	 */
	private void startPicsIntent() {
		Intent intent = new Intent(context, MultiImageSelectorActivity.class);
		intent.putExtra("show_camera", true);
		intent.putExtra("select_count_mode", 1);
		if (mSelectPath != null && mSelectPath.size() > 0) {
			intent.putExtra("default_list", mSelectPath);
		}
		intent.putExtra("max_select_count", 9);
		startActivityForResult(intent, REQUEST_PICS);
	}

	@Override
	public void productPublish(List<String> filePaths, ProductBean productBean) {
		mPresenter.productPublish(filePaths, productBean);
	}

	@Override
	public void onProductPublish() {
		showToastMessage("发布成功");
		finish();
	}

	@Override
	public void modifyPublish(List<String> netPath, List<String> filePaths, ProductBean productBean) {
		mPresenter.modifyPublish(netPath, filePaths, productBean);
	}

	@Override
	public void onModifyPublish() {
		showToastMessage("修改成功");
		// Tells the caller that the product was changed.
		setResult(RESULT_MODIFY_OK);
		finish();
	}

	@Override
	public void getInfo(String id) {
		productInfoPresenter.getProductInfo(id);
	}

	@Override
	public void onGetInfo(ProductBean bean) {
		mProductBean = bean;
		initBean();
	}

	@Override
	public void getMaterials() {
		materialSelectPresenter.getMaterials();
	}

	@Override
	public void onGetMaterials(List<WoodCategory> data) {
		for(WoodCategory woodCategory:data){
			if(woodCategory.name.equals(mProductBean.material)){
				woodCategoryId=woodCategory.id;
				break;
			}
		}
	}

	private TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			cubeWatcher();
		}
	};

	/**
	 * Estimates volume as a cylinder, π·r²·l, where the radius is half the diameter scaled by 0.01
	 * and the length is used as typed. For example, diameter 30 and length 4 give r = 0.15, and
	 * 0.0225 · π · 4 ≈ 0.2827.
	 */
	private void cubeWatcher() {
		String lengthStr = mLengthEt.getText().toString();

		String diameterStr = mDiameterEt.getText().toString();
		// The estimate refreshes only when both fields hold numbers; an entry such as "." leaves
		// it as it was.
		if (!TextUtils.isEmpty(lengthStr) && !TextUtils.isEmpty(diameterStr)) {
			try {
				double r = Float.parseFloat(diameterStr) / 2 * 0.01;
				double l = Float.parseFloat(lengthStr);
				double cube = r * r * Math.PI * l;
				// A default DecimalFormat follows the locale's pattern, so in an English locale
				// 0.2827… shows as "0.283".
				DecimalFormat decimalFormat = new DecimalFormat();
				mCubeExpectedTv.setText(decimalFormat.format(cube));
			} catch (NumberFormatException e) {
				// not a number yet
			}
		}
	}

}
