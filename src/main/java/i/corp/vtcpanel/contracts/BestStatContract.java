/*
 * Defines the parts of the best-stats screen and how they work together. The presenter takes a
 * stat type, user token and game. The repository loads either user stats or truck stats. Each
 * result comes back through a listener's onFinished or onFailure and reaches the view's setStats,
 * setTruckStats or onResponseFailure.
 */
package i.corp.vtcpanel.contracts;

import i.corp.vtcpanel.app.models.BestTruckStat;
import i.corp.vtcpanel.app.models.BestUserStat;

public interface BestStatContract {

    interface View {
        void showProgress();

        void hideProgress();

        void setStats(BestUserStat stats);

        void setTruckStats(BestTruckStat bestTruckStat);

        void onResponseFailure(Throwable throwable);

    }

    interface Presenter {

        void getStats(String statType, String userToken, String game);
        void getTruckStats(String statType, String userToken, String game);

    }

    interface Repository {
        interface OnFinishedListener {
            void onFinished(BestUserStat stats);

            void onFailure(Throwable t);
        }

        /**
         * Truck stats have their own listener type so they reach their own callback: getTruckStats
         * takes this one, while getStats takes OnFinishedListener.
         */
        interface OnFinishedListener2 {
            void onFinished(BestTruckStat stats);

            void onFailure(Throwable t);
        }

        void getStats(OnFinishedListener onFinishedListener, String statType, String userToken, String game);
        void getTruckStats(OnFinishedListener2 onFinishedListener, String statType, String userToken, String game);


    }
}
