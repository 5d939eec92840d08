/*
 * Runs a forgot-password screen where the Submit button checks the email field step by step, and
 * only a non-blank, valid address reaches the reset call made through APIClient with Retrofit. The
 * button is disabled on each tap, and every way out enables it again: a failed check, an HTTP
 * error, a reply or a network failure. So this button starts one request at a time. A progress
 * dialog made once in onCreate is shown while the call is out and dismissed on every callback
 * path. Back goes to SignInDashboardActivity.
 */
package com.minebex.android.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.minebex.android.R;
import com.minebex.android.api.APIClient;
import com.minebex.android.model.forgotPassword.ForgotPasswordAPI;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.schema.ShareLayoutSchema;
import com.minebex.android.utils.Utils;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity {

    private ForgotPasswordActivity context;

    private Dialog layoutProgressDialog;

    private RelativeLayout layoutForgotPassword;
    private ImageView BackgroundImageForgotPassword, logoNameImageViewForgotPassword;
    private TextInputLayout vEmailTextInputLayoutForgotPassword;
    private Button vSubmitButtonForgotPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout resource is picked through ShareLayoutSchema. The ids looked up below must
        // exist in whichever layout it returns.
        setContentView(ShareLayoutSchema.get(ShareLayoutSchema.ACTIVITY_FORGOT_PASSWORD));

        context = ForgotPasswordActivity.this;

        layoutProgressDialog = Utils.ProgressDialog.create(context);

        layoutForgotPassword = (RelativeLayout) findViewById(R.id.layoutForgotPassword);
        BackgroundImageForgotPassword = (ImageView) findViewById(R.id.BackgroundImageForgotPassword);
        logoNameImageViewForgotPassword = (ImageView) findViewById(R.id.logoNameImageViewForgotPassword);

        // fit() waits for each ImageView to be measured and scales the drawable to its bounds.
        Picasso.with(context).load(R.drawable.background).fit().into(BackgroundImageForgotPassword);
        Picasso.with(context).load(R.drawable.logo_name).fit().into(logoNameImageViewForgotPassword);

        vEmailTextInputLayoutForgotPassword = (TextInputLayout) findViewById(R.id.EmailTextInputLayoutForgotPassword);

        vSubmitButtonForgotPassword = (Button) findViewById(R.id.SubmitButtonForgotPassword);

        vSubmitButtonForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so that repeat taps cannot start a second request; every return
                // below enables it again before leaving.
                vSubmitButtonForgotPassword.setEnabled(false);
                // getEditText() is null when the TextInputLayout holds no EditText, and in that
                // case the tap ends without any message.
                if (vEmailTextInputLayoutForgotPassword.getEditText() == null) {
                    vSubmitButtonForgotPassword.setEnabled(true);
                    return;
                }
                Utils.Animation.animation(context, vSubmitButtonForgotPassword);

                String email = vEmailTextInputLayoutForgotPassword.getEditText().getText().toString();
                // The blank check trims, so input of only spaces is rejected with Please Enter
                // Email. The untrimmed text, though, is what the validity check and the API
                // receive.
                if (email.trim().length() < 1) {
                    vEmailTextInputLayoutForgotPassword.setErrorEnabled(true);
                    vEmailTextInputLayoutForgotPassword.setError("Please Enter Email");
                    vEmailTextInputLayoutForgotPassword.requestFocus();
                    vSubmitButtonForgotPassword.setEnabled(true);
                    return;
                } else {
                    vEmailTextInputLayoutForgotPassword.setError(null);
                    vEmailTextInputLayoutForgotPassword.setErrorEnabled(false);
                }

                // The field is read again rather than reusing email, and both hold the same text
                // here. On failure this sets its own error message after the helper has run on the
                // layout.
                if (!Utils.CredentialsCheck.initializeIsCheckValidEmailCredentials(vEmailTextInputLayoutForgotPassword, vEmailTextInputLayoutForgotPassword.getEditText().getText().toString(), Utils.CredentialsCheck.MessageEvent.EMAIL)) {
                    vEmailTextInputLayoutForgotPassword.setErrorEnabled(true);
                    vEmailTextInputLayoutForgotPassword.setError("Please Enter Valid Email");
                    vEmailTextInputLayoutForgotPassword.requestFocus();
                    vSubmitButtonForgotPassword.setEnabled(true);
                    return;
                } else {
                    vEmailTextInputLayoutForgotPassword.setErrorEnabled(false);
                    vEmailTextInputLayoutForgotPassword.setError(null);
                }

                initializeForgotPasswordAPI(email);
            }
        });
    }

    /**
     * Forgot Password
     */
    private void initializeForgotPasswordAPI(String email) {
        // The dialog is shown only while the activity is not finishing, but the dismiss calls in
        // the callbacks run regardless.
        if (!context.isFinishing()) Utils.ProgressDialog.show(layoutProgressDialog);
        // enqueue runs the request in the background, and on Android, Retrofit delivers onResponse
        // or onFailure on the main thread. That is why the callbacks can touch views directly.
        APIClient.getServiceAPI().setForgotPassword(email).enqueue(new retrofit2.Callback<ForgotPasswordAPI>() {
            @Override
            public void onResponse(Call<ForgotPasswordAPI> call, Response<ForgotPasswordAPI> response) {
                // A non-2xx HTTP status shows the user nothing; the button and the dialog are
                // reset so the user can try again.
                if (!response.isSuccessful()) {
                    vSubmitButtonForgotPassword.setEnabled(true);
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                } else {
                    ForgotPasswordAPI forgotPasswordAPI = response.body();
                    // The same toast with the server's message appears whether the status is true
                    // or false.
                    if (forgotPasswordAPI.getStatus()) {
                        Utils.Toast.toast(context, forgotPasswordAPI.getMessage());
                    } else {
                        Utils.Toast.toast(context, forgotPasswordAPI.getMessage());
                    }
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    vSubmitButtonForgotPassword.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<ForgotPasswordAPI> call, Throwable t) {
                vSubmitButtonForgotPassword.setEnabled(true);
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the default back handling does not run here, and
        // what happens next is left to Utils.Intent.intent.
        Utils.Intent.intent(context, SignInDashboardActivity.class);
    }
}
