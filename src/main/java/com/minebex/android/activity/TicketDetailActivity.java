/*
 * Shows the signed-in user's ticket bookings as a refreshable list and routes each row's actions
 * to other screens. onCreate sets up the toolbar and a shared progress dialog, and reads the user
 * id from the login session. It then calls initializeTicket, which binds the views and starts the
 * first load. Each load, whether first or from swipe-to-refresh, runs
 * initializeEventTicketHistoryAPI and installs a new adapter whose callbacks cancel a booking,
 * open TicketOrderDetailActivity or open PayNowActivity. A successful cancel reloads the list
 * through the same method, so the dialog, the refresh spinner and the empty-state holder are all
 * shared across these asynchronous calls.
 */
package com.minebex.android.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.activity.bookingTicket.PayNowActivity;
import com.minebex.android.activity.cancelTicket.CancelBookingActivity;
import com.minebex.android.adapter.recyclerview.ticket.TicketRecordRecyclerViewAdapter;
import com.minebex.android.api.APIClient;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.model.cancelBooking.CancelBookingAPI;
import com.minebex.android.model.eventHistory.EventTicketHistoryAPI;
import com.minebex.android.schema.ActionPerformSchema;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TicketDetailActivity extends ToolbarShareActivity{

    private LinearLayout vLayoutContainerTicketDetail;
    private LinearLayout vEmptyBookingLayoutTicketDetail;

    private TextView vDateTextViewTicketDetail;
    private TextView vTitleTextViewTicketDetail;
    private TextView vTypeTextViewTicketDetail;

    private Button vBookNowButtonTicketDetail;

    private SwipeRefreshLayout vTicketRecordSwipeRefreshLayoutTicketDetail;
    private RecyclerView vTicketRecordRecyclerViewTicketDetail;

    /**
     * Stays as the empty string when no session exists, and that empty value is still sent as the
     * user id on every history request.
     */
    private String userId="";
    /**
     * Always this activity; the casts to AppCompatActivity before isFinishing depend on that.
     */
    private Context context;
    private LoginSessionManager loginSessionManager;
    private Dialog layoutProgressDialog;
    /**
     * Null until the first load calls initializeEmpty, then reused, so the empty-state views are
     * added to the container only once.
     */
    private ViewGroup emptyLayout;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewToolbarLayout(R.layout.activity_ticket_detail);

        context=this;

        initializeToolbarShareView();

        // One dialog is created here and reused by every history load and cancel request; the load
        // started below shows it again, so each request dismisses the same instance.
        layoutProgressDialog= Utils.ProgressDialog.create(context);
        if (!((AppCompatActivity) context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }

        loginSessionManager =new LoginSessionManager(context);
        // Only a live session supplies a user id; otherwise userId keeps its empty default.
        if(loginSessionManager.getSession()) {
            userId = loginSessionManager.getUserId();
        }

        initializeTicket();


    }

    private void initializeTicket(){
        // Must run after the content view is set, since every lookup here relies on that layout
        // being inflated.
        vLayoutContainerTicketDetail=(LinearLayout) findViewById(R.id.BookingLayoutTicketDetail);
        vEmptyBookingLayoutTicketDetail=(LinearLayout) findViewById(R.id.EmptyBookingLayoutTicketDetail);

        vDateTextViewTicketDetail=(TextView) findViewById(R.id.DateTextViewTicketDetail);
        vTitleTextViewTicketDetail=(TextView) findViewById(R.id.TitleTextViewTicketDetail);
        vTypeTextViewTicketDetail=(TextView) findViewById(R.id.TypeTextViewTicketDetail);

        vBookNowButtonTicketDetail=(Button) findViewById(R.id.BookNowButtonTicketDetail);
        // Kept hidden until a load returns a true status, so the button never appears on the empty
        // state or after a failure.
        vBookNowButtonTicketDetail.setVisibility(View.GONE);

        vTicketRecordSwipeRefreshLayoutTicketDetail=(SwipeRefreshLayout) findViewById(R.id.TicketRecordSwipeRefreshLayoutTicketDetail);
        vTicketRecordRecyclerViewTicketDetail=(RecyclerView) findViewById(R.id.TicketRecordRecyclerViewTicketDetail);
        vTicketRecordRecyclerViewTicketDetail.setLayoutManager(new LinearLayoutManager(context));

        // The first load runs before the refresh listener exists; the listener only repeats this
        // same call.
        initializeEventTicketHistoryAPI();

        vTicketRecordSwipeRefreshLayoutTicketDetail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initializeEventTicketHistoryAPI();
            }
        });
    }
    /**
     * getting data from server using api
     */
    private void initializeEventTicketHistoryAPI(){

        // Both the empty container and its holder are hidden before each request, so a previous
        // "no bookings" state does not stay on screen during a reload. initializeEmpty also has to
        // run before the callback, because the false-status branch uses emptyLayout.
        vEmptyBookingLayoutTicketDetail.setVisibility(View.GONE);

        initializeEmpty();

        if (!((AppCompatActivity) context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }

        Call<EventTicketHistoryAPI> eventTicketHistoryAPICall = APIClient.getServiceAPI().setEventTicketHistoryAPI(userId);
        eventTicketHistoryAPICall.enqueue(new Callback<EventTicketHistoryAPI>() {
            @Override
            public void onResponse(Call<EventTicketHistoryAPI> call, Response<EventTicketHistoryAPI> response) {
                // On a non-2xx reply only the spinners are cleared; the list and empty views keep
                // whatever they showed before.
                if(!response.isSuccessful()){
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    vTicketRecordSwipeRefreshLayoutTicketDetail.setRefreshing(false);
                    return;
                }

                EventTicketHistoryAPI eventTicketHistoryAPI = response.body();
                // A true status fills the list; a false status switches to the empty state.
                if (eventTicketHistoryAPI.getStatus()){

                    List<EventTicketHistoryAPI.EventTicketHistoryResponse> eventTicketHistoryResponses=eventTicketHistoryAPI.getResponse();

                    // A new adapter replaces the previous one on every load, so the callbacks
                    // below always act on the latest data.
                    TicketRecordRecyclerViewAdapter ticketRecordRecyclerViewAdapter =new TicketRecordRecyclerViewAdapter(context);
                    ticketRecordRecyclerViewAdapter.setEventTicketHistory(eventTicketHistoryResponses);
                    // No separator is inserted between the parts: a base of "base/" and a folder
                    // of "events" give "base/events/main/", so the server's base URL must already
                    // end with a slash.
                    ticketRecordRecyclerViewAdapter.setEventImageUrl(eventTicketHistoryAPI.getImageUrl() + eventTicketHistoryAPI.getEventfolder() + "/main/");
                    ticketRecordRecyclerViewAdapter.setPackageImageUrl(eventTicketHistoryAPI.getImageUrl() + eventTicketHistoryAPI.getPackagefolder() + "/main/");
                    vTicketRecordRecyclerViewTicketDetail.setAdapter(ticketRecordRecyclerViewAdapter);
                    vTicketRecordRecyclerViewTicketDetail.setNestedScrollingEnabled(false);
                    ticketRecordRecyclerViewAdapter.setTicketRecordInterface(new TicketRecordRecyclerViewAdapter.TicketRecordInterface() {
                        @Override
                        public void cancelTicket(String bookingId) {

                            // Cancelling goes through the cancel API, which reloads this list only
                            // when the server reports success.
                            initializeCancelBookingAPI(bookingId);

                        }

                        @Override
                        public void setDisplayTicketDetail(String id, String title, String orderId, String orderPrice, String orderType) {

                            // These five string keys are exactly the ones
                            // TicketOrderDetailActivity reads from its extras.
                            Intent bookingDetailActivityIntent=new Intent(context,TicketOrderDetailActivity.class);
                            bookingDetailActivityIntent.putExtra("TICKET_ORDER_DETAIL_ID",id);
                            bookingDetailActivityIntent.putExtra("TICKET_ORDER_DETAIL_TITLE",title);
                            bookingDetailActivityIntent.putExtra("TICKET_ORDER_DETAIL_ORDER_ID",orderId);
                            bookingDetailActivityIntent.putExtra("TICKET_ORDER_DETAIL_ORDER_PRICE",orderPrice);
                            bookingDetailActivityIntent.putExtra("TICKET_ORDER_DETAIL_ORDER_TYPE",orderType);
                            context.startActivity(bookingDetailActivityIntent);

                        }

                        @Override
                        public void setPayNowTicket(String bookingId, String imageUrl, String type, String id, String price) {

                            // The image URL is passed through the shared static field rather than
                            // as an extra, so any screen reading it sees the last value set here.
                            Utils.Constants.UrlEventImage=imageUrl;
                            Utils.LogUtil.e("Type : " + type + "\nPrice : " + price + "\nId : " + id + "\nimageUrl : " + imageUrl, LogUtilSchema.PAY_NOW);
                            Intent activity =new Intent(context,PayNowActivity.class);
                            activity.putExtra("SINGLE_ENTRY","");
                            // EVENT_TYPE is always 2 from this screen, and the price string is
                            // parsed to a float. For example, "250.50" becomes 250.5f, while a
                            // non-numeric string throws NumberFormatException inside this
                            // callback.
                            activity.putExtra("EVENT_TYPE",2);
                            activity.putExtra("EVENT_PRICE",Float.parseFloat(price));
                            activity.putExtra("ENTRY_EVENT_ID",id);
                            activity.putExtra("BOOKING_ID", bookingId);
                            // A type of "1" marks an event booking and any other integer marks a
                            // package booking; exactly one of the two flags is true.
                            if (Integer.parseInt(type) == 1) {
                                activity.putExtra("IS_EVENT_BOOKING",true);
                                activity.putExtra("IS_PACKAGE_BOOKING",false);
                            } else {
                                activity.putExtra("IS_EVENT_BOOKING",false);
                                activity.putExtra("IS_PACKAGE_BOOKING",true);
                            }
                            startActivity(activity);

                        }
                    });
                    // The list container and the button become visible only on this path, after
                    // the adapter is attached.
                    vBookNowButtonTicketDetail.setVisibility(View.VISIBLE);
                    vLayoutContainerTicketDetail.setVisibility(View.VISIBLE);
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    vTicketRecordSwipeRefreshLayoutTicketDetail.setRefreshing(false);
                }else {

                    // In the empty state the list container is hidden and both the empty container
                    // and the holder built by initializeEmpty are shown.
                    vLayoutContainerTicketDetail.setVisibility(View.GONE);
                    vEmptyBookingLayoutTicketDetail.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.VISIBLE);

                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    vTicketRecordSwipeRefreshLayoutTicketDetail.setRefreshing(false);
                }

            }

            @Override
            public void onFailure(Call<EventTicketHistoryAPI> call, Throwable t) {

                // A network failure changes no views, so the list keeps its previous content and
                // only the spinners stop.
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
                vTicketRecordSwipeRefreshLayoutTicketDetail.setRefreshing(false);

            }
        });

    }

    private void initializeCancelBookingAPI(String bookingId){

        // Reuses the activity's single dialog; it is left unshown if the activity is already
        // finishing.
        if (!((AppCompatActivity) context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }

        Call<CancelBookingAPI> eventBookingCancelCall = APIClient.getServiceAPI().setCancelBookingAPI(bookingId);
        eventBookingCancelCall.enqueue(new Callback<CancelBookingAPI>() {
            @Override
            public void onResponse(Call<CancelBookingAPI> call, Response<CancelBookingAPI> response) {
                if(!response.isSuccessful()){
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                // Dismissed before the status check, so both a true and a false status clear the
                // dialog.
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                if (response.body().getStatus()){
                    // The reload shows the dialog again while CancelBookingActivity opens with the
                    // booking id; a false status does nothing visible.
                    initializeEventTicketHistoryAPI();
                    startActivity(new Intent(context, CancelBookingActivity.class).putExtra("BOOKING_ID", bookingId));
                }


            }

            @Override
            public void onFailure(Call<CancelBookingAPI> call, Throwable t) {

                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);

            }
        });



    }

    @Override
    protected void onDestroy() {
        // Dismissing here stops a dialog shown by a pending request from outliving the activity's
        // window.
        Utils.ProgressDialog.dismiss(layoutProgressDialog);
        super.onDestroy();
    }

    /**
     * Builds once a full-size, horizontally centered holder inside the empty-booking container. The
     * returned view is kept in emptyLayout and stays hidden until a load reports no bookings.
     */
    private void initializeEmpty(){

        // On later loads this only hides the existing holder and returns, so the container never
        // gains a second holder.
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
            return;
        }

        LinearLayout emptyTicketLayout=new LinearLayout(context);
        LinearLayout.LayoutParams emptyTicketLayoutLayoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        emptyTicketLayoutLayoutParams.gravity= Gravity.CENTER_HORIZONTAL;
        emptyTicketLayout.setLayoutParams(emptyTicketLayoutLayoutParams);

        vEmptyBookingLayoutTicketDetail.addView(emptyTicketLayout);

        // The heading is the icon glyph from R.string.empty followed by " OOPS!!".
        String firstText = Utils.TextResources.getIconResource(context,R.string.empty)+" OOPS!!";
        String secondString = "No Ticket Booking";

        emptyLayout = Utils.EmptyLayout.setEmptyLayout(context, emptyTicketLayout, firstText ,secondString );
        emptyLayout.setVisibility(View.GONE);

    }

    /**
     * Sets up the toolbar with a back action, the title, a hidden search view and hidden badge
     * views.
     */
    private void initializeToolbarShareView() {

        initializeToolbar();
        initializeToolbarBackEvent(ActionPerformSchema.FILTER_EVENT);
        initializeToolbarTitle("My Tickets Booking");
        initializeSearchView(View.GONE);

        initializeBadgeNotification("", View.GONE, View.GONE, View.GONE);

    }

}
