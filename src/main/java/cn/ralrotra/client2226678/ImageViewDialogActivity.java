/*
 * Shows a single image in a dialog-style screen. onCreate reads a SourceID extra, builds an image
 * URL sized to four fifths of the display, and has a DataHelper load it into the ImageView, with a
 * processed favicon bitmap as the placeholder. The close button gets an OpenViewerClickListener,
 * and any touch that reaches the activity itself finishes it. Resume and pause report to whichever
 * analytics library the TongJi string selects.
 */
package cn.ralrotra.client2226678;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nd.analytics.NdAnalytics;

import unnamed.DensityUtil;
import unnamed.DataHelper;
import unnamed.ImageUrlBuilder;
import unnamed.OpenViewerClickListener;

public class ImageViewDialogActivity extends Activity {

    private String sourceId;
    private ImageView imageView;
    private ImageButton closeButton;
    private int width;
    private int height;
    private Bitmap placeholder;
    private DataHelper imageLoader;

    public static String getSourceId(ImageViewDialogActivity activity) {
        return activity.sourceId;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        MyApplication.instance.addActivity(this);
        if (getString(R.string.TongJi).equals("2")) {
            ImageUrlBuilder.initStatistics(this);
        }
        setContentView(R.layout.imgviewer);
        imageLoader = new DataHelper(this);
        // The placeholder is the favicon drawable turned into a bitmap and then passed through
        // DensityUtil.processBitmap.
        placeholder = DensityUtil.processBitmap(DensityUtil.drawableToBitmap(getResources().getDrawable(R.drawable.favicon)));
        sourceId = getIntent().getStringExtra("SourceID");
        imageView = (ImageView) findViewById(R.id.imageView1);
        closeButton = (ImageButton) findViewById(R.id.ImageButton01);
        // Integer arithmetic multiplies first and then truncates: a 480 by 800 display gives 384
        // by 640, and a width of 481 gives 1924 / 5 = 384.
        width = getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
        height = getWindowManager().getDefaultDisplay().getHeight() * 4 / 5;
        // The URL is built from the source id and the same target size that is passed to the
        // loader below, so the request and the display size match.
        String sourceUrl = ImageUrlBuilder.buildImageUrl(this, sourceId, width, height);
        imageLoader.loadImage(this, sourceUrl, imageView, placeholder, width, height, null, 0);
        closeButton.setOnClickListener(new OpenViewerClickListener(this));
    }

    protected void onResume() {
        super.onResume();

        if (getString(R.string.TongJi).equals("1"))
            NdAnalytics.onStartSession(this);
        else if (getString(R.string.TongJi).equals("2"))
            ImageUrlBuilder.onStatisticsResume(this);
    }

    protected void onPause() {
        super.onPause();
        if (getString(R.string.TongJi).equals("1"))
            NdAnalytics.onStopSession(this);
        else if (getString(R.string.TongJi).equals("2"))
            ImageUrlBuilder.onStatisticsPause(this);
    }

    /**
     * onTouchEvent runs only for touches that no child view consumed, so a tap outside the close
     * button closes the screen; the event still goes to the default handler after finish().
     */
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }
    
}
