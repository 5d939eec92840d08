/*
 * Shows one tile per FilterEventElement in a RecyclerView. onBindViewHolder hands the position and
 * the whole list to the holder, which loads the element's title string as an image URL with
 * Picasso, sizes the price label and sets its text. Tapping the image opens EventDetailsActivity,
 * but only when Utils.NetworkConnection.initializeLocation returns true. The list given to the
 * constructor is kept by reference, and a null list counts as zero rows.
 */
package com.minebex.android.adapter.recyclerview.filterEvent.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.activity.EventDetailsActivity;
import com.minebex.android.adapter.recyclerview.filterEvent.model.FilterEventElement;
import com.minebex.android.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FilteredEventRecyclerViewAdapter extends RecyclerView.Adapter<FilteredEventRecyclerViewAdapter.FilteredEventViewHolder> {

    private Context context;
    /**
     * Kept as passed, not copied, and may be null; getItemCount and binding both read this same
     * reference.
     */
    private ArrayList<FilterEventElement> filterEventElements;

    public FilteredEventRecyclerViewAdapter(Context context, ArrayList<FilterEventElement> filterEventElements) {
        this.context = context;
        this.filterEventElements = filterEventElements;
    }

    @NonNull
    @Override
    public FilteredEventViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's root parameters apply.
        return new FilteredEventViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_filtered_event, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilteredEventViewHolder holder, int position) {
        // All per-row work happens in the holder, which reads the element at this position from
        // the full list.
        holder.initializeImageView(position, filterEventElements);
    }


    @Override
    public int getItemCount() {
        // A null list yields 0 rows instead of throwing, so the adapter can be built before data
        // exists.
        return filterEventElements != null ? filterEventElements.size() : 0;
    }

    /**
     * Inner, non-static class, so it can use the adapter's context for Picasso, screen size and
     * starting the activity.
     */
    public class FilteredEventViewHolder extends RecyclerView.ViewHolder {

        private ImageView vPageBannersEventImageHomePageImageView;
        private TextView VPageBannersEventPriceTextViewHomePage;

        public FilteredEventViewHolder(@NonNull View itemView) {
            super(itemView);

            vPageBannersEventImageHomePageImageView = itemView.findViewById(R.id.PageBannersEventImageHomePageImageView);
            VPageBannersEventPriceTextViewHomePage = itemView.findViewById(R.id.PageBannersEventPriceTextViewHomePage);
        }

        /**
         * Binds the whole row, not only the image: it loads the image, sizes the label, sets its
         * text and installs the tap handler.
         */
        public void initializeImageView(int position, ArrayList<FilterEventElement> filterEventElements) {

            // The element's title string is used as the image URL.
            String url = filterEventElements.get(position).getFilterEventElementTitle();
            // The placeholder drawable shows until Picasso finishes loading into the view.
            Picasso.with(context).load(url).placeholder(R.drawable.ic_placeholder).into(vPageBannersEventImageHomePageImageView);

            // The cast needs the label's parent in layout_filtered_event to be a RelativeLayout;
            // any other parent type throws ClassCastException here.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) VPageBannersEventPriceTextViewHomePage.getLayoutParams();
            // Integer division of the screen width gives a square label, for example 1080 px / 12
            // = 90 px for both width and height.
            layoutParams.width = Utils.Window.getWidthDisplaySize(context) / 12;
            layoutParams.height = Utils.Window.getWidthDisplaySize(context) / 12;

            VPageBannersEventPriceTextViewHomePage.setLayoutParams(layoutParams);

            // Every row gets the same price text whatever its element holds.
            VPageBannersEventPriceTextViewHomePage.setText("BHD \n 120.90");

            // A new listener replaces the old one on each bind, so a recycled view never keeps a
            // handler from an earlier row.
            vPageBannersEventImageHomePageImageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // When this check returns false the tap does nothing.
                    if(Utils.NetworkConnection.initializeLocation(context))
                    {
                        // The intent carries no extras, so the details screen is not told which
                        // element was tapped.
                        Intent intent = new Intent(context, EventDetailsActivity.class);
                        context.startActivity(intent);
                    }

                }
            });
        }



    }

}
