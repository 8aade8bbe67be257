/*
 * Builds a screen with a toolbar and one line of text giving the build's version name. onCreate
 * must set the layout before initUI, because initUI looks up the toolbar and the text view by id
 * and gets null views otherwise.
 */
package i.corp.vtcpanel.app.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import i.corp.vtcpanel.BuildConfig;
import i.corp.vtcpanel.R;

import java.util.Objects;

/**
 * Settings screen opened from the main menu. No settings are stored yet, so it shows only the
 * app version.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initUI();
    }

    private void initUI() {
        Toolbar toolbarMain = findViewById(R.id.zoom_toolbar);
        toolbarMain.setTitle("Настройки");
        setSupportActionBar(toolbarMain);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The back arrow finishes this activity, which returns to whatever screen started it.
        toolbarMain.setNavigationOnClickListener(v -> finish());

        TextView tvVersion = findViewById(R.id.tv_version);
        tvVersion.setText("Версия " + BuildConfig.VERSION_NAME);
    }
}
