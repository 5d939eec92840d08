/*
 * Shows a booking confirmation screen with the booking id read from the "BOOKING_ID" intent extra,
 * plus a control that leads back to the home page. onCreate sets the toolbar layout first,
 * configures the toolbar, then fills the booking label or hides it, and finally wires the
 * continue-shopping click.
 */
package com.minebex.android.activity.thankyou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.activity.HomePageIndexActivity;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.schema.ActionPerformSchema;

public class ThankYouActivity extends ToolbarShareActivity {
    private Context context;
    private String bookingId;
    private TextView vBookingNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewToolbarLayout(R.layout.activity_thank_you);
        // Kept so the anonymous click listener below can build its intent from this activity.
        context = this;

        initializeToolbarShareView();

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bookingId = extras.getString("BOOKING_ID");
        }

        vBookingNumber= (TextView) findViewById(R.id.BookingNumber);
        final String bookingSlip="Booking Id : "+bookingId;
        vBookingNumber.setText(bookingSlip);

        // A missing or empty id hides the label, because the text set above would otherwise read
        // "Booking Id : null" or show the bare prefix.
        if (bookingId == null || bookingId.length() == 0) {
            vBookingNumber.setVisibility(View.GONE);
        }

        View vLayoutInContinueShopping= (View)findViewById(R.id.layoutInContinueShopping);

        vLayoutInContinueShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent= new Intent(context,HomePageIndexActivity.class);
                startActivity(intent);
                // Finishing removes this screen, so pressing Back on the home page does not return
                // to the confirmation.
                finish();
            }
        });
    }

    /**
     * Passes GONE to the toolbar, search view and badge setups, gives the back action the THANK
     * schema and sets a fixed title.
     */
    private void initializeToolbarShareView(){
        initializeToolbar(View.GONE);
        initializeToolbarBackEvent(ActionPerformSchema.THANK);
        initializeToolbarTitle("Thank You");
        initializeSearchView(View.GONE);
        initializeBadgeNotification("", View.GONE,View.GONE,View.GONE);
    }

}
