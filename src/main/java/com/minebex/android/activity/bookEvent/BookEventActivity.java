/*
 * Shows a grid of upcoming bookable events fetched from the server, with pull-to-refresh. onCreate
 * sets up the toolbar, reads the logged-in user's id, sizes and fills the empty-state layout, and
 * then starts the first fetch. Each refresh calls the same fetch method. The fetch callback keeps
 * only events whose end date and time the date helper reports as upcoming, builds a new adapter,
 * and switches between the grid and the empty-state layout. Every callback branch dismisses the
 * progress dialog and stops the refresh spinner.
 */
package com.minebex.android.activity.bookEvent;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.adapter.recyclerview.book.BookEventRecyclerViewAdapter;
import com.minebex.android.api.APIClient;
import com.minebex.android.interfaces.event.EventShareInterface;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.model.EventData.EventDataAPI;
import com.minebex.android.model.EventSlider.EventSliderAPI;
import com.minebex.android.schema.ActionPerformSchema;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookEventActivity extends ToolbarShareActivity {

    private RecyclerView vBookEventRecyclerView;
    private SwipeRefreshLayout vBookEventSwipeRefreshLayout;
    private LinearLayout vNoBookEventLayout;

    /**
     * Stays null when no login session exists, and is then passed to the API call as it is.
     */
    private String userId;
    /**
     * Holds this activity itself; the cast to AppCompatActivity in the fetch method depends on
     * that.
     */
    private Context context;
    /**
     * Created once in onCreate and reused by every fetch, both the first load and each refresh.
     */
    private Dialog layoutProgressDialog;
    private LoginSessionManager loginSessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewToolbarLayout(R.layout.activity_book_event);
        context = this;
        initializeToolbarShareView();

        layoutProgressDialog = Utils.ProgressDialog.create(context);
        loginSessionManager = new LoginSessionManager(context);

        // Check if user is logged in or not
        if (loginSessionManager.getSession() == true) {
            // Only read when a session is active; otherwise userId keeps its default null.
            userId = loginSessionManager.getUserId();
        }

        vNoBookEventLayout = findViewById(R.id.NoBookEventLayout);
        vNoBookEventLayout.setVisibility(View.GONE);

        int width = Utils.Window.getWidthDisplaySize(context);
        // Used as the height rather than as padding: half the display width, so a 1080 px wide
        // screen gives a 540 px tall empty-state box, centred in its RelativeLayout parent.
        int padding = (width / 2);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.height = padding;
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        vNoBookEventLayout.setLayoutParams(layoutParams);
        // Inflates the "no record" view into the layout once; it stays hidden until a fetch finds
        // nothing to show.
        initialize(vNoBookEventLayout);

        vBookEventSwipeRefreshLayout = findViewById(R.id.BookEventSwipeRefreshLayout);
        // A refresh reruns the whole fetch, which replaces the adapter rather than updating the
        // existing one.
        vBookEventSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initializeUpcomingEventAPI();
            }
        });

        vBookEventRecyclerView = findViewById(R.id.BookEventRecyclerView);
        // The column count comes from the second entry of the shared span-count constants.
        vBookEventRecyclerView.setLayoutManager(new GridLayoutManager(context, Utils.Constants.SPAN_COUNT[1]));
        // Must run after the views above are looked up, because the callback sets the adapter and
        // changes the visibility of those views.
        initializeUpcomingEventAPI();
    }

    private void initializeUpcomingEventAPI() {
        vBookEventSwipeRefreshLayout.setRefreshing(true);
        // Skips showing the dialog once the activity is finishing; the refresh spinner above is
        // still turned on.
        if (!((AppCompatActivity) context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        Call<EventDataAPI> getUpcomingEvent = APIClient.getServiceAPI().setPageBannersEvent(userId, "", "");
        getUpcomingEvent.enqueue(new Callback<EventDataAPI>() {

            @Override
            public void onResponse(Call<EventDataAPI> call, Response<EventDataAPI> response) {
                if (response.isSuccessful()) {
                    EventDataAPI eventDataAPI = response.body();
                    // A false status in a successful response is treated like an empty result: the
                    // empty-state layout is shown.
                    if (eventDataAPI.getStatus()) {

                        EventSliderAPI eventSliderAPI;
                        List<EventDataAPI.EventDataResponse> eventDataResponses = eventDataAPI.getEventDataResponses();
                        List<EventDataAPI.EventDataResponse> eventDataResponsesList = new ArrayList<>();
                        for (int i = 0; i < eventDataResponses.size(); i++) {
                            eventSliderAPI = new EventSliderAPI();
                            EventSliderAPI.EventSliderResponse eventSliderResponse = eventSliderAPI.new EventSliderResponse();

                            String eventStartDate = eventDataResponses.get(i).getEventStartDate();
                            String eventEndDate = eventDataResponses.get(i).getEventEndDate();
                            String eventEndTime = eventDataResponses.get(i).getEventEndTime();
                            // Joins the end date and end time with a single space, so an event's
                            // expiry is judged by when it ends, not when it starts.
                            String date = eventEndDate + " " + eventEndTime;
                            String upcomingDate = Utils.DateFormat.getUpcomingValidDate(date);
                            // A non-empty result from the date helper keeps the event; an empty
                            // string drops it from the displayed list.
                            if (upcomingDate.length() != 0) {
                                Utils.LogUtil.e("Event Date : " + eventEndDate + " :: End Time " + eventEndTime + " :: Upcoming Event Date " + upcomingDate,
                                        LogUtilSchema.UPCOMING_DATE);
                                eventDataResponsesList.add(eventDataAPI.getEventDataResponses().get(i));
                            }
                        }

                        // Both folders share the base image URL and the event folder, and differ
                        // only in the "/main/" and "/temp/" suffix.
                        String bigImageFolder = eventDataAPI.getImageUrl() + eventDataAPI.getEventfolder() + "/main/";
                        String smallImageFolder = eventDataAPI.getImageUrl() + eventDataAPI.getEventfolder() + "/temp/";

                        BookEventRecyclerViewAdapter bookEventRecyclerViewAdapter = new BookEventRecyclerViewAdapter(context);
                        // The small folder is passed first, then the big one.
                        bookEventRecyclerViewAdapter.setImageUrl(smallImageFolder, bigImageFolder);
                        bookEventRecyclerViewAdapter.setUpcomingEvents(eventDataResponsesList);
                        vBookEventRecyclerView.setAdapter(bookEventRecyclerViewAdapter);
                        // The one-argument callback is ignored; the three-argument one passes the
                        // image, name and slug to initializeShareLink.
                        bookEventRecyclerViewAdapter.setEventShareInterface(new EventShareInterface() {
                            @Override
                            public void clickEvent(String type) {
                            }

                            @Override
                            public void clickEvent(String imageUrl, String eventName, String eventSlug) {
                                initializeShareLink(imageUrl, eventName, eventSlug);
                            }
                        });

                        // A successful response can still leave nothing to show if every event was
                        // filtered out; the empty-state layout then replaces the grid.
                        if(eventDataResponsesList.size() == 0){
                            vNoBookEventLayout.setVisibility(View.VISIBLE);
                            vBookEventRecyclerView.setVisibility(View.GONE);
                        }else{
                            vNoBookEventLayout.setVisibility(View.GONE);
                            vBookEventRecyclerView.setVisibility(View.VISIBLE);
                        }

                        Utils.ProgressDialog.dismiss(layoutProgressDialog);

                        vBookEventSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        vNoBookEventLayout.setVisibility(View.VISIBLE);
                        vBookEventRecyclerView.setVisibility(View.GONE);
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);

                        vBookEventSwipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    // For an unsuccessful HTTP response, visibility of the grid and the
                    // empty-state layout is left as it was.
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);

                    vBookEventSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<EventDataAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                // A network failure only logs the throwable; the previous list stays on screen.
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);

                vBookEventSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Inflates with attachToRoot false and then adds the view explicitly. The title shows an icon
     * glyph followed by the text, and the content line is hidden.
     */
    private void initialize(LinearLayout layout) {

        View noRecordFoundAlertView = LayoutInflater.from(context).inflate(R.layout.layout_no_record_found, layout, false);
        TextView noRecordContentAwesomeTextView = noRecordFoundAlertView.findViewById(R.id.NoRecordContentAwesomeTextView);
        TextView noRecordTitleAwesomeTextView = noRecordFoundAlertView.findViewById(R.id.NoRecordTitleAwesomeTextView);

        noRecordTitleAwesomeTextView.setText(Utils.TextResources.getIconResource(context, R.string.neutral_logo2) + " No Event Found!!");
        noRecordContentAwesomeTextView.setVisibility(View.GONE);

        layout.addView(noRecordFoundAlertView);
    }

    /**
     * Sets up the inherited toolbar: the back action is tagged FILTER_EVENT, the title is fixed,
     * and both the search view and the badge views are hidden.
     */
    private void initializeToolbarShareView(){
        initializeToolbar();
        initializeToolbarBackEvent(ActionPerformSchema.FILTER_EVENT);
        initializeToolbarTitle("Book an Event");
        initializeSearchView(View.GONE);
        initializeBadgeNotification("", View.GONE, View.GONE, View.GONE);
    }
}
