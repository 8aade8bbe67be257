/*
 * Fetches the signed-in user's notifications, using the token kept in SharedPreferences, and hands
 * the result to a notification listener asynchronously. The caller supplies the preferences, so
 * the repository holds no state between calls.
 */
package i.corp.vtcpanel.data.repository;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import i.corp.vtcpanel.app.models.Notification;
import i.corp.vtcpanel.contracts.NotificationContract;
import i.corp.vtcpanel.retrofit.ApiUtils;
import i.corp.vtcpanel.utils.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationRepository implements NotificationContract.Repository {

    @Override
    public void getNotification(final OnFinishedListener onFinishedListener, SharedPreferences sharedPreferences) {
        // Only the first page is requested. A missing "userToken" is sent as an empty token.
        Call<List<Notification>> mService = ApiUtils.getAPIService().getUserNotification(
                sharedPreferences.getString(Utils.Constants.USER_TOKEN, ""), Utils.Constants.DEFAULT_PAGE);

        // enqueue returns immediately, and exactly one of the two callbacks below runs later.
        mService.enqueue(new Callback<List<Notification>>() {
            @Override
            public void onResponse(@NonNull Call<List<Notification>> call, @NonNull Response<List<Notification>> response) {
                // A non-2xx reply gives a null list, passed on through onFinished.
                List<Notification> notificationList = response.body();
                onFinishedListener.onFinished(notificationList);
            }

            @Override
            public void onFailure(@NonNull Call<List<Notification>> call, @NonNull Throwable t) {
                // Connection errors and unconvertible bodies arrive here, not HTTP error statuses.
                onFinishedListener.onFailure(t);
            }
        });
    }
}
