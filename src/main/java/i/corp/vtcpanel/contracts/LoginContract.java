/*
 * Defines the login flow. The presenter takes username, password and FCM token, and the
 * repository's authorization call returns a UserResponse or a throwable through its listener. The
 * view has separate callbacks for an error, a success and validation, all taking the same
 * UserResponse.
 */
package i.corp.vtcpanel.contracts;

import i.corp.vtcpanel.app.models.UserResponse;

public interface LoginContract {

    interface View {
        void showProgress();

        void hideProgress();

        void loginError(UserResponse userResponse);
        void loginSuccess(UserResponse userResponse);

        void validateLogin(UserResponse userResponse);

        void onResponseFailure(Throwable throwable);

    }


    interface Presenter {

        void onLogin(String username, String password, String fcmToken);

    }

    interface Repository {
        interface OnFinishedListener {
            void onFinished(UserResponse userResponse);

            void onFailure(Throwable t);
        }

        void authorization(OnFinishedListener onFinishedListener, String username, String password, String fcmToken);

    }
}
