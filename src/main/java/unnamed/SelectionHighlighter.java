/*
 * Highlights the selected grid cell by painting its background, after first restoring the
 * previously selected cell to the default color.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2226678.view.CListGridView;

public final class SelectionHighlighter implements AdapterView.OnItemSelectedListener {

    private CListGridView grid;
    private int defaultColor;
    private View selectedView;

    public SelectionHighlighter(CListGridView grid) {
        this.grid = grid;
        this.defaultColor = 0;
        this.selectedView = null;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long rowid) {
        // Any exception is swallowed, so a selection that fails here just leaves that cell
        // unhighlighted.
        try {
            // 重置上次选中项的背景颜色
            if (selectedView != null) {
                // On the first selection there is no previous view, so the initial default of 0 is
                // never applied.
                selectedView.setBackgroundColor(defaultColor);
            }
            // 保存默认背景颜色
            defaultColor = grid.getResources().getColor(2131230752);
            // 设置当前背景颜色
            selectedView = view;
            view.setBackgroundColor(view.getResources().getColor(2131230754));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        // The restored view stays recorded, so the next selection restores it again.
        if (selectedView != null) {
            selectedView.setBackgroundColor(defaultColor);
        }
    }
}
