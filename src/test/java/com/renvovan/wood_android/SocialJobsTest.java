/*
 * Robolectric tests of the social screens: the contacts tab with its keyword tabs, chips and
 * search, a user's detail page, follows, likes, comments and private messages. Each test first
 * records users and relations on the shared `server` through `api`, `registerUser` and `loginAs`,
 * then builds real activities and checks what their views show. Requests are answered
 * asynchronously, so checks poll through `waitUntil`, `waitFor` and `waitList`, while `tap`,
 * `click` and `returnResult` idle the main looper after acting. Reads of the server's lists run
 * under the server's monitor.
 */
package com.renvovan.wood_android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvovan.wood_android.ui.GalleryActivity;
import com.renvovan.wood_android.ui.MainActivity;
import com.renvovan.wood_android.ui.contact.EditCommentActivtiy;
import com.renvovan.wood_android.ui.contact.UserDetailActivity;
import com.renvovan.wood_android.ui.fragment.contacts.TabContactsFragment;
import com.renvovan.wood_android.ui.me.care.MyCareListActivity;
import com.renvovan.wood_android.ui.me.care.MyFansListActivity;
import com.renvovan.wood_android.ui.me.comment.GetGoodListActivtiy;
import com.renvovan.wood_android.ui.me.comment.ReciverCommentListActivtiy;
import com.renvovan.wood_android.ui.me.comment.SendCommentListActivtiy;
import com.renvovan.wood_android.ui.me.message.MessageDetailActivity;
import com.renvovan.wood_android.ui.me.message.PrivateMessageListActivtiy;
import com.renvovan.wood_android.ui.me.product.MyProductListActivity;
import com.renvovan.wood_android.ui.product.search.ProductSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import woodserver.Records;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Contacts, user detail, follows, likes, comments and private messages between users of the stand-in. */
public class SocialJobsTest extends AppTestBase {

    /**
     * Logs in as user 01 and keeps three sellers with overlapping keywords. The contacts list is
     * filtered by the keyword tab, by the chips the tab adds, and by a search typed on another
     * screen. The test then checks the call and open actions of a row.
     */
    @Test
    public void browseContactsByKeywordTabsAndSearchThenCallOrOpenOne() throws Exception {
        me("01", "看客9301");
        user("02", "松哥9301", "product", "樟子松9301,落叶松9301");
        user("03", "杉姐9301", "product", "樟子松9301,红松9301");
        user("05", "红哥9301", "product", "红松9301");
        MainActivity main = main(R.id.main_tab_contacts_rb);
        View screen = contacts(main, "樟子松9301");
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tab_title);
        View list = screen.findViewById(R.id.swipe_target);
        View chips = screen.findViewById(R.id.fragment_contacts_search_key);
        // Each row shows the nick name, the company name that `user()` derives from it, and the
        // keyword string. The logged-in user and 红哥9301, who lacks the selected keyword, must stay
        // out.
        waitList(list, asList("松哥9301", "杉姐9301", "杉姐9301木业", "樟子松9301,红松9301", "繁忙"), "看客9301", "红哥9301");
        assertEquals(asList("樟子松9301"), texts(chips));
        // The 红松9301 tab only exists because some user lists that keyword, and it may be added
        // after the list loads, so the test waits for it.
        waitFor(tabs, "红松9301", true);
        selectTab(tabs, "红松9301");
        assertFalse(texts(list).contains("松哥9301")); // gone at once, before the answer
        waitList(list, asList("杉姐9301"), "松哥9301", "红哥9301");
        // Selecting a second tab adds its keyword as a chip, and rows must match both keywords.
        // That leaves 杉姐9301, the only user with both.
        assertEquals(asList("樟子松9301", "红松9301"), texts(chips));
        // Tapping a chip removes its keyword. With only 红松9301 left, 红哥9301 returns and 松哥9301,
        // who lacks it, stays out.
        tap(row(chips, "樟子松9301"), R.id.item_search_key_root);
        waitList(list, asList("杉姐9301", "红哥9301"), "松哥9301");
        assertEquals(asList("红松9301"), texts(chips));

        click(main, R.id.view_fg_contacts_search);
        // The search box sits on its own activity, but the result must appear in the contacts list
        // found above. Its chips are replaced by the typed text.
        ProductSearchActivity search = next(main, ProductSearchActivity.class);
        type(search, R.id.product_search_keyword_et, "松哥9301");
        click(search, R.id.product_search_submit_iv);
        waitList(list, asList("松哥9301"), "杉姐9301", "红哥9301");
        assertEquals(asList("松哥9301"), texts(chips));

