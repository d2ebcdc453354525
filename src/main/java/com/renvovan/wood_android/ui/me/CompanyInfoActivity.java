/*
 * Edits a company profile held in a User passed in under USER, and hands the edited User back as
 * the RESULT_OK result when the complete button is pressed. Text fields are copied into the User
 * only at completion. The keyword labels and the album are written into it as soon as the label
 * screen, the image picker with its upload, or the gallery return. The album lives in
 * user.companyAlbum as one comma-separated url string and is mirrored into urls for the grid
 * adapter and for the picker's remaining count. Labels come back from LabelActivity as a
 * comma-separated string stored in user.product.
 */
package com.renvovan.wood_android.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovan.wood_android.R;
import com.renvovan.wood_android.model.UploadBean;
import com.renvovan.wood_android.model.User;
import com.renvovan.wood_android.ui.GalleryActivity;
import com.renvovan.wood_android.ui.base.BaseActivity;
import com.renvovan.wood_android.ui.contact.CompanyAlbumAdapter;
import com.hokee.multiimagepicker.MultiImageSelectorActivity;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoActivity extends BaseActivity implements CompanyAlbumAdapter.ImageClickListener,UpLoadImageViewer {
    /**
     * Intent extra key for the User, both on entry and in the result given back on completion.
     */
    public static final String USER = "user";

    @BindView(R.id.topbar_left_iv)
    ImageView topbarLeftIv;
    @BindView(R.id.topbar_title_tv)
    TextView topbarTitleTv;
    @BindView(R.id.topbar_right_iv)
    ImageView topbarRightIv;
    @BindView(R.id.topbar_right_tv)
    TextView topbarRightTv;
    @BindView(R.id.company_info_name)
    EditText companyInfoName;
    @BindView(R.id.company_info_name_ll)
    LinearLayout companyInfoNameLl;
    @BindView(R.id.company_info_rzr)
    EditText companyInfoRzr;
    @BindView(R.id.company_info_area_ll)
    LinearLayout companyInfoAreaLl;
    @BindView(R.id.company_info_phone)
    EditText companyInfoPhone;
    @BindView(R.id.company_info_key_word)
    FlowLayout companyInfoKeyWord;
    @BindView(R.id.company_info_detail)
    EditText companyInfoDetail;
    @BindView(R.id.company_info_album)
    RecyclerView companyInfoAlbum;
    @BindView(R.id.company_info_complete)
    Button companyInfoComplete;
    @BindView(R.id.person_center_root)
    LinearLayout personCenterRoot;

    /**
     * Request codes that onActivityResult switches on: label editing, new pictures from the
     * picker, and the gallery, which can change the picture list.
     */
    private static final int REQUEST_LAB = 0x1;
    private static final int REQUEST_PHOTO = 0x2;
    private static final int REQUEST_ALBUM = 0x3;

    /**
     * The profile being edited. It is read from the intent in onCreate before initWidget uses it,
     * and each result handler changes it in place.
     */
    User user;
    CompanyAlbumAdapter albumAdapter;

    /**
     * Upload presenter. Its viewer is set to this activity in onCreate, before any picker result
     * can start an upload.
     */
    UpLoadImagePresenter upLoadImagePresenter;

    /**
     * Split copy of user.companyAlbum, or null when the album is empty; it is rebuilt right before
     * each adapter refresh.
     */
    String[] urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        ButterKnife.bind(this);

        topbarTitleTv.setText(getString(R.string.company_info_title));
        // The caller must supply a User under USER, because initWidget reads its fields straight
        // away.
        user = (User) getIntent().getExtras().get(USER);

        upLoadImagePresenter=new UpLoadImagePresenter();
        upLoadImagePresenter.setViewer(this);

        initWidget();
    }

    private void initWidget(){

        // Three-column grid. The adapter starts with no urls and gets them at the end of this
        // method when the User already has an album.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        albumAdapter = new CompanyAlbumAdapter(context, null, this, true);
        companyInfoAlbum.setLayoutManager(gridLayoutManager);
        companyInfoAlbum.setAdapter(albumAdapter);

        // A tap anywhere on the keyword area opens LabelActivity with the current User; its result
        // is handled under REQUEST_LAB.
        companyInfoKeyWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, LabelActivity.class);
                intent.putExtra("user", user);
                startActivityForResult(intent, REQUEST_LAB);
            }
        });

        showLabs();

        companyInfoName.setText(user.companyName);
        companyInfoRzr.setText(user.certificationPerson);
        companyInfoPhone.setText(user.certificationPersonPhone);
        companyInfoDetail.setText(user.companyIntro);

        if (user.companyAlbum != null) {
            urls = user.companyAlbum.split(",");
            albumAdapter.notifyDataSetChanged(urls);
        }
    }


    /**
     * Rebuilds the keyword chips from user.product: at most LabelActivity.MAXLAB chips, followed
     * by an add chip only while there is room. With MAXLAB 6, a product of eight entries shows six
     * chips and no add chip; three entries show three chips plus the add chip; a null product
     * shows the add chip alone.
     */
    private void showLabs(){
        // Clearing first lets this run again after each label result without piling up chips.
        companyInfoKeyWord.removeAllViews();
        if(user.product!=null){
            String[] keyWord=user.product.split(",");
            int labNum=keyWord.length>LabelActivity.MAXLAB?LabelActivity.MAXLAB:keyWord.length;
            for(int i=0;i<labNum;i++){
                View view=LayoutInflater.from(context).inflate(R.layout.item_keyword, null);
                TextView keyword=(TextView)view.findViewById(R.id.keyword);
                keyword.setText(keyWord[i]);
                companyInfoKeyWord.addView(view);
            }
            if(labNum>=LabelActivity.MAXLAB){
                return;
            }
        }

        View view=LayoutInflater.from(context).inflate(R.layout.item_keyword_add, null);
        companyInfoKeyWord.addView(view);
    }

    /**
     * Back leaves without setting a result; complete copies the text fields into the User and
     * returns it.
     */
    @OnClick({R.id.topbar_left_iv, R.id.company_info_complete})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.topbar_left_iv:
                finish();
                break;
            case R.id.company_info_complete:
                getAllCompanyData();
                Intent intent=new Intent();
                intent.putExtra(USER, user);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Copies only the four text fields; the labels and the album were already written into the
     * User by their result handlers.
     */
    private void getAllCompanyData(){
        user.companyName=companyInfoName.getText().toString();
        user.certificationPerson=companyInfoRzr.getText().toString();
        user.certificationPersonPhone=companyInfoPhone.getText().toString();
        user.companyIntro=companyInfoDetail.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LAB:
                if (resultCode == RESULT_OK) {
                    // A cancelled label screen leaves user.product untouched, since this branch
                    // runs only on RESULT_OK.
                    user.product=(String) data.getExtras().get(LabelActivity.LABELS);
                    showLabs();
                }
                break;
            case REQUEST_PHOTO:
                if(resultCode == RESULT_OK){
                    // Paths of the pictures chosen in the picker; if none were chosen there is
                    // nothing to upload.
                    ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");

                    if(mSelectPath==null|| mSelectPath.isEmpty()){
                        return;
                    }

                    // Starts the upload with type 1. The album is extended only in onUpLoadImages,
                    // once the uploaded urls are in hand.
                    upLoadImages(mSelectPath,1);

                }
                break;
            case REQUEST_ALBUM:
                if(resultCode == RESULT_OK){
                    String[] url= data.getExtras().getStringArray("key_urls");
                    StringBuilder sb=new StringBuilder();
                    // Rebuilds the album from the gallery's returned urls; an empty array (every
                    // picture deleted) clears it.
                    if(url!=null&& url.length>0){
                        for(int i=0; i<url.length;i++){
                            sb.append(url[i]+",");
                        }
                        // Drops the trailing comma: urls a and b build "a,b," and become "a,b".
                        sb.delete(sb.length()-1, sb.length());
                        user.companyAlbum=sb.toString();
                        urls=user.companyAlbum.split(",");
                        albumAdapter.notifyDataSetChanged(urls);
                    } else {
                        user.companyAlbum=null;
                        urls=null;
                        albumAdapter.notifyDataSetChanged(urls);
                    }
                }
                break;
        }
    }

    @Override
    public void imageClick(boolean isAddView, int position) {
        if(isAddView){
            Intent intent = new Intent(context, MultiImageSelectorActivity.class);
            // 最大可选择图片数量
            intent.putExtra("max_select_count",  12-(urls!=null?urls.length:0));
            // 开启
            startActivityForResult(intent, REQUEST_PHOTO);
        }else{
            // Splits the stored album string afresh rather than reading the urls field, so the
            // gallery gets exactly what user.companyAlbum holds.
            String[] urls=user.companyAlbum.split(",");
            if(urls==null|| urls.length<1){
                return;
            }
            startActivityForResult(GalleryActivity.getIntent(context, urls, position, true), REQUEST_ALBUM);
        }
    }

    @Override
    public void upLoadImages(List<String> filePaths, int type) {
        upLoadImagePresenter.uploadImages(filePaths,type);
    }

    @Override
    public void onUpLoadImages(List<UploadBean> list, int type) {
        StringBuilder sb=new StringBuilder();
        if(user.companyAlbum!=null){
            sb.append(user.companyAlbum + ",");
        }
        for(int i=0; i<list.size(); i++){
            sb.append(list.get(i).url+",");
        }
        sb.delete(sb.length() - 1, sb.length());

        user.companyAlbum=sb.toString();
        urls=user.companyAlbum.split(",");
        albumAdapter.notifyDataSetChanged(urls);
    }
}
