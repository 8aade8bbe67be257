/*
 * Implements the news repository with two asynchronous API calls. getNews fetches one page of
 * posts for a user, and likePost sends a like for a post. Each call is enqueued, and its outcome
 * reaches the given listener once, either as the parsed body through onFinished or as the error
 * through onFailure.
 */
package i.corp.vtcpanel.data.repository;

import androidx.annotation.NonNull;

import i.corp.vtcpanel.app.models.Post;
import i.corp.vtcpanel.app.models.StatusResponse;
import i.corp.vtcpanel.contracts.NewsContract;
import i.corp.vtcpanel.retrofit.ApiUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads news pages and sends likes. Parameters go to the API in the same order they are
 * received.
 */
public class NewsRepository implements NewsContract.Repository {

    @Override
    public void getNews(final OnFinishedListener onFinishedListener, String userId, String pageNumber) {
        // Building the Call sends nothing. The request goes out only at enqueue, and enqueue
        // returns at once.
        Call<List<Post>> mService = ApiUtils.getAPIService().getPosts(userId, pageNumber);

        mService.enqueue(new Callback<List<Post>>() {
            @Override
            public void onResponse(@NonNull Call<List<Post>> call, @NonNull Response<List<Post>> response) {
                // A non-2xx reply gives a null list, passed on through onFinished.
                List<Post> news = response.body();
                onFinishedListener.onFinished(news);
            }

            @Override
            public void onFailure(@NonNull Call<List<Post>> call, @NonNull Throwable t) {
                // Retrofit routes connection errors and bodies it cannot convert here. An HTTP
                // error status arrives in onResponse instead.
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void likePost(final OnFinishedListener2 onFinishedListener, String userToken, String postId) {
        Call<StatusResponse> mService = ApiUtils.getAPIService().likePost(userToken, postId);

        mService.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(@NonNull Call<StatusResponse> call, @NonNull Response<StatusResponse> response) {
                // Like the post list, this body is null for a non-2xx reply, and the null reaches
                // onFinished unchanged.
                StatusResponse statusResponse = response.body();
                onFinishedListener.onFinished(statusResponse);
            }

            @Override
            public void onFailure(@NonNull Call<StatusResponse> call, @NonNull Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }
}
