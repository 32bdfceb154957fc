/*
 * Passes ApiParser.loadConfig's result on to the login screen's LoginQrStarter helper.
 */
package android;

public final class LoginConfigCallback implements ApiParser.ResultCallback {
    public final LoginQrStarter helper;

    public LoginConfigCallback(LoginQrStarter helper) {
        this.helper = helper;
    }

    @Override
    public final void onResult(String value, String error) {
        helper.onConfig(value, error);
    }
}
