/*
 * Binds a list of EventDetailsModel rows into a RecyclerView, each row a set of attendee columns
 * and two radio buttons for single or multiple entry. onBindViewHolder hands the whole list and
 * the position to the holder's initialize, which picks a layout from the row's eventType. For type
 * 1 it also picks by position: position 1 shows its own values as selectable options, while any
 * other position shows row 0's values with the radio indicators made transparent. Results leave
 * through OnBookAttendeeInterface, which is called without a null check, so it must be set before
 * the first bind.
 */
package com.minebex.android.adapter.recyclerview.eventDetails;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.utils.Utils;

import java.util.List;

public class EventDetailsRecyclerViewAdapter extends RecyclerView.Adapter<EventDetailsRecyclerViewAdapter.EventDetailsViewHolder> {

    private Context context;
    private List<EventDetailsModel> eventDetailsModels;

    /**
     * Receives both the binding-time event reports and the selection callbacks, and is
     * dereferenced on every bind.
     */
    private OnBookAttendeeInterface vOnBookAttendeeInterface;

    public EventDetailsRecyclerViewAdapter(Context context, List<EventDetailsModel> eventDetailsModels) {
        this.context = context;
        this.eventDetailsModels = eventDetailsModels;
    }

    public void setOnBookAttendeeInterface(OnBookAttendeeInterface vOnBookAttendeeInterface) {
        this.vOnBookAttendeeInterface = vOnBookAttendeeInterface;
    }

