/*
 * Runs the sign-in screen: it restores saved credentials, validates the email and password fields,
 * and sends them with the device id and the shared push token to the customer-login endpoint. A
 * progress dialog covers the screen while the background image loads and again while the login
 * request is in flight. A successful login fills a LoginSessionManager session and then opens
 * either the event-details screen named by the launching intent or the home screen. The
 * remember-me checkbox and a successful login both write to one private preference file, which the
 * next launch reads back to pre-fill the form.
 */
package com.minebex.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.api.APIClient;
import com.minebex.android.model.customerLogin.CustomerLoginAPI;
import com.minebex.android.schema.ActionPerformSchema;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInDashboardActivity extends AppCompatActivity {

    private RelativeLayout layoutSignInDashboard;
    private ImageView BackgroundImageSignInDashboard;
    private EditText EmailTextInputLayoutSignInDashboard;
    private EditText PasswordTextInputLayoutSignInDashboard;
    private Button RegisterButtonSignInDashboard, LoginButtonSignInDashboard;
    private CheckBox RememberMeSignInDashboard;
    private Typeface regularTypeface;
    /**
     * Set to this activity in onCreate, and used as the Context for dialogs, toasts, intents and
     * Picasso.
     */
    private SignInDashboardActivity context;
    /**
     * One dialog is reused for both the image load and the login call, so each show must be
     * matched by a dismiss on every outcome path.
     */
    private Dialog layoutProgressDialog;
    /**
     * Text colours for a field that has content and for an empty field that has focus; both are
     * read from the colorBlack resource.
     */
    private int focusColor, issueColor;

    /**
     * Opened in initializeView, which must run before the checkbox listener or the login callback
     * can use it.
     */
    private SharedPreferences mLoginPreference;

    private TextView ForgotPasswordSignInDashboard;
    /**
     * Navigation extras from the launching intent, passed on to EventDetailsActivity after a
     * login; when there are no extras they keep their defaults of null and false.
     */
    private String eventDetailsPageById;
    private boolean IsEventDetailsPageWhenLogin, IsEventDetailsPage;

    /**
     * Name of the preference file and its two keys; clearing the file removes both saved values at
     * once.
     */
    private static final String PREFS_NAME_FOR_LOGIN = "PREFS_NAME_FOR_LOGIN";
    private static final String PREF_USERNAME = "username";
    private static final String PREF_PASSWORD = "password";
    private TextView skipNowAppCompatTextViewSignInDashboard;

    /**
     * Reads the extras before building the views, because the login callback uses them later;
     * initializeView must run before initializeLogin, which attaches listeners to views that
     * initializeView looks up.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin_dashboard);
        context = this;
        focusColor = getResources().getColor(R.color.colorBlack);
        issueColor = getResources().getColor(R.color.colorBlack);
        regularTypeface = Utils.Widgets.setFont(context, Utils.Widgets.WidgetsType.REGULAR);
        layoutProgressDialog = Utils.ProgressDialog.create(context);
        // The dialog is shown here and is only dismissed by the Picasso callback in
        // initializeView, so the screen stays covered until the background image has either loaded
        // or failed.
        if (!context.isFinishing()) Utils.ProgressDialog.show(layoutProgressDialog);
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            eventDetailsPageById = bundle.getString("EventDetailsPageById");
            // Bundle.getBoolean returns false for a missing key, so a caller that omits the flags
            // gets the home-screen route after login.
            IsEventDetailsPage = bundle.getBoolean("IsEventDetailsPage");
            IsEventDetailsPageWhenLogin = bundle.getBoolean("IsEventDetailsPageWhenLogin");
        }
        initializeView();
        initializeLogin();
    }

    private void initializeView() {
        layoutSignInDashboard = findViewById(R.id.layoutSignInDashboard);
        BackgroundImageSignInDashboard = findViewById(R.id.BackgroundImageSignInDashboard);
        // Both callbacks dismiss the dialog, so a missing or broken image cannot leave the screen
        // blocked.
        Picasso.with(context).load(R.drawable.background).fit().into(BackgroundImageSignInDashboard, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }

            @Override
            public void onError() {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }
        });
        EmailTextInputLayoutSignInDashboard = findViewById(R.id.EmailTextInputLayoutSignInDashboard);
        PasswordTextInputLayoutSignInDashboard = findViewById(R.id.PasswordTextInputLayoutSignInDashboard);
        LoginButtonSignInDashboard = findViewById(R.id.LoginButtonSignInDashboard);
        RegisterButtonSignInDashboard = findViewById(R.id.RegisterButtonSignInDashboard);
        RegisterButtonSignInDashboard.setTypeface(regularTypeface);
        LoginButtonSignInDashboard.setTypeface(regularTypeface);

        mLoginPreference = getSharedPreferences(PREFS_NAME_FOR_LOGIN, MODE_PRIVATE);
        // An empty string is the "nothing saved" marker; the check below uses only the username to
        // decide whether to restore the form.
        final String username = mLoginPreference.getString(PREF_USERNAME, "");
        final String password = mLoginPreference.getString(PREF_PASSWORD, "");

        RememberMeSignInDashboard = findViewById(R.id.RememberMeSignInDashboard);
        if (!username.equals("")) {
            EmailTextInputLayoutSignInDashboard.setText(username);
            PasswordTextInputLayoutSignInDashboard.setText(password);
            // Checking the box here happens before its listener is attached, so restoring the form
            // does not rewrite the preferences.
            RememberMeSignInDashboard.setChecked(true);
        }

        // Ticking the box saves whatever is typed at that moment, trimmed; unticking clears the
        // whole preference file. A successful login saves again, so text typed after the box was
        // ticked is also stored.
        RememberMeSignInDashboard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                final SharedPreferences.Editor loginPrefsEditor = mLoginPreference.edit();
                final String email = EmailTextInputLayoutSignInDashboard.getText().toString().trim();
                final String password = PasswordTextInputLayoutSignInDashboard.getText().toString().trim();
                if (RememberMeSignInDashboard.isChecked()) {
                    loginPrefsEditor.putString(PREF_USERNAME, email);
                    loginPrefsEditor.putString(PREF_PASSWORD, password);
                    loginPrefsEditor.apply();
                } else {
                    loginPrefsEditor.clear();
                    loginPrefsEditor.apply();
                }
            }
        });

        skipNowAppCompatTextViewSignInDashboard = findViewById(R.id.SkipNowAppCompatTextViewSignInDashboard);
        skipNowAppCompatTextViewSignInDashboard.setTypeface(regularTypeface);
        // LinkMovementMethod makes any link spans in the text clickable; the underline paint flag
        // makes the text look like a link.
        skipNowAppCompatTextViewSignInDashboard.setMovementMethod(LinkMovementMethod.getInstance());
        skipNowAppCompatTextViewSignInDashboard.setPaintFlags(skipNowAppCompatTextViewSignInDashboard.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Tapping "skip now" is handed to the shared click helper with the HOME action, so this
        // screen does not decide where that action leads.
        Utils.ViewOnClickListener.setOnClickListener(context, skipNowAppCompatTextViewSignInDashboard, ActionPerformSchema.HOME);

        ForgotPasswordSignInDashboard = findViewById(R.id.ForgotPasswordSignInDashboard);
        ForgotPasswordSignInDashboard.setPaintFlags(ForgotPasswordSignInDashboard.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        Utils.ViewOnClickListener.setOnClickListener(context, ForgotPasswordSignInDashboard, ActionPerformSchema.FORGOT);
    }

    private void initializeLogin() {
        if (EmailTextInputLayoutSignInDashboard != null) {
            // Limits typed or pasted input to 60 characters; longer pasted text is cut off.
            EmailTextInputLayoutSignInDashboard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
            EmailTextInputLayoutSignInDashboard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (EmailTextInputLayoutSignInDashboard != null) {
                        // On gaining focus, an empty field gets issueColor and a filled one
                        // focusColor; on losing focus the colour is only reset when the field has
                        // text.
                        final boolean isFocused = EmailTextInputLayoutSignInDashboard.isFocusable() && EmailTextInputLayoutSignInDashboard.isFocused();
                        if (isFocused) {
                            if (TextUtils.isEmpty(EmailTextInputLayoutSignInDashboard.getText().toString())) {
                                EmailTextInputLayoutSignInDashboard.setTextColor(issueColor);
                            } else {
                                EmailTextInputLayoutSignInDashboard.setTextColor(focusColor);
                            }
                        } else {
                            if (!TextUtils.isEmpty(EmailTextInputLayoutSignInDashboard.getText().toString())) {
                                EmailTextInputLayoutSignInDashboard.setTextColor(focusColor);
                            }
                        }
                    }
                }
            });
            EmailTextInputLayoutSignInDashboard.addTextChangedListener(new Utils.TextWatcher() {

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Only non-empty text changes the colour; clearing the field leaves the last
                    // colour in place until focus changes.
                    if (charSequence.length() > 0) {
                        if (TextUtils.isEmpty(EmailTextInputLayoutSignInDashboard.getText().toString())) {
                            EmailTextInputLayoutSignInDashboard.setTextColor(issueColor);
                        } else {
                            EmailTextInputLayoutSignInDashboard.setTextColor(focusColor);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }
            });
        }

        if (PasswordTextInputLayoutSignInDashboard != null) {
            PasswordTextInputLayoutSignInDashboard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
            PasswordTextInputLayoutSignInDashboard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Same focus colouring as the email field, checked here through getText
                    // instead of a null check on the view.
                    if (PasswordTextInputLayoutSignInDashboard.getText() != null) {
                        final boolean isFocused = PasswordTextInputLayoutSignInDashboard.isFocusable() && PasswordTextInputLayoutSignInDashboard.isFocused();
                        if (isFocused) {
                            if (TextUtils.isEmpty(PasswordTextInputLayoutSignInDashboard.getText().toString())) {
                                PasswordTextInputLayoutSignInDashboard.setTextColor(issueColor);
                            } else {
                                PasswordTextInputLayoutSignInDashboard.setTextColor(focusColor);
                            }
                        } else {
                            if (!TextUtils.isEmpty(PasswordTextInputLayoutSignInDashboard.getText().toString())) {
                                PasswordTextInputLayoutSignInDashboard.setTextColor(focusColor);
                            }
                        }
                    }
                }
            });
            PasswordTextInputLayoutSignInDashboard.addTextChangedListener(new Utils.TextWatcher() {

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (charSequence.length() > 0) {
                        if (TextUtils.isEmpty(PasswordTextInputLayoutSignInDashboard.getText().toString())) {
                            PasswordTextInputLayoutSignInDashboard.setTextColor(issueColor);
                        } else {
                            PasswordTextInputLayoutSignInDashboard.setTextColor(focusColor);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }
            });
        }
        LoginButtonSignInDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Utils.Animation.animation(context, LoginButtonSignInDashboard);
                final String email = EmailTextInputLayoutSignInDashboard.getText().toString();
                // Trimming is used only for the emptiness test, so "   " counts as empty, while
                // the untrimmed text is what gets sent to the server.
                if (email.trim().length() < 1) {
                    EmailTextInputLayoutSignInDashboard.setError("Please Enter Email");
                    EmailTextInputLayoutSignInDashboard.requestFocus();
                } else {
                    EmailTextInputLayoutSignInDashboard.setError(null);
                    // The helper receives the field itself as well as its text, so it may also set
                    // errors on the field; a false result leads to the generic invalid-email
                    // message below.
                    if (Utils.CredentialsCheck.initializeIsCheckEditTextValidEmailCredentials(EmailTextInputLayoutSignInDashboard, EmailTextInputLayoutSignInDashboard.getText().toString(), Utils.CredentialsCheck.MessageEvent.EMAIL)) {
                        EmailTextInputLayoutSignInDashboard.setError(null);
                        final String password = PasswordTextInputLayoutSignInDashboard.getText().toString();
                        if (password.trim().length() < 1) {
                            PasswordTextInputLayoutSignInDashboard.setError("Please Enter Password");
                            PasswordTextInputLayoutSignInDashboard.requestFocus();
                        } else {
                            PasswordTextInputLayoutSignInDashboard.setError(null);
                            initializeCustomerLoginAPI(email, password);
                        }
                    } else {
                        EmailTextInputLayoutSignInDashboard.setError("Please Enter Valid Email");
                        EmailTextInputLayoutSignInDashboard.requestFocus();
                    }
                }
            }
        });
        // Opens the sign-up screen without finishing this one.
        RegisterButtonSignInDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Utils.Animation.animation(context, RegisterButtonSignInDashboard);
                Utils.Intent.setIntent(context, SignUpDashboardActivity.class);
            }
        });
    }

    /**
     * Sends the login request asynchronously; the UI is updated only from the Retrofit callbacks,
     * which Retrofit delivers on the main thread on Android.
     */
    private void initializeCustomerLoginAPI(final String email, final String password) {
        if (!context.isFinishing()) Utils.ProgressDialog.show(layoutProgressDialog);
        // The token is the shared static value that SplashScreenActivity sets when Firebase
        // returns an instance id; the request sends whatever it holds at the moment of the call.
        final String newToken =Utils.TextResources.TOKEN;
        final String androidId = Utils.AndroidDevice.getAndroidId(context);
        Utils.LogUtil.e("Email : " + email + "\nAndroid Id : " + androidId + "\nNew Token : " + newToken, LogUtilSchema.FIREBASE_TOKEN);
        APIClient.getServiceAPI().setCustomerLogin(email, password, androidId, newToken).enqueue(new Callback<CustomerLoginAPI>() {
            @Override
            public void onResponse(@NonNull final Call<CustomerLoginAPI> call, @NonNull final Response<CustomerLoginAPI> response) {
                // An HTTP error status dismisses the dialog without a message; a successful HTTP
                // response still needs a true status in the body before the session is created.
                if (response.isSuccessful()) {
                    final CustomerLoginAPI customerLoginAPI = response.body();
                    if (customerLoginAPI.getStatus()) {
                        Utils.Toast.toast(context, customerLoginAPI.getMessage());
                        final CustomerLoginAPI.CustomerLogin customerLogin = customerLoginAPI.getResponse();
                        // Saves the trimmed credentials only when the box is ticked, so the stored
                        // values match the fields as they are at login.
                        if (RememberMeSignInDashboard.isChecked()) {
                            mLoginPreference.edit().putString(PREF_USERNAME, email.trim()).putString(PREF_PASSWORD, password.trim()).apply();
                        }
                        final LoginSessionManager session = new LoginSessionManager(context);
                        // The session is created before its fields are set, and the user name is
                        // filled from the first name.
                        session.createSession();
                        session.setUserId(customerLogin.getId());
                        session.setUserName(customerLogin.getFirstName());
                        session.setFirstName(customerLogin.getFirstName());
                        session.setLastName(customerLogin.getLastName());
                        session.setEmail(customerLogin.getEmail());
                        session.setPhoneNumber(customerLogin.getContactNo());
                        // The image path joins the server's image base and the customer's file
                        // name through "/temp/", e.g. base "B" and image "x.png" give
                        // "B/temp/x.png".
                        session.setUserProfileImage(customerLoginAPI.getImageUrl() + "/temp/" + customerLogin.getImage());
                        // A login started from an event page returns to that event with its id and
                        // flag and finishes this screen; other logins go to the home screen
                        // through the shared intent helper.
                        if (IsEventDetailsPageWhenLogin) {
                            final Intent intent = new Intent(context, EventDetailsActivity.class);
                            intent.putExtra("EventDetailsPageById", eventDetailsPageById);
                            intent.putExtra("IsEventDetailsPage", IsEventDetailsPage);
                            startActivity(intent);
                            finish();
                        } else {
                            Utils.Intent.intent(context, HomePageIndexActivity.class);
                        }
                    } else {
                        Utils.Toast.toast(context, customerLoginAPI.getMessage());
                    }
                    // Runs after either status branch, so the dialog is dismissed both when the
                    // login is accepted and when it is refused with a message.
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                } else {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(@NonNull final Call<CustomerLoginAPI> call, @NonNull final Throwable throwable) {
                // A network or parsing failure is only logged and the dialog dismissed; the form
                // stays as typed so the user can try again.
                Utils.LogUtil.e(throwable.toString(), LogUtilSchema.THROWABLE);
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }
        });
    }

}
