/*
 * Lists a directory. onCreate installs a FileListLayout; showDirectory fills paths with the
 * directory path followed by each entry's path, sets the title and binds a FileListAdapter to
 * listView. Any exception in that step, such as a null files array or a listView not yet assigned,
 * is shown as a long toast instead of being thrown.
 */
package cn.ralrotra.client2226678;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import unnamed.FileListAdapter;
import unnamed.FileListLayout;

public class FileListActivity extends BaseActivity {

    public ListView listView;
    private ArrayList paths;

    public FileListActivity(){
        paths = null;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        contentLayout.removeAllViews();
        contentLayout.addView(new FileListLayout(this, this));
    }

    /**
     * Returns null until showDirectory has run once.
     */
    public static ArrayList getPaths(FileListActivity fileListActivity) {
        return fileListActivity.paths;
    }

    public static void showDirectory(FileListActivity activity, String directoryPath, File files[]) {
        try {
            activity.titleText.setText(directoryPath);
            activity.paths = new ArrayList();
            // Index 0 is the directory itself, so a folder with 3 entries gives 4 items; entries
            // keep the order of the files array and are not sorted here.
            activity.paths.add(directoryPath);
            for(File file : files)
                activity.paths.add(file.getPath());
            activity.listView.setAdapter(new FileListAdapter(activity, activity, activity.paths));
        } catch (Exception e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

}
