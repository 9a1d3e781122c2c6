// Stand-in for the WeChat share SDK's API handle: hands a web page share to the WeChat app by an intent.
package wechat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class WeChatApi {
    private static final String PACKAGE = "com.tencent.mm";

    private final Context context;

    private String appId;

    public WeChatApi(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
    }

    /**
     * Only keeps the id; the SDK's registerApp registers with WeChat, returning a boolean.
     */
    public void registerApp(String appId) {
        this.appId = appId;
    }

    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Shares a web page to a chat (timeline false) or to the moments timeline, when WeChat is there to take it. */
    public void shareWebPage(String url, String title, String description, boolean timeline) {
        if (!isWXAppInstalled())
            return;
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(PACKAGE).setType("text/plain")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, (description == null ? "" : description + "\n") + url);
        intent.putExtra("AppID", appId);
        intent.putExtra("Timeline", timeline);
        context.startActivity(intent);
    }
}
