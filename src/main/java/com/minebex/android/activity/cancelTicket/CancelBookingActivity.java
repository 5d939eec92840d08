/*
 * Shows a confirmation screen after a booking is cancelled: onCreate sets up the inherited
 * toolbar, reads the booking id from the launching intent's "BOOKING_ID" extra, prints it in a
 * label, and wires a button that returns to the home page.
 */
package com.minebex.android.activity.cancelTicket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.activity.HomePageIndexActivity;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.schema.ActionPerformSchema;

public class CancelBookingActivity extends ToolbarShareActivity {

    private Context context;

    private TextView vCancelBookingNumber;

    /**
     * Stays null when the intent carries no extras or no "BOOKING_ID" entry, so the label then
     * reads "Booking Id : null".
     */
    private String bookingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewToolbarLayout(R.layout.activity_cancel_booking);
        context = this;

        initializeToolbarShareView();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bookingId = bundle.getString("BOOKING_ID");
        }

        vCancelBookingNumber = (TextView) findViewById(R.id.CancelBookingNumber);
        String bookingNumber = "Booking Id : " + bookingId;
        vCancelBookingNumber.setText(bookingNumber);

        findViewById(R.id.layoutInContinueShopping).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomePageIndexActivity.class);
                startActivity(intent);
                // Finishing here removes this screen, so pressing back on the home page does not
                // return to the cancellation notice.
                finish();
            }
        });
    }

    private void initializeToolbarShareView() {
        initializeToolbar();
        initializeToolbarBackEvent(ActionPerformSchema.FILTER_EVENT);
        initializeToolbarTitle("Booking Cancel");
        initializeSearchView(View.GONE);
        initializeBadgeNotification("", View.GONE, View.GONE, View.GONE);
    }

}