    @NonNull
    @Override
    public EventDetailsRecyclerViewAdapter.EventDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false so RecyclerView can add the view itself, while the
        // parent still resolves the root's layout parameters.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_event_details, viewGroup, false);
        return new EventDetailsViewHolder(v);
    }

    private int isCheckedSelected = -1;

    @Override
    public void onBindViewHolder(@NonNull EventDetailsRecyclerViewAdapter.EventDetailsViewHolder eventDetailsViewHolder, int i) {
        eventDetailsViewHolder.initialize(context, i, eventDetailsModels);
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no holder binds and initialize is never reached.
        return (eventDetailsModels != null) ? eventDetailsModels.size() : 0;
    }

    public class EventDetailsViewHolder extends RecyclerView.ViewHolder {

        private TextView vEventName;
        private TextView vEventMinimumAttendee;
        private TextView vEventMaximumAttendee;
        private RadioButton vEventRadioButtonSingleEntry;
        private RadioButton vEventRadioButtonMultipleEntry;
        /**
         * Captured before any bind can replace the indicator with the transparent color, so an
         * enabled single-entry option on a recycled holder can get its original indicator back.
         */
        private Drawable vEventRadioButtonSingleEntryButtonDrawable;

        public EventDetailsViewHolder(@NonNull View itemView) {
            super(itemView);
            vEventName = itemView.findViewById(R.id.EventName);
            vEventMinimumAttendee = itemView.findViewById(R.id.EventMinimumAttendee);
            vEventMaximumAttendee = itemView.findViewById(R.id.EventMaximumAttendee);
            vEventRadioButtonSingleEntry = itemView.findViewById(R.id.EventRadioButtonSingleEntry);
            vEventRadioButtonMultipleEntry = itemView.findViewById(R.id.EventRadioButtonMultipleEntry);
            vEventRadioButtonSingleEntryButtonDrawable = CompoundButtonCompat.getButtonDrawable(vEventRadioButtonSingleEntry);
        }

        /**
         * Every branch reads the list by index, and type-1 rows also read indexes 0 and 1 whatever
         * the position, so such a list needs at least two entries. A non-integer eventType makes
         * Integer.parseInt throw before any view changes beyond hiding the name.
         */
        public void initialize(Context context, int postion, List<EventDetailsModel> eventDetailsModels) {
            vEventName.setVisibility(View.GONE);

            if (!(Integer.parseInt(eventDetailsModels.get(postion).getEventType()) == 1)) {
                // Non-type-1 rows report their type with zero capacity and zero bookings, then
                // their id, through the two event overloads.
                vOnBookAttendeeInterface.event(Integer.parseInt(eventDetailsModels.get(postion).getEventType()), 0,0);
                vOnBookAttendeeInterface.event(eventDetailsModels.get(postion).getEventId());

                if (eventDetailsModels.get(postion).getEventMinimumAttendee() != null) {
                    vEventMinimumAttendee.setText(eventDetailsModels.get(postion).getEventMinimumAttendee());

                } else {
                    vEventMinimumAttendee.setVisibility(View.GONE);
                }

                vEventMinimumAttendee.setGravity(Gravity.CENTER_VERTICAL);

                // This layout keeps only the minimum column, so the name, the maximum and both
                // radio buttons are hidden.
                vEventName.setVisibility(View.GONE);
                vEventMaximumAttendee.setVisibility(View.GONE);
                vEventRadioButtonSingleEntry.setVisibility(View.GONE);
                vEventRadioButtonMultipleEntry.setVisibility(View.GONE);

            } else {
                // Made visible again because a holder recycled from the other layout may have them
                // hidden; the multiple-entry button is reshown only by initializeShowRow.
                vEventMinimumAttendee.setVisibility(View.VISIBLE);
                vEventMaximumAttendee.setVisibility(View.VISIBLE);
                vEventRadioButtonSingleEntry.setVisibility(View.VISIBLE);

                // Row 1's person count is parsed here whatever the position, and either branch
                // gives the four columns a quarter of the display width minus 40 dp in pixels. For
                // example, a width of 1080 px and a conversion of 120 px give (1080 - 120) / 4 =
                // 240 px each.
                if (Integer.parseInt(eventDetailsModels.get(1).getNumberOfPerson()) > 0) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.width = (int) ((Utils.Window.getWidthDisplaySize(context) - Utils.DisplayMetrix.convertDensityPixelsToPixel(context, 40.0f)) / 4.0f);
                    vEventMinimumAttendee.setLayoutParams(layoutParams);
                    vEventMaximumAttendee.setLayoutParams(layoutParams);
                    vEventRadioButtonSingleEntry.setLayoutParams(layoutParams);
                    vEventRadioButtonMultipleEntry.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.width = (int) ((Utils.Window.getWidthDisplaySize(context) - Utils.DisplayMetrix.convertDensityPixelsToPixel(context, 40.0f)) / 4.0f);
                    vEventMinimumAttendee.setLayoutParams(layoutParams);
                    vEventMaximumAttendee.setLayoutParams(layoutParams);
                    vEventRadioButtonSingleEntry.setLayoutParams(layoutParams);
                    vEventRadioButtonMultipleEntry.setLayoutParams(layoutParams);
                }


                // Position 1 is the only row drawn from its own model with live radio buttons and
                // listeners, and it reports capacity and bookings.
                if (postion == 1) {

                    // numberOfPerson goes out as the maxAttendee argument and totalBooked as the
                    // bookings count, both parsed as integers, so a null or non-numeric value
                    // throws here.
                    vOnBookAttendeeInterface.event(Integer.parseInt(eventDetailsModels.get(postion).getEventType()),Integer.parseInt(eventDetailsModels.get(postion).getNumberOfPerson()),Integer.parseInt(eventDetailsModels.get(postion).getTotalBooked()));

                    // A positive person count reshows the multiple-entry button along with the
                    // widths; zero or less sets only the widths, so the button keeps its prior
                    // visibility.
                    if (Integer.parseInt(eventDetailsModels.get(postion).getNumberOfPerson()) > 0) {
                        initializeShowRow();
                    } else {
                        initializeHideRow();
                    }

                    if (eventDetailsModels.get(postion).getEventMinimumAttendee() != null) {
                        if (Float.parseFloat(eventDetailsModels.get(postion).getEventMinimumAttendee()) > 0.0f) {
                            vEventMinimumAttendee.setText(eventDetailsModels.get(postion).getEventMinimumAttendee());
                        } else {
                            vEventMinimumAttendee.setText(eventDetailsModels.get(postion).getEventMinimumAttendee());
                        }
                    } else {
                        vEventMinimumAttendee.setVisibility(View.GONE);
                    }

                    // The maximum is parsed as a float even though the same text is shown either
                    // way, so it must be non-null and numeric.
                    if (Float.parseFloat(eventDetailsModels.get(postion).getEventMaximumAttendee()) > 0.0f) {
                        vEventMaximumAttendee.setText(eventDetailsModels.get(postion).getEventMaximumAttendee());
                    } else {
                        vEventMaximumAttendee.setText(eventDetailsModels.get(postion).getEventMaximumAttendee());
                    }

                    // Whatever the minimum, a single-entry value of 0 or less is still shown as
                    // text. It is disabled and its indicator made transparent so it cannot be
                    // picked.
                    if (Float.parseFloat(eventDetailsModels.get(postion).getEventSingleEntry()) > 0.0f) {
                        vEventRadioButtonSingleEntry.setText(Utils.TextResources.setCapitalSentence(eventDetailsModels.get(postion).getEventSingleEntry()));
                        vEventRadioButtonSingleEntry.setEnabled(true);
                        vEventRadioButtonSingleEntry.setButtonDrawable(vEventRadioButtonSingleEntryButtonDrawable);
                    } else {
                        vEventRadioButtonSingleEntry.setText(Utils.TextResources.setCapitalSentence(eventDetailsModels.get(postion).getEventSingleEntry()));
                        vEventRadioButtonSingleEntry.setEnabled(false);
                        vEventRadioButtonSingleEntry.setButtonDrawable(R.color.colorTotalTransparent);
                    }
                    if (eventDetailsModels.get(postion).getEventMinimumAttendee() == null) {
                        // With no minimum, the minimum column is dropped.
                        vEventMinimumAttendee.setVisibility(View.GONE);
                    }

                    // A positive value sets only the text; 0 or less disables the button and makes
                    // its indicator transparent, as for single entry.
                    if (eventDetailsModels.get(postion).getEventMultipleEntry() != null) {
                        if (Float.parseFloat(eventDetailsModels.get(postion).getEventMultipleEntry()) > 0.0f) {
                            vEventRadioButtonMultipleEntry.setText(Utils.TextResources.setCapitalSentence(eventDetailsModels.get(postion).getEventMultipleEntry()));
                        } else {
                            vEventRadioButtonMultipleEntry.setText(Utils.TextResources.setCapitalSentence(eventDetailsModels.get(postion).getEventMultipleEntry()));
                            vEventRadioButtonMultipleEntry.setEnabled(false);
                            vEventRadioButtonMultipleEntry.setButtonDrawable(R.color.colorTotalTransparent);
                        }
                    } else {
                        // With no multiple-entry value its column is hidden and the single-entry
                        // text moves to the end edge of its cell.
                        vEventRadioButtonMultipleEntry.setVisibility(View.GONE);
                        vEventRadioButtonSingleEntry.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    }

                    // Listeners are replaced on every bind and capture this bind's position, so a
                    // check reports the id of the model at that position.
                    vEventRadioButtonSingleEntry.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            if (isChecked) {
                                vEventRadioButtonSingleEntry.setChecked(true);

                                // The button's tag, set outside this class, becomes the selected
                                // type sent with the event id; a button without a tag would throw
                                // on toString.
                                vOnBookAttendeeInterface.select(vEventRadioButtonSingleEntry.getTag().toString(), eventDetailsModels.get(postion).getEventId());

                            }
                        }
                    });

                    vEventRadioButtonMultipleEntry.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                vEventRadioButtonMultipleEntry.setChecked(true);
                                vOnBookAttendeeInterface.select(vEventRadioButtonMultipleEntry.getTag().toString(), eventDetailsModels.get(postion).getEventId());
                            }
                        }
                    });
                } else {
                    // Positions other than 1 show row 0's values as labels, regardless of their
                    // own model.
                    if (eventDetailsModels.get(0).getEventMinimumAttendee() != null) {
                        vEventMinimumAttendee.setText(eventDetailsModels.get(0).getEventMinimumAttendee());
                    } else {
                        vEventMinimumAttendee.setVisibility(View.GONE);
                    }

                    vEventMaximumAttendee.setText(eventDetailsModels.get(0).getEventMaximumAttendee());
                    vEventRadioButtonSingleEntry.setText(Utils.TextResources.setCapitalSentence(eventDetailsModels.get(0).getEventSingleEntry()));

                    if (eventDetailsModels.get(0).getEventMultipleEntry() != null) {
                        vEventRadioButtonMultipleEntry.setText(Utils.TextResources.setCapitalSentence(eventDetailsModels.get(0).getEventMultipleEntry()));
                    } else {
                        vEventRadioButtonMultipleEntry.setVisibility(View.GONE);
                    }

                    // Transparent indicators make both options read as plain text in this row.
                    vEventRadioButtonSingleEntry.setButtonDrawable(R.color.colorTotalTransparent);
                    vEventRadioButtonMultipleEntry.setButtonDrawable(R.color.colorTotalTransparent);
                }

            }

        }

        /**
         * Applies the shared quarter-width params to all four columns without touching the
         * multiple-entry button's visibility; returns true in every case.
         */
        private boolean initializeHideRow() {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = (int) ((Utils.Window.getWidthDisplaySize(context) - Utils.DisplayMetrix.convertDensityPixelsToPixel(context, 40.0f)) / 4.0f);
            vEventMinimumAttendee.setLayoutParams(layoutParams);
            vEventMaximumAttendee.setLayoutParams(layoutParams);
            vEventRadioButtonSingleEntry.setLayoutParams(layoutParams);
            vEventRadioButtonMultipleEntry.setLayoutParams(layoutParams);
            return true;
        }

        /**
         * Same widths as initializeHideRow, then makes the multiple-entry button visible; returns
         * true in every case.
         */
        private boolean initializeShowRow() {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = (int) ((Utils.Window.getWidthDisplaySize(context) - Utils.DisplayMetrix.convertDensityPixelsToPixel(context, 40.0f)) / 4.0f);
            vEventMinimumAttendee.setLayoutParams(layoutParams);
            vEventMaximumAttendee.setLayoutParams(layoutParams);
            vEventRadioButtonSingleEntry.setLayoutParams(layoutParams);
            vEventRadioButtonMultipleEntry.setLayoutParams(layoutParams);
            vEventRadioButtonMultipleEntry.setVisibility(View.VISIBLE);
            return true;
        }

    }
    /**
     * select fires when either radio button becomes checked. event(int, int, int) fires with zero
     * counts when a non-type-1 row binds, and with parsed counts when the type-1 row at position 1
     * binds. event(String) fires only for non-type-1 rows.
     */
    public interface OnBookAttendeeInterface {
        void select(String selectedType, String eventId);
        void event(int type, int maxAttendee, int totalBooked);
        void event(String eventId);
    }

}
