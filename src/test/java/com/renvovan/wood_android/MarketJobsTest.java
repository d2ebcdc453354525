/*
 * Drives the Woods market tab, the product search screen and the product detail screen through
 * Robolectric as a user would, against the in-process server from AppTestBase. Each test arranges
 * suppliers, pictures and products over HTTP first, then opens MainActivity, waits for
 * asynchronous loads by polling the main looper, and checks rows, menu tabs, status views, toasts
 * and started intents. Helpers read the screen only through views and adapters, so the checks
 * follow what is drawn. Suppliers use their own mobile numbers and company names, so products left
 * by other tests on the shared server can be filtered out.
 */
package com.renvovan.wood_android;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.renvovan.wood_android.model.ProductBean;
import com.renvovan.wood_android.ui.MainActivity;
import com.renvovan.wood_android.ui.img.ImagePreviewActivity;
import com.renvovan.wood_android.ui.product.info.ProductInfoActivity;
import com.renvovan.wood_android.ui.product.search.ProductSearchActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import woodserver.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Browse, filter, sort and page the market; search with hot words and history; a product's detail. */
public class MarketJobsTest extends AppTestBase {

    /**
     * Positions of the drop-down menu's tabs, left to right, as taken by tab, openMenu and choose.
     */
    private static final int SUPPLIER = 0, MATERIAL = 1, SORT = 2, RANGE = 3;

    /**
     * JUnit creates a new instance per test, so this holds only the market activities the current
     * test opened.
     */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    /** Closes the Woods tabs opened here, so that they leave EventBus. */
    @After
    public void closeMarkets() {
        for (ActivityController<MainActivity> c : opened) {
            // Runs the rest of the lifecycle, so each activity reaches onDestroy.
            c.pause().stop().destroy();
        }
    }

    // ---- data, arranged through the stand-in ----

    /** A registered user whose supplier request was approved, with a company name; returns its id. */
    private static String supplier(String mobile, String company) throws Exception {
        // The password is not used again; only the returned id matters.
        String id = registerUser(mobile, "pw");
        api("/customer/perfect", "id", id, "companyName", company);
        api("/customer/supplier/request/enter", "id", id, "realName", "王林", "idCardNum",
                "110101199001011234", "idCardPicUrl", "/id.png");
        // The approval is set on the server object directly rather than through an endpoint.
        server.auditSupplier(id, "AUDIT_THROUGH");
        return id;
    }

