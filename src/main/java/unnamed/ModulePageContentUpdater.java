/*
 * Shows a ModulePageView's loaded page data. HTML content goes into the WebView; otherwise the
 * native content layout is shown, styled and filled by the renderer. Both paths end by calling
 * completeRefresh.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.ModulePageView;

public final class ModulePageContentUpdater implements Runnable {

	private ModulePageView view;

	public ModulePageContentUpdater(ModulePageView modulePageView) {
		super();
		view = modulePageView;
	}

	@Override
	public final void run() {
		// Any html text selects the WebView path, and the two views are swapped so that only one
		// is visible.
		if (!ModulePageView.getPageData(view).html.equals("")) {
			ModulePageView.getContentLayout(view).setVisibility(View.GONE);
			ModulePageView.getWebView(view).setVisibility(View.VISIBLE);

			ModulePageView.getWebView(view).loadDataWithBaseURL(
					AppConfig.getBaseUrl(ModulePageView.getActivity(view), ""), ModulePageView.getPageData(view).html, "text/html",
					"utf-8", "");
		} else {
			ModulePageView.getWebView(view).setVisibility(View.GONE);
			ModulePageView.getContentLayout(view).setVisibility(View.VISIBLE);

			// A background color of 0 is treated as unset and leaves the layout's current color.
			if (ModulePageView.getPageData(view).backgroundColor != 0) {
				ModulePageView.getContentLayout(view).setBackgroundColor(
						ModulePageView.getPageData(view).backgroundColor);
			}

			// The background image is fetched by an AsyncLoader that targets the content layout.
			if (ModulePageView.getPageData(view).backgroundImage != null && !ModulePageView.getPageData(view).backgroundImage.equals("")) {
				new AsyncLoader(ModulePageView.getActivity(view), ModulePageView.getContentLayout(view),
						ModulePageView.getPageData(view).backgroundImage).execute(new Object[0]);
			}

			ModulePageView.getRenderer(view).loadModule(
					ModulePageView.getPageData(view), ModulePageView.getActivity(view));
			// The loading flag is cleared here only on the native path; on the WebView path,
			// ModulePageWebClient.onPageFinished clears it.
			ModulePageView.setLoading(view, false);
		}
		ModulePageView.completeRefresh(view);
	}

}
