package unnamed;

import android.view.View;

/**
 * Opens the more-photos url; attached only when moreUrl is non-null.
 */
final class PersonDetailPhotoClick implements View.OnClickListener {
	PersonDetailPhotoClick(PersonDetailBinder binder, PersonPhotoList photos) {
		this.outer = binder;
		this.photos = photos;
	}
	
	@Override
	public final void onClick(View v) {
		ActionLauncher.startAction(outer.activity, photos.moreUrl, null);
	}
	
	private PersonDetailBinder outer;
	private PersonPhotoList photos;
}
