/*
 * Shows one filter group's choices as tappable labels and keeps each choice's selected flag and id
 * in the shared element list. The group index passed in sets the mode: groups 0 and 2 allow one
 * choice at a time, and any other group allows several. A tap changes the flags and calls
 * notifyDataSetChanged, and the rebind that follows does the rest. During that rebind each TODAY
 * element gets today's date as its id, a freshly selected SELECT_DATE element opens the holder's
 * date picker, and every bind reports the whole list through FilterEventElementInterface.
 */
package com.minebex.android.adapter.recyclerview.filterEvent.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.adapter.recyclerview.filterEvent.model.FilterEventElement;
import com.minebex.android.adapter.recyclerview.filterEvent.model.FilterEventType;
import com.minebex.android.interfaces.filterEvent.FilterEventElementInterface;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FilterEventElementRecyclerViewAdapter extends RecyclerView.Adapter<FilterEventElementRecyclerViewAdapter.FilterEventElementViewHolder> {
    /**
     * Group index from the parent list: 0 and 2 select single mode and other values select
     * multiple mode. The two-argument constructor leaves it at 0, so an adapter built that way
     * runs in single mode.
     */
    private int vPositionFilterEventElement;
    private Context context;
    private List<FilterEventElement> vFilterEventElements;
    /**
     * Collects elements that end up selected after a tap, a pick or a cancel. Each bind replaces
     * it with a new empty list, so it holds only what was added since the latest bind.
     */
    private List<FilterEventElement> vSelectedFilterEventElements;
    private FilterEventElementInterface filterEventElementInterface;
    private List<FilterEventElement> filterEventElementOther;
    /**
     * Adapter position of the highlighted label in single mode; -1 means no label is highlighted.
     */
    public int selectedEventElement = -1;
    /**
     * A tap sets this to true, and a date pick or a cancel sets it back to false. A selected
     * SELECT_DATE element opens the picker on rebind only while it is true, so rebinds after a
     * pick or a cancel do not reopen it.
     */
    private boolean isSelectDateCheck = false;

    /**
     * Must be set before the first bind, because every bind calls it.
     */
    public void setFilterEventElementInterface(FilterEventElementInterface filterEventElementInterface) {
        this.filterEventElementInterface = filterEventElementInterface;
    }

    public FilterEventElementRecyclerViewAdapter(Context context, List<FilterEventElement> vFilterEventElements) {
        this.context = context;
        this.vFilterEventElements = vFilterEventElements;
    }

    public FilterEventElementRecyclerViewAdapter(Context context, List<FilterEventElement> vFilterEventElements, int vPositionFilterEventElement) {
        this.context = context;
        this.vFilterEventElements = vFilterEventElements;
        this.vPositionFilterEventElement = vPositionFilterEventElement;
    }

    @NonNull
    @Override
    public FilterEventElementViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new FilterEventElementViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_filter_event_element, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilterEventElementViewHolder holder, int position) {
        vSelectedFilterEventElements = new ArrayList<>();
        if (vPositionFilterEventElement == 0 || vPositionFilterEventElement == 2) {
            holder.initializeSingle(position);
        } else {
            holder.initializeMultiple(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no items.
        return vFilterEventElements == null ? 0 : vFilterEventElements.size();
    }

    /**
     * Holds one label. Each holder owns its own date picker, and selectedPosition records which
     * element that picker writes into.
     */
    public class FilterEventElementViewHolder extends RecyclerView.ViewHolder {
        private TextView vFilterEventElementTextView;
        private int selectedPosition;

        public FilterEventElementViewHolder(@NonNull View itemView) {
            super(itemView);
            vFilterEventElementTextView = itemView.findViewById(R.id.FilterEventElementTextView);

        }
        /**
         * Read once when the holder is built, so the picker starts on the date of that moment
         * rather than the date of the tap.
         */
        private Calendar newCalendar = Calendar.getInstance();
        /**
         * On a pick, the element at selectedPosition gets the date as its id in yyyy-MM-dd form
         * and the list is reported to the parent. The label then shows the date as dd MMM yyyy,
         * and isSelectDateCheck is cleared so that a rebind does not reopen the picker.
         */
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DatePicker, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar cal = Calendar.getInstance();
                cal.set(year, monthOfYear, dayOfMonth);
                int vSelectedYear = cal.get(Calendar.YEAR);
                int vSelectedDay = cal.get(Calendar.DAY_OF_MONTH);
                // Calendar months are zero-based
                int vSelectedMonth = cal.get(Calendar.MONTH) + 1;
                // Month and day are padded to two digits: month index 0 becomes 1 and then "01",
                // day 9 becomes "09", and day 12 stays "12".
                final String vSelectedDate = vSelectedYear + "-" + (vSelectedMonth < 10 ? ("0" + vSelectedMonth) : vSelectedMonth) + "-" + (vSelectedDay < 10 ? ("0" + vSelectedDay) : vSelectedDay);
                Utils.LogUtil.e(vSelectedDate, LogUtilSchema.SELECT_DATE);
                vFilterEventElements.get(selectedPosition).setFilterEventElementId(vSelectedDate);
                Utils.LogUtil.e("Selected : " + vFilterEventElements.get(selectedPosition).getFilterEventElementTitle(), LogUtilSchema.FILTER_EVENT_ELEMENT_SELECTED);
                // The element is added only if it is still selected; picking a date does not
                // change its flag.
                if (vFilterEventElements.get(selectedPosition).isFilterEventElementSelected()) {
                    vSelectedFilterEventElements.add(vFilterEventElements.get(selectedPosition));
                }
                filterEventElementInterface.setFilterEventElement(vFilterEventElements, vPositionFilterEventElement);
                vFilterEventElementTextView.setText(Utils.DateFormat.setEventPatternDate(vSelectedDate, "yyyy-MM-dd", "dd MMM yyyy"));
                isSelectDateCheck = false;
                datePickerDialog.dismiss();
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        /**
         * Multiple mode: each label's selected state and text color follow that element's own
         * flag, and the whole title is shown, capitalized through Utils.
         */
        public void initializeMultiple(final int position) {
            vFilterEventElementTextView.setSelected(vFilterEventElements.get(position).isFilterEventElementSelected());
            vFilterEventElementTextView.setTextColor(Utils.TextResources.setColor(context, vFilterEventElements.get(position).isFilterEventElementSelected() ? R.color.colorWhite : R.color.colorBooking));
            vFilterEventElementTextView.setText(Utils.TextResources.setCapitalSentence(vFilterEventElements.get(position).getFilterEventElementTitle()));
            vFilterEventElementTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the tapped element's flag flips and the other flags stay as they are,
                    // so any number of elements can be selected at once.
                    vFilterEventElements.get(position).setFilterEventElementSelected(!vFilterEventElements.get(position).isFilterEventElementSelected());
                    notifyDataSetChanged();
                    isSelectDateCheck = true;
                }
            });
            // Reports the full list on each bind, so the parent sees each change once the tap's
            // rebind runs.
            filterEventElementInterface.setFilterEventElement(vFilterEventElements, vPositionFilterEventElement);
        }

        /**
         * Runs the same TODAY and SELECT_DATE steps that initializeSingle runs at the end of its
         * bind, then reports the list.
         */
        private void initializeClick(int position) {

            if (vFilterEventElements.get(position).getFilterEventType() == FilterEventType.TODAY) {
                String vSelectedToday = Utils.DateFormat.getTodayDate();
                Utils.LogUtil.e(vSelectedToday, LogUtilSchema.TODAY);
                vFilterEventElements.get(position).setFilterEventElementId(vSelectedToday);
            }
            // Opens only after a tap on a choice, and only when that tap left the element
            // selected. Deselecting a date choice does not open the picker.
            if ((isSelectDateCheck && vFilterEventElements.get(position).isFilterEventElementSelected()) && vFilterEventElements.get(position).getFilterEventType() == FilterEventType.SELECT_DATE) {
                Utils.LogUtil.e(Utils.DateFormat.getTodayDate(), LogUtilSchema.TODAY);
                selectedPosition = position;
                datePickerDialog.show();
                datePickerDialog.setCancelable(false);
                datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                        isSelectDateCheck = false;
                        selectedEventElement = -1;
                        // Flipping the flag undoes the selecting tap. The picker opens only for a
                        // selected element, so the element ends up unselected and the add below is
                        // skipped.
                        vFilterEventElements.get(selectedPosition).setFilterEventElementSelected(!vFilterEventElements.get(selectedPosition).isFilterEventElementSelected());
                        Utils.LogUtil.e("Selected : " + vFilterEventElements.get(selectedPosition).getFilterEventElementTitle(), LogUtilSchema.FILTER_EVENT_ELEMENT_SELECTED);
                        if (vFilterEventElements.get(selectedPosition).isFilterEventElementSelected()) {
                            vSelectedFilterEventElements.add(vFilterEventElements.get(selectedPosition));
                        }
                        notifyDataSetChanged();
                    }
                });
            }
            filterEventElementInterface.setFilterEventElement(vFilterEventElements, vPositionFilterEventElement);
        }

        /**
         * Single mode: sets the highlight and the title, installs the tap handler, then fills in
         * today's id or opens the picker for this element, and reports the list.
         */
        public void initializeSingle(final int position) {
            // Highlight follows the last tapped position; a tap or a cancelled date pick that leaves
            // the element unselected clears it.
            if (selectedEventElement == position) {
                vFilterEventElementTextView.setSelected(true);
                vFilterEventElementTextView.setTextColor(Utils.TextResources.setColor(context, R.color.colorWhite));
            } else {
                vFilterEventElementTextView.setSelected(false);
                vFilterEventElementTextView.setTextColor(Utils.TextResources.setColor(context, R.color.colorBooking));
            }
            String vFilterEventElementTitleSeparator = " ";
            // Only the first word of the title is shown
            String vFilterEventElementTitle[] = vFilterEventElements.get(position).getFilterEventElementTitle().split(vFilterEventElementTitleSeparator);
            // For a title "next week" this passes "next" to setCapitalSentence; a title with no
            // space is shown whole.
            vFilterEventElementTextView.setText(Utils.TextResources.setCapitalSentence(vFilterEventElementTitle[0]));

            vFilterEventElementTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before the toggle so the highlight follows the tap; it is reset to -1
                    // below if the tap deselects the element.
                    selectedEventElement = getAdapterPosition();
                    // One choice at a time, as the highlight shows: the others lose their selected flags.
                    for (FilterEventElement other : vFilterEventElements) {
                        if (other != vFilterEventElements.get(position)) {
                            other.setFilterEventElementSelected(false);
                        }
                    }
                    // The tapped element toggles, so a second tap on the active choice leaves the
                    // group with nothing selected.
                    vFilterEventElements.get(position).setFilterEventElementSelected(!vFilterEventElements.get(position).isFilterEventElementSelected());
                    if (!vFilterEventElements.get(position).isFilterEventElementSelected()) {
                        selectedEventElement = -1;
                    }
                    Utils.LogUtil.e("Selected 2 : " + vFilterEventElements.get(position).getFilterEventElementTitle(), LogUtilSchema.FILTER_EVENT_ELEMENT_SELECTED);
                    if (vFilterEventElements.get(position).isFilterEventElementSelected()) {
                        vSelectedFilterEventElements.add(vFilterEventElements.get(position));
                    }
                    // Set before the rebind, so that if this tap selected the SELECT_DATE element,
                    // its rebind opens the picker.
                    isSelectDateCheck = true;
                    notifyDataSetChanged();
                }
            });
            // Every bind of a TODAY element refreshes its id to the current date, so the id
            // matches the day the list was last bound.
            if (vFilterEventElements.get(position).getFilterEventType() == FilterEventType.TODAY) {
                String vSelectedToday = Utils.DateFormat.getTodayDate();
                Utils.LogUtil.e(vSelectedToday, LogUtilSchema.TODAY);
                vFilterEventElements.get(position).setFilterEventElementId(vSelectedToday);
            }
            // Example: a tap on the date choice selects it and sets isSelectDateCheck. The rebind
            // of that position then records it in selectedPosition and shows the picker, which
            // stays open until a date or Cancel is chosen because it is not cancelable.
            if ((isSelectDateCheck && vFilterEventElements.get(position).isFilterEventElementSelected()) && vFilterEventElements.get(position).getFilterEventType() == FilterEventType.SELECT_DATE) {
                Utils.LogUtil.e(Utils.DateFormat.getTodayDate(), LogUtilSchema.TODAY);
                selectedPosition = position;
                datePickerDialog.show();
                datePickerDialog.setCancelable(false);
                datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                        isSelectDateCheck = false;
                        selectedEventElement = -1;
                        // Cancel flips the flag back, and together with the cleared highlight and
                        // the rebind below, the label shows as unselected.
                        vFilterEventElements.get(selectedPosition).setFilterEventElementSelected(!vFilterEventElements.get(selectedPosition).isFilterEventElementSelected());
                        Utils.LogUtil.e("Selected : " + vFilterEventElements.get(selectedPosition).getFilterEventElementTitle(), LogUtilSchema.FILTER_EVENT_ELEMENT_SELECTED);
                        if (vFilterEventElements.get(selectedPosition).isFilterEventElementSelected()) {
                            vSelectedFilterEventElements.add(vFilterEventElements.get(selectedPosition));
                        }
                        notifyDataSetChanged();
                    }
                });
            }
            // Runs for every bound position, so one tap leads to one report for each label that is
            // rebound.
            filterEventElementInterface.setFilterEventElement(vFilterEventElements, vPositionFilterEventElement);
        }

    }

    public void setFilterEventElementOther(List<FilterEventElement> other) {
        this.filterEventElementOther = other;
    }
}
