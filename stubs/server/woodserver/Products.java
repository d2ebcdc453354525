// Stands in for the wood-trading backend's product endpoints (/product/*, /category/list,
// /media/multiUpload, /search/hot, the supplier groups), which can't be had.
package woodserver;

import static woodserver.WoodServer.ok;
import static woodserver.WoodServer.refuse;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Products {

    private static final String ON_SALE = "READY_SALES";
    private static final String OFF_SALE = "OUT_SALES";
    private static final String PRIVATE = "PRIVATE";

    private final WoodServer server;

    Products(WoodServer server) {
        this.server = server;
        server.route("/category/list", r -> server.categories);
        server.route("/media/multiUpload", this::upload);
        server.route("/product/list", this::market);
        server.route("/product/onsale/list", r -> mine(r, ON_SALE));
        server.route("/product/outsale/list", r -> mine(r, OFF_SALE));
        server.route("/product/private/list", r -> mine(r, PRIVATE));
        server.route("/product/myproduct/count", this::count);
        server.route("/product/info", this::info);
        server.route("/product/publish", this::publish);
        server.route("/product/update", this::update);
        server.route("/product/delete", this::delete);
        server.route("/product/onsold", this::putOnSale);
        server.route("/product/outsold", this::takeOffSale);
        server.route("/search/hot", this::searchHot);
        server.route("/supplierGroup/list", this::groupList);
        server.route("/supplierGroupDetail/add", this::groupAdd);
    }

    private Object upload(WoodServer.Req r) {
        if (r.files.isEmpty()) {
            throw refuse("请选择要上传的图片");
        }
        List<Map<String, String>> out = new ArrayList<>();
        for (Records.Upload u : r.files) {
            int dot = u.fileName.lastIndexOf('.');
            String ext = dot < 0 ? "" : u.fileName.substring(dot).toLowerCase(Locale.ROOT);
            u.url = "/upload/" + server.nextId() + (ext.matches("\\.[a-z0-9]{1,5}") ? ext : "");
            server.uploads.add(u);
            out.add(Collections.singletonMap("url", u.url));
        }
        return ok("上传成功", out);
    }

    // ---- lists ----

    /** The market: products on sale that the current user may see. */
    private Object market(WoodServer.Req r) {
        String viewer = r.id("currentUserId");
        return list(r, p -> ON_SALE.equals(p.status) && visible(p, viewer));
    }

    /** My products in one state; supplier is my id. */
    private Object mine(WoodServer.Req r, String status) {
        server.me(r, "supplier");
        return list(r, p -> status.equals(p.status));
    }

    private boolean visible(Records.Product p, String viewer) {
        if (p.owner.equals(viewer) || "PUBLIC".equals(p.whoCanGet)) {
            return true;
        }
        if ("SOMEONE_GET".equals(p.whoCanGet) && viewer != null) {
            for (String groupId : WoodServer.words(p.supplierGroupId)) {
                for (Records.Group g : server.groups) {
                    if (g.id.equals(groupId) && g.memberIds.contains(viewer)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Filters by supplier, material, ranges and searchString, sorts by sortProperty, pages. */
    private List<JsonObject> list(WoodServer.Req r, Predicate<Records.Product> base) {
        String supplier = r.id("supplier");
        String material = r.text("material");
        Records.Category category = material == null ? null : category(material);
        String materialId = category == null ? material : category.id;
        Double beginLength = bound(r, "beginLength");
        Double endLength = bound(r, "endLength");
        Double beginDiameter = bound(r, "beginDiameter");
        Double endDiameter = bound(r, "endDiameter");
        String search = r.text("searchString");
        if (search != null && r.number("page", 0) == 0) {
            server.searches.add(search);
        }
        List<Records.Product> found = new ArrayList<>();
        for (Records.Product p : server.products) {
            if (base.test(p)
                    && (supplier == null || p.owner.equals(supplier))
                    && (materialId == null || p.materialId.equals(materialId))
                    && within(Double.parseDouble(p.length), beginLength, endLength)
                    && within(Double.parseDouble(p.diameter), beginDiameter, endDiameter)
                    && (search == null || text(p).contains(search.toLowerCase(Locale.ROOT)))) {
                found.add(p);
            }
        }
        Comparator<Records.Product> order;
        String sort = r.text("sortProperty");
        if ("LENGTH".equals(sort)) {
            order = Comparator.comparingDouble(p -> Double.parseDouble(p.length));
        } else if ("DIAMETER".equals(sort)) {
            order = Comparator.comparingDouble(p -> Double.parseDouble(p.diameter));
        } else if ("VIEWCOUNT".equals(sort)) {
            order = Comparator.comparingInt(p -> p.viewCount);
        } else {
            order = Comparator.comparingLong(p -> p.modified);
        }
        order = order.thenComparingLong(p -> p.modified);
        found.sort("ASC".equalsIgnoreCase(r.text("sortType")) ? order : order.reversed());
        List<JsonObject> out = new ArrayList<>();
        for (Records.Product p : WoodServer.page(found, r)) {
            out.add(json(p));
        }
        return out;
    }

    private static Double bound(WoodServer.Req r, String key) {
        String v = r.text(key);
        try {
            return v == null ? null : Double.valueOf(v);
        } catch (NumberFormatException e) {
            throw refuse("长度和直径的范围必须是数字");
        }
    }

    private static boolean within(double v, Double from, Double to) {
        return (from == null || v >= from) && (to == null || v <= to);
    }

    private String text(Records.Product p) {
        Records.Category c = category(p.materialId);
        return Stream.of(c == null ? null : c.name, supplierName(server.user(p.owner)), p.storageLocation,
                p.locationNum, p.serialNo, p.description)
                .filter(Objects::nonNull).collect(Collectors.joining(" ")).toLowerCase(Locale.ROOT);
    }

    private Object count(WoodServer.Req r) {
        Records.User u = server.me(r, "userId");
        Map<String, String> out = new LinkedHashMap<>();
        for (String status : new String[] {ON_SALE, OFF_SALE, PRIVATE}) {
            int n = 0;
            for (Records.Product p : server.products) {
                if (p.owner.equals(u.id) && p.status.equals(status)) {
                    n++;
                }
            }
            out.put(status, String.valueOf(n));
        }
        return out;
    }

    // ---- one product ----

    /** The product id comes as uid; each call counts a view. */
    private Object info(WoodServer.Req r) {
        Records.Product p = product(r.text("uid"));
        p.viewCount++;
        return json(p);
    }

    private Object publish(WoodServer.Req r) {
        Records.User u = server.me(r, "supplier");
        if (!"AUDIT_THROUGH".equals(u.enterStatus)) {
            throw refuse("您还没有发布权限，请先申请成为供应商");
        }
        Records.Product p = new Records.Product();
        p.materialId = materialId(r.text("material"));
        p.whoCanGet = "PUBLIC";
        fill(p, r);
        p.id = server.nextId();
        p.owner = u.id;
        p.creationTime = WoodServer.now();
        p.status = PRIVATE.equals(p.whoCanGet) ? PRIVATE : ON_SALE;
        touch(p);
        server.products.add(p);
        return ok("发布成功", json(p));
    }

    /** materialId may be the category id or its name; a change of visibility moves it to or from the private warehouse. */
    private Object update(WoodServer.Req r) {
        Records.Product p = product(r.text("id"));
        if (!p.owner.equals(server.me(r, "supplier").id)) {
            throw refuse("只能修改自己的产品");
        }
        String materialId = materialId(r.text("materialId"));
        fill(p, r);
        p.materialId = materialId;
        if (!OFF_SALE.equals(p.status)) {
            p.status = PRIVATE.equals(p.whoCanGet) ? PRIVATE : ON_SALE;
        }
        touch(p);
        return ok("修改成功", json(p));
    }

    /** Sets the fields publish and update share; the optional ones only when sent. */
    private void fill(Records.Product p, WoodServer.Req r) {
        String length = number(r, "length", "请填写长度");
        String diameter = number(r, "diameter", "请填写直径");
        String album = r.text("productAlbum");
        if (album == null) {
            throw refuse("请添加原木图片");
        }
        String who = r.has("whoCanGet") ? r.text("whoCanGet") : p.whoCanGet;
        if (!"PUBLIC".equals(who) && !PRIVATE.equals(who) && !"SOMEONE_GET".equals(who)) {
            throw refuse("可见范围无效");
        }
        String groupIds = r.has("supplierGroupId") ? r.get("supplierGroupId") : p.supplierGroupId;
        if ("SOMEONE_GET".equals(who) && WoodServer.words(groupIds).isEmpty()) {
            throw refuse("请至少选择一个分组");
        }
        p.length = length;
        p.diameter = diameter;
        p.productAlbum = album;
        p.whoCanGet = who;
        p.supplierGroupId = "SOMEONE_GET".equals(who) ? groupIds : "";
        p.storageLocation = r.has("storageLocation") ? r.get("storageLocation") : p.storageLocation;
        p.serialNo = r.has("serialNo") ? r.get("serialNo") : p.serialNo;
        p.locationNum = r.has("locationNum") ? r.get("locationNum") : p.locationNum;
        p.cubage = r.has("cubage") ? r.get("cubage") : p.cubage;
        p.stock = r.has("stock") ? r.get("stock") : p.stock;
        p.description = r.has("description") ? r.get("description") : p.description;
    }

    private static String number(WoodServer.Req r, String key, String missing) {
        String v = r.text(key);
        if (v == null) {
            throw refuse(missing);
        }
        try {
            Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw refuse("长度和直径必须是数字");
        }
        return v;
    }

    private Object delete(WoodServer.Req r) {
        server.products.remove(product(r.text("productId")));
        return ok("删除成功", null);
    }

    /** Puts it on sale; a private one becomes public, as the market shows it. */
    private Object putOnSale(WoodServer.Req r) {
        Records.Product p = product(r.text("productId"));
        p.status = ON_SALE;
        if (PRIVATE.equals(p.whoCanGet)) {
            p.whoCanGet = "PUBLIC";
        }
        touch(p);
        return ok("上架成功", null);
    }

    private Object takeOffSale(WoodServer.Req r) {
        Records.Product p = product(r.text("productId"));
        p.status = OFF_SALE;
        touch(p);
        return ok("下架成功", null);
    }

    private void touch(Records.Product p) {
        p.modified = server.tick();
        p.modifiedTime = WoodServer.now();
    }

    private Records.Product product(String id) {
        for (Records.Product p : server.products) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        throw refuse("产品不存在");
    }

    /** The category of an id or a name, or null. */
    private Records.Category category(String idOrName) {
        for (Records.Category c : server.categories) {
            if (c.id.equals(idOrName) || c.name.equals(idOrName)) {
                return c;
            }
        }
        return null;
    }

    private String materialId(String idOrName) {
        if (idOrName == null) {
            throw refuse("请选择木种");
        }
        Records.Category c = category(idOrName);
        if (c == null) {
            throw refuse("木种不存在");
        }
        return c.id;
    }

    private static String supplierName(Records.User u) {
        if (u.companyName != null && !u.companyName.isEmpty()) {
            return u.companyName;
        }
        return u.nickName != null && !u.nickName.isEmpty() ? u.nickName : u.mobile;
    }

    /** A ProductBean answer: material by name, supplier by name and phone. */
    private JsonObject json(Records.Product p) {
        JsonObject o = server.gson.toJsonTree(p).getAsJsonObject();
        Records.User owner = server.user(p.owner);
        o.addProperty("material", category(p.materialId).name);
        o.addProperty("supplier", supplierName(owner));
        o.addProperty("supplierTel", owner.mobile);
        return o;
    }

    // ---- hot words, groups ----

    /** The words searched most (first pages of the product lists and /search), at most 10. */
    private Object searchHot(WoodServer.Req r) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String word : server.searches) {
            counts.merge(word, 1, Integer::sum);
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(counts.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        List<Map<String, String>> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : ranked.subList(0, Math.min(10, ranked.size()))) {
            Map<String, String> hot = new LinkedHashMap<>();
            hot.put("q", e.getKey());
            hot.put("searchCount", String.valueOf(e.getValue()));
            out.add(hot);
        }
        return out;
    }

    private Object groupList(WoodServer.Req r) {
        Records.User u = server.me(r, "owner");
        List<Records.Group> out = new ArrayList<>();
        for (Records.Group g : server.groups) {
            if (g.owner.equals(u.id)) {
                out.add(g);
            }
        }
        return out;
    }

    private Object groupAdd(WoodServer.Req r) {
        Records.User u = server.me(r, "userId");
        String name = r.text("groupName");
        List<String> members = WoodServer.words(r.get("memberIds"));
        if (name == null) {
            throw refuse("请填写组名称");
        }
        if (members.isEmpty()) {
            throw refuse("请至少选择一个成员");
        }
        for (String id : members) {
            if (server.user(id) == null) {
                throw refuse("成员不存在");
            }
        }
        Records.Group g = new Records.Group();
        g.id = server.nextId();
        g.groupName = name;
        g.owner = u.id;
        g.memberIds.addAll(members);
        server.groups.add(g);
        return ok("分组创建成功", g);
    }
}
