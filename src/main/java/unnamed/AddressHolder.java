/*
 * Caches the text views of one address row so that a recycled row need not look them up again.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client2226678.view.WeShopReceiverAddressMgtView;

public final class AddressHolder
{
	TextView addressText;
	TextView defaultBadge;
	TextView editButton;
	TextView phoneText;
	TextView recipientText;

	AddressHolder(WeShopReceiverAddressMgtView view)
	{
	}
}
