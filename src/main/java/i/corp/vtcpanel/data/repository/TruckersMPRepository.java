/*
 * Fetches TruckersMP game time and server status asynchronously and hands each result to a
 * listener the caller supplies. Each method builds a TruckersMPAPI proxy through ApiUtils,
 * enqueues one Retrofit call and routes the outcome: a received HTTP response goes to onFinished,
 * and a network or conversion failure goes to onFailure.
 */
package i.corp.vtcpanel.data.repository;

import i.corp.vtcpanel.app.models.GameTime;
import i.corp.vtcpanel.app.models.ServerStatusResponse;
import i.corp.vtcpanel.contracts.TruckersMPContract;
import i.corp.vtcpanel.remote.TruckersMPAPI;
import i.corp.vtcpanel.retrofit.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TruckersMPRepository implements TruckersMPContract.Repository {

    @Override
    public void getGameTime(final OnFinishedListener onFinishedListener) {
        TruckersMPAPI truckersMPApiService = ApiUtils.getTruckersMPApiService();
        Call<GameTime> gameTimeCall = truckersMPApiService.getGameTime();

        // enqueue returns at once and the callback runs later, so the result does not exist yet
        // when getGameTime returns.
        gameTimeCall.enqueue(new Callback<GameTime>() {
            @Override
            public void onResponse(Call<GameTime> call, Response<GameTime> response) {
                // onResponse also fires for non-2xx statuses, where body() is null, so onFinished
                // can receive null.
                GameTime gameTime = response.body();

                onFinishedListener.onFinished(gameTime);
            }

            @Override
            public void onFailure(Call<GameTime> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getServerStatus(final OnFinishedListener2 onFinishedListener) {
        TruckersMPAPI truckersMPApiService = ApiUtils.getTruckersMPApiService();
        Call<ServerStatusResponse> serverStatusCall = truckersMPApiService.getServerStatus();

        serverStatusCall.enqueue(new Callback<ServerStatusResponse>() {
            @Override
            public void onResponse(Call<ServerStatusResponse> call, Response<ServerStatusResponse> response) {
                // A non-2xx reply likewise reaches onFinished with a null body.
                ServerStatusResponse serverStatusResponse = response.body();

                onFinishedListener.onFinished(serverStatusResponse);
            }

            @Override
            public void onFailure(Call<ServerStatusResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }
}
