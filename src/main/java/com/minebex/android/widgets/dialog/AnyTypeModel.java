/*
 * Holds the option lists that the choice dialog can show, one list per kind of item, behind plain
 * getters and setters. The model is passed with a row count to SpinnerDialog, which hands it to
 * AnyTypeModelRecyclerViewAdapter. On each bind the adapter reads every list and draws rows from
 * whichever are non-null and non-empty. Setters store the given reference itself, so later changes
 * to a caller's list show up on the next bind.
 */
package com.minebex.android.widgets.dialog;

import com.minebex.android.model.country.CountryAPI;
import com.minebex.android.model.event.buildings.EventBuildingsAPI;
import com.minebex.android.model.event.flat.ChangeBuildingFloorAPI;
import com.minebex.android.model.event.flat.EventFlatAPI;
import com.minebex.android.model.event.floor.ChangeBuildingFlatAPI;
import com.minebex.android.model.event.floor.EventFloorAPI;
import com.minebex.android.widgets.dialog.model.Gender;
import com.minebex.android.widgets.dialog.model.Relations;
import com.minebex.android.widgets.dialog.model.Staying;
import com.minebex.android.widgets.dialog.model.Title;

import java.util.ArrayList;
import java.util.List;

public class AnyTypeModel {

    /**
     * Seven lists start empty and three start null; the adapter skips both cases alike, so either
     * is a valid unused state.
     */
    private List<Relations> relations = new ArrayList<>();
    private List<Gender> genders = new ArrayList<>();
    private List<Staying> stayings = new ArrayList<>();
    private List<Title> titles = new ArrayList<>();
    /**
     * Starts null, unlike its neighbours; the getter returns null until the setter runs, so direct
     * callers must check for null.
     */
    private List<EventBuildingsAPI.EventBuildingsResponse> eventBuildingsResponses;
    private List<EventFloorAPI.EventFloorResponse> eventFloorResponses = new ArrayList<>();
    /**
     * Also starts null until set; the adapter's null check keeps an unset value from being read.
     */
    private List<EventFlatAPI.EventFlatResponse> eventFlatResponses;
    /**
     * Starts null like the buildings and flat lists; the adapter shows each entry's name, with its
     * id as the tag.
     */
    private List<CountryAPI.CountryResponse> countryResponses;
    /**
     * This list and the next are bound last by the adapter, so when filled they override text and
     * tag written from any earlier list.
     */
    private List<ChangeBuildingFloorAPI.ChangeBuildingFloorResponse> changeBuildingFloorResponses = new ArrayList<>();
    private List<ChangeBuildingFlatAPI.ChangeBuildingFlatResponse> changeBuildingFlatResponses = new ArrayList<>();

    public List<Relations> getRelations() {
        return relations;
    }

    /**
     * Stores the reference without copying; null is allowed and makes the adapter skip relations.
     */
    public void setRelations(List<Relations> relations) {
        this.relations = relations;
    }

    public List<Gender> getGenders() {
        return genders;
    }

    public void setGenders(List<Gender> genders) {
        this.genders = genders;
    }

    public List<Staying> getStayings() {
        return stayings;
    }

    public void setStayings(List<Staying> stayings) {
        this.stayings = stayings;
    }

    public List<Title> getTitles() {
        return titles;
    }

    public void setTitles(List<Title> titles) {
        this.titles = titles;
    }

    public List<EventFloorAPI.EventFloorResponse> getEventFloorResponses() {
        return eventFloorResponses;
    }

    public void setEventFloorResponses(List<EventFloorAPI.EventFloorResponse> eventFloorResponses) {
        this.eventFloorResponses = eventFloorResponses;
    }

    public List<EventBuildingsAPI.EventBuildingsResponse> getEventBuildingsResponses() {
        return eventBuildingsResponses;
    }

    public void setEventBuildingsResponses(List<EventBuildingsAPI.EventBuildingsResponse> eventBuildingsResponses) {
        this.eventBuildingsResponses = eventBuildingsResponses;
    }

    public List<EventFlatAPI.EventFlatResponse> getEventFlatResponses() {
        return eventFlatResponses;
    }

    public void setEventFlatResponses(List<EventFlatAPI.EventFlatResponse> eventFlatResponses) {
        this.eventFlatResponses = eventFlatResponses;
    }

    public List<CountryAPI.CountryResponse> getCountryResponses() {
        return countryResponses;
    }

    public void setCountryResponses(List<CountryAPI.CountryResponse> countryResponses) {
        this.countryResponses = countryResponses;
    }

    public List<ChangeBuildingFloorAPI.ChangeBuildingFloorResponse> getChangeBuildingFloorResponses() {
        return changeBuildingFloorResponses;
    }

    public void setChangeBuildingFloorResponses(List<ChangeBuildingFloorAPI.ChangeBuildingFloorResponse> changeBuildingFloorResponses) {
        this.changeBuildingFloorResponses = changeBuildingFloorResponses;
    }

    public List<ChangeBuildingFlatAPI.ChangeBuildingFlatResponse> getChangeBuildingFlatResponses() {
        return changeBuildingFlatResponses;
    }

    public void setChangeBuildingFlatResponses(List<ChangeBuildingFlatAPI.ChangeBuildingFlatResponse> changeBuildingFlatResponses) {
        this.changeBuildingFlatResponses = changeBuildingFlatResponses;
    }
}
