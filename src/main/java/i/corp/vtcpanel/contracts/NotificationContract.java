/*
 * Defines how notifications are loaded. Presenter and repository take SharedPreferences rather
 * than explicit ids, and the repository returns a list or a throwable through its listener. The
 * view shows progress, the list or the failure.
 */
package i.corp.vtcpanel.contracts;

import android.content.SharedPreferences;

import i.corp.vtcpanel.app.models.Notification;

import java.util.List;

public interface NotificationContract {

    interface View {

        void showProgress();

        void hideProgress();

        void setNotification(List<Notification> notificationList);

        void onResponseFailure(Throwable throwable);

    }

    interface Presenter {

        void getNotification(SharedPreferences sharedPreferences);

    }

    interface Repository {
        interface OnFinishedListener {
            void onFinished(List<Notification> notificationList);

            void onFailure(Throwable t);
        }

        void getNotification(OnFinishedListener onFinishedListener, SharedPreferences sharedPreferences);


    }
}
