/*
 * Loads the user's notifications: getNotification passes the SharedPreferences to a
 * NotificationRepository with this presenter as listener, and the list that comes back goes to the
 * view's setNotification.
 */
package i.corp.vtcpanel.app.presenters;

import android.content.SharedPreferences;

import i.corp.vtcpanel.app.models.Notification;
import i.corp.vtcpanel.contracts.NotificationContract;
import i.corp.vtcpanel.data.repository.NotificationRepository;

import java.util.List;

public class NotificationPresenter implements NotificationContract.Presenter, NotificationContract.Repository.OnFinishedListener {

    private final NotificationContract.Repository repository;
    private final NotificationContract.View mView;

    public NotificationPresenter(NotificationContract.View view) {
        mView = view;
        repository = new NotificationRepository();
    }

    @Override
    public void getNotification(SharedPreferences sPref) {
        repository.getNotification(this, sPref);
    }

    @Override
    public void onFinished(List<Notification> notifies) {
        // setNotification receives null lists as well; progress is hidden only when a list
        // arrived.
        if (notifies != null) mView.hideProgress();
        mView.setNotification(notifies);
    }

    @Override
    public void onFailure(Throwable t) {
        // Both the progress update and the failure report are skipped when there is no view.
        if (mView != null) {
            mView.hideProgress();
            mView.onResponseFailure(t);
        }
    }
}
