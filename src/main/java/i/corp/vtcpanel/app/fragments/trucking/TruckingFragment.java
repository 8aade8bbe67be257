/*
 * Hosts a tabbed pager: the layout is inflated in onCreateView, and once it exists onViewCreated
 * attaches a TruckingStateAdapter to the ViewPager and links the TabLayout to it.
 */
package i.corp.vtcpanel.app.fragments.trucking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.adapters.TruckingStateAdapter;

public class TruckingFragment extends Fragment {

    public TruckingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trucking, root, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewPager viewPager = view.findViewById(R.id.viewpager);
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's, as pages nested inside a fragment need.
        TruckingStateAdapter adapter =
                new TruckingStateAdapter(this.getChildFragmentManager());
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        // Called after setAdapter so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);

    }
}
