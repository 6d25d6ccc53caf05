// Stand-in for ShareSDK's platform (cn.sharesdk.framework.Platform): no social app or server is
// reached. A share hands its params to the platform, which keeps them (the last ones are readable
// by a test through getLastShareParams / getLastSharePlatform) and reports the share as complete
// to the listener.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;

    /** The action reported to the listener for a share. */
    private static final int ACTION_SHARE = 9;

    private static ShareParams lastShareParams;
    private static String lastSharePlatform;

    private final String name;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        synchronized (Platform.class) {
            lastShareParams = params;
            lastSharePlatform = name;
        }
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /** The params of the last share, or null when nothing was shared. */
    public static synchronized ShareParams getLastShareParams() {
        return lastShareParams;
    }

    /** The name of the platform of the last share ("Wechat", "QQ", ...), or null. */
    public static synchronized String getLastSharePlatform() {
        return lastSharePlatform;
    }

    public static class ShareParams {
        public String title;
        public String titleUrl;
        public String text;
        public String url;
        public String imageUrl;
        public String comment;
        public String site;
        public String siteUrl;
        public String address;
        public int shareType;
        public Bitmap imageData;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
