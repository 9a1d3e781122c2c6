package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.ActionView;

public final class ClearAttachmentListener
	implements View.OnClickListener
{
	private ActionView view;

	public ClearAttachmentListener(ActionView view)
	{
		this.view = view;
	}

	/**
	 * Clears the attachment uri, removes the thumbnail and hides the clear button.
	 */
	public final void onClick(View v) {
		ActionView.setAttachmentUri(this.view, null);
		ActionView.getAttachmentViews(this.view).thumbnail.setImageBitmap(null);
		ActionView.getAttachmentViews(this.view).clearButton.setVisibility(View.GONE);
	}
}
