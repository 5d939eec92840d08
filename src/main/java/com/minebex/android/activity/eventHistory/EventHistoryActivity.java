/*
 * Lists past events in a two-column grid with pull-to-refresh. onCreate takes the user id from the
 * login session when one is active, builds a hidden empty-state panel, and calls
 * initializeEventHistoryAPI, which the swipe gesture also calls. The response callback keeps only
 * events whose end date yields a non-empty result from getPreviousValidDate, binds them to a fresh
 * adapter, routes share taps to initializeShareLink, and switches between the grid and the empty
 * panel. The progress dialog and the refresh spinner are started with each request and stopped on
 * every response branch and on failure.
 */
package com.minebex.android.activity.eventHistory;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.adapter.recyclerview.eventHistory.EventHistoryRecyclerViewAdapter;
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

public class EventHistoryActivity extends ToolbarShareActivity {

    private Context context;

    private LoginSessionManager loginSessionManager;

    private SwipeRefreshLayout vBookEventHistorySwipeRefreshLayout;

    private LinearLayout vNoBookEventHistoryLayout;

    private RecyclerView vRecyclerViewEventHistory;

    private Dialog layoutProgressDialog;

    /**
     * Sent as an empty string when no login session is active.
     */
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewToolbarLayout(R.layout.activity_event_history);
        context = this;

        initializeToolbarShareView();

        // Created once and reused by every refresh, so show and dismiss always act on the same
        // dialog.
        layoutProgressDialog = Utils.ProgressDialog.create(context);
        loginSessionManager = new LoginSessionManager(context);

        if (loginSessionManager.getSession()) {
            userId = loginSessionManager.getUserId();
        }

