/*
 * Builds a filter screen where the user picks dates, event types and categories, then opens a
 * results screen with the picked elements. onCreate clears the shared
 * Utils.Constants.FilteredEventElements and calls initializeFilterIndex, which builds three
 * catalogues, hands them to one FilterEventRecyclerViewAdapter and wires the apply, scroll and
 * load-more buttons. The adapter reports selections back through FilterEventInterface, which
 * replaces one of three selection fields. The apply button merges those fields, keeps the selected
 * elements and publishes them through Utils.Constants before starting EventFilteredActivity. Both
 * Reset All controls in the toolbar rerun initializeFilterIndex, which discards the selection
 * fields and installs a fresh adapter.
 */
package com.minebex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.adapter.recyclerview.filterEvent.adapter.FilterEventElementRecyclerViewAdapter;
import com.minebex.android.adapter.recyclerview.filterEvent.adapter.FilterEventRecyclerViewAdapter;
import com.minebex.android.adapter.recyclerview.filterEvent.model.FilterEvent;
import com.minebex.android.adapter.recyclerview.filterEvent.model.FilterEventCatalogue;
import com.minebex.android.adapter.recyclerview.filterEvent.model.FilterEventElement;
import com.minebex.android.adapter.recyclerview.filterEvent.model.FilterEventIndex;
import com.minebex.android.adapter.recyclerview.filterEvent.model.FilterEventType;
import com.minebex.android.interfaces.filterEvent.FilterEventElementInterface;
import com.minebex.android.interfaces.filterEvent.FilterEventInterface;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.schema.ActionPerformSchema;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.utils.Utils;
import com.minebex.android.widgets.AwesomeTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends ToolbarShareActivity, so the toolbar helpers called in initializeToolbarShareView and
 * setContentViewToolbarLayout come from the parent class.
 */
public class EventFilterActivity extends ToolbarShareActivity {

    /**
     * Holds this activity so anonymous listeners can pass it as the Context for layout managers,
     * adapters, intents and toasts without writing EventFilterActivity.this.
     */
    private EventFilterActivity context;
    private AwesomeTextView vFilterEventGoBottomAwesomeTextView;
    /**
     * Outer scroll container for all three filter lists; the lists turn off their own nested
     * scrolling so this view scrolls the whole page as one.
     */
    private NestedScrollView vNestedScrollViewFilterEventActivity;

    /**
     * filterEventElements1, 2 and 3 hold the latest list the adapter reported for CLICK values 0,
     * 1 and 2, and the apply button merges them in that order. vFilterEventElements is recreated
     * empty on every setup and nothing in this class adds to it.
     */
    private List<FilterEventElement> vFilterEventElements, filterEventElements1, filterEventElements2, filterEventElements3;
    /**
     * Visible only when there are more than six categories; it is hidden again as soon as it is
     * tapped, so the load-more listener fires at most once per build of the screen.
     */
    private TextView vFilterEventLoadMoreFiltersButton;
    /**
     * Static, so one listener is shared by every instance of this activity and the last call to
     * setFilterEventLoadMoreInterface wins; the reference stays held after the registering
     * activity is gone.
     */
    private static FilterEventLoadMoreInterface filterEventLoadMoreInterface;

    /**
     * Callback fired by the load-more button; whoever registers it through
     * setFilterEventLoadMoreInterface decides what loading more does.
     */
    public interface FilterEventLoadMoreInterface {
        void click();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the screen layout; every findViewById in initializeFilterIndex depends on it,
        // so it has to come before the builder runs.
        setContentViewToolbarLayout(R.layout.activity_event_filters);
        context = this;
        initializeToolbarShareView();
        // Clears results left by an earlier filter session; Reset All does not touch this list,
        // only a new onCreate or a successful apply replaces it.
        Utils.Constants.FilteredEventElements = new ArrayList<>();

