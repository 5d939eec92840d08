/*
 * Shows the details of one ticket order: a title, the booking id and price taken from the
 * launching intent, then two tables fetched from the server. onCreate reads five string extras,
 * using the keys TicketDetailActivity sets, before initializeView, because that method renders
 * them straight away. initializeTicketOrderDetailAPI then requests the order by its id and fills a
 * customer-ticket list and an event-ticket list. Each list gets a synthetic label row at position
 * 0, and its section title is hidden when the server returns no rows. The request is kept in a
 * field so onDestroy can cancel it, and the failure callback ignores cancelled calls.
 */
package com.minebex.android.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.adapter.recyclerview.ticket.EventTicketOrderDetailRecyclerViewAdapter;
import com.minebex.android.adapter.recyclerview.ticket.UserTicketOrderDetailRecyclerViewAdapter;
import com.minebex.android.api.APIClient;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.model.ticket.TicketOrderDetailAPI;
import com.minebex.android.schema.ActionPerformSchema;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TicketOrderDetailActivity extends ToolbarShareActivity{

    private TextView vTitleTextViewTicketOrderDetail;
    private TextView vOrderIdTextViewTicketOrderDetail;
    private TextView orderPriceTextViewTicketOrderDetail;
    private TextView vOrderTitleTextViewTicketOrderDetail;
    private TextView vEventTitleTextViewTicketOrderDetail;

    private RecyclerView vUserTicketRecordRecyclerViewTicketOrderDetail;
    private RecyclerView vEventTicketRecordRecyclerViewTicketOrderDetail;

    private Dialog layoutProgressDialog;
    private LoginSessionManager loginSessionManager;
    /**
     * Typed as this activity instead of Context, so isFinishing can be called without a cast.
     */
    private TicketOrderDetailActivity context;

    /**
     * These stay null when the intent has no extras; initializeView and the request both read
     * them.
     */
    private String ticketOrderDetailId;
    private String ticketOrderDetailTitle;
    private String ticketOrderDetailOrderId;
    private String ticketOrderDetailOrderPrice;
    private String ticketOrderDetailOrderType;

    /**
     * Held as a field only so onDestroy can cancel a request that is still pending.
     */
    private Call<TicketOrderDetailAPI> ticketOrderDetailAPICall;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewToolbarLayout(R.layout.activity_ticket_order_detail);

        context =this;

        loginSessionManager=new LoginSessionManager(context);

        initializeToolbarShareView();

        layoutProgressDialog = Utils.ProgressDialog.create(this);

        // Extras must be read before initializeView, which formats the title, order id and price
        // from them.
        Bundle bundle= getIntent().getExtras();
        if (bundle != null){

            ticketOrderDetailId =bundle.getString("TICKET_ORDER_DETAIL_ID");
            ticketOrderDetailTitle =bundle.getString("TICKET_ORDER_DETAIL_TITLE");
            ticketOrderDetailOrderId =bundle.getString("TICKET_ORDER_DETAIL_ORDER_ID");
            ticketOrderDetailOrderPrice =bundle.getString("TICKET_ORDER_DETAIL_ORDER_PRICE");
            ticketOrderDetailOrderType =bundle.getString("TICKET_ORDER_DETAIL_ORDER_TYPE");

        }

        initializeView();

        initializeTicketOrderDetailAPI();
        
    }
    
    private void initializeView(){
        
        vTitleTextViewTicketOrderDetail=(TextView) findViewById(R.id.TitleTextViewTicketOrderDetail);
        vOrderIdTextViewTicketOrderDetail=(TextView) findViewById(R.id.OrderIdTextViewTicketOrderDetail);
        orderPriceTextViewTicketOrderDetail=(TextView) findViewById(R.id.OrderPriceTextViewTicketOrderDetail);
        vOrderTitleTextViewTicketOrderDetail=(TextView) findViewById(R.id.OrderTitleTextViewTicketOrderDetail);
        vEventTitleTextViewTicketOrderDetail=(TextView) findViewById(R.id.EventTitleTextViewTicketOrderDetail);

        vUserTicketRecordRecyclerViewTicketOrderDetail=(RecyclerView) findViewById(R.id.UserTicketRecordRecyclerViewTicketOrderDetail);
        vUserTicketRecordRecyclerViewTicketOrderDetail.setLayoutManager(new LinearLayoutManager(context));
        vUserTicketRecordRecyclerViewTicketOrderDetail.setNestedScrollingEnabled(false);

        Utils.Widgets.setDivider(context,vUserTicketRecordRecyclerViewTicketOrderDetail,R.drawable.active_academy_divider_staying);

        vEventTicketRecordRecyclerViewTicketOrderDetail=(RecyclerView) findViewById(R.id.EventTicketRecordRecyclerViewTicketOrderDetail);
        // A vertical, non-reversed layout, the same as the single-argument constructor used for
        // the customer list.
        vEventTicketRecordRecyclerViewTicketOrderDetail.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        vEventTicketRecordRecyclerViewTicketOrderDetail.setNestedScrollingEnabled(false);

        Utils.Widgets.setDivider(context, vEventTicketRecordRecyclerViewTicketOrderDetail, R.drawable.active_academy_divider_staying);

        // The title is rendered in the booking colour at 1.2 times the base size.
        vTitleTextViewTicketOrderDetail.setText(Utils.TextResources.setResizableText(context, ticketOrderDetailTitle, R.color.colorBooking, 1.2f));

        vOrderIdTextViewTicketOrderDetail.setText(Utils.TextResources.setResizableText(context, "Booking ID : ", ticketOrderDetailOrderId, R.color.colorMediumGray, R.color.colorMediumGray, 1.0f, 1.2f, 0, 1));

        // The type extra must hold an integer string, since parseInt throws otherwise. Type 1
        // shows "Free"; any other value shows "Price : " followed by the currency symbol, a space
        // and the raw price string, so a price of "250" renders as the symbol then "250".
        if ((Integer.parseInt(ticketOrderDetailOrderType))==1){
            orderPriceTextViewTicketOrderDetail.setText(Utils.TextResources.setResizableText(context, "", "Free", R.color.colorMediumGray, R.color.colorMediumGray, 1.0f, 1.2f, 0, 1));

        }else {
            orderPriceTextViewTicketOrderDetail.setText(Utils.TextResources.setResizableText(context, "Price : ", Utils.TextResources.getCurrencySymbol(context)+" " +ticketOrderDetailOrderPrice, R.color.colorMediumGray, R.color.colorMediumGray, 1.0f, 1.2f, 0, 1));

        }
        
        
    }

    private void initializeTicketOrderDetailAPI(){

        // Show is skipped when the activity is already finishing.
        if (!context.isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }

        ticketOrderDetailAPICall = APIClient.getServiceAPI().getOrderData(ticketOrderDetailId);

        ticketOrderDetailAPICall.enqueue(new Callback<TicketOrderDetailAPI>() {
            @Override
            public void onResponse(Call<TicketOrderDetailAPI> call, Response<TicketOrderDetailAPI> response) {

                // On a non-2xx reply only the dialog is dismissed; both lists stay without
                // adapters and both section titles stay visible.
                if (!response.isSuccessful()) {

                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                TicketOrderDetailAPI orderDetailAPI = response.body();

                List<TicketOrderDetailAPI.CustomerTicketOrderDetail> customerTicketOrderDetails = orderDetailAPI.getCustomerTicketOrderDetails();

                // When there are rows, a label row is inserted at index 0 of the server's own
                // list, so 3 tickets become 4 adapter rows with the labels first. An empty list
                // hides the section title instead.
                if(customerTicketOrderDetails.size()>0){

                    // This new instance exists only to serve as the outer object that the
                    // inner-class creation needs.
                    TicketOrderDetailAPI ticketOrderDetailAPI=new TicketOrderDetailAPI();

                    // header row shown above the customer tickets
                    TicketOrderDetailAPI.CustomerTicketOrderDetail customerTicketOrderDetail=ticketOrderDetailAPI.new CustomerTicketOrderDetail();

                    customerTicketOrderDetail.setSerialNumber("S.No.");
                    customerTicketOrderDetail.setTicketNo("Ticket Number");
                    customerTicketOrderDetail.setTitle("Title");
                    customerTicketOrderDetail.setName("Name");
                    customerTicketOrderDetail.setEmail("Email");
                    customerTicketOrderDetail.setContactNo("Contact Number");
                    customerTicketOrderDetail.setRelation("Relation");

                    customerTicketOrderDetails.add(0,customerTicketOrderDetail);

                    UserTicketOrderDetailRecyclerViewAdapter userTicketOrderDetailRecyclerViewAdapter =new UserTicketOrderDetailRecyclerViewAdapter(context);
                    userTicketOrderDetailRecyclerViewAdapter.setCustomerTicketOrderDetails(customerTicketOrderDetails);
                    vUserTicketRecordRecyclerViewTicketOrderDetail.setAdapter(userTicketOrderDetailRecyclerViewAdapter);

                }else {
                    vOrderTitleTextViewTicketOrderDetail.setVisibility(View.GONE);
                }

                // The event section follows the same pattern as the customer section, with its own
                // label row and title.
                List<TicketOrderDetailAPI.EventTicketOrderDetail> eventTicketOrderDetails = orderDetailAPI.getEventTicketOrderDetails();

                if (eventTicketOrderDetails.size() > 0) {

                    TicketOrderDetailAPI ticketOrderDetailAPI=new TicketOrderDetailAPI();

                    // header row shown above the event tickets
                    TicketOrderDetailAPI.EventTicketOrderDetail eventTicketOrderDetail=ticketOrderDetailAPI.new EventTicketOrderDetail();

                    eventTicketOrderDetail.setSerialNumber("S.No.");
                    eventTicketOrderDetail.setEventName("Event Name");
                    eventTicketOrderDetail.setCategoryName("Category Name");
                    eventTicketOrderDetail.setEventStartDate("Event Time");
                    eventTicketOrderDetail.setAddress("Organizer Address");
                    eventTicketOrderDetail.setOrganizerEmail("Organizer Email");
                    eventTicketOrderDetail.setEventEndDate("Event  Date");
                    eventTicketOrderDetail.setOrganizerName("Organiser Name");

                    eventTicketOrderDetails.add(0,eventTicketOrderDetail);

                    EventTicketOrderDetailRecyclerViewAdapter eventTicketOrderDetailRecyclerViewAdapter =new EventTicketOrderDetailRecyclerViewAdapter(context);
                    eventTicketOrderDetailRecyclerViewAdapter.setEventTicketOrderDetail(eventTicketOrderDetails);
                    vEventTicketRecordRecyclerViewTicketOrderDetail.setAdapter(eventTicketOrderDetailRecyclerViewAdapter);

                } else {
                    vEventTitleTextViewTicketOrderDetail.setVisibility(View.GONE);
                }

                // The dialog is dismissed only after both sections are populated or hidden.
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }

            @Override
            public void onFailure(Call<TicketOrderDetailAPI> call, Throwable t) {

                // Cancelling the call from onDestroy also arrives here; returning early leaves the
                // dialog and log untouched for a destroyed activity.
                if (call.isCanceled()) {
                    return;
                }

                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The pending request is cancelled before the dialog is dismissed, so a late response
        // cannot populate views of a destroyed activity.
        if (ticketOrderDetailAPICall != null) {
            ticketOrderDetailAPICall.cancel();
        }
        Utils.ProgressDialog.dismiss(layoutProgressDialog);
        super.onDestroy();
    }

    /**
     * Sets up the toolbar with a back action, the "Ticket Detail" title, and hidden search and
     * badge views.
     */
    private void initializeToolbarShareView() {

        initializeToolbar();

        initializeToolbarBackEvent(ActionPerformSchema.FILTER_EVENT);
        initializeToolbarTitle("Ticket Detail");
        initializeSearchView(View.GONE);

        initializeBadgeNotification("", View.GONE, View.GONE, View.GONE);

    }
    
}
