/*
 * Shows an error prompt built from the launching intent. onCreate copies the Status, ReturnCode,
 * UIControl and ActionItem extras into fields, then opens an AlertDialog whose message is the
 * ReturnCode text; its cancel button listener and key listener each receive this activity. The
 * static getters expose the copied extras to other classes. When a later activity returns,
 * onActivityResult passes its result code on only if an ActionItem was supplied, and then
 * finishes.
 */
package cn.ralrotra.client2226678.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client2226678.R;

import unnamed.ActionItem;
import unnamed.ImageUrlBuilder;
import unnamed.KeyDismissListener;
import unnamed.NegativeClickListener;

public class AlertDialogActivity extends Activity {

    private String     returnCode;
    private boolean    status;
    private int        uiControl;
    private ActionItem actionItem;

    public static boolean getStatus(AlertDialogActivity alertDialogActivity) {
        return alertDialogActivity.status;
    }

    public static int getUiControl(AlertDialogActivity alertDialogActivity) {
        return alertDialogActivity.uiControl;
    }

    public static ActionItem getActionItem(AlertDialogActivity alertDialogActivity) {
        return alertDialogActivity.actionItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getString(R.string.VersionIndex).equals("2")) {
            ImageUrlBuilder.initStatistics(this);
        }
        // Missing extras fall back to false, null and 0, and a missing ActionItem stays null; that
        // null later decides whether a result is passed back.
        status = getIntent().getBooleanExtra("Status", false);
        returnCode = getIntent().getStringExtra("ReturnCode");
        uiControl = getIntent().getIntExtra("UIControl", 0);
        actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        new AlertDialog.Builder(this).setIcon(R.drawable.mb_new)
                                     .setTitle(R.string.title_errorPrompt)
                                     .setMessage(returnCode)
                                     .setNegativeButton(R.string.btn_dialog_cancel,
                                                        new NegativeClickListener(this))
                                     .setOnKeyListener(new KeyDismissListener(this)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (actionItem != null) {
            setResult(resultCode);
        }
        finish();
    }
}
