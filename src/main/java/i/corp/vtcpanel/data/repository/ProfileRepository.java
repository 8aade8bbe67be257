package i.corp.vtcpanel.data.repository;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import i.corp.vtcpanel.app.models.UserProfile;
import i.corp.vtcpanel.contracts.ProfileContract;
import i.corp.vtcpanel.retrofit.ApiUtils;
import i.corp.vtcpanel.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the signed-in user's profile by the stored token, or another user's profile by id. Both
 * report to the same listener.
 */
public class ProfileRepository implements ProfileContract.Repository {

    @Override
    public void getMyProfile(final OnFinishedListener onFinishedListener, SharedPreferences sharedPreferences) {
        // A missing "userToken" is sent as an empty token.
        Call<UserProfile> mService = ApiUtils.getAPIService().getMyProfile(sharedPreferences.getString(Utils.Constants.USER_TOKEN, ""));

        mService.enqueue(new Callback<UserProfile>() {
            @Override
            public void onResponse(@NonNull Call<UserProfile> call, @NonNull Response<UserProfile> response) {
                // body() is null for a non-2xx reply, and that null goes to onFinished.
                UserProfile userProfile = response.body();
                onFinishedListener.onFinished(userProfile);
            }

            @Override
            public void onFailure(@NonNull Call<UserProfile> call, @NonNull Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getUserProfile(final OnFinishedListener onFinishedListener, String vtcUserID) {
        Call<UserProfile> mService = ApiUtils.getAPIService().getUserInfo(vtcUserID);

        mService.enqueue(new Callback<UserProfile>() {
            @Override
            public void onResponse(@NonNull Call<UserProfile> call, @NonNull Response<UserProfile> response) {
                UserProfile userProfile = response.body();
                onFinishedListener.onFinished(userProfile);
            }

            @Override
            public void onFailure(@NonNull Call<UserProfile> call, @NonNull Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }
}
