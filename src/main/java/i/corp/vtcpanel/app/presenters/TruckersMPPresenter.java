/*
 * Fetches the game time and the server status for the same view. Both getGameTime and
 * getServerStatus hand this presenter to a TruckersMPRepository as listener. The repository
 * answers through one of two onFinished overloads, told apart by reply type, or through onFailure,
 * which both requests share.
 */
package i.corp.vtcpanel.app.presenters;

import i.corp.vtcpanel.app.models.GameTime;
import i.corp.vtcpanel.app.models.ServerStatusResponse;
import i.corp.vtcpanel.contracts.TruckersMPContract;
import i.corp.vtcpanel.data.repository.TruckersMPRepository;

public class TruckersMPPresenter implements TruckersMPContract.Presenter, TruckersMPContract.Repository.OnFinishedListener, TruckersMPContract.Repository.OnFinishedListener2 {
    private TruckersMPContract.Repository mRepository;
    private TruckersMPContract.View mView;

    public TruckersMPPresenter(TruckersMPContract.View mView, TruckersMPContract.ViewServerStatus mViewSStatus) {
        this.mView = mView;
        mRepository = new TruckersMPRepository();
    }

    @Override
    public void getGameTime() {
        mRepository.getGameTime(this);
    }

    @Override
    public void getServerStatus() {
        mRepository.getServerStatus(this);
    }

    @Override
    public void onFinished(GameTime gameTime) {
        // Game-time replies never hide progress; only the server-status reply or a failure does.
        if (gameTime!=null){
            mView.setTvGameTime(gameTime);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // One failure handler serves both requests, so the view cannot tell from it which request
        // failed.
        mView.hideProgress();
        mView.onResponseFailure(t);
    }

    @Override
    public void onFinished(ServerStatusResponse statusResponse) {
        if (statusResponse != null) {
            // Only the serverStatus field of the reply is passed to the view, not the whole
            // response.
            mView.setServerStatusResponse(statusResponse.serverStatus);
        }
        // Progress hides on every server-status reply, null included; of the game-time request,
        // only a failure hides it.
        mView.hideProgress();
    }
}
