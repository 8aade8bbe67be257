/*
 * Loads a page of company convoys: getConvoys hands the page, company id and token to a
 * ConvoysRepository with this presenter as listener, and the list that comes back is passed to the
 * view.
 */
package i.corp.vtcpanel.app.presenters;

import i.corp.vtcpanel.app.models.Convoy;
import i.corp.vtcpanel.contracts.ConvoysContract;
import i.corp.vtcpanel.data.repository.ConvoysRepository;

import java.util.List;

public class CompanyConvoyPresenter implements ConvoysContract.Presenter, ConvoysContract.Repository.OnFinishedListener {
    private ConvoysContract.Repository mRepository;
    private ConvoysContract.View mView;

    public CompanyConvoyPresenter(ConvoysContract.View mView) {
        this.mView = mView;
        mRepository = new ConvoysRepository();
    }

    @Override
    public void getConvoys(String page, String companyId, String userToken) {
        mRepository.getConvoys(this, page, companyId, userToken);
    }

    @Override
    public void onFinished(List<Convoy> convoyList) {
        // The list goes to setConvoys even when null; progress is hidden only for a non-null list.
        if (convoyList != null) mView.hideProgress();
        mView.setConvoys(convoyList);
    }

    @Override
    public void onFailure(Throwable t) {
        if (mView != null) mView.hideProgress();
        mView.onResponseFailure(t);
    }
}
