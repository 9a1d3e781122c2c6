/*
 * Shows a list's images either as one large picture or as a grid of up to nine cells. The
 * two-argument constructor inflates the grid layout and looks up the single view, the grid
 * container, the middle and bottom rows and the nine cells. setImageResource switches between the
 * single view and the grid, hides the rows and cells the list does not fill, and asks the
 * activity's image loader to fetch each URL into its cell. The getters and setters expose the cell
 * views to callers.
 */
package cn.ralrotra.client2226678.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;

import java.util.List;

import unnamed.ImageInfo;
import unnamed.ImageUrlBuilder;

public class LayoutImageView extends LinearLayout {

    /**
     * Used only when the list holds exactly one image.
     */
    private ImageView    onlyOneIv;                                   // 单张图
    /**
     * Holds the rows of cells; hidden when the list has fewer than two images.
     */
    private LinearLayout multiLayout;                                 // 多张图容器
    /**
     * Shown from four images and from seven images respectively.
     */
    private LinearLayout middleRow, bottomRow;
    /**
     * Cells in list order: oneIv receives entry 0 and nineIv receives entry 8.
     */
    private ImageView    oneIv, twoIv, threeIv, fourIv, fiveIv, sixIv, sevenIv, eightIv, nineIv;

    /**
     * Each getter returns the view found at construction or the one last passed to its setter;
     * after the one-argument constructor they return null until set.
     */
    public final ImageView getOnlyOneIv() {
        return onlyOneIv;
    }

    /**
     * Setters only replace the stored reference that setImageResource uses; they do not add the
     * view to this layout or remove the inflated one.
     */
    public void setOnly_one_iv(ImageView only_one_iv) {
        this.onlyOneIv = only_one_iv;
    }

    /**
     * Cell for entry 0; loaded whenever the list has two or more images.
     */
    public final ImageView getOneIv() {
        return oneIv;
    }

    public void setOne_iv(ImageView one_iv) {
        this.oneIv = one_iv;
    }

    /**
     * Cell for entry 1; loaded whenever the list has two or more images.
     */
    public final ImageView getTwoIv() {
        return twoIv;
    }

    public void setTwo_iv(ImageView two_iv) {
        this.twoIv = two_iv;
    }

    /**
     * Cell for entry 2; made invisible below three images.
     */
    public final ImageView getThreeIv() {
        return threeIv;
    }

    public void setThree_iv(ImageView three_iv) {
        this.threeIv = three_iv;
    }

    /**
     * Cell for entry 3; loaded from four images, with no visibility switch of its own.
     */
    public final ImageView getFourIv() {
        return fourIv;
    }

    public void setFour_iv(ImageView four_iv) {
        this.fourIv = four_iv;
    }

    /**
     * Cell for entry 4; made invisible below five images.
     */
    public final ImageView getFiveIv() {
        return fiveIv;
    }

    public void setFive_iv(ImageView five_iv) {
        this.fiveIv = five_iv;
    }

    /**
     * Cell for entry 5; made invisible below six images.
     */
    public final ImageView getSixIv() {
        return sixIv;
    }

    public void setSix_iv(ImageView six_iv) {
        this.sixIv = six_iv;
    }

    /**
     * Cell for entry 6; loaded from seven images, with no visibility switch of its own.
     */
    public final ImageView getSevenIv() {
        return sevenIv;
    }

    public void setSeven_iv(ImageView seven_iv) {
        this.sevenIv = seven_iv;
    }

    /**
     * Cell for entry 7; made invisible below eight images.
     */
    public final ImageView getEightIv() {
        return eightIv;
    }

    public void setEight_iv(ImageView eight_iv) {
        this.eightIv = eight_iv;
    }

    /**
     * Cell for entry 8, the last entry read from the list; made invisible below nine images.
     */
    public final ImageView getNineIv() {
        return nineIv;
    }

    public void setNine_iv(ImageView nine_iv) {
        this.nineIv = nine_iv;
    }

    /**
     * Inflates nothing, so every view field stays null, and setImageResource cannot be used until
     * the setters supply views.
     */
    public LayoutImageView(Context context) {
        super(context);
    }

