/*
 * Drives the app's Me tab, profile, company-info, gallery and settings screens under Robolectric,
 * and checks both what the screens show and what the test server stores. Each test registers or
 * logs in a user through api, builds activities, taps views, and then reads the server's
 * Records.User to see what the app sent. A screen started by another is reached through open,
 * which pops the caller's next started intent into the static started. handBack then feeds the
 * callee's result code and intent back to the caller against that same intent, so each open and
 * its handBack must pair up with no other open between them. Server answers arrive asynchronously,
 * so waitUntil, waitForText, settle and waitForToast poll until the expected state appears, while
 * layout and answer run queued main-looper work.
 */
package com.renvovan.wood_android;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hokee.multiimagepicker.MultiImageSelectorActivity;
import com.renvovan.wood_android.model.User;
import com.renvovan.wood_android.ui.GalleryActivity;
import com.renvovan.wood_android.ui.MainActivity;
import com.renvovan.wood_android.ui.contact.UserDetailActivity;
import com.renvovan.wood_android.ui.me.CompanyInfoActivity;
import com.renvovan.wood_android.ui.me.EditActivity;
import com.renvovan.wood_android.ui.me.LabelActivity;
import com.renvovan.wood_android.ui.me.PersonCenterActivity;
import com.renvovan.wood_android.ui.me.care.MyCareListActivity;
import com.renvovan.wood_android.ui.me.care.MyFansListActivity;
import com.renvovan.wood_android.ui.me.comment.GetGoodListActivtiy;
import com.renvovan.wood_android.ui.me.comment.ReciverCommentListActivtiy;
import com.renvovan.wood_android.ui.me.comment.SendCommentListActivtiy;
import com.renvovan.wood_android.ui.me.message.PrivateMessageListActivtiy;
import com.renvovan.wood_android.ui.me.product.MyProductListActivity;
import com.renvovan.wood_android.ui.setting.AboutUsActivity;
import com.renvovan.wood_android.ui.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import woodserver.Records;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab, completing and editing the profile, company info, the gallery and settings. */
public class ProfileJobsTest extends AppTestBase {

    /**
     * The intent that open popped most recently; handBack replies to it. Tests copy it aside
     * (centerIntent, companyIntent) when a later open would overwrite it before the outer screen's
     * result is delivered.
     */
    private static Intent started;

