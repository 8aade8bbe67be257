package i.corp.vtcpanel.contracts;

import i.corp.vtcpanel.app.models.Post;
import i.corp.vtcpanel.app.models.StatusResponse;

import java.util.List;

/**
 * Contract for the news feed: paged loading by page number for the user id, and liking a post,
 * sent with the user token.
 */
public interface NewsContract {

    interface View {
        void showProgress();

        void hideProgress();

        void setNews(List<Post> news);

        void onResponseFailure(Throwable throwable);

    }

    interface Presenter {
        void onDestroy();

        void getNews(String userId, String pageNumber);

        void likePost(String userToken, String postId);
    }

    interface Repository {
        interface OnFinishedListener {
            void onFinished(List<Post> news);

            void onFailure(Throwable t);
        }
        /**
         * Likes use their own listener because they return a StatusResponse, not posts.
         */
        interface OnFinishedListener2 {
            void onFinished(StatusResponse statusResponse);

            void onFailure(Throwable t);
        }

        void getNews(OnFinishedListener onFinishedListener, String userId, String pageNumber);
        void likePost(OnFinishedListener2 onFinishedListener, String userToken, String postId);

    }
}
