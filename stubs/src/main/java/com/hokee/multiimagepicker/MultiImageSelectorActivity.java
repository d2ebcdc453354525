// Stand-in for hokee's MultiImageSelectorActivity (not served by any registry): lists the image
// files on the device's external storage, lets the user pick one or several, and returns their
// absolute paths under "select_result". Views are built in code; "show_camera" is ignored.
package com.hokee.multiimagepicker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MultiImageSelectorActivity extends AppCompatActivity {

    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".webp"};

    private boolean mMultiMode;
    private int mMaxCount;
    private List<File> mImages = new ArrayList<>();
    private ArrayList<String> mSelected = new ArrayList<>();
    private TextView mTitleTv;
    private ImageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mMultiMode = intent.getIntExtra("select_count_mode", 1) == 1;
        mMaxCount = intent.getIntExtra("max_select_count", 9);
        ArrayList<String> defaultList = intent.getStringArrayListExtra("default_list");
        if (mMultiMode && defaultList != null) {
            mSelected.addAll(defaultList);
        }

        findImages(Environment.getExternalStorageDirectory(), mImages);
        Collections.sort(mImages, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // newest first
                return Long.valueOf(b.lastModified()).compareTo(a.lastModified());
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(8);
        bar.setPadding(padding * 2, padding, padding, padding);
        mTitleTv = new TextView(this);
        mTitleTv.setText("选择图片");
        mTitleTv.setTextSize(18);
        bar.addView(mTitleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (mMultiMode) {
            Button doneBtn = new Button(this);
            doneBtn.setText("完成");
            doneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithResult();
                }
            });
            bar.addView(doneBtn);
            updateTitle();
        }
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (mImages.isEmpty()) {
            TextView emptyTv = new TextView(this);
            emptyTv.setText("没有找到图片");
            emptyTv.setGravity(Gravity.CENTER);
            root.addView(emptyTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        } else {
            ListView listView = new ListView(this);
            mAdapter = new ImageAdapter();
            listView.setAdapter(mAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onImageClick(mImages.get(position).getAbsolutePath());
                }
            });
            root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    private void onImageClick(String path) {
        if (!mMultiMode) {
            mSelected.clear();
            mSelected.add(path);
            finishWithResult();
            return;
        }
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mMaxCount) {
            Toast.makeText(this, "最多只能选择" + mMaxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelected.add(path);
        }
        updateTitle();
        mAdapter.notifyDataSetChanged();
    }

    private void updateTitle() {
        mTitleTv.setText("选择图片(" + mSelected.size() + "/" + mMaxCount + ")");
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", mSelected);
        setResult(RESULT_OK, data);
        finish();
    }

    private static void findImages(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                findImages(file, out);
            } else if (isImage(name)) {
                out.add(file);
            }
        }
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.US);
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    private Bitmap decodeThumbnail(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= size && options.outHeight / (sampleSize * 2) >= size) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public File getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowHolder holder;
            if (convertView == null) {
                LinearLayout row = new LinearLayout(MultiImageSelectorActivity.this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                int padding = dp(8);
                row.setPadding(padding, padding, padding, padding);
                holder = new RowHolder();
                holder.thumbIv = new ImageView(MultiImageSelectorActivity.this);
                holder.thumbIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(holder.thumbIv, new LinearLayout.LayoutParams(dp(56), dp(56)));
                holder.nameTv = new TextView(MultiImageSelectorActivity.this);
                holder.nameTv.setPadding(padding, 0, padding, 0);
                row.addView(holder.nameTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                holder.pickedCb = new CheckBox(MultiImageSelectorActivity.this);
                // the row's click toggles it
                holder.pickedCb.setClickable(false);
                holder.pickedCb.setFocusable(false);
                holder.pickedCb.setVisibility(mMultiMode ? View.VISIBLE : View.GONE);
                row.addView(holder.pickedCb);
                row.setTag(holder);
                convertView = row;
            } else {
                holder = (RowHolder) convertView.getTag();
            }
            File file = getItem(position);
            holder.thumbIv.setImageBitmap(decodeThumbnail(file.getAbsolutePath(), dp(56)));
            holder.nameTv.setText(file.getName());
            holder.pickedCb.setChecked(mSelected.contains(file.getAbsolutePath()));
            return convertView;
        }
    }

    private static class RowHolder {
        ImageView thumbIv;
        TextView nameTv;
        CheckBox pickedCb;
    }
}
