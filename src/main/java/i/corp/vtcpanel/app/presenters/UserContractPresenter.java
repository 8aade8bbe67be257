package i.corp.vtcpanel.app.presenters;

import android.content.SharedPreferences;

import i.corp.vtcpanel.app.models.ErrorMessage;
import i.corp.vtcpanel.app.models.OpenContract;
import i.corp.vtcpanel.app.models.WeekContract;
import i.corp.vtcpanel.contracts.UserContractContract;
import i.corp.vtcpanel.data.repository.ContractRepository;

/**
 * One presenter serves four views: day contract, week contract, accept and decline. Each
 * repository callback reaches exactly one of them.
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
        // Decline takes only the preferences, while accept takes an explicit token, driver id and
        // contract id.
        mRepository.declineContract(this, sPref);
    }

    @Override
    public void onAcceptContract(String token, String driverID, String contractID) {
        mRepository.acceptContract(this,token, driverID, contractID);
    }

    @Override
    public void onWeekAcceptContract(String contractID) {
        mRepository.acceptWeekContract(this, contractID);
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
        // Failures from every request go to the day-contract view only; the week, accept and
        // decline views get no failure notice.
        if (mViewDayContract != null) {
            mViewDayContract.hideProgress();
            mViewDayContract.onResponseFailure(t);
        }
    }
}
