package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.PersonDetailPageView;

/**
 * Runnable posted when a person detail load throws. It shows the exception message with a retry
 * button and a second button, both wired to listeners that hold this dialog.
 */
final class PersonDetailErrorDialog implements Runnable {

    final PersonDetailLoadRunnable owner;
    private Exception error;

    PersonDetailErrorDialog(PersonDetailLoadRunnable runnable, Exception e) {
        owner = runnable;
        error = e;
    }

    @Override
    public final void run() {
        // Any exception while building or showing the dialog is printed and swallowed, so it does
        // not escape the posted runnable.
        try {
            new AlertDialog.Builder(PersonDetailPageView.getActivity(owner.view))
                    .setIcon(R.drawable.img_dialog)
                    .setTitle(2131165222).setMessage(error.getMessage())
                    .setPositiveButton(R.string.retry_lable, new PersonDetailErrorRetryListener(this))
                    .setNegativeButton(2131165223, new PersonDetailErrorCloseListener(this)).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
