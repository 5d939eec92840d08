/*
 * Shows the payment method screen: after setting up the inherited toolbar, it fills a vertical
 * list with a single payment type, credit and debit cards, built in code with four card logos, a
 * leading icon, a title and a right-arrow glyph, and hands that one-item list to
 * PaymentTypeRecyclerViewAdapter.
 */
package com.minebex.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.minebex.android.R;
import com.minebex.android.adapter.recyclerview.payment.PaymentType;
import com.minebex.android.adapter.recyclerview.payment.PaymentTypeRecyclerViewAdapter;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.schema.ActionPerformSchema;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PaymentMethodActivity extends ToolbarShareActivity {

    /**
     * Set to this activity in onCreate before initializePaymentType uses it for the layout
     * manager, resources and adapter.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewToolbarLayout(R.layout.activity_payment_method);

        context = this;

        initializeToolbarShareView();

        initializePaymentType();

    }

    private void initializePaymentType() {
        RecyclerView vRecyclerPaymentTypePaymentMethod = (RecyclerView) findViewById(R.id.PaymentTypePaymentMethodRecyclerView);
        vRecyclerPaymentTypePaymentMethod.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off, so the list does not scroll on its own inside a
        // scrolling parent.
        vRecyclerPaymentTypePaymentMethod.setNestedScrollingEnabled(false);

        List<PaymentType> paymentTypeList = new ArrayList<>();
        PaymentType paymentType = new PaymentType();
        // The logos are passed as drawable resource ids in the order listed.
        paymentType.setPaymentViewArray(new ArrayList<>(Arrays.asList(R.drawable.benefit, R.drawable.visa, R.drawable.mastercard, R.drawable.jcb)));
        paymentType.setPaymentView(R.drawable.ic_payment_xxhdpi);
        paymentType.setPaymentTitle("Credit / Debit Cards");
        // The arrow comes from a string resource rather than a drawable.
        paymentType.setPaymentDirection(context.getResources().getString(R.string.icon_right_arrow));
        paymentTypeList.add(paymentType);

        PaymentTypeRecyclerViewAdapter paymentTypeRecyclerViewAdapter = new PaymentTypeRecyclerViewAdapter(context, paymentTypeList);
        vRecyclerPaymentTypePaymentMethod.setAdapter(paymentTypeRecyclerViewAdapter);
    }

    /**
     * Configures the inherited toolbar the same way as the package screen, differing only in its
     * title.
     */
    private void initializeToolbarShareView() {
        initializeToolbar();
        initializeToolbarBackEvent(ActionPerformSchema.FILTER_EVENT);
        initializeToolbarTitle("Payment Method");
        initializeSearchView(View.GONE);
        initializeBadgeNotification("", View.GONE, View.GONE, View.GONE);
    }
}
