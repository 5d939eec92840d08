/*
 * Displays the stored crash text from CrashReportSessionManager in a scrollable text view under a
 * toolbar titled "Crash Report", with search and badges hidden.
 */
package com.minebex.android.activity.crashReport;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.schema.ActionPerformSchema;
import com.minebex.android.session.CrashReportSessionManager;

public class CrashReportActivity extends ToolbarShareActivity {

    private Context context;

    private TextView vCrashReportTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewToolbarLayout(R.layout.activity_crash_report);
        context = this;

        initializeToolbarShareView();

        vCrashReportTextView = (TextView) findViewById(R.id.CrashReportTextView);
        // ScrollingMovementMethod lets the TextView itself scroll long stack traces without a
        // surrounding ScrollView.
        vCrashReportTextView.setMovementMethod(new ScrollingMovementMethod());
        // The crash text is read once in onCreate, so a crash stored while this screen is open is
        // not shown until it is recreated.
        String crash = new CrashReportSessionManager(context).getCrash();
        vCrashReportTextView.setText(crash);
    }

    private void initializeToolbarShareView() {
        initializeToolbar();
        initializeToolbarBackEvent(ActionPerformSchema.FILTER_EVENT);
        initializeToolbarTitle("Crash Report");
        initializeSearchView(View.GONE);
        initializeBadgeNotification("", View.GONE, View.GONE, View.GONE);
    }

}
