/*
 * Click handler that opens a BaseActivity carrying an action of type 200007. It passes the first
 * album as cover info and the currently selected pictures, and expects a result under request code
 * 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.WeShopEvaluationView;

import java.io.Serializable;

final class OpenPhotoPickerClickListener implements View.OnClickListener {
    private WeShopEvaluationAdapter owner;

    OpenPhotoPickerClickListener(WeShopEvaluationAdapter weShopEvaluationAdapter) {
        this.owner = weShopEvaluationAdapter;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(WeShopEvaluationView.getActivity(owner.view), BaseActivity.class);
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 200007;
        // The album is cast to Serializable to go into the intent as an extra.
        intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getAlbums(owner.view).get(0));
        intent.putExtra("ActionItem", actionItem);
        // The selected pictures go as a parcelable ArrayList.
        intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedImages(owner.view));
        // Started for a result, so the activity's result handling has to match request code 60234.
        WeShopEvaluationView.getActivity(owner.view).startActivityForResult(intent, 60234);
    }
}
