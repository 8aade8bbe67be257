/*
 * Inflates the statements layout and returns it with no further setup; attachToRoot is false
 * because the fragment manager adds the view to its container.
 */
package i.corp.vtcpanel.app.fragments.statements;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import i.corp.vtcpanel.R;

public class StatementsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statements, container, false);
    }
}