        // With CALL_PHONE granted, the call button must start ACTION_CALL directly. The number
        // comes from `user("02")`: "139300000" + "02" = 13930000002.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        tap(row(list, "松哥9301"), R.id.ll_contact_list_call);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13930000002", call.getDataString());
        tap(row(list, "松哥9301"), R.id.ll_contact_root);
        waitFor(next(main, UserDetailActivity.class).findViewById(R.id.user_detail_name), "松哥9301", true);
    }

    /**
     * Eleven users share the keyword. The first load must show ten of them, and a pull up must add
     * the eleventh.
     */
    @Test
    public void contactsLoadTenAtATimeAndMoreOnPullUp() throws Exception {
        me("04", "看客9315");
        for (String n : "22 23 24 25 26 27 28 29 32 33 34".split(" ")) {
            user(n, "页友9315-" + n, "product", "翻页9315");
        }
        View screen = contacts(main(R.id.main_tab_contacts_rb), "翻页9315");
        View list = screen.findViewById(R.id.swipe_target);
        // `String.matches` needs the whole text to match, so "页友9315-22" counts but the company
        // text "页友9315-22木业" does not. Each user is therefore counted once.
        waitUntil("a page", () -> texts(list).stream().filter(x -> x.matches("页友9315-..")).count() == 10);
        // Advances the main looper 100 ms so work the first load scheduled ahead runs before the
        // drag begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Dragging from y=900 up to y=300 asks for the next page.
        drag(screen.findViewById(R.id.stl_home), 900, 300);
        waitUntil("two pages", () -> texts(list).stream().filter(x -> x.matches("页友9315-..")).count() == 11);
    }

    /**
     * The load-more request is still unanswered when another tab is picked. Only the new tab's
     * single contact may be shown, so the late page must not be appended to its list.
     */
    @Test
    public void aTabPickedWhileMoreIsLoadingShowsOnlyItsContacts() throws Exception {
        me("06", "看客9316");
        for (String n : "13 14 15 16 17 18 19 35 36 37 38".split(" ")) {
            user(n, "页友9316-" + n, "product", "翻页9316");
        }
        user("39", "松友9316", "product", "翻页9316,红松9316");
        View screen = contacts(main(R.id.main_tab_contacts_rb), "翻页9316");
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tab_title);
        View list = screen.findViewById(R.id.swipe_target);
        waitUntil("a page", () -> texts(list).stream().filter(x -> x.matches("页友9316-..")).count() == 10);
        waitFor(tabs, "红松9316", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        drag(screen.findViewById(R.id.stl_home), 900, 300);
        selectTab(tabs, "红松9316");
        // Page users and 松友9316 are counted together, so the count of 1 plus the `contains` check
        // means no page user leaked in.
        waitUntil("松友9316 alone", () -> texts(list).stream().filter(x -> x.matches("页友9316-..|松友9316")).count() == 1
                && texts(list).contains("松友9316"));
    }

    /**
     * An audited seller with an album, one comment and one like. The test checks the profile
     * fields, the gallery launch, the commenter link, the QR toast and the share board.
     */
    @Test
    public void userDetailShowsProfileAlbumAndCommentsAndShares() throws Exception {
        me("10", "访客9302");
        String b = user("11", "详情9302", "product", "柚木9302,花梨9302", "address", "广西9302",
                "certificationPerson", "王认证", "certificationPersonPhone", "13930000099",
                "companyIntro", "专营9302", "companyAlbum", "/a9302.jpg,/b9302.jpg");
        String c = user("12", "评者9302");
        // Marking the user AUDIT_THROUGH is what makes the detail show 已认证.
        server.auditUser(b, "AUDIT_THROUGH");
        api("/comment/publish", "targetId", b, "senderId", c, "content", "货真价实9302");
        api("/praise/add", "currentUid", c, "targetUid", b);
        UserDetailActivity detail = detail(b, "详情9302");
        View comments = detail.findViewById(R.id.user_detail_comm_rc);
        waitFor(comments, "货真价实9302", true);
        // Ten ids yield eleven texts. `user_detail_key_word` holds one text per keyword, so it
        // contributes both 柚木9302 and 花梨9302, in the order of the ids.
        assertEquals(asList("已认证", "1", "1", "详情9302木业", "广西9302", "13930000011", "王认证",
                "13930000099", "专营9302", "柚木9302", "花梨9302"), texts(detail.getWindow().getDecorView(),
                R.id.user_detail_rz, R.id.user_detail_comment_num, R.id.user_detail_good_num,
                R.id.user_detail_com_name, R.id.user_detail_area, R.id.user_detail_phone, R.id.user_detail_rzr,
                R.id.user_detail_rzrdh, R.id.user_detail_gsxx, R.id.user_detail_key_word));

        RecyclerView album = (RecyclerView) detail.findViewById(R.id.user_detail_xc);
        // The RecyclerView creates no child rows until it is measured and laid out, so without
        // this `getChildCount` would be 0.
        layout(album);
        assertEquals(2, album.getChildCount());
        tap(album.getChildAt(1), R.id.company_album);
        Intent gallery = started(detail, GalleryActivity.class);
        assertEquals(asList("/a9302.jpg", "/b9302.jpg"), asList(gallery.getStringArrayExtra(GalleryActivity.KEY_URLS)));
        // Tapping the second picture passes the whole album and the index 1 of the tapped one.
        assertEquals(1, gallery.getIntExtra("key_position", -1));

        tap(row(comments, "货真价实9302"), R.id.item_root_comment);
        assertEquals(c, openedUser(detail));

        click(detail, R.id.user_details_qr_code);
        assertEquals("暂无微信二维码", toast());
        click(detail, R.id.topbar_right_iv);
        // The share button shows a dialog whose list has four entries. Clicking the entry at
        // position 2 must end in the failure toast.
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(4, board.getListView().getAdapter().getCount());
        board.getListView().performItemClick(null, 2, 2);
        waitForToast("分享失败啦");
    }

    /**
     * Follow and like start off and are turned on from the detail page. Both must change the
     * button and store a relation from the viewer to the shown user.
     */
    @Test
    public void followAndLikeAUserFromTheirDetail() throws Exception {
        String me = me("20", "粉丝9303");
        String b = user("21", "偶像9303");
        UserDetailActivity detail = detail(b, "偶像9303");
        assertEquals("加关注", text(detail, R.id.user_detail_attention_tv));
        click(detail, R.id.user_detail_attention);
        waitForToast("关注成功");
        assertEquals("已关注", text(detail, R.id.user_detail_attention_tv));
        assertTrue(related(server.follows, me, b));

        assertFalse(liked(detail));
        click(detail, R.id.user_detail_give_good);
        waitForToast("点赞成功");
        assertTrue(liked(detail));
        assertTrue(related(server.likes, me, b));
    }

    /**
     * Relations created before the page opens must be shown. Following in both directions gives
     * 互相关注. Toggling removes only the viewer's own follow and like; the reverse follow from b
     * stays.
     */
    @Test
    public void followAndLikeStatesComeFromTheStandInAndToggleBack() throws Exception {
        String me = me("30", "甲9304");
        String b = user("31", "乙9304");
        api("/follow/care", "currentUid", me, "targetUid", b);
        api("/follow/care", "currentUid", b, "targetUid", me);
        api("/praise/add", "currentUid", me, "targetUid", b);
        UserDetailActivity detail = detail(b, "乙9304");
        // Follow and like states arrive in separate answers, so both are polled together.
        waitUntil("states", () -> text(detail, R.id.user_detail_attention_tv).equals("互相关注") && liked(detail));
        click(detail, R.id.user_detail_attention);
        waitForToast("取消关注成功");
        assertEquals("加关注", text(detail, R.id.user_detail_attention_tv));
        click(detail, R.id.user_detail_give_good);
        waitForToast("取消赞成功");
        assertFalse(liked(detail));
        assertFalse(related(server.follows, me, b));
        assertFalse(related(server.likes, me, b));
        assertTrue(related(server.follows, b, me));
    }

    @Test
    public void myFollowsAndMyFansWithFollowToggles() throws Exception {
        String me = me("40", "我9305");
        String idol = user("41", "偶像9305");
        String fan = user("42", "粉丝9305");
        api("/follow/care", "currentUid", me, "targetUid", idol);
        api("/follow/care", "currentUid", fan, "targetUid", me);
        MyCareListActivity cares = fromMe(R.id.tv_mine_notice, MyCareListActivity.class);
        View list = cares.findViewById(R.id.swipe_target);
        waitFor(list, "偶像9305", true);
        assertTrue(texts(row(list, "偶像9305")).contains("已关注"));
        assertFalse(texts(list).contains("粉丝9305"));
        tap(row(list, "偶像9305"), R.id.care_root);
        assertEquals(idol, openedUser(cares));
        tap(row(list, "偶像9305"), R.id.attention_tv);
        waitForToast("取消关注成功");
        waitFor(list, "偶像9305", false);
        assertFalse(related(server.follows, me, idol));

        View fans = fromMe(R.id.tv_mine_fans, MyFansListActivity.class).findViewById(R.id.swipe_target);
        waitFor(fans, "粉丝9305", true);
        assertTrue(texts(row(fans, "粉丝9305")).contains("加关注"));
        tap(row(fans, "粉丝9305"), R.id.attention_tv);
        waitForToast("关注成功");
        waitFor(fans, "已关注", true);
        assertTrue(related(server.follows, me, fan));
    }

    /**
     * Only likes given to me are listed. These rows share the follow-list ids but hide the follow
     * button, and the row opens the liker's detail.
     */
    @Test
    public void likesReceivedOpenTheLiker() throws Exception {
        String me = me("50", "我9306");
        String b = user("51", "赞者9306");
        user("52", "旁人9306");
        api("/praise/add", "currentUid", b, "targetUid", me);
        GetGoodListActivtiy goods = fromMe(R.id.tv_get_good, GetGoodListActivtiy.class);
        View list = goods.findViewById(R.id.swipe_target);
        waitFor(list, "赞者9306", true);
        assertFalse(texts(list).contains("旁人9306"));
        assertFalse(row(list, "赞者9306").findViewById(R.id.attention_tv).isShown());
        tap(row(list, "赞者9306"), R.id.care_root);
        assertEquals(b, openedUser(goods));
    }

    /**
     * A comment written in the editor is stored with me as sender and b as target. The detail page
     * reloads its comments once the editor's result is handed back.
     */
    @Test
    public void commentOnAUser() throws Exception {
        String me = me("60", "评者9307");
        String b = user("61", "被评9307");
        UserDetailActivity detail = detail(b, "被评9307");
        click(detail, R.id.user_detail_comm);
        EditCommentActivtiy edit = next(detail, EditCommentActivtiy.class);
        type(edit, R.id.edit, "诚信可靠9307");
        click(edit, R.id.topbar_right_tv);
        waitForToast("评论成功");
        assertTrue(edit.isFinishing());
        // The detail only learns about the new comment through its activity result, so without
        // this the list would never show it.
        returnResult(detail, edit);
        waitFor(detail.findViewById(R.id.user_detail_comm_rc), "诚信可靠9307", true);
        synchronized (server) {
            // The newest record is at the end of the server's comment list.
            Records.Comment last = server.comments.get(server.comments.size() - 1);
            assertEquals(asList(me, b, "诚信可靠9307"), asList(last.senderId, last.targetId, last.content));
        }
    }

    /**
     * The message is sent from the editor. The success toast is checked only after the result
     * reaches the detail, which shows that the detail page raises it.
     */
    @Test
    public void sendAPrivateMessageFromAUsersDetail() throws Exception {
        String me = me("70", "写信9308");
        String b = user("71", "收信9308");
        UserDetailActivity detail = detail(b, "收信9308");
        click(detail, R.id.user_detail_chat);
        EditCommentActivtiy edit = next(detail, EditCommentActivtiy.class);
        type(edit, R.id.edit, "有货吗9308");
        click(edit, R.id.topbar_right_tv);
        waitUntil("sent", finishing(edit));
        returnResult(detail, edit);
        assertEquals("发送私信成功", toast());
        synchronized (server) {
            Records.Message last = server.messages.get(server.messages.size() - 1);
            // A message that has not been opened is stored with status "0". Once its conversation
            // is opened it becomes "1", as the unread test checks.
            assertEquals(asList(me, b, "有货吗9308", "0"), asList(last.senderId, last.receiverId, last.message, last.status));
        }
    }

    /**
     * Only comments aimed at me are listed; my own comment to b must not appear. The delete button
     * is hidden here, and a row opens its sender.
     */
    @Test
    public void commentsReceivedOpenTheirSender() throws Exception {
        String me = me("80", "收评9309");
        String b = user("81", "发评9309");
        api("/comment/publish", "targetId", me, "senderId", b, "content", "很守信9309");
        api("/comment/publish", "targetId", b, "senderId", me, "content", "我发的9309");
        ReciverCommentListActivtiy received = fromMe(R.id.tv_get_comment, ReciverCommentListActivtiy.class);
        View list = received.findViewById(R.id.swipe_target);
        waitFor(list, "很守信9309", true);
        assertTrue(texts(list).contains("发评9309"));
        assertFalse(texts(list).contains("我发的9309"));
        assertFalse(row(list, "很守信9309").findViewById(R.id.user_comment_delete).isShown());
        tap(row(list, "很守信9309"), R.id.item_root_comment);
        assertEquals(b, openedUser(received));
    }

    /**
     * My sent comments each open their target. Deleting one removes its row and its server record,
     * and drops the target's comment count to "0".
     */
    @Test
    public void commentsSentOpenTheirTargetAndOneIsDeleted() throws Exception {
        String me = me("85", "发评9310");
        String b = user("86", "乙9310");
        String c = user("87", "丙9310");
        api("/comment/publish", "targetId", b, "senderId", me, "content", "给乙9310");
        api("/comment/publish", "targetId", c, "senderId", me, "content", "给丙9310");
        SendCommentListActivtiy sent = fromMe(R.id.tv_send_comment, SendCommentListActivtiy.class);
        View list = sent.findViewById(R.id.swipe_target);
        waitFor(list, "给乙9310", true);
        tap(row(list, "给丙9310"), R.id.item_root_comment);
        assertEquals(c, openedUser(sent));

        tap(row(list, "给乙9310"), R.id.user_comment_delete);
        waitList(list, asList("给丙9310"), "给乙9310");
        synchronized (server) {
            assertTrue(server.comments.stream().noneMatch(comment -> comment.content.equals("给乙9310")));
        }
        // `detail` waits for the nick name first, so the comment count read here comes from a
        // loaded page.
        assertEquals("0", text(detail(b, "乙9310"), R.id.user_detail_comment_num));
    }

    /**
     * Conversations are grouped by the other user and show the last message. b sent me two unread
     * messages, so b's row shows "2". The row with c shows no count, because its unread view is
     * hidden and `collect` skips hidden views.
     */
    @Test
    public void privateMessageListShowsUnreadCountsUntilRead() throws Exception {
        String me = me("90", "我9311");
        String b = user("91", "乙9311");
        String c = user("92", "丙9311");
        api("/message/private/send", "senderId", b, "receiverId", me, "message", "在吗9311");
        api("/message/private/send", "senderId", b, "receiverId", me, "message", "有红松吗9311");
        api("/message/private/send", "senderId", me, "receiverId", c, "message", "您好9311");
        PrivateMessageListActivtiy messages = fromMe(R.id.tv_mine_private_msg, PrivateMessageListActivtiy.class);
        View list = messages.findViewById(R.id.swipe_target);
        waitFor(list, "有红松吗9311", true);
        assertEquals(asList("乙9311", "有红松吗9311", "2"), texts(row(list, "乙9311"), NAME_TEXT_UNREAD));
        assertEquals(asList("丙9311", "您好9311"), texts(row(list, "丙9311"), NAME_TEXT_UNREAD));

        tap(row(list, "乙9311"), R.id.item_private_message_root);
        Intent open = started(messages, MessageDetailActivity.class);
        // The conversation is opened with the other user as sender and me as receiver.
        assertEquals(asList(b, me), asList(open.getStringExtra("senderId"), open.getStringExtra("receiverId")));
        // Opening the conversation marks it read, so the list reloads without the "2".
        waitList(list, asList("乙9311", "有红松吗9311", "丙9311"), "2");
        synchronized (server) {
            assertTrue(server.messages.stream().allMatch(m -> !m.receiverId.equals(me) || m.status.equals("1")));
        }
    }

    /**
     * Both sides of a conversation appear in send order. A reply clears the input, and the other
     * user then sees it as unread.
     */
    @Test
    public void conversationShowsBothSidesAndAReplyReachesTheOtherUser() throws Exception {
        String me = me("93", "我9312");
        String b = user("94", "乙9312");
        api("/message/private/send", "senderId", me, "receiverId", b, "message", "一9312");
        api("/message/private/send", "senderId", b, "receiverId", me, "message", "二9312");
        // Built directly rather than from the Me tab; it needs only the logged-in user.
        PrivateMessageListActivtiy messages = Robolectric.buildActivity(PrivateMessageListActivtiy.class).setup().get();
        View list = messages.findViewById(R.id.swipe_target);
        waitFor(list, "二9312", true);
        tap(row(list, "乙9312"), R.id.item_private_message_root);
        MessageDetailActivity chat = next(messages, MessageDetailActivity.class);
        View bubbles = chat.findViewById(R.id.swipe_target);
        waitFor(bubbles, "二9312", true);
        assertEquals(asList("一9312", "二9312"), texts(bubbles));

        type(chat, R.id.edit_message_detail, "三9312");
        click(chat, R.id.send_bottom);
        waitForToast("发送成功");
        waitFor(bubbles, "三9312", true);
        assertEquals(asList("一9312", "二9312", "三9312"), texts(bubbles));
        assertEquals("", text(chat, R.id.edit_message_detail));

        // The phone number matches `user("94")`. After the switch, b's list shows two unread
        // messages from me: 一9312 and the reply 三9312, while 二9312 was b's own.
        loginAs(b, "13930000094");
        list = Robolectric.buildActivity(PrivateMessageListActivtiy.class).setup().get().findViewById(R.id.swipe_target);
        waitFor(list, "三9312", true);
        assertEquals(asList("我9312", "三9312", "2"), texts(row(list, "我9312"), NAME_TEXT_UNREAD));
    }

    /**
     * Twelve messages, of which the first load shows the latest ten, `all.subList(2, 12)`, that is
     * 第3条 to 第12条. A pull down adds the older two above them.
     */
    @Test
    public void olderMessagesLoadAboveOnPullDown() throws Exception {
        String me = me("95", "我9313");
        String b = user("96", "乙9313");
        List<String> all = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            all.add("第" + i + "条9313");
            api("/message/private/send", "senderId", b, "receiverId", me, "message", all.get(i - 1));
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class)
                .putExtra("senderId", b).putExtra("receiverId", me);
        MessageDetailActivity chat = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
        View bubbles = chat.findViewById(R.id.swipe_target);
        waitFor(bubbles, "第12条9313", true);
        assertEquals(all.subList(2, 12), texts(bubbles));
        // A drag downward from y=300 to y=900 asks for older messages.
        drag(chat.findViewById(R.id.stl_my_product_list), 300, 900);
        waitFor(bubbles, "第1条9313", true);
        assertEquals(all, texts(bubbles));
    }

    /**
     * Whitespace-only text closes the editor with RESULT_CANCELED and sends nothing, for both the
     * comment and the message button. A detail opened without a user id reports the failure,
     * refuses both call buttons and has no QR code.
     */
    @Test
    public void blankTextSendsNothingAndAMissingUserIsReported() throws Exception {
        me("97", "我9314");
        String b = user("98", "乙9314");
        UserDetailActivity detail = detail(b, "乙9314");
        for (int button : new int[]{R.id.user_detail_comm, R.id.user_detail_chat}) {
            click(detail, button);
            EditCommentActivtiy edit = next(detail, EditCommentActivtiy.class);
            type(edit, R.id.edit, "   ");
            click(edit, R.id.topbar_right_tv);
            assertTrue(edit.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
        }
        synchronized (server) {
            assertTrue(server.comments.stream().noneMatch(x -> x.targetId.equals(b)));
            assertTrue(server.messages.stream().noneMatch(x -> x.receiverId.equals(b)));
        }
        // A null id is still put as the `user_id` extra, and with no nick name `detail` does not
        // wait.
        UserDetailActivity missing = detail(null, null);
        assertEquals("获取用户信息失败", toast());
        for (int button : new int[]{R.id.user_detail_call, R.id.user_detail_rz_call}) {
            click(missing, button);
            assertEquals("电话号码不能为空", toast());
        }
        click(missing, R.id.user_details_qr_code);
        assertEquals("暂无微信二维码", toast());
    }

    /**
     * Gives each of eight list screens one row, then removes the network and pulls each down. Each
     * must toast, hide its refresh header and show no stale rows. The contacts tab is checked the
     * same way at the end.
     */
    @Test
    public void aFailedRefreshStopsItsSpinnerAndLeavesNoStaleRows() throws Exception {
        String me = me("43", "我9317");
        String b = user("44", "乙9317", "product", "询价9317");
        api("/follow/care", "currentUid", me, "targetUid", b);
        api("/message/private/send", "senderId", b, "receiverId", me, "message", "在吗9317");
        api("/comment/publish", "targetId", b, "senderId", me, "content", "好评9317");
        api("/follow/care", "currentUid", b, "targetUid", me);
        api("/praise/add", "currentUid", b, "targetUid", me);
        api("/comment/publish", "targetId", me, "senderId", b, "content", "回评9317");
        api("/customer/supplier/request/enter", "realName", "我", "idCardNum", "110105194912310021",
                "idCardPicUrl", "/card.png", "id", me);
        // The product can only be published once the supplier is audited; it feeds the
        // private-warehouse screen.
        server.auditSupplier(me, "AUDIT_THROUGH");
        api("/product/publish", "material", "1", "length", "5", "diameter", "30", "supplier", me,
                "productAlbum", "/p/9317.png", "whoCanGet", "PRIVATE", "supplierGroupId", "", "storageLocation", "一号库");
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class)
                .putExtra("senderId", b).putExtra("receiverId", me);
        List<Activity> screens = asList(fromMe(R.id.tv_mine_notice, MyCareListActivity.class),
                fromMe(R.id.tv_mine_private_msg, PrivateMessageListActivtiy.class),
                fromMe(R.id.tv_send_comment, SendCommentListActivtiy.class),
                fromMe(R.id.tv_mine_fans, MyFansListActivity.class),
                fromMe(R.id.tv_get_good, GetGoodListActivtiy.class),
                fromMe(R.id.tv_get_comment, ReciverCommentListActivtiy.class),
                fromMe(R.id.me_private_warehouse, MyProductListActivity.class),
                Robolectric.buildActivity(MessageDetailActivity.class, chat).setup().get());
        // Holds one expected text per screen, in the same order as `screens`.
        List<String> shown = asList("乙9317", "在吗9317", "好评9317", "乙9317", "乙9317", "回评9317", "樟子松", "在吗9317");
        for (int i = 0; i < screens.size(); i++) {
            waitFor(screens.get(i).findViewById(R.id.swipe_target), shown.get(i), true);
        }
        View contacts = contacts(main(R.id.main_tab_contacts_rb), "询价9317");
        waitList(contacts.findViewById(R.id.swipe_target), asList("乙9317"), "暂无数据");
        // Lets work the contacts load scheduled ahead run before the network is cut.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app sees no connection and must refuse every refresh.
        shadowOf(network).setActiveNetworkInfo(null);
        for (int i = 0; i < screens.size(); i++) {
            // Dragging down on each screen's refresh layout starts a refresh, which must fail at
            // once.
            drag(screens.get(i).findViewById(R.id.stl_my_product_list), 300, 900);
            assertEquals("没有连上网络", toast());
            assertFalse(screens.get(i).findViewById(R.id.swipe_refresh_header).isShown());
            // The lists were emptied for the refresh; the chat's pull only asks for older messages.
            assertEquals(asList(i < 7 ? "暂无数据" : "在吗9317"), texts(screens.get(i).findViewById(R.id.swipe_target)));
        }
        // The contacts tab uses a different refresh layout id from the other screens.
        drag(contacts.findViewById(R.id.stl_home), 300, 900);
        assertEquals("没有连上网络", toast());
        assertFalse(contacts.findViewById(R.id.swipe_refresh_header).isShown());
    }

    /** Registers 139300000{n} with a nick name, a company and more profile fields; returns its id. */
    private static String user(String n, String nickName, String... more) throws Exception {
        // The number has 11 digits when `n` has two, and the same number is later used to log in.
        String id = registerUser("139300000" + n, "pw");
        // The form is a flat list of alternating keys and values. Extra profile pairs from `more`
        // are appended after the fixed ones.
        List<String> form = new ArrayList<>(asList("id", id, "nickName", nickName, "companyName", nickName + "木业"));
        form.addAll(asList(more));
        api("/customer/perfect", form.toArray(new String[0]));
        return id;
    }

    /** Registers 139300000{n} as user() does and logs in as it. */
    private static String me(String n, String nickName) throws Exception {
        // Logs in with the phone just registered, so later requests act as this user.
        String id = user(n, nickName);
        loginAs(id, "139300000" + n);
        return id;
    }

    /**
     * Relations are directed. `related(follows, a, b)` holds only for a record with `from` a and
     * `to` b, so a reverse follow does not count.
     */
    private static boolean related(List<Records.Relation> relations, String from, String to) {
        synchronized (server) {
            return relations.stream().anyMatch(r -> r.from.equals(from) && r.to.equals(to));
        }
    }

    /**
     * Name, last message and unread count views of a private message row, in this order. A hidden
     * count view adds no entry to `texts`.
     */
    private static final int[] NAME_TEXT_UNREAD = {R.id.item_private_message_name_tv,
            R.id.item_private_message_content_tv, R.id.item_private_message_unread_tv};

    /**
     * Fails with a ClassCastException when the id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The like button shows the liked colour. */
    private static boolean liked(Activity detail) {
        // Compares the like label's current colour with colorPrimary from the activity's
        // resources.
        return ((TextView) detail.findViewById(R.id.user_detail_give_good_tv)).getCurrentTextColor()
                == detail.getResources().getColor(R.color.colorPrimary);
    }

    /**
     * Each call builds a fresh MainActivity. Checking the radio button switches to the wanted tab.
     */
    private static MainActivity main(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.include_main_tab_rg)).check(tab);
        return main;
    }

    /** The contacts tab, once its list and its keyword tab are shown, with that tab selected. */
    private static View contacts(MainActivity main, String keyword) throws Exception {
        // Keeps the view of the last TabContactsFragment found. If there is none, `screen` stays
        // null and the next line throws.
        View screen = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            screen = f instanceof TabContactsFragment ? f.getView() : screen;
        }
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tab_title);
        // The keyword tab is awaited first, then the list must stop showing 暂无数据, and only then is
        // the tab selected. The test's waits then see that tab's answer.
        waitFor(tabs, keyword, true);
        waitFor(screen.findViewById(R.id.swipe_target), "暂无数据", false);
        selectTab(tabs, keyword);
        return screen;
    }

    /** The screen an entry of the Me tab opens. */
    private static <T extends Activity> T fromMe(int entry, Class<T> cls) {
        // Opens a new MainActivity on the Me tab each time, so screens opened by separate calls
        // have separate parents.
        MainActivity main = main(R.id.main_tab_me_rb);
        click(main, entry);
        return next(main, cls);
    }

    /** A user's detail, opened as a list row opens it; waits for the nick name when given. */
    private static UserDetailActivity detail(String userId, String nickName) throws Exception {
        // Builds the page through setup, which runs the lifecycle that starts its loading.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class);
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class,
                intent.putExtra("user_id", userId)).setup().get();
        if (nickName != null) {
            waitFor(detail.findViewById(R.id.user_detail_name), nickName, true);
        }
        return detail;
    }

    /** The intent of the activity {@code from} started last, which must be of class cls. */
    private static Intent started(Activity from, Class<? extends Activity> cls) {
        // Robolectric's `getNextStartedActivity` takes the intent off the queue, so a second call
        // returns the next one started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The user whose detail the screen opened last. */
    private static String openedUser(Activity from) {
        // Reads the `user_id` extra, the key that `detail()` also uses when opening a detail.
        return started(from, UserDetailActivity.class).getStringExtra("user_id");
    }

    /** Hands the result of a finished screen back to the screen that started it for a result. */
    private static void returnResult(Activity caller, Activity finished) {
        // Delivers the finished screen's result code and data to the caller's `onActivityResult`.
        // The caller is matched through the intent it started. Idling then runs anything the
        // caller posted in response.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures the whole window at exactly 1080 by 6000 px. RecyclerViews then create rows for up
     * to 6000 px of height, and rows beyond that have no views.
     */
    private static void layout(View view) {
        View root = view.getRootView();
        root.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(6000, EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    /** The texts shown in the view's tree, or in its views of these ids, after laying the screen out. */
    private static List<String> texts(View view, int... ids) {
        layout(view);
        List<String> out = new ArrayList<>();
        if (ids.length == 0) {
            collect(view, out);
        }
        for (int id : ids) {
            collect(view.findViewById(id), out);
        }
        return out;
    }

    /**
     * Gathers texts depth-first, parent before children. A view that is not VISIBLE is skipped
     * with its whole subtree, but the visibility of its ancestors is not checked.
     */
    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The row of a list that shows the text. */
    private static View row(View list, String text) {
        // Returns the first laid-out child whose texts include the given text. On failure the
        // message lists every text the list shows.
        RecyclerView rv = (RecyclerView) list;
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        fail("no row shows " + text + " in " + texts(list));
        return null;
    }

    /**
     * Idles the main looper after the click so its posted work and any started activity are in
     * place before the next check.
     */
    private static void tap(View row, int id) {
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger drawn over the view from one height to another: down pulls to refresh, up loads more.
     * The answer to the request it starts is taken at the next wait, as is a tab's (selectTab).
     */
    private static void drag(View view, float fromY, float toY) {
        // All three events share one timestamp and x=100. DOWN is at `fromY`, and MOVE and UP are
        // at `toY`. For example, 900 to 300 moves the finger 600 px up.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, action == MotionEvent.ACTION_DOWN ? fromY : toY, 0));
        }
    }

    /**
     * Each tab's custom view must be a TextView. Clicking its parent, the tab's own view, selects
     * the tab.
     */
    private static void selectTab(TabLayout tabs, String text) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View custom = tabs.getTabAt(i).getCustomView();
            if (((TextView) custom).getText().toString().equals(text)) {
                ((View) custom.getParent()).performClick();
                return;
            }
        }
        fail("no tab " + text);
    }

    /** Waits until the list shows all of these texts and none of the others. */
    private static void waitList(View list, List<String> shown, String... others) throws Exception {
        // The texts are read anew on each poll. Every entry of `shown` must be present and none of
        // `others`.
        waitUntil(shown + " only", () -> texts(list).containsAll(shown) && Collections.disjoint(texts(list), asList(others)));
    }

    /** Waits until the view's tree shows (or no longer shows) the text. */
    private static void waitFor(View view, String text, boolean shown) throws Exception {
        // `texts(view).contains(text) == shown` lets one helper wait either for the text to appear
        // or for it to go.
        waitUntil(text + (shown ? " shown" : " gone"), () -> texts(view).contains(text) == shown);
    }
}
