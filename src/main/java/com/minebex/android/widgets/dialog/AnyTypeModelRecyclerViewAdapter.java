/*
 * Binds the choice dialog's rows: each row is one inflated TextView showing an item's label, with
 * the item's id kept as the view's tag. The row count comes from the constructor, not from the
 * lists. onBindViewHolder runs ten per-list initializers on the same holder, and each one writes
 * text, tag and enabled state only when its list in AnyTypeModel is non-null and non-empty. A tap
 * on a row goes through the view holder to the AnyTypeModelEventInterface set after construction,
 * first with the label and then with the tag as a string.
 */
package com.minebex.android.widgets.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.model.country.CountryAPI;
import com.minebex.android.model.event.buildings.EventBuildingsAPI;
import com.minebex.android.model.event.flat.ChangeBuildingFloorAPI;
import com.minebex.android.model.event.flat.EventFlatAPI;
import com.minebex.android.model.event.floor.ChangeBuildingFlatAPI;
import com.minebex.android.model.event.floor.EventFloorAPI;
import com.minebex.android.utils.Utils;
import com.minebex.android.widgets.dialog.model.Gender;
import com.minebex.android.widgets.dialog.model.Relations;
import com.minebex.android.widgets.dialog.model.Staying;
import com.minebex.android.widgets.dialog.model.Title;

import java.util.List;

public class AnyTypeModelRecyclerViewAdapter extends RecyclerView.Adapter<AnyTypeModelRecyclerViewAdapter.AnyTypeModelViewHolder> {

    /**
     * Source of all ten lists; read afresh on every bind, so changes made through its setters
     * appear after the next rebind.
     */
    private AnyTypeModel vAnyTypeModel;
    /**
     * Null until setAnyTypeModelEventInterface runs; while null, row taps are ignored.
     */
    private AnyTypeModelEventInterface vAnyTypeModelEventInterface;
    /**
     * Used only to resolve the colour resources for enabled and disabled rows.
     */
    private Context context;
    /**
     * Row count reported to RecyclerView; it must not exceed the size of any non-empty list,
     * because each initializer calls get(i) for every position below it.
     */
    private int sizes;

    /**
     * Adapter position of the last tapped row, or -1 before any tap; written in onClick.
     */
    private int isCurrencySelected = -1;

    /**
     * The model and count are stored as given; a count of zero yields an empty list whatever the
     * model holds.
     */
    public AnyTypeModelRecyclerViewAdapter(Context context, AnyTypeModel vAnyTypeModel, int sizes) {
        this.context = context;
        this.vAnyTypeModel = vAnyTypeModel;
        this.sizes = sizes;
    }

    /**
     * Must be called before rows are tapped for taps to report anything; SpinnerDialog sets it
     * right after attaching the adapter.
     */
    public void setAnyTypeModelEventInterface(AnyTypeModelEventInterface vAnyTypeModelEventInterface) {
        this.vAnyTypeModelEventInterface = vAnyTypeModelEventInterface;
    }

