/*
 * Renders ticket order details as a table in a RecyclerView: position 0 is a header row, and later
 * positions are numbered data rows. The host supplies the list through setEventTicketOrderDetail,
 * and onBindViewHolder passes the position and list to the holder's initialize. initialize picks a
 * border background, fills the texts and fixes column widths from the display width. Header and
 * data rows differ in background, serial text, how date and time cells are built, and typeface.
 * Holders are marked non-recyclable, so a holder is not reused for another position.
 */
package com.minebex.android.adapter.recyclerview.ticket;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.model.ticket.TicketOrderDetailAPI;
import com.minebex.android.utils.Utils;

import java.util.List;

public class EventTicketOrderDetailRecyclerViewAdapter extends RecyclerView.Adapter<EventTicketOrderDetailRecyclerViewAdapter.EventTicketOrderDetailViewHolder> {

    private Context context;
    /**
     * Element 0 supplies the header row's texts; elements from index 1 on are shown as data rows.
     */
    private List<TicketOrderDetailAPI.EventTicketOrderDetail> eventTicketOrderDetails;

    public EventTicketOrderDetailRecyclerViewAdapter(Context context){
        this.context = context;
    }

    @NonNull
    @Override
    public EventTicketOrderDetailViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new EventTicketOrderDetailViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_event_ticket_order,viewGroup,false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull EventTicketOrderDetailViewHolder eventTicketOrderDetailViewHolder, int i) {
        eventTicketOrderDetailViewHolder.initialize(i,eventTicketOrderDetails);
    }

    @Override
    public int getItemCount() {
        // The header element is counted too, so a list of n elements shows n rows, with data
        // serial numbers 1 to n-1.
        return (eventTicketOrderDetails!=null)?eventTicketOrderDetails.size():0;
    }

    public void setEventTicketOrderDetail(List<TicketOrderDetailAPI.EventTicketOrderDetail> eventTicketOrderDetails){
        // Only swaps the reference; no notify call is made here.
        this.eventTicketOrderDetails = eventTicketOrderDetails;
    }

    public class EventTicketOrderDetailViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout vEventTicketOrderDetailLayout;
        private TextView eventTicketOrderDetailSerialNumber;
        private TextView vEventTicketOrderDetailEventName;
        private TextView eventTicketOrderDetailCategoryName;
        private TextView EventTicketOrderDetailEventDate;
        private TextView EventTicketOrderDetailEventTime;
        private TextView vEventTicketOrderDetailOrganiserName;
        private TextView eventTicketOrderDetailOrganiserAddress;
        private TextView eventTicketOrderDetailOrganiserEmailId;
        /**
         * Chooses between fixed per-column widths through setWidth and shared layout params in
         * initialize.
         */
        private boolean isScrollView = true;

        public EventTicketOrderDetailViewHolder(@NonNull View view) {
            super(view);

            vEventTicketOrderDetailLayout = view.findViewById(R.id.EventTicketOrderDetailLayout);
            eventTicketOrderDetailSerialNumber = view.findViewById(R.id.EventTicketOrderDetailSerialNumber);
            vEventTicketOrderDetailEventName = view.findViewById(R.id.EventTicketOrderDetailEventName);
            eventTicketOrderDetailCategoryName = view.findViewById(R.id.EventTicketOrderDetailCategoryName);
            EventTicketOrderDetailEventDate = view.findViewById(R.id.EventTicketOrderDetailEventDate);
            EventTicketOrderDetailEventTime = view.findViewById(R.id.EventTicketOrderDetailEventTime);
            vEventTicketOrderDetailOrganiserName = view.findViewById(R.id.EventTicketOrderDetailOrganiserName);
            eventTicketOrderDetailOrganiserAddress = view.findViewById(R.id.EventTicketOrderDetailOrganiserAddress);
            eventTicketOrderDetailOrganiserEmailId = view.findViewById(R.id.EventTicketOrderDetailOrganiserEmailId);
            // With recycling off, a holder styled as a data row is never rebound at position 0,
            // whose branch sets no typeface and would otherwise inherit NORMAL.
            setIsRecyclable(false);
        }

        public void initialize(int i, List<TicketOrderDetailAPI.EventTicketOrderDetail> eventTicketOrderDetails) {

            int width = Utils.Window.getWidthDisplaySize(context);

            // Header and data rows get different border drawables, loaded through the adapter's
            // context.
            if (i==0) {
                vEventTicketOrderDetailLayout.setBackground(EventTicketOrderDetailRecyclerViewAdapter.this.context.getResources().getDrawable(R.drawable.active_academy_border_background_staying));
            }
            else {
                vEventTicketOrderDetailLayout.setBackground(EventTicketOrderDetailRecyclerViewAdapter.this.context.getResources().getDrawable(R.drawable.active_academy_border_event_ticket_detail));
            }

            // The first row is the table header
            if(i==0){
                // Header shows a fixed serial label and puts element 0's start and end date
                // values, unchanged, into the time and date cells.
                eventTicketOrderDetailSerialNumber.setText("S. No. ");
                EventTicketOrderDetailEventTime.setText(eventTicketOrderDetails.get(i).getEventStartDate());
                EventTicketOrderDetailEventDate.setText(eventTicketOrderDetails.get(i).getEventEndDate());
            }
            else{
                // Serial number equals the adapter position, so the first data row, at position 1,
                // shows 1.
                eventTicketOrderDetailSerialNumber.setText(String.valueOf(i));
                // Time cell stacks start time over end time on two lines.
                String setTime = eventTicketOrderDetails.get(i).getEventStartTime() + "\n"
                        + eventTicketOrderDetails.get(i).getEventEndTime();
                // Date cell keeps the first 11 characters of each date string, start over end;
                // each string must be at least 11 characters long, or substring throws
                // StringIndexOutOfBoundsException.
                String setDate = eventTicketOrderDetails.get(i).getEventStartDate().substring(0,11) + "\n"
                        + eventTicketOrderDetails.get(i).getEventEndDate().substring(0,11);

                EventTicketOrderDetailEventTime.setText(setTime);
                EventTicketOrderDetailEventDate.setText(setDate);
                // Data rows set each text column to normal style explicitly, while the header
                // keeps whatever typeface the layout declares.
                vEventTicketOrderDetailEventName.setTypeface(null,Typeface.NORMAL);
                eventTicketOrderDetailCategoryName.setTypeface(null,Typeface.NORMAL);
                vEventTicketOrderDetailOrganiserName.setTypeface(null,Typeface.NORMAL);
                EventTicketOrderDetailEventDate.setTypeface(null,Typeface.NORMAL);
                EventTicketOrderDetailEventTime.setTypeface(null,Typeface.NORMAL);
                eventTicketOrderDetailOrganiserAddress.setTypeface(null,Typeface.NORMAL);
                eventTicketOrderDetailOrganiserEmailId.setTypeface(null,Typeface.NORMAL);
            }
            // These five texts are filled the same way for header and data rows; name, category
            // and organiser pass through setCapitalSentence, while address and email are shown as
            // given.
            vEventTicketOrderDetailEventName.setText(Utils.TextResources.setCapitalSentence(eventTicketOrderDetails.get(i).getEventName()));
            eventTicketOrderDetailCategoryName.setText(Utils.TextResources.setCapitalSentence(eventTicketOrderDetails.get(i).getCategoryName()));
            eventTicketOrderDetailOrganiserAddress.setText(eventTicketOrderDetails.get(i).getAddress());
            eventTicketOrderDetailOrganiserEmailId.setText(eventTicketOrderDetails.get(i).getOrganizerEmail());
            vEventTicketOrderDetailOrganiserName.setText(Utils.TextResources.setCapitalSentence(eventTicketOrderDetails.get(i).getOrganizerName()));

            if(isScrollView){

                // setWidth fixes widths in pixels from the display width, so the row can exceed
                // the screen: on a 1080-pixel display the serial column is 108, five columns are
                // 360 each and address and email 540 each, 2988 in total.
                eventTicketOrderDetailSerialNumber.setWidth(width/10);

                vEventTicketOrderDetailEventName.setWidth(width/3);
                eventTicketOrderDetailCategoryName.setWidth(width/3);
                EventTicketOrderDetailEventDate.setWidth(width/3);
                EventTicketOrderDetailEventTime.setWidth(width/3);
                vEventTicketOrderDetailOrganiserName.setWidth(width/3);
                eventTicketOrderDetailOrganiserAddress.setWidth(width/2);
                eventTicketOrderDetailOrganiserEmailId.setWidth(width/2);

            }
            else {
                LinearLayout.LayoutParams width1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                width1.width = width / 4 - 30;
                vEventTicketOrderDetailEventName.setLayoutParams(width1);
                eventTicketOrderDetailCategoryName.setLayoutParams(width1);
                EventTicketOrderDetailEventDate.setLayoutParams(width1);
                EventTicketOrderDetailEventTime.setLayoutParams(width1);
                vEventTicketOrderDetailOrganiserName.setLayoutParams(width1);
                eventTicketOrderDetailOrganiserAddress.setLayoutParams(width1);
                eventTicketOrderDetailOrganiserEmailId.setLayoutParams(width1);
            }

        }
    }
}
