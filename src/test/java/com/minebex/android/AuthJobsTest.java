/*
 * Drives the app's start, sign-in, guest, registration and forgot-password screens end to end
 * under Robolectric, then checks what the screens show and what ends up in the Store reached
 * through StandIn. Each test starts from Host.startApp or Host.boot and taps and types the way a
 * user would. It follows each screen to the activity that screen starts with Host.next, then
 * asserts on toasts, field errors, the LoginSessionManager session or rows in the store. The
 * private helpers at the end fill the sign-up form; pick waits for a SpinnerDialog's list to be
 * laid out before tapping, so pickers whose lists arrive late are still filled in order.
 */
package com.minebex.android;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.minebex.android.activity.EventDetailsActivity;
import com.minebex.android.activity.ForgotPasswordActivity;
import com.minebex.android.activity.HomePageIndexActivity;
import com.minebex.android.activity.SignInDashboardActivity;
import com.minebex.android.activity.SignUpDashboardActivity;
import com.minebex.android.activity.SplashScreenActivity;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.widgets.dialog.SpinnerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, sign in, guest, register, forgot password. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest extends JobTest {

    // start

    @Test
    public void startRegistersTheDeviceAsksForStorageAndOpensSignIn() {
        // The device count is taken before the app starts, so the check below proves exactly one
        // new row was added, whatever rows earlier tests or seed data left.
        Store store = StandIn.store();
        int devices = store.devices.size();
        Activity screen = Host.startApp();
        assertTrue(screen instanceof SignInDashboardActivity);
        assertEquals(devices + 1, store.devices.size());
        // The new row sits at the old size as its index, and its "by_mobile" column must equal the
        // ANDROID_ID that the activity's own content resolver reports.
        assertEquals(Settings.Secure.getString(screen.getContentResolver(), Settings.Secure.ANDROID_ID),
                store.devices.get(devices).get("by_mobile"));
        // checkSelfPermission reads Robolectric's application permission state, so this shows the
        // storage permission ended up granted on the start path.
        assertEquals(PackageManager.PERMISSION_GRANTED, screen.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @Test
    public void startMovesOnWhenTheDeviceIsRefusedAndClosesWhenStorageIsDenied() {
        // Host.boot is called before each of the two scenarios so each builds its own
        // SplashScreenActivity from the same starting point.
        Host.boot();
        // with no device id the server refuses the registration
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, null);
        // The splash is built directly rather than through Host.startApp, so the device id can be
        // cleared first and the permission request answered by hand.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The permission request is polled for rather than read at once, because the splash asks
        // for it only after its startup work.
        Host.waitFor(() -> shadowOf(splash).getLastRequestedPermission() != null);
        Host.grantRequestedPermissions(splash);
        // Even with the device refused, granting the permission still leads on to sign-in.
        assertTrue(Host.next(splash) instanceof SignInDashboardActivity);

        Host.boot();
        // Denying at application level makes the activity's request come back unanswered in its
        // favour.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity denied = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = Host.waitFor(() -> shadowOf(denied).getLastRequestedPermission());
        // The callback is called directly with the activity's own request code and permission
        // list, and one PERMISSION_DENIED result for the single permission asked.
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // A denied permission closes the splash instead of starting another screen.
        assertTrue(denied.isFinishing());
    }

    @Test
    public void startWithAStoredSessionOpensHome() {
        // User.signIn leaves a session stored, so a fresh start skips the sign-in screen.
        User.signIn("john@example.com", "secret1");
        assertTrue(Host.startApp() instanceof HomePageIndexActivity);
    }

    // sign in

    @Test
    public void signInWithTheRightPasswordGoesHomeWithTheSessionStored() {
        Activity home = User.signIn("john@example.com", "secret1");
        assertTrue(home instanceof HomePageIndexActivity);
        // The session getters read what sign-in saved; the seeded account has user id "1" and last
        // name "Smith".
        LoginSessionManager session = new LoginSessionManager(home);
        assertTrue(session.getSession());
        assertEquals("1", session.getUserId());
        assertEquals("Smith", session.getLastName());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        Activity signIn = Host.startApp();
        User.logIn(signIn, "john@example.com", "secret2");
        // Waits for the exact message the server returned, shown as a toast.
        Host.waitFor(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signIn.isFinishing());
        // No activity was started, the sign-in screen stays open and no session was written.
        assertNull(User.started(signIn));
        assertFalse(new LoginSessionManager(signIn).getSession());
    }

    @Test
    public void signInChecksItsFieldsBeforeSending() {
        Activity signIn = Host.startApp();
        EditText email = signIn.findViewById(R.id.EmailTextInputLayoutSignInDashboard);
        EditText password = signIn.findViewById(R.id.PasswordTextInputLayoutSignInDashboard);
        // The toast count is kept so the last checks prove none of the three taps reached the
        // server.
        int toasts = ShadowToast.shownToastCount();
        // Each tap stops at the first failing check: first the empty email, then the email without
        // "@", and last the empty password. So the email errors appear before the password is
        // looked at.
        User.tap(signIn, R.id.LoginButtonSignInDashboard);
        assertEquals("Please Enter Email", String.valueOf(email.getError()));
        User.type(signIn, R.id.EmailTextInputLayoutSignInDashboard, "john.example.com");
        User.tap(signIn, R.id.LoginButtonSignInDashboard);
        assertEquals("Please Enter Valid Email", String.valueOf(email.getError()));
        User.type(signIn, R.id.EmailTextInputLayoutSignInDashboard, "john@example.com");
        User.tap(signIn, R.id.LoginButtonSignInDashboard);
        assertEquals("Please Enter Password", String.valueOf(password.getError()));
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(User.started(signIn));
    }

    @Test
    public void rememberMeFillsTheFieldsTheNextTime() {
        Activity signIn = Host.startApp();
        User.type(signIn, R.id.EmailTextInputLayoutSignInDashboard, "sara@example.com");
        User.type(signIn, R.id.PasswordTextInputLayoutSignInDashboard, "secret4");
        // the box keeps what the fields hold when it is ticked
        User.tap(signIn, R.id.RememberMeSignInDashboard);
        User.tap(signIn, R.id.LoginButtonSignInDashboard);
        // Logging out from the drawer brings back a new sign-in screen, which must refill itself
        // from what was remembered.
        Activity again = User.fromDrawer(Host.next(signIn), "Logout");
        assertTrue(again instanceof SignInDashboardActivity);
        assertEquals("sara@example.com", User.text(again, R.id.EmailTextInputLayoutSignInDashboard));
        assertEquals("secret4", User.text(again, R.id.PasswordTextInputLayoutSignInDashboard));
        assertTrue(again.<CheckBox>findViewById(R.id.RememberMeSignInDashboard).isChecked());
        // Tapping Login without typing proves the restored values are the ones sent; the seeded
        // account with these details has user id "4".
        User.tap(again, R.id.LoginButtonSignInDashboard);
        assertEquals("4", new LoginSessionManager(Host.next(again)).getUserId());
    }

    @Test
    public void rememberMeTickedBeforeTypingKeepsWhatIsTyped() {
        Activity signIn = Host.startApp();
        // Here the box is ticked while both fields are still empty, so the values that come back
        // must be the ones typed afterwards.
        User.tap(signIn, R.id.RememberMeSignInDashboard);
        User.logIn(signIn, "sara@example.com", "secret4");
        Activity again = User.fromDrawer(Host.next(signIn), "Logout");
        assertEquals("sara@example.com", User.text(again, R.id.EmailTextInputLayoutSignInDashboard));
        assertEquals("secret4", User.text(again, R.id.PasswordTextInputLayoutSignInDashboard));
    }

    @Test
    public void signInReachedFromAnEventsBookReturnsToThatEvent() {
        // A guest opens Jazz Night's details; Book Now is shown only once the details have loaded.
        Activity event = User.details(User.guest(), "Jazz Night");
        Host.waitFor(() -> event.<View>findViewById(R.id.BookNowEventDetails).isShown());
        // The terms box is ticked first so that Book Now is accepted.
        User.tap(event, R.id.TermConditionApplyCheckBox);
        User.tap(event, R.id.BookNowEventDetails);
        // Booking as a guest opens a sign-in screen instead of a booking.
        Activity signInAgain = Host.next(event);
        User.logIn(signInAgain, "john@example.com", "secret1");
        Activity back = Host.next(signInAgain);
        assertTrue(back instanceof EventDetailsActivity);
        // After signing in, the app reopens the same event, carrying its id "1" in the
        // "EventDetailsPageById" extra.
        assertEquals("1", back.getIntent().getStringExtra("EventDetailsPageById"));
        assertTrue(new LoginSessionManager(back).getSession());
        // Waits for the reopened details to load, so their answer lands on this test's screen.
        Host.waitFor(() -> Host.visibleTexts(back).contains("Bahrain Live Events"));
    }

    // guest

    @Test
    public void skipNowOpensHomeWithNoSession() {
        Activity signIn = Host.startApp();
        // Skip Now closes sign-in and opens home without writing a session.
        User.tap(signIn, R.id.SkipNowAppCompatTextViewSignInDashboard);
        Activity home = Host.next(signIn);
        assertTrue(home instanceof HomePageIndexActivity);
        assertTrue(signIn.isFinishing());
        assertFalse(new LoginSessionManager(home).getSession());
    }

    // register

    @Test
    public void registerThroughTheFormThenTheNewCustomerSignsIn() throws Exception {
        String email = "nadia.karim@example.com";
        Activity signUp = openSignUp();
        fillForm(signUp, email, "nadia-pass", "nadia-pass");
        // Choosing "Yes" shows the first staying-others row at index 0; Add More then adds the row
        // at index 1.
        tapField(signUp, R.id.StayingOthersTextInputLayoutSignUpDashboard);
        pick("Yes");
        fillPerson(signUp, 0, "Spouse", "Mr", "Omar", 1988);
        User.tap(signUp, R.id.StayingOthersAddMoreTextView);
        fillPerson(signUp, 1, "Child", "Ms", "Lina", 2015);
        User.tap(signUp, R.id.UploadImageTextView);
        // The upload text opens a chooser; entry 1 is taken, and the picked content Uri is then
        // handed back to the activity.
        User.chooseFromDialog(1);
        Uri picked = Uri.parse("content://media/external/images/media/42");
        // the gallery's picture is 400 x 400
        ShadowBitmapFactory.provideWidthAndHeightHints(picked, 400, 400);
        User.returnPicked(signUp, picked);

        User.tap(signUp, R.id.RegisterButtonSignUpDashboard);
        Activity signIn = Host.next(signUp);
        assertTrue(signIn instanceof SignInDashboardActivity);
        // A successful registration goes back to sign-in with this toast.
        assertEquals("Registration successful, please sign in", ShadowToast.getTextOfLatestToast());

        // The customer's columns are joined into one string, so a mismatch shows them all at once.
        // The pickers' choices are stored as the values their lists carry, not as the labels
        // shown.
        Map<String, String> c = StandIn.customer(email);
        assertEquals("2|Nadia|Karim|2|Architect|1991-03-15|36000101|2|3|4|4|1", String.join("|", c.get("title"), c.get("first_name"),
                c.get("last_name"), c.get("gender"), c.get("occupation"), c.get("dob"), c.get("contact_no"), c.get("building_no"),
                c.get("floor_no"), c.get("flat_no"), c.get("nationality"), c.get("staying_status")));
        List<String> people = new ArrayList<>();
        // One line per staying person in store order: type, title, names and date of birth. The
        // last name "Karim" and the July 2 date come from fillPerson.
        for (Map<String, String> p : StandIn.rows(StandIn.store().persons, "customer_id", c.get("id"))) {
            people.add(p.get("type") + " " + p.get("title") + " " + p.get("first_name") + " " + p.get("last_name") + " " + p.get("dob"));
        }
        assertEquals("[4 1 Omar Karim 1988-07-02, 1 3 Lina Karim 2015-07-02]", people.toString());
        // The uploaded bytes are looked up by the customer's "image" column. A width of 133
        // against the 400-pixel picture shows the image was scaled down before sending.
        BufferedImage sent = ImageIO.read(new ByteArrayInputStream(StandIn.store().uploads.get(c.get("image"))));
        assertEquals(133, sent.getWidth());

        // The new customer can sign in with the chosen password, and the session holds the stored
        // customer's id.
        User.logIn(signIn, email, "nadia-pass");
        Activity home = Host.next(signIn);
        assertTrue(home instanceof HomePageIndexActivity);
        assertEquals(c.get("id"), new LoginSessionManager(home).getUserId());
    }

    @Test
    public void registerWithAnEmailAlreadyHeldIsRefusedWithTheServersMessage() {
        // Sara's row is kept before the attempt; Map equality compares contents, so the row must
        // be left unchanged.
        Map<String, String> sara = StandIn.customer("sara@example.com");
        int customers = StandIn.store().customers.size();
        Activity signUp = openSignUp();
        fillForm(signUp, "sara@example.com", "other-pass", "other-pass");
        User.tap(signUp, R.id.RegisterButtonSignUpDashboard);
        // The server's refusal arrives as a toast, polled for because the request answers later.
        Host.waitFor(() -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signUp.isFinishing());
        assertNull(User.started(signUp));
        assertEquals(sara, StandIn.customer("sara@example.com"));
        assertEquals(customers, StandIn.store().customers.size());
    }

    @Test
    public void theSignUpFormRefusesAMissingFieldOrPasswordsThatDifferAndSendsNothing() {
        String email = "form.checks@example.com";
        Activity signUp = openSignUp();
        // On an empty form the first check is the title, shown in the form's alert; dialogText
        // closes that alert so the next alert can be read.
        User.tap(signUp, R.id.RegisterButtonSignUpDashboard);
        assertEquals("Select Title", dialogText());
        fillForm(signUp, email, "one-pass", "two-pass");
        User.tap(signUp, R.id.RegisterButtonSignUpDashboard);
        assertEquals("Your Password do not match!", dialogText());
        // Fixing the confirmation and clearing the contact number moves the error onto the contact
        // field's TextInputLayout instead of an alert.
        User.field(signUp, R.id.ConfirmPasswordTextInputLayoutSignUpDashboard).setText("one-pass");
        User.field(signUp, R.id.ContactNumberTextInputLayoutSignUpDashboard).setText("");
        User.tap(signUp, R.id.RegisterButtonSignUpDashboard);
        assertEquals("Please Enter Contact Number",
                String.valueOf(signUp.<TextInputLayout>findViewById(R.id.ContactNumberTextInputLayoutSignUpDashboard).getError()));
        // Waits for any progress dialog to close, so a request, had one gone out, would have
        // finished before the store is checked.
        Host.waitFor(() -> !progressShowing());
        assertNull(User.started(signUp));
        // No customer row exists for this email, so nothing was sent.
        assertNull(StandIn.customer(email));
    }

    @Test
    public void theSignUpFormRefusesAPlaceholderAStaleFloorAndEmptyStayingRowsThenSendsTheRowsRight() {
        String email = "form.rows@example.com";
        Activity signUp = openSignUp();
        fillForm(signUp, email, "rows-pass", "rows-pass");
        tapField(signUp, R.id.NationalityTextInputLayoutSignUpDashboard);
        // "Select Country" is the list's placeholder row, and picking it counts as no nationality.
        pick("Select Country");
        User.tap(signUp, R.id.RegisterButtonSignUpDashboard);
        assertEquals("Select Nationality",
                String.valueOf(signUp.<TextInputLayout>findViewById(R.id.NationalityTextInputLayoutSignUpDashboard).getError()));
        tapField(signUp, R.id.NationalityTextInputLayoutSignUpDashboard);
        pick("Oman");
        // a new building drops the floor and flat picked for the old one
        tapField(signUp, R.id.BuildingNumberTextInputLayoutSignUpDashboard);
        pick("Pearl Tower");
        // The new building cleared the floor and flat that fillForm chose, so the floor check
        // fails first.
        User.tap(signUp, R.id.RegisterButtonSignUpDashboard);
        assertEquals("Please Enter Floor Number",
                String.valueOf(signUp.<TextInputLayout>findViewById(R.id.FloorNumberTextInputLayoutSignUpDashboard).getError()));
        tapField(signUp, R.id.FloorNumberTextInputLayoutSignUpDashboard);
        pick("Ground Floor");
        tapField(signUp, R.id.FlatNumberTextInputLayoutSignUpDashboard);
        pick("Flat 1A");

        tapField(signUp, R.id.StayingOthersTextInputLayoutSignUpDashboard);
        pick("Yes");
        // "Yes" plus Add More leaves two empty staying rows, and registering must then send
        // nothing.
        User.tap(signUp, R.id.StayingOthersAddMoreTextView);
        User.tap(signUp, R.id.RegisterButtonSignUpDashboard);
        Host.waitFor(() -> !progressShowing());
        assertNull(StandIn.customer(email));
        fillPerson(signUp, 0, "Spouse", "Mr", "Omar", 1988);
        fillPerson(signUp, 1, "Child", "Ms", "Lina", 2015);
        User.tap(signUp, R.id.RegisterButtonSignUpDashboard);
        // waitFor hands back the customer's row once it appears.
        Map<String, String> c = Host.waitFor(() -> StandIn.customer(email));
        // Building, floor and flat are checked together; they must come from the later picks, not
        // the ones fillForm made.
        assertEquals("1|1|1", String.join("|", c.get("building_no"), c.get("floor_no"), c.get("flat_no")));
        List<String> people = new ArrayList<>();
        for (Map<String, String> p : StandIn.rows(StandIn.store().persons, "customer_id", c.get("id"))) {
            people.add(p.get("type") + " " + p.get("title") + " " + p.get("first_name") + " " + p.get("last_name") + " " + p.get("dob"));
        }
        // Both staying rows arrive in the order they were filled.
        assertEquals("[4 1 Omar Karim 1988-07-02, 1 3 Lina Karim 2015-07-02]", people.toString());
    }

    // forgot password

    @Test
    public void forgotPasswordShowsTheServersAnswerForAKnownAndAnUnknownEmail() {
        Activity signIn = Host.startApp();
        User.tap(signIn, R.id.ForgotPasswordSignInDashboard);
        // Forgot Password opens its own activity from sign-in.
        Activity forgot = Host.next(signIn);
        assertTrue(forgot instanceof ForgotPasswordActivity);
        User.field(forgot, R.id.EmailTextInputLayoutForgotPassword).setText("john@example.com");
        User.tap(forgot, R.id.SubmitButtonForgotPassword);
        Host.waitFor(() -> "A link to reset your password has been sent to your email".equals(ShadowToast.getTextOfLatestToast()));
        // The second submit waits until the button is enabled again, so the tap is not lost while
        // the first request is still running.
        Host.waitFor(() -> forgot.findViewById(R.id.SubmitButtonForgotPassword).isEnabled());
        User.field(forgot, R.id.EmailTextInputLayoutForgotPassword).setText("nobody@example.com");
        User.tap(forgot, R.id.SubmitButtonForgotPassword);
        // An unknown email gets the server's other message, also shown as a toast.
        Host.waitFor(() -> "No account is registered with this email".equals(ShadowToast.getTextOfLatestToast()));
    }

    // what a user does on these screens

    private static Activity openSignUp() {
        // Opens the sign-up screen the way a user does, through Register on the sign-in screen.
        Activity signIn = Host.startApp();
        User.tap(signIn, R.id.RegisterButtonSignInDashboard);
        Activity signUp = Host.next(signIn);
        assertTrue(signUp instanceof SignUpDashboardActivity);
        return signUp;
    }

    /** Fills the customer's part of the sign-up form, each picker as a user picks. */
    private static void fillForm(Activity signUp, String email, String password, String confirm) {
        // Pickers are filled in form order. Building comes before floor and flat because a new
        // building clears both of them.
        tapField(signUp, R.id.TitleTextInputLayoutSignUpDashboard);
        pick("Mrs");
        User.field(signUp, R.id.FirstNameTextInputLayoutSignUpDashboard).setText("Nadia");
        User.field(signUp, R.id.LastNameTextInputLayoutSignUpDashboard).setText("Karim");
        User.field(signUp, R.id.EmailTextInputLayoutSignUpDashboard).setText(email);
        User.field(signUp, R.id.PasswordTextInputLayoutSignUpDashboard).setText(password);
        User.field(signUp, R.id.ConfirmPasswordTextInputLayoutSignUpDashboard).setText(confirm);
        tapField(signUp, R.id.GenderTextInputLayoutSignUpDashboard);
        pick("Female");
        User.field(signUp, R.id.OccupationTextInputLayoutSignUpDashboard).setText("Architect");
        tapField(signUp, R.id.DateOfBirthTextInputLayoutSignUpDashboard);
        // Tapping the date field opens the date picker that User.setDate then sets.
        User.setDate(LocalDate.of(1991, 3, 15));
        User.field(signUp, R.id.ContactNumberTextInputLayoutSignUpDashboard).setText("36000101");
        tapField(signUp, R.id.BuildingNumberTextInputLayoutSignUpDashboard);
        pick("Palm Residence");
        tapField(signUp, R.id.FloorNumberTextInputLayoutSignUpDashboard);
        pick("Ground Floor");
        tapField(signUp, R.id.FlatNumberTextInputLayoutSignUpDashboard);
        pick("Flat G1");
        tapField(signUp, R.id.NationalityTextInputLayoutSignUpDashboard);
        pick("Oman");
    }

    /** Fills the row-th "person staying with you". */
    private static void fillPerson(Activity signUp, int row, String relation, String title, String firstName, int born) {
        // The row index is the child's position in the staying-others layout; row 1 exists only
        // after Add More.
        ViewGroup person = (ViewGroup) signUp.<ViewGroup>findViewById(R.id.StayingOthersLinearLayout).getChildAt(row);
        ((TextInputLayout) person.findViewById(R.id.RelationStayingOthersTextInputLayout)).getEditText().performClick();
        pick(relation);
        ((TextInputLayout) person.findViewById(R.id.SelectTitleStayingOthersTextInputLayout)).getEditText().performClick();
        pick(title);
        ((TextInputLayout) person.findViewById(R.id.FirstNameStayingOthersTextInputLayout)).getEditText().setText(firstName);
        ((TextInputLayout) person.findViewById(R.id.LastNameStayingOthersTextInputLayout)).getEditText().setText("Karim");
        ((TextInputLayout) person.findViewById(R.id.DateOfBirthStayingOthersTextInputLayout)).getEditText().performClick();
        // The day is always July 2, so the stored date of birth is the given year followed by
        // "-07-02".
        User.setDate(LocalDate.of(born, 7, 2));
    }

    private static void tapField(Activity screen, int layoutId) {
        // The form's picker and date fields open their dialogs on a click of the EditText that
        // User.field returns.
        User.field(screen, layoutId).performClick();
    }

    /** Taps the row with the text in the picker that is showing (once its list has arrived). */
    static void pick(String text) {
        // waitFor retries until a row is found. The lambda returns null while the latest dialog is
        // not a showing SpinnerDialog or the wanted row is not yet laid out. Only rows the
        // RecyclerView has currently bound are searched.
        View row = Host.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (!(dialog instanceof SpinnerDialog) || !dialog.isShowing()) {
                return null;
            }
            RecyclerView list = dialog.findViewById(R.id.ItemChoiceRecyclerView);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView choice = list.getChildAt(i).findViewById(R.id.AnyTypeTextView);
                if (text.equals(choice.getText().toString())) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
        // Clicking the row must close the picker; the assertion proves the choice was taken.
        row.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The message of the form's alert that is showing. */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The text is read before the alert is closed by its response button. Closing it lets the
        // next failing check show a new alert, which getLatestDialog then returns.
        String text = ((TextView) dialog.findViewById(R.id.TitleTextViewCustomAlertDialog)).getText().toString();
        dialog.findViewById(R.id.ResponseButtonCustomAlertDialog).performClick();
        return text;
    }

    /**
     * Any showing dialog without the custom alert's title view counts as progress, so an
     * unanswered form alert does not keep a wait going.
     */
    static boolean progressShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.TitleTextViewCustomAlertDialog) == null) {
                return true;
            }
        }
        return false;
    }
}
