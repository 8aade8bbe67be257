package i.corp.vtcpanel.app.presenters;

import android.content.SharedPreferences;

import i.corp.vtcpanel.app.models.ErrorMessage;
import i.corp.vtcpanel.app.models.OpenContract;
import i.corp.vtcpanel.app.models.WeekContract;
import i.corp.vtcpanel.contracts.UserContractContract;
import i.corp.vtcpanel.data.repository.ContractRepository;

/**
 * One presenter serves four views: day contract, week contract, accept and decline. Each
 * repository result reaches exactly one of them; a failure reaches every view that is set.
 */
public class UserContractPresenter implements UserContractContract.Presenter, UserContractContract.Repository.OnFinishedListener,
        UserContractContract.Repository.OnWeekFinishedListener, UserContractContract.Repository.OnFinishedAcceptListener,
        UserContractContract.Repository.OnFinishedDeclineListener {

    private final UserContractContract.Repository mRepository = new ContractRepository();
    private final UserContractContract.ViewDecline mViewDecline;
    private final UserContractContract.ViewAccept mViewAccept;
    private final UserContractContract.ViewDayContract mViewDayContract;
    private final UserContractContract.ViewWeekContract mViewWeekContract;

    /**
     * Parameters come in the order day, accept, decline, week, which differs from the field order.
     */
    public UserContractPresenter(UserContractContract.ViewDayContract viewDay
            , UserContractContract.ViewAccept viewAccept , UserContractContract.ViewDecline viewDecline, UserContractContract.ViewWeekContract viewWeek) {
        mViewDecline = viewDecline;
        mViewAccept = viewAccept;
        mViewDayContract = viewDay;
        mViewWeekContract = viewWeek;
    }

    @Override
    public void getContract() {
        mRepository.getContract(this);
    }

    @Override
    public void onDeclineContract(SharedPreferences sPref) {
        // Decline takes only the preferences, while accept takes an explicit game, contract variant
        // and token.
        mRepository.declineContract(this, sPref);
    }

    @Override
    public void onAcceptContract(String game, String contractVariant, String userToken) {
        mRepository.acceptContract(this,game, contractVariant, userToken);
    }

    @Override
    public void onWeekAcceptContract(String userToken) {
        mRepository.acceptWeekContract(this, userToken);
    }

    @Override
    public void getWeekContract() {
        mRepository.getWeekContract(this);
    }


    @Override
    public void onFinished(OpenContract contract) {
        // A null contract leaves progress visible and the view unchanged; the week contract below
        // follows the same rule.
        if (contract != null) {
            mViewDayContract.hideProgress();
            mViewDayContract.setDayContract(contract);
        }
    }

    @Override
    public void onFinished(WeekContract weekContract) {
        if (weekContract != null) {
            mViewWeekContract.hideProgress();
            mViewWeekContract.setWeekContract(weekContract);
        }
    }

    @Override
    public void onFinishedAccept(ErrorMessage errorMessage) {
        // Both outcomes pass the same ErrorMessage; isError alone decides between acceptError and
        // acceptSuccess.
        if (errorMessage.isError()){
            mViewAccept.acceptError(errorMessage);
        }else {
            mViewAccept.acceptSuccess(errorMessage);
        }
    }

    @Override
    public void onFinishedDecline(ErrorMessage errorMessage) {
        // Same split as accept: isError decides between declineError and declineSuccess.
        if (errorMessage.isError()){
            mViewDecline.declineError(errorMessage);
        }else {
            mViewDecline.declineSuccess(errorMessage);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // One method takes the failures of every request. The day and week views hear of them
        // through onResponseFailure, which also covers the accept view that each screen pairs
        // with them; the decline view gets a declineError with no server reason.
        if (mViewDayContract != null) {
            mViewDayContract.hideProgress();
            mViewDayContract.onResponseFailure(t);
        }
        if (mViewWeekContract != null) {
            mViewWeekContract.hideProgress();
            mViewWeekContract.onResponseFailure(t);
        }
        if (mViewDecline != null) {
            ErrorMessage errorMessage = new ErrorMessage();
            errorMessage.setReason("");
            mViewDecline.declineError(errorMessage);
        }
    }
}
