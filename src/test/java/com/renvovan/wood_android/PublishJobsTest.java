/*
 * Robolectric tests drive the supplier screens end to end against the `server` object: applying to
 * become a supplier, publishing and editing products, choosing which groups may see a product, and
 * moving products between on sale, off sale and the private warehouse. Each test arranges accounts
 * and products through `api` and `server`, builds real activities, taps views by id, and hands
 * child screens' results back to their callers by hand with `giveBack` or `receiveResult`. After
 * the UI settles, the tests read `server`'s records and the market list to check what was stored
 * and who can see it. The helpers fall into three groups: ones that arrange or read server data,
 * ones that drive screens, and ones that build `Callable` conditions for `waitUntil`.
 */
package com.renvovan.wood_android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hokee.multiimagepicker.MultiImageSelectorActivity;
import com.renvovan.wood_android.model.CheckedSupplier;
import com.renvovan.wood_android.model.ProductBean;
import com.renvovan.wood_android.model.SupplierGroup;
import com.renvovan.wood_android.model.WoodCategory;
import com.renvovan.wood_android.ui.MainActivity;
import com.renvovan.wood_android.ui.apply.ApplyPublishActivity;
import com.renvovan.wood_android.ui.me.product.MyProductListActivity;
import com.renvovan.wood_android.ui.product.contact.CustomerListActivity;
import com.renvovan.wood_android.ui.product.group.GroupListActivity;
import com.renvovan.wood_android.ui.product.material.MaterialSelectActivity;
import com.renvovan.wood_android.ui.product.permission.PublishPermissionActivity;
import com.renvovan.wood_android.ui.product.publish.ProductPublishActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import woodserver.Records;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Apply to publish, publish a product, its visibility groups, my products (against the stand-in). */
public class PublishJobsTest extends AppTestBase {

