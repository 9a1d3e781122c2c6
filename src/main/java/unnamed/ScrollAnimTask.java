/*
 * Animates the detail page's info layout open or closed by shifting the scroll header in slices.
 * Callers pass (height, step); the background loop publishes one update per slice, and
 * onProgressUpdate turns each update into an offset on the UI thread. The SKU-selected flag is set
 * before the run and cleared after it, which blocks ExpandToggleListener in the meantime, and
 * onPostExecute flips the enabled flag.
 */
package unnamed;

import static java.lang.Math.abs;

import android.os.AsyncTask;
import android.os.Process;
import android.view.View;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

public final class ScrollAnimTask extends AsyncTask<Integer, Integer, Void> {

    private WeShopDetailPageView page;

    ScrollAnimTask(WeShopDetailPageView page) {
        this.page = page;
    }

    protected final Void doInBackground(Integer... params) {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        return animateScroll(params);
    }

    protected final void onPostExecute(Void result) {
        // A closing run, where the flag is still false, hides the layout at the end.
        if (!WeShopDetailPageView.getEnabledFlag(page)) {
            WeShopDetailPageView.getInfoLayout(page).setVisibility(View.INVISIBLE);
        }

        WeShopDetailPageView.setEnabledFlag(page, !WeShopDetailPageView.getEnabledFlag(page));
        WeShopDetailPageView.setSkuSelected(page, false);
        super.onPostExecute(result);
    }

    protected final void onProgressUpdate(Integer... values) {
        int newHeight = values[0] - (abs(values[1]) * values[2]);
        // Each slice moves by the full step, except the last, which moves only the remainder. For
        // height 300, step -22 and slice 14, newHeight is -8 and the offset is -(22-8) = -14, so
        // the total is 13*22+14 = 300.
        int currentOffset = values[1] < 0 ? newHeight > 0 ? values[1] : -(abs(values[1]) - abs(newHeight)) : newHeight > 0 ? values[1]
                : (abs(values[1]) - abs(newHeight));

        WeShopDetailPageView.offsetScrollHeader(page, currentOffset);
    }

    @Override
    protected final void onPreExecute() {
        WeShopDetailPageView.setSkuSelected(page, true);
        super.onPreExecute();
    }

    private Void animateScroll(Integer... pixels) {
        if (pixels.length == 2) {
            // The slice count is the ceiling of height over |step|: 300/22 is 13 with remainder
            // 14, so there are 14 slices.
            int sliceNum = (pixels[0] / abs(pixels[1]));
            if (pixels[0] % abs(pixels[1]) != 0) {
                sliceNum += 1;
            }
            for (int i = 0; i < sliceNum; i++) {
                publishProgress(pixels[0], pixels[1], i + 1);
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // when opening, bounce back and forth over a tenth of the height
            if (pixels[1] > 0) {
                // The bounce covers a tenth of the height in quarter steps. Height 300 with step
                // 15 gives 30 px in steps of 3, so 10 slices back and then 10 forward.
                int leaveHeight = pixels[0] * 10 / 100;
                int leaveNum = (leaveHeight / abs(pixels[1] / 4));
                if (leaveHeight % abs(pixels[1] / 4) != 0) {
                    leaveNum += 1;
                }
                for (int j = 0; j < leaveNum; j++) {
                    publishProgress(leaveHeight, -pixels[1] / 4, j + 1);
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                for (int j = 0; j < leaveNum; j++) {
                    publishProgress(leaveHeight, pixels[1] / 4, j + 1);
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }
}
