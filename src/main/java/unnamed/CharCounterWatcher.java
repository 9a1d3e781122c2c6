/*
 * Each time the watched text changes, shows how many of 140 characters remain by filling the '#'
 * in a string resource with 140 minus the text length.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client2226678.view.WeShopEvaluationView;

public final class CharCounterWatcher implements TextWatcher {

    private WeShopEvaluationView evaluationView;

    public CharCounterWatcher(WeShopEvaluationView evaluationView) {
        this.evaluationView = evaluationView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The count goes negative past the limit: 150 characters gives -10, which is shown as is.
        int number = 140 - s.length();
        WeShopEvaluationView.getCountView(evaluationView).setText(
            WeShopEvaluationView.getActivity(evaluationView).getString(2131165580).replace("#", String.valueOf(number)));
    }
}