    @NonNull
    @Override
    public AnyTypeModelViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false because RecyclerView adds the row itself; the layout
        // must contain a view with id AnyTypeTextView, which the holder looks up.
        return new AnyTypeModelRecyclerViewAdapter.AnyTypeModelViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_choice_spinner_dialog, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AnyTypeModelViewHolder anyTypeModelViewHolder, int i) {
        // The ten initializers run in this fixed order on the same TextView, so when several lists
        // hold data the last one wins: for example, with both relations and titles filled, row 0
        // shows titles.get(0).getTitle() and its title id. When no list has data, the view keeps
        // whatever a recycled holder last showed.
        initializeRelations(i, anyTypeModelViewHolder, vAnyTypeModel.getRelations());
        initializeGender(i, anyTypeModelViewHolder, vAnyTypeModel.getGenders());
        initializeStaying(i, anyTypeModelViewHolder, vAnyTypeModel.getStayings());
        initializeTitle(i, anyTypeModelViewHolder, vAnyTypeModel.getTitles());
        initializeEventBuildingsResponse(i, anyTypeModelViewHolder, vAnyTypeModel.getEventBuildingsResponses());
        initializeEventFloorResponse(i, anyTypeModelViewHolder, vAnyTypeModel.getEventFloorResponses());
        initializeEventFlatResponse(i, anyTypeModelViewHolder, vAnyTypeModel.getEventFlatResponses());
        initializeCountryResponse(i, anyTypeModelViewHolder, vAnyTypeModel.getCountryResponses());
        initializeChangeBuildingFloorResponse(i, anyTypeModelViewHolder, vAnyTypeModel.getChangeBuildingFloorResponses());
        initializeChangeBuildingFlatResponse(i, anyTypeModelViewHolder, vAnyTypeModel.getChangeBuildingFlatResponses());
    }

    /**
     * Shows the flat name with the flat id as tag. Only position 0 is enabled, clickable and
     * black; every later position is disabled, non-clickable and drawn in colorBooking. Both
     * branches set all three properties, which matters because RecyclerView reuses holders across
     * positions.
     */
    private void initializeChangeBuildingFlatResponse(int i, @NonNull AnyTypeModelViewHolder anyTypeModelViewHolder, List<ChangeBuildingFlatAPI.ChangeBuildingFlatResponse> changeBuildingFlatResponses) {
        if (changeBuildingFlatResponses != null && changeBuildingFlatResponses.size() != 0) {

            if (i == 0) {
                anyTypeModelViewHolder.vAnyTypeTextView.setEnabled(true);
                anyTypeModelViewHolder.vAnyTypeTextView.setClickable(true);
                anyTypeModelViewHolder.vAnyTypeTextView.setTextColor(Utils.TextResources.setColor(context, R.color.colorBlack));

            } else {
                anyTypeModelViewHolder.vAnyTypeTextView.setEnabled(false);
                anyTypeModelViewHolder.vAnyTypeTextView.setClickable(false);
                anyTypeModelViewHolder.vAnyTypeTextView.setTextColor(Utils.TextResources.setColor(context, R.color.colorBooking));
            }

            // Runs after the state branch; the id becomes the tag that onClick hands back as a
            // string.
            anyTypeModelViewHolder.vAnyTypeTextView.setText(changeBuildingFlatResponses.get(i).getFlatName());
            anyTypeModelViewHolder.vAnyTypeTextView.setTag(changeBuildingFlatResponses.get(i).getId());
        }
    }

    /**
     * Same pattern as the flat initializer, using the floor name as text and its id as tag; it
     * runs just before the flat initializer, so filled flat data overrides it.
     */
    private void initializeChangeBuildingFloorResponse(int i, @NonNull AnyTypeModelViewHolder anyTypeModelViewHolder, List<ChangeBuildingFloorAPI.ChangeBuildingFloorResponse> changeBuildingFloorResponses) {
        if (changeBuildingFloorResponses != null && changeBuildingFloorResponses.size() != 0) {

            if (i == 0) {
                anyTypeModelViewHolder.vAnyTypeTextView.setEnabled(true);
                anyTypeModelViewHolder.vAnyTypeTextView.setClickable(true);
                anyTypeModelViewHolder.vAnyTypeTextView.setTextColor(Utils.TextResources.setColor(context, R.color.colorBlack));

            } else {
                anyTypeModelViewHolder.vAnyTypeTextView.setEnabled(false);
                anyTypeModelViewHolder.vAnyTypeTextView.setClickable(false);
                anyTypeModelViewHolder.vAnyTypeTextView.setTextColor(Utils.TextResources.setColor(context, R.color.colorBooking));
            }

            anyTypeModelViewHolder.vAnyTypeTextView.setText(changeBuildingFloorResponses.get(i).getFloorName());
            anyTypeModelViewHolder.vAnyTypeTextView.setTag(changeBuildingFloorResponses.get(i).getId());
        }
    }

    /**
     * First initializer to run, so its text and tag survive only if every later list is null or
     * empty; shows the relation title with its title id.
     */
    private void initializeRelations(int i, @NonNull AnyTypeModelViewHolder anyTypeModelViewHolder, List<Relations> relations) {
        if (relations != null && relations.size() != 0) {

            if (i == 0) {
                anyTypeModelViewHolder.vAnyTypeTextView.setEnabled(true);
                anyTypeModelViewHolder.vAnyTypeTextView.setClickable(true);
                anyTypeModelViewHolder.vAnyTypeTextView.setTextColor(Utils.TextResources.setColor(context, R.color.colorBlack));

            } else {
                anyTypeModelViewHolder.vAnyTypeTextView.setEnabled(false);
                anyTypeModelViewHolder.vAnyTypeTextView.setClickable(false);
                anyTypeModelViewHolder.vAnyTypeTextView.setTextColor(Utils.TextResources.setColor(context, R.color.colorBooking));
            }

            anyTypeModelViewHolder.vAnyTypeTextView.setText(relations.get(i).getTitle());
            anyTypeModelViewHolder.vAnyTypeTextView.setTag(relations.get(i).getTitleId());
        }
    }

    /**
     * Shows the country name and id; position 0 alone stays enabled, so with three countries and
     * sizes 3, rows 1 and 2 are disabled and drawn in colorBooking.
     */
    private void initializeCountryResponse(int i, @NonNull AnyTypeModelViewHolder anyTypeModelViewHolder, List<CountryAPI.CountryResponse> countryResponses) {
        if (countryResponses != null && countryResponses.size() != 0) {

            if (i == 0) {
                anyTypeModelViewHolder.vAnyTypeTextView.setEnabled(true);
                anyTypeModelViewHolder.vAnyTypeTextView.setClickable(true);
                anyTypeModelViewHolder.vAnyTypeTextView.setTextColor(Utils.TextResources.setColor(context, R.color.colorBlack));

            } else {
                anyTypeModelViewHolder.vAnyTypeTextView.setEnabled(false);
                anyTypeModelViewHolder.vAnyTypeTextView.setClickable(false);
                anyTypeModelViewHolder.vAnyTypeTextView.setTextColor(Utils.TextResources.setColor(context, R.color.colorBooking));
            }

            anyTypeModelViewHolder.vAnyTypeTextView.setText(countryResponses.get(i).getName());
            anyTypeModelViewHolder.vAnyTypeTextView.setTag(countryResponses.get(i).getId());
        }
    }

    /**
     * Staying label as text and staying id as tag; runs after relations and genders, overriding
     * them when this list has data.
     */
    private void initializeStaying(int i, @NonNull AnyTypeModelViewHolder anyTypeModelViewHolder, List<Staying> stayings) {
        if (stayings != null && stayings.size() != 0) {

            if (i == 0) {
                anyTypeModelViewHolder.vAnyTypeTextView.setEnabled(true);
                anyTypeModelViewHolder.vAnyTypeTextView.setClickable(true);
                anyTypeModelViewHolder.vAnyTypeTextView.setTextColor(Utils.TextResources.setColor(context, R.color.colorBlack));

            } else {
                anyTypeModelViewHolder.vAnyTypeTextView.setEnabled(false);
                anyTypeModelViewHolder.vAnyTypeTextView.setClickable(false);
                anyTypeModelViewHolder.vAnyTypeTextView.setTextColor(Utils.TextResources.setColor(context, R.color.colorBooking));
            }

            anyTypeModelViewHolder.vAnyTypeTextView.setText(stayings.get(i).getStaying());
            anyTypeModelViewHolder.vAnyTypeTextView.setTag(stayings.get(i).getStayingId());
        }
    }

    /**
     * Flat name and id from the event flat list; runs after event floors and before countries.
     */
    private void initializeEventFlatResponse(int i, @NonNull AnyTypeModelViewHolder anyTypeModelViewHolder, List<EventFlatAPI.EventFlatResponse> eventFlatResponses) {
        if (eventFlatResponses != null && eventFlatResponses.size() != 0) {

            if (i == 0) {
                anyTypeModelViewHolder.vAnyTypeTextView.setEnabled(true);
                anyTypeModelViewHolder.vAnyTypeTextView.setClickable(true);
                anyTypeModelViewHolder.vAnyTypeTextView.setTextColor(Utils.TextResources.setColor(context, R.color.colorBlack));

            } else {
                anyTypeModelViewHolder.vAnyTypeTextView.setEnabled(false);
                anyTypeModelViewHolder.vAnyTypeTextView.setClickable(false);
                anyTypeModelViewHolder.vAnyTypeTextView.setTextColor(Utils.TextResources.setColor(context, R.color.colorBooking));
            }

            anyTypeModelViewHolder.vAnyTypeTextView.setText(eventFlatResponses.get(i).getFlatName());
            anyTypeModelViewHolder.vAnyTypeTextView.setTag(eventFlatResponses.get(i).getId());
        }
    }

    /**
     * Floor name and id from the event floor list, which starts empty rather than null in
     * AnyTypeModel; either way the guard skips it.
     */
    private void initializeEventFloorResponse(int i, @NonNull AnyTypeModelViewHolder anyTypeModelViewHolder, List<EventFloorAPI.EventFloorResponse> eventFloorResponses) {
        if (eventFloorResponses != null && eventFloorResponses.size() != 0) {

            if (i == 0) {
                anyTypeModelViewHolder.vAnyTypeTextView.setEnabled(true);
                anyTypeModelViewHolder.vAnyTypeTextView.setClickable(true);
                anyTypeModelViewHolder.vAnyTypeTextView.setTextColor(Utils.TextResources.setColor(context, R.color.colorBlack));

            } else {
                anyTypeModelViewHolder.vAnyTypeTextView.setEnabled(false);
                anyTypeModelViewHolder.vAnyTypeTextView.setClickable(false);
                anyTypeModelViewHolder.vAnyTypeTextView.setTextColor(Utils.TextResources.setColor(context, R.color.colorBooking));
            }

            anyTypeModelViewHolder.vAnyTypeTextView.setText(eventFloorResponses.get(i).getFloorName());
            anyTypeModelViewHolder.vAnyTypeTextView.setTag(eventFloorResponses.get(i).getId());
        }
    }

    /**
     * Building name and id; its list starts null in AnyTypeModel, which the guard treats the same
     * as empty.
     */
    private void initializeEventBuildingsResponse(int i, @NonNull AnyTypeModelViewHolder anyTypeModelViewHolder, List<EventBuildingsAPI.EventBuildingsResponse> eventBuildingsResponses) {
        if (eventBuildingsResponses != null && eventBuildingsResponses.size() != 0) {

            if (i == 0) {
                anyTypeModelViewHolder.vAnyTypeTextView.setEnabled(true);
                anyTypeModelViewHolder.vAnyTypeTextView.setClickable(true);
                anyTypeModelViewHolder.vAnyTypeTextView.setTextColor(Utils.TextResources.setColor(context, R.color.colorBlack));

            } else {
                anyTypeModelViewHolder.vAnyTypeTextView.setEnabled(false);
                anyTypeModelViewHolder.vAnyTypeTextView.setClickable(false);
                anyTypeModelViewHolder.vAnyTypeTextView.setTextColor(Utils.TextResources.setColor(context, R.color.colorBooking));
            }

            anyTypeModelViewHolder.vAnyTypeTextView.setText(eventBuildingsResponses.get(i).getName());
            anyTypeModelViewHolder.vAnyTypeTextView.setTag(eventBuildingsResponses.get(i).getId());
        }
    }

    /**
     * Title text with title id; overrides relations, genders and stayings when filled.
     */
    private void initializeTitle(int i, @NonNull AnyTypeModelViewHolder anyTypeModelViewHolder, List<Title> titles) {
        if (titles != null && titles.size() != 0) {

            if (i == 0) {
                anyTypeModelViewHolder.vAnyTypeTextView.setEnabled(true);
                anyTypeModelViewHolder.vAnyTypeTextView.setClickable(true);
                anyTypeModelViewHolder.vAnyTypeTextView.setTextColor(Utils.TextResources.setColor(context, R.color.colorBlack));

            } else {
                anyTypeModelViewHolder.vAnyTypeTextView.setEnabled(false);
                anyTypeModelViewHolder.vAnyTypeTextView.setClickable(false);
                anyTypeModelViewHolder.vAnyTypeTextView.setTextColor(Utils.TextResources.setColor(context, R.color.colorBooking));
            }

            anyTypeModelViewHolder.vAnyTypeTextView.setText(titles.get(i).getTitle());
            anyTypeModelViewHolder.vAnyTypeTextView.setTag(titles.get(i).getTitleId());
        }
    }

    /**
     * Gender type as text and gender id as tag; runs second, right after relations.
     */
    private void initializeGender(int i, @NonNull AnyTypeModelViewHolder anyTypeModelViewHolder, List<Gender> genders) {
        if (genders != null && genders.size() != 0) {

            if (i == 0) {
                anyTypeModelViewHolder.vAnyTypeTextView.setEnabled(true);
                anyTypeModelViewHolder.vAnyTypeTextView.setClickable(true);
                anyTypeModelViewHolder.vAnyTypeTextView.setTextColor(Utils.TextResources.setColor(context, R.color.colorBlack));

            } else {
                anyTypeModelViewHolder.vAnyTypeTextView.setEnabled(false);
                anyTypeModelViewHolder.vAnyTypeTextView.setClickable(false);
                anyTypeModelViewHolder.vAnyTypeTextView.setTextColor(Utils.TextResources.setColor(context, R.color.colorBooking));
            }

            anyTypeModelViewHolder.vAnyTypeTextView.setText(genders.get(i).getType());
            anyTypeModelViewHolder.vAnyTypeTextView.setTag(genders.get(i).getGenderId());
        }
    }

    /**
     * Returns the fixed count from the constructor, not any list's size, so the dialog shows
     * exactly sizes rows.
     */
    @Override
    public int getItemCount() {
        return sizes;
    }

    /**
     * Holds one row; the click listener is attached to the whole item view, while the initializers
     * change enabled and clickable state only on the inner TextView.
     */
    public class AnyTypeModelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView vAnyTypeTextView;

        public AnyTypeModelViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder and reused for every position this holder is bound to.
            vAnyTypeTextView = itemView.findViewById(R.id.AnyTypeTextView);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Without a registered callback the tap is dropped and the selection index is left
            // unchanged.
            if (vAnyTypeModelEventInterface != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the row is being
                // removed or the adapter changed before the next layout.
                isCurrencySelected = getAdapterPosition();
                // The label is reported before the id; in SpinnerDialog the label callback
                // dismisses the dialog, so the id callback arrives after dismiss has been
                // requested. getTag() must be non-null here, which holds once an initializer with
                // data has bound this position.
                vAnyTypeModelEventInterface.onEventApply(vAnyTypeTextView.getText().toString(), getAdapterPosition());
                vAnyTypeModelEventInterface.onEventIdApply(vAnyTypeTextView.getTag().toString(), getAdapterPosition());
            }
        }
    }
}
