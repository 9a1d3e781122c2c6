package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.ActionView;

public final class ClearImageListener implements View.OnClickListener
{
	private ActionView view;

	public ClearImageListener(ActionView view)
	{
		this.view = view;
	}
	/**
	 * Clearing the uri first, then showing the add button and hiding the preview.
	 */
	public final void onClick(View v) {
		ActionView.setPhotoUri(this.view, null);
		ActionView.getAddPhotoView(this.view).setVisibility(View.VISIBLE);
		ActionView.getPhotoPreview(this.view).setVisibility(View.GONE);
	}
}
