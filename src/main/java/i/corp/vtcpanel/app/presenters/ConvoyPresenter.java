/*
 * Fetches one convoy's details by id and token through a ConvoyRepository, with this presenter as
 * listener, and shows the result on the view.
 */
package i.corp.vtcpanel.app.presenters;

import i.corp.vtcpanel.app.models.ConvoyDetail;
import i.corp.vtcpanel.contracts.ConvoyContract;
import i.corp.vtcpanel.data.repository.ConvoyRepository;

public class ConvoyPresenter implements ConvoyContract.Presenter, ConvoyContract.Repository.OnFinishedListener {
    private ConvoyContract.Repository mRepository;
    private ConvoyContract.View mView;

    public ConvoyPresenter(ConvoyContract.View mView) {
        this.mView = mView;
        mRepository = new ConvoyRepository();
    }

    @Override
    public void getConvoy(String convoyId, String userToken) {
        mRepository.getConvoy(this, convoyId, userToken);
    }

    @Override
    public void onFinished(ConvoyDetail convoy) {
        // Progress is hidden and the convoy shown together, only for a non-null reply; a null one
        // leaves the view untouched.
        if (convoy != null) {
            mView.hideProgress();
            mView.setConvoy(convoy);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // With no view, a failure is ignored.
        if (mView != null) {
            mView.hideProgress();
            mView.onResponseFailure(t);
        }
    }
}
