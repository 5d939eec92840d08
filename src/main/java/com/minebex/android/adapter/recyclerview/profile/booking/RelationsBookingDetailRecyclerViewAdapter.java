/*
 * Binds a list of user detail records into table-like booking rows (name, relation, date of birth,
 * contact) with a per-row checkbox, and tracks which record ids are checked. Binding goes from
 * onBindViewHolder into the holder's initialize, which reads the adapter's shared list, its
 * ispaynow mode and its vSelectedIds set. Check changes are forwarded to the registered
 * OnRelationSelectChangePriceInterface as an id/type call followed by a no-argument call. The list
 * and the listener must both be supplied through their setters before rows are bound or toggled.
 */
package com.minebex.android.adapter.recyclerview.profile.booking;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.model.userDetail.UserDetailAPI;
import com.minebex.android.utils.Utils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RelationsBookingDetailRecyclerViewAdapter extends RecyclerView.Adapter<RelationsBookingDetailRecyclerViewAdapter.RelationsBookingDetailViewHolder> {

    private Context context;
    /**
     * Fixed at construction: when true, every bound row is forced checked and locked, and binding
     * itself reports the selection instead of waiting for a user tap.
     */
    private boolean ispaynow = false;
    private List<UserDetailAPI.UserDetailResponse> vUserDetailResponses;
    private OnRelationSelectChangePriceInterface vOnRelationSelectChangePriceInterface;
    /**
     * Ids of the records the user has checked; it outlives individual holders, so a recycled row
     * gets its checkbox state back from here rather than from the view.
     */
    private Set<String> vSelectedIds = new HashSet<>();

    public RelationsBookingDetailRecyclerViewAdapter(Context context, boolean ispaynow) {
        this.context = context;
        this.ispaynow = ispaynow;
    }
    /**
     * Must be set before any row is bound in pay-now mode or toggled by the user, because both
     * paths call it without a null check.
     */
    public void setOnRelationSelectChangePriceInterface(OnRelationSelectChangePriceInterface mOnRelationSelectChangePriceInterface){
        this.vOnRelationSelectChangePriceInterface = mOnRelationSelectChangePriceInterface;
    }
    @NonNull
    @Override
    public RelationsBookingDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        /*set view holder layout*/
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_booking_detail,parent,false);
        return new RelationsBookingDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RelationsBookingDetailViewHolder holder, int position) {
        // The holder reads the adapter's current list on every bind, so a replaced list only shows
        // up once the rows are rebound.
        holder.initialize(context,position,vUserDetailResponses);
    }

    @Override
    public int getItemCount() {
        /*get item count*/
        return (vUserDetailResponses!=null? vUserDetailResponses.size() : 0);
    }

    public class RelationsBookingDetailViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout vBookingDetailLayout;
        private TextView vBookingDetailName,vBookingDetailRelation,vBookingDetailDateOfBirth,vBookingDetailContactNumber;
        private CheckBox vBookingDetailSelectedPerson;
        /**
         * The row's background as inflated, kept so that a holder that was used for row 0 can be
         * restored when it is reused for another position.
         */
        private Drawable vDefaultBackground;

        public RelationsBookingDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            /*find layout id*/
            vBookingDetailLayout = itemView.findViewById(R.id.BookingDetailLayout);
            vDefaultBackground = vBookingDetailLayout.getBackground();
            vBookingDetailSelectedPerson = itemView.findViewById(R.id.BookingDetailSelectedPerson);
            vBookingDetailName = itemView.findViewById(R.id.BookingDetailName);
            vBookingDetailRelation = itemView.findViewById(R.id.BookingDetailRelation);
            vBookingDetailDateOfBirth = itemView.findViewById(R.id.BookingDetailDateOfBirth);
            vBookingDetailContactNumber = itemView.findViewById(R.id.BookingDetailContactNumber);
        }

        public void initialize(Context context, int position, List<UserDetailAPI.UserDetailResponse> vUserDetailResponses) {
            // Clearing the listener first keeps the setChecked calls below, which restore recycled
            // state, from firing selection callbacks meant for the previous position.
            vBookingDetailSelectedPerson.setOnCheckedChangeListener(null);
            // Row 0 is drawn differently from the rest: a light gray background and a hidden, but
            // still laid-out, checkbox.
            if (position == 0){
                vBookingDetailLayout.setBackground(new ColorDrawable(Utils.TextResources.setColor(context,R.color.colorLightGray)));
                vBookingDetailSelectedPerson.setVisibility(View.INVISIBLE);
            } else {
                vBookingDetailLayout.setBackground(vDefaultBackground);
                vBookingDetailSelectedPerson.setVisibility(View.VISIBLE);
            }

            // Column widths are fractions of the screen width, computed with integer math
            // (multiply then divide); on a 1080 px screen name gets 270 px and each other column
            // 216 px, 85% in total.
            int vWidthInPixel = context.getResources().getDisplayMetrics().widthPixels;

            /*Set Columns Size*/
            vBookingDetailName.setWidth(((vWidthInPixel * 25) / 100));
            vBookingDetailName.setText(Utils.TextResources.setCapitalSentence(vUserDetailResponses.get(position).getFirstName() + " " + vUserDetailResponses.get(position).getLastName()));

            vBookingDetailRelation.setWidth(((vWidthInPixel * 20) / 100));
            vBookingDetailRelation.setText(Utils.TextResources.setCapitalSentence(vUserDetailResponses.get(position).getType()));

            vBookingDetailDateOfBirth.setWidth(((vWidthInPixel * 20) / 100));
            // Outside pay-now mode the checkbox mirrors vSelectedIds; in pay-now mode the raw dob
            // text is shown and every row is selected.
            if (!ispaynow) {
                // The stored date is reformatted from year-month-day into day, abbreviated month
                // name, year; row 0 gets an empty date instead.
                if (position > 0) {
                    String date = Utils.TextResources.getDateFormat(vUserDetailResponses.get(position).getDob(), "yyyy-MM-dd", "dd MMM yyyy");
                    Log.e("dob_date", date);
                    vBookingDetailDateOfBirth.setText(date);
                } else {
                    vBookingDetailDateOfBirth.setText("");
                }
                vBookingDetailSelectedPerson.setChecked(vSelectedIds.contains(vUserDetailResponses.get(position).getId()));
            } else {
                vBookingDetailDateOfBirth.setText(Utils.TextResources.setCapitalSentence(vUserDetailResponses.get(position).getDob()));
                // Each bind of a row in pay-now mode reports it as selected, so scrolling a row
                // back into view sends the same id again.
                vOnRelationSelectChangePriceInterface.isSelected(vUserDetailResponses.get(position).getId(), vUserDetailResponses.get(position).getTypeKey());
                vOnRelationSelectChangePriceInterface.isSelected();
                // This runs while the listener is still null, so checking the box here does not
                // trigger the callbacks a second time.
                vBookingDetailSelectedPerson.setChecked(true);
                vBookingDetailSelectedPerson.setEnabled(false);
            }

            vBookingDetailContactNumber.setWidth(((vWidthInPixel * 20) / 100));
            vBookingDetailContactNumber.setText(vUserDetailResponses.get(position).getContactNo());
            // The listener captures the position from this bind, so a tap refers to the record
            // that was at that index when the row was bound.
            vBookingDetailSelectedPerson.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        // Adding to the set before notifying means the listener can already see
                        // the new selection; a duplicate add leaves the set unchanged.
                        vSelectedIds.add(vUserDetailResponses.get(position).getId());
                        vOnRelationSelectChangePriceInterface.isSelected(vUserDetailResponses.get(position).getId(), vUserDetailResponses.get(position).getTypeKey());
                        vOnRelationSelectChangePriceInterface.isSelected();
                    }else {
                        vSelectedIds.remove(vUserDetailResponses.get(position).getId());
                        vOnRelationSelectChangePriceInterface.isRemoved(vUserDetailResponses.get(position).getId(), vUserDetailResponses.get(position).getTypeKey());
                        vOnRelationSelectChangePriceInterface.isRemoved();
                    }
                }
            });
        }
    }
    /**
     * Stores the list reference only; the adapter is not notified, so the rows refresh only when
     * the caller asks for it.
     */
    public void setUserDetailResponse(List<UserDetailAPI.UserDetailResponse> vUserDetailResponses){
        this.vUserDetailResponses = vUserDetailResponses;
    }
    /**
     * For each change the id/type method is called first and the no-argument method right after
     * it, so the id/type call can record the relation and the second call can then act on the
     * updated selection.
     */
    public interface OnRelationSelectChangePriceInterface{
        void isSelected(String mRelationId, String mRelationType);
        void isRemoved(String mRelationId, String mRelationType);
        void isSelected();
        void isRemoved();
    }
    /**
     * Plain holder for a relation id and its type, the same pair of strings the callbacks carry.
     */
    public class RelationsType{
        private String relationId, relationType;

        public String getRelationId() {
            return relationId;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }

        public String getRelationType() {
            return relationType;
        }

        public void setRelationType(String relationType) {
            this.relationType = relationType;
        }
    }
}
