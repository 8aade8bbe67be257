/*
 * Holds a fixed text in LiveData, set once in the constructor; getText exposes it as read-only
 * LiveData for the fragment to observe.
 */
package i.corp.vtcpanel.app.fragments.reports;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ReportsViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public ReportsViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is Reports fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
