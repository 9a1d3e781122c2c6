package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.component.LayoutRelative;

/**
 * Loads the entries of an action's session from record start on (/action/Session) and offers them.
 */
final class SessionLoadTask extends ActionExecuteTask {
    SessionLoadTask(Context context, ActionItem action, String actionParam, int start, int mode, InnerItem innerItem,
            LayoutRelative container, RelativeLayout.LayoutParams params) {
        // Both actionParams follow Start's number as given, so each must be empty or begin with &.
        super(context, action, "/action/Session", "ActionID=" + action.actionId + "&ZID=" + action.zid + "&SourceID="
                + action.sourceId + "&Start=" + start + action.actionParam + actionParam, innerItem);
    }
}
