/*
 * Menu handler that opens the view's current web URL with an ACTION_VIEW intent, so the system
 * picks an app to show it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.ralrotra.client2226678.view.ContentShowView;

public final class ContentOpenInBrowserListener implements MenuItem.OnMenuItemClickListener {

    private ContentShowView view;

    public ContentOpenInBrowserListener(ContentShowView contentShowView) {
        view = contentShowView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // With no URL set, the click is ignored and nothing is started.
        if (view.webUrl != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(view.webUrl));
            view.context.startActivity(intent);
        }
        return false;
    }

}
