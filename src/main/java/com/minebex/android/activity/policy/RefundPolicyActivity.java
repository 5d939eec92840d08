/*
 * Shows the refund policy, fetched from the server, in a scrolling text view. onCreate builds the
 * toolbar, shows a progress dialog and enqueues a policy request with id "23". Retrofit later
 * calls back with either a response, whose first policy's HTML description is displayed when the
 * status flag is true, or a failure, which is logged. The progress dialog is closed on every
 * normal path out of the callback.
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

public class RefundPolicyActivity extends ToolbarShareActivity {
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
        // The progress dialog is skipped if the activity is already finishing, because a dialog
        // cannot be shown on a window that is going away.
        if(!(((AppCompatActivity) context).isFinishing())) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }

        initializeToolbar();

        TermsConditionTextView = (TextView) findViewById(R.id.TermsConditionTextView);
        // The TextView scrolls its own content. On Lollipop and later, nested scrolling is
        // disabled so it does not hand scroll events to an enclosing scrolling parent.
        TermsConditionTextView.setMovementMethod(new ScrollingMovementMethod());

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TermsConditionTextView.setNestedScrollingEnabled(false);
        }

        // "23" is the server-side id of the refund policy; the delivery and terms screens send
        // "24" and "21" to the same call.
        APIClient.getServiceAPI().getAllPolicyAPI("23").enqueue(new Callback<AllPolicyAPI>() {
            @Override
            public void onResponse(final Call<AllPolicyAPI> call, Response<AllPolicyAPI> response) {
                // For a non-successful HTTP status nothing is parsed; the dialog closes and the
                // text stays blank.
                if(!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                AllPolicyAPI                    allPolicyAPI   = response.body();
                List<AllPolicyAPI.PolicyResponse> policyResponse = allPolicyAPI.getPolicyResponse();
                // getStatus gates the rendering. When it is true, get(0) expects a non-empty list,
                // and Html.fromHtml converts the description's HTML to styled text. When it is
                // false, nothing is set and only the dialog is dismissed.
                if(allPolicyAPI.getStatus()) {
                    /**Refund policy description */
                    TermsConditionTextView.setText(Html.fromHtml(policyResponse.get(0).getDescription()));
                }

                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }

            @Override
            public void onFailure(Call<AllPolicyAPI> call, Throwable t) {
                // Reached when the request never produced a response, such as on a network error;
                // the dialog is closed before the throwable is logged.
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
        initializeToolbarTitle("Refund Policy");

        /** Initialize search view */
        initializeSearchView(View.GONE);

        /**Initialize notification */
        initializeBadgeNotification("", View.GONE, View.GONE, View.GONE);
    }
}
