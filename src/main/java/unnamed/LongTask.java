package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Waits the given number of milliseconds in the background, then closes the screen.
 */
final class LongTask extends AsyncTask<Long, Void, Void> {
    private Activity activity;

    LongTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected final Void doInBackground(Long... period) {
        try {
            Thread.sleep(period[0].longValue());
        } catch (InterruptedException e) {
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        // Skips finish() when the screen is already closing.
        if (!activity.isFinishing())
            activity.finish();
    }
}
