/*
 * Inflates the exam layout and reads the stored company id, then shows that id in a long toast
 * before handing back the view.
 */
package i.corp.vtcpanel.app.fragments.exam;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.utils.Utils;

public class ExamFragment extends Fragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_exam, container, false);

        // The company id is read from the "userData" file, where MainActivity stores it.
        SharedPreferences prefs = getActivity().getSharedPreferences(Utils.Constants.USER_DATA, Context.MODE_PRIVATE);

        // When no id has been stored the empty default is used, so the toast shows only its fixed
        // prefix.
        String userCompanyID = prefs.getString(Utils.Constants.USER_COMPANY_ID, "");


        Toast.makeText(getActivity(),  "ID IS = > "+ userCompanyID, Toast.LENGTH_LONG).show();

        return view;
    }
}