    /** Uploads a small real PNG of one colour; returns its relative url. */
    private static String picture(int rgb) throws Exception {
        // Every pixel of the 8x6 image gets the same colour, so any pixel read back from a saved
        // copy shows it.
        BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 6; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // One multipart file part named "files"; the response's data is an array, and the url of
        // its first element is returned.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("files",
                "wood.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray())).build();
        Request request = new Request.Builder().url(server.url() + "/media/multiUpload").post(body).build();
        // AppTestBase's client is private, so a separate client sends this multipart upload.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonArray("data")
                    .get(0).getAsJsonObject().get("url").getAsString();
        }
    }

    /** Publishes a public product (material is a category id); extra: more key/value pairs. Returns its id. */
    private static String publish(String supplier, String material, String length, String diameter,
                                  String... extra) throws Exception {
        // A flat key, value, key, value list, the shape api expects.
        List<String> form = new ArrayList<>(Arrays.asList("supplier", supplier, "material", material,
                "length", length, "diameter", diameter));
        form.addAll(Arrays.asList(extra));
        // contains matches keys and values alike; when the caller passes its own productAlbum, no
        // default picture is uploaded.
        if (!form.contains("productAlbum")) {
            form.addAll(Arrays.asList("productAlbum", picture(0x8B5A2B)));
        }
        return api("/product/publish", form.toArray(new String[0])).getAsJsonObject().get("id").getAsString();
    }

    // ---- the Woods tab, driven as a user does ----

    private MainActivity openMarket() throws Exception {
        // The controller is kept in opened so that closeMarkets can destroy the activity after the
        // test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        final MainActivity main = controller.get();
        // Only waits for the first load to put at least one product in the adapter; on the shared
        // server that page can hold other tests' products.
        waitUntil("the market list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shown(main).isEmpty();
            }
        });
        return main;
    }

    private static ListView list(Activity main) {
        return (ListView) main.findViewById(R.id.swipe_target);
    }

    private static List<String> shown(Activity main) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list(main).getAdapter().getCount(); i++) {
            // Rows are identified by product id, read from the adapter's items, not from the drawn
            // text.
            ids.add(((ProductBean) list(main).getAdapter().getItem(i)).id);
        }
        return ids;
    }

    /** Waits until every request sent has been answered and the list shows exactly these products, in order. */
    private static void waitForRows(final Activity main, String... ids) throws Exception {
        final List<String> expected = Arrays.asList(ids);
        waitUntil("rows " + expected, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A call still in flight could replace the list after a match, so nothing counts
                // while OkHttpUtils' dispatcher is running any call.
                if (OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) {
                    return false;
                }
                // Idling again runs callbacks that calls which just finished posted to the main
                // thread, before the list is compared.
                shadowOf(Looper.getMainLooper()).idle();
                // The status must be "content" too, so rows left behind an empty or error view
                // don't pass.
                return expected.equals(shown(main)) && "content".equals(status(main));
            }
        });
    }

    /** The row of a product as the list draws it. */
    private static View row(Activity main, String productId) {
        int position = shown(main).indexOf(productId);
        assertTrue("row of " + productId, position >= 0);
        // A null convertView makes the adapter inflate a fresh row bound to that product, so its
        // texts and click listeners can be checked.
        return list(main).getAdapter().getView(position, null, list(main));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** "content", "loading", or the text of the empty or error view shown. */
    private static String status(Activity main) {
        // The empty and error views are TextView children of this container; the first visible one
        // gives the status.
        ViewGroup box = (ViewGroup) main.findViewById(R.id.mFilterContentView);
        for (int i = 0; i < box.getChildCount(); i++) {
            View child = box.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child instanceof TextView) {
                return ((TextView) child).getText().toString();
            }
        }
        // With no empty or error view visible, a visible content view means rows are shown;
        // otherwise the list is still loading.
        return main.findViewById(R.id.content_view).getVisibility() == View.VISIBLE ? "content" : "loading";
    }

    private static ViewGroup menu(Activity main, int part) {
        // Part 0 of the drop-down menu is the tab strip; part 1 holds the panels at its child 1,
        // in tab order.
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.drop_menu)).getChildAt(part);
    }

    private static String tab(Activity main, int position) {
        return ((TextView) menu(main, 0).getChildAt(position)).getText().toString();
    }

    /** The panel of a drop-down menu, opened by tapping its tab. */
    private static View openMenu(Activity main, int position) {
        // Tapping a tab opens its panel, which must then be visible.
        menu(main, 0).getChildAt(position).performClick();
        View panel = ((ViewGroup) menu(main, 1).getChildAt(1)).getChildAt(position);
        assertEquals(View.VISIBLE, panel.getVisibility());
        return panel;
    }

    /** Opens a list menu and taps the option with this label (waiting for it to load). */
    private static void choose(final Activity main, int position, final String label) throws Exception {
        final ListView options = (ListView) openMenu(main, position);
        // An array so the anonymous Callable can write it; it stays -1 until the option list has
        // loaded and holds a matching label.
        final int[] found = {-1};
        waitUntil("option " + label, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < options.getAdapter().getCount(); i++) {
                    if (label.equals(((TextView) options.getAdapter().getView(i, null, options)).getText().toString())) {
                        // The loop keeps the last option with this label.
                        found[0] = i;
                    }
                }
                return found[0] >= 0;
            }
        });
        // No view is passed; the position doubles as the item id.
        options.performItemClick(null, found[0], found[0]);
    }

    private static void tapTag(View parent, int flowLayoutId, String label) {
        ViewGroup tags = (ViewGroup) parent.findViewById(flowLayoutId);
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Each tag in the flow layout is expected to be a TextView; a label not found fails
            // the test.
            if (label.equals(((TextView) tags.getChildAt(i)).getText().toString())) {
                tags.getChildAt(i).performClick();
                return;
            }
        }
        fail("no tag " + label);
    }

    private static void typeIn(View parent, int id, String value) {
        ((EditText) parent.findViewById(id)).setText(value);
    }

    /** Scrolls the list to an end and drags past it: down at the top refreshes, up at the bottom loads more. */
    private static void pull(Activity main, boolean down) {
        ListView lv = list(main);
        // The list first jumps to its top or bottom row, and 50 ms of idling lets it lay out there
        // before the drag.
        lv.setSelection(down ? 0 : lv.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View swipe = main.findViewById(R.id.content_view);
        // A 200 px drag: down starts at y 300 and ends at 500 for a refresh, up ends at 100 to
        // load more.
        float dy = down ? 200 : -200;
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    private static ProductSearchActivity openSearch(Activity main) {
        // Reached through the search bar, so the chosen word goes back to this market activity.
        click(main, R.id.layout_search_rl);
        return next(main, ProductSearchActivity.class);
    }

    private static ProductSearchActivity openSearch() {
        // Built on its own with the extra the screen reads, for tests that only need its history
        // or hot words.
        Intent intent = new Intent().putExtra("SEARCH_TYPE", "search_product");
        return Robolectric.buildActivity(ProductSearchActivity.class, intent).setup().get();
    }

    /** Types a word and presses the keyboard's search key. */
    private static void enter(ProductSearchActivity search, String word) {
        type(search, R.id.product_search_keyword_et, word);
        ((EditText) search.findViewById(R.id.product_search_keyword_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Pressing search closes the screen at once.
        assertTrue(search.isFinishing());
    }

    private static List<String> history(ProductSearchActivity search) {
        List<String> words = new ArrayList<>();
        // A hidden history section counts as no history.
        if (search.findViewById(R.id.product_search_history_layout).getVisibility() == View.VISIBLE) {
            ListView lv = (ListView) search.findViewById(R.id.product_search_history_lv);
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                words.add(text(lv.getAdapter().getView(i, null, lv), R.id.item_search_history_word_tv));
            }
        }
        return words;
    }

    // ---- the jobs ----

    @Test
    public void browseTheMarketPickASupplierAndCallIt() throws Exception {
        // The company name carries the mobile number, so it is unique on the shared server and
        // picks only this test's products.
        String me = supplier("13910000001", "兴安林业13910000001");
        String pine = publish(me, "1", "6", "30", "storageLocation", "满洲里三号库", "locationNum", "C-07",
                "serialNo", "XA-001");
        // Material 7 is shown as 柚木 in the row title below, and a decimal length is shown as
        // typed.
        String teak = publish(me, "7", "4.5", "35");
        MainActivity main = openMarket();
        View row = row(main, teak);
        assertEquals("柚木", text(row, R.id.item_products_title_tv));
        assertEquals("长4.5米 径35厘米", text(row, R.id.item_products_length_diameter_tv));
        assertEquals("供应商：兴安林业13910000001", text(row, R.id.item_products_supplier_tv));

        // Filtered by supplier, rows come newest first: teak, published last, before pine.
        choose(main, SUPPLIER, "兴安林业13910000001");
        waitForRows(main, teak, pine);
        assertEquals("兴安林业13910000001", tab(main, SUPPLIER));
        row = row(main, pine);
        assertEquals("存放位置：满洲里三号库", text(row, R.id.item_products_location_tv));
        assertEquals("垛位号：C-07", text(row, R.id.item_products_locationNum_tv));
        assertEquals("编号：XA-001", text(row, R.id.item_products_num_tv));
        // The call icon starts a dialer with the supplier's registered mobile, not a direct call.
        row.findViewById(R.id.item_products_call_iv).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13910000001", dial.getDataString());
    }

    @Test
    public void searchAWordFromTheWoodsTab() throws Exception {
        String me = supplier("13910000002", "松原木业13910000002");
        // Both products share 花旗松 in their description, so only a search for the whole word tells
        // them apart.
        String wanted = publish(me, "2", "8", "45", "description", "花旗松 楠森13910000002号");
        publish(me, "2", "9", "50", "description", "花旗松 普通料");
        MainActivity main = openMarket();
        ProductSearchActivity search = openSearch(main);
        // The word comes back to the market's search bar, which shows it.
        enter(search, "楠森13910000002");
        assertEquals("楠森13910000002", text(main, R.id.layout_search_word_tv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_search_word_rlayout).getVisibility());
        waitForRows(main, wanted);
        // The server's record of searches is read while holding the server object's monitor.
        synchronized (server) {
            assertTrue(server.searches.contains("楠森13910000002"));
        }
        // A newly opened search screen lists the word as its only history entry.
        assertEquals(Arrays.asList("楠森13910000002"), history(openSearch(main)));

        // Tapping the shown word clears the search, hides the bar and reloads the unfiltered
        // market.
        click(main, R.id.layout_search_word_rlayout);
        assertEquals(View.GONE, main.findViewById(R.id.layout_search_word_rlayout).getVisibility());
        waitUntil("the whole market again", () -> shown(main).size() > 1);
    }

    @Test
    public void viewAProductsDetail() throws Exception {
        String me = supplier("13910000003", "兴安林业13910000003");
        // The header picture's colour is kept for checking the saved file later; it is listed
        // first in the album.
        String header = picture(0x2060C0);
        String id = publish(me, "7", "5", "40", "productAlbum", header + "," + picture(0x336633),
                "stock", "12根", "storageLocation", "满洲里三号库", "locationNum", "C-07", "serialNo", "XA-003",
                "cubage", "0.61", "description", "柚木原木，纹理通直");
        MainActivity main = openMarket();
        list(main).performItemClick(row(main, id), shown(main).indexOf(id), 0);
        final ProductInfoActivity info = next(main, ProductInfoActivity.class);
        waitUntil("the detail", () -> text(info, R.id.product_info_name_tv).length() > 0);
        assertEquals("柚木", text(info, R.id.product_info_name_tv));
        assertEquals("库存：12根", text(info, R.id.product_info_stock_tv));
        assertEquals("长度：5米", text(info, R.id.product_info_length_tv));
        assertEquals("直径：40厘米", text(info, R.id.product_info_diameter_tv));
        // The expected volume is derived from length and diameter, while the real volume below is
        // the cubage as published.
        assertEquals("预计方数：0.628", text(info, R.id.product_info_expect_cube_tv)); // π·0.2²·5
        assertEquals("实际方数：0.61", text(info, R.id.product_info_real_cube_tv));
        assertEquals("供应商：兴安林业13910000003", text(info, R.id.product_info_suppiler_tv));
        assertEquals("柚木原木，纹理通直", text(info, R.id.product_info_description_tv));

        ListView pictures = (ListView) info.findViewById(R.id.product_info_list_lv);
        // Two album urls give two picture rows.
        assertEquals(2, pictures.getAdapter().getCount());
        pictures.performItemClick(pictures.getAdapter().getView(1, null, pictures), 1, 1);
        // Tapping the second picture opens the preview at index 2 of 2.
        assertEquals("2/2", text(next(info, ImagePreviewActivity.class), R.id.img_preview_index_tv));

        click(info, R.id.product_info_call_tv);
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13910000003", dial.getDataString());

        // Saving writes the first album picture, the header, into the MuDiao folder.
        click(info, R.id.product_info_bottom_save_img_tv);
        waitForToast("已下载到本地");
        File[] saved = new File(Environment.getExternalStorageDirectory(), "MuDiao").listFiles();
        assertEquals(1, saved.length);
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        // The saved file starts with the JPEG marker bytes FF D8 and ends in .jpg, though a PNG
        // was uploaded.
        assertTrue("a JPEG, named so: " + saved[0].getName(),
                (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8 && saved[0].getName().endsWith(".jpg"));
        BufferedImage image = ImageIO.read(saved[0]);
        // Pixel (4, 3) lies inside the 8x6 picture; its blue byte must be within 8 of 0xC0,
        // leaving room for JPEG loss.
        assertEquals("the header picture", 0xC0, image.getRGB(4, 3) & 0xFF, 8);

        click(info, R.id.topbar_right_iv);
        ListView board = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The share dialog's third option is 微信; choosing it ends in the failure toast.
        assertEquals("微信", board.getAdapter().getItem(2));
        board.performItemClick(null, 2, 2);
        waitForToast("分享失败啦");
    }

    // ---- the rules they rest on ----

    @Test
    public void menusFilterBySupplierAndMaterialSortAndAllLiftsAFilter() throws Exception {
        String me = supplier("13910000010", "林海木业13910000010");
        // Lengths 3, 12, 5 and diameters 120, 60, 85 make each sort give a different order.
        String p1 = publish(me, "1", "3", "120");
        String p2 = publish(me, "7", "12", "60");
        String p3 = publish(me, "7", "5", "85");
        // Another supplier's product, published last, so it is the newest product in the market.
        String other = publish(supplier("13910000011", "别家木业13910000011"), "7", "7", "70");
        // Fetching details counts views: p1 is viewed twice, p2 once, p3 never.
        api("/product/info", "uid", p1);
        api("/product/info", "uid", p1);
        api("/product/info", "uid", p2);
        final MainActivity main = openMarket();
        choose(main, SUPPLIER, "林海木业13910000010");
        // The default order is newest first.
        waitForRows(main, p3, p2, p1);
        assertEquals("林海木业13910000010", tab(main, SUPPLIER));
        choose(main, SORT, "长度最长");
        // Longest first: 12, 5, 3.
        waitForRows(main, p2, p3, p1);
        choose(main, SORT, "密度最大");
        // This order follows diameter, largest first: 120, 85, 60.
        waitForRows(main, p1, p3, p2);
        choose(main, SORT, "最多人看");
        // Most viewed first: two views, one, none.
        waitForRows(main, p1, p2, p3);
        choose(main, SORT, "最新发布");
        waitForRows(main, p3, p2, p1);
        // 樟子松 keeps only p1, and the supplier filter stays.
        choose(main, MATERIAL, "樟子松");
        waitForRows(main, p1);
        assertEquals("樟子松", tab(main, MATERIAL));
        // 全部 lifts the material filter; the sort last chosen, newest first, stays.
        choose(main, MATERIAL, "全部");
        waitForRows(main, p3, p2, p1);
        choose(main, SUPPLIER, "全部");
        // With the supplier filter lifted too, the other supplier's product is first; the market
        // holds more than one page, so only its position is checked.
        waitUntil("the whole market, newest first", () -> shown(main).indexOf(other) == 0);
    }

    @Test
    public void rangePanelPresetsTypedValuesAndReset() throws Exception {
        String me = supplier("13910000020", "长白木业13910000020");
        String p1 = publish(me, "1", "3", "85");
        String p2 = publish(me, "7", "5", "120");
        String p3 = publish(me, "7", "12", "60");
        MainActivity main = openMarket();
        choose(main, SUPPLIER, "长白木业13910000020");
        waitForRows(main, p3, p2, p1);

        View panel = openMenu(main, RANGE);
        // Length 10-13 and diameter below 80 together match only p3 (12, 60).
        tapTag(panel, R.id.view_wood_filter_length_flowLayout, "10-13");
        tapTag(panel, R.id.view_wood_filter_diameter_flowLayout, "80以下");
        assertEquals("10-13", text(panel, R.id.view_wood_filter_length_tv));
        click(main, R.id.view_wood_filter_confirm_btn);
        waitForRows(main, p3);

        // typed values win over the chosen presets; an empty end is no bound
        panel = openMenu(main, RANGE);
        // The typed lower bounds win: length from 4 and diameter from 100 with no upper ends keep
        // only p2 (5, 120); p3's 60 is too thin and p1's 3 too short.
        typeIn(panel, R.id.view_wood_filter_begin_length_et, "4");
        typeIn(panel, R.id.view_wood_filter_begin_diameter_et, "100");
        click(main, R.id.view_wood_filter_confirm_btn);
        waitForRows(main, p2);

        openMenu(main, RANGE);
        // Cancel clears the range and reloads all three, while the supplier filter stays.
        click(main, R.id.view_wood_filter_cancel_btn);
        waitForRows(main, p3, p2, p1);
        assertEquals("长白木业13910000020", tab(main, SUPPLIER));
    }

    @Test
    public void rangePanelForgetsADeselectedTagAndACancelledRange() throws Exception {
        String me = supplier("13910000021", "长白木业13910000021");
        String p1 = publish(me, "1", "3", "85");
        String p2 = publish(me, "7", "5", "120");
        String p3 = publish(me, "7", "12", "60");
        MainActivity main = openMarket();
        choose(main, SUPPLIER, "长白木业13910000021");
        waitForRows(main, p3, p2, p1);

        View panel = openMenu(main, RANGE);
        tapTag(panel, R.id.view_wood_filter_length_flowLayout, "10-13");
        click(main, R.id.view_wood_filter_confirm_btn);
        waitForRows(main, p3);
        panel = openMenu(main, RANGE);
        // Tapping the chosen tag again deselects it, so confirming lifts the length range.
        tapTag(panel, R.id.view_wood_filter_length_flowLayout, "10-13");
        click(main, R.id.view_wood_filter_confirm_btn);
        waitForRows(main, p3, p2, p1);

        panel = openMenu(main, RANGE);
        // Diameter below 80 with length from 4 keeps p3 only; p2 is too thick and p1 too short.
        tapTag(panel, R.id.view_wood_filter_diameter_flowLayout, "80以下");
        typeIn(panel, R.id.view_wood_filter_begin_length_et, "4");
        click(main, R.id.view_wood_filter_confirm_btn);
        waitForRows(main, p3);
        openMenu(main, RANGE);
        // Cancel lifts the range; confirming the reopened panel with nothing changed must still
        // show all three, so the cancelled values were cleared from the panel.
        click(main, R.id.view_wood_filter_cancel_btn);
        waitForRows(main, p3, p2, p1);
        openMenu(main, RANGE);
        click(main, R.id.view_wood_filter_confirm_btn);
        waitForRows(main, p3, p2, p1);
    }

    @Test
    public void detailWithoutALengthAndAFailedSave() throws Exception {
        String me = supplier("13910000022", "兴安林业13910000022");
        String id = publish(me, "7", "5", "40");
        MainActivity main = openMarket();
        // The product is found by id in the server's stored list and edited in place under the
        // server's monitor.
        Records.Product stored = null;
        synchronized (server) {
            for (Records.Product p : server.products) {
                stored = id.equals(p.id) ? p : stored;
            }
            stored.length = null; // a product the server keeps without a length
        }
        try {
            list(main).performItemClick(row(main, id), shown(main).indexOf(id), 0);
            final ProductInfoActivity info = next(main, ProductInfoActivity.class);
            waitUntil("the detail", () -> text(info, R.id.product_info_name_tv).length() > 0);
            // With no length, the length text keeps only its label and unit, and the expected
            // volume stays empty.
            assertEquals("长度：米", text(info, R.id.product_info_length_tv));
            assertEquals("预计方数：", text(info, R.id.product_info_expect_cube_tv));
            // Only the default album picture was published.
            assertEquals("the pictures", 1, ((ListView) info.findViewById(R.id.product_info_list_lv)).getCount());

            // a file stands where the picture folder would go, so the picture can't be written
            assertTrue(new File(Environment.getExternalStorageDirectory(), "MuDiao").createNewFile());
            // The save must fail because a file named MuDiao exists where the folder would be
            // made.
            click(info, R.id.product_info_bottom_save_img_tv);
            waitForToast("保存失败，请重试");
            // A failed save broadcasts no media-scan intent.
            assertFalse("no media scan", shadowOf(info.getApplication()).getBroadcastIntents().stream()
                    .anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));
        } finally {
            synchronized (server) {
                // The length is put back in finally so later tests on the shared server see the
                // product with a length.
                stored.length = "5";
            }
        }
    }

    @Test
    public void loadMorePagesByTenAndRefreshKeepsTheFilters() throws Exception {
        String me = supplier("13910000030", "大兴木业13910000030");
        String[] ids = new String[12];
        for (int i = 0; i < 12; i++) {
            // Lengths 1 to 12 are stored in reverse, so ids[0] is the newest product, the order
            // the list shows.
            ids[11 - i] = publish(me, "3", String.valueOf(i + 1), "50");
        }
        publish(supplier("13910000031", "别家木业13910000031"), "3", "1", "50");
        MainActivity main = openMarket();
        choose(main, SUPPLIER, "大兴木业13910000030");
        // The first page holds ten rows.
        waitForRows(main, Arrays.copyOf(ids, 10));
        pull(main, false);
        // Pulling up at the bottom appends the last two, twelve in all.
        waitForRows(main, ids);
        pull(main, false);
        // With nothing left, a further pull only shows this toast and the list stays at twelve.
        waitForToast("已加载完毕");
        assertEquals(12, shown(main).size());
        // Pulling down refreshes to the first page, still filtered by supplier, so the other
        // supplier's product does not appear.
        pull(main, true);
        waitForRows(main, Arrays.copyOf(ids, 10));
    }

    @Test
    public void emptyResultAndRefusalShowTheirViews() throws Exception {
        String me = supplier("13910000040", "青山木业13910000040");
        String p = publish(me, "4", "6", "55");
        final MainActivity main = openMarket();
        choose(main, SUPPLIER, "青山木业13910000040");
        waitForRows(main, p);

        View panel = openMenu(main, RANGE);
        // No product is 50 long, so the empty view shows.
        typeIn(panel, R.id.view_wood_filter_begin_length_et, "50");
        click(main, R.id.view_wood_filter_confirm_btn);
        waitUntil("the empty view", () -> "暂无数据".equals(status(main)));

        panel = openMenu(main, RANGE);
        // A lone dot is not a number: a toast appears and the error view replaces the list.
        typeIn(panel, R.id.view_wood_filter_begin_length_et, ".");
        click(main, R.id.view_wood_filter_confirm_btn);
        waitForToast("长度和直径的范围必须是数字");
        waitUntil("the error view", () -> "加载失败，点击重试".equals(status(main)));
        // The toast is cleared so that the one after tapping retry must be new; otherwise the
        // earlier toast would already match.
        ShadowToast.reset();
        ViewGroup box = (ViewGroup) main.findViewById(R.id.mFilterContentView);
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i).getVisibility() == View.VISIBLE) {
                // Tapping the visible error view retries with the same range, which fails the same
                // way.
                box.getChildAt(i).performClick();
            }
        }
        waitForToast("长度和直径的范围必须是数字");

        // Cancelling the range brings the product back.
        openMenu(main, RANGE);
        click(main, R.id.view_wood_filter_cancel_btn);
        waitForRows(main, p);
    }

    @Test
    public void historyKeepsSixNewestWordsOnceAndDeletes() throws Exception {
        for (int i = 0; i < 20; i++) {
            // This word is searched twenty times through the list endpoint before the hot-word
            // tags are awaited below, where it is expected among them.
            api("/product/list", "page", "0", "searchString", "热词13910000050");
        }
        // Eight words with w3 twice: history keeps each word once, moved to the top when entered
        // again.
        for (String word : new String[] {"w1", "w2", "w3", "w4", "w5", "w6", "w7", "w3"}) {
            enter(openSearch(), word);
            Thread.sleep(2); // each word a moment later, as a user enters them
        }
        ProductSearchActivity search = openSearch();
        // Six newest, w3 first; w1, the oldest, is not shown.
        assertEquals(Arrays.asList("w3", "w7", "w6", "w5", "w4", "w2"), history(search));

        ListView lv = (ListView) search.findViewById(R.id.product_search_history_lv);
        // Deleting w7 at position 1 brings w1 back into the six shown, so more than six words are
        // kept.
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.item_search_history_delete_iv).performClick();
        assertEquals(Arrays.asList("w3", "w6", "w5", "w4", "w2", "w1"), history(search));
        // Tapping the word at position 3, w4, searches it and closes the screen.
        lv.performItemClick(null, 3, 3);
        assertTrue(search.isFinishing());

        search = openSearch();
        // The tapped history word becomes the newest.
        assertEquals("w4", history(search).get(0));
        final ProductSearchActivity withTags = search;
        waitUntil("hot words", () -> ((ViewGroup) withTags.findViewById(R.id.product_search_hotword_tagFlowLayout))
                .getChildCount() > 0);
        tapTag(search.getWindow().getDecorView(), R.id.product_search_hotword_tagFlowLayout, "热词13910000050");
        assertTrue(search.isFinishing());
        // Searching by a hot-word tag closes the screen but adds no history entry.
        assertFalse(history(openSearch()).contains("热词13910000050"));

        search = openSearch();
        // Clearing hides the history section, and a newly opened screen shows none.
        click(search, R.id.product_search_history_clear_btn);
        assertEquals(View.GONE, search.findViewById(R.id.product_search_history_layout).getVisibility());
        assertTrue(history(openSearch()).isEmpty());
    }
}