        // Builds the lists and listeners; Reset All calls this same method to start over.
        initializeFilterIndex();
    }

    /**
     * Builds the whole filter screen from scratch, so rerunning it drops every selection: the four
     * fields are replaced with empty lists and the category RecyclerView gets a new adapter built
     * from newly created elements.
     */
    private void initializeFilterIndex() {
        vFilterEventElements = new ArrayList<>();
        filterEventElements1 = new ArrayList<>();
        filterEventElements2 = new ArrayList<>();
        filterEventElements3 = new ArrayList<>();

        vNestedScrollViewFilterEventActivity = (NestedScrollView) findViewById(R.id.NestedScrollViewFilterEventActivity);
        vFilterEventGoBottomAwesomeTextView = (AwesomeTextView) findViewById(R.id.FilterEventGoBottomAwesomeTextView);

        vFilterEventGoBottomAwesomeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In NestedScrollView getMaxScrollAmount is half the view's height, so this test
                // passes for any laid-out view with a positive height (for example 800 > 400) and
                // fails only at height 0, where no scroll happens.
                if (vNestedScrollViewFilterEventActivity.getHeight() > vNestedScrollViewFilterEventActivity.getMaxScrollAmount()) {
                    vNestedScrollViewFilterEventActivity.fullScroll(NestedScrollView.FOCUS_DOWN);
                }
            }
        });

        Button vFilterEventApplyFiltersButton = (Button) findViewById(R.id.FilterEventApplyFiltersButton);
        vFilterEventLoadMoreFiltersButton = (TextView) findViewById(R.id.FilterEventLoadMoreFiltersButton);

        // Disabling nested scrolling on each list lets the outer NestedScrollView drive scrolling.
        // Only the category RecyclerView receives an adapter in this method; the date and event
        // views get layout managers but no adapter.
        RecyclerView vRecyclerViewDateIndex = (RecyclerView) findViewById(R.id.RecyclerViewDateFilterEventActivity);
        vRecyclerViewDateIndex.setLayoutManager(new LinearLayoutManager(context));
        vRecyclerViewDateIndex.setNestedScrollingEnabled(false);

        RecyclerView vRecyclerViewEventIndex = (RecyclerView) findViewById(R.id.RecyclerViewEventFilterEventActivity);
        vRecyclerViewEventIndex.setLayoutManager(new LinearLayoutManager(context));
        vRecyclerViewEventIndex.setNestedScrollingEnabled(false);

        RecyclerView vRecyclerViewCategoryIndex = (RecyclerView) findViewById(R.id.RecyclerViewCategoryFilterEventActivity);
        vRecyclerViewCategoryIndex.setLayoutManager(new LinearLayoutManager(context));
        vRecyclerViewCategoryIndex.setNestedScrollingEnabled(false);

        // filterEventIndices collects the three catalogues in the order Date, Event Type,
        // Category, and the adapter receives them in that order.
        List<FilterEventIndex> filterEventIndices = new ArrayList<>();
        List<FilterEvent> filterEvents = new ArrayList<>();

        // filterEvents is one list passed to every catalogue and appended to after each hand-off,
        // so by the end it holds the titles Date, Event Type and Category in that order.
        FilterEvent filterEvent1 = new FilterEvent();
        filterEvent1.setFilterEventTitle("Date");

        filterEvents.add(filterEvent1);

        FilterEventCatalogue filterEventCatalogue1 = new FilterEventCatalogue();
        filterEventCatalogue1.setFilterEvents(filterEvents);

        List<FilterEventElement> filterEventElements = new ArrayList<>();

        // Reads parallel arrays by the same index: FilterEventDateIndex supplies both title and
        // id, FilterEventTypeDateIndex the type. The bound is FilterEventDateIndex.length, so
        // FilterEventTypeDateIndex must be at least as long or the loop throws
        // ArrayIndexOutOfBoundsException.
        for (int f = 0; f < Utils.Constants.FilterEventDateIndex.length; f++) {

            FilterEventElement filterEventElement = new FilterEventElement();
            filterEventElement.setFilterEventElementTitle(Utils.Constants.FilterEventDateIndex[f]);
            filterEventElement.setFilterEventElementId(Utils.Constants.FilterEventDateIndex[f]);
            filterEventElement.setFilterEventType(Utils.Constants.FilterEventTypeDateIndex[f]);

            filterEventElements.add(filterEventElement);
        }

        filterEventCatalogue1.setFilterEventElements(filterEventElements);
        filterEventIndices.add(filterEventCatalogue1);

        FilterEvent filterEvent2 = new FilterEvent();
        filterEvent2.setFilterEventTitle("Event Type");

        filterEvents.add(filterEvent2);

        FilterEventCatalogue filterEventCatalogue2 = new FilterEventCatalogue();
        filterEventCatalogue2.setFilterEvents(filterEvents);

        // This local list shadows the field of the same name, as do filterEventElements2 and 3
        // below; the fields stay empty until the adapter's callback replaces them.
        List<FilterEventElement> filterEventElements1 = new ArrayList<>();

        // FilterEventIndex and FilterEventIdIndex are parallel: entry f of each gives one
        // element's title and id, so FilterEventIdIndex needs at least FilterEventIndex.length
        // entries. Every element built here gets type EVENT.
        for (int f = 0; f < Utils.Constants.FilterEventIndex.length; f++) {

            FilterEventElement filterEventElement = new FilterEventElement();
            filterEventElement.setFilterEventElementTitle(Utils.Constants.FilterEventIndex[f]);
            filterEventElement.setFilterEventElementId(Utils.Constants.FilterEventIdIndex[f]);
            filterEventElement.setFilterEventType(FilterEventType.EVENT);

            filterEventElements1.add(filterEventElement);
        }

        filterEventCatalogue2.setFilterEventElements(filterEventElements1);
        filterEventIndices.add(filterEventCatalogue2);

        FilterEvent filterEvent3 = new FilterEvent();
        filterEvent3.setFilterEventTitle("Category");

        filterEvents.add(filterEvent3);

        FilterEventCatalogue filterEventCatalogue3 = new FilterEventCatalogue();
        filterEventCatalogue3.setFilterEvents(filterEvents);

        List<FilterEventElement> filterEventElementList = new ArrayList<>();
        List<FilterEventElement> filterEventElementLists = new ArrayList<>();

        List<FilterEventElement> filterEventElements2 = new ArrayList<>();
        List<FilterEventElement> filterEventElements3 = new ArrayList<>();

        // The first six categories are shown right away, the rest only after "load more"
        if (Utils.Constants.SearchFeatureCategory.size() > 6) {

            vFilterEventLoadMoreFiltersButton.setVisibility(View.VISIBLE);

            // For example, with 10 categories, indices 0 to 5 go into filterEventElements2 for the
            // catalogue and indices 6 to 9 go into filterEventElements3, which is passed to the
            // adapter separately.
            for (int c = 0; c < 6; c++) {

                FilterEventElement filterEventElement = new FilterEventElement();
                filterEventElement.setFilterEventElementTitle(Utils.Constants.SearchFeatureCategory.get(c).getName());
                filterEventElement.setFilterEventElementId(Utils.Constants.SearchFeatureCategory.get(c).getId());
                filterEventElement.setFilterEventType(FilterEventType.CATEGORY);

                filterEventElements2.add(filterEventElement);
            }

            for (int c = 6; c < Utils.Constants.SearchFeatureCategory.size(); c++) {

                FilterEventElement filterEventElement = new FilterEventElement();
                filterEventElement.setFilterEventElementTitle(Utils.Constants.SearchFeatureCategory.get(c).getName());
                filterEventElement.setFilterEventElementId(Utils.Constants.SearchFeatureCategory.get(c).getId());
                filterEventElement.setFilterEventType(FilterEventType.CATEGORY);

                filterEventElements3.add(filterEventElement);
            }

        } else {
            // With six or fewer categories, including none, every category goes into the catalogue
            // and filterEventElements3 stays empty, so the button is hidden. At exactly six the >
            // 6 test fails and this branch runs.
            for (int c = 0; c < Utils.Constants.SearchFeatureCategory.size(); c++) {

                FilterEventElement filterEventElement = new FilterEventElement();
                filterEventElement.setFilterEventElementTitle(Utils.Constants.SearchFeatureCategory.get(c).getName());
                filterEventElement.setFilterEventElementId(Utils.Constants.SearchFeatureCategory.get(c).getId());
                filterEventElement.setFilterEventType(FilterEventType.CATEGORY);

                filterEventElements2.add(filterEventElement);
            }

            vFilterEventLoadMoreFiltersButton.setVisibility(View.GONE);
        }

        // The catalogue carries only the first batch of at most six categories; the overflow list
        // goes to the adapter as its third argument.
        filterEventCatalogue3.setFilterEventElements(filterEventElements2);
        filterEventIndices.add(filterEventCatalogue3);

        // One adapter renders all three catalogues inside the category RecyclerView and is also
        // handed the held-back categories.
        FilterEventRecyclerViewAdapter filterEventRecyclerViewAdapter = new FilterEventRecyclerViewAdapter(context, filterEventIndices, filterEventElements3);
        vRecyclerViewCategoryIndex.setAdapter(filterEventRecyclerViewAdapter);

        // The adapter reports a list with CLICK 0, 1 or 2, and each value replaces the matching
        // field with the passed list itself, not a copy. Any other value leaves the fields
        // unchanged but still logs. Because apply reads only these fields, a section the adapter
        // never reported adds nothing.
        filterEventRecyclerViewAdapter.setFilterEventInterface(new FilterEventInterface() {
            @Override
            public void setFilterEvent(List<FilterEventElement> filterEventElements, int CLICK) {

                if (CLICK == 0) {
                    EventFilterActivity.this.filterEventElements1 = new ArrayList<>();
                    EventFilterActivity.this.filterEventElements1 = filterEventElements;
                }

                if (CLICK == 1) {
                    EventFilterActivity.this.filterEventElements2 = new ArrayList<>();
                    EventFilterActivity.this.filterEventElements2 = filterEventElements;
                }

                if (CLICK == 2) {
                    EventFilterActivity.this.filterEventElements3 = new ArrayList<>();
                    EventFilterActivity.this.filterEventElements3 = filterEventElements;
                }

                // Logs all three sizes after every callback under the FILTER_EVENT_ELEMENT log
                // schema.
                Utils.LogUtil.e("All Click Size 1 : " + EventFilterActivity.this.filterEventElements1.size(), LogUtilSchema.FILTER_EVENT_ELEMENT);
                Utils.LogUtil.e("All Click Size 2 : " + EventFilterActivity.this.filterEventElements2.size(), LogUtilSchema.FILTER_EVENT_ELEMENT);
                Utils.LogUtil.e("All Click Size 3 : " + EventFilterActivity.this.filterEventElements3.size(), LogUtilSchema.FILTER_EVENT_ELEMENT);

                for (int t = 0; t < vFilterEventElements.size(); t++) {
                    vFilterEventElements.get(t).isFilterEventElementSelected();
                }
            }
        });

        // Merges the three section lists, keeps only elements whose isFilterEventElementSelected
        // is true, and then either publishes them or shows a toast.
        vFilterEventApplyFiltersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (int t = 0; t < vFilterEventElements.size(); t++) {
                    vFilterEventElements.get(t).isFilterEventElementSelected();
                }

                List<FilterEventElement> filterEventElementList = new ArrayList<>();

                Utils.LogUtil.e("All Size 1 : " + EventFilterActivity.this.filterEventElements1.size(), LogUtilSchema.FILTER_EVENT_ELEMENT);
                Utils.LogUtil.e("All Size 2 : " + EventFilterActivity.this.filterEventElements2.size(), LogUtilSchema.FILTER_EVENT_ELEMENT);
                Utils.LogUtil.e("All Size 3 : " + EventFilterActivity.this.filterEventElements3.size(), LogUtilSchema.FILTER_EVENT_ELEMENT);

                // The merge order sets the result order, so elements from CLICK 0 come first. An
                // element present in two lists is added twice.
                filterEventElementList.addAll(EventFilterActivity.this.filterEventElements1);
                filterEventElementList.addAll(EventFilterActivity.this.filterEventElements2);
                filterEventElementList.addAll(EventFilterActivity.this.filterEventElements3);

                for (int t = 0; t < filterEventElementList.size(); t++) {
                    filterEventElementList.get(t).isFilterEventElementSelected();
                }

                for (int t = 0; t < filterEventElementList.size(); t++) {
                    filterEventElementList.get(t).isFilterEventElementSelected();
                }

                Utils.LogUtil.e("All Size : " + filterEventElementList.size(), LogUtilSchema.FILTER_EVENT_ELEMENT);

                List<FilterEventElement> FilteredFinalizedEvents = new ArrayList<>();

                // For instance, with lists of sizes 5, 0 and 6 and three selected elements,
                // filterEventElementList has 11 entries and FilteredFinalizedEvents gets the 3
                // selected ones in merge order.
                for (int f = 0; f < filterEventElementList.size(); f++) {

                    if (filterEventElementList.get(f).isFilterEventElementSelected()) {

                        FilteredFinalizedEvents.add(filterEventElementList.get(f));
                    }
                }

                Utils.LogUtil.e("All Filter Size : " + FilteredFinalizedEvents.size(), LogUtilSchema.FILTER_EVENT_ELEMENT);

                // The intent carries no extras; the selection travels in the static
                // Utils.Constants.FilteredEventElements. With nothing selected that list keeps its
                // earlier value and only a toast appears.
                if(FilteredFinalizedEvents.size() > 0) {

                    Utils.Constants.FilteredEventElements = FilteredFinalizedEvents;

                    Intent filteredIntent = new Intent(context, EventFilteredActivity.class);
                    startActivity(filteredIntent);
                } else {
                    Utils.Toast.toast(context, "Please Select Event, Date Or Category");
                }
            }
        });

        vFilterEventLoadMoreFiltersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must already have been registered through
                // setFilterEventLoadMoreInterface when this button is tapped. Hiding the button
                // afterwards stops a second call; a Reset All rebuild shows it again when there
                // are more than six categories.
                filterEventLoadMoreInterface.click();
                vFilterEventLoadMoreFiltersButton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Stores the listener in the static field, so it can be set before any instance exists and
     * replaces any earlier listener.
     */
    public static void setFilterEventLoadMoreInterface(FilterEventLoadMoreInterface filterEventLoadMoreInterface1) {
        filterEventLoadMoreInterface = filterEventLoadMoreInterface1;
    }

    /**
     * Alternative setup with hard-coded titles. Each section is laid out in a three-column grid
     * and the date, event and category RecyclerViews each get their own
     * FilterEventElementRecyclerViewAdapter. The result goes to FilteredEventActivity as an Intent
     * extra. Its elements get titles only, with no ids or types.
     */
    private void initializeFilterEvent() {

        vFilterEventElements = new ArrayList<>();
        filterEventElements1 = new ArrayList<>();
        filterEventElements2 = new ArrayList<>();
        filterEventElements3 = new ArrayList<>();

        Button vFilterEventApplyFiltersButton = (Button) findViewById(R.id.FilterEventApplyFiltersButton);

        RecyclerView vRecyclerViewDateIndex = (RecyclerView) findViewById(R.id.RecyclerViewDateFilterEventActivity);
        // GridLayoutManager with span count 3 places elements three per row; the six date options,
        // for example, fill two rows.
        vRecyclerViewDateIndex.setLayoutManager(new GridLayoutManager(context, 3));
        vRecyclerViewDateIndex.setNestedScrollingEnabled(false);

        RecyclerView vRecyclerViewEventIndex = (RecyclerView) findViewById(R.id.RecyclerViewEventFilterEventActivity);
        vRecyclerViewEventIndex.setLayoutManager(new GridLayoutManager(context, 3));
        vRecyclerViewEventIndex.setNestedScrollingEnabled(false);

        RecyclerView vRecyclerViewCategoryIndex = (RecyclerView) findViewById(R.id.RecyclerViewCategoryFilterEventActivity);
        vRecyclerViewCategoryIndex.setLayoutManager(new GridLayoutManager(context, 3));
        vRecyclerViewCategoryIndex.setNestedScrollingEnabled(false);

        List<FilterEventIndex> filterEventIndices = new ArrayList<>();
        List<FilterEvent> filterEvents = new ArrayList<>();

        FilterEvent filterEvent1 = new FilterEvent();
        filterEvent1.setFilterEventTitle("Date");

        filterEvents.add(filterEvent1);

        FilterEventCatalogue filterEventCatalogue1 = new FilterEventCatalogue();
        filterEventCatalogue1.setFilterEvents(filterEvents);

        List<FilterEventElement> filterEventElements = new ArrayList<>();

        FilterEventElement filterEventElement1 = new FilterEventElement();
        filterEventElement1.setFilterEventElementTitle("Today");

        filterEventElements.add(filterEventElement1);

        FilterEventElement filterEventElement2 = new FilterEventElement();
        filterEventElement2.setFilterEventElementTitle("Weekend");

        filterEventElements.add(filterEventElement2);

        FilterEventElement filterEventElement3 = new FilterEventElement();
        filterEventElement3.setFilterEventElementTitle("This Week");

        filterEventElements.add(filterEventElement3);

        FilterEventElement filterEventElement4 = new FilterEventElement();
        filterEventElement4.setFilterEventElementTitle("Next Week");

        filterEventElements.add(filterEventElement4);

        FilterEventElement filterEventElement5 = new FilterEventElement();
        filterEventElement5.setFilterEventElementTitle("This Month");

        filterEventElements.add(filterEventElement5);

        FilterEventElement filterEventElement6 = new FilterEventElement();
        filterEventElement6.setFilterEventElementTitle("Select Date");

        filterEventElements.add(filterEventElement6);

        filterEventCatalogue1.setFilterEventElements(filterEventElements);
        filterEventIndices.add(filterEventCatalogue1);

        // Each section has its own adapter over its own list. The callback copies the reported
        // list into the matching field with addAll. Later adds or removes in the adapter's list do
        // not reach the field, but selection changes still show because the copy holds the same
        // element objects.
        FilterEventElementRecyclerViewAdapter filterEventElementRecyclerViewAdapter1 = new FilterEventElementRecyclerViewAdapter(context, filterEventElements);
        vRecyclerViewDateIndex.setAdapter(filterEventElementRecyclerViewAdapter1);

        filterEventElementRecyclerViewAdapter1.setFilterEventElementInterface(new FilterEventElementInterface() {
            @Override
            public void setFilterEventElement(List<FilterEventElement> filterEventElements, int VIEW_ID) {

                // Date section: a new list is built so field 1 holds a copy rather than the
                // adapter's list.
                EventFilterActivity.this.filterEventElements1 = new ArrayList<>();
                EventFilterActivity.this.filterEventElements1.addAll(filterEventElements);

                for (int t = 0; t < vFilterEventElements.size(); t++) {
                    if (vFilterEventElements.get(t).isFilterEventElementSelected()) {
                        Utils.LogUtil.e(filterEventElements.get(t).getFilterEventElementId(), LogUtilSchema.THROWABLE);
                    }
                }
            }
        });

        FilterEvent filterEvent2 = new FilterEvent();
        filterEvent2.setFilterEventTitle("Event");

        filterEvents.add(filterEvent2);

        FilterEventCatalogue filterEventCatalogue2 = new FilterEventCatalogue();
        filterEventCatalogue2.setFilterEvents(filterEvents);

        List<FilterEventElement> filterEventElements1 = new ArrayList<>();

        FilterEventElement filterEventElement11 = new FilterEventElement();
        filterEventElement11.setFilterEventElementTitle("Pre Book");

        filterEventElements1.add(filterEventElement11);

        FilterEventElement filterEventElement21 = new FilterEventElement();
        filterEventElement21.setFilterEventElementTitle("Paid");

        filterEventElements1.add(filterEventElement21);

        FilterEventElement filterEventElement31 = new FilterEventElement();
        filterEventElement31.setFilterEventElementTitle("Free");

        filterEventElements1.add(filterEventElement31);

        FilterEventElement filterEventElement41 = new FilterEventElement();
        filterEventElement41.setFilterEventElementTitle("Packages");

        filterEventElements1.add(filterEventElement41);

        filterEventCatalogue2.setFilterEventElements(filterEventElements1);
        filterEventIndices.add(filterEventCatalogue2);

        FilterEventElementRecyclerViewAdapter filterEventElementRecyclerViewAdapter2 = new FilterEventElementRecyclerViewAdapter(context, filterEventElements1);
        vRecyclerViewEventIndex.setAdapter(filterEventElementRecyclerViewAdapter2);

        filterEventElementRecyclerViewAdapter2.setFilterEventElementInterface(new FilterEventElementInterface() {
            @Override
            public void setFilterEventElement(List<FilterEventElement> filterEventElements, int VIEW_ID) {

                // Event section: the same copy rule as the date section, stored in field 2.
                EventFilterActivity.this.filterEventElements2 = new ArrayList<>();
                EventFilterActivity.this.filterEventElements2.addAll(filterEventElements);

                for (int t = 0; t < vFilterEventElements.size(); t++) {
                    vFilterEventElements.get(t).isFilterEventElementSelected();
                }
            }
        });

        FilterEvent filterEvent3 = new FilterEvent();
        filterEvent3.setFilterEventTitle("Category");

        filterEvents.add(filterEvent3);

        FilterEventCatalogue filterEventCatalogue3 = new FilterEventCatalogue();
        filterEventCatalogue3.setFilterEvents(filterEvents);

        List<FilterEventElement> filterEventElements2 = new ArrayList<>();

        FilterEventElement filterEventElement1a = new FilterEventElement();
        filterEventElement1a.setFilterEventElementTitle("Music");

        filterEventElements2.add(filterEventElement1a);

        FilterEventElement filterEventElement2a = new FilterEventElement();
        filterEventElement2a.setFilterEventElementTitle("Sports");

        filterEventElements2.add(filterEventElement2a);

        FilterEventElement filterEventElement3a = new FilterEventElement();
        filterEventElement3a.setFilterEventElementTitle("Wedding");

        filterEventElements2.add(filterEventElement3a);

        FilterEventElement filterEventElement4a = new FilterEventElement();
        filterEventElement4a.setFilterEventElementTitle("Yoga");

        filterEventElements2.add(filterEventElement4a);

        FilterEventElement filterEventElement5a = new FilterEventElement();
        filterEventElement5a.setFilterEventElementTitle("Dance");

        filterEventElements2.add(filterEventElement5a);

        FilterEventElement filterEventElement6a = new FilterEventElement();
        filterEventElement6a.setFilterEventElementTitle("Cricket");

        filterEventElements2.add(filterEventElement6a);

        FilterEventElement filterEventElement7a = new FilterEventElement();
        filterEventElement7a.setFilterEventElementTitle("Food");

        filterEventElements2.add(filterEventElement7a);

        filterEventCatalogue3.setFilterEventElements(filterEventElements2);
        filterEventIndices.add(filterEventCatalogue3);

        FilterEventElementRecyclerViewAdapter filterEventElementRecyclerViewAdapter3 = new FilterEventElementRecyclerViewAdapter(context, filterEventElements2);
        vRecyclerViewCategoryIndex.setAdapter(filterEventElementRecyclerViewAdapter3);

        filterEventElementRecyclerViewAdapter3.setFilterEventElementInterface(new FilterEventElementInterface() {
            @Override
            public void setFilterEventElement(List<FilterEventElement> filterEventElements, int VIEW_ID) {

                // Category section: the same copy rule, stored in field 3.
                EventFilterActivity.this.filterEventElements3 = new ArrayList<>();
                EventFilterActivity.this.filterEventElements3.addAll(filterEventElements);

                for (int t = 0; t < vFilterEventElements.size(); t++) {
                    vFilterEventElements.get(t).isFilterEventElementSelected();
                }
            }
        });

        // Shows a toast with the title of each selected element. It then opens
        // FilteredEventActivity whenever the merged list is non-empty, even if nothing is
        // selected, and sends the whole merged list, selected or not, as the FILTERED_EVENTS
        // extra.
        vFilterEventApplyFiltersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<FilterEventElement> filterEventElementList = new ArrayList<>();

                filterEventElementList.addAll(EventFilterActivity.this.filterEventElements1);
                filterEventElementList.addAll(EventFilterActivity.this.filterEventElements2);
                filterEventElementList.addAll(EventFilterActivity.this.filterEventElements3);


                for (int t = 0; t < filterEventElementList.size(); t++) {

                    FilterEventElement filterEventElementFinal = filterEventElementList.get(t);

                    if (filterEventElementFinal.isFilterEventElementSelected()) {
                        Utils.Toast.toast(context, filterEventElementFinal.getFilterEventElementTitle());
                    }

                }

                if (filterEventElementList.size() > 0) {

                    Intent filteredIntent = new Intent(context, FilteredEventActivity.class);
                    // The cast compiles because the declared type is List, and it succeeds at
                    // runtime because the object is an ArrayList, which implements Serializable.
                    filteredIntent.putExtra("FILTERED_EVENTS", (Serializable) filterEventElementList);
                    startActivity(filteredIntent);
                }
            }
        });
    }

    /**
     * Configures the inherited toolbar: a back action tagged FILTER_EVENT, the title Filters, a
     * hidden search view, and two Reset All controls that each rerun initializeFilterIndex.
     */
    private void initializeToolbarShareView() {

        initializeToolbar();
        initializeToolbarBackEvent(ActionPerformSchema.FILTER_EVENT);
        initializeToolbarTitle("Filters");
        initializeSearchView(View.GONE);

        // The badge text view and the notification view both get the same reset handler, so
        // whichever of them the parent layout shows resets the screen. The badge text is set to
        // black.
        TextView vTextView = initializeBadgeNotification("Reset All", View.GONE, View.GONE, View.GONE);
        vTextView.setTextColor(getResources().getColor(R.color.colorBlack));
        vTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.Animation.animation(context, v);
                // Rerunning the builder replaces the selection fields and the adapter;
                // Utils.Constants.FilteredEventElements is not cleared here.
                initializeFilterIndex();
            }
        });

        initializeNotification("Reset All", View.VISIBLE, ActionPerformSchema.RESET_ALL_FILTER).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.Animation.animation(context, v);
                // Same reset as the badge handler: the click animation plays first, then the
                // screen is rebuilt.
                initializeFilterIndex();
            }
        });
    }
}
