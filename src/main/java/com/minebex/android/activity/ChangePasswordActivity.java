/*
 * Lets a logged-in user change their password through three masked inputs with live colouring and
 * a validated submit button. onCreate creates the dialog, reads the session user id and loads the
 * two colours before initializeView, because the listeners built there use all of them. Submitting
 * disables the button, then calls the change-password service asynchronously. Every response or
 * failure path re-enables the button. A true status shows the server message and closes the
 * activity, while a false one shows the message and stays.
 */
package com.minebex.android.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.api.APIClient;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.model.changePassword.CustomerChangePasswordAPI;
import com.minebex.android.schema.ActionPerformSchema;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;
import com.minebex.android.widgets.AwesomeToggleButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends ToolbarShareActivity {

    /**
     * Holds this activity, which is why the cast to AppCompatActivity before showing the dialog
     * works.
     */
    private Context context;
    private EditText vCurrentPasswordChangePasswordEditText;
    private EditText vNewPasswordChangePasswordEditText;
    private EditText vConfirmPasswordChangePasswordEditText;
    private TextView vSubmitChangePasswordTextView;
    private Drawable error;
    /**
     * focusColor is applied to a field that will still have text after an edit. issueColor is
     * applied to one that an edit is about to empty.
     */
    private int focusColor;
    private int issueColor;

    private LoginSessionManager loginSessionManager;
    private Dialog layoutProgressDialog;
    /**
     * Empty when no session exists; it is still passed to the service in that case.
     */
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewToolbarLayout(R.layout.activity_change_password);

        context = this;

        initializeToolbarShareView();
        layoutProgressDialog = Utils.ProgressDialog.create(context);
        loginSessionManager = new LoginSessionManager(context);

        if (loginSessionManager.getSession()) {
            userId = loginSessionManager.getUserId();
        }

        focusColor = getResources().getColor(R.color.colorBlack);
        issueColor = getResources().getColor(R.color.colorDarkRed);

        initializeView();
    }

    private void initializeToolbarShareView() {

        initializeToolbar();
        initializeToolbarBackEvent(ActionPerformSchema.FILTER_EVENT);
        initializeToolbarTitle("Change Password");
        initializeSearchView(View.GONE);
        initializeBadgeNotification("", View.GONE, View.GONE, View.GONE);
    }

    private void initializeView() {

        error = Utils.ImageResource.getImageDrawable(context, R.drawable.active_academy_error);

        vCurrentPasswordChangePasswordEditText = (EditText) findViewById(R.id.CurrentPasswordChangePasswordEditText);
        vNewPasswordChangePasswordEditText = (EditText) findViewById(R.id.NewPasswordChangePasswordEditText);
        vConfirmPasswordChangePasswordEditText = (EditText) findViewById(R.id.ConfirmPasswordChangePasswordEditText);
        // The toggle changes only the current-password field; the new and confirm fields stay
        // masked.
        AwesomeToggleButton mAwesomeToggleButton = (AwesomeToggleButton) findViewById(R.id.CurrentPasswordAwesomeToggleButton);

        vCurrentPasswordChangePasswordEditText.setTransformationMethod(new PasswordTransformationMethod());
        vNewPasswordChangePasswordEditText.setTransformationMethod(new PasswordTransformationMethod());
        vConfirmPasswordChangePasswordEditText.setTransformationMethod(new PasswordTransformationMethod());

        mAwesomeToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Unchecked masks the characters again. Checked uses
                // HideReturnsTransformationMethod, which shows the text in plain form.
                if (!isChecked) {
                    vCurrentPasswordChangePasswordEditText.setTransformationMethod(new PasswordTransformationMethod());
                } else {
                    vCurrentPasswordChangePasswordEditText.setTransformationMethod(new HideReturnsTransformationMethod());
                }
            }
        });

        // Each field gets the same filter array, which Utils.TextResources.setFilter builds from
        // 15.
        vCurrentPasswordChangePasswordEditText.setFilters(Utils.TextResources.setFilter(15));
        vNewPasswordChangePasswordEditText.setFilters(Utils.TextResources.setFilter(15));
        vConfirmPasswordChangePasswordEditText.setFilters(Utils.TextResources.setFilter(15));

        vSubmitChangePasswordTextView = (TextView) findViewById(R.id.SubmitChangePasswordTextView);

        // The colour is chosen in beforeTextChanged, from the length the field's text will have
        // once the edit is applied.
        vCurrentPasswordChangePasswordEditText.addTextChangedListener(new Utils.TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                s.length();

                // Example: a field holding "ab" whose two characters are deleted gives 2 - 2 + 0 =
                // 0, so the text turns issueColor. Typing one character into an empty field gives
                // 0 - 0 + 1 = 1, so it turns focusColor.
                if (s.length() - count + after == 0) {
                    vCurrentPasswordChangePasswordEditText.setTextColor(issueColor);
                } else {
                    vCurrentPasswordChangePasswordEditText.setTextColor(focusColor);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // After every change the caret jumps to the end, so an edit made in the middle of
                // the text does not keep the caret there.
                vCurrentPasswordChangePasswordEditText.setSelection(vCurrentPasswordChangePasswordEditText.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        vNewPasswordChangePasswordEditText.addTextChangedListener(new Utils.TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                s.length();

                // Same rule as the current-password field: issueColor only when the edit leaves
                // the field empty.
                if (s.length() - count + after == 0) {
                    vNewPasswordChangePasswordEditText.setTextColor(issueColor);
                } else {
                    vNewPasswordChangePasswordEditText.setTextColor(focusColor);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Moves the caret to the end after each change, as for the current-password field.
                vNewPasswordChangePasswordEditText.setSelection(vNewPasswordChangePasswordEditText.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        vConfirmPasswordChangePasswordEditText.addTextChangedListener(new Utils.TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                s.length();

                // Same emptiness rule again, applied to the confirmation field.
                if (s.length() - count + after == 0) {
                    vConfirmPasswordChangePasswordEditText.setTextColor(issueColor);
                } else {
                    vConfirmPasswordChangePasswordEditText.setTextColor(focusColor);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Moves the caret to the end after each change, as for the other two fields.
                vConfirmPasswordChangePasswordEditText.setSelection(vConfirmPasswordChangePasswordEditText.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        vSubmitChangePasswordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap animation runs before validation, so it also plays on rejected taps.
                Utils.Animation.animation(context, vSubmitChangePasswordTextView);
                String currentPasswordStr = vCurrentPasswordChangePasswordEditText.getText().toString();
                // Only the trimmed length is checked, but the untrimmed text is what gets sent.
                // For example, "abcd" is rejected with 4 characters, while "  abcde " passes with
                // 5 and is sent with its spaces.
                if (currentPasswordStr.trim().length() < 5) {
                    Utils.Toast.toast(context, "Please Enter Your Current Password");
                    vCurrentPasswordChangePasswordEditText.requestFocus();
                    return;
                } else {
                    // Clears any error marker left on the field once its length check passes.
                    vCurrentPasswordChangePasswordEditText.setError(null);
                }

                String newPasswordStr = vNewPasswordChangePasswordEditText.getText().toString();
                // Same minimum of five trimmed characters for the new password.
                if (newPasswordStr.trim().length() < 5) {
                    Utils.Toast.toast(context, "Please Enter New Password");
                    vNewPasswordChangePasswordEditText.requestFocus();
                    return;
                } else {
                    vNewPasswordChangePasswordEditText.setError(null);
                }

                String confirmPasswordStr = vConfirmPasswordChangePasswordEditText.getText().toString();
                // The confirmation field must meet the same minimum before the two new values are
                // compared.
                if (confirmPasswordStr.trim().length() < 5) {
                    Utils.Toast.toast(context, "Please Enter Confirm Password");
                    vConfirmPasswordChangePasswordEditText.requestFocus();
                    return;
                } else {
                    vConfirmPasswordChangePasswordEditText.setError(null);
                }

                // Compares the untrimmed strings, case-sensitively. For example, "secret1" and
                // "secret1 " do not match, so no request is made.
                if (newPasswordStr.equals(confirmPasswordStr)) {
                    // Disabling the button blocks repeated taps from sending duplicate requests
                    // while one is pending.
                    vSubmitChangePasswordTextView.setEnabled(false);
                    initializeCustomerChangePasswordAPI(userId, currentPasswordStr, newPasswordStr);

                } else {
                    Utils.Toast.toast(context, "new password and confirmation password do not match.");
                }
            }
        });
    }

    /**
     * Sends the user id, current password and new password. The confirmation value is only checked
     * locally and is not sent.
     */
    private void initializeCustomerChangePasswordAPI(String userId, String currentPasswordStr, String newPasswordStr) {

        if (!((AppCompatActivity) context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }

        Call<CustomerChangePasswordAPI> mCustomerChangePasswordAPICall = APIClient.getServiceAPI().setCustomerChangePassword(
                userId,
                currentPasswordStr,
                newPasswordStr
        );

        mCustomerChangePasswordAPICall.enqueue(new Callback<CustomerChangePasswordAPI>() {
            @Override
            public void onResponse(Call<CustomerChangePasswordAPI> call, Response<CustomerChangePasswordAPI> response) {
                // For an HTTP error the dialog closes and the button is re-enabled so the user can
                // retry; no message is shown.
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    vSubmitChangePasswordTextView.setEnabled(true);
                    return;
                }
                CustomerChangePasswordAPI mCustomerChangePasswordAPI = response.body();
                // Both branches show the server's message. Only a true status closes the activity.
                if (mCustomerChangePasswordAPI.getStatus()) {
                    Utils.Toast.toast(context, mCustomerChangePasswordAPI.getMessage());
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    finish();
                } else {
                    Utils.Toast.toast(context, mCustomerChangePasswordAPI.getMessage());
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
                // Reached after either status branch, including after finish() has been called.
                vSubmitChangePasswordTextView.setEnabled(true);
            }

            @Override
            public void onFailure(Call<CustomerChangePasswordAPI> call, Throwable t) {
                // A failed call logs the throwable under the THROWABLE tag and re-enables the
                // button without telling the user.
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
                vSubmitChangePasswordTextView.setEnabled(true);
            }
        });
    }
}
