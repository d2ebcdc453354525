/*
 * Edits one line of text of up to 30 characters under a caller-supplied title, and returns it
 * under CONTENT with RESULT_OK when save is tapped. Callers build the start intent with getIntent,
 * which puts the title and initial text under the keys onCreate reads. A text watcher keeps the
 * character counter current and trims input beyond the limit. Back finishes without a result.
 */
package com.renvovan.wood_android.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovan.wood_android.R;
import com.renvovan.wood_android.ui.base.BaseActivity;

public class EditActivity extends BaseActivity {
    public static final String CONTENT ="content";
    private static final String TITLE="title";
    @BindView(R.id.topbar_left_iv)
    ImageView topbarLeftIv;
    @BindView(R.id.topbar_title_tv)
    TextView topbarTitleTv;
    @BindView(R.id.topbar_right_iv)
    ImageView topbarRightIv;
    @BindView(R.id.topbar_right_tv)
    TextView topbarRightTv;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.edit_count)
    TextView editCount;
    /**
     * Limit enforced by the watcher. The counter text in onTextChanged writes 30 separately, so
     * both must change together.
     */
    private final int charMaxNum = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);

        topbarRightTv.setVisibility(View.VISIBLE);
        topbarRightTv.setText("保存");

        edit.addTextChangedListener(new TextWatcher() {
            // Holds the CharSequence handed to beforeTextChanged; afterTextChanged checks its
            // length.
            private CharSequence text;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                text = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editCount.setText(s.length() + "/30");
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = edit.getSelectionStart();
                editEnd = edit.getSelectionEnd();
                // After typing, text is the same Editable as s, so this sees the new length and
                // removes one character before the cursor. A whole text set with the cursor at the
                // start (a long initial content, restored after a rotation) is kept as it is.
                if (text.length() > charMaxNum && editStart > 0) {
                    s.delete(editStart - 1, editEnd);
                    // Writing s back through setText fires the watcher again on the shortened
                    // text; the cursor is then moved to the end.
                    edit.setText(s);
                    edit.setSelection(s.length());
                }
            }
        });

        // Both extras are read from the intent built by getIntent, and the title is shown as
        // given.
        topbarTitleTv.setText((String) getIntent().getExtras().get(TITLE));
        String content=(String) getIntent().getExtras().get(CONTENT);
        // Only non-empty content is set, and the cursor is placed after it so further typing
        // continues at the end.
        if(content!=null&&!"".equalsIgnoreCase(content)){
            edit.setText(content);
            edit.setSelection(content.length());
        }
    }

    @OnClick({R.id.topbar_left_iv, R.id.topbar_right_tv})
    void click(View view) {
        switch (view.getId()) {
            case R.id.topbar_left_iv:
                finish();
                break;
            case R.id.topbar_right_tv:
                String content = edit.getText().toString();

                // Whitespace-only text is saved as an empty string. Any other text is returned
                // untrimmed, so "  oak " stays as typed.
                if (content == null || "".equalsIgnoreCase(content.trim())) {
                    content = "";
                }

                Intent intent = new Intent();
                intent.putExtra(CONTENT, content);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Builds the start intent. CONTENT is also the result key, so a caller reads the edited text
     * back with the same constant.
     */
    public static Intent getIntent(Context context, String title, String content) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(CONTENT, content);
        return intent;
    }
}
