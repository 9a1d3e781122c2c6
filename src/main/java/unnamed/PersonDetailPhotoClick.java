package unnamed;

import android.view.View;

/**
 * Opens the more-photos action; attached only when moreAction is non-null.
 */
final class PersonDetailPhotoClick implements View.OnClickListener {
	PersonDetailPhotoClick(PersonDetailBinder binder, PersonPhotoList photos) {
		this.outer = binder;
		this.photos = photos;
	}
	
	@Override
	public final void onClick(View v) {
		ActionLauncher.startAction(outer.activity, photos.moreAction, null);
	}
	
	private PersonDetailBinder outer;
	private PersonPhotoList photos;
}
