/*
 * Shows its own layout and at once opens the registration web address with an ACTION_VIEW intent,
 * in whatever app handles it. The activity is not finished, so it stays in the back stack.
 */
package i.corp.vtcpanel.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import i.corp.vtcpanel.R;

public class RegisterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://panel.example/auch"));
        startActivity(i);
    }

}
