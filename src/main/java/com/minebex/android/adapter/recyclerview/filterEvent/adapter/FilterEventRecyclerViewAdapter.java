/*
 * Lists filter groups, each shown as a title above a three-column grid of its choices, which a
 * nested FilterEventElementRecyclerViewAdapter runs. The nested adapter receives the group index,
 * which sets its single or multiple mode. Its reports are forwarded with that index to
 * FilterEventInterface, which must be set before the grids bind. Binding group 2 also registers a
 * load-more callback with EventFilterActivity, which appends the extra elements to that group and
 * swaps in a new nested adapter over the longer list.
 */
package com.minebex.android.adapter.recyclerview.filterEvent.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.activity.EventFilterActivity;
import com.minebex.android.adapter.recyclerview.filterEvent.model.FilterEvent;
import com.minebex.android.adapter.recyclerview.filterEvent.model.FilterEventElement;
import com.minebex.android.adapter.recyclerview.filterEvent.model.FilterEventIndex;
import com.minebex.android.interfaces.filterEvent.FilterEventElementInterface;
import com.minebex.android.interfaces.filterEvent.FilterEventInterface;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FilterEventRecyclerViewAdapter extends RecyclerView.Adapter<FilterEventRecyclerViewAdapter.FilterEventViewHolder> {
    private Context context;
    /**
     * Must not be null, because getItemCount reads its size directly.
     */
    private List<FilterEventIndex> vFilterEvents;
    private FilterEventInterface filterEventInterface;
    /**
     * Extra elements that load more adds to group 2. Only the three-argument constructor sets it,
     * and the load-more click reads its size.
     */
    private List<FilterEventElement> filterEventElementOther;

    public void setFilterEventInterface(FilterEventInterface filterEventInterface) {
        this.filterEventInterface = filterEventInterface;
    }

    public FilterEventRecyclerViewAdapter(Context context, List<FilterEventIndex> vFilterEvents) {
        this.context = context;
        this.vFilterEvents = vFilterEvents;
    }

    public FilterEventRecyclerViewAdapter(EventFilterActivity context, List<FilterEventIndex> vFilterEvents, List<FilterEventElement> filterEventElementOther) {
        this.context = context;
        this.vFilterEvents = vFilterEvents;
        this.filterEventElementOther = filterEventElementOther;
    }

    @NonNull
    @Override
    public FilterEventViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        return new FilterEventViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_filter_event, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilterEventViewHolder holder, final int position) {
        holder.initialize(position);
        holder.initializeFilterIndex(position);
    }

    @Override
    public int getItemCount() {
        return vFilterEvents.size();
    }

    public class FilterEventViewHolder extends RecyclerView.ViewHolder {
        private TextView vFilterEventTextView;
        private RecyclerView vFilterEventRecyclerView;

        public FilterEventViewHolder(@NonNull View itemView) {
            super(itemView);
            vFilterEventTextView = itemView.findViewById(R.id.FilterEventTextView);
            vFilterEventRecyclerView = itemView.findViewById(R.id.FilterEventRecyclerView);
        }

        public void initialize(int position) {
            // The title comes from the entry at the same index in the group's own getFilterEvents
            // list, so group n needs at least n+1 entries there; group 2, for example, reads entry
            // 2.
            vFilterEventTextView.setText(((FilterEvent) vFilterEvents.get(position).getFilterEvents().get(position)).getFilterEventTitle());
        }

        public void initializeFilterIndex(final int position) {
            Utils.LogUtil.e(position, LogUtilSchema.POSITION);
            List<FilterEventElement> vFilterEventElements = vFilterEvents.get(position).getFilterEventElements();
            // A new layout manager and a new nested adapter are built on every bind, so a recycled
            // row loses its old grid adapter and the selection state survives only in the element
            // objects.
            vFilterEventRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            // With nested scrolling turned off, the outer list scrolls the grids rather than each
            // grid scrolling on its own.
            vFilterEventRecyclerView.setNestedScrollingEnabled(false);
            // The group index is passed as the mode, so groups 0 and 2 get single choice and the
            // rest get multiple choice.
            FilterEventElementRecyclerViewAdapter filterEventElementRecyclerViewAdapter = new FilterEventElementRecyclerViewAdapter(context, vFilterEventElements, position);
            filterEventElementRecyclerViewAdapter.setFilterEventElementOther(filterEventElementOther);
            vFilterEventRecyclerView.setAdapter(filterEventElementRecyclerViewAdapter);
            // Forwards each report from the grid together with the index the grid passes back,
            // which is this group's index.
            filterEventElementRecyclerViewAdapter.setFilterEventElementInterface(new FilterEventElementInterface() {
                @Override
                public void setFilterEventElement(List<FilterEventElement> vFilterEventElements, int position) {
                    filterEventInterface.setFilterEvent(vFilterEventElements, position);
                    for (int i = 0; i < vFilterEventElements.size(); i++) {
                        Utils.LogUtil.e("Selected : " + vFilterEventElements.get(i).getFilterEventElementTitle(), LogUtilSchema.FILTER_EVENT_ELEMENT_SELECTED);
                    }
                }
            });
            // Registered through a static setter only when the row at position 2 is bound.
            // The click acts only when that position is 2.
            if (position == 2) EventFilterActivity.setFilterEventLoadMoreInterface(new EventFilterActivity.FilterEventLoadMoreInterface() {
                @Override
                public void click() {
                    if (position == 2) {
                        for (int i = 0; i < filterEventElementOther.size(); i++) {
                        }
                        // Index 2 is fixed here to match the only row that registers this
                        // callback.
                        List<FilterEventElement> vFilterEventElements = vFilterEvents.get(2).getFilterEventElements();
                        // Appends to the group's backing list in place, so the extra elements stay
                        // in vFilterEvents; they are appended only once.
                        if (!vFilterEventElements.containsAll(filterEventElementOther)) vFilterEventElements.addAll(filterEventElementOther);
                        // Example: if group 2 holds four elements and the extra list holds two,
                        // the first click leaves six and a second click adds none. The fresh
                        // adapter starts with its highlight at -1, while the elements' selected
                        // flags carry over.
                        FilterEventElementRecyclerViewAdapter filterEventElementRecyclerViewAdapter = new FilterEventElementRecyclerViewAdapter(context, vFilterEventElements, position);
                        filterEventElementRecyclerViewAdapter.setFilterEventElementOther(filterEventElementOther);
                        vFilterEventRecyclerView.setAdapter(filterEventElementRecyclerViewAdapter);
                        filterEventElementRecyclerViewAdapter.setFilterEventElementInterface(new FilterEventElementInterface() {
                            @Override
                            public void setFilterEventElement(List<FilterEventElement> vFilterEventElements, int position) {
                                // Forwards in the same way as the first nested adapter, but
                                // without the logging.
                                filterEventInterface.setFilterEvent(vFilterEventElements, position);
                                for (int i = 0; i < vFilterEventElements.size(); i++) {
                                }
                            }
                        });
                    }
                }
            });
        }
    }

}
