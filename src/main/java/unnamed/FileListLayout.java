/*
 * Inflates the file list layout, hands its ListView to FileListActivity and starts browsing at the
 * root "/"; listFiles returns null where a directory can't be read.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.FileListActivity;

import java.io.File;

public final class FileListLayout extends RelativeLayout {
	public FileListLayout(FileListActivity activity, Context context) {
		super(context);
		inflate(context, 2130903052, this);
		activity.listView = ((ListView) findViewById(2131296310));
		activity.setHeaderTitle(null, null);
		FileListActivity.showDirectory(activity, "/", new File("/").listFiles());
	}
}
