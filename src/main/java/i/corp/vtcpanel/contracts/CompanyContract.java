/*
 * Defines the company screens. The presenter loads a company's profile and its join questions by
 * company id, and sends a join request. The repository answers each call through its own listener
 * type. Results go to View, Question or ViewJoinToCompanyResult.
 */
package i.corp.vtcpanel.contracts;

import i.corp.vtcpanel.app.models.CompanyProfile;
import i.corp.vtcpanel.app.models.CompanyQuestion;
import i.corp.vtcpanel.app.models.ErrorMessage;
import i.corp.vtcpanel.app.models.RequestJoinCompany;

public interface CompanyContract {

    interface View {
        void showProgress();

        void hideProgress();

        void setCompanyInfo(CompanyProfile profile);

        void onResponseFailure(Throwable throwable);

    }

    /**
     * Receives the questions loaded for a company, apart from View, which gets the profile.
     */
    interface Question {
        void setCompanyQuestion(CompanyQuestion companyQuestion);
    }

    interface Presenter {

        void getCompanyProfile(String companyID);

        void getCompanyQuestions(String companyID);

        void joinToCompany(RequestJoinCompany requestJoinCompany);

        void onDestroy();

    }

    /**
     * Receives the reply to a join request, which comes back as an ErrorMessage whatever the
     * outcome.
     */
    interface ViewJoinToCompanyResult {
        void setJoinToCompanyResult(ErrorMessage joinToCompany);
    }

    interface Repository {
        interface OnFinishedListener {
            void onFinished(CompanyProfile companyProfile);

            void onFailure(Throwable t);
        }

        /**
         * Listener numbers do not follow declaration order: OnFinishedListener3 serves
         * getListQuestion and OnFinishedListener2 serves joinToCompany.
         */
        interface OnFinishedListener3 {
            void onFinished(CompanyQuestion companyQuestions);

            void onFailure(Throwable t);
        }

        interface OnFinishedListener2 {
            void onFinished(ErrorMessage joinToCompany);

            void onFailure(Throwable t);
        }

        void getCompanyProfile(OnFinishedListener onFinishedListener, String companyID);

        void getListQuestion(OnFinishedListener3 onFinishedListener, String companyID);

        void joinToCompany(OnFinishedListener2 onFinishedListener, RequestJoinCompany requestJoinCompany);
    }
}
