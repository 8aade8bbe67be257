/*
 * Signs a user in: onLogin passes the credentials and FCM token to a LoginRepository with this
 * presenter as listener, and the UserResponse that comes back is handed to the view's
 * validateLogin.
 */
package i.corp.vtcpanel.app.presenters;

import i.corp.vtcpanel.app.models.UserResponse;
import i.corp.vtcpanel.contracts.LoginContract;
import i.corp.vtcpanel.data.repository.LoginRepository;

public class LoginPresenter implements LoginContract.Presenter, LoginContract.Repository.OnFinishedListener {

    private LoginContract.View mView;
    private LoginContract.Repository repository;

    public LoginPresenter(LoginContract.View view) {
        mView = view;
        repository = new LoginRepository();
    }


    @Override
    public void onLogin(String username, String password, String fcmToken) {
        // Login and password are forwarded unchanged, together with the FCM token.
        repository.authorization(this, username, password, fcmToken);
    }

    @Override
    public void onFinished(UserResponse user) {
        // validateLogin is called even with a null user, so the view has to handle null; progress
        // is hidden only for a non-null user.
        if (user != null) mView.hideProgress();
        mView.validateLogin(user);
    }

    @Override
    public void onFailure(Throwable t) {
        if (mView != null) mView.hideProgress();
        mView.onResponseFailure(t);
    }
}