    /**
     * Checks the header name and company, the product counts, the busy/free toggle in both
     * directions, and that each entry row starts its own list screen.
     */
    @Test
    public void meTabShowsTheUserCountsAndTogglesBusyFree() throws Exception {
        String uid = registerUser("13940000001", "pw");
        api("/customer/perfect", "id", uid, "nickName", "老王", "companyName", "王家木业");
        server.auditSupplier(uid, "AUDIT_THROUGH");
        // The server's first category serves as the material id for both products.
        String material = server.categories.get(0).id;
        api("/product/publish", "supplier", uid, "material", material, "length", "4", "diameter", "30",
                "productAlbum", "/upload/a.jpg");
        // The second product is PRIVATE, so the expected counts are 1 on sale, 0 off sale and 1 in
        // the private warehouse.
        api("/product/publish", "supplier", uid, "material", material, "length", "5", "diameter", "20",
                "productAlbum", "/upload/b.jpg", "whoCanGet", "PRIVATE");
        loginAs(uid, "13940000001");
        final MainActivity main = meTab();
        waitForText(main, R.id.tv_mine_name, "老王");
        assertEquals("王家木业", text(main, R.id.tv_skill));
        waitForText(main, R.id.me_on_sell_tv, "1件");
        assertEquals("0件", text(main, R.id.me_out_sell_tv));
        assertEquals("1件", text(main, R.id.me_private_warehouse_tv));
        // Before any tap the wd_dkkx icon is shown, the same icon the second tap returns to once
        // BUSY is stored.
        assertTrue(iconIs(main, R.drawable.wd_dkkx));

        // Both the stored status and the icon change asynchronously, so each tap waits first for
        // the server value and then for the icon.
        click(main, R.id.me_space_status);
        waitUntil("FREE stored", stored("13940000001", "FREE"));
        waitUntil("FREE shown", () -> iconIs(main, R.drawable.wd_dkkx_pre));
        click(main, R.id.me_space_status);
        waitUntil("BUSY stored", stored("13940000001", "BUSY"));
        waitUntil("BUSY shown", () -> iconIs(main, R.drawable.wd_dkkx));

        // entries and screens are parallel arrays: tapping the i-th view must start the i-th
        // activity class.
        int[] entries = {R.id.me_on_sell, R.id.me_out_sell, R.id.me_private_warehouse, R.id.tv_mine_fans,
                R.id.tv_mine_notice, R.id.tv_get_comment, R.id.tv_send_comment, R.id.tv_get_good,
                R.id.tv_mine_private_msg}; // 设置 and the header: see the tests below
        Class<?>[] screens = {MyProductListActivity.class, MyProductListActivity.class, MyProductListActivity.class,
                MyFansListActivity.class, MyCareListActivity.class, ReciverCommentListActivtiy.class,
                SendCommentListActivtiy.class, GetGoodListActivtiy.class, PrivateMessageListActivtiy.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // the intent its own click started.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // The first three rows all open MyProductListActivity and differ only by the int extra
            // "type": on sale 1, off sale 2, private warehouse 3. A missing extra reads as the
            // default 0 and fails.
            if (i < 3) {
                assertEquals(i + 1, intent.getIntExtra("type", 0));
            }
        }
    }

    /**
     * Checks that a tap made before the profile has loaded does not flip the status away from the
     * FREE already stored on the server, and that a later tap does.
     */
    @Test
    public void busyFreeStartsFromTheStoredStatusAndWaitsForTheUser() throws Exception {
        String uid = registerUser("13940000002", "pw");
        // The status is set on the server before login, so the screen can only learn FREE from the
        // profile answer.
        api("/customer/updateWorkerStatus", "userId", uid, "workerStatus", "FREE");
        loginAs(uid, "13940000002");
        MainActivity main = meTab();
        // Tapped directly right after setup, without waiting, so the tap lands before the user's
        // data has arrived.
        main.findViewById(R.id.me_space_status).performClick(); // before the user has loaded
        waitUntil("FREE shown", () -> iconIs(main, R.drawable.wd_dkkx_pre));
        // The early tap left the server value unchanged; the icon shows the stored FREE.
        assertEquals("FREE", server.userByMobile("13940000002").workerStatus);
        // With no company name set, the skill line reads 无.
        assertEquals("无", text(main, R.id.tv_skill));
        click(main, R.id.me_space_status);
        waitUntil("BUSY stored", stored("13940000002", "BUSY"));
    }

    /**
     * Fills the COMPLETE_INFO screen that registering opens and checks that submitting stores the
     * fields and both uploaded pictures, then moves on to MainActivity.
     */
    @Test
    public void completeProfileAfterRegistering() throws Exception {
        // The files must exist in the Pictures folder before the picker opens, because tapRow
        // finds rows by file name.
        picture("13940000003-face.png");
        picture("13940000003-qr.png");
        PersonCenterActivity center = completeInfo("13940000003");
        assertEquals("完善资料", text(center, R.id.topbar_title_tv));
        type(center, R.id.modify_info_name, "小李");
        type(center, R.id.modify_info_area, "黑龙江");
        type(center, R.id.modify_info_wechat, "li_wx");
        pick(center, R.id.civ_modify_info_photo, "13940000003-face.png");
        pick(center, R.id.modify_info_wechat_code_ll, "13940000003-qr.png");
        // The recommendation-group row is hidden while completing; the edit test below picks it in
        // modify mode.
        assertEquals(View.GONE, center.findViewById(R.id.ll_recommend_wx_group).getVisibility());

        click(center, R.id.modify_info_submit_company);
        waitForToast("完善成功");
        assertTrue(center.isFinishing());
        next(center, MainActivity.class);
        Records.User u = server.userByMobile("13940000003");
        assertEquals("小李", u.nickName);
        assertEquals("黑龙江", u.address);
        assertEquals("li_wx", u.companyWeChatNo);
        assertEquals(uploaded("13940000003-face.png"), u.logoUrl);
        assertEquals(uploaded("13940000003-qr.png"), u.companyTwoDimensionCode);
        // Completing stores the fields but leaves status null, unlike modifying, which sets
        // PENDING_AUDIT.
        assertNull("completing is no new audit", u.status);
        assertNull("no album was added", u.companyAlbum);
    }

