/*
 * Serves a company screen through three views: profile results go to the main view, join results
 * to joinResultView and question lists to questionView. Each request passes this presenter to a
 * CompanyRepository as listener, and the repository answers through one of three onFinished
 * overloads, told apart by reply type, or through onFailure. Failures are reported only on the
 * main view.
 */
package i.corp.vtcpanel.app.presenters;

import i.corp.vtcpanel.app.models.CompanyProfile;
import i.corp.vtcpanel.app.models.CompanyQuestion;
import i.corp.vtcpanel.app.models.ErrorMessage;
import i.corp.vtcpanel.app.models.RequestJoinCompany;
import i.corp.vtcpanel.contracts.CompanyContract;
import i.corp.vtcpanel.data.repository.CompanyRepository;

public class CompanyPresenter implements CompanyContract.Presenter, CompanyContract.Repository.OnFinishedListener,
        CompanyContract.Repository.OnFinishedListener2, CompanyContract.Repository.OnFinishedListener3 {

    private final CompanyContract.View mView;
    private final CompanyContract.ViewJoinToCompanyResult joinResultView;
    private final CompanyContract.Question questionView;
    private final CompanyContract.Repository repository;

    public CompanyPresenter(CompanyContract.View mView, CompanyContract.ViewJoinToCompanyResult joinResultView, CompanyContract.Question questionView) {
        this.questionView = questionView;
        this.mView = mView;
        this.joinResultView = joinResultView;
        repository = new CompanyRepository();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void getCompanyProfile(String companyId) {
        repository.getCompanyProfile(this, companyId);
    }

    @Override
    public void getCompanyQuestions(String companyId) {
        repository.getListQuestion(this, companyId);
    }

    @Override
    public void joinToCompany(RequestJoinCompany requestJoinCompany) {
        repository.joinToCompany(this, requestJoinCompany);
    }

    @Override
    public void onFinished(CompanyProfile companyProfile) {
        // A null profile is dropped: progress stays shown and the view is not told.
        if (companyProfile != null) {
            mView.hideProgress();
            mView.setCompanyInfo(companyProfile);
        }
    }


    @Override
    public void onFinished(ErrorMessage errorMessage) {
        // A non-null ErrorMessage is passed on as it is, whatever it holds, so the join view
        // decides between success and error.
        if (errorMessage!=null){
            joinResultView.setJoinToCompanyResult(errorMessage);
        }
    }

    @Override
    public void onFinished(CompanyQuestion companyQuestion) {
        // Only a reply whose isSuccess is true reaches questionView; any other reply is ignored
        // here.
        if (companyQuestion.isSuccess()){
            questionView.setCompanyQuestion(companyQuestion);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (mView != null) {
            mView.hideProgress();
            mView.onResponseFailure(t);
        }
    }


}