    /**
     * Used when the view is declared in XML.
     */
    public LayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's views as children, which the lookups
        // below depend on.
        layoutInflater.inflate(R.layout.include_listitem_imagelayout, this);

        // Each lookup must find its ID in include_listitem_imagelayout, or the field is left null.
        onlyOneIv = (ImageView) findViewById(R.id.only_one_iv);
        multiLayout = (LinearLayout) findViewById(R.id.imagelayout);
        middleRow = (LinearLayout) findViewById(R.id.middlerow);
        bottomRow = (LinearLayout) findViewById(R.id.bottomrow);

        oneIv = (ImageView) findViewById(R.id.one_iv);
        twoIv = (ImageView) findViewById(R.id.two_iv);
        threeIv = (ImageView) findViewById(R.id.three_iv);
        fourIv = (ImageView) findViewById(R.id.four_iv);
        fiveIv = (ImageView) findViewById(R.id.five_iv);
        sixIv = (ImageView) findViewById(R.id.six_iv);
        sevenIv = (ImageView) findViewById(R.id.seven_iv);
        eightIv = (ImageView) findViewById(R.id.eight_iv);
        nineIv = (ImageView) findViewById(R.id.nine_iv);
    }

    /**
     * Only the first nine entries are shown, and extra ones are ignored. Slots of a shown row past
     * the list size are hidden, so grid views reused in a list show no stale images there.
     */
    public void setImageResource(BaseActivity baseActivity, List<ImageInfo> imgList) {
        // Example: a single entry hides the grid and loads that image into the single view, with
        // the screen width passed to the URL builder.
        if (imgList.size() == 1) {
            // Hiding the grid here matters when this view was used before for several images.
            multiLayout.setVisibility(View.GONE);
            onlyOneIv.setVisibility(View.VISIBLE);
            // The loader receives the activity, the built URL, the target view and the activity's
            // placeholder; every call in this method passes 0 or null for the remaining arguments.
            baseActivity.imageLoader.loadImage(baseActivity,
                                             ImageUrlBuilder.buildImageUrl(baseActivity,
                                                                      imgList.get(0).url,
                                                                      baseActivity.screenWidth,
                                                                      0),
                                             onlyOneIv, baseActivity.placeholderImage, 0, 0,
                                             null, 0);
        }
        else if (imgList.size() > 1) {
            // Example with five images: the middle row shows, the bottom row is gone, cells three
            // and five are visible, cell six is invisible, and cells one to five are loaded.
            multiLayout.setVisibility(View.VISIBLE);
            onlyOneIv.setVisibility(View.GONE);
            // 底部图片行
            if (imgList.size() < 7) {
                // Rows are set GONE rather than INVISIBLE, so a short list takes no height for its
                // empty rows.
                bottomRow.setVisibility(View.GONE);
            }
            else {
                bottomRow.setVisibility(View.VISIBLE);
            }
            // 中间图片行
            if (imgList.size() < 4) {
                middleRow.setVisibility(View.GONE);
            }
            else {
                middleRow.setVisibility(View.VISIBLE);
            }
            // 行内超出图片数的格子隐藏
            threeIv.setVisibility(imgList.size() > 2 ? View.VISIBLE : View.INVISIBLE);
            fiveIv.setVisibility(imgList.size() > 4 ? View.VISIBLE : View.INVISIBLE);
            sixIv.setVisibility(imgList.size() > 5 ? View.VISIBLE : View.INVISIBLE);
            eightIv.setVisibility(imgList.size() > 7 ? View.VISIBLE : View.INVISIBLE);
            nineIv.setVisibility(imgList.size() > 8 ? View.VISIBLE : View.INVISIBLE);
            // 顶部行
            if (imgList.size() > 1) {
                // A null entry or an empty url skips the load and leaves whatever the cell already
                // shows.
                if (imgList.get(0) != null && !imgList.get(0).url.equals("")) {
                    baseActivity.imageLoader.loadImage(baseActivity,
                                                     ImageUrlBuilder.buildImageUrl(baseActivity,
                                                                              imgList.get(0).url,
                                                                              baseActivity.screenWidth,
                                                                              0),
                                                     oneIv, baseActivity.placeholderImage, 0, 0,
                                                     null, 0);
                }
                if (imgList.get(1) != null && !imgList.get(1).url.equals("")) {
                    baseActivity.imageLoader.loadImage(baseActivity,
                                                     ImageUrlBuilder.buildImageUrl(baseActivity,
                                                                              imgList.get(1).url,
                                                                              baseActivity.screenWidth,
                                                                              0),
                                                     twoIv, baseActivity.placeholderImage, 0, 0,
                                                     null, 0);
                }
            }
            // Each following block loads one more cell, and only when the list reaches that index,
            // matching the visibility set above.
            if (imgList.size() > 2) {
                if (imgList.get(2) != null && !imgList.get(2).url.equals("")) {
                    baseActivity.imageLoader.loadImage(baseActivity,
                                                     ImageUrlBuilder.buildImageUrl(baseActivity,
                                                                              imgList.get(2).url,
                                                                              baseActivity.screenWidth,
                                                                              0),
                                                     threeIv,
                                                     baseActivity.placeholderImage, 0, 0, null,
                                                     0);
                }
            }
            if (imgList.size() > 3) {
                if (imgList.get(3) != null && !imgList.get(3).url.equals("")) {
                    baseActivity.imageLoader.loadImage(baseActivity,
                                                     ImageUrlBuilder.buildImageUrl(baseActivity,
                                                                              imgList.get(3).url,
                                                                              baseActivity.screenWidth,
                                                                              0),
                                                     fourIv,
                                                     baseActivity.placeholderImage, 0, 0, null,
                                                     0);
                }
            }
            if (imgList.size() > 4) {
                if (imgList.get(4) != null && !imgList.get(4).url.equals("")) {
                    baseActivity.imageLoader.loadImage(baseActivity,
                                                     ImageUrlBuilder.buildImageUrl(baseActivity,
                                                                              imgList.get(4).url,
                                                                              baseActivity.screenWidth,
                                                                              0),
                                                     fiveIv,
                                                     baseActivity.placeholderImage, 0, 0, null,
                                                     0);
                }
            }
            if (imgList.size() > 5) {
                if (imgList.get(5) != null && !imgList.get(5).url.equals("")) {
                    baseActivity.imageLoader.loadImage(baseActivity,
                                                     ImageUrlBuilder.buildImageUrl(baseActivity,
                                                                              imgList.get(5).url,
                                                                              baseActivity.screenWidth,
                                                                              0),
                                                     sixIv,
                                                     baseActivity.placeholderImage, 0, 0, null,
                                                     0);
                }
            }
            if (imgList.size() > 6) {
                if (imgList.get(6) != null && !imgList.get(6).url.equals("")) {
                    baseActivity.imageLoader.loadImage(baseActivity,
                                                     ImageUrlBuilder.buildImageUrl(baseActivity,
                                                                              imgList.get(6).url,
                                                                              baseActivity.screenWidth,
                                                                              0),
                                                     sevenIv,
                                                     baseActivity.placeholderImage, 0, 0, null,
                                                     0);
                }
            }
            if (imgList.size() > 7) {
                if (imgList.get(7) != null && !imgList.get(7).url.equals("")) {
                    baseActivity.imageLoader.loadImage(baseActivity,
                                                     ImageUrlBuilder.buildImageUrl(baseActivity,
                                                                              imgList.get(7).url,
                                                                              baseActivity.screenWidth,
                                                                              0),
                                                     eightIv,
                                                     baseActivity.placeholderImage, 0, 0, null,
                                                     0);
                }
            }
            if (imgList.size() > 8) {
                if (imgList.get(8) != null && !imgList.get(8).url.equals("")) {
                    baseActivity.imageLoader.loadImage(baseActivity,
                                                     ImageUrlBuilder.buildImageUrl(baseActivity,
                                                                              imgList.get(8).url,
                                                                              baseActivity.screenWidth,
                                                                              0),
                                                     nineIv,
                                                     baseActivity.placeholderImage, 0, 0, null,
                                                     0);
                }
            }
        }
        else {
            // An empty list hides both the single view and the grid, leaving this view with no
            // visible image.
            multiLayout.setVisibility(View.GONE);
            onlyOneIv.setVisibility(View.GONE);
        }
    }

}
