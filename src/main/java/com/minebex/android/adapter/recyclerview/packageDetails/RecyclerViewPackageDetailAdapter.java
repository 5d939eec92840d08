/*
 * Shows a package's events as a grid of cards, each built from one index into several arrays
 * passed in through the constructor and setters. onBindViewHolder passes the name, id, date and
 * time arrays to the holder, while initialize reads the attendance arrays straight from adapter
 * fields. Every array read during binding must be set before the first bind. Each card shows the
 * name, a formatted date range, a time range, and a closed label when no places remain. Tapping a
 * card opens EventDetailsActivity for that event's id.
 */
package com.minebex.android.adapter.recyclerview.packageDetails;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.activity.EventDetailsActivity;
import com.minebex.android.utils.Utils;

/**
 * Grid of the events in a package, fed by parallel arrays that share one index. The name array
 * alone sets the row count, so every other array but total_booking must be at least as long.
 */
public class RecyclerViewPackageDetailAdapter extends RecyclerView.Adapter<RecyclerViewPackageDetailAdapter.PackageDetailViewHolder> {

    private String[] splitEventId, splitEventStartDate, splitEventEndDate, splitEventStartTime, splitEventEndTime,
                        splitEventName, maximum_attend, number_of_persons, total_booking;
    private Context context;

    /**
     * Only the name array comes through the constructor, and the rest arrive through setters.
     */
    public RecyclerViewPackageDetailAdapter(Context context, String[] splitEventName) {
        this.context = context;
        this.splitEventName = splitEventName;
    }

