/*
 * On refresh, resets the activity header title to the inner view's OrgTitle, passing null as the
 * second argument.
 */
package unnamed;

import cn.ralrotra.client2226678.view.InnerWebView;

public final class InnerWebViewTitleAction implements RefreshListener {
	private InnerWebView innerView;
	public InnerWebViewTitleAction(InnerWebView innerView) {
		this.innerView = innerView;
	}

	@Override
	public final void onRefresh() {
		
		innerView.context.setHeaderTitle(innerView.OrgTitle, null);

	}

}
