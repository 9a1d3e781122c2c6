package cn.ralrotra.client2226678;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.FinishClickListener3;
import unnamed.FocusTouchListener;
import unnamed.HideControlsTouchListener;
import unnamed.ImageGridAdapter;
import unnamed.ImageListTask;
import unnamed.ImageStepClickListener;
import unnamed.ToolbarClickListener;
import unnamed.ViewerChromeClient;
import unnamed.ViewerControls;
import unnamed.ViewerWebViewClient;

/**
 * Shows a gallery of images one at a time (zoomable in a web view): the images of the action it
 * is opened with, or the one image of its "SourceID" extra (a web address or the server's image
 * name). Its controls (close, previous, next,
 * home and save) hide after a while and come back on touch.
 */
public class ImageViewerActivity extends Activity {
	public ViewerControls controls;
	private WebView webView;
	private TextView countView;
	private ArrayList images = new ArrayList();
	private int index;

	/**
	 * The id of the image now shown: either a web address or a server image name.
	 */
	public static String getSourceId(ImageViewerActivity activity) {
		return (String) activity.images.get(activity.index);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		setContentView(R.layout.image_viewer);
		webView = (WebView) findViewById(R.id.viewer_web);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebViewClient(new ViewerWebViewClient(this));
		webView.setWebChromeClient(new ViewerChromeClient(this));
		webView.setOnTouchListener(new FocusTouchListener(this));
		countView = (TextView) findViewById(R.id.viewer_count);
		countView.setOnClickListener(new ToolbarClickListener(this));
		findViewById(R.id.viewer_close).setOnClickListener(new FinishClickListener3(this));
		findViewById(R.id.viewer_prev).setOnClickListener(new ImageStepClickListener(this, -1));
		findViewById(R.id.viewer_next).setOnClickListener(new ImageStepClickListener(this, 1));
		ArrayList menu = new ArrayList();
		// Two menu entries whose only field set is the action type, 100 and 105.
		for (int type : new int[] { 100, 105 }) {
			ActionItem item = new ActionItem();
			item.actionType = type;
			menu.add(item);
		}
		GridView grid = (GridView) findViewById(R.id.viewer_menu);
		grid.setAdapter(new ImageGridAdapter(this, this, menu));
		grid.setOnTouchListener(new HideControlsTouchListener(this));
		controls = new ViewerControls(findViewById(R.id.viewer_top), findViewById(R.id.viewer_bottom));
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// The list starts with the SourceID image, so something is shown while ImageListTask runs.
		// setImages later replaces the whole list, so this image is not kept once the list
		// arrives.
		images.add(getIntent().getStringExtra("SourceID"));
		if (item != null) {
			new ImageListTask(this, item).execute();
		}
		show(0);
	}

	/** Replaces the gallery's images and shows the first. */
	public final void setImages(ArrayList list) {
		// The list is kept as given and must hold at least one image, because show(0) reads its
		// first element.
		images = list;
		show(0);
	}

	/** Shows the image steps away from the shown one, going round at either end. */
	public final void step(int steps) {
		// Adding the size keeps the index non-negative for steps down to -size. With 5 images,
		// stepping -1 from 0 gives (0-1+5)%5 = 4, and stepping 1 from 4 gives 0.
		show((index + steps + images.size()) % images.size());
	}

	private void show(int i) {
		index = i;
		countView.setText((i + 1) + "/" + images.size());
		String id = (String) images.get(i);
		// Ids that start with "http" are loaded as they are. Any other id is URL-encoded into the
		// U parameter of the server's ImageShow page.
		webView.loadUrl(id.startsWith("http") ? id : AppConfig.getBaseUrl(this, "") + "/utility/ImageShow."
				+ AppConfig.pageExtension + "?U=" + java.net.URLEncoder.encode(id));
		// Every image change restarts the timer that hides the controls.
		controls.resetTimer();
	}
}
