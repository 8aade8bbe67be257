/*
 * Signs the user in, or skips the form when a user token is already stored. checkAuthToken runs
 * first. The form is then wired, an FCM registration token is requested in the background, and the
 * login button sends the trimmed username, password and that token to the presenter. validateLogin
 * routes the answer to loginSuccess, which stores the key id and moves to MainActivity, or to
 * loginError, which shows the server's text.
 */
package i.corp.vtcpanel.app.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.FirebaseMessaging;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.models.UserResponse;
import i.corp.vtcpanel.app.presenters.LoginPresenter;
import i.corp.vtcpanel.contracts.LoginContract;
import i.corp.vtcpanel.utils.Utils;

public class LoginActivity extends AppCompatActivity implements LoginContract.View {
    private Button loginButton;
    private Button registerButton;
    private EditText usernameEditText;
    private EditText passwordEditText;
    private ProgressBar loadingProgressBar;
    private SharedPreferences sharedPref;
    private ProgressDialog progressDialog;
    private LoginContract.Presenter mPresenter;
    /**
     * Stays null until the FCM request succeeds, so a login sent before that, or after a failed
     * request, passes null.
     */
    private String fcmToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // checkAuthToken must run first: it creates progressDialog and sharedPref, which the click
        // handler and loginSuccess use. With a stored token it starts MainActivity and finishes
        // this activity.
        checkAuthToken();
        // finish() in checkAuthToken does not return from onCreate, so these steps still run when
        // a token was found.
        initUI();
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w("Login Activity", "Fetching FCM registration token failed", task.getException());
                        return;
                    }
                    fcmToken = task.getResult();
                });
        loginButton.setOnClickListener(v -> {
            String username = usernameEditText.getText().toString().trim();
            String password = passwordEditText.getText().toString().trim();

            // The emptiness check uses the trimmed text, so whitespace-only input sends nothing.
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                hideKeybaord(v);
                progressDialog.show();
                // The custom layout replaces the dialog's content after show(), and the
                // transparent background leaves only that layout visible.
                progressDialog.setContentView(R.layout.layout_progress_bar);
                progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                mPresenter.onLogin(username, password, fcmToken);
            }
        });
        registerButton.setOnClickListener(this::goToRegisterActivity);
    }

    private void checkAuthToken() {
        progressDialog = new ProgressDialog(this);
        sharedPref = getSharedPreferences(Utils.Constants.USER_DATA, Context.MODE_PRIVATE);
        String token = sharedPref.getString(Utils.Constants.USER_TOKEN, "");
        // The default is an empty string, so a missing key and an empty stored token both keep the
        // user on this screen.
        if (token != null && !token.isEmpty()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    public void initUI() {
        usernameEditText = findViewById(R.id.username);
        passwordEditText = findViewById(R.id.password);
        loginButton = findViewById(R.id.login);
        registerButton = findViewById(R.id.register);
        loadingProgressBar = findViewById(R.id.loading);
        mPresenter = new LoginPresenter(this);
    }

    public void goToRegisterActivity(View view) {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @Override
    public void validateLogin(UserResponse userResponse) {
        // A getAuch() value of 0 is treated as failure and any other value as success; the dialog
        // is closed in both branches before the result is handled.
        if (userResponse.getAuch() == 0) {
            progressDialog.dismiss();
            loginError(userResponse);
        } else {
            progressDialog.dismiss();
            loginSuccess(userResponse);
        }
    }


    @Override
    public void onResponseFailure(Throwable throwable) {
        throwable.printStackTrace();
        progressDialog.dismiss();
        Toast.makeText(this, R.string.something_was_wrong, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        loadingProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void loginSuccess(UserResponse userResponse) {
        // The key id is stored under "userToken", which checkAuthToken and the other activities
        // read.
        String token = userResponse.getKeyId();
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(Utils.Constants.USER_TOKEN, token);
        editor.apply();
        startActivity(new Intent(this, MainActivity.class));
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, so Back from MainActivity does not return to login.
        finishAffinity();
    }

    @Override
    public void loginError(UserResponse userResponse) {
        // Shows the server's error text as a short toast, and the input fields keep their content.
        Toast.makeText(getApplicationContext(), userResponse.getTextError(), Toast.LENGTH_SHORT).show();
    }

    private void hideKeybaord(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A flags value of 0 hides the keyboard unconditionally, and the window token comes from
        // the tapped button.
        inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }
}
