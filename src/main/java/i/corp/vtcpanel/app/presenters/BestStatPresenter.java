/*
 * Relays requests for best-user and best-truck statistics from a view to a BestStatRepository and
 * routes the replies back. The presenter passes itself as the listener, so the repository answers
 * through one of two onFinished overloads, picked by reply type, or through onFailure. Each
 * overload feeds its own setter on the single view.
 */
package i.corp.vtcpanel.app.presenters;

import i.corp.vtcpanel.app.models.BestTruckStat;
import i.corp.vtcpanel.app.models.BestUserStat;
import i.corp.vtcpanel.contracts.BestStatContract;
import i.corp.vtcpanel.data.repository.BestStatRepository;

public class BestStatPresenter implements BestStatContract.Presenter, BestStatContract.Repository.OnFinishedListener, BestStatContract.Repository.OnFinishedListener2 {
    private BestStatContract.Repository mRepository;
    private BestStatContract.View mView;

    public BestStatPresenter(BestStatContract.View mView) {
        this.mView = mView;
        mRepository = new BestStatRepository();
    }


    @Override
    public void getStats(String statType, String userToken, String game) {
        mRepository.getStats(this, statType, userToken, game);
    }

    @Override
    public void getTruckStats(String statType, String userToken, String game) {
        mRepository.getTruckStats(this, statType, userToken, game);
    }

    @Override
    public void onFinished(BestUserStat bestUserStat) {
        // A null reply still reaches setStats, but progress is hidden only for a non-null one; the
        // truck handler below follows the same rule.
        if (bestUserStat != null) mView.hideProgress();
        mView.setStats(bestUserStat);

    }

    @Override
    public void onFinished(BestTruckStat bestTruckStat) {
        if (bestTruckStat != null) mView.hideProgress();
        mView.setTruckStats(bestTruckStat);
    }

    @Override
    public void onFailure(Throwable t) {
        if (mView != null) mView.hideProgress();
        mView.onResponseFailure(t);
    }
}
