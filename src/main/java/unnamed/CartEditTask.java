package unnamed;

import cn.ralrotra.client2226678.view.WeShopCartView;

/**
 * Changes a cart entry on the server off the UI thread, then loads the cart again; a refusal is
 * shown on the UI thread, where the task posts itself with the answer.
 */
final class CartEditTask implements Runnable {
	private WeShopCartView view;
	private String path;
	private String params;
	private ApiResult result;

	CartEditTask(WeShopCartView view, String path, String params) {
		this.view = view;
		this.path = path;
		this.params = params;
	}

	@Override
	public final void run() {
		// result is set only after the request, so the second run, posted to the UI thread, only
		// shows the refusal.
		if (result != null) {
			WeShopCartView.showAlert(view, WeShopCartView.getActivity(view), result.message);
			return;
		}
		try {
			String url = AppConfig.getBaseUrl(WeShopCartView.getActivity(view), "") + path + "." + AppConfig.pageExtension + "?"
					+ params + AppConfig.getCommonParams(WeShopCartView.getActivity(view));
			result = new ApiResult(HttpClient.request(WeShopCartView.getActivity(view), url, 0, true, false));
			// A success reloads the cart from this thread; a refusal posts this task to the UI
			// thread, where result is no longer null.
			if (result.success)
				WeShopCartView.loadCart(view);
			else
				WeShopCartView.getUiHandler(view).post(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
