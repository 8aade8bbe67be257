/*
 * Runs the contract requests for UserContractContract: loading the open and the week contract,
 * declining, and accepting a day or week contract. Each method builds a Retrofit call, queues it
 * asynchronously, and later hands the response body to the listener's success method or the
 * throwable to onFailure. Decline reads the user token from SharedPreferences, the accepts receive
 * it as an argument, and the two loads send none.
 */
package i.corp.vtcpanel.data.repository;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import i.corp.vtcpanel.app.models.ErrorMessage;
import i.corp.vtcpanel.app.models.OpenContract;
import i.corp.vtcpanel.app.models.WeekContract;
import i.corp.vtcpanel.contracts.UserContractContract;
import i.corp.vtcpanel.retrofit.ApiUtils;
import i.corp.vtcpanel.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContractRepository implements UserContractContract.Repository {

    @Override
    public void getContract(final OnFinishedListener onFinishedListener) {
        Call<OpenContract> mService = ApiUtils.getAPIService().getUserOpenContracts();

        mService.enqueue(new Callback<OpenContract>() {
            @Override
            public void onResponse(@NonNull Call<OpenContract> call, @NonNull Response<OpenContract> response) {
                // An error status leaves the body null, and that null goes to onFinished rather
                // than onFailure.
                OpenContract openContract = response.body();
                onFinishedListener.onFinished(openContract);
            }

            @Override
            public void onFailure(@NonNull Call<OpenContract> call, @NonNull Throwable t) {
                // Called for transport or conversion errors; HTTP error statuses reach onResponse
                // instead.
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getWeekContract(final OnWeekFinishedListener onFinishedListener) {
        Call<WeekContract> mService = ApiUtils.getAPIService().getWeekContract();

        mService.enqueue(new Callback<WeekContract>() {
            @Override
            public void onResponse(@NonNull Call<WeekContract> call, @NonNull Response<WeekContract> response) {
                WeekContract weekContract = response.body();
                // Same handling as getContract: a null body from an error status still goes to
                // onFinished.
                onFinishedListener.onFinished(weekContract);
            }

            @Override
            public void onFailure(@NonNull Call<WeekContract> call, @NonNull Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void declineContract(final OnFinishedDeclineListener onFinishedListener, SharedPreferences sharedPreferences) {
        // getString returns "" when no token is stored, so the decline request is still sent, with
        // an empty token.
        final Call<ErrorMessage> mService = ApiUtils.getAPIService().declineContract(sharedPreferences.getString(Utils.Constants.USER_TOKEN, ""));

        mService.enqueue(new Callback<ErrorMessage>() {
            @Override
            public void onResponse(@NonNull Call<ErrorMessage> call, @NonNull Response<ErrorMessage> response) {
                ErrorMessage errorMessage = response.body();
                // There is only one success callback, so any reply body, or null on an error
                // status, lands in onFinishedDecline.
                onFinishedListener.onFinishedDecline(errorMessage);
            }

            @Override
            public void onFailure(@NonNull Call<ErrorMessage> call, @NonNull Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void acceptContract(final OnFinishedAcceptListener onFinishedAcceptListener, String game, String contractVariant, String userToken) {
        // The API order is token, variant, game, the reverse of this method's game,
        // contractVariant, userToken.
        final Call<ErrorMessage> mService = ApiUtils.getAPIService().acceptContract(userToken, contractVariant, game);

        mService.enqueue(new Callback<ErrorMessage>() {
            @Override
            public void onResponse(@NonNull Call<ErrorMessage> call, @NonNull Response<ErrorMessage> response) {
                ErrorMessage errorMessage = response.body();
                // Any reply that brings a response, including an error status with a null body,
                // ends up in onFinishedAccept.
                onFinishedAcceptListener.onFinishedAccept(errorMessage);
            }

            @Override
            public void onFailure(@NonNull Call<ErrorMessage> call, @NonNull Throwable t) {
                // Reached when no usable response arrives, such as on a network error or a body
                // that cannot be converted.
                onFinishedAcceptListener.onFailure(t);
            }
        });
    }

    @Override
    public void acceptWeekContract(final OnFinishedAcceptListener onFinishedAcceptListener, String userToken) {
        // Only the user token is sent. No game or contract variant goes with a week accept.
        final Call<ErrorMessage> mService = ApiUtils.getAPIService().acceptWeekContract(userToken);

        mService.enqueue(new Callback<ErrorMessage>() {
            @Override
            public void onResponse(@NonNull Call<ErrorMessage> call, @NonNull Response<ErrorMessage> response) {
                ErrorMessage errorMessage = response.body();
                // Shares onFinishedAccept with acceptContract, so the callback itself does not say
                // which accept the reply belongs to.
                onFinishedAcceptListener.onFinishedAccept(errorMessage);
            }

            @Override
            public void onFailure(@NonNull Call<ErrorMessage> call, @NonNull Throwable t) {
                onFinishedAcceptListener.onFailure(t);
            }
        });
    }
}
