package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client2226678.MyApplication;

import wechat.WeChatApi;

/**
 * Shares a web page through WeChat, to a chat or to the moments timeline, under the action's app id.
 */
final class WeChatShareTask extends AsyncTask<Void, Void, Void> {
    private String appId;
    private String url;
    private String description;
    private String title;
    private boolean timeline;

    WeChatShareTask(String appId, String url, String description, String title, boolean timeline) {
        this.appId = appId;
        this.url = url;
        this.description = description;
        this.title = title;
        this.timeline = timeline;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        // The shared API object is used when present. Otherwise a new one is made for this app id.
        WeChatApi api = MyApplication.wxApi != null ? MyApplication.wxApi : new WeChatApi(MyApplication.instance, appId);
        // Registered with this action's app id every time, even on the shared object.
        api.registerApp(appId);
        api.shareWebPage(url, title, description, timeline);
        return null;
    }
}