    /**
     * Opens the modify screen from the Me tab header, changes the name through EditActivity, adds
     * the group QR code and confirms the resubmission. It checks that the server holds the changes
     * with PENDING_AUDIT and that the header picks up the new name.
     */
    @Test
    public void editProfileFromTheMeTabAndResubmitForAudit() throws Exception {
        picture("13940000004-group.png");
        String uid = registerUser("13940000004", "pw");
        api("/customer/perfect", "id", uid, "nickName", "旧名", "address", "吉林");
        server.auditUser(uid, "AUDIT_THROUGH");
        loginAs(uid, "13940000004");
        MainActivity main = meTab();
        waitForText(main, R.id.tv_mine_name, "旧名");
        click(main, R.id.fragment_me_photo_and_name);
        PersonCenterActivity center = open(main, PersonCenterActivity.class);
        // Kept because the following open of EditActivity overwrites started.
        Intent centerIntent = started;
        assertEquals("修改个人信息", text(center, R.id.topbar_title_tv));

        click(center, R.id.modify_info_name_ll);
        EditActivity edit = open(center, EditActivity.class);
        assertEquals("旧名", text(edit, R.id.edit));
        type(edit, R.id.edit, "新名");
        click(edit, R.id.topbar_right_tv);
        handBack(center, edit);
        // The returned name shows as the field's hint, not as its text.
        assertEquals("新名", ((EditText) center.findViewById(R.id.modify_info_name)).getHint().toString());
        // The address is never touched, so the stored 吉林 below shows that unchanged fields are
        // sent as well.
        pick(center, R.id.ll_recommend_wx_group, "13940000004-group.png");

        click(center, R.id.modify_info_submit_person);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil("submitted", finishing(center));
        Records.User u = server.userByMobile("13940000004");
        assertEquals("新名", u.nickName);
        assertEquals("吉林", u.address);
        assertEquals("PENDING_AUDIT", u.status);
        assertEquals(uploaded("13940000004-group.png"), u.tjTwoDimensionCode);
        // Delivers the modify screen's result to MainActivity by hand, against the intent that
        // started it; the header then shows the new name.
        shadowOf(main).receiveResult(centerIntent, shadowOf(center).getResultCode(), shadowOf(center).getResultIntent());
        assertEquals("新名", text(main, R.id.tv_mine_name));
    }

