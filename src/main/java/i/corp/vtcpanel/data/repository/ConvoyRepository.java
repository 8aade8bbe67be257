/*
 * Fetches one convoy's details for ConvoyContract with an asynchronous Retrofit call, then passes
 * the parsed body to onFinished or the throwable to onFailure.
 */
package i.corp.vtcpanel.data.repository;

import androidx.annotation.NonNull;

import i.corp.vtcpanel.app.models.ConvoyDetail;
import i.corp.vtcpanel.contracts.ConvoyContract;
import i.corp.vtcpanel.retrofit.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConvoyRepository implements ConvoyContract.Repository {
    @Override
    public void getConvoy(final OnFinishedListener onFinishedListener, String convoyId, String userToken) {
        // The API takes convoyId before userToken, the same order as here.
        Call<ConvoyDetail> mService = ApiUtils.getAPIService().getConvoy(convoyId, userToken);

        mService.enqueue(new Callback<ConvoyDetail>() {
            @Override
            public void onResponse(@NonNull Call<ConvoyDetail> call, @NonNull Response<ConvoyDetail> response) {
                // On an error status this is null and still goes to onFinished; only transport or
                // conversion errors reach onFailure.
                ConvoyDetail convoyDetail = response.body();
                onFinishedListener.onFinished(convoyDetail);
            }

            @Override
            public void onFailure(@NonNull Call<ConvoyDetail> call, @NonNull Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }
}
