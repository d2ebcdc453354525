/*
 * Screen for building a group from a checklist of suppliers. It loads the list through
 * CustomerListPresenter and lets taps toggle each entry's checked flag. On save, it checks that a
 * group name and at least one member are given before asking the presenter to create the group.
 * When the presenter reports success, it posts a GroupAddEvent on the default EventBus and closes.
 */
package com.renvovan.wood_android.ui.product.contact;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovan.wood_android.R;
import com.renvovan.wood_android.model.CheckedSupplier;
import com.renvovan.wood_android.model.GroupAddEvent;
import com.renvovan.wood_android.ui.adapter.CustomerListAdapter;
import com.renvovan.wood_android.ui.base.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
* 供应商列表
* 选择团组成员的时候使用
*/
public class CustomerListActivity extends BaseActivity implements CustomerListViewer,AdapterView.OnItemClickListener{

    @BindView(R.id.topbar_right_tv)
    TextView mTopbarRightTv;
    @BindView(R.id.customer_list_lv)
    ListView mListView;
    @BindView(R.id.group_contact_group_name_et)
    EditText mGroupNameEt;
    private CustomerListAdapter mAdapter;
    private CustomerListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_list);
        // Binding must follow setContentView so the annotated views exist, and must come before
        // init, which uses them.
        ButterKnife.bind(this);

        init();

    }

    private void init() {
        onBackClick();
        setTopbarTitle("选择组成员");
        mTopbarRightTv.setVisibility(View.VISIBLE);
        mTopbarRightTv.setText("保存");
        mAdapter = new CustomerListAdapter(context);
        mListView.setAdapter(mAdapter);
        mPresenter = new CustomerListPresenter();
        // The viewer is set before the first request so the presenter's callbacks have a screen to
        // report to.
        mPresenter.setViewer(this);
        mListView.setOnItemClickListener(this);
        getCustomerList();
    }


    @Override
    public void getCustomerList() {
        mPresenter.getCustomerList();
    }

    @Override
    public void onGetCustomerList(List<CheckedSupplier> data) {
        // A null list leaves the current entries on screen. Otherwise the list obtained from the
        // adapter is cleared and refilled in place, and notifyDataSetChanged then redraws the
        // ListView.
        if(data != null){
            List<CheckedSupplier> datas = mAdapter.getList();
            datas.clear();
            datas.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void createGroup(String name, String menberIds) {
        mPresenter.createGroup(name, menberIds);
    }

    @Override
    public void onCreateGroup() {
        // The event is posted before finish so subscribers learn that a group was added while this
        // screen is still closing.
        EventBus.getDefault().post(new GroupAddEvent(true));
        finish();
    }

    @OnClick(R.id.topbar_right_tv)
    public void onClick() {
        String groupName = mGroupNameEt.getText().toString();
        // isEmpty rejects only a truly empty name; a name made of spaces passes.
        if(TextUtils.isEmpty(groupName)){
            showToastMessage("请填写组名称");
            return;
        }
        String menberIds = mAdapter.getSelectMember();
        // Empty member ids are rejected the same way, so createGroup only ever receives a
        // non-empty name and a non-empty id string.
        if(TextUtils.isEmpty(menberIds)){
            showToastMessage("请至少选择一个成员");
            return;
        }
        createGroup(groupName, menberIds);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckedSupplier supplier = (CheckedSupplier)mAdapter.getItem(position);
        // Tapping flips the entry's flag, so a second tap clears it; the flag lives on the item
        // itself, and the refresh redraws its checked state.
        supplier.checked = !supplier.checked;
        mAdapter.notifyDataSetChanged();

    }
}
