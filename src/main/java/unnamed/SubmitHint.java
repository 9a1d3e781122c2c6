/*
 * Holds a title and a detail text; the constructor ignores its view argument.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopOrderSubmitView;

public final class SubmitHint{
	public String title;
	public String detail;

	public SubmitHint(WeShopOrderSubmitView view){
	}
}
