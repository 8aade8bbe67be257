/*
 * Loads best user stats and best truck stats over the network for BestStatContract. Each method
 * builds a Retrofit call from the shared API service and queues it without blocking. Later it
 * passes the parsed body to the listener's onFinished, or the throwable to onFailure when the
 * request itself fails.
 */
package i.corp.vtcpanel.data.repository;

import androidx.annotation.NonNull;

import i.corp.vtcpanel.app.models.BestTruckStat;
import i.corp.vtcpanel.app.models.BestUserStat;
import i.corp.vtcpanel.contracts.BestStatContract;
import i.corp.vtcpanel.retrofit.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BestStatRepository implements BestStatContract.Repository {

    @Override
    public void getStats(final OnFinishedListener onFinishedListener, String statType, String userToken, String game) {

        // The API takes userToken before statType, unlike this method's parameter order.
        Call<BestUserStat> mService = ApiUtils.getAPIService().getStat(userToken, statType, game);

        mService.enqueue(new Callback<BestUserStat>() {
            @Override
            public void onResponse(@NonNull Call<BestUserStat> call, @NonNull Response<BestUserStat> response) {
                // Retrofit leaves body() null for an error status, so onFinished can receive null
                // here; such a response does not reach onFailure.
                BestUserStat bestUserStat = response.body();
                onFinishedListener.onFinished(bestUserStat);
            }

            @Override
            public void onFailure(@NonNull Call<BestUserStat> call, @NonNull Throwable t) {
                // Reached on network or conversion errors, not on an HTTP error status.
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getTruckStats(final OnFinishedListener2 onFinishedListener, String statType, String userToken, String game) {
        // Same argument order as getStat: token, stat type, game.
        final Call<BestTruckStat> mService = ApiUtils.getAPIService().getTruckStat(userToken, statType, game);

        mService.enqueue(new Callback<BestTruckStat>() {
            @Override
            public void onResponse(@NonNull Call<BestTruckStat> call, @NonNull Response<BestTruckStat> response) {
                // As in getStats, a null body from an error status is passed on as is.
                BestTruckStat bestTruckStat = response.body();
                onFinishedListener.onFinished(bestTruckStat);
            }

            @Override
            public void onFailure(@NonNull Call<BestTruckStat> call, @NonNull Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });

    }
}
