/*
 * Robolectric tests that drive the account screens the way a user would, through the helpers User,
 * Host and StandIn. register seeds a customer through StandIn, User signs in and opens screens
 * from the drawer, Host waits for and follows screen changes, and StandIn's customer and person
 * rows are read back to check what was saved. The push tests call the messaging service directly
 * and inspect the notification Robolectric recorded.
 */
package com.minebex.android;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.minebex.android.activity.ChangePasswordActivity;
import com.minebex.android.activity.HomePageIndexActivity;
import com.minebex.android.activity.SignInDashboardActivity;
import com.minebex.android.activity.crashReport.CrashReportActivity;
import com.minebex.android.activity.editProfile.EditProfileDashboardActivity;
import com.minebex.android.activity.profile.ProfileActivity;
import com.minebex.android.firebase.MineBexFirebaseMessagingService;
import com.minebex.android.session.CrashReportSessionManager;
import com.minebex.android.session.LoginSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, change password, crash report, log out, push. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobTest {

    /**
     * The drawer entry for the profile is labelled with the user's full name. Each screen is
     * checked only after the child row's line appears, because shown returns null until then.
     */
    @Test
    public void profileShowsTheUserAndThePeopleStayingAndEditProfileSavesBackToIt() {
        // One staying child, type 1 and title 1, which the profile renders as Mr and the relation
        // Child.
        String email = register("Rana", "Haddad", "secret7", "5", "Omar");
        Activity home = User.signIn(email, "secret7");
        Activity profile = User.fromDrawer(home, "Rana Haddad");
        assertTrue(profile instanceof ProfileActivity);
        List<String> texts = Host.waitFor(() -> shown(profile, "Mr Omar Haddad"));
        assertTrue(texts.contains("Rana Haddad"));
        assertTrue(texts.contains("Email - " + email));
        assertTrue(texts.contains("Mobile No - 36000099"));
        assertTrue(texts.contains("Relation - Child"));

        // On the profile screen this toolbar button is what opens the edit screen.
        User.tap(profile, R.id.TitleNotificationToolbarShare);
        Activity edit = Host.next(profile);
        assertTrue(edit instanceof EditProfileDashboardActivity);
        // nationality 5 is the stand-in's fifth country
        Host.waitFor(() -> "Qatar".equals(User.field(edit, R.id.NationalityTextInputLayoutEditProfileDashboard).getText().toString()));
        // Only the first name changes, so the saved row shows whether the form resends the
        // untouched fields.
        User.field(edit, R.id.FirstNameTextInputLayoutEditProfileDashboard).setText("Ranya");
        User.tap(edit, R.id.RegisterButtonEditProfileDashboard);

        // Saving lands on a new ProfileActivity, which has to load again before it shows the new
        // name.
        Activity back = Host.next(edit);
        assertTrue(back instanceof ProfileActivity);
        assertTrue(Host.waitFor(() -> shown(back, "Mr Omar Haddad")).contains("Ranya Haddad"));
        // Reads the saved row directly: first_name is updated, and nationality is still code 5
        // although the form showed a country name.
        Map<String, String> held = StandIn.customer(email);
        assertEquals("Ranya", held.get("first_name"));
        assertEquals("5", held.get("nationality"));
    }

    /**
     * Checks building, floor and flat selection on the edit screen, and that the people-staying
     * rows are validated before anything is sent.
     */
    @Test
    public void editProfileRefusesAStaleFloorAndAnEmptyStayingNameThenSavesTheRowsRight() {
        String email = register("Rana", "Haddad", "secret7", "5", "Omar");
        Activity profile = User.fromDrawer(User.signIn(email, "secret7"), "Rana Haddad");
        Host.waitFor(() -> shown(profile, "Mr Omar Haddad"));
        User.tap(profile, R.id.TitleNotificationToolbarShare);
        Activity edit = Host.next(profile);
        Host.waitFor(() -> "Qatar".equals(User.field(edit, R.id.NationalityTextInputLayoutEditProfileDashboard).getText().toString()));
        // the placeholder building has no floors: the screen is not left behind a progress dialog
        User.field(edit, R.id.BuildingNumberTextInputLayoutEditProfileDashboard).performClick();
        AuthJobsTest.pick("Select Building");
        // Opening floors right after picking the placeholder entry is the case that must not leave
        // a progress dialog up.
        User.field(edit, R.id.FloorNumberTextInputLayoutEditProfileDashboard).performClick();
        Host.settle();
        assertFalse(AuthJobsTest.progressShowing());
        // a new building drops the floor and flat of the old one
        User.field(edit, R.id.BuildingNumberTextInputLayoutEditProfileDashboard).performClick();
        // A new building empties the floor, so submitting stops with the floor error on its
        // TextInputLayout.
        AuthJobsTest.pick("Palm Residence");
        User.tap(edit, R.id.RegisterButtonEditProfileDashboard);
        assertEquals("Please Enter Floor Number",
                String.valueOf(edit.<TextInputLayout>findViewById(R.id.FloorNumberTextInputLayoutEditProfileDashboard).getError()));
        User.field(edit, R.id.FloorNumberTextInputLayoutEditProfileDashboard).performClick();
        // These choices are saved as floor 3 and flat 4 under building 2, per the check at the end
        // of this test.
        AuthJobsTest.pick("Ground Floor");
        User.field(edit, R.id.FlatNumberTextInputLayoutEditProfileDashboard).performClick();
        AuthJobsTest.pick("Flat G1");

        // an empty first name in the first row holds the update back, though a later row is filled
        ViewGroup people = edit.findViewById(R.id.StayingOthersLinearLayout);
        // Keeps a handle on the registered child's first-name field so the same row can be filled
        // again later.
        EditText omar = ((TextInputLayout) people.getChildAt(0).findViewById(R.id.FirstNameStayingOthersTextInputLayout)).getEditText();
        omar.setText("");
        // Add more appends a second row, filled as relation Spouse and title Ms.
        User.tap(edit, R.id.StayingOthersAddMoreTextView);
        View layla = people.getChildAt(1);
        ((TextInputLayout) layla.findViewById(R.id.RelationStayingOthersTextInputLayout)).getEditText().performClick();
        AuthJobsTest.pick("Spouse");
        ((TextInputLayout) layla.findViewById(R.id.SelectTitleStayingOthersTextInputLayout)).getEditText().performClick();
        AuthJobsTest.pick("Ms");
        ((TextInputLayout) layla.findViewById(R.id.FirstNameStayingOthersTextInputLayout)).getEditText().setText("Layla");
        ((TextInputLayout) layla.findViewById(R.id.LastNameStayingOthersTextInputLayout)).getEditText().setText("Haddad");
        User.tap(edit, R.id.RegisterButtonEditProfileDashboard);
        Host.settle();
        // The screen is still open and building_no is still the registered 1, so the update was
        // never sent.
        assertFalse(edit.isFinishing());
        assertEquals("1", StandIn.customer(email).get("building_no"));

        // Refilling the first row's name is the only change, and it lets the same save go through.
        omar.setText("Omar");
        User.tap(edit, R.id.RegisterButtonEditProfileDashboard);
        assertTrue(Host.next(edit) instanceof ProfileActivity);
        Map<String, String> held = StandIn.customer(email);
        assertEquals("2|3|4", String.join("|", held.get("building_no"), held.get("floor_no"), held.get("flat_no")));
        List<String> persons = new ArrayList<>();
        // Each saved person of this customer becomes type, title, first name and last name joined
        // by spaces.
        for (Map<String, String> p : StandIn.rows(StandIn.store().persons, "customer_id", held.get("id"))) {
            persons.add(p.get("type") + " " + p.get("title") + " " + p.get("first_name") + " " + p.get("last_name"));
        }
        // The first row keeps type 1 and title 1, and Spouse and Ms are stored as type 4 and title
        // 3; the string only matches with the rows in this order.
        assertEquals("[1 1 Omar Haddad, 4 3 Layla Haddad]", persons.toString());
    }

    /**
     * Logs out after the change so that signing in with the new password proves the account itself
     * was updated.
     */
    @Test
    public void changePasswordRefusesAWrongCurrentOneAndTheNewOneThenSignsIn() {
        String email = register("Lina", "Saleh", "oldpass1", "2", null);
        Activity home = User.signIn(email, "oldpass1");
        Activity change = User.fromDrawer(home, "Change Password");
        assertTrue(change instanceof ChangePasswordActivity);

        // The refusal comes back as a toast only after a wait, so the test waits for its text
        // before checking that the screen stayed open.
        submitPasswords(change, "wrongpass", "newpass1", "newpass1");
        Host.waitFor(() -> "Current password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());

        // With the right current password the screen finishes on its own and leaves a success
        // toast.
        submitPasswords(change, "oldpass1", "newpass1", "newpass1");
        Host.waitFor(() -> change.isFinishing());
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());

        Activity signIn = User.fromDrawer(home, "Logout");
        User.logIn(signIn, email, "newpass1");
        assertTrue(Host.next(signIn) instanceof HomePageIndexActivity);
    }

    /**
     * Both refusals are toasts shown right on the tap, with no wait, which is why these two cases
     * are checked in one test.
     */
    @Test
    public void changePasswordSendsNothingWhileTheCurrentIsTooShortOrTheNewOnesDiffer() {
        String email = register("Maya", "Nasser", "oldpass2", "3", null);
        Activity change = User.fromDrawer(User.signIn(email, "oldpass2"), "Change Password");
        // A current password of three characters is refused as if none had been entered.
        submitPasswords(change, "old", "newpass2", "newpass2");
        assertEquals("Please Enter Your Current Password", ShadowToast.getTextOfLatestToast());
        submitPasswords(change, "oldpass2", "newpass2", "newpass3");
        assertEquals("new password and confirmation password do not match.", ShadowToast.getTextOfLatestToast());
        // submit is disabled while a request is out
        assertTrue(change.findViewById(R.id.SubmitChangePasswordTextView).isEnabled());
        // The stored password is unchanged, so neither attempt reached the saved account.
        assertEquals("oldpass2", StandIn.customer(email).get("password"));
    }

    /**
     * The crash log saved after sign-in must be non-blank and appear verbatim in the report's text
     * view.
     */
    @Test
    public void crashReportShowsTheLogTheAppStored() {
        Activity home = User.signIn("john@example.com", "secret1");
        String stored = new CrashReportSessionManager(home).getCrash();
        assertFalse(stored.trim().isEmpty());
        Activity report = User.fromDrawer(home, "Crash Report");
        assertTrue(report instanceof CrashReportActivity);
        assertEquals(stored, ((TextView) report.findViewById(R.id.CrashReportTextView)).getText().toString());
    }

    @Test
    public void logOutClearsTheSessionAndTheNextStartOpensSignIn() {
        Activity home = User.signIn("sara@example.com", "secret4");
        Activity signIn = User.fromDrawer(home, "Logout");
        assertTrue(signIn instanceof SignInDashboardActivity);
        // After logout there is no session and the user id is an empty string, so a fresh app
        // start lands on sign in rather than home.
        assertFalse(new LoginSessionManager(signIn).getSession());
        assertEquals("", new LoginSessionManager(signIn).getUserId());
        assertTrue(Host.startApp() instanceof SignInDashboardActivity);
    }

    @Test
    public void aPushMessageShowsItsNotificationWhichOpensHome() throws Exception {
        Host.boot();
        // Builds the Bundle of a delivered message whose gcm.n keys mark it as a notification and
        // carry its title and body.
        Bundle delivered = new Bundle();
        delivered.putString("from", "/topics/events");
        delivered.putString("gcm.n.e", "1");
        delivered.putString("gcm.n.title", "Jazz Night");
        delivered.putString("gcm.n.body", "Doors open at 7 pm");
        MineBexFirebaseMessagingService service = Robolectric.setupService(MineBexFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(delivered));

        Context context = RuntimeEnvironment.getApplication();
        // Notification id 0 is the one the service posts; its custom contentView is inflated to
        // read the title and body views.
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        View content = notification.contentView.apply(context, null);
        assertEquals("Jazz Night", ((TextView) content.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("Doors open at 7 pm", ((TextView) content.findViewById(R.id.notification_content)).getText().toString());
        // The intent saved in the notification's PendingIntent must open HomePageIndexActivity
        // when replayed.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(Host.open(tapped) instanceof HomePageIndexActivity);
    }

    @Test
    public void aDataOnlyPushMessageShowsNoNotification() {
        // Without the gcm.n keys the message is data only, so no notification may be posted under
        // id 0.
        Bundle delivered = new Bundle();
        delivered.putString("from", "/topics/events");
        delivered.putString("event_id", "1");
        MineBexFirebaseMessagingService service = Robolectric.setupService(MineBexFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(delivered));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification(0));
    }

    // ----- what a user does here, and the stand-in's register route -----

    /**
     * Registers a customer (building 1, floor 1, flat 1) through the stand-in's route; a staying first name adds one
     * child (title Mr) staying with the same last name.
     */
    private static String register(String first, String last, String password, String nationality, String staying) {
        // Builds the URL-encoded form: a date of birth, the contact number the profile test
        // checks, and building, floor and flat all 1. staying_status 0 means nobody else; 1
        // appends one person row from StandIn.staying, at index 0 with type 1.
        return StandIn.register(first, last, password, "&dob=12%20Apr%201990&contact_no=36000099&building_no=1&floor_no=1&flat_no=1"
                + "&nationality=" + nationality + (staying == null ? "&staying_status=0"
                : "&staying_status=1" + StandIn.staying(0, "1", staying, last, "01%20Jan%202015")));
    }

    /** The screen's texts once one of them is the text, else null. */
    private static List<String> shown(Activity screen, String text) {
        // Returns null rather than an empty list while the text is absent, so Host.waitFor hands
        // back the full list once it shows.
        List<String> texts = Host.visibleTexts(screen);
        return texts.contains(text) ? texts : null;
    }

    /**
     * Fills all three fields before tapping submit, so each call is one complete attempt checked
     * on the tap.
     */
    private static void submitPasswords(Activity screen, String current, String fresh, String confirm) {
        User.type(screen, R.id.CurrentPasswordChangePasswordEditText, current);
        User.type(screen, R.id.NewPasswordChangePasswordEditText, fresh);
        User.type(screen, R.id.ConfirmPasswordChangePasswordEditText, confirm);
        User.tap(screen, R.id.SubmitChangePasswordTextView);
    }
}
