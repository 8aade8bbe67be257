/*
 * Sends the login request for LoginContract with username, password and FCM token, queued
 * asynchronously. It hands the UserResponse body to onFinished, or the throwable to onFailure.
 */
package i.corp.vtcpanel.data.repository;

import androidx.annotation.NonNull;

import i.corp.vtcpanel.app.models.UserResponse;
import i.corp.vtcpanel.contracts.LoginContract;
import i.corp.vtcpanel.retrofit.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginRepository implements LoginContract.Repository {


    @Override
    public void authorization(final OnFinishedListener onFinishedListener, String username, String password, String fcmToken) {

        Call<UserResponse> mService = ApiUtils.getAPIService().auth(username, password, fcmToken);

        mService.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(@NonNull Call<UserResponse> call, @NonNull Response<UserResponse> response) {
                // Any response lands here, including an error status whose body is null, so
                // onFinished may receive null; telling error from success is up to the listener.
                UserResponse data = response.body();
                onFinishedListener.onFinished(data);
            }

            @Override
            public void onFailure(@NonNull Call<UserResponse> call, @NonNull Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });

    }


}