    /**
     * Edits the area through an EditActivity that is recreated, then edits company fields, and
     * checks that the resubmission carries both the edits and the untouched name and address.
     */
    @Test
    public void modifyingSendsTheCompanyEditsAndKeepsALongValueThroughARotation() throws Exception {
        String uid = registerUser("13940000010", "pw");
        // Longer than the 30-character cap the name field is shown to enforce in
        // pageTypeDecidesWhatIsSent, so it checks that the address field passes a longer value
        // through.
        String address = "黑龙江省哈尔滨市道里区经纬十二道街木材交易市场东区十八号院二楼"; // 31 characters
        api("/customer/perfect", "id", uid, "nickName", "钱", "address", address, "companyName", "钱记");
        loginAs(uid, "13940000010");
        User user = new Gson().fromJson(api("/customer/info", "uid", uid), User.class);
        PersonCenterActivity center = Robolectric.buildActivity(PersonCenterActivity.class,
                PersonCenterActivity.getIntent(app(), PersonCenterActivity.MODIFY_INFO, user)).setup().get();
        click(center, R.id.modify_info_area);
        // Set by hand instead of through open because the EditActivity is built with recreate()
        // below.
        started = shadowOf(center).getNextStartedActivity();
        // recreate() destroys and rebuilds the activity as a rotation does; the field must still
        // hold the full address afterwards.
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, started).setup().recreate().get(); // the phone is turned
        assertEquals(address, text(edit, R.id.edit));
        // Confirmed without typing, so the unchanged address travels back to the modify screen.
        click(edit, R.id.topbar_right_tv);
        handBack(center, edit);

