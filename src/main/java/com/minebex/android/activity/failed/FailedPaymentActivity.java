/*
 * Shows a payment-failure screen whose only action is a button that restarts the app at the home
 * page.
 */
package com.minebex.android.activity.failed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.minebex.android.R;
import com.minebex.android.activity.HomePageIndexActivity;

public class FailedPaymentActivity extends AppCompatActivity {

    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failed_payment);
        context = this;

        findViewById(R.id.layoutInContinueShopping).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomePageIndexActivity.class);
                // CLEAR_TASK together with NEW_TASK clears the existing task, so home becomes its
                // only activity and back cannot reach this screen or the payment flow; that is why
                // no finish() call follows.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

    }
}
