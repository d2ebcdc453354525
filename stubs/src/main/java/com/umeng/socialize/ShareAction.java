// Stand-in for the Umeng share SDK's ShareAction (not served by any registry). No share service
// exists here: open() offers the platforms as a simple list dialog and runs the board callback
// with the one picked; share() sends nothing and reports onError to the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.Map;
import java.util.WeakHashMap;

public class ShareAction {

    /**
     * The listener of the board last opened by each activity: a share started from the board
     * callback (a new ShareAction without its own listener) reports to it.
     */
    private static final Map<Activity, UMShareListener> sBoardListeners = new WeakHashMap<>();

    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private UMShareListener listener;
    private SHARE_MEDIA platform;
    private String title;
    private String text;
    private String targetUrl;
    private UMImage media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener boardListener) {
        this.boardListener = boardListener;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    /** Shows the platforms of the display list; picking one runs the board callback. */
    public void open() {
        sBoardListeners.put(activity, listener);
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = displayList[i].getShowName();
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SHARE_MEDIA picked = displayList[which];
                        if (boardListener != null) {
                            boardListener.onclick(new SnsPlatform(picked), picked);
                        } else {
                            setPlatform(picked).share();
                        }
                    }
                })
                .show();
    }

    /** Shares nothing: tells the listener on the main thread that no share service is available. */
    public void share() {
        final UMShareListener target = listener != null ? listener : sBoardListeners.get(activity);
        if (target == null) {
            return;
        }
        final SHARE_MEDIA sharePlatform = platform;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onError(sharePlatform, new UnsupportedOperationException(
                        "no share service is available here, nothing was shared to " + sharePlatform));
            }
        });
    }
}
