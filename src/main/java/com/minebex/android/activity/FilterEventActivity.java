/*
 * Shows a filter screen whose choices are built in code as three groups, Date, Event and Category,
 * each pairing a title with its element titles, and hands them to FilterEventRecyclerViewAdapter.
 * The adapter reports a group's element list through FilterEventInterface, and the callback folds
 * each report into a running field list, so reports from different groups add up. The Apply button
 * sends that running list to FilteredEventActivity, which keeps only the selected elements. Both
 * lists must be created in onCreate before the adapter is built, because the callback and the
 * click handler use them.
 */
package com.minebex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.minebex.android.R;
import com.minebex.android.adapter.recyclerview.filterEvent.adapter.FilterEventRecyclerViewAdapter;
import com.minebex.android.adapter.recyclerview.filterEvent.model.FilterEvent;
import com.minebex.android.adapter.recyclerview.filterEvent.model.FilterEventCatalogue;
import com.minebex.android.adapter.recyclerview.filterEvent.model.FilterEventElement;
import com.minebex.android.adapter.recyclerview.filterEvent.model.FilterEventIndex;
import com.minebex.android.interfaces.filterEvent.FilterEventInterface;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.schema.ActionPerformSchema;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterEventActivity extends ToolbarShareActivity {

    /**
     * Holds this activity itself, set in onCreate, and serves as the Context for the layout
     * manager, the adapter and the Intent built on Apply.
     */
    private FilterEventActivity context;
    /**
     * vFilterEventElements holds the list the adapter reported most recently. filterEventElements
     * holds each reported group's elements once and is what Apply sends. Both start empty, so Apply does
     * nothing until the adapter has reported at least once.
     */
    private List<FilterEventElement> vFilterEventElements, filterEventElements;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewToolbarLayout(R.layout.activity_filter_event);
        context = FilterEventActivity.this;

        initializeToolbarShareView();

        // These are created before initializeFilterIndex wires the callback and the Apply button,
        // so neither handler can meet a null list.
        vFilterEventElements = new ArrayList<>();
        filterEventElements = new ArrayList<>();

        /**Filter Event*/
        initializeFilterIndex();
    }

    /**
     * 1.Button Apply Filters
     * 2.RecyclerView FilterEvent
     */
    private void initializeFilterIndex() {
        Button buttonFilterEventApplyFilters = (Button) findViewById(R.id.FilterEventApplyFiltersButton);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilterEventActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);

        FilterEvent filterEvent;
        FilterEventElement filterEventElement;
        List<FilterEvent> filterEvents;
        // This local shadows the field of the same name, so the callback and the click handler
        // below reach the field as FilterEventActivity.this.filterEventElements; inside the
        // callback the parameter shadows it too.
        List<FilterEventElement> filterEventElements;
        FilterEventCatalogue filterEventCatalogue;
        // Adding FilterEventCatalogue objects to this List<FilterEventIndex> compiles only because
        // a catalogue is a FilterEventIndex. They are added as Date, Event, Category, and the
        // adapter gets the list in that order.
        List<FilterEventIndex> filterEventCatalogues = new ArrayList<>();

        /**FilterEvent 1*/
        filterEvents = new ArrayList<>();
        filterEvent = new FilterEvent();
        filterEvent.setFilterEventTitle("Date");
        filterEvents.add(filterEvent);

        filterEventCatalogue = new FilterEventCatalogue();
        // The same filterEvents list goes to this catalogue and, below, to the other two, and each
        // later group appends its own FilterEvent to it. After setup all three catalogues refer to
        // one list holding Date, Event and Category in that order.
        filterEventCatalogue.setFilterEvents(filterEvents);

        /**FilterEventElements 1*/
        filterEventElements = new ArrayList<>();
        // Each element is a new object with only its title set, added in list order: six for Date,
        // four for Event and seven for Category.
        filterEventElement = new FilterEventElement();
        filterEventElement.setFilterEventElementTitle("Today");
        filterEventElements.add(filterEventElement);
        filterEventElement = new FilterEventElement();
        filterEventElement.setFilterEventElementTitle("Weekend");
        filterEventElements.add(filterEventElement);
        filterEventElement = new FilterEventElement();
        filterEventElement.setFilterEventElementTitle("This Week");
        filterEventElements.add(filterEventElement);
        filterEventElement = new FilterEventElement();
        filterEventElement.setFilterEventElementTitle("Next Week");
        filterEventElements.add(filterEventElement);
        filterEventElement = new FilterEventElement();
        filterEventElement.setFilterEventElementTitle("This Month");
        filterEventElements.add(filterEventElement);
        filterEventElement = new FilterEventElement();
        filterEventElement.setFilterEventElementTitle("Select Date");
        filterEventElements.add(filterEventElement);

        // The element list is attached before the local variable is pointed at a new list for the
        // next group, so each catalogue keeps its own elements.
        filterEventCatalogue.setFilterEventElements(filterEventElements);
        filterEventCatalogues.add(filterEventCatalogue);

        /**FilterEvent 2*/
        filterEvent = new FilterEvent();
        filterEvent.setFilterEventTitle("Event");
        filterEvents.add(filterEvent);

        filterEventCatalogue = new FilterEventCatalogue();
        filterEventCatalogue.setFilterEvents(filterEvents);

        /**FilterEventElements 2*/
        filterEventElements = new ArrayList<>();
        filterEventElement = new FilterEventElement();
        filterEventElement.setFilterEventElementTitle("Pre Book");
        filterEventElements.add(filterEventElement);
        filterEventElement = new FilterEventElement();
        filterEventElement.setFilterEventElementTitle("Paid");
        filterEventElements.add(filterEventElement);
        filterEventElement = new FilterEventElement();
        filterEventElement.setFilterEventElementTitle("Free");
        filterEventElements.add(filterEventElement);
        filterEventElement = new FilterEventElement();
        filterEventElement.setFilterEventElementTitle("Packages");
        filterEventElements.add(filterEventElement);

        filterEventCatalogue.setFilterEventElements(filterEventElements);
        filterEventCatalogues.add(filterEventCatalogue);

        /**FilterEvent 3*/
        filterEvent = new FilterEvent();
        filterEvent.setFilterEventTitle("Category");
        filterEvents.add(filterEvent);

        filterEventCatalogue = new FilterEventCatalogue();
        filterEventCatalogue.setFilterEvents(filterEvents);

        /**FilterEventElements 3*/
        filterEventElements = new ArrayList<>();
        filterEventElement = new FilterEventElement();
        filterEventElement.setFilterEventElementTitle("Music");
        filterEventElements.add(filterEventElement);
        filterEventElement = new FilterEventElement();
        filterEventElement.setFilterEventElementTitle("Sports");
        filterEventElements.add(filterEventElement);
        filterEventElement = new FilterEventElement();
        filterEventElement.setFilterEventElementTitle("Wedding");
        filterEventElements.add(filterEventElement);
        filterEventElement = new FilterEventElement();
        filterEventElement.setFilterEventElementTitle("Yoga");
        filterEventElements.add(filterEventElement);
        filterEventElement = new FilterEventElement();
        filterEventElement.setFilterEventElementTitle("Dance");
        filterEventElements.add(filterEventElement);
        filterEventElement = new FilterEventElement();
        filterEventElement.setFilterEventElementTitle("Cricket");
        filterEventElements.add(filterEventElement);
        filterEventElement = new FilterEventElement();
        filterEventElement.setFilterEventElementTitle("Food");
        filterEventElements.add(filterEventElement);

        filterEventCatalogue.setFilterEventElements(filterEventElements);
        filterEventCatalogues.add(filterEventCatalogue);

        FilterEventRecyclerViewAdapter adapterEvents = new FilterEventRecyclerViewAdapter(context, filterEventCatalogues);
        recyclerView.setAdapter(adapterEvents);

        adapterEvents.setFilterEventInterface(new FilterEventInterface() {
            @Override
            public void setFilterEvent(List<FilterEventElement> filterEventElements, int position) {
                // The reported list is kept by reference. Its elements replace the ones this group
                // reported before; other groups' elements stay.
                vFilterEventElements = filterEventElements;
                // removeAll runs before addAll so that element objects already in the running list
                // appear once, not twice, and move to the end. Example: with [Today, Weekend]
                // held, a report of [Paid] gives [Today, Weekend, Paid], and the Date list
                // reported again gives [Paid, Today, Weekend].
                FilterEventActivity.this.filterEventElements.removeAll(vFilterEventElements);
                FilterEventActivity.this.filterEventElements.addAll(vFilterEventElements);
                for (int i = 0; i < vFilterEventElements.size(); i++) {
                    vFilterEventElements.get(i).isFilterEventElementSelected();
                }
            }
        });

        buttonFilterEventApplyFilters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < FilterEventActivity.this.filterEventElements.size(); i++) {
                    FilterEventActivity.this.filterEventElements.get(i).isFilterEventElementSelected();
                }
                // Selection is not checked here. The whole running list is sent, selected or not,
                // and FilteredEventActivity filters it by isFilterEventElementSelected.
                if (FilterEventActivity.this.filterEventElements.size() > 0) {
                    Intent intent = new Intent(context, FilteredEventActivity.class);
                    // The field is declared as a List, so it is cast to Serializable to reach that
                    // putExtra overload. The object is the ArrayList made in onCreate, so the cast
                    // holds, and the key must match the one FilteredEventActivity reads.
                    intent.putExtra("FILTERED_EVENTS", (Serializable) FilterEventActivity.this.filterEventElements);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sets up the inherited toolbar with the title Filters, the back action tagged FILTER_EVENT,
     * the search view hidden and a badge labelled Reset All.
     */
    private void initializeToolbarShareView() {
        initializeToolbar();
        initializeToolbarBackEvent(ActionPerformSchema.FILTER_EVENT);
        initializeToolbarTitle("Filters");
        initializeSearchView(View.GONE);
        initializeBadgeNotification("Reset All", View.GONE, View.GONE, View.VISIBLE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
