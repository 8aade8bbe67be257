/*
 * Shows one TextView bound to the text in SearchViewModel. The model is kept in a field and
 * fetched through ViewModelProviders.of(this), so configuration changes reuse it. Observing with
 * the view lifecycle owner drops the observer when the view is destroyed.
 */
package i.corp.vtcpanel.app.fragments.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import i.corp.vtcpanel.R;

public class SearchFragment extends Fragment {

    private SearchViewModel searchViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        searchViewModel =
                ViewModelProviders.of(this).get(SearchViewModel.class);
        View root = inflater.inflate(R.layout.fragment_search, container, false);
        final TextView textView = root.findViewById(R.id.text_search);
        searchViewModel.getText().observe(getViewLifecycleOwner(), textView::setText);
        return root;
    }
}
