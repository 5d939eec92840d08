package com.minebex.android;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user does and sees on the app's screens, for the job tests. */
final class User {

    private User() {
    }

    // ---- what a user does

    /** Types into the field with the id. */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the view with the id, which the screen shows. */
    static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertTrue(view.isShown());
        view.performClick();
    }

    /** From the app's start, signs in with the email and password; returns the screen that sign-in opens. */
    static Activity signIn(String email, String password) {
        Activity signIn = Host.startApp();
        logIn(signIn, email, password);
        return Host.next(signIn);
    }

    /** From the app's start, goes on as a guest (Skip Now); returns the screen that opens. */
    static Activity guest() {
        Activity signIn = Host.startApp();
        tap(signIn, R.id.SkipNowAppCompatTextViewSignInDashboard);
        return Host.next(signIn);
    }

    /** On the sign-in screen, types the email and password and taps Login. */
    static void logIn(Activity signIn, String email, String password) {
        type(signIn, R.id.EmailTextInputLayoutSignInDashboard, email);
        type(signIn, R.id.PasswordTextInputLayoutSignInDashboard, password);
        tap(signIn, R.id.LoginButtonSignInDashboard);
    }

    /** Taps the view, or the nearest of its parents that takes taps (the button, row or card that holds it). */
    static void tapHolder(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Waits until the screen shows a text that holds the part, then taps it (see tapHolder). */
    static void tapText(Activity screen, String part) {
        tapHolder(waitText(screen, part));
    }

    /** Opens home's drawer with its toolbar button, waits until it is drawn open and taps the entry with the text. */
    static void tapInDrawer(Activity home, String entry) {
        tap(home, R.id.BadgeNotificationAwesomeTextViewNavigationShare);
        DrawerLayout drawer = home.findViewById(R.id.DrawerLayoutHomePage);
        Host.waitFor(() -> drawFrame(home) && drawer.isDrawerOpen(GravityCompat.END));
        View menu = home.findViewById(R.id.NavigationDrawerRecyclerViewHomePage);
        tapHolder(Host.waitFor(() -> find(menu, entry)));
    }

    /** Taps the drawer's entry (the profile header or a menu row) from home; returns the screen it opens. */
    static Activity fromDrawer(Activity home, String entry) {
        tapInDrawer(home, entry);
        return Host.next(home);
    }

    /** Draws a frame of the screen, as the host's display does (a drawer slides open frame by frame). */
    private static boolean drawFrame(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    /** Taps the view with the id (0: the row itself) in the row that shows the text, and opens the screen it starts. */
    static Activity open(Activity screen, String text, int id) {
        Host.waitFor(() -> reveal(screen, text) != null);
        View v = find(screen, text);
        while (id == 0 && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        (id == 0 ? v : near(v, id)).performClick();
        return Host.next(screen);
    }

    /** From a screen that lists the event (home), taps its picture and waits for its details to load. */
    static Activity details(Activity from, String event) {
        Host.waitFor(() -> reveal(from, event) != null);
        return loaded(open(from, event, R.id.PageBannersEventImageHomePageImageView), event);
    }

    /** The details screen once it shows the event. */
    static Activity loaded(Activity details, String event) {
        Host.waitFor(() -> details.findViewById(R.id.EventDetailsLayout).isShown()
                && ((TextView) details.findViewById(R.id.EventDetailsTitleTextViewHomePage)).getText().toString().trim().equals(event));
        return details;
    }

    /** The app's camera-or-gallery dialog: picks the item (0 camera, 1 gallery) once its list shows. */
    static void chooseFromDialog(int item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView options = dialog.getListView();
        Host.waitFor(() -> options.getChildCount() > item);
        options.performItemClick(options.getChildAt(item), item, item);
    }

    /** The host's gallery picker: returns the uri to the pick request that the screen started. */
    static void returnPicked(Activity screen, Uri uri) {
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(pick.intent, shadowOf(screen).getNextStartedActivity());
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Sets the day in the date picker that shows and taps OK. */
    static void setDate(LocalDate day) {
        DatePickerDialog picker = Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (DatePickerDialog) ShadowDialog.getLatestDialog() : null);
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> !picker.isShowing());
    }

    // ---- what a user sees

    /** The next screen that the activity started (the host's permission dialog is not one), or null. */
    static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    /** The field of the text input layout with the id. */
    static EditText field(Activity screen, int layoutId) {
        return ((TextInputLayout) screen.findViewById(layoutId)).getEditText();
    }

    /** The text of the text view (or field) with the id. */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The views in the tree under the view, itself first, in layout order (shown or not). */
    static List<View> views(View view) {
        List<View> out = new ArrayList<>();
        out.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The first text view under the view whose text (trimmed) is the text, shown or not; null if there is none. */
    static TextView find(View root, String text) {
        for (View v : views(root)) {
            if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) {
                return (TextView) v;
            }
        }
        return null;
    }

    /** The first text view on the screen whose text (trimmed) is the text, shown or not; null if there is none. */
    static TextView find(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text);
    }

    /** The text view showing the text, scrolling the screen's lists down (as a user would) until it shows. */
    static TextView reveal(Activity screen, String text) {
        TextView found = find(screen, text);
        if (found == null) {
            for (View v : views(screen.getWindow().getDecorView())) {
                if (v.isShown() && v.canScrollVertically(1)) {
                    v.scrollBy(0, v.getHeight() / 2);
                }
            }
        }
        return found;
    }

    /** Waits until the screen shows a text view whose text holds the part; returns the first. */
    static TextView waitText(Activity screen, String part) {
        return Host.waitFor(() -> {
            for (View v : views(screen.getWindow().getDecorView())) {
                if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(part)) {
                    return (TextView) v;
                }
            }
            return null;
        });
    }

    /** The texts (trimmed, not empty) of the shown text views under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (View v : views(view)) {
            String text = v instanceof TextView && v.isShown() ? ((TextView) v).getText().toString().trim() : "";
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        return texts;
    }

    /** The view with the id in the nearest of the view's parents (or the view itself) that holds one. */
    static <T extends View> T near(View view, int id) {
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    /** The item view at the adapter position, scrolled into the list. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        return Host.waitFor(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
    }

    /** The text (trimmed) of the view with the id in each row of the list, in list order. */
    static List<String> titles(RecyclerView list, int id) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(id)).getText().toString().trim());
        }
        return titles;
    }
}
