/*
 * Holds one fixed text as LiveData, set in the constructor and exposed read-only.
 */
package i.corp.vtcpanel.app.fragments.workers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class WorkersViewModel extends ViewModel {

    private MutableLiveData<String> mText = new MutableLiveData<>();

    public WorkersViewModel() {
        mText.setValue("This is Workers fragment");
    }


    /**
     * Returned as LiveData so observers cannot change the value.
     */
    public LiveData<String> getText() {
        return mText;
    }
}
