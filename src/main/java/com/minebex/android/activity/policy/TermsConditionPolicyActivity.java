/*
 * Shows the terms and conditions, fetched from the server, in a scrolling text view. onCreate
 * prepares the toolbar, shows a progress dialog and enqueues a policy request with id "21".
 * Retrofit's callback displays the first returned policy's HTML description when the response
 * succeeds and its status is true. An unsuccessful response or a failed call only closes the
 * dialog, and the failure is also logged. Each normal exit from the callback dismisses the
 * progress dialog.
 */
package com.minebex.android.activity.policy;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.api.APIClient;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.model.AllPolicyAPI;
import com.minebex.android.schema.ActionPerformSchema;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.utils.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermsConditionPolicyActivity extends ToolbarShareActivity {
    /**
     * UI PROPERTIES
     */
    private Context context;
    private TextView TermsConditionTextView;
    private Dialog layoutProgressDialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**Loading view of the Layout*/
        setContentViewToolbarLayout(R.layout.activity_refund_policy);

        context = this;

        initializeToolbarShareView();

        /**Initialize Progress Dailog */
        layoutProgressDialog = Utils.ProgressDialog.create(context);
        // The dialog is shown only if the activity is not finishing, because showing one on a
        // closing activity can throw.
        if(!(((AppCompatActivity) context).isFinishing())) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }

        initializeToolbar();

        TermsConditionTextView = (TextView) findViewById(R.id.TermsConditionTextView);
        // The scrolling movement method lets the text view scroll long text by itself. Disabling
        // nested scrolling on API 21 and later keeps it out of any parent's nested-scroll
        // handling.
        TermsConditionTextView.setMovementMethod(new ScrollingMovementMethod());

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TermsConditionTextView.setNestedScrollingEnabled(false);
        }

        // "21" selects the terms-and-conditions entry; the same endpoint serves delivery ("24")
        // and refund ("23") with other ids.
        APIClient.getServiceAPI().getAllPolicyAPI("21").enqueue(new Callback<AllPolicyAPI>() {
            @Override
            public void onResponse(Call<AllPolicyAPI> call, Response<AllPolicyAPI> response) {
                // An unsuccessful HTTP response skips parsing, so the text view stays empty and
                // only the dialog is closed.
                if(!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                AllPolicyAPI                    allPolicyAPI   = response.body();
                List<AllPolicyAPI.PolicyResponse> policyResponse = allPolicyAPI.getPolicyResponse();
                // The text is set only when the server's status flag is true. In that case the
                // policy list must contain at least one item for get(0), and its description is
                // parsed as HTML into styled text.
                if(allPolicyAPI.getStatus()) {
                    /**Terms and conditions description */
                    TermsConditionTextView.setText(Html.fromHtml(policyResponse.get(0).getDescription()));
                }

                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }

            @Override
            public void onFailure(Call<AllPolicyAPI> call, Throwable t) {
                // Called when no response arrived at all; the dialog is dismissed first, then the
                // error is logged.
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });
    }

    /**
     * Intialize Toolbar view
     */
    private void initializeToolbarShareView() {
        /**Initialize default toolbar */
        initializeToolbar();

        /** Initialize toolbar back event */
        initializeToolbarBackEvent(ActionPerformSchema.FILTER_EVENT);

        /** Initialize toolbar title */
        initializeToolbarTitle("Terms & Conditions");

        /** Initialize search view */
        initializeSearchView(View.GONE);

        /**Initialize notification */
        initializeBadgeNotification("", View.GONE, View.GONE, View.GONE);
    }
}
