/*
 * Defines how the user's contract info is loaded. Presenter and repository take SharedPreferences
 * instead of a token, so the repository reads the stored user token itself. The result or a
 * throwable reaches the view through setInfoContract or onResponseFailure.
 */
package i.corp.vtcpanel.contracts;

import android.content.SharedPreferences;

import i.corp.vtcpanel.app.models.InfoContract;

public interface InfoContractContract {

    interface View {
        void showProgress();

        void hideProgress();

        void setInfoContract(InfoContract infoData);

        void onResponseFailure(Throwable throwable);

    }

    interface Presenter {
        void getInfoContract(SharedPreferences sharedPreferences);
    }

    interface Repository {
        interface OnFinishedListener {
            void onFinished(InfoContract infoData);

            void onFailure(Throwable t);
        }

        void getInfoContract(OnFinishedListener onFinishedListener, SharedPreferences sharedPreferences);

    }
}
