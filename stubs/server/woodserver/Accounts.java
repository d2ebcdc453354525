// Stands in for the wood-trading backend's account endpoints (/customer/*, the contacts search
// /search and its keywords /dictionary/hot), which can't be had.
package woodserver;

import static woodserver.WoodServer.ok;
import static woodserver.WoodServer.refuse;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Accounts {

    /** The profile form of /customer/perfect and /customer/reAudit, besides id. */
    private static final String[] PROFILE = {"email", "nickName", "sex", "address", "phone", "fax",
            "companyName", "logoUrl", "product", "companyWeChatNo", "companyIntro",
            "companyTwoDimensionCode", "tjTwoDimensionCode", "companyAlbum", "certificationPerson",
            "certificationPersonPhone"};
    static final String[] SUPPLIER = {"id", "creationTime", "modifiedTime", "mobile", "nickName",
            "address", "phone", "companyName", "logoUrl", "product", "good", "commentCount", "workerStatus"};
    private static final String[] CONTACT = {"id", "logoUrl", "nickName", "companyName", "product",
            "workerStatus", "mobile"};

    private final WoodServer server;
    private final Random random = new Random();
    /** Keyword ids of /dictionary/hot, given on first sight. */
    private final Map<String, String> keywordIds = new HashMap<>();

    Accounts(WoodServer server) {
        this.server = server;
        server.route("/customer/register/sendCode", this::registerCode);
        server.route("/customer/register", this::register);
        server.route("/customer/login", this::login);
        server.route("/customer/findPwd/sendCode", this::findPwdCode);
        server.route("/customer/findPwd/update", this::findPwdUpdate);
        server.route("/customer/perfect", this::perfect);
        server.route("/customer/reAudit", this::reAudit);
        server.route("/customer/info", this::info);
        server.route("/customer/updateWorkerStatus", this::updateWorkerStatus);
        server.route("/customer/hasPublisAudit", this::hasPublishAudit);
        server.route("/customer/supplier/request/enter", this::supplierRequest);
        server.route("/customer/suppliers", this::suppliers);
        server.route("/customer/list", this::list);
        server.route("/search", this::search);
        server.route("/dictionary/hot", this::dictionaryHot);
    }

    private static String mobile(WoodServer.Req r) {
        String mobile = r.text("mobile");
        if (mobile == null) {
            throw refuse("请输入手机号");
        }
        return mobile;
    }

    private Object sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        server.smsCodes.put(mobile, code);
        System.out.println("[woodserver] 短信验证码 " + mobile + ": " + code);
        return ok("验证码已发送", null);
    }

    /** Checks the code last sent to the mobile; a code serves once. */
    private void checkCode(WoodServer.Req r, String mobile) {
        String code = r.text("validateCode");
        if (code == null) {
            throw refuse("请输入验证码");
        }
        if (!code.equals(server.smsCodes.get(mobile))) {
            throw refuse("验证码错误");
        }
        server.smsCodes.remove(mobile);
    }

    private static String password(WoodServer.Req r, String key) {
        String password = r.get(key);
        if (password == null || password.isEmpty()) {
            throw refuse("请输入密码");
        }
        return password;
    }

    private Object registerCode(WoodServer.Req r) {
        String mobile = mobile(r);
        if (server.userByMobile(mobile) != null) {
            throw refuse("该手机号已注册");
        }
        return sendCode(mobile);
    }

    private Object register(WoodServer.Req r) {
        String mobile = mobile(r);
        String password = password(r, "password");
        if (server.userByMobile(mobile) != null) {
            throw refuse("该手机号已注册");
        }
        checkCode(r, mobile);
        Records.User u = new Records.User();
        u.id = server.nextId();
        u.mobile = mobile;
        u.password = password;
        u.creationTime = u.modifiedTime = WoodServer.now();
        server.users.add(u);
        return ok("注册成功", server.userJson(u));
    }

    private Object login(WoodServer.Req r) {
        Records.User u = server.userByMobile(mobile(r));
        if (u == null) {
            throw refuse("该手机号未注册");
        }
        if (!u.password.equals(password(r, "password"))) {
            throw refuse("密码错误");
        }
        return ok("登录成功", server.userJson(u));
    }

    private Object findPwdCode(WoodServer.Req r) {
        String mobile = mobile(r);
        if (server.userByMobile(mobile) == null) {
            throw refuse("该手机号未注册");
        }
        return sendCode(mobile);
    }

    private Object findPwdUpdate(WoodServer.Req r) {
        String mobile = mobile(r);
        String password = password(r, "newPassword");
        Records.User u = server.userByMobile(mobile);
        if (u == null) {
            throw refuse("该手机号未注册");
        }
        checkCode(r, mobile);
        u.password = password;
        u.modifiedTime = WoodServer.now();
        return ok("密码修改成功", null);
    }

    private Records.User saveProfile(WoodServer.Req r) {
        Records.User u = server.me(r, "id");
        try {
            for (String field : PROFILE) {
                if (r.has(field)) {
                    // the app sends an unset field as "": kept unset (null), e.g. an empty album
                    Records.User.class.getField(field).set(u, r.get(field).isEmpty() ? null : r.get(field));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        u.modifiedTime = WoodServer.now();
        return u;
    }

    private Object perfect(WoodServer.Req r) {
        return ok("完善成功", server.userJson(saveProfile(r)));
    }

    private Object reAudit(WoodServer.Req r) {
        Records.User u = saveProfile(r);
        u.status = "PENDING_AUDIT";
        return ok("已提交审核", server.userJson(u));
    }

    private Object info(WoodServer.Req r) {
        return server.userJson(server.me(r, "uid"));
    }

    private Object updateWorkerStatus(WoodServer.Req r) {
        Records.User u = server.me(r, "userId");
        String status = r.text("workerStatus");
        if (!"BUSY".equals(status) && !"FREE".equals(status)) {
            throw refuse("工作状态无效");
        }
        u.workerStatus = status;
        return ok("修改成功", null);
    }

    /** The answer's status tells whether the user may publish: "0" only when approved. */
    private Object hasPublishAudit(WoodServer.Req r) {
        Records.User u = server.me(r, "userId");
        if (u.enterStatus == null) {
            throw refuse("您还没有申请成为供应商");
        }
        switch (u.enterStatus) {
            case "AUDIT_THROUGH":
                return ok("您已通过供应商审核，可以发布产品", null);
            case "PENDING_AUDIT":
                throw new WoodServer.Refusal(u.enterStatus, "您的供应商申请正在审核中，请耐心等待");
            case "AUDIT_REJECTION":
                throw new WoodServer.Refusal(u.enterStatus, "您的供应商申请未通过审核");
            default:
                throw new WoodServer.Refusal(u.enterStatus, "您的账号已被停用");
        }
    }

    private Object supplierRequest(WoodServer.Req r) {
        Records.User u = server.me(r, "id");
        String realName = r.text("realName");
        String idCardNum = r.text("idCardNum");
        String idCardPicUrl = r.text("idCardPicUrl");
        if (realName == null) {
            throw refuse("请填写真实姓名");
        }
        if (idCardNum == null) {
            throw refuse("请填写身份证号");
        }
        if (idCardPicUrl == null) {
            throw refuse("请上传身份证照片");
        }
        if ("AUDIT_THROUGH".equals(u.enterStatus)) {
            throw refuse("您已是供应商，无需再次申请");
        }
        if ("ACCOUNT_DISABLED".equals(u.enterStatus)) {
            throw refuse("您的账号已被停用");
        }
        u.realName = realName;
        u.idCardNum = idCardNum;
        u.idCardPicUrl = idCardPicUrl;
        u.enterStatus = "PENDING_AUDIT";
        return ok("申请已提交，请等待审核", null);
    }

    /** Users whose supplier request was approved. */
    private Object suppliers(WoodServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (Records.User u : server.users) {
            if ("AUDIT_THROUGH".equals(u.enterStatus)) {
                out.add(WoodServer.pick(server.userJson(u), SUPPLIER));
            }
        }
        return out;
    }

    private Object list(WoodServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (Records.User u : server.users) {
            out.add(WoodServer.pick(server.userJson(u), SUPPLIER));
        }
        return out;
    }

    /** Contacts: users whose name, company, products or area contain every keyword of q. */
    private Object search(WoodServer.Req r) {
        List<String> keywords = WoodServer.words(r.get("q"));
        if (r.number("page", 0) == 0) {
            server.searches.addAll(keywords);
        }
        List<JsonObject> found = new ArrayList<>();
        for (Records.User u : server.users) {
            String text = Stream.of(u.nickName, u.companyName, u.product, u.address)
                    .filter(Objects::nonNull).collect(Collectors.joining(" ")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String keyword : keywords) {
                all &= text.contains(keyword.toLowerCase(Locale.ROOT));
            }
            if (all) {
                found.add(WoodServer.pick(server.userJson(u), CONTACT));
            }
        }
        return WoodServer.page(found, r);
    }

    /**
     * Keywords from the users' product labels: with no name the labels most users have; with a
     * name the labels found together with it, most often first.
     */
    private Object dictionaryHot(WoodServer.Req r) {
        String name = r.text("name");
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Records.User u : server.users) {
            List<String> labels = WoodServer.words(u.product);
            if (name != null && !labels.contains(name)) {
                continue;
            }
            for (String label : labels) {
                if (!label.equals(name)) {
                    counts.merge(label, 1, Integer::sum);
                }
            }
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(counts.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        List<Map<String, String>> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : ranked) {
            Map<String, String> hot = new LinkedHashMap<>();
            hot.put("id", keywordIds.computeIfAbsent(e.getKey(), k -> server.nextId()));
            hot.put("dictionaryCode", e.getKey());
            hot.put("dictionaryName", e.getKey());
            out.add(hot);
        }
        return out;
    }
}