    /**
     * Runs before every test so that writing picture files and the phone-call permission are
     * already granted and no permission prompt blocks a screen.
     */
    @Before
    public void permissionsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
    }

    // ---- one test per job ----

    @Test
    public void applyToPublishThenOperatorApproves() throws Exception {
        // This user is registered but never approved, so the publish button leads to the apply
        // screen rather than the publish form.
        String uid = registerUser("13920000001", "pw");
        loginAs(uid, "13920000001");
        File card = picture("idcard01.png");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApplyPublishActivity apply = fab(main, ApplyPublishActivity.class);
        type(apply, R.id.apply_publish_name_et, "张三");
        type(apply, R.id.apply_publish_idCard_et, "11010519491231002X");
        click(apply, R.id.apply_publish_pic_iv);
        // The ID-card image button started the image picker; pick drives it and returns its result
        // to the apply screen.
        pick(apply, card);
        ((CheckBox) apply.findViewById(R.id.apply_publish_agree_cbx)).setChecked(true);
        click(apply, R.id.apply_publish_submit_btn);
        // Submission is asynchronous, so the test waits for the screen to finish before reading
        // the toast and the stored user.
        waitUntil("applied", finishing(apply));
        assertEquals("申请已提交", toast());
        Records.User user = server.userByMobile("13920000001");
        assertEquals("PENDING_AUDIT", user.enterStatus);
        assertEquals("张三", user.realName);
        assertEquals("11010519491231002X", user.idCardNum);
        // Proves that the uploaded file reached the server unchanged by fetching it back from the
        // URL stored on the user.
        assertArrayEquals(Files.readAllBytes(card.toPath()), served(user.idCardPicUrl));

        // While the audit is pending, tapping the button only shows a toast and starts no screen,
        // which the null next-started activity confirms.
        click(main, R.id.publish_fab);
        waitForToast("您的供应商申请正在审核中，请耐心等待");
        assertNull(shadowOf(main).getNextStartedActivity());
        server.auditSupplier(uid, "AUDIT_THROUGH");
        // After approval, the same button now opens the publish form.
        fab(main, ProductPublishActivity.class);
    }

    @Test
    public void publishAProduct() throws Exception {
        String uid = supplier("13920000003");
        File a = picture("log03a.png");
        File b = picture("log03b.jpg");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProductPublishActivity publish = fab(main, ProductPublishActivity.class);
        // With no pictures yet, the add cell sits at grid position 0.
        addPictures(publish, 0);
        pick(publish, a, b);
        // Three cells: the two picked pictures plus the trailing add cell.
        assertEquals(3, ((GridView) publish.findViewById(R.id.publish_product_pics_gv)).getCount());
        chooseMaterial(publish, "樟子松");
        assertEquals("樟子松", text(publish, R.id.publish_product_material_tv));
        type(publish, R.id.publish_product_length_et, "4");
        type(publish, R.id.publish_product_diameter_et, "40");
        // The expected volume is filled in from length and diameter alone; the true volume typed
        // next is what gets stored as cubage.
        assertEquals("0.503", text(publish, R.id.publish_product_cube_expected_tv));
        type(publish, R.id.publish_product_cube_true_et, "0.5");
        type(publish, R.id.publish_product_warehouse_location_et, "满洲里三号库");
        type(publish, R.id.publish_product_heap_num_et, "A-12");
        type(publish, R.id.publish_product_stock_et, "30");
        type(publish, R.id.publish_product_description_et, "干燥无裂");
        // Visibility defaults to public when the form opens.
        assertEquals("公开（所有人可见）", text(publish, R.id.publish_product_read_who_tv));
        click(publish, R.id.publish_product_submit_btn);
        waitUntil("published", finishing(publish));
        assertEquals("发布成功", toast());

        Records.Product p = only(uid);
        // Field by field in one list, so a failure shows every mismatch at once; choosing 樟子松 is
        // expected to store material id "1".
        assertEquals(Arrays.asList("1", "4", "40", "0.5", "满洲里三号库", "A-12", "30", "干燥无裂", "PUBLIC", "READY_SALES"),
                Arrays.asList(p.materialId, p.length, p.diameter, p.cubage, p.storageLocation, p.locationNum,
                        p.stock, p.description, p.whoCanGet, p.status));
        // The album is a comma-joined list of uploaded paths in pick order, so a first and b
        // second.
        String[] album = p.productAlbum.split(",");
        assertEquals(2, album.length);
        assertArrayEquals(Files.readAllBytes(a.toPath()), served(album[0]));
        assertArrayEquals(Files.readAllBytes(b.toPath()), served(album[1]));

        // a buyer sees it in the market list; the supplier finds it under 已上架
        loginAs(registerUser("13920000004", "pw"), "13920000004");
        MainActivity buyer = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first ListView found in the buyer's window is taken as the market list.
        ListView market = (ListView) find(buyer.getWindow().getDecorView(), ListView.class, null);
        waitUntil("the market shows it", () -> IntStream.range(0, market.getCount())
                .anyMatch(i -> ((ProductBean) market.getItemAtPosition(i)).id.equals(p.id)));
        loginAs(uid, "13920000003");
        // A fresh MainActivity is built after switching login so the me tab belongs to the
        // supplier again.
        MyProductListActivity onSale = myList(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.me_on_sell);
        assertEquals("樟子松", text(row(onSale, 0), R.id.item_my_product_title_tv));
    }

    @Test
    public void chooseGroupsWhoMaySeeAProduct() throws Exception {
        String uid = supplier("13920000005");
        String m1 = member("13920000006", "林场老王");
        String m2 = member("13920000007", "锯木厂小李");
        // One group already exists through the API, so the group list starts with exactly one row.
        api("/supplierGroupDetail/add", "groupName", "家具厂", "memberIds", m2, "userId", uid);
        ProductPublishActivity publish = Robolectric.buildActivity(ProductPublishActivity.class).setup().get();
        click(publish, R.id.publish_product_read_who_layout);
        PublishPermissionActivity permission = next(publish, PublishPermissionActivity.class);
        click(permission, R.id.publish_permission_groups_rbtn);
        GroupListActivity groups = next(permission, GroupListActivity.class);
        ListView groupLv = (ListView) groups.findViewById(R.id.content_view);
        waitUntil("my groups", count(groupLv, 1));

        click(groups, R.id.group_list_add_btn);
        CustomerListActivity customers = next(groups, CustomerListActivity.class);
        ListView customerLv = (ListView) customers.findViewById(R.id.customer_list_lv);
        // -1 asks only for a non-empty list, because the number of customers is not fixed here.
        waitUntil("customers", count(customerLv, -1));
        tap(customerLv, c -> "林场老王".equals(((CheckedSupplier) c).nickName));
        tap(customerLv, c -> "锯木厂小李".equals(((CheckedSupplier) c).nickName));
        type(customers, R.id.group_contact_group_name_et, "松木老客户");
        click(customers, R.id.topbar_right_tv);
        waitUntil("group created", finishing(customers));
        Records.Group created = all(server.groups, g -> g.owner.equals(uid) && g.groupName.equals("松木老客户")).get(0);
        // Both tapped customers become members, in list order m1 then m2.
        assertEquals(Arrays.asList(m1, m2), created.memberIds);
        // The new group joins the one made through the API, giving two rows once the list reloads.
        waitUntil("the list reloads", count(groupLv, 2));

        click(groups, R.id.group_list_search_head_layout);
        type(groups, R.id.group_list_search_filter_et, "松木");
        ListView found = (ListView) groups.findViewById(R.id.group_list_search_lv);
        waitUntil("search", count(found, 1));
        assertEquals("松木老客户", ((SupplierGroup) found.getAdapter().getItem(0)).groupName);
        // Selects the search hit by clicking the view its adapter builds, so the chosen group is
        // the created one and not 家具厂.
        found.getAdapter().getView(0, null, found).performClick();
        click(groups, R.id.group_list_search_cancel_tv);
        click(groups, R.id.topbar_right_tv);
        // Only the group picked in the search is returned, as the groupIds extra of the group
        // list's result.
        assertEquals(created.id, shadowOf(groups).getResultIntent().getStringExtra("groupIds"));
        giveBack(permission, groups);
        click(permission, R.id.publish_permission_submit_btn);
        giveBack(publish, permission);
        assertEquals("部分可见（指定人可见）", text(publish, R.id.publish_product_read_who_tv));

        // submit fills the remaining required fields; the visibility chosen above is kept.
        Records.Product p = submit(publish, uid);
        assertEquals("SOMEONE_GET", p.whoCanGet);
        assertEquals(created.id, p.supplierGroupId);
    }

    @Test
    public void myProductsTakeOffSaleAndPutBack() throws Exception {
        String uid = supplier("13920000008");
        // One public and one private product: the private one counts toward the private warehouse
        // tile and not toward on sale.
        String id = product(uid, "PUBLIC", "2", "");
        product(uid, "PRIVATE", "3", "");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((RadioGroup) main.findViewById(R.id.include_main_tab_rg)).check(R.id.main_tab_me_rb);
        waitUntil("counts", shows(main, R.id.me_on_sell_tv, "1件"));
        assertEquals("0件", text(main, R.id.me_out_sell_tv));
        assertEquals("1件", text(main, R.id.me_private_warehouse_tv));

        MyProductListActivity onSale = myList(main, R.id.me_on_sell);
        assertEquals("已上架", text(onSale, R.id.topbar_title_tv));
        // Diameter 30 comes from the product helper and length 2 from this call.
        assertEquals("长2米 径30厘米", text(row(onSale, 0), R.id.item_my_product_size_tv));
        // On the on-sale list, the first action button takes the product off sale.
        click(row(onSale, 0), R.id.item_my_product_one_tv);
        waitUntil("taken off sale", rows(onSale, 0));
        assertEquals("OUT_SALES", product(id).status);

        // The main screen is cycled through pause and resume before its tile counts are checked
        // again.
        controller.pause().resume();
        waitUntil("counts", shows(main, R.id.me_out_sell_tv, "1件"));
        assertEquals("0件", text(main, R.id.me_on_sell_tv));
        MyProductListActivity offSale = myList(main, R.id.me_out_sell);
        // On the off-sale list the same button puts the product back on sale.
        click(row(offSale, 0), R.id.item_my_product_one_tv);
        waitUntil("put on sale", rows(offSale, 0));
        assertEquals("READY_SALES", product(id).status);
    }

    @Test
    public void editMyPrivateProduct() throws Exception {
        String uid = supplier("13920000010");
        String id = product(uid, "PRIVATE", "5", "");
        File added = picture("log10.png");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyProductListActivity warehouse = myList(main, R.id.me_private_warehouse);
        // The third action button opens the publish form in edit mode, prefilled from the stored
        // product.
        click(row(warehouse, 0), R.id.item_my_product_three_tv);
        ProductPublishActivity edit = next(warehouse, ProductPublishActivity.class);
        waitUntil("the form fills", shows(edit, R.id.publish_product_length_et, "5"));
        assertEquals("编辑产品", text(edit, R.id.topbar_title_tv));
        assertEquals("樟子松", text(edit, R.id.publish_product_material_tv));
        assertEquals("私密（仅自己可见）", text(edit, R.id.publish_product_read_who_tv));
        click(edit, R.id.publish_product_read_who_layout);
        PublishPermissionActivity permission = next(edit, PublishPermissionActivity.class);
        assertTrue(((RadioButton) permission.findViewById(R.id.publish_permission_private_rbtn)).isChecked());
        click(permission, R.id.publish_permission_submit_btn);
        giveBack(edit, permission);
        type(edit, R.id.publish_product_length_et, "6");
        // The product already has one picture, so the add cell is at position 1.
        addPictures(edit, 1);
        pick(edit, added);
        click(edit, R.id.publish_product_submit_btn);
        waitUntil("saved", finishing(edit));
        assertEquals("修改成功", toast());
        // Returns the edit screen's result to the warehouse list, which then shows the new length.
        giveBack(warehouse, edit);
        waitUntil("the list reloads", rows(warehouse, 1));
        assertEquals("长6米 径30厘米", text(row(warehouse, 0), R.id.item_my_product_size_tv));

        Records.Product p = product(id);
        assertEquals("6", p.length);
        // Editing keeps the product private; it does not publish it.
        assertEquals("PRIVATE", p.status);
        String[] album = p.productAlbum.split(",");
        // The existing picture keeps its original path and stays first; the added one is uploaded
        // after it.
        assertEquals("/p/" + uid + ".png", album[0]);
        assertArrayEquals(Files.readAllBytes(added.toPath()), served(album[1]));
    }

    @Test
    public void editPicturesDeleteOneAndKeepTheirOrder() throws Exception {
        String uid = supplier("13920000013");
        String id = product(uid, "PRIVATE", "5", "");
        File b = picture("log13b.png");
        File a = picture("log13a.png");
        MyProductListActivity warehouse = myList(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.me_private_warehouse);
        click(row(warehouse, 0), R.id.item_my_product_three_tv);
        ProductPublishActivity edit = next(warehouse, ProductPublishActivity.class);
        waitUntil("the form fills", shows(edit, R.id.publish_product_length_et, "5"));
        addPictures(edit, 1);
        pick(edit, b, a);
        GridView grid = (GridView) edit.findViewById(R.id.publish_product_pics_gv);
        // Four cells: the existing picture, b, a and the add cell.
        assertEquals(4, grid.getCount());
        // Deletes cell 0, the picture that was already stored, leaving the two new ones.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_publish_pic_delete_iv).performClick();
        assertEquals(3, grid.getCount());
        click(edit, R.id.publish_product_submit_btn);
        waitUntil("saved", finishing(edit));

        String[] album = product(id).productAlbum.split(",");
        // Only the two new pictures remain, still in pick order b then a.
        assertEquals(2, album.length);
        assertArrayEquals(Files.readAllBytes(b.toPath()), served(album[0]));
        assertArrayEquals(Files.readAllBytes(a.toPath()), served(album[1]));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void applyFormChecksAndEachAuditOutcome() throws Exception {
        String uid = registerUser("13920000002", "pw");
        loginAs(uid, "13920000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A rejected audit makes the publish button open the apply form again, after a toast.
        server.auditSupplier(uid, "AUDIT_REJECTION");
        click(main, R.id.publish_fab);
        waitForToast("您的供应商申请未通过，请重新申请");
        ApplyPublishActivity apply = next(main, ApplyPublishActivity.class);
        // Each submit checks one more required field in turn: name, ID number, picture, then
        // agreement.
        click(apply, R.id.apply_publish_submit_btn);
        assertEquals("请输入真实姓名", toast());
        type(apply, R.id.apply_publish_name_et, "李四");
        click(apply, R.id.apply_publish_submit_btn);
        assertEquals("请输入身份证号码", toast());
        type(apply, R.id.apply_publish_idCard_et, "110105194912310021");
        click(apply, R.id.apply_publish_submit_btn);
        assertEquals("请上传身份证照片", toast());
        click(apply, R.id.apply_publish_pic_iv);
        // The picker's answer is delivered directly instead of driving the picker screen.
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivity(), Activity.RESULT_OK, picked(picture("idcard02.png")));
        click(apply, R.id.apply_publish_submit_btn);
        assertEquals("请阅读并同意入驻协议", toast());
        // No failed submit wrote anything to the user record.
        assertNull(server.userByMobile("13920000002").realName);
        ((CheckBox) apply.findViewById(R.id.apply_publish_agree_cbx)).setChecked(true);
        click(apply, R.id.apply_publish_submit_btn);
        waitUntil("applied again", finishing(apply));
        assertEquals("PENDING_AUDIT", server.userByMobile("13920000002").enterStatus);

        // A disabled account gets a toast and no screen at all.
        server.auditSupplier(uid, "ACCOUNT_DISABLED");
        click(main, R.id.publish_fab);
        waitForToast("账号已被禁用，无法发布产品");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void publishFormAndVisibilityChecks() throws Exception {
        String uid = supplier("13920000009");
        ProductPublishActivity publish = Robolectric.buildActivity(ProductPublishActivity.class).setup().get();
        // Publishing checks pictures, material, length and diameter in that order, one toast per
        // missing field.
        click(publish, R.id.publish_product_submit_btn);
        assertEquals("请添加原木图片", toast());
        addPictures(publish, 0);
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK, picked(picture("log09.png")));
        click(publish, R.id.publish_product_submit_btn);
        assertEquals("请选择木种", toast());
        chooseMaterial(publish, "杉木");
        click(publish, R.id.publish_product_submit_btn);
        assertEquals("请填写原木长度", toast());
        type(publish, R.id.publish_product_length_et, "3");
        click(publish, R.id.publish_product_submit_btn);
        assertEquals("请填写原木直径", toast());
        // None of the rejected submits created a product.
        assertTrue("nothing sent", all(server.products, p -> p.owner.equals(uid)).isEmpty());

        click(publish, R.id.publish_product_read_who_layout);
        PublishPermissionActivity permission = next(publish, PublishPermissionActivity.class);
        assertTrue(((RadioButton) permission.findViewById(R.id.publish_permission_public_rbtn)).isChecked());
        click(permission, R.id.publish_permission_groups_rbtn);
        GroupListActivity groups = next(permission, GroupListActivity.class);
        // Waits for the empty-state text that shows the supplier has no groups yet.
        waitUntil("no groups yet", () -> find(groups.findViewById(R.id.group_list_msv), TextView.class, "还没分组，创建一个吧") != null);
        // Confirming with no group selected is refused.
        click(groups, R.id.topbar_right_tv);
        assertEquals("请至少选择一个分组", toast());
        click(groups, R.id.group_list_add_btn);
        CustomerListActivity customers = next(groups, CustomerListActivity.class);
        waitUntil("customers", count((ListView) customers.findViewById(R.id.customer_list_lv), -1));
        click(customers, R.id.topbar_right_tv);
        assertEquals("请填写组名称", toast());
        type(customers, R.id.group_contact_group_name_et, "板材");
        click(customers, R.id.topbar_right_tv);
        assertEquals("请至少选择一个成员", toast());
        // The two refused attempts to create a group stored none.
        assertTrue(all(server.groups, g -> g.owner.equals(uid)).isEmpty());
        // Closing the group list without a result leaves the groups option chosen with no group,
        // which the permission screen then refuses.
        groups.finish();
        click(permission, R.id.publish_permission_submit_btn);
        assertEquals("请选择可见的人", toast());
        click(permission, R.id.publish_permission_private_rbtn);
        click(permission, R.id.publish_permission_submit_btn);
        giveBack(publish, permission);
        assertEquals("私密（仅自己可见）", text(publish, R.id.publish_product_read_who_tv));

        // A lone "." is entered before the valid diameter 20 that the stored product is then made
        // with.
        type(publish, R.id.publish_product_diameter_et, ".");
        type(publish, R.id.publish_product_diameter_et, "20");
        click(publish, R.id.publish_product_submit_btn);
        waitUntil("published", finishing(publish));
        Records.Product p = only(uid);
        // 杉木 is expected as material id "4"; a private product is stored with status PRIVATE and
        // an empty group id.
        assertEquals(Arrays.asList("4", "PRIVATE", "PRIVATE", ""), Arrays.asList(p.materialId, p.whoCanGet, p.status, p.supplierGroupId));
        // A newly registered user's market page does not contain the private product.
        assertEquals("no one else sees it", Arrays.asList(), seenBy(registerUser("13920000012", "pw"), p.id));
    }

    @Test
    public void aPictureShownWhereTheAddCellWasOpensNothing() throws Exception {
        supplier("13920000014");
        ProductPublishActivity publish = Robolectric.buildActivity(ProductPublishActivity.class).setup().get();
        GridView grid = (GridView) publish.findViewById(R.id.publish_product_pics_gv);
        // Cell 0 starts as the add cell, so this tap starts the picker.
        laidOut(grid).getChildAt(0).findViewById(R.id.item_publish_pic_iv).performClick();
        pick(publish, picture("log14.png"));
        // After one pick, cell 0 holds the picture; laying out again redraws it from recycled
        // views, and tapping its image must start nothing.
        laidOut(grid).getChildAt(0).findViewById(R.id.item_publish_pic_iv).performClick();
        assertNull(shadowOf(publish).getNextStartedActivity());
    }

    @Test
    public void aClosedGroupListLeavesTheEventBus() throws Exception {
        supplier("13920000017");
        ActivityController<GroupListActivity> groups = Robolectric.buildActivity(GroupListActivity.class).setup();
        // The group list registers itself on the default EventBus once set up, and must unregister
        // by the time it is destroyed.
        assertTrue(EventBus.getDefault().isRegistered(groups.get()));
        groups.get().finish();
        groups.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(groups.get()));
    }

    @Test
    public void listMembershipAfterEachStateChange() throws Exception {
        String uid = supplier("13920000011");
        String buyer = member("13920000015", "买家");
        String other = member("13920000016", "路人");
        // The group id comes from the add call's JSON reply.
        String groupId = api("/supplierGroupDetail/add", "groupName", "老客户", "memberIds", buyer, "userId", uid)
                .getAsJsonObject().get("id").getAsString();
        String open = product(uid, "PUBLIC", "2", "");
        String hidden = product(uid, "PRIVATE", "3", "");
        String chosen = product(uid, "SOMEONE_GET", "4", groupId);
        // The group member sees the public product and the product shown to the group; another
        // user sees only the public one.
        assertEquals(Arrays.asList(open, chosen), seenBy(buyer, open, hidden, chosen));
        assertEquals(Arrays.asList(open), seenBy(other, open, hidden, chosen));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyProductListActivity warehouse = myList(main, R.id.me_private_warehouse);
        // On the private warehouse list the first button puts the product on sale, which also
        // makes it public.
        click(row(warehouse, 0), R.id.item_my_product_one_tv);
        waitUntil("put on sale", rows(warehouse, 0));
        assertEquals(Arrays.asList("READY_SALES", "PUBLIC"), Arrays.asList(product(hidden).status, product(hidden).whoCanGet));
        assertEquals(Arrays.asList(open, hidden), seenBy(other, open, hidden, chosen));

        MyProductListActivity onSale = myList(main, R.id.me_on_sell);
        waitUntil("all three on sale", rows(onSale, 3));
        // On the on-sale list the second button (delete) is hidden.
        assertEquals(View.GONE, row(onSale, 0).findViewById(R.id.item_my_product_two_tv).getVisibility());
        // Only the group product lies in 二号库, because the product helper picks the location from
        // whether a group id was given.
        type(onSale, R.id.et_private_product_research, "二号库");
        click(onSale, R.id.private_product_research);
        waitUntil("the search", rows(onSale, 1));
        assertEquals("存放位置：二号库", text(row(onSale, 0), R.id.item_my_product_location_tv));
        click(row(onSale, 0), R.id.item_my_product_one_tv);
        waitUntil("taken off sale", rows(onSale, 0));
        assertEquals("OUT_SALES", product(chosen).status);
        // Once off sale, the group product disappears even for its group member.
        assertEquals(Arrays.asList(open, hidden), seenBy(buyer, open, hidden, chosen));

        MyProductListActivity offSale = myList(main, R.id.me_out_sell);
        // On the off-sale list the second button deletes the product outright.
        click(row(offSale, 0), R.id.item_my_product_two_tv);
        waitUntil("deleted", rows(offSale, 0));
        assertNull(product(chosen));
    }

    // ---- arranging and reading the stand-in ----

    /** An approved supplier, logged in. */
    private static String supplier(String mobile) throws Exception {
        // Registers the user, files an entry request through the API, has the server approve it,
        // then logs in, so the publish button opens the publish form.
        String uid = registerUser(mobile, "pw");
        api("/customer/supplier/request/enter", "realName", "供应商", "idCardNum", "110105194912310021",
                "idCardPicUrl", "/card.png", "id", uid);
        server.auditSupplier(uid, "AUDIT_THROUGH");
        loginAs(uid, mobile);
        return uid;
    }

    private static String member(String mobile, String nickName) throws Exception {
        String uid = registerUser(mobile, "pw");
        // Sets the nickname that the customer list shows and that tests tap rows by.
        api("/customer/perfect", "id", uid, "nickName", nickName);
        return uid;
    }

    /** A product of length {@code length}; the one shown to a group lies in 二号库. */
    private static String product(String uid, String who, String length, String groupIds) throws Exception {
        // Every product gets material "1", diameter 30 and one album picture; a non-empty groupIds
        // puts it in 二号库, otherwise 一号库. Returns the new id from the JSON reply.
        return api("/product/publish", "material", "1", "length", length, "diameter", "30", "supplier", uid,
                "productAlbum", "/p/" + uid + ".png", "whoCanGet", who, "supplierGroupId", groupIds,
                "storageLocation", groupIds.isEmpty() ? "一号库" : "二号库").getAsJsonObject().get("id").getAsString();
    }

    private static <T> List<T> all(List<T> list, Predicate<T> p) {
        // Holds the server's monitor while copying the filtered matches, so callers then work on
        // their own list.
        synchronized (server) {
            return list.stream().filter(p).collect(Collectors.toList());
        }
    }

    private static Records.Product product(String id) {
        // Returns null when no product has that id, which is how a deletion is checked.
        return all(server.products, p -> p.id.equals(id)).stream().findFirst().orElse(null);
    }

    private static Records.Product only(String owner) {
        List<Records.Product> mine = all(server.products, p -> p.owner.equals(owner));
        // Fails unless the owner has exactly one product, so a duplicate submit or a missing one
        // is caught.
        assertEquals(1, mine.size());
        return mine.get(0);
    }

    /** Which of these products the market's first page shows that user, in the order given. */
    private static List<String> seenBy(String viewer, String... ids) throws Exception {
        // Only page 0 is read, and the reply is searched as JSON text for an exact id field; the
        // result keeps the order of ids, not market order.
        String market = api("/product/list", "page", "0", "currentUserId", viewer).toString();
        return Arrays.stream(ids).filter(id -> market.contains("\"id\":\"" + id + "\"")).collect(Collectors.toList());
    }

    private static byte[] served(String path) throws Exception {
        // Fetches the path from the server's base URL and reads the whole body.
        try (InputStream in = new URL(server.url() + path).openStream()) {
            return in.readAllBytes();
        }
    }

    private static File picture(String name) throws Exception {
        // Lives under Pictures in external storage, where the picker lists it as a file row.
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/" + name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Fills the 8 by 8 image with a colour from the name's hash, with the top byte set so
        // alpha is opaque; different names therefore usually give different bytes, which the album
        // byte checks rely on.
        bitmap.eraseColor(name.hashCode() | 0xff000000);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file name's ending chooses PNG or JPEG compression.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    // ---- driving screens ----

    /** Taps the Woods tab's publish button; returns the screen the audit answer opens. */
    private static <T extends Activity> T fab(MainActivity main, Class<T> cls) throws Exception {
        click(main, R.id.publish_fab);
        // peek leaves the started intent in place so next can then take it and check its class.
        waitUntil("a screen opens", () -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main, cls);
    }

    /** The picker's answer for one file. */
    private static Intent picked(File file) {
        // Builds the picker's result intent: the select_result extra holds a list with one
        // absolute path.
        return new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(file.getAbsolutePath())));
    }

    /** Drives the picker the screen started: taps the files' rows (then 完成 when it picks several), hands back its answer. */
    private static void pick(Activity from, File... files) {
        MultiImageSelectorActivity picker = next(from, MultiImageSelectorActivity.class);
        View root = picker.getWindow().getDecorView();
        for (File file : files) {
            // Each file is tapped in the picker's first ListView; a row matches when its item
            // equals that File.
            tap((ListView) find(root, ListView.class, null), f -> f.equals(file));
        }
        // In single-pick mode the first tap already finished the picker, so 完成 is only pressed
        // when it is still open.
        if (!picker.isFinishing()) {
            find(root, TextView.class, "完成").performClick();
        }
        giveBack(from, picker);
    }

    private static void giveBack(Activity from, Activity child) {
        // Fails unless the child finished; results are not delivered from open screens.
        assertTrue(child.isFinishing());
        // Passing the child's own start intent lets Robolectric match it to the request code the
        // parent used, then the main looper is idled so onActivityResult's work runs.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void chooseMaterial(ProductPublishActivity publish, String name) throws Exception {
        click(publish, R.id.publish_product_select_material_layout);
        MaterialSelectActivity material = next(publish, MaterialSelectActivity.class);
        ListView lv = (ListView) material.findViewById(R.id.select_material_lv);
        // Waits for the categories to load before tapping the matching name.
        waitUntil("categories", count(lv, -1));
        tap(lv, c -> ((WoodCategory) c).name.equals(name));
        click(material, R.id.select_material_submit_btn);
        giveBack(publish, material);
    }

    /** Fills the rest of a publish form whose visibility is chosen, and submits it. */
    private static Records.Product submit(ProductPublishActivity publish, String uid) throws Exception {
        addPictures(publish, 0);
        // The picture name includes the uid, so each supplier's file is distinct.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK, picked(picture("g" + uid + ".png")));
        chooseMaterial(publish, "花旗松");
        type(publish, R.id.publish_product_length_et, "3");
        type(publish, R.id.publish_product_diameter_et, "25");
        click(publish, R.id.publish_product_submit_btn);
        waitUntil("published", finishing(publish));
        return only(uid);
    }

    /** Taps the grid's add cell, the one after the {@code shown} pictures. */
    private static void addPictures(Activity a, int shown) {
        GridView grid = (GridView) a.findViewById(R.id.publish_product_pics_gv);
        // Builds a fresh cell for that position from the adapter and clicks its image, so no
        // layout pass is needed.
        grid.getAdapter().getView(shown, null, grid).findViewById(R.id.item_publish_pic_iv).performClick();
    }

    private static MyProductListActivity myList(MainActivity main, int tile) throws Exception {
        ((RadioGroup) main.findViewById(R.id.include_main_tab_rg)).check(R.id.main_tab_me_rb);
        click(main, tile);
        MyProductListActivity list = next(main, MyProductListActivity.class);
        // Waits for at least one product, so this helper is only used for lists that have
        // products.
        waitUntil("my products", rows(list, -1));
        return list;
    }

    /** The picture grid laid out as on screen, its cells drawn again from recycled views. */
    private static GridView laidOut(GridView grid) {
        // Measures 480 pixels wide and up to 1600 high, then lays out, so the grid creates and
        // attaches child views that getChildAt can return.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 480, grid.getMeasuredHeight());
        return grid;
    }

    /** Row {@code i} of a my-products list, laid out. */
    private static View row(MyProductListActivity list, int i) {
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.swipe_target);
        // A RecyclerView creates view holders only on layout; without measure and layout the
        // lookup returns null and the itemView access throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The list shows n products (-1: some); an empty list shows only its placeholder row. */
    private static Callable<Boolean> rows(MyProductListActivity list, int n) {
        return () -> {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) list.findViewById(R.id.swipe_target)).getAdapter();
            // View type 1 at position 0 marks the placeholder row, so a list showing only it
            // counts as 0 products even though the adapter reports 1 item.
            int size = adapter.getItemViewType(0) == 1 ? 0 : adapter.getItemCount();
            // For example, n = 0 passes only on the placeholder, and n = -1 passes for any real
            // product.
            return n < 0 ? size > 0 : size == n;
        };
    }

    private static Callable<Boolean> count(ListView lv, int n) {
        // -1 means any non-empty list; otherwise the count must match exactly.
        return () -> n < 0 ? lv.getCount() > 0 : lv.getCount() == n;
    }

    private static Callable<Boolean> shows(Object where, int id, String text) {
        // Compares the whole displayed text, so "1件" does not match "11件".
        return () -> text.equals(text(where, id));
    }

    /** Taps the rows whose item matches. */
    private static void tap(ListView lv, Predicate<Object> which) {
        for (int i = 0; i < lv.getCount(); i++) {
            // Every matching row is clicked, not just the first, with the row's position used as
            // its id.
            if (which.test(lv.getItemAtPosition(i))) {
                lv.performItemClick(null, i, i);
            }
        }
    }

    private static String text(Object where, int id) {
        // Searches from an activity or a view; any other object throws ClassCastException.
        View v = where instanceof Activity ? ((Activity) where).findViewById(id) : ((View) where).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static void click(View v, int id) {
        v.findViewById(id).performClick();
        // Idles the main looper so work posted by the click runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of that class (with that text, if given) in the tree. */
    private static View find(View v, Class<?> cls, String text) {
        // Pre-order, depth-first: the view itself is checked before its children; a text filter
        // assumes the class is a TextView, since the cast would fail otherwise.
        if (cls.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return v;
        }
        // Views that are not ViewGroups have no children, so the loop does nothing for them.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), cls, text);
            if (found != null) {
                return found;
            }
        }
        // Null when no view in the tree matches.
        return null;
    }
}
