/*
 * Collects the filter choices the user ticked elsewhere, sends them as one filter search request,
 * and shows the returned events that pass an end-date check in a two-column grid. onCreate sets up
 * the toolbar and then calls initializeEvents, which does all the work. The choices are read from
 * the shared list in Utils.Constants.FilteredEventElements, not from intent extras. A progress
 * dialog is shown before the request and dismissed in each callback path. The empty-state view
 * appears only when the server answers with a false status.
 */
package com.minebex.android.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.minebex.android.R;
import com.minebex.android.adapter.recyclerview.filterEvent.adapter.EventFilteredRecyclerViewAdapter;
import com.minebex.android.adapter.recyclerview.filterEvent.model.FilterEventElement;
import com.minebex.android.adapter.recyclerview.filterEvent.model.FilterEventType;
import com.minebex.android.api.APIClient;
import com.minebex.android.interfaces.event.EventShareInterface;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.model.search.SearchCategoryAPI;
import com.minebex.android.schema.ActionPerformSchema;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventFilteredActivity extends ToolbarShareActivity {

    private LinearLayout layoutFilterEvent;

    private ViewGroup emptyLayout;

    /**
     * Points at the shared filter list itself, not a copy, so it reflects whatever state that list
     * is in when onCreate runs.
     */
    private List<FilterEventElement> vFilteredEventElements;
    /**
     * Receives only the selected elements from the shared list; in this class only its size is
     * read, for logging.
     */
    private ArrayList<FilterEventElement> vFilterEventElements;
    /**
     * Ids of every selected EVENT element, in list order; they are joined with commas for the
     * request.
     */
    private List<String> eventTypeIndex;

    private RecyclerView vRecyclerViewFilteredEventActivity;

    /**
     * Filters start as empty strings, so an unset filter is passed to the request as "" rather
     * than null; userId stays "" without a login session.
     */
    private String categoryId = "", eventType = "", selectDateId = "", userId = "";

    /**
     * Kept as a field so the anonymous callbacks below can pass the activity to the adapter and
     * helpers.
     */
    private EventFilteredActivity context;
    private LoginSessionManager loginSessionManager;
    private Dialog layoutProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewToolbarLayout(R.layout.activity_filtered_event);

        context = this;
        layoutProgressDialog = Utils.ProgressDialog.create(context);

        loginSessionManager = new LoginSessionManager(context);


        initializeToolbarShareView();

        // A null list is tolerated: the loop guard below then runs zero times and every filter is
        // sent empty.
        vFilteredEventElements = Utils.Constants.FilteredEventElements;

        initializeEvents();

    }

    private void initializeEvents() {

        eventTypeIndex = new ArrayList<>();

        layoutFilterEvent = (LinearLayout) findViewById(R.id.layoutFilterEvent);

        // A full-size, horizontally centred container is added to layoutFilterEvent to host the
        // empty-state view.
        LinearLayout vLinearLayoutLayout = new LinearLayout(context);
        LinearLayout.LayoutParams vLinearParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        vLinearParam.gravity = Gravity.CENTER_HORIZONTAL;
        vLinearLayoutLayout.setLayoutParams(vLinearParam);
        layoutFilterEvent.addView(vLinearLayoutLayout);

        String vEmptyIcon = Utils.TextResources.getIconResource(context,  R.string.sad_logo), vEmptyLabel = "No Events Found";

        emptyLayout = Utils.EmptyLayout.setEmptyLayout(context, vLinearLayoutLayout, vEmptyIcon + " OOPS!!", vEmptyLabel);
        // Hidden until a response comes back with a false status.
        emptyLayout.setVisibility(View.GONE);

        vRecyclerViewFilteredEventActivity = (RecyclerView) findViewById(R.id.RecyclerViewFilteredEventActivity);
        vRecyclerViewFilteredEventActivity.setNestedScrollingEnabled(false);
        vRecyclerViewFilteredEventActivity.setLayoutManager(new GridLayoutManager(context, 2));

        vFilterEventElements = new ArrayList<>();

        // The size is re-read on each pass, and a null list counts as size 0.
        for (int i = 0; i < (vFilteredEventElements != null ? vFilteredEventElements.size() : 0); i++) {

            // Unselected elements are skipped entirely and never reach the request.
            if (vFilteredEventElements.get(i).isFilterEventElementSelected()) {

                // Only one category is sent: the one that its single-choice group keeps selected.
                if (vFilteredEventElements.get(i).getFilterEventType() == FilterEventType.CATEGORY)
                    categoryId = vFilteredEventElements.get(i).getFilterEventElementId();

                // Event types allow several choices: each selected id is appended. With EVENT ids
                // "3" then "7" selected, eventTypeIndex becomes ["3","7"] while eventType ends as
                // "7" and only appears in the log.
                if (vFilteredEventElements.get(i).getFilterEventType() == FilterEventType.EVENT) {
                    eventType = vFilteredEventElements.get(i).getFilterEventElementId();
                    eventTypeIndex.add(eventType);
                }

                // SELECT_DATE and TODAY both write selectDateId; their single-choice group keeps
                // one of them selected, and that one is sent.
                if (vFilteredEventElements.get(i).getFilterEventType() == FilterEventType.SELECT_DATE)
                    selectDateId = vFilteredEventElements.get(i).getFilterEventElementId();

                if (vFilteredEventElements.get(i).getFilterEventType() == FilterEventType.TODAY)
                    selectDateId = vFilteredEventElements.get(i).getFilterEventElementId();

                vFilterEventElements.add(vFilteredEventElements.get(i));
            }
        }

        Utils.LogUtil.e(vFilterEventElements.size(), LogUtilSchema.FILTER);

        // Without an active session userId stays "".
        if (loginSessionManager.getSession())
            userId = loginSessionManager.getUserId();

        HashMap<String , String> eventTypeIndexHashMap = new HashMap<>();
        StringBuilder eventTypeIndexStringBuilder = new StringBuilder();

        // Joins the ids with commas between them and none at the end: ["3","7"] gives "3,7", one
        // id gives just that id, and an empty list gives "".
        for (int index = 0; index < eventTypeIndex.size(); index++) {
            eventTypeIndexHashMap.put("change_event_type" + "[]", eventTypeIndex.get(index));
            eventTypeIndexStringBuilder.append(eventTypeIndex.get(index));
            if (index + 1 < eventTypeIndex.size())
                eventTypeIndexStringBuilder.append(",");
        }

        Utils.LogUtil.e("User id : " + userId + "\nDate : " + selectDateId + "\nCategory : " + categoryId +
                "\nEvent Type : " + eventType + "\nEventTypeIndexHashMap : " + eventTypeIndexHashMap +
                "\nEventTypeIndex StringBuilder : " + eventTypeIndexStringBuilder + "\nEvent Type Index : " +
                eventTypeIndex, LogUtilSchema.FILTERED);

        // Skips showing the dialog when the activity is already finishing, so it is never attached
        // to a window that is going away.
        if (!context.isFinishing())
            Utils.ProgressDialog.show(layoutProgressDialog);

        // Arguments go in this order: an empty string, user id, date id, category id, then the
        // comma-joined event types.
        Call<SearchCategoryAPI> listCall =
                APIClient.getServiceAPI().setFilterSearchCategory("", userId, selectDateId, categoryId,
                        eventTypeIndexStringBuilder.toString());
        listCall.enqueue(new Callback<SearchCategoryAPI>() {

            @Override
            public void onResponse(Call<SearchCategoryAPI> call, Response<SearchCategoryAPI> response) {

                // A non-2xx reply only dismisses the dialog; the grid and the empty-state view
                // keep their current state.
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                } else {

                    SearchCategoryAPI eventFilterResponse = response.body();

                    // A false status leaves the grid as it was and shows the empty-state view.
                    if (eventFilterResponse.getStatus()) {

                        // Image base passed to the adapter: imageUrl, then the event folder, then
                        // "/temp/".
                        String imageURL = eventFilterResponse.getImageUrl() +
                                eventFilterResponse.getEventfolder() + "/temp/";

                        Utils.LogUtil.e(eventFilterResponse.getMessage(), LogUtilSchema.FILTERED);

                        List<SearchCategoryAPI.SearchCategoryResponse> filteredEventResponse =
                                eventFilterResponse.getResponse();

                        List<SearchCategoryAPI.SearchCategoryResponse> filteredEventRecyclerViewResponse = new ArrayList<>();

                        // Keeps only events for which getUpcomingValidDate returns a non-empty
                        // string when given the end date and end time joined by a space; an empty
                        // result drops the event.
                        for (int iCounter = 0; iCounter < filteredEventResponse.size(); iCounter++) {

                            String vEventDateString = filteredEventResponse.get(iCounter).getEventEndDate(),
                                    vEventTimeString = filteredEventResponse.get(iCounter).getEventEndTime();

                            String vLastEventDate = Utils.DateFormat.getUpcomingValidDate(vEventDateString + " " + vEventTimeString);

                            if (vLastEventDate.length() != 0) {
                                Utils.LogUtil.e("Event Date : " + vEventDateString + " :: End Time " +
                                        vEventTimeString + " :: Upcoming Event Date " + vLastEventDate, LogUtilSchema.UPCOMING_DATE);
                                filteredEventRecyclerViewResponse.add(filteredEventResponse.get(iCounter));
                            }

                        }

                        // A new adapter is built for every successful response and replaces any
                        // previous one.
                        EventFilteredRecyclerViewAdapter vCategoryRecyclerViewAdapter = new EventFilteredRecyclerViewAdapter(
                                context, filteredEventRecyclerViewResponse);

                        vCategoryRecyclerViewAdapter.setImageUrl(imageURL);
                        vRecyclerViewFilteredEventActivity.setAdapter(vCategoryRecyclerViewAdapter);

                        // Share taps with image, name and slug go to initializeShareLink in the
                        // base activity; the single-value clickEvent does nothing here.
                        vCategoryRecyclerViewAdapter.setEventShareInterface(new EventShareInterface() {
                            @Override
                            public void clickEvent(String imageUrl, String eventName, String eventSlug) {
                                initializeShareLink(imageUrl, eventName, eventSlug);
                            }

                            @Override
                            public void clickEvent(String value) {
                            }
                        });

                        emptyLayout.setVisibility(View.GONE);

                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                    // Runs for both status values, so the dialog closes on every 2xx reply.
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);

                }
            }

            @Override
            public void onFailure(Call<SearchCategoryAPI> call, Throwable t) {

                // On a network or parsing failure the dialog is closed and the error logged; the
                // empty-state view is not shown.
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }

        });


    }

    /**
     * The search view is shown here, unlike the gallery and favourite screens, along with its
     * results list, while the search text list is hidden.
     */
    private void initializeToolbarShareView() {
        initializeToolbar();
        initializeToolbarBackEvent(ActionPerformSchema.FILTER_EVENT);
        initializeSearchView(View.VISIBLE);
        initializeSearchEventRecyclerView();
        initializeSearchTextListViewVisibility(false);
        initializeBadgeNotification("", View.GONE, View.VISIBLE, View.GONE);
    }

}
