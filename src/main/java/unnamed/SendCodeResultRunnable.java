/*
 * Posted by SendCodeRunnable only when the server refuses to send a code; on the UI thread it
 * shows the result's message in an alert on the login view.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopLoginView;

final class SendCodeResultRunnable implements Runnable {
    private SendCodeRunnable sender;
    private ApiResult response;

    SendCodeResultRunnable(SendCodeRunnable sendCodeRunnable, ApiResult apiResult) {
        this.sender = sendCodeRunnable;
        this.response = apiResult;
    }

    @Override
    public final void run() {
        WeShopLoginView.showAlert(this.sender.listener.view, WeShopLoginView.getActivity(this.sender.listener.view), response.message);
    }
}
