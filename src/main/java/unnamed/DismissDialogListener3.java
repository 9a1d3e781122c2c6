/*
 * Dialog button listener that only dismisses its dialog; the evaluation view passed to the
 * constructor is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.WeShopEvaluationView;

public final class DismissDialogListener3 implements DialogInterface.OnClickListener {

    public DismissDialogListener3(WeShopEvaluationView evaluationView) {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
