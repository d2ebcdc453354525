// Stands in for the wood-trading backend's stored data (the real backend can't be had): what the
// backend stand-in keeps. Non-transient fields are sent to the app as they are (all strings, as
// the app's models declare them); transient fields are kept for the server and tests only.
package woodserver;

import java.util.ArrayList;
import java.util.List;

public final class Records {

    private Records() {
    }

    /** A registered user; the profile fields are those of /customer/perfect and /customer/reAudit. */
    public static class User {
        public String id, mobile, creationTime, modifiedTime;
        public String nickName, email, sex, address, phone, fax, companyName, logoUrl, product,
                companyWeChatNo, companyIntro, companyTwoDimensionCode, tjTwoDimensionCode,
                companyAlbum, certificationPerson, certificationPersonPhone;
        /** Profile audit: PENDING_AUDIT, AUDIT_THROUGH, AUDIT_REJECTION, ACCOUNT_DISABLED or null. */
        public String status;
        /** BUSY or FREE, null until set. */
        public String workerStatus;
        /** Supplier request: realName, idCardNum, idCardPicUrl and its state enterStatus (null = never applied). */
        public String realName, idCardNum, idCardPicUrl, enterStatus;
        public transient String password;
    }

    public static class Category {
        public String id, name, code, level, parentName, remark;
    }

    public static class Product {
        public String id, creationTime, modifiedTime, length, diameter, serialNo, whoCanGet,
                description, cubage, productAlbum, stock, locationNum, storageLocation, supplierGroupId;
        /** READY_SALES (on sale), OUT_SALES (off sale) or PRIVATE (private warehouse). */
        public String status;
        /** The category id and the owner's user id. */
        public transient String materialId, owner;
        public transient int viewCount;
        /** Orders MODIFIEDTIME: larger is newer. */
        public transient long modified;
    }

    public static class Group {
        public String id, groupName;
        public transient String owner;
        public transient List<String> memberIds = new ArrayList<>();
    }

    public static class Comment {
        public String id, targetId, senderId, content, refCommentId, creationTime;
        /** "1" once /comment/increase/good was called for it, else "0". */
        public String good = "0";
    }

    /** A follow (from follows to) or a like (from likes to). */
    public static class Relation {
        public final String from, to, creationTime;

        Relation(String from, String to, String creationTime) {
            this.from = from;
            this.to = to;
            this.creationTime = creationTime;
        }
    }

    public static class Message {
        public String id, senderId, receiverId, message, creationTime;
        /** "0" unread, "1" read. */
        public String status = "0";
    }

    public static class Upload {
        /** The relative path it is served at, e.g. "/upload/12.jpg". */
        public String url;
        public transient String fileName, contentType;
        public transient byte[] bytes;
    }
}
