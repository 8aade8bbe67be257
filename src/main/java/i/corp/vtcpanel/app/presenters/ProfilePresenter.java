/*
 * Loads a user profile for the view, either the signed-in user's or another user's by id. It goes
 * through a ProfileRepository that answers on this presenter's onFinished or onFailure.
 */
package i.corp.vtcpanel.app.presenters;

import android.content.SharedPreferences;

import i.corp.vtcpanel.app.models.UserProfile;
import i.corp.vtcpanel.contracts.ProfileContract;
import i.corp.vtcpanel.data.repository.ProfileRepository;

public class ProfilePresenter implements ProfileContract.Presenter, ProfileContract.Repository.OnFinishedListener {

    private final ProfileContract.View mView;
    /**
     * The repository is an anonymous subclass of ProfileRepository with an empty body, so it
     * behaves exactly as ProfileRepository does.
     */
    private final ProfileContract.Repository repository = new ProfileRepository() {
    };

    public ProfilePresenter(ProfileContract.View view) {
        mView = view;
    }

    @Override
    public void getUserInfo(SharedPreferences sPref, String vtcUserID) {
        // Non-null preferences select getMyProfile; vtcUserID is used, via getUserProfile, only
        // when preferences are null.
        if (sPref != null) {
            repository.getMyProfile(this, sPref);
        } else
            repository.getUserProfile(this, vtcUserID);
    }

    @Override
    public void onFinished(UserProfile profile) {
        // A null profile leaves the view untouched, progress included.
        if (profile != null) {
            mView.hideProgress();
            mView.setUserInfo(profile);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (mView != null) {
            mView.hideProgress();
            mView.onResponseFailure(t);
        }
    }
}
