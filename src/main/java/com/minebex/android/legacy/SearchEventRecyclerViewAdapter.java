/*
 * Lists event names as search results in a RecyclerView and narrows them with a text query. Like
 * the ArrayAdapter variant, it keeps the caller's list as the shown list and copies its entries
 * into a second list that filter rebuilds from. Tapping a name sends that event's id to the
 * SearchEventInterface set through setSearchEventInterface. That interface must be set before a
 * tap, because it is called without a null check.
 */
package com.minebex.android.legacy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.model.EventData.EventDataAPI;
import com.minebex.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchEventRecyclerViewAdapter extends RecyclerView.Adapter<SearchEventRecyclerViewAdapter.SearchEventViewHolder> {
    private Context context;

    /**
     * Shared with the caller; filter clears and refills it in place.
     */
    private List<EventDataAPI.EventDataResponse> vPageBannersEventResponses;

    /**
     * Snapshot taken in the constructor; filter draws from it, so the full set can be restored
     * after any narrowing.
     */
    private List<EventDataAPI.EventDataResponse> vDataResponses;

    private SearchEventInterface vSearchEventInterface;

    public SearchEventRecyclerViewAdapter(Context context, List<EventDataAPI.EventDataResponse> vPageBannersEventResponses) {
        this.context = context;
        this.vPageBannersEventResponses = vPageBannersEventResponses;
        this.vDataResponses = new ArrayList<EventDataAPI.EventDataResponse>();
        this.vDataResponses.addAll(vPageBannersEventResponses);
    }

    public void setSearchEventInterface(SearchEventInterface vSearchEventInterface) {
        this.vSearchEventInterface = vSearchEventInterface;
    }

    @NonNull
    @Override
    public SearchEventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchEventViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_search_event_response, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchEventViewHolder holder, int position) {
        holder.initialize(context, position, vPageBannersEventResponses);
    }

    public class SearchEventViewHolder extends RecyclerView.ViewHolder {

        private TextView vSearchEventNameTextView;

        public SearchEventViewHolder(@NonNull View itemView) {
            super(itemView);
            this.vSearchEventNameTextView = itemView.findViewById(R.id.SearchEventNameTextView);
        }

        public void initialize(final Context context, final int position, final List<EventDataAPI.EventDataResponse> vPageBannersEventResponses) {
            // Names pass through Utils.TextResources.setCapitalSentence before display, while
            // filter still matches on the raw name.
            vSearchEventNameTextView.setText(Utils.TextResources.setCapitalSentence(vPageBannersEventResponses.get(position).getEventName()));

            vSearchEventNameTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the id of the entry at the bound position, looked up in the list when
                    // the tap happens.
                    vSearchEventInterface.setSearchEvent(vPageBannersEventResponses.get(position).getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return vPageBannersEventResponses != null ? vPageBannersEventResponses.size() : 0;
    }

    // Rebuilds the shown list from the full copy, keeping names that contain the query
    public void filter(String charText) {
        // The query and the names are lower-cased with the default locale, so e.g. "CON" matches
        // "Comic Con" by substring.
        charText = charText.toLowerCase();
        vPageBannersEventResponses.clear();
        // An empty query puts back every entry from the snapshot.
        if (charText.length() == 0) {
            vPageBannersEventResponses.addAll(vDataResponses);
        } else {
            for (EventDataAPI.EventDataResponse vDataResponse : vDataResponses) {
                if (vDataResponse.getEventName().toLowerCase().contains(charText)) {
                    vPageBannersEventResponses.add(vDataResponse);
                }
            }
        }
        // Forces a full rebind, since the shown list may have shrunk or grown by any amount.
        notifyDataSetChanged();
    }

    /**
     * Implemented by the search screen to receive the id of a tapped event.
     */
    public interface SearchEventInterface {
        public void setSearchEvent(String eventId);
    }
}
