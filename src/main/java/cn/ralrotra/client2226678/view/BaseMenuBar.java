/*
 * Builds a panel two-thirds of the screen wide, aligned to the right of a RelativeLayout parent
 * and hidden at first. show makes it visible and slides it in from one panel-width to the right.
 * hide slides it out. Both act only while animating is false. open and animating change only
 * through the static setters setOpen and setAnimating. setOpen(false) also hides the panel.
 * Tapping a listed action hides the bar and launches that action with the innerItem given to
 * setActions.
 */
package cn.ralrotra.client2226678.view;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.CloseMenuAnimationListener;
import unnamed.ImageTextListAdapter;
import unnamed.InnerItem;
import unnamed.MenuBarClickListener;
import unnamed.OpenMenuAnimationListener;

/**
 * The activity's menu: a panel at the right edge listing the title bar's actions, sliding in when
 * shown and out when hidden or its title is tapped. A tapped action opens.
 */
public class BaseMenuBar extends LinearLayout implements AdapterView.OnItemClickListener {
	private final BaseActivity activity;
	private final ListView list;
	private ArrayList actions = new ArrayList();
	private InnerItem innerItem;
	private boolean open = false;
	private boolean animating = false;

	public BaseMenuBar(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		setBackgroundColor(getResources().getColor(R.color.menu_bar_bg));
		// On a 720 px screen this is 480 px. ALIGN_PARENT_RIGHT only takes effect inside a
		// RelativeLayout.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.screenWidth * 2 / 3, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		setLayoutParams(params);
		TextView title = new TextView(activity);
		title.setText(R.string.menu_title);
		title.setGravity(Gravity.CENTER);
		title.setPadding(0, 24, 0, 24);
		title.setOnClickListener(new MenuBarClickListener(this));
		addView(title);
		list = new ListView(activity);
		list.setOnItemClickListener(this);
		addView(list);
		// Starts gone; show makes it visible before the slide begins, so the slide can be seen.
		setVisibility(GONE);
	}

	/** The actions listed, opened with inner. */
	public void setActions(ArrayList actions, InnerItem inner) {
		this.actions = actions;
		this.innerItem = inner;
		list.setAdapter(new ImageTextListAdapter(activity, actions));
	}

	public void show() {
		if (!open && !animating) {
			setVisibility(VISIBLE);
			// Offset 1 starts the panel one own width to the right, past the screen's right edge;
			// offset 0 ends it in place.
			slide(1F, 0F, new OpenMenuAnimationListener(this));
		}
	}

	public void hide() {
		if (open && !animating) {
			// hide does not set GONE itself. Only setOpen(false) does that, so the bar stays
			// visible until open is cleared.
			slide(0F, 1F, new CloseMenuAnimationListener(this));
		}
	}

	public void toggle() {
		if (open) {
			hide();
		} else {
			show();
		}
	}

	/** Moves the panel from its width times from to its width times to. */
	private void slide(float from, float to, Animation.AnimationListener listener) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to,
				Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F);
		animation.setDuration(250);
		animation.setAnimationListener(listener);
		startAnimation(animation);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		hide();
		// position indexes actions, the same list given to the adapter, so rows and actions stay
		// in step.
		ActionLauncher.startAction(activity, (ActionItem) actions.get(position), innerItem);
	}

	/** A closed bar leaves the screen. */
	public static void setOpen(BaseMenuBar bar, boolean open) {
		bar.open = open;
		if (!open) {
			bar.setVisibility(GONE);
		}
	}

	public static void setAnimating(BaseMenuBar bar, boolean animating) {
		bar.animating = animating;
	}
}
