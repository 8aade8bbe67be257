/*
 * Defines how a company's convoy list is loaded page by page. The presenter passes page, company
 * id and user token, and the repository answers with the list or a throwable through its listener.
 * The view shows progress, the convoys or the failure.
 */
package i.corp.vtcpanel.contracts;

import i.corp.vtcpanel.app.models.Convoy;

import java.util.List;

public interface ConvoysContract {

    interface View {
        void showProgress();

        void hideProgress();

        void setConvoys(List<Convoy> convoys);

        void onResponseFailure(Throwable throwable);

    }

    /**
     * When page is empty, ConvoysRepository sends it as "0". A null page is not allowed there.
     */
    interface Presenter {
        void getConvoys(String page, String companyId, String userToken);
    }

    interface Repository {
        interface OnFinishedListener {
            void onFinished(List<Convoy> convoys);

            void onFailure(Throwable t);
        }

        void getConvoys(OnFinishedListener onFinishedListener, String page, String companyId, String userToken);

    }
}
