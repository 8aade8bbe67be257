/*
 * Loads pages of news posts and sends likes. getNews and likePost each hand a request to a
 * NewsRepository with this presenter as listener. Post lists come back through onFinished(List) to
 * the view's setNews, while the like result comes back through onFinished(StatusResponse), which
 * does nothing with it.
 */
package i.corp.vtcpanel.app.presenters;

import i.corp.vtcpanel.app.models.Post;
import i.corp.vtcpanel.app.models.StatusResponse;
import i.corp.vtcpanel.contracts.NewsContract;
import i.corp.vtcpanel.data.repository.NewsRepository;

import java.util.List;

public class NewsPresenter implements NewsContract.Presenter, NewsContract.Repository.OnFinishedListener,
        NewsContract.Repository.OnFinishedListener2 {
    private NewsContract.Repository repository;
    private NewsContract.View mView;

    public NewsPresenter(NewsContract.View view) {
        mView = view;
        repository = new NewsRepository();
    }

    @Override
    public void getNews(String userId, String pageNumber) {
        repository.getNews(this, userId, pageNumber);
    }

    @Override
    public void onDestroy() {
    }


    @Override
    public void onFinished(List<Post> news) {
        // A null list still reaches setNews; only a non-null one hides progress.
        if (news != null) mView.hideProgress();
        mView.setNews(news);
    }

    @Override
    public void onFinished(StatusResponse response) {

    }


    @Override
    public void onFailure(Throwable t) {
        if (mView != null) mView.hideProgress();
        mView.onResponseFailure(t);
    }

    @Override
    public void likePost(String userToken, String postId) {
        repository.likePost(this,userToken,postId);
    }
}
