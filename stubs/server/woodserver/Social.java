// Stands in for the wood-trading backend's social endpoints (/comment/*, /follow/*, /praise/*,
// /message/private/*), which can't be had.
package woodserver;

import static woodserver.WoodServer.ok;
import static woodserver.WoodServer.refuse;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Social {

    private static final String[] MY_CARE = {"id", "mobile", "nickName", "address", "phone",
            "companyName", "logoUrl", "product", "good", "commentCount"};

    private final WoodServer server;

    Social(WoodServer server) {
        this.server = server;
        server.route("/comment/list", r -> comments(r, true));
        server.route("/comment/my/send", r -> comments(r, false));
        server.route("/comment/publish", this::publishComment);
        server.route("/comment/remove", this::removeComment);
        server.route("/comment/increase/good", this::goodComment);
        server.route("/follow/care", r -> relate(r, server.follows, true, "不能关注自己", "关注成功"));
        server.route("/follow/cancel", r -> relate(r, server.follows, false, "不能关注自己", "取消关注成功"));
        server.route("/follow/status", r -> status(careStatus(server.me(r, "currentUid"), server.other(r, "targetUid"))));
        server.route("/follow/my/care", r -> users(r, server.follows, false));
        server.route("/follow/my/followers", r -> users(r, server.follows, true));
        server.route("/praise/add", r -> relate(r, server.likes, true, "不能给自己点赞", "点赞成功"));
        server.route("/praise/cancel", r -> relate(r, server.likes, false, "不能给自己点赞", "取消赞成功"));
        server.route("/praise/status", r -> status(find(server.likes, server.me(r, "currentUid").id,
                server.other(r, "targetUid").id) != null ? "PRAISE" : "UN_PRAISE"));
        server.route("/praise/my/list", r -> users(r, server.likes, true));
        server.route("/message/private/send", this::send);
        server.route("/message/private/my/list", this::conversations);
        server.route("/message/private/my/detail", this::conversation);
        server.route("/message/private/read", this::read);
        server.route("/message/private/remove", this::removeMessages);
    }

    private static Map<String, String> status(String status) {
        return Collections.singletonMap("status", status);
    }

    // ---- comments ----

    /** Comments on the user uid (received), or sent by uid; newest first. */
    private Object comments(WoodServer.Req r, boolean received) {
        Records.User u = server.me(r, "uid");
        List<JsonObject> out = new ArrayList<>();
        for (int i = server.comments.size() - 1; i >= 0; i--) {
            Records.Comment c = server.comments.get(i);
            if ((received ? c.targetId : c.senderId).equals(u.id)) {
                out.add(json(c));
            }
        }
        return WoodServer.page(out, r);
    }

    private Object publishComment(WoodServer.Req r) {
        Records.User sender = server.me(r, "senderId");
        Records.User target = server.other(r, "targetId");
        String content = r.text("content");
        if (content == null) {
            throw refuse("评论内容不能为空");
        }
        String ref = r.text("refCommentId");
        if (ref != null) {
            comment(ref);
        }
        Records.Comment c = new Records.Comment();
        c.id = server.nextId();
        c.senderId = sender.id;
        c.targetId = target.id;
        c.content = content;
        c.refCommentId = ref;
        c.creationTime = WoodServer.now();
        server.comments.add(c);
        return ok("评论成功", json(c));
    }

    private Object removeComment(WoodServer.Req r) {
        Records.Comment c = comment(r.text("commentId"));
        if (!c.senderId.equals(server.me(r, "senderId").id)) {
            throw refuse("只能删除自己发出的评论");
        }
        server.comments.remove(c);
        return ok("删除成功", null);
    }

    private Object goodComment(WoodServer.Req r) {
        comment(r.text("commentId")).good = "1";
        return ok("点赞成功", null);
    }

    private Records.Comment comment(String id) {
        for (Records.Comment c : server.comments) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        throw refuse("评论不存在");
    }

    private JsonObject json(Records.Comment c) {
        JsonObject o = server.gson.toJsonTree(c).getAsJsonObject();
        Records.User sender = server.user(c.senderId);
        o.addProperty("senderNickName", sender.nickName);
        o.addProperty("senderLogoUrl", sender.logoUrl);
        for (Records.Comment ref : server.comments) {
            if (ref.id.equals(c.refCommentId)) {
                o.addProperty("refCommentContent", ref.content);
                o.addProperty("refCommentSender", server.user(ref.senderId).nickName);
            }
        }
        return o;
    }

    // ---- follows and likes ----

    private static Records.Relation find(List<Records.Relation> relations, String from, String to) {
        for (Records.Relation rel : relations) {
            if (rel.from.equals(from) && rel.to.equals(to)) {
                return rel;
            }
        }
        return null;
    }

    /** currentUid starts (add) or ends following / liking targetUid. */
    private Object relate(WoodServer.Req r, List<Records.Relation> relations, boolean add,
            String self, String done) {
        Records.User me = server.me(r, "currentUid");
        Records.User target = server.other(r, "targetUid");
        if (me == target) {
            throw refuse(self);
        }
        Records.Relation rel = find(relations, me.id, target.id);
        if (add && rel == null) {
            relations.add(new Records.Relation(me.id, target.id, WoodServer.now()));
        } else if (!add) {
            relations.remove(rel);
        }
        return ok(done, null);
    }

    /** How a follows b: UNCARED, CARED, or EACH_OTHER when b follows a too. */
    private String careStatus(Records.User a, Records.User b) {
        if (find(server.follows, a.id, b.id) == null) {
            return "UNCARED";
        }
        return find(server.follows, b.id, a.id) != null ? "EACH_OTHER" : "CARED";
    }

    /**
     * MyCare rows of uid's relations, newest first: the users uid follows (toMe false), or who
     * follow / like uid (toMe true). id is the other user's; careStatus is uid's to them.
     */
    private Object users(WoodServer.Req r, List<Records.Relation> relations, boolean toMe) {
        Records.User me = server.me(r, "uid");
        List<JsonObject> out = new ArrayList<>();
        for (int i = relations.size() - 1; i >= 0; i--) {
            Records.Relation rel = relations.get(i);
            if ((toMe ? rel.to : rel.from).equals(me.id)) {
                Records.User other = server.user(toMe ? rel.from : rel.to);
                JsonObject o = WoodServer.pick(server.userJson(other), MY_CARE);
                o.addProperty("creationTime", rel.creationTime);
                o.addProperty("careStatus", careStatus(me, other));
                out.add(o);
            }
        }
        return WoodServer.page(out, r);
    }

    // ---- private messages ----

    /** Answers with no data: the app reads it as an Object. */
    private Object send(WoodServer.Req r) {
        Records.User sender = server.me(r, "senderId");
        Records.User receiver = server.other(r, "receiverId");
        if (sender == receiver) {
            throw refuse("不能给自己发私信");
        }
        String text = r.text("message");
        if (text == null) {
            throw refuse("私信内容不能为空");
        }
        Records.Message m = new Records.Message();
        m.id = server.nextId();
        m.senderId = sender.id;
        m.receiverId = receiver.id;
        m.message = text;
        m.creationTime = WoodServer.now();
        server.messages.add(m);
        return ok("发送成功", null);
    }

    /** One row per conversation of uid: its newest message, with uid's unread count. */
    private Object conversations(WoodServer.Req r) {
        Records.User me = server.me(r, "uid");
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (int i = server.messages.size() - 1; i >= 0; i--) {
            Records.Message m = server.messages.get(i);
            String other = m.senderId.equals(me.id) ? m.receiverId : m.receiverId.equals(me.id) ? m.senderId : null;
            if (other != null && !rows.containsKey(other)) {
                int unread = 0;
                for (Records.Message n : server.messages) {
                    if (n.senderId.equals(other) && n.receiverId.equals(me.id) && n.status.equals("0")) {
                        unread++;
                    }
                }
                JsonObject o = json(m);
                o.addProperty("unReadCount", String.valueOf(unread));
                rows.put(other, o);
            }
        }
        return WoodServer.page(new ArrayList<>(rows.values()), r);
    }

    /** The messages between senderId and receiverId, both ways, newest first. */
    private Object conversation(WoodServer.Req r) {
        String a = server.me(r, "senderId").id;
        String b = server.other(r, "receiverId").id;
        List<JsonObject> out = new ArrayList<>();
        for (int i = server.messages.size() - 1; i >= 0; i--) {
            Records.Message m = server.messages.get(i);
            if (m.senderId.equals(a) && m.receiverId.equals(b) || m.senderId.equals(b) && m.receiverId.equals(a)) {
                out.add(json(m));
            }
        }
        return WoodServer.page(out, r);
    }

    /** Marks each message read, with the earlier ones from its sender to its receiver; no data. */
    private Object read(WoodServer.Req r) {
        for (String id : WoodServer.words(r.get("messageIds"))) {
            Records.Message read = message(id);
            for (Records.Message m : server.messages) {
                if (m.senderId.equals(read.senderId) && m.receiverId.equals(read.receiverId)) {
                    m.status = "1";
                }
                if (m == read) {
                    break;
                }
            }
        }
        return ok("已读", null);
    }

    private Object removeMessages(WoodServer.Req r) {
        for (String id : WoodServer.words(r.get("messageIds"))) {
            server.messages.remove(message(id));
        }
        return ok("删除成功", null);
    }

    private Records.Message message(String id) {
        for (Records.Message m : server.messages) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        throw refuse("私信不存在");
    }

    private JsonObject json(Records.Message m) {
        JsonObject o = server.gson.toJsonTree(m).getAsJsonObject();
        Records.User sender = server.user(m.senderId);
        Records.User receiver = server.user(m.receiverId);
        o.addProperty("senderNickName", sender.nickName);
        o.addProperty("senderLogoUrl", sender.logoUrl);
        o.addProperty("receiverNickName", receiver.nickName);
        o.addProperty("receiverLogoUrl", receiver.logoUrl);
        return o;
    }
}