        vNoBookEventHistoryLayout = (LinearLayout) findViewById(R.id.NoBookEventHistoryLayout);
        vNoBookEventHistoryLayout.setVisibility(View.GONE);
        int windowWidth = Utils.Window.getWidthDisplaySize(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The panel is as tall as half the display width, so a 1080 px wide screen gives a 540 px
        // panel, centered in its RelativeLayout parent.
        params.height = windowWidth / 2;
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        vNoBookEventHistoryLayout.setLayoutParams(params);
        // The empty-state content is inflated once here; later responses only toggle the panel's
        // visibility.
        initialize(vNoBookEventHistoryLayout);

        vBookEventHistorySwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.BookEventHistorySwipeRefreshLayout);
        // Each swipe reissues the whole request and rebuilds the list from scratch.
        vBookEventHistorySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initializeEventHistoryAPI();
            }
        });

        vRecyclerViewEventHistory = (RecyclerView) findViewById(R.id.RecyclerViewEventHistory);
        vRecyclerViewEventHistory.setLayoutManager(new GridLayoutManager(context, 2));

        initializeEventHistoryAPI();
    }

    private void initializeEventHistoryAPI() {
        vBookEventHistorySwipeRefreshLayout.setRefreshing(true);
        // Skips showing the dialog when the activity is already finishing, since its window is
        // being torn down.
        if (!((AppCompatActivity) context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        // The call is asynchronous; Retrofit on Android delivers these callbacks on the main
        // thread, so views can be touched directly.
        APIClient.getServiceAPI().setPageBannersEvent(userId, "", "").enqueue(new Callback<EventDataAPI>() {
            @Override
            public void onResponse(Call<EventDataAPI> call, Response<EventDataAPI> response) {
                // On a non-2xx reply only the indicators are stopped; the list and panel keep
                // whatever they showed before.
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    vBookEventHistorySwipeRefreshLayout.setRefreshing(false);
                } else {
                    EventDataAPI eventDataAPI = response.body();
                    if (eventDataAPI.getStatus()) {
                        // Both base URLs share the server's image root and event folder, differing
                        // only in the temp or main subfolder passed to the adapter.
                        String imageTempUrl = eventDataAPI.getImageUrl() + eventDataAPI.getEventfolder() + "/temp/";
                        String imageMainUrl = eventDataAPI.getImageUrl() + eventDataAPI.getEventfolder() + "/main/";

                        List<EventDataAPI.EventDataResponse> eventDataResponses = eventDataAPI.getEventDataResponses();

                        List<EventDataAPI.EventDataResponse> eventHistories = new ArrayList<EventDataAPI.EventDataResponse>();
                        int eventHistorySize = eventDataResponses.size();
                        for (int i = 0; i < eventDataResponses.size(); i++) {
                            EventSliderAPI eventSliderAPI = new EventSliderAPI();
                            EventSliderAPI.EventSliderResponse eventSliderResponse = eventSliderAPI.new EventSliderResponse();
                            String eventEndDate = eventDataResponses.get(i).getEventEndDate();
                            String date = Utils.DateFormat.getPreviousValidDate(eventEndDate, Utils.DateFormat.DateFormatPattern.DATE);
                            eventSliderResponse.setImage(eventDataAPI.getEventDataResponses().get(0).getImage());

                            // Only events whose end date has already passed are listed
                            String convertDate = Utils.DateFormat.getPreviousValidDate(eventEndDate);
                            if (convertDate.length() != 0) {
                                Utils.LogUtil.e("Event Date : " + eventEndDate + " :: Past Event Date " + convertDate, LogUtilSchema.FORMATTED_DATE);
                                eventHistories.add(eventDataAPI.getEventDataResponses().get(i));
                            }

                        }

                        // A new adapter per response replaces the previous one, so repeated
                        // refreshes do not accumulate duplicate entries.
                        EventHistoryRecyclerViewAdapter eventHistoryRecyclerViewAdapter = new EventHistoryRecyclerViewAdapter(context);
                        eventHistoryRecyclerViewAdapter.setEventHistory(eventHistories);
                        eventHistoryRecyclerViewAdapter.setImageUrl(imageTempUrl, imageMainUrl);
                        vRecyclerViewEventHistory.setAdapter(eventHistoryRecyclerViewAdapter);
                        vRecyclerViewEventHistory.setHasFixedSize(true);
                        vRecyclerViewEventHistory.setNestedScrollingEnabled(false);
                        // Share taps carry the event's image, name and slug to the activity's
                        // initializeShareLink.
                        eventHistoryRecyclerViewAdapter.setEventShareInterface(new EventShareInterface() {
                            @Override
                            public void clickEvent(String eventId) {

                            }

                            @Override
                            public void clickEvent(String imageUrl, String eventName, String eventSlug) {
                                initializeShareLink(imageUrl, eventName, eventSlug);
                            }
                        });
                        vRecyclerViewEventHistory.setNestedScrollingEnabled(false);

                        // Indicators are stopped before visibility is switched, so the spinner
                        // ends even when the filtered list is empty.
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        vBookEventHistorySwipeRefreshLayout.setRefreshing(false);

                        // A successful reply whose events are all still running leaves the
                        // filtered list empty and shows the empty panel.
                        if (eventHistories.size() == 0) {
                            vNoBookEventHistoryLayout.setVisibility(View.VISIBLE);
                            vRecyclerViewEventHistory.setVisibility(View.GONE);
                        } else {
                            vNoBookEventHistoryLayout.setVisibility(View.GONE);
                            vRecyclerViewEventHistory.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A false status is handled like an empty result: the grid is hidden and
                        // the empty panel shown.
                        vNoBookEventHistoryLayout.setVisibility(View.VISIBLE);
                        vRecyclerViewEventHistory.setVisibility(View.GONE);
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        vBookEventHistorySwipeRefreshLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<EventDataAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                vBookEventHistorySwipeRefreshLayout.setRefreshing(false);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });
    }

    private void initialize(LinearLayout vNoOrderHistoryLayout) {
        // Inflating against the parent with attachToRoot false applies the layout root's
        // parameters, and the addView call below then attaches it.
        View noRecordFoundView = LayoutInflater.from(context).inflate(R.layout.layout_no_record_found, vNoOrderHistoryLayout, false);

        TextView noRecordContentAwesomeTextView = (TextView) noRecordFoundView.findViewById(R.id.NoRecordContentAwesomeTextView);
        TextView noRecordTitleAwesomeTextView = (TextView) noRecordFoundView.findViewById(R.id.NoRecordTitleAwesomeTextView);

        // The title is prefixed with the icon glyph from the neutral_logo2 string resource, and
        // the secondary text line is hidden.
        noRecordTitleAwesomeTextView.setText(Utils.TextResources.getIconResource(context, R.string.neutral_logo2) + " No Event Found!!");
        noRecordContentAwesomeTextView.setVisibility(View.GONE);

        vNoOrderHistoryLayout.addView(noRecordFoundView);
    }

    /**
     * Titles the toolbar "Past Events" and hides search and all three badge counters.
     */
    private void initializeToolbarShareView() {
        initializeToolbar();
        initializeToolbarBackEvent(ActionPerformSchema.FILTER_EVENT);
        initializeToolbarTitle("Past Events");
        initializeSearchView(View.GONE);
        initializeBadgeNotification("", View.GONE, View.GONE, View.GONE);
    }
}
