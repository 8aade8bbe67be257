/*
 * Shows one TextView whose text comes from ReportsViewModel. ViewModelProviders.of(this) returns
 * the same model for this fragment across configuration changes. The LiveData observer is tied to
 * the view lifecycle, so it stops when the view is destroyed.
 */
package i.corp.vtcpanel.app.fragments.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import i.corp.vtcpanel.R;

public class ReportsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        ReportsViewModel reportsViewModel =
                ViewModelProviders.of(this).get(ReportsViewModel.class);
        View root = inflater.inflate(R.layout.fragment_reports, container, false);
        final TextView textView = root.findViewById(R.id.text_reports);
        reportsViewModel.getText().observe(getViewLifecycleOwner(), textView::setText);
        return root;
    }
}
