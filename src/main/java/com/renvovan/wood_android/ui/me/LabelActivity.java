/*
 * Lets the user edit up to MAXLAB keyword labels taken from the passed User's comma-separated
 * product string, and returns the non-blank ones joined by commas under LABELS. The labels sit in
 * labList, padded to exactly MAXLAB entries when the screen opens, for a three-column grid. The
 * same list is handed to the label adapter and read back on save.
 */
package com.renvovan.wood_android.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovan.wood_android.R;
import com.renvovan.wood_android.model.User;
import com.renvovan.wood_android.ui.base.BaseActivity;
import com.renvovan.wood_android.ui.me.adapter.LabelAdapter;

import java.util.ArrayList;

public class LabelActivity extends BaseActivity {

    @BindView(R.id.topbar_left_iv)
    ImageView topbarLeftIv;
    @BindView(R.id.topbar_title_tv)
    TextView topbarTitleTv;
    @BindView(R.id.topbar_right_iv)
    ImageView topbarRightIv;
    @BindView(R.id.topbar_right_tv)
    TextView topbarRightTv;
    @BindView(R.id.label)
    RecyclerView label;
    /**
     * USER is the extra read in onCreate; LABELS carries the joined result.
     */
    public static final String USER="user";
    public static final String LABELS="labels";
    User user;
    LabelAdapter labelAdapter;
    ArrayList<String> labList=new ArrayList<>();
    @BindView(R.id.person_center_root)
    LinearLayout personCenterRoot;

    /**
     * Cap on the number of labels; CompanyInfoActivity also uses it to limit the keyword chips it
     * shows.
     */
    public static final int MAXLAB=6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label);
        ButterKnife.bind(this);
        topbarTitleTv.setText(getString(R.string.company_info_title));
        topbarRightTv.setText("保存");
        topbarRightTv.setVisibility(View.VISIBLE);

        user=(User)getIntent().getExtras().get(USER);

        // Keeps the first MAXLAB entries and fills the rest with empty strings: "oak,pine" gives
        // oak, pine and four blanks, while eight entries are cut to six.
        if(user.product!=null){
            String[] keyWord=user.product.split(",");
            int labNum=keyWord.length>MAXLAB?MAXLAB:keyWord.length;
            for(int i=0;i<labNum;i++){
                labList.add(keyWord[i]);
            }
            if(labNum<MAXLAB){
                for(int i=labNum;i<MAXLAB;i++){
                    labList.add("");
                }
            }
        }else{
            for(int i=0;i<MAXLAB;i++){
                labList.add("");
            }
        }


        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        labelAdapter = new LabelAdapter(context, labList);
        label.setLayoutManager(gridLayoutManager);
        label.setAdapter(labelAdapter);
    }

    @OnClick({R.id.topbar_left_iv, R.id.topbar_right_tv})
    public void click(View view){
        switch (view.getId()){
            case R.id.topbar_left_iv:
                finish();
                break;
            case R.id.topbar_right_tv:
                StringBuilder stringBuilder=new StringBuilder("");
                // Blank slots are skipped, so the labels oak, "", " " and pine give "oak,pine"
                // once the trailing comma is removed.
                for(String lab:labList){
                    if(!"".equals(lab.trim())&&!lab.isEmpty()){
                        stringBuilder.append(lab + ",");
                    }
                }
                // With no labels entered it finishes without setting RESULT_OK, so
                // CompanyInfoActivity keeps its previous product string instead of clearing it.
                if(stringBuilder==null||stringBuilder.length()==0){
                    finish();
                    break;
                }

                String result=stringBuilder.substring(0,stringBuilder.length()-1);
                Intent intent=new Intent();
                intent.putExtra(LABELS,result);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

}
