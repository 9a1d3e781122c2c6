package unnamed;

import cn.ralrotra.client2226678.view.CListGalleryView;

/**
 * Fetches the gallery's list for its selected choice in the background, narrowed to the image
 * selectedId (0: none), and shows it on the UI thread.
 */
public final class GalleryLoadRunnable implements Runnable {
	private final CListGalleryView view;
	public long selectedId;

	public GalleryLoadRunnable(CListGalleryView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			ListInfo page = ImageUrlBuilder.fetchList(CListGalleryView.getActivity(view), CListGalleryView.getSelectedItem(view),
					selectedId == 0 ? "" : "&SelectedID=" + selectedId, 1, CListGalleryView.getImageWidth(view), false);
			if (!page.status.success) {
				// A failed status becomes an exception so it takes the same error path.
				throw new ApiException(page.status.message);
			}
			CListGalleryView.setPageState(view, page);
			// The view itself is the runnable that shows the new page.
			CListGalleryView.getHandler(view).post(view);
		} catch (Exception e) {
			// Loading is cleared and the progress dialog closed, so a later load can start.
			CListGalleryView.setLoading(view, false);
			CListGalleryView.getProgressDialog(view).dismiss();
			ActionLauncher.postMessage(CListGalleryView.getActivity(view), e.getMessage(), null);
		}
	}
}
