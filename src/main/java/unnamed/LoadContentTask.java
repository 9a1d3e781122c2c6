/*
 * Fills the main screen from the activity's content result and must run on the UI thread because
 * it changes views. Non-empty HTML goes to the web view; otherwise a module goes to the page
 * layout; with neither, the grid items appear as an icon grid or a list. Top items then fill the
 * module grid, and the loading flags are cleared.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2226678.main;

public final class LoadContentTask
  implements Runnable
{
  private main activity;

  public LoadContentTask(main activity)
  {
    this.activity = activity;
  }

  public final void run() {
    // Set to true in the HTML/module branch; while it stays false, the grid or list layout gets
    // extra visibility changes at the end.
    Boolean hasContent = Boolean.valueOf(false);
    TextView txtTitle = (TextView)this.activity.findViewById(2131296489);

    txtTitle.setText(2131165380);

    // HTML takes precedence over a module when both are present, and html must be non-null because
    // equals is called on it.
    if ((!main.getContentResult(this.activity).html.equals("")) || (main.getContentResult(this.activity).module != null)) {
      if (!main.getContentResult(this.activity).html.equals(""))
      {
        main.getWebView(this.activity).loadDataWithBaseURL(AppConfig.getBaseUrl(this.activity, ""), main.getContentResult(this.activity).html, "text/html", "utf-8", "");
      }
      else
      {
        // A colour of 0 is treated as unset, so fully transparent black is never applied.
        if (main.getContentResult(this.activity).module.backgroundColor != 0) {
          main.getScrollView(this.activity).setBackgroundColor(main.getContentResult(this.activity).module.backgroundColor);
        }

        // Null and empty module background images are both skipped.
        if ((main.getContentResult(this.activity).module.backgroundImage != null) && (!main.getContentResult(this.activity).module.backgroundImage.equals("")))
        {
          AsyncLoader loader = new AsyncLoader(this.activity, main.getScrollView(this.activity), main.getContentResult(this.activity).module.backgroundImage);

          loader.execute(new Object[0]);
        }

        ImageUrlBuilder.log("addModulePage           2");

        // The view swap happens only when loadModule returns true; the loading flags are cleared
        // at the end either way.
        if (main.getPageLayout(this.activity).loadModule(main.getContentResult(this.activity).module, null))
        {
          main.getScrollView(this.activity).setVisibility(View.VISIBLE);
          this.activity.findViewById(2131296488).setVisibility(View.GONE);
          this.activity.findViewById(2131296493).setVisibility(View.GONE);
          this.activity.findViewById(2131296490).setVisibility(View.VISIBLE);
          this.activity.findViewById(2131296492).setVisibility(View.VISIBLE);
          main.setContentLoaded(true);
          main.setLoading(this.activity, false);
        }
      }

      hasContent = Boolean.valueOf(true);
    }
    else {
      int layoutType = main.getContentResult(this.activity).layoutType;
      ItemGridAdapter itemGridAdapter;
      // Layout type 0 selects the icon grid with image and text fields. Any other value selects
      // the list, which also binds a comment field.
      if (layoutType == 0) {
        itemGridAdapter = 
          new ItemGridAdapter(this.activity, main.getGridItems(this.activity), 2130903067, new String[] { "ItemImage", "ItemText" }, new int[] { 2131296288, 2131296289 });

        main.getListView(this.activity).setVisibility(View.GONE);
        main.getIconGrid(this.activity).setVisibility(View.VISIBLE);
        main.getIconGrid(this.activity).setAdapter(itemGridAdapter);
        main.getIconGrid(this.activity).setOnItemClickListener(new MainItemClickListener(this.activity));
      }
      else {
        itemGridAdapter = 
          
          new ItemGridAdapter(this.activity, main.getGridItems(this.activity), 2130903091, new String[] { "ItemImage", "ItemText", "ItemComment" }, new int[] { 2131296465, 2131296441, 2131296468 });

        main.getIconGrid(this.activity).setVisibility(View.GONE);
        main.getListView(this.activity).setVisibility(View.VISIBLE);
        main.getListView(this.activity).setAdapter(itemGridAdapter);
        main.getListView(this.activity).setOnItemClickListener(new MainItemClickListener(this.activity));
      }

    }

    if (main.getTopItems(this.activity).size() > 0) {
      // One column per top item, with the cell width chosen from the screen's pixel width.
      main.getModuleGrid(this.activity).setNumColumns(main.getTopItems(this.activity).size());
      int CellWidth = 120;

      int screenWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth();

      int count = main.getTopItems(this.activity).size();

      DisplayMetrics metrics = new DisplayMetrics();
      this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      // A width up to 320 gives 60. A width up to 480 splits the width less 40 px into four, so
      // 480 gives (480-40)/4 = 110. Wider screens keep 120.
      if (metrics.widthPixels <= 320)
        CellWidth = 60;
      else if (metrics.widthPixels <= 480) {
        CellWidth = (metrics.widthPixels - 40) / 4;
      }

      main.getModuleGrid(this.activity).setColumnWidth(CellWidth);

      main.getContentResult(this.activity).items.add(new ActionItem());

      ModuleGridAdapter adapter = new ModuleGridAdapter(this.activity, this.activity, main.getTopItems(this.activity));

      main.getModuleGrid(this.activity).setAdapter(adapter);

      // MainItemClickListener ignores clicks from the module grid; the click listeners the adapter
      // puts on each cell do the work.
      main.getModuleGrid(this.activity).setOnItemClickListener(new MainItemClickListener(this.activity));
    }
    else {
      main.getModuleGrid(this.activity).setVisibility(View.GONE);
    }

    if (!hasContent.booleanValue()) {
      this.activity.findViewById(2131296487).setBackgroundResource(2130837738);
      this.activity.findViewById(2131296488).setVisibility(View.GONE);
      this.activity.findViewById(2131296490).setVisibility(View.VISIBLE);
      this.activity.findViewById(2131296492).setVisibility(View.VISIBLE);
    }

    // These run on every path, including after a module load that already cleared them.
    main.setContentLoaded(true);
    main.setLoading(this.activity, false);
  }
}
