/*
 * Fills a person detail page from a PersonDetailData object: first the header with avatar, name,
 * badge, occupation, company, three stat boxes and two action buttons, then a photo feed list.
 * Each optional part is shown or hidden on every run, so running it again with new data leaves no
 * stale visibility. Tap handlers created here keep this binder only to reach its activity. Because
 * it changes views, it must run on the UI thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.PersonDetailPageView;

public final class PersonDetailBinder implements Runnable {
	public PersonDetailBinder(PersonDetailPageView pageView, PersonDetailData data, BaseActivity activity) {
		this.pageView = pageView;
		this.data = data;
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// Null data leaves the page exactly as it was.
		if (data != null) {
			PersonDetailInfo info = data.header.info;
			// A null info hides the whole header, and the two action buttons are only set up when
			// info is present.
			if (info != null) {
				PersonDetailPageView.getHeaderLayout(pageView).setVisibility(View.VISIBLE);
				
				if (info != null) {
					// Every string checked here must be non-null; an empty string hides its view
					// instead of showing blank text.
					if (info.avatarUrl.equals("") == false) {
						PersonDetailPageView.getAvatarView(pageView).setVisibility(View.VISIBLE);
						
						// The avatar is requested as a square of 64 dp converted to pixels, with
						// that size passed as both width and height to the URL builder.
						final int size = DensityUtil.dipToPx(activity, 64.0F);
						PersonDetailPageView.getActivity(pageView).imageLoader.loadImage(
							activity,
							ImageUrlBuilder.buildImageUrl(activity, info.avatarUrl, size, size),
							PersonDetailPageView.getAvatarView(pageView),
							PersonDetailPageView.getActivity(pageView).placeholderImage,
							0, 0, null, 0
						);
					} else
						PersonDetailPageView.getAvatarView(pageView).setVisibility(View.GONE);
					
					if (info.name.equals("") == false) {
						PersonDetailPageView.getNameView(pageView).setVisibility(View.VISIBLE);
						PersonDetailPageView.getNameView(pageView).setText(info.name);
					} else
						PersonDetailPageView.getNameView(pageView).setVisibility(View.GONE);
					
					// The badge only switches between two background drawables; it is never
					// hidden.
					if (info.female == true)
						PersonDetailPageView.getBadgeView(pageView).setBackgroundResource(2130837823);
					else
						PersonDetailPageView.getBadgeView(pageView).setBackgroundResource(2130837822);
					
					if (info.occupation.equals("") == false) {
						PersonDetailPageView.getOccupationView(pageView).setVisibility(View.VISIBLE);
						PersonDetailPageView.getOccupationView(pageView).setText(info.occupation);
					} else
						PersonDetailPageView.getOccupationView(pageView).setVisibility(View.GONE);
					
					if (info.company.equals("") == false) {
						PersonDetailPageView.getCompanyView(pageView).setVisibility(View.VISIBLE);
						PersonDetailPageView.getCompanyView(pageView).setText(info.company);
					} else
						PersonDetailPageView.getCompanyView(pageView).setVisibility(View.GONE);
					
					// Integer division splits the content width into thirds with 10 px taken off
					// each: a 720 px width gives 230 px per box.
					PersonDetailPageView.getFirstStatLayout(pageView).getLayoutParams().width = PersonDetailPageView.getContentWidth(pageView) / 3 - 10;
					PersonDetailPageView.getSecondStatLayout(pageView).getLayoutParams().width = PersonDetailPageView.getContentWidth(pageView) / 3 - 10;
					PersonDetailPageView.getThirdStatLayout(pageView).getLayoutParams().width = PersonDetailPageView.getContentWidth(pageView) / 3 - 10;

					// Concatenating with an empty string hands setText text, so a numeric value is
					// displayed instead of being read as a resource id.
					PersonDetailPageView.getFirstStatValueView(pageView).setText("" + info.firstStat.value);
					PersonDetailPageView.getFirstStatLabelView(pageView).setText(info.firstStat.label);
					
					PersonDetailPageView.getSecondStatValueView(pageView).setText("" + info.secondStat.value);
					PersonDetailPageView.getSecondStatLabelView(pageView).setText(info.secondStat.label);
					
					PersonDetailPageView.getThirdStatValueView(pageView).setText("" + info.thirdStat.value);
					PersonDetailPageView.getThirdStatLabelView(pageView).setText(info.thirdStat.label);
					
					// Each stat box gets its own handler that opens that stat's action.
					PersonDetailPageView.getFirstStatLayout(pageView).setOnClickListener(new PersonDetailFirstLinkClick(this, info));					
					PersonDetailPageView.getSecondStatLayout(pageView).setOnClickListener(new PersonDetailSecondLinkClick(this, info));
					PersonDetailPageView.getThirdStatLayout(pageView).setOnClickListener(new PersonDetailThirdLinkClick(this, info));
				}
				
				PersonDetailAction action = data.header.action;
				
				if (action != null) {
					PersonDetailPageView.getActionButton(pageView).setVisibility(View.VISIBLE);
					PersonDetailPageView.getActionButton(pageView).setText(action.text);
					
					// A highlighted action gets one background with white text; otherwise another
					// background with a text colour from resources.
					if (action.highlighted == true) {
						PersonDetailPageView.getActionButton(pageView).setBackgroundResource(2130837535);
						PersonDetailPageView.getActionButton(pageView).setTextColor(0xFFFFFFFF);
					} else {
						PersonDetailPageView.getActionButton(pageView).setBackgroundResource(2130837544);
						PersonDetailPageView.getActionButton(pageView).setTextColor(pageView.getResources().getColor(2131230808));
					}
					
					PersonDetailPageView.getActionButton(pageView).setOnClickListener(new PersonDetailActionClick(this, action));
				} else
					PersonDetailPageView.getActionButton(pageView).setVisibility(View.GONE);
				
				PersonDetailAction actionEnabled = data.header.actionEnabled;
				
				if (actionEnabled != null) {
					PersonDetailPageView.getActionEnabledButton(pageView).setVisibility(View.VISIBLE);
					
					// Only a highlighted action enables the button and gets text and a listener;
					// the disabled branch leaves the button's text and listener as they were.
					if (actionEnabled.highlighted == true) {
						PersonDetailPageView.getActionEnabledButton(pageView).setEnabled(true);
						PersonDetailPageView.getActionEnabledButton(pageView).setText(actionEnabled.text);
						PersonDetailPageView.getActionEnabledButton(pageView).setOnClickListener(new PersonDetailActionEnabledClick(this, actionEnabled));
					} else {
						PersonDetailPageView.getActionEnabledButton(pageView).setEnabled(false);
					}
				} else
					PersonDetailPageView.getActionEnabledButton(pageView).setVisibility(View.GONE);				
			} else
				PersonDetailPageView.getHeaderLayout(pageView).setVisibility(View.GONE);
			
			PersonPhotoList photos = data.photos;
			
			// The photo list gets a fresh adapter on every run, and the more button appears only
			// when the list carries a more action.
			if (photos != null) {
				PersonDetailPageView.getPhotoList(pageView).setVisibility(View.VISIBLE);
				
				final PersonDetailItemAdapter adapter = new PersonDetailItemAdapter(pageView, activity, photos.items);
				PersonDetailPageView.getPhotoList(pageView).setAdapter(adapter);				

				if (photos.moreAction != null) {
					PersonDetailPageView.getPhotoMoreButton(pageView).setVisibility(View.VISIBLE);
					PersonDetailPageView.getPhotoMoreButton(pageView).setOnClickListener(new PersonDetailPhotoClick(this, photos));
				} else
					PersonDetailPageView.getPhotoMoreButton(pageView).setVisibility(View.GONE);
			} else {
				// Without photos, both the list and its more button are hidden.
				PersonDetailPageView.getPhotoList(pageView).setVisibility(View.GONE);
				PersonDetailPageView.getPhotoMoreButton(pageView).setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Package-private so the click handlers built here can reach the activity through outer.
	 */
	final BaseActivity activity;
	
	private PersonDetailPageView pageView;
	private PersonDetailData data;
}
