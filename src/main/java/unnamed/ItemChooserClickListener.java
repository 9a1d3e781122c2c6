/*
 * Runs the action of the item tapped in a choice dialog, handing the activity and innerItem on to
 * ActionLauncher.startAction.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Starts the chosen item's action; the last choice is the cancel entry.
 */
final class ItemChooserClickListener implements DialogInterface.OnClickListener {
    private CharSequence[] choices;
    private Activity activity;
    private ArrayList items;
    private InnerItem innerItem;

    ItemChooserClickListener(CharSequence[] choices, Activity activity, ArrayList items, InnerItem innerItem) {
        this.choices = choices;
        this.activity = activity;
        this.items = items;
        this.innerItem = innerItem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // With 4 choices, which 0 to 2 start items 0 to 2 and which 3, the last, closes the dialog
        // without an action; items must hold an entry for every earlier choice.
        if (which < choices.length - 1)
            ActionLauncher.startAction(activity, (ActionItem) items.get(which), innerItem);
    }
}