    @NonNull
    @Override
    public RecyclerViewPackageDetailAdapter.PackageDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_package_detail, parent, false);
        return new RecyclerViewPackageDetailAdapter.PackageDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewPackageDetailAdapter.PackageDetailViewHolder holder, int position) {
        holder.initialize(context, position, splitEventName, splitEventId, splitEventStartDate, splitEventEndDate, splitEventStartTime, splitEventEndTime);
    }

    @Override
    public int getItemCount() {
        // A null name array gives 0 rows.
        return splitEventName != null ? splitEventName.length : 0;
    }

    /**
     * This setter, like the others below, stores the reference without notifying the adapter.
     */
    public void setEventId(String[] splitEventId) {
        this.splitEventId = splitEventId;
    }

    public void setEventStartDate(String[] splitEventStartDate) {
        this.splitEventStartDate = splitEventStartDate;
    }

    public void setEventEndDate(String[] splitEventEndDate) {
        this.splitEventEndDate = splitEventEndDate;
    }

    public void setEventStartTime(String[] splitEventStartTime) {
        this.splitEventStartTime = splitEventStartTime;
    }

    public void setEventEndTime(String[] splitEventEndTime) {
        this.splitEventEndTime = splitEventEndTime;
    }

    /**
     * Read by index in initialize to count the remaining places.
     */
    public void setMaxatendee(String[] maximum_attend) {
        this.maximum_attend = maximum_attend;
    }

    public void setnoOfPerson(String[] number_of_persons) {
        this.number_of_persons = number_of_persons;
    }

    public void setTotalBooked(String[] total_booking) {
        this.total_booking = total_booking;
    }


    public class PackageDetailViewHolder extends RecyclerView.ViewHolder {

        private TextView vEventNamePackageDetail, booking_close, vEventArrowPackageDetail, vEventStartEndDatePackageDetail,
                        vEventStartEndTimePackageDetail;
        private LinearLayout vEventLayoutPackageDetail;

        public PackageDetailViewHolder(@NonNull View view) {
            super(view);

            vEventLayoutPackageDetail = view.findViewById(R.id.EventLayoutPackageDetail);
            vEventArrowPackageDetail = view.findViewById(R.id.EventArrowPackageDetail);
            vEventNamePackageDetail = view.findViewById(R.id.EventNamePackageDetail);
            vEventStartEndDatePackageDetail = view.findViewById(R.id.EventStartEndDatePackageDetail);
            vEventStartEndTimePackageDetail = view.findViewById(R.id.EventStartEndTimePackageDetail);
            booking_close = view.findViewById(R.id.booking_close);
        }

        public void initialize(final Context context, final int position, final String[] splitEventName, final String[] splitEventId, String[] splitEventStartDate,
                               String[] splitEventEndDate, String[] splitEventStartTime, String[] splitEventEndTime) {

            // Arrow glyph from a string resource, set again on every bind.
            vEventArrowPackageDetail.setText(Utils.TextResources.getIconResource(context, R.string.icon_right_arrow));

            vEventNamePackageDetail.setText(Utils.TextResources.setCapitalSentence(splitEventName[position]));

            // Dates arrive as yyyy-MM-dd and are rewritten in the dd MMM yyyy pattern.
            String eventStartText = Utils.TextResources.getDateFormat(splitEventStartDate[position], "yyyy-MM-dd", "dd MMM yyyy");
            String eventEndText = Utils.TextResources.getDateFormat(splitEventEndDate[position], "yyyy-MM-dd", "dd MMM yyyy");

            // The icon gets a trailing space so it stands apart from the range, whose two ends are
            // joined with " - ".
            SpannableStringBuilder eventStartEndText =
                    Utils.TextResources.setResizableText(context, Utils.TextResources.getIconResource(context, R.string.calender) + " ", eventStartText + " - " + eventEndText,
                            R.color.colorBooking, R.color.colorLightBlack, 1f, 1f);
            vEventStartEndDatePackageDetail.setText(eventStartEndText, TextView.BufferType.SPANNABLE);

            // The same pattern is used for input and output, so times stay in 12-hour form with an
            // AM/PM marker.
            String eventStartTime = Utils.TextResources.getDateFormat(splitEventStartTime[position], "hh:mm a", "hh:mm a");
            String eventEndTime = Utils.TextResources.getDateFormat(splitEventEndTime[position], "hh:mm a", "hh:mm a");

            SpannableStringBuilder eventStartEndTime =
                    Utils.TextResources.setResizableText(context, Utils.TextResources.getIconResource(context, R.string.time_profile) + " ", eventStartTime + " - " + eventEndTime,
                            R.color.colorBooking, R.color.colorLightBlack, 1f, 1f);
            vEventStartEndTimePackageDetail.setText(eventStartEndTime, TextView.BufferType.SPANNABLE);

            // Remaining places are the maximum minus the bookings, for example 20 − 20 = 0. A
            // blank or non-numeric value, or a missing total-booked entry, counts as 0.
            int bookNow = parseCount(maximum_attend[position]) - (position < total_booking.length ? parseCount(total_booking[position]) : 0);

            // Any count at or below 0 shows the closed label. For example, a maximum of 20 with 25
            // booked gives −5.
            if (bookNow > 0) {

                // Both branches set visibility because a recycled holder keeps the previous row's
                // state.
                booking_close.setVisibility(View.GONE);

            } else {

                booking_close.setVisibility(View.VISIBLE);

            }

            // This cast works only if this layout is the item root, whose params RecyclerView sets
            // when a GridLayoutManager lays it out.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) vEventLayoutPackageDetail.getLayoutParams();
            // Even positions get a 5 px right margin and odd positions a 5 px left margin. With
            // two columns, each pair sits 10 px apart and the outer edges have no margin.
            if (position % 2 == 0) {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 5;
            } else {
                layoutParams.rightMargin = 0;
                layoutParams.leftMargin = 5;
            }
            vEventLayoutPackageDetail.setLayoutParams(layoutParams);

            // A new listener is set on each bind, so a recycled row opens the event for its
            // current position rather than an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(RecyclerViewPackageDetailAdapter.this.context, EventDetailsActivity.class);
                    // The id at this row's index is read only on tap, so splitEventId must be set
                    // by then.
                    intent.putExtra("EventDetailsPageById", splitEventId[position]);
                    context.startActivity(intent);
                }
            });
        }

    }

    /**
     * Trims surrounding whitespace first, so " 12 " gives 12. Empty or non-numeric text gives 0.
     */
    private static int parseCount(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
