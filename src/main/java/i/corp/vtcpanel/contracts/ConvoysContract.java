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
     * When lastId is empty, ConvoysRepository sends it as "0". A null lastId is not allowed there.
     */
    interface Presenter {
        void getConvoys(String lastId, String userToken, String companyId);
    }

    interface Repository {
        interface OnFinishedListener {
            void onFinished(List<Convoy> convoys);

            void onFailure(Throwable t);
        }

        void getConvoys(OnFinishedListener onFinishedListener, String lastId, String userToken, String companyId);

    }
}
