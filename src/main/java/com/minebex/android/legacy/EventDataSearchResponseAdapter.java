/*
 * Shows event names in a list or dropdown through an ArrayAdapter and narrows them with a text
 * query. The constructor keeps the caller's list as the shown list and copies its entries into a
 * second list. filter empties the shown list in place and refills it from that copy. getCount,
 * getItem and getView all read the shown list, so what they report follows the last filter call.
 */
package com.minebex.android.legacy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.model.EventData.EventDataAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EventDataSearchResponseAdapter extends ArrayAdapter<EventDataAPI.EventDataResponse> {
    private Context context;
    private List<EventDataAPI.EventDataResponse> vPageBannersEventResponses;

    private List<EventDataAPI.EventDataResponse> vDataResponses;

    public EventDataSearchResponseAdapter(@NonNull Context context, List<EventDataAPI.EventDataResponse> vPageBannersEventResponses) {
        // No items are handed to the superclass, so its own storage stays empty; getCount and
        // getItem are overridden so the adapter reads the shown list instead.
        super(context, R.layout.layout_search_response);
        this.context = context;
        // Kept by reference, so filter clears and refills the caller's own list.
        this.vPageBannersEventResponses = vPageBannersEventResponses;
        // Snapshot of the entries at construction, which filter restores from; entries added to
        // the shown list later are not in it.
        this.vDataResponses = new ArrayList<EventDataAPI.EventDataResponse>();
        this.vDataResponses.addAll(vPageBannersEventResponses);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return vPageBannersEventResponses != null ? vPageBannersEventResponses.size() : 0;
    }

    @Override
    public EventDataAPI.EventDataResponse getItem(int position) {
        return vPageBannersEventResponses.get(position);
    }

    public class ViewHolder {
        private TextView SearchEventNameTextView;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Only a fresh row is inflated and has its name TextView cached in a tag; recycled rows
        // reuse that holder and skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_search_response, null);

            holder.SearchEventNameTextView = view.findViewById(R.id.SearchEventNameTextView);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        holder.SearchEventNameTextView.setText(vPageBannersEventResponses.get(position).getEventName());

        return view;
    }

    // Rebuilds the shown list from the full copy, keeping names that contain the query
    public void filter(String charText) {
        // The query and each name are both lower-cased with the default locale, so matching
        // ignores case; e.g. "Run" and the name "Fun Run" become "run" and "fun run" and match by
        // substring.
        charText = charText.toLowerCase(Locale.getDefault());
        vPageBannersEventResponses.clear();
        // An empty query restores every entry from the copy.
        if (charText.length() == 0) {
            vPageBannersEventResponses.addAll(vDataResponses);
        } else {
            for (EventDataAPI.EventDataResponse vDataResponse : vDataResponses) {
                if (vDataResponse.getEventName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    vPageBannersEventResponses.add(vDataResponse);
                }
            }
        }
        // Tells the attached view to redraw from the rebuilt shown list.
        notifyDataSetChanged();
    }
}
