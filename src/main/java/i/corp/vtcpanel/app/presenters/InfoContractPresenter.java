/*
 * Loads contract information for the view: getInfoContract hands the SharedPreferences to an
 * InfoContractRepository, which answers through onFinished or onFailure on this presenter.
 */
package i.corp.vtcpanel.app.presenters;

import android.content.SharedPreferences;

import i.corp.vtcpanel.app.models.InfoContract;
import i.corp.vtcpanel.contracts.InfoContractContract;
import i.corp.vtcpanel.data.repository.InfoContractRepository;

public class InfoContractPresenter implements InfoContractContract.Presenter, InfoContractContract.Repository.OnFinishedListener {
    private InfoContractContract.Repository mRepository;
    private InfoContractContract.View mView;

    public InfoContractPresenter(InfoContractContract.View mView) {
        this.mView = mView;
        mRepository = new InfoContractRepository();
    }

    @Override
    public void getInfoContract(SharedPreferences sPref) {
        mRepository.getInfoContract(this, sPref);
    }

    @Override
    public void onFinished(InfoContract contract) {
        // The contract reaches the view even when null, and it is set before progress is hidden.
        if (mView != null){
            mView.setInfoContract(contract);
            mView.hideProgress();
        }

    }

    @Override
    public void onFailure(Throwable t) {
        if (mView != null) mView.hideProgress();
        mView.onResponseFailure(t);
    }
}
