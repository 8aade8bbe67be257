package i.corp.vtcpanel.data.repository;

import android.util.Log;

import androidx.annotation.NonNull;

import i.corp.vtcpanel.app.models.Convoy;
import i.corp.vtcpanel.contracts.ConvoysContract;
import i.corp.vtcpanel.retrofit.ApiUtils;
import i.corp.vtcpanel.utils.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ConvoysRepository implements ConvoysContract.Repository {

    @Override
    public void getConvoys(final OnFinishedListener onFinishedListener, String page, String companyId, String userToken) {
        // page must not be null. An empty value is sent as "0".
        if (page.isEmpty())
            page = Utils.Constants.DEFAULT_PAGE;

        Call<List<Convoy>> mService = ApiUtils.getAPIService().getUserCompanyConvoys(companyId, userToken, page);

        mService.enqueue(new Callback<List<Convoy>>() {
            @Override
            public void onResponse(@NonNull Call<List<Convoy>> call, @NonNull Response<List<Convoy>> response) {
                List<Convoy> convoys = response.body();
                // An error status brings no body; the listener hears of it as a failure.
                if (convoys == null) onFinishedListener.onFailure(new HttpException(response));
                else onFinishedListener.onFinished(convoys);
            }

            @Override
            public void onFailure(@NonNull Call<List<Convoy>> call, @NonNull Throwable t) {
                // Listeners get the throwable, so they can report the cause. The cause is also
                // logged.
                onFinishedListener.onFailure(t);
                Log.d("TAG", "Error = " +  t.toString());
            }
        });
    }
}
