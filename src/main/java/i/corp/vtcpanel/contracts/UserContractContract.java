/*
 * Defines the contract screens. Day and week contracts load into two separate views, and the
 * results of accepting or declining go to ViewAccept and ViewDecline. Decline passes
 * SharedPreferences so the repository reads the token itself, while accept calls pass the token
 * directly. Every repository listener has onFailure for a throwable, and day and week accepts
 * share one listener type.
 */
package i.corp.vtcpanel.contracts;

import android.content.SharedPreferences;

import i.corp.vtcpanel.app.models.ErrorMessage;
import i.corp.vtcpanel.app.models.OpenContract;
import i.corp.vtcpanel.app.models.WeekContract;

public interface UserContractContract {

    interface ViewDayContract {
        void showProgress();

        void hideProgress();

        void setDayContract(OpenContract contract);

        void onResponseFailure(Throwable throwable);

    }

    interface ViewWeekContract {
        void showProgress();

        void hideProgress();

        void setWeekContract(WeekContract weekContract);

        void onResponseFailure(Throwable throwable);

    }

    /**
     * Both outcomes carry an ErrorMessage. The repository has only one success callback, so
     * choosing between acceptError and acceptSuccess is left to the presenter.
     */
    interface ViewAccept {

        void acceptError(ErrorMessage errorMessage);
        void acceptSuccess(ErrorMessage errorMessage);

    }

    interface ViewDecline {

        void declineError(ErrorMessage errorMessage);
        void declineSuccess(ErrorMessage errorMessage);

    }

    /**
     * getContract and getWeekContract take no token, and the repository requests them without one.
     */
    interface Presenter {

        void getContract();

        void getWeekContract();

        void onDeclineContract(SharedPreferences sharedPreferences);

        void onAcceptContract(String game, String contractVariant, String userToken);

        /**
         * A week accept sends only the user token, with no game or contract variant.
         */
        void onWeekAcceptContract(String userToken);

    }

    interface Repository {
        interface OnFinishedListener {
            void onFinished(OpenContract contract);

            void onFailure(Throwable t);
        }

        interface OnWeekFinishedListener {
            void onFinished(WeekContract weekContract);

            void onFailure(Throwable t);
        }

        /**
         * The decline and accept listeners name their success methods onFinishedDecline and
         * onFinishedAccept instead of onFinished.
         */
        interface OnFinishedDeclineListener {
            void onFinishedDecline(ErrorMessage errorMessage);
            void onFailure(Throwable t);
        }

        interface OnFinishedAcceptListener {
            void onFinishedAccept(ErrorMessage errorMessage);
            void onFailure(Throwable t);
        }

        void getContract(OnFinishedListener onFinishedListener);

        void getWeekContract(OnWeekFinishedListener onWeekFinishedListener);

        void declineContract(OnFinishedDeclineListener onFinishedListener, SharedPreferences sharedPreferences);

        void acceptContract(OnFinishedAcceptListener onFinishedAcceptListener, String game, String contractVariant, String userToken);

        /**
         * Reuses OnFinishedAcceptListener, so a week accept's reply arrives through the same
         * onFinishedAccept as a day accept.
         */
        void acceptWeekContract(OnFinishedAcceptListener onFinishedAcceptListener, String userToken);

    }
}
