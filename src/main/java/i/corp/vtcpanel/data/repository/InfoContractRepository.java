/*
 * Loads the user's contract info for InfoContractContract. It reads the user token from
 * SharedPreferences, queues the request asynchronously, and returns the body through onFinished or
 * the throwable through onFailure.
 */
package i.corp.vtcpanel.data.repository;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import i.corp.vtcpanel.app.models.InfoContract;
import i.corp.vtcpanel.contracts.InfoContractContract;
import i.corp.vtcpanel.retrofit.ApiUtils;
import i.corp.vtcpanel.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InfoContractRepository implements InfoContractContract.Repository {

    @Override
    public void getInfoContract(final OnFinishedListener onFinishedListener, SharedPreferences sharedPreferences) {

        // The token is read at call time, so whatever was stored before this call is used; with
        // none stored, an empty string is sent.
        Call<InfoContract> mService = ApiUtils.getAPIService().getUserContractInfo(sharedPreferences.getString(Utils.Constants.USER_TOKEN, ""));

        mService.enqueue(new Callback<InfoContract>() {
            @Override
            public void onResponse(@NonNull Call<InfoContract> call, @NonNull Response<InfoContract> response) {
                // Null on an error status, and passed to onFinished unchanged.
                InfoContract infoContract = response.body();
                onFinishedListener.onFinished(infoContract);
            }

            @Override
            public void onFailure(@NonNull Call<InfoContract> call, @NonNull Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }
}
