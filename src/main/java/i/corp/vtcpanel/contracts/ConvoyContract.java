/*
 * Defines how one convoy's details are loaded. The presenter passes a convoy id and user token,
 * and the repository fetches the ConvoyDetail and hands it, or a throwable, to its listener. The
 * view shows progress, the detail or the failure.
 */
package i.corp.vtcpanel.contracts;

import i.corp.vtcpanel.app.models.ConvoyDetail;

public interface ConvoyContract {

    interface View {
        void showProgress();

        void hideProgress();

        void setConvoy(ConvoyDetail convoyDetail);

        void onResponseFailure(Throwable throwable);

    }

    interface Presenter {
        void getConvoy(String convoyId, String userToken);
    }

    interface Repository {
        interface OnFinishedListener {
            void onFinished(ConvoyDetail convoyDetail);

            void onFailure(Throwable t);
        }

        void getConvoy(OnFinishedListener onFinishedListener, String convoyId, String userToken);

    }
}
