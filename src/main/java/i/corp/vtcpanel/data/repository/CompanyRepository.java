/*
 * Carries out the company requests. Profile and questions are fetched by company id. A join
 * request is flattened into one string map holding the company id, the user token and every answer
 * before it is sent. Each call is queued asynchronously and ends in the matching listener's
 * onFinished with the response body, or in onFailure with the throwable.
 */
package i.corp.vtcpanel.data.repository;

import androidx.annotation.NonNull;

import i.corp.vtcpanel.app.models.CompanyProfile;
import i.corp.vtcpanel.app.models.CompanyQuestion;
import i.corp.vtcpanel.app.models.ErrorMessage;
import i.corp.vtcpanel.app.models.RequestJoinCompany;
import i.corp.vtcpanel.contracts.CompanyContract;
import i.corp.vtcpanel.retrofit.ApiUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyRepository implements CompanyContract.Repository {

    @Override
    public void getCompanyProfile(final OnFinishedListener onFinishedListener, String companyID) {

        Call<CompanyProfile> mService = ApiUtils.getAPIService().getCompanyInfo(companyID);

        mService.enqueue(new Callback<CompanyProfile>() {
            @Override
            public void onResponse(@NonNull Call<CompanyProfile> call, @NonNull Response<CompanyProfile> response) {
                // Null when the server answers with an error status; the listener then gets null
                // through onFinished rather than a call to onFailure.
                CompanyProfile companyProfile = response.body();
                onFinishedListener.onFinished(companyProfile);
            }

            @Override
            public void onFailure(@NonNull Call<CompanyProfile> call, @NonNull Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getListQuestion(final OnFinishedListener3 onFinishedListener, String companyID) {
        Call<CompanyQuestion> mService = ApiUtils.getAPIService().getCompanyQuestions(companyID);

        mService.enqueue(new Callback<CompanyQuestion>() {
            @Override
            public void onResponse(@NonNull Call<CompanyQuestion> call, @NonNull Response<CompanyQuestion> response) {
                CompanyQuestion companyQuestions = response.body();
                onFinishedListener.onFinished(companyQuestions);
            }

            @Override
            public void onFailure(@NonNull Call<CompanyQuestion> call, @NonNull Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void joinToCompany(final OnFinishedListener2 onFinishedListener, RequestJoinCompany requestJoinCompany) {
        HashMap<String, String> params = new HashMap<>();
        params.put("v", requestJoinCompany.getCompanyID());
        params.put("k", requestJoinCompany.getUserToken());
        // Answers are copied after the two fixed keys, with both key and value turned into
        // strings. Because HashMap.put replaces, an answer whose key is "v" or "k" would overwrite
        // the company id or the token.
        for (Map.Entry m : requestJoinCompany.getAnswers().entrySet()) {
            params.put(m.getKey().toString(), m.getValue().toString());
        }
        Call<ErrorMessage> mService = ApiUtils.getAPIService().joinToCompany(params);

        mService.enqueue(new Callback<ErrorMessage>() {
            @Override
            public void onResponse(@NonNull Call<ErrorMessage> call, @NonNull Response<ErrorMessage> response) {
                ErrorMessage joinToCompany = response.body();
                onFinishedListener.onFinished(joinToCompany);
            }

            @Override
            public void onFailure(@NonNull Call<ErrorMessage> call, @NonNull Throwable t) {
                // Of the calls in this class, only this one also prints the failure's stack trace
                // before the listener hears of it.
                t.printStackTrace();
                onFinishedListener.onFailure(t);
            }
        });
    }
}
