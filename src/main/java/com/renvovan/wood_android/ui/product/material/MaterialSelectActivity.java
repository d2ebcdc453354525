/*
 * Lets the user pick one wood category from a list fetched over the network and returns it to the
 * caller. On create, the layout is bound, a presenter is attached, and a single-choice list is
 * wired so each tap stores the tapped item. The fetch starts right away, with a loading state
 * shown. The presenter calls back onGetMaterials, which fills the list, and the submit button
 * hands the stored item back as the "material" extra with RESULT_OK.
 */
package com.renvovan.wood_android.ui.product.material;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterItemClickListener;
import com.baiiu.filter.typeview.SingleListView;
import com.renvovan.wood_android.R;
import com.renvovan.wood_android.model.WoodCategory;
import com.renvovan.wood_android.ui.base.BaseActivity;
import com.classic.common.MultipleStatusView;

import java.util.List;

public class MaterialSelectActivity extends BaseActivity implements MaterialSelectViewer {
    private MaterialSelectPresenter mPresenter;

    @BindView(R.id.select_material_multi_status_v)
    MultipleStatusView mMultiStatusV;

    @BindView(R.id.select_material_lv)
    SingleListView<WoodCategory> mListView;
    private SimpleTextAdapter<WoodCategory> mAdapter;

    @BindView(R.id.select_material_submit_btn)
    Button mSubmitBtn;
    private WoodCategory mSelectItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_material);
        // Binding must come after setContentView, since it looks up views in the inflated layout;
        // init relies on the bound list and status view.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        onBackClick();

        setTopbarTitle("选择木种");

        mPresenter = new MaterialSelectPresenter();
        mPresenter.setViewer(this);
        // The adapter starts with no items; each row's label is the category's name field.
        mAdapter = new SimpleTextAdapter<WoodCategory>(null, context) {
            @Override
            public String provideText(WoodCategory item) {
                return item.name;
            }
        };
        mListView.adapter(mAdapter);
        mListView.onItemClick(new OnFilterItemClickListener<WoodCategory>() {
            @Override
            public void onItemClick(WoodCategory item) {
                // Only the latest tap is kept; nothing is returned until submit.
                mSelectItem = item;
            }
        });

        getMaterials();
    }

    @Override
    public void getMaterials() {
        mMultiStatusV.showLoading();
        mPresenter.getMaterials();
    }

    @Override
    public void onGetMaterials(List<WoodCategory> data) {
        mMultiStatusV.showContent();
        // A null list leaves the earlier rows in place, though the loading state has already
        // ended.
        if (data != null) {
            // -1 is passed as the checked position, which matches no row index.
            mListView.setList(data, -1);
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.select_material_submit_btn)
    public void onClick() {
        // Submitting before any tap only shows a toast and keeps the screen open.
        if (mSelectItem == null) {
            showToastMessage("请选择木种");
            return;
        }
        // The launching intent is reused as the result, so its extras go back along with the
        // chosen category.
        Intent intent = getIntent();
        intent.putExtra("material", mSelectItem);
        setResult(RESULT_OK, intent);
        finish();
    }

}
