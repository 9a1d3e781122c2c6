/*
 * Handles a tap on one row of the file list: row 0 moves up to the parent of its stored path, a
 * directory row opens that directory, and a file row asks for confirmation in a dialog whose
 * buttons are FileDialogConfirmListener and FileDialogCancelListener. Paths come from
 * FileListActivity's list, which showDirectory refills on each move.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client2226678.FileListActivity;

import java.io.File;

/**
 * 目录项目点击事件监听器
 */
final class FileItemClickListener implements View.OnClickListener {
	FileItemClickListener(FileListAdapter adapter, int index) {
		owner = adapter;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		int i = index;
		// An index past the current list, e.g. after a refill with fewer entries, does nothing.
		if (FileListActivity.getPaths(owner.activity).size() <= index) {

		} else if (index == 0) {

			File f = new File((String) FileListActivity.getPaths( owner.activity ).get(i));
			// At the root getParent is null, so the tap is ignored.
			if (f.getParent() != null) {
				FileListActivity.showDirectory(owner.activity, f.getParent(), f.getParentFile().listFiles());
			}
		} else {
			File f = new File( (String) FileListActivity.getPaths( owner.activity ).get(i) );
			if (f.isDirectory()) {

				FileListActivity.showDirectory(owner.activity, f.getAbsolutePath(), f.listFiles());
			}
			else {
				final String selectedPath = (String) FileListActivity.getPaths( owner.activity ).get(i);

				new AlertDialog.Builder(v.getContext())
				.setIcon(2130837650).setTitle(2131165222).setMessage(2131165365)
				.setPositiveButton(2131165219, new FileDialogConfirmListener(this, selectedPath))
				.setNegativeButton(2131165220, new FileDialogCancelListener(this)).show();
			}
		}
	}

	/**
	 * Adapter through which the file list activity is reached.
	 */
	final FileListAdapter owner;

	private int index;
}
