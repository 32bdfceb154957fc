/*
 * The search dialog's ApiClient.ErrorHandler: ListDispatchTask and ApiClient.showErrorIfCurrent
 * reach the dialog through it to show a result list or an error.
 */
package android;

public final class ResultDeliveryCallback implements ApiClient.ErrorHandler {
    public final SearchDialog dialog;

    public ResultDeliveryCallback(SearchDialog dialog) {
        this.dialog = dialog;
    }
}
