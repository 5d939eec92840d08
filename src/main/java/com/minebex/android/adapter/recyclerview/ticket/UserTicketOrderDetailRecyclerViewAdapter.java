/*
 * Fills a RecyclerView with the rows of a customer ticket order, one row per list entry, each
 * inflated from layout_user_ticket_order. The adapter keeps the list set through
 * setCustomerTicketOrderDetails and passes it, with the row position, to each holder's initialize,
 * which writes the texts. Position 0 acts as a heading row: it gets its own background and the
 * text "S. No." in the serial column, while later rows show their position as the serial number.
 * Column widths are recomputed from the screen width on every bind.
 */
package com.minebex.android.adapter.recyclerview.ticket;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.model.ticket.TicketOrderDetailAPI;
import com.minebex.android.utils.Utils;

import java.util.List;

public class UserTicketOrderDetailRecyclerViewAdapter extends RecyclerView.Adapter<UserTicketOrderDetailRecyclerViewAdapter.UserTicketOrderDetailViewHolder> {

    private Context context;
    /**
     * Null until setCustomerTicketOrderDetails is called; until then getItemCount reports zero
     * rows, so onBindViewHolder is never reached with a null list.
     */
    private List<TicketOrderDetailAPI.CustomerTicketOrderDetail> customerTicketOrderDetails;

    public UserTicketOrderDetailRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public UserTicketOrderDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_user_ticket_order, parent, false);
        return new UserTicketOrderDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserTicketOrderDetailViewHolder holder, int position) {
        holder.initialize(position, customerTicketOrderDetails);
    }

    @Override
    public int getItemCount() {
        return customerTicketOrderDetails != null ? customerTicketOrderDetails.size() : 0;
    }

    /**
     * Stores the reference only and calls no notify method, so a RecyclerView already showing rows
     * redraws only after a notify call or a fresh layout pass.
     */
    public void setCustomerTicketOrderDetails(List<TicketOrderDetailAPI.CustomerTicketOrderDetail> customerTicketOrderDetails) {
        this.customerTicketOrderDetails = customerTicketOrderDetails;
    }

    public class UserTicketOrderDetailViewHolder extends RecyclerView.ViewHolder {
        private TextView userTicketOrderDetailSerialNumber;

        private LinearLayout vUserTicketOrderDetailLayout;
        private TextView vUserTicketOrderDetailTicketNumber;
        private TextView vUserTicketOrderDetailTitle;
        private TextView vUserTicketOrderDetailName;
        private TextView vUserTicketOrderDetailEmail;
        private TextView vUserTicketOrderDetailContactNumber;
        private TextView vUserTicketOrderDetailRelation;

        /**
         * Starts true and no method in this class changes it, so the width block at the end of
         * initialize runs on every bind.
         */
        private boolean isScrollView = true;

        public UserTicketOrderDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            vUserTicketOrderDetailLayout = itemView.findViewById(R.id.UserTicketOrderDetailLayout);
            userTicketOrderDetailSerialNumber = itemView.findViewById(R.id.UserTicketOrderDetailSerialNumber);
            vUserTicketOrderDetailTicketNumber = itemView.findViewById(R.id.UserTicketOrderDetailTicketNumber);
            vUserTicketOrderDetailTitle = itemView.findViewById(R.id.UserTicketOrderDetailTitle);
            vUserTicketOrderDetailName = itemView.findViewById(R.id.UserTicketOrderDetailName);
            vUserTicketOrderDetailEmail = itemView.findViewById(R.id.UserTicketOrderDetailEmail);
            vUserTicketOrderDetailContactNumber = itemView.findViewById(R.id.UserTicketOrderDetailContactNumber);
            vUserTicketOrderDetailRelation = itemView.findViewById(R.id.UserTicketOrderDetailRelation);
        }

        /**
         * Reads the entry at position from the list passed in, so the list must hold at least
         * position + 1 entries; the adapter passes its own list, whose size is the item count.
         */
        public void initialize(int position, List<TicketOrderDetailAPI.CustomerTicketOrderDetail> customerTicketOrderDetails) {
            if (position == 0) {
                vUserTicketOrderDetailLayout.setBackground(context.getResources().getDrawable(R.drawable.active_academy_border_background_staying));
            } else {
                vUserTicketOrderDetailLayout.setBackground(context.getResources().getDrawable(R.drawable.active_academy_border_event_ticket_detail));
            }

            // The first entry's fields still fill the heading row's other columns below. Data rows
            // are numbered by position, so position 3 shows "3". Only data rows reset name,
            // relation and ticket number to a normal typeface; row 0 leaves their typeface
            // untouched.
            if (position == 0) {
                userTicketOrderDetailSerialNumber.setText("S. No.");
            } else {
                userTicketOrderDetailSerialNumber.setText(String.valueOf(position));
                vUserTicketOrderDetailName.setTypeface(null, Typeface.NORMAL);
                vUserTicketOrderDetailRelation.setTypeface(null, Typeface.NORMAL);
                vUserTicketOrderDetailTicketNumber.setTypeface(null, Typeface.NORMAL);
            }
            vUserTicketOrderDetailTicketNumber.setText(customerTicketOrderDetails.get(position).getTicketNo());
            vUserTicketOrderDetailTitle.setText(customerTicketOrderDetails.get(position).getTitle());
            // Title, email and contact number are filled but hidden with GONE, so only serial,
            // ticket number, name and relation show; the hidden views still receive widths below.
            vUserTicketOrderDetailTitle.setVisibility(View.GONE);
            // The name passes through Utils.TextResources.setCapitalSentence before display, while
            // the other fields are shown as returned.
            vUserTicketOrderDetailName.setText(Utils.TextResources.setCapitalSentence(customerTicketOrderDetails.get(position).getName()));
            vUserTicketOrderDetailEmail.setText(customerTicketOrderDetails.get(position).getEmail());
            vUserTicketOrderDetailEmail.setVisibility(View.GONE);
            vUserTicketOrderDetailContactNumber.setText(customerTicketOrderDetails.get(position).getContactNo());
            vUserTicketOrderDetailContactNumber.setVisibility(View.GONE);
            vUserTicketOrderDetailRelation.setText(customerTicketOrderDetails.get(position).getRelation());
            if (isScrollView) {
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                int widthPixels = displayMetrics.widthPixels;
                // Widths use integer division of the screen width in pixels: on a 1080-pixel
                // screen the serial column gets 1080 / 10 = 108 and every other column 1080 / 3 =
                // 360, so the four visible columns total 1188 pixels.
                int widthDIV = 3;
                userTicketOrderDetailSerialNumber.setWidth(widthPixels / 10);
                vUserTicketOrderDetailTicketNumber.setWidth(widthPixels / widthDIV);
                vUserTicketOrderDetailTitle.setWidth(widthPixels / widthDIV);
                vUserTicketOrderDetailName.setWidth(widthPixels / widthDIV);
                vUserTicketOrderDetailEmail.setWidth(widthPixels / widthDIV);
                vUserTicketOrderDetailRelation.setWidth(widthPixels / widthDIV);
                vUserTicketOrderDetailContactNumber.setWidth(widthPixels / widthDIV);
            }
        }
    }
}
