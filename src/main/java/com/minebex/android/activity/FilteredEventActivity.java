/*
 * Receives the element list sent under FILTERED_EVENTS and keeps only the elements whose
 * isFilterEventElementSelected() is true. It shows them in a two-column grid through
 * FilteredEventRecyclerViewAdapter, under a toolbar with no title and a visible search view.
 */
package com.minebex.android.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.minebex.android.R;
import com.minebex.android.adapter.recyclerview.filterEvent.adapter.FilteredEventRecyclerViewAdapter;
import com.minebex.android.adapter.recyclerview.filterEvent.model.FilterEventElement;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.schema.ActionPerformSchema;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.utils.Utils;

import java.util.ArrayList;

public class FilteredEventActivity extends ToolbarShareActivity {

    private FilteredEventActivity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewToolbarLayout(R.layout.activity_filtered_event);
        context = FilteredEventActivity.this;

        initializeToolbarShareView();

        initializeEvents();
    }

    private void initializeEvents() {
        final RecyclerView recyclerViewEvents = (RecyclerView) findViewById(R.id.RecyclerViewFilteredEventActivity);
        recyclerViewEvents.setNestedScrollingEnabled(false);
        recyclerViewEvents.setLayoutManager(new GridLayoutManager(context, 2));

        // With no extras, no adapter is set and the grid stays empty. With extras but no list
        // under the key, the loop bound is 0 and the adapter gets an empty list.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The cast checks only that the value is an ArrayList; the element type is unchecked
            // and is tested only when an element is read as FilterEventElement below.
            ArrayList<FilterEventElement> filterEventElements = (ArrayList<FilterEventElement>) extras.getSerializable("FILTERED_EVENTS");
            ArrayList<FilterEventElement> selectedFilterEventElements = new ArrayList<>();
            for (int i = 0; i < (filterEventElements != null ? filterEventElements.size() : 0); i++) {
                // Logs the full input size once per element, so four received elements give four
                // lines reading 4.
                Utils.LogUtil.e(filterEventElements.size(), LogUtilSchema.FILTER);
                if (filterEventElements.get(i).isFilterEventElementSelected()) {
                    selectedFilterEventElements.add(filterEventElements.get(i));
                }
            }
            // Example: with four elements received and two selected, this logs 2, and the adapter
            // gets those two in their original order.
            Utils.LogUtil.e(selectedFilterEventElements.size(), LogUtilSchema.FILTER);
            FilteredEventRecyclerViewAdapter adapterEvents = new FilteredEventRecyclerViewAdapter(context, selectedFilterEventElements);
            recyclerViewEvents.setAdapter(adapterEvents);
        }
    }

    private void initializeToolbarShareView() {
        initializeToolbar();
        initializeToolbarBackEvent(ActionPerformSchema.FILTER_EVENT);
        /*No Title*/
        initializeSearchView(View.VISIBLE);
        initializeBadgeNotification("", View.GONE, View.VISIBLE, View.GONE);
    }
}
