// Stand-in for the Umeng share SDK's SHARE_MEDIA (not served by any registry): the platforms the
// app offers on its share board.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("QQ"),
    QZONE("QQ空间"),
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈");

    private final String showName;

    SHARE_MEDIA(String showName) {
        this.showName = showName;
    }

    /** The name shown on the share board. */
    public String getShowName() {
        return showName;
    }
}
