/*
 * Defines the server screen. The presenter asks for the game time and the server status, and the
 * repository answers each through its own listener type. The view gets the game time, a list of
 * server statuses, or a failure.
 */
package i.corp.vtcpanel.contracts;

import i.corp.vtcpanel.app.models.GameTime;
import i.corp.vtcpanel.app.models.ServerStatusResponse;

import java.util.List;

public interface TruckersMPContract {

    interface View {
        void showProgress();

        void hideProgress();

        /**
         * The view takes the inner ServerStatus list, while the repository hands over the whole
         * ServerStatusResponse, so the list has to be pulled out between them.
         */
        void setServerStatusResponse(List<ServerStatusResponse.ServerStatus> serverStatuses);

        void setTvGameTime(GameTime gameTime);

        void onResponseFailure(Throwable throwable);

    }

    interface ViewServerStatus {

    }

    interface Presenter {

        void getGameTime();

        void getServerStatus();

    }

    interface Repository {

        interface OnFinishedListener {
            void onFinished(GameTime gameTime);

            void onFailure(Throwable t);
        }

        interface OnFinishedListener2 {
            void onFinished(ServerStatusResponse serverStatusResponse);

            void onFailure(Throwable t);
        }


        void getGameTime(OnFinishedListener onFinishedListener);

        void getServerStatus(OnFinishedListener2 onFinishedListener);

    }
}
