/*
 * Screen with one text box, capped at 200 characters, that sends either a comment or a private
 * message, chosen by the TYPE int extra. The EDITBEAN extra supplies the sender, target and
 * referenced comment id. onCreate creates only the presenter matching the type, and the send
 * button uses the same type check to pick the request. The presenter's onAddComment or
 * onSendMessage callback then sets RESULT_OK and closes the screen. Most CommentDealViewer and
 * PrivateMessageViewer methods are left empty because this screen only sends.
 */
package com.renvovan.wood_android.ui.contact;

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
import com.renvovan.wood_android.model.Message;
import com.renvovan.wood_android.ui.base.BaseActivity;
import com.renvovan.wood_android.ui.me.EditActivity;
import com.renvovan.wood_android.ui.me.comment.CommentDealPresenter;
import com.renvovan.wood_android.ui.me.comment.CommentDealViewer;
import com.renvovan.wood_android.ui.me.message.PrivateMessagePresenter;
import com.renvovan.wood_android.ui.me.message.PrivateMessageViewer;

import java.util.List;

public class EditCommentActivtiy extends BaseActivity implements CommentDealViewer, PrivateMessageViewer {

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
     * Intent extra keys read in onCreate: EDITBEAN holds a Serializable EditBean and TYPE holds
     * TYPE_COMMENT or TYPE_MESSAGE.
     */
    public static final String EDITBEAN = "editbean";
    public static final String TYPE = "type";

    private EditBean editBean;

    /**
     * Limit shown in the "n/200" counter and checked in afterTextChanged.
     */
    private final int charMaxNum = 200;

    private int type;
    /**
     * Any other TYPE value makes the screen show a busy toast and close.
     */
    public final static int TYPE_COMMENT = 0x01;
    public final static int TYPE_MESSAGE = 0x02;

    /**
     * 评论
     */
    CommentDealPresenter commentPresenter;
    /**
     * 私信
     */
    PrivateMessagePresenter privateMessagePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        topbarRightTv.setVisibility(View.VISIBLE);
        topbarRightTv.setText("发送");
        setListener();

        // The launching Intent must carry extras, since getExtras() is used directly; a missing
        // TYPE reads as -1 and falls to the closing branch.
        type = getIntent().getExtras().getInt(TYPE, -1);
        // The bean is only read when send is tapped, so a missing bean surfaces there rather than
        // here.
        editBean = (EditBean) getIntent().getExtras().get(EDITBEAN);
        if (type==TYPE_COMMENT) {
            topbarTitleTv.setText("发送评论");
            commentPresenter = new CommentDealPresenter();
            commentPresenter.setViewer(this);

        } else if (type == TYPE_MESSAGE) {
            topbarTitleTv.setText("发送私信");
            privateMessagePresenter = new PrivateMessagePresenter();
            privateMessagePresenter.setViewer(this);
        } else{
            showToastMessage("繁忙，请稍后再试");
            finish();
        }
        // setListener has already run, so clearing the text fires the watcher and resets the
        // counter to "0/200".
        edit.setText("");
    }

    void setListener() {
        edit.addTextChangedListener(new TextWatcher() {

            // textBefore holds the text as it was before the change, so the length check in
            // afterTextChanged tests that text and not the new one.
            private CharSequence textBefore;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                textBefore = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter follows the current length, e.g. 15 characters shows "15/200".
                editCount.setText(s.length() + "/" + charMaxNum);
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = edit.getSelectionStart();
                editEnd = edit.getSelectionEnd();
                // When the checked length exceeds 200, the text from one character before the
                // selection start through the selection end is deleted. The result is written back
                // and the cursor moved to the end.
                if (textBefore.length() > charMaxNum) {
                    s.delete(editStart - 1, editEnd);
                    edit.setText(s);
                    edit.setSelection(s.length());
                }
            }
        });
    }

    @OnClick({R.id.topbar_left_iv, R.id.topbar_right_tv})
    void click(View view) {
        switch (view.getId()) {
            case R.id.topbar_left_iv:
                finish();
                break;
            case R.id.topbar_right_tv:
                String content = edit.getText().toString();
                // Blank or whitespace-only input closes the screen without sending anything.
                if (content == null || "".equalsIgnoreCase(content.trim())) {
                    finish();
                    return;
                }
                if (type==TYPE_COMMENT) {
                    // The text is stored in the bean before the call; note the argument order,
                    // target id first, then sender id.
                    editBean.content = content;
                    addComment(editBean.targetId, editBean.senderId, editBean.content, editBean.refCommentId);
                } else if (type == TYPE_MESSAGE) {
                    // For messages, the bean's targetId is passed as the receiver.
                    sendMessage(editBean.senderId, editBean.targetId, content);
                }else{
                    showToastMessage("繁忙，请稍后再试");
                    finish();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds an Intent for EditActivity carrying only the TYPE extra.
     */
    public static Intent getIntent(Context context, int type) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra(TYPE, type);
        return intent;
    }


    @Override
    public void deleteComment(String commentId, String senderId) {

    }

    @Override
    public void addComment(String targetId, String senderId, String content, String refCommentId) {
        // commentPresenter exists only for TYPE_COMMENT, which the click handler checks before
        // calling here.
        commentPresenter.addComment(targetId, senderId, content, refCommentId);
    }

    @Override
    public void onDeleteComment() {

    }

    @Override
    public void onAddComment() {
        // Success path: toast, RESULT_OK so the caller can react, then close.
        showToastMessage("评论成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void goodComment(String commentId) {

    }

    @Override
    public void onGoodComment() {

    }

    @Override
    public void sendMessage(String senderId, String receiverId, String content) {
        // privateMessagePresenter exists only for TYPE_MESSAGE; click checks the type before
        // calling here.
        privateMessagePresenter.sendMessage(senderId, receiverId, content);
    }

    @Override
    public void readMessage(String ids) {

    }

    @Override
    public void getMessageDetail(String uid, String receiverId, String pageNum, String pageSize) {

    }

    @Override
    public void deleteMessage(String ids) {

    }

    @Override
    public void onSendMessage() {
        // Unlike the comment path, no toast is shown before closing.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onReadMessage() {

    }

    @Override
    public void onGetMessageDetail(List<Message> data) {

    }

    @Override
    public void onDeleteMessage() {

    }
}
