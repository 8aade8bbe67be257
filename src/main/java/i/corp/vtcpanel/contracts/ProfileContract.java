/*
 * Defines profile loading. The presenter takes both preferences and a user id, while the
 * repository has two loaders: one reads from SharedPreferences and one looks up a vtcUserID. Both
 * report a UserProfile through the same listener type, which feeds setUserInfo.
 */
package i.corp.vtcpanel.contracts;

import android.content.SharedPreferences;

import i.corp.vtcpanel.app.models.UserProfile;

public interface ProfileContract {

    interface View {
        void showProgress();

        void hideProgress();

        void setUserInfo(UserProfile userProfile);

        void onResponseFailure(Throwable throwable);

    }

    interface Presenter {

        void getUserInfo(SharedPreferences sharedPreferences, String vtcUserID);

    }

    interface Repository {
        interface OnFinishedListener {
            void onFinished(UserProfile userProfile);

            void onFailure(Throwable t);
        }

        void getMyProfile(OnFinishedListener onFinishedListener, SharedPreferences sharedPreferences);
        void getUserProfile(OnFinishedListener onFinishedListener, String vtcUserID);


    }
}
