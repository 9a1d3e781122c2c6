/*
 * List adapter for logistics entries that reuses rows through a view holder kept in the tag. The
 * first row gets a different background and text color from the rest. Every row hides its note
 * when it is empty, and the time shown is cut out of the entry's time string. setEntries only
 * swaps the backing list and does not notify the list view.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.WeShopLogisticView;

import java.util.List;

public final class LogisticAdapter extends BaseAdapter {
    private List entries;
    private BaseActivity activity;
    private LayoutInflater inflater;
    private WeShopLogisticView logisticView;

    public LogisticAdapter(WeShopLogisticView view, BaseActivity baseActivity, List list) {
        super();
        logisticView = view;
        activity = baseActivity;
        inflater = LayoutInflater.from(activity);
        entries = list;
    }

    public final void setEntries(List list) {
        entries = list;
    }

    public final int getCount() {
        return entries.size();
    }

    public final Object getItem(int i) {
        return entries.get(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup parent) {
        LogisticViewHolder tag = null;
        // A recycled view without a tag is rebuilt rather than cast.
        if (view != null && view.getTag() != null) {
            tag = (LogisticViewHolder) view.getTag();
        } else {
            tag = new LogisticViewHolder(logisticView);
            view = inflater.inflate(2130903158, null);
            tag.noteView = (TextView) view.findViewById(2131296742);
            tag.timeView = (TextView) view.findViewById(2131296775);
            tag.detailView = (TextView) view.findViewById(2131296741);
            tag.background = (RelativeLayout) view.findViewById(2131296774);
            view.setTag(tag);
        }
        // Both branches set the colors, because a recycled row may come from either position.
        if (i == 0) {
            tag.background.setBackgroundResource(2130837584);
            tag.timeView.setTextColor(logisticView.getResources().getColor(17170443));
            tag.detailView.setTextColor(logisticView.getResources().getColor(17170443));
        } else {
            tag.background.setBackgroundResource(2130837583);
            tag.timeView.setTextColor(Color.parseColor("#444649"));
            tag.detailView.setTextColor(Color.parseColor("#444649"));
        }
        LogisticEntry entry = (LogisticEntry) entries.get(i);
        if (entry.note.equals("")) {
            tag.noteView.setVisibility(View.GONE);
        } else {
            tag.noteView.setVisibility(View.VISIBLE);
            tag.noteView.setText(entry.note);
        }
        // Shows the text between the first space and the last colon; for example, "day 10:25:30"
        // gives "10:25". With no space the text starts at index 0, and the last colon must come
        // after the first space.
        tag.timeView.setText(entry.time.substring(1 + entry.time.indexOf(" "), entry.time.lastIndexOf(":")));
        tag.detailView.setText(entry.detail);
        return view;
    }
}