        click(center, R.id.modify_info_company);
        CompanyInfoActivity company = open(center, CompanyInfoActivity.class);
        assertEquals("钱记", text(company, R.id.company_info_name));
        type(company, R.id.company_info_name, "钱氏木业");
        type(company, R.id.company_info_rzr, "钱一");
        click(company, R.id.company_info_complete);
        handBack(center, company);
        click(center, R.id.modify_info_submit_person);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil("submitted", finishing(center));
        Records.User u = server.userByMobile("13940000010");
        assertEquals("钱氏木业", u.companyName);
        assertEquals("钱一", u.certificationPerson);
        assertEquals("钱", u.nickName);
        assertEquals(address, u.address);
        assertEquals("PENDING_AUDIT", u.status);
    }

    /**
     * Completes a profile with company details, keyword labels and an album of two picked
     * pictures, one of which is then deleted in the gallery. The stored product list and album
     * must reflect the labels and the one kept picture.
     */
    @Test
    public void companyInfoWithLabelsAndAlbum() throws Exception {
        picture("13940000005-yard.png");
        picture("13940000005-logs.png");
        PersonCenterActivity center = completeInfo("13940000005");
        type(center, R.id.modify_info_name, "赵");
        click(center, R.id.modify_info_company);
        CompanyInfoActivity company = open(center, CompanyInfoActivity.class);
        Intent companyIntent = started;
        type(company, R.id.company_info_name, "赵氏木业");
        type(company, R.id.company_info_rzr, "赵一");
        type(company, R.id.company_info_phone, "13940000055");
        type(company, R.id.company_info_detail, "专营进口原木");

        click(company, R.id.company_info_key_word);
        LabelActivity labels = open(company, LabelActivity.class);
        RecyclerView cells = (RecyclerView) labels.findViewById(R.id.label);
        // The RecyclerView has no child views until a layout pass runs, so the main looper is
        // advanced before counting them.
        layout();
        // The label screen offers six input cells; only cells 0 and 2 are filled, so the stored
        // product list below is "红松,樟子松" with the empty cell 1 left out.
        assertEquals(6, cells.getChildCount());
        ((EditText) cells.getChildAt(0).findViewById(R.id.item_label_et)).setText("红松");
        ((EditText) cells.getChildAt(2).findViewById(R.id.item_label_et)).setText("樟子松"); // an empty cell is skipped
        click(labels, R.id.topbar_right_tv);
        handBack(company, labels);
        ViewGroup flow = (ViewGroup) company.findViewById(R.id.company_info_key_word);
        assertEquals("红松", ((TextView) flow.getChildAt(0).findViewById(R.id.keyword)).getText().toString());
        assertEquals("樟子松", ((TextView) flow.getChildAt(1).findViewById(R.id.keyword)).getText().toString());

        // With no pictures yet, position 0 is the add tile, which opens the multi-image picker.
        tapAlbum(company, 0); // the add tile
        MultiImageSelectorActivity picker = open(company, MultiImageSelectorActivity.class);
        tapRow(picker, "13940000005-yard.png");
        tapRow(picker, "13940000005-logs.png");
        for (View b : views(picker.getWindow().getDecorView())) {
            if (b instanceof TextView && "完成".equals(((TextView) b).getText().toString())) {
                b.performClick();
            }
        }
        handBack(company, picker);
        settle();
        RecyclerView album = (RecyclerView) company.findViewById(R.id.company_info_album);
        // Two picked pictures plus the add tile give 3 items.
        assertEquals(3, album.getAdapter().getItemCount());

        tapAlbum(company, 0); // view and delete the first picture
        GalleryActivity gallery = open(company, GalleryActivity.class);
        // The gallery opens on the tapped first picture, so index 1 of the urls it was given is
        // the picture that survives the delete. Its url depends on the order the picker returned,
        // hence the either-or check at the end.
        String kept = started.getStringArrayExtra("key_urls")[1];
        assertEquals("保存相册信息", text(gallery, R.id.topbar_right_tv));
        click(gallery, R.id.btn_gallery_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        click(gallery, R.id.topbar_right_tv);
        handBack(company, gallery);
        // One picture plus the add tile.
        assertEquals(2, album.getAdapter().getItemCount());

        click(company, R.id.company_info_complete);
        // Uses companyIntent, because started now holds the gallery's intent.
        shadowOf(center).receiveResult(companyIntent, shadowOf(company).getResultCode(), shadowOf(company).getResultIntent());
        click(center, R.id.modify_info_submit_company);
        waitForToast("完善成功");
        Records.User u = server.userByMobile("13940000005");
        assertEquals("赵", u.nickName);
        assertEquals("赵氏木业", u.companyName);
        assertEquals("赵一", u.certificationPerson);
        assertEquals("13940000055", u.certificationPersonPhone);
        assertEquals("专营进口原木", u.companyIntro);
        assertEquals("红松,樟子松", u.product);
        assertEquals(kept, u.companyAlbum);
        assertTrue(kept.equals(uploaded("13940000005-yard.png")) || kept.equals(uploaded("13940000005-logs.png")));
    }

    /**
     * Views another user's album, opens its second picture in the gallery, and saves both pictures
     * after granting the storage permission. It checks the saved file names, including one for a
     * url without a dot.
     */
    @Test
    public void galleryPagesThroughAnAlbumAndSavesAPicture() throws Exception {
        String first = upload(picture("13940000006-a.png"));
        String other = registerUser("13940000006", "pw");
        // Uploaded after the user is registered; the two urls are joined with a comma into that
        // user's companyAlbum.
        String second = upload(picture("13940000006-b")); // a file name without a dot
        api("/customer/perfect", "id", other, "companyAlbum", first + "," + second);
        loginAs(registerUser("13940000007", "pw"), "13940000007");
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class,
                new Intent().putExtra("user_id", other)).setup().get();
        final RecyclerView album = (RecyclerView) detail.findViewById(R.id.user_detail_xc);
        waitUntil("album", () -> album.getAdapter().getItemCount() == 2);
        layout();
        // Tapping the second picture must open the gallery on page 1, and viewing someone else's
        // album hides the delete button.
        album.getChildAt(1).findViewById(R.id.company_album).performClick();
        GalleryActivity gallery = next(detail, GalleryActivity.class);
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.gallery);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, gallery.findViewById(R.id.btn_gallery_delete).getVisibility());
        pager.setCurrentItem(0);
        layout();

        click(gallery, R.id.topbar_right_tv); // 保存图片 asks for the storage permission first
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(gallery).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not answer the permission request itself, so the grant is applied and
        // the callback is invoked by hand with the recorded request code.
        gallery.onRequestPermissionsResult(shadowOf(gallery).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The saved name is the url's last segment with its extension replaced by .jpg; for
        // example a url ending in /abc.png saves as abc.jpg.
        String name = first.substring(first.lastIndexOf('/') + 1, first.lastIndexOf('.')) + ".jpg";
        assertTrue(toast(), toast().startsWith("保存成功") && toast().endsWith("/" + name));
        // 保存成功 is four characters, so substring(4) is the saved path, and that file must be
        // non-empty.
        assertTrue(new File(toast().substring(4)).length() > 0);
        pager.setCurrentItem(1);
        layout();
        // The permission is granted by now, so the tap saves at once and the toast can be read
        // straight away.
        click(gallery, R.id.topbar_right_tv);
        // The url has no dot, so the whole last segment, slash included, is followed by .jpg.
        assertTrue(toast(), toast().endsWith(second.substring(second.lastIndexOf('/')) + ".jpg"));
    }

    /**
     * Starts from a hand-made user with two album pictures and no login. It checks that leaving
     * the gallery by back changes nothing, that a declined delete keeps the picture, that two
     * confirmed deletes empty the album, and that an empty album comes back as a null
     * companyAlbum.
     */
    @Test
    public void galleryDeletesReturnTheRemainingPicturesDownToNone() throws Exception {
        User user = new User();
        user.companyAlbum = "/upload/p1.png,/upload/p2.png";
        CompanyInfoActivity company = Robolectric.buildActivity(CompanyInfoActivity.class,
                new Intent().putExtra("user", user)).setup().get();
        RecyclerView album = (RecyclerView) company.findViewById(R.id.company_info_album);
        layout();
        // Tapping child 1 opens the gallery on page 1, the second picture.
        tapAlbum(company, 1);
        GalleryActivity gallery = open(company, GalleryActivity.class);
        assertEquals(1, ((ViewPager) gallery.findViewById(R.id.gallery)).getCurrentItem());
        click(gallery, R.id.topbar_left_iv); // back: nothing changes
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gallery).getResultCode());
        handBack(company, gallery);
        // Cancelled, so both pictures and the add tile remain.
        assertEquals(3, album.getAdapter().getItemCount());

        tapAlbum(company, 0);
        gallery = open(company, GalleryActivity.class);
        click(gallery, R.id.btn_gallery_delete);
        // The negative answer deletes nothing, so exactly two confirmed deletes are needed to
        // empty the two-picture album.
        answer(DialogInterface.BUTTON_NEGATIVE);
        for (int i = 0; i < 2; i++) {
            click(gallery, R.id.btn_gallery_delete);
            answer(DialogInterface.BUTTON_POSITIVE);
        }
        // A third delete on an empty gallery only toasts.
        click(gallery, R.id.btn_gallery_delete);
        assertEquals("没有照片可以删除了", toast());
        click(gallery, R.id.topbar_right_tv);
        // Saving an empty gallery still returns a key_urls array, of length 0.
        assertEquals(0, shadowOf(gallery).getResultIntent().getStringArrayExtra("key_urls").length);
        handBack(company, gallery);
        assertEquals("only the add tile is left", 1, album.getAdapter().getItemCount());
        click(company, R.id.company_info_complete);
        User result = (User) shadowOf(company).getResultIntent().getSerializableExtra("user");
        // An album emptied to zero pictures is returned as null rather than as an empty string.
        assertNull(result.companyAlbum);
    }

    /**
     * Checks three page types. 跳过 on the complete screen leaves without saving anything, and an
     * intent with pageType 3 toasts and closes. In modify mode the name is changed only through
     * EditActivity, which caps input at 30 characters; cancelling it keeps the old name, and
     * declining the resubmit dialog keeps the screen open with no new audit.
     */
    @Test
    public void pageTypeDecidesWhatIsSent() throws Exception {
        PersonCenterActivity center = completeInfo("13940000008");
        type(center, R.id.modify_info_name, "不保存");
        assertEquals("跳过", text(center, R.id.modify_info_submit_person));
        click(center, R.id.modify_info_submit_person);
        next(center, MainActivity.class);
        assertTrue(center.isFinishing());
        // The typed name was never sent.
        assertNull(server.userByMobile("13940000008").nickName);

        PersonCenterActivity wrong = Robolectric.buildActivity(PersonCenterActivity.class,
                new Intent().putExtra("pageType", 3)).setup().get();
        assertEquals("页面传入参数错误", toast());
        assertTrue(wrong.isFinishing());

        String uid = server.userByMobile("13940000008").id;
        api("/customer/perfect", "id", uid, "nickName", "原名");
        User user = new Gson().fromJson(api("/customer/info", "uid", uid), User.class);
        center = Robolectric.buildActivity(PersonCenterActivity.class,
                PersonCenterActivity.getIntent(app(), PersonCenterActivity.MODIFY_INFO, user)).setup().get();
        // In modify mode the name field cannot take focus, so tapping it opens EditActivity
        // instead.
        assertFalse(center.findViewById(R.id.modify_info_name).isFocusable());
        click(center, R.id.modify_info_name);
        EditActivity edit = open(center, EditActivity.class);
        EditText field = (EditText) edit.findViewById(R.id.edit);
        // 31 appends leave 30 characters, so the 31st is dropped.
        for (int i = 0; i < 31; i++) {
            field.append("木");
        }
        assertEquals("at most 30 characters", 30, field.length());
        click(edit, R.id.topbar_left_iv); // cancelled: the old name stays
        handBack(center, edit);
        assertEquals("原名", ((EditText) center.findViewById(R.id.modify_info_name)).getHint().toString());
        click(center, R.id.modify_info_submit_person);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(center.isFinishing());
        assertNull("no resubmission", server.userByMobile("13940000008").status);
    }

    /**
     * Opens Settings from the Me tab, then checks the about page title, the version toast, the
     * cache-cleared toast and that back closes the screen.
     */
    @Test
    public void settingsShowAboutUsClearTheCacheAndTellTheVersion() throws Exception {
        loginAs(registerUser("13940000009", "pw"), "13940000009");
        MainActivity main = meTab();
        click(main, R.id.tv_mine_setting);
        SettingActivity settings = next(main, SettingActivity.class);
        click(settings, R.id.about_us);
        assertEquals("关于我们", text(next(settings, AboutUsActivity.class), R.id.topbar_title_tv));
        click(settings, R.id.version_info);
        assertEquals("当前版本：1.0", toast());

        click(settings, R.id.clear_cache);
        assertEquals("缓存已清除", toast());
        click(settings, R.id.topbar_left_iv);
        assertTrue(settings.isFinishing());
    }

    // ---- helpers ----

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Builds MainActivity and checks the Me radio button of the tab group, which switches to the
     * Me tab.
     */
    private static MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.include_main_tab_rg)).check(R.id.main_tab_me_rb);
        return main;
    }

    /** The screen registering opens: COMPLETE_INFO with the User the register answer gave. */
    private static PersonCenterActivity completeInfo(String mobile) throws Exception {
        // Registers through the SMS flow: asks for a code, then registers with the code the server
        // recorded for that mobile, and parses the answer as the User passed to the screen.
        api("/customer/register/sendCode", "mobile", mobile);
        User user = new Gson().fromJson(api("/customer/register", "mobile", mobile, "password", "pw",
                "validateCode", server.smsCode(mobile)), User.class);
        loginAs(user.id, mobile);
        return Robolectric.buildActivity(PersonCenterActivity.class,
                PersonCenterActivity.getIntent(app(), PersonCenterActivity.COMPLETE_INFO, user)).setup().get();
    }

    /** Taps a picture row, 从相册选择 in the pop-up, picks the file and waits for the upload. */
    private static void pick(Activity screen, int row, String file) throws Exception {
        click(screen, row);
        ViewGroup popup = (ViewGroup) shadowOf(app()).getLatestPopupWindow().getContentView();
        popup.getChildAt(0).performClick(); // 从相册选择
        MultiImageSelectorActivity picker = open(screen, MultiImageSelectorActivity.class);
        tapRow(picker, file);
        handBack(screen, picker);
        settle();
    }

    /**
     * Keeps the last ListView in the pre-order walk of the picker's views, expects its items to be
     * File objects, and clicks the row whose name matches. Position and id are both the row index.
     * The test fails when no row matches.
     */
    private static void tapRow(Activity picker, String file) {
        ListView list = null;
        for (View v : views(picker.getWindow().getDecorView())) {
            list = v instanceof ListView ? (ListView) v : list;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((File) list.getAdapter().getItem(i)).getName().equals(file)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail("the picker lists no " + file);
    }

    /**
     * Lays out first so the album's child views exist; position is a child index of the laid-out
     * RecyclerView.
     */
    private static void tapAlbum(CompanyInfoActivity company, int position) {
        layout();
        RecyclerView album = (RecyclerView) company.findViewById(R.id.company_info_album);
        album.getChildAt(position).findViewById(R.id.company_album).performClick();
    }

    /** Builds the activity {@code from} started last; its intent is kept in {@link #started}. */
    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        started = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        // Asserts the popped intent targets cls before building, so an unexpected navigation fails
        // here rather than later.
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    private static void handBack(Activity caller, Activity callee) {
        // Replies against started, so it answers the screen most recently opened.
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** Taps a button of the confirmation dialog on screen. */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs the main-looper work the click posted, such as dismissing the dialog and the delete
        // or submit it triggers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the loading dialog of the last request has closed. */
    private static void settle() throws Exception {
        // Done when no dialog has been shown yet or the latest one is closed.
        waitUntil("the answer", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing();
        });
    }

    private static void layout() {
        // Advances the main looper by 100 ms, running posted and delayed tasks such as layout
        // passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Collects a view and all its descendants in pre-order, root first.
     */
    private static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitForText(final Activity activity, final int id, final String value) throws Exception {
        waitUntil(value, () -> value.equals(text(activity, id)));
    }

    /**
     * Compares the resource id the status icon's drawable was created from, so the same id set
     * twice still matches.
     */
    private static boolean iconIs(Activity main, int drawable) {
        return shadowOf(((ImageView) main.findViewById(R.id.me_space_status_icon)).getDrawable())
                .getCreatedFromResId() == drawable;
    }

    private static Callable<Boolean> stored(final String mobile, final String status) {
        // Polled by waitUntil: true once the server holds this status for the mobile.
        return () -> status.equals(server.userByMobile(mobile).workerStatus);
    }

    /** A small real PNG in the device's Pictures folder. */
    private static File picture(String name) throws Exception {
        // Creates the Pictures folder if it is missing.
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/" + name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The red channel is 9 times the name length, so names of different lengths give different
        // colours; a 20-character name gives 180. Names up to 28 characters keep the value within
        // 0–255.
        bitmap.eraseColor(Color.rgb(name.length() * 9, 120, 60));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The url the stand-in gave the last upload of that file. */
    private static String uploaded(String fileName) {
        // Reads the server's upload list while holding the server's monitor.
        synchronized (server) {
            String url = null;
            // The loop keeps the last match, so a re-uploaded name yields its latest url; with no
            // match the result is null.
            for (Records.Upload u : server.uploads) {
                if (u.fileName.equals(fileName)) {
                    url = u.url;
                }
            }
            return url;
        }
    }

    /** Arranges an uploaded picture as the app's upload does. */
    private static String upload(File file) throws Exception {
        // Posts the file as the multipart form part "files" with type image/png to
        // /media/multiUpload, closes the response, then looks up the url the server recorded under
        // the file's name.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/media/multiUpload").post(
                new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("files", file.getName(),
                        RequestBody.create(MediaType.parse("image/png"), file)).build()).build()).execute().close();
        return uploaded(file.getName());
    }
}
