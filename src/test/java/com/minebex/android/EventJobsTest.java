/*
 * Robolectric tests, with native graphics so that bitmaps and drawables really render, that open
 * event details from the app's start and drive favourites, reviews and replies, the gallery and
 * the organiser page. They check what the screens show and also the intents they start, then read
 * StandIn's store to confirm what the server side received. Most tests register a new customer, so
 * favourites and reviews start empty and can be compared exactly. Static helpers locate rows,
 * dialogs and pager pages, post a review and wait for its form to be rebuilt, and read the store's
 * rows for one customer. MediaStoreHost is a content provider under the "media" authority that
 * maps uris to temp files, so picked media can be read back by path or by stream.
 */
package com.minebex.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.minebex.android.activity.SignInDashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Event details, favourites, reviews, gallery and organiser, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class EventJobsTest extends JobTest {

    @Test
    public void eventDetailsShowTheEventOpenRelatedEventsAndStartTheIntentsTheyBuild() {
        // Sign-in leads straight to Jazz Night's details page.
        Activity details = User.details(User.signIn("john@example.com", "secret1"), "Jazz Night");
        // day() formats the stored yyyy-MM-dd values as day, short English month name and year,
        // the format the header and the "Date :" line use.
        String dates = day("event_start_date") + " - " + day("event_end_date");
        // assertShows accepts a text view equal to the text or ending with a space and the text,
        // so values that follow an icon glyph still match.
        assertShows(details, "Jazz Night", dates, "Date : " + dates, "Time : 07:00 PM To 11:00 PM", "Category : Music",
                "Venue : Cultural Hall", "Address : Road 1701, Manama", "Paid", "BHD 15", "BHD 25", "50", "Book Now",
                "Bahrain Live Events", "Concerts and sport since 2010.");
        // The description is loaded into a WebView as raw HTML, so the test compares the data last
        // passed to loadDataWithBaseURL.
        assertEquals("<p>Jazz Night at Cultural Hall.</p>",
                shadowOf((android.webkit.WebView) details.findViewById(R.id.DescriptionEventDetailsWebViewHomePage)).getLastLoadDataWithBaseURL().data);
        // the slider: the event's picture and its gallery's one picture
        assertEquals(2, ((ViewPager) details.findViewById(R.id.EventDetailsImageHomePageViewPager)).getAdapter().getCount());
        // The one-element array lets the callback lambda hand out the map; the next lines read
        // map[0] at once, so they need the callback to have run by then.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((AppCompatActivity) details).getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        boolean venue = false;
        // |= keeps venue true once any marker lies within 1e-4 degrees of the venue on both axes,
        // whatever other markers the map holds.
        for (Marker marker : map[0].getMarkers()) {
            venue |= Math.abs(marker.getPosition().latitude - 26.2235) < 1e-4 && Math.abs(marker.getPosition().longitude - 50.5876) < 1e-4;
        }
        assertTrue(venue);
        // The camera must also be centred on the venue's latitude.
        assertEquals(26.2235, map[0].getCameraPosition().target.latitude, 1e-4);

        // The calendar icon builds an ACTION_INSERT on the Events content uri with title and
        // location extras.
        User.tap(details, R.id.EventDetailsCalenderImageHomePageAwesomeTextView);
        Intent calendar = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.getData());
        assertEquals("Jazz Night", calendar.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Road 1701, Manama", calendar.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        // at the event's own times, 07:00 PM to 11:00 PM
        assertEquals(jazz("event_start_date") + "T19:00", minute(calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0)));
        assertEquals(jazz("event_end_date") + "T23:00", minute(calendar.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0)));
        // The location icon opens a loc: query in the maps app's package; the map layout opens a
        // directions uri with daddr.
        User.tap(details, R.id.LocationEventDetailImageView);
        Intent place = shadowOf(details).getNextStartedActivity();
        assertEquals("http://maps.google.com/maps?q=loc:26.2235,50.5876 (location which you want)", place.getDataString());
        assertEquals("com.google.android.apps.maps", place.getComponent().getPackageName());
        User.tap(details, R.id.layoutGoogleMapClick);
        assertEquals("http://maps.google.com/maps?daddr=26.2235,50.5876", shadowOf(details).getNextStartedActivity().getDataString());
        User.tap(details, R.id.EventDetailsShareImageHomePageAwesomeTextView);
        // Sharing starts after an asynchronous step, so the test waits; the started intent is a
        // chooser, whose EXTRA_INTENT holds the real ACTION_SEND.
        Intent share = Host.waitFor(() -> shadowOf(details).getNextStartedActivity());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text is the title, CRLF, and then the event's web link.
        assertEquals("Jazz Night\r\nhttps://www.eventsite.example/events-detail/jazz-night", sent.getStringExtra(Intent.EXTRA_TEXT));
        // An attached stream must be present alongside the text.
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));

        // Rock Concert is among the related events, and its details open with id "5".
        Activity rock = related(details, "Rock Concert");
        assertEquals("5", rock.getIntent().getStringExtra("EventDetailsPageById"));
    }

    @Test
    public void favouritesAreMarkedFromDetailsAndListsThenListedAndRemovedOnTheFavouritesScreen() {
        // register returns the new customer's email; its id comes from the store so favourites can
        // be read per user.
        String email = StandIn.register("Fan", "Fan", "secret9", "");
        Activity home = User.signIn(email, "secret9");
        String id = StandIn.customer(email).get("id");
        Activity details = User.details(home, "Jazz Night");
        User.tap(details, R.id.EventDetailsFavouriteImageHomePageAwesomeTextView);
        // The details heart stores event 1 for this customer.
        Host.waitFor(() -> favourites(id).contains("1"));
        // from the home list: the card's badge shows its controls, then its heart
        Host.waitFor(() -> User.reveal(home, "Food Festival") != null);
        tapIn(home, "Food Festival", R.id.BadgeNotificationLayoutClose);
        tapIn(home, "Food Festival", R.id.FavouriteAwesomeToggleButton);
        // Food Festival is held as event 3.
        Host.waitFor(() -> favourites(id).contains("3"));

        Activity favourite = User.fromDrawer(home, "Favourites");
        Host.waitFor(() -> User.find(favourite, "Jazz Night") != null && User.find(favourite, "Food Festival") != null);
        tapIn(favourite, "Jazz Night", R.id.FavouriteAwesomeToggleButton);
        // Unmarking Jazz Night on the favourites screen must leave only "3" in the store and drop
        // the row from the list.
        Host.waitFor(() -> favourites(id).equals(java.util.Arrays.asList("3")) && User.find(favourite, "Jazz Night") == null);
        assertNotNull(User.find(favourite, "Food Festival"));

        // unmarked elsewhere meanwhile: the heart stays unmarked, and marking it again leaves no dialog up
        synchronized (StandIn.store()) {
            StandIn.store().favourites.removeIf(f -> id.equals(f.get("userid")));
        }
        // Both taps are allowed to settle; afterwards no progress dialog may still be showing.
        tapIn(favourite, "Food Festival", R.id.FavouriteAwesomeToggleButton);
        Host.settle();
        tapIn(favourite, "Food Festival", R.id.FavouriteAwesomeToggleButton);
        Host.settle();
        assertFalse(AuthJobsTest.progressShowing());
    }

    @Test
    public void aFavouriteMarkedInAListStaysMarkedWhenTheRowIsBoundAgain() {
        String email = StandIn.register("Keep", "Keep", "secret9", "");
        Activity home = User.signIn(email, "secret9");
        String id = StandIn.customer(email).get("id");
        // A fresh customer, so the only favourites are the ones this test marks.
        Host.waitFor(() -> User.reveal(home, "Food Festival") != null);
        tapIn(home, "Food Festival", R.id.BadgeNotificationLayoutClose);
        tapIn(home, "Food Festival", R.id.FavouriteAwesomeToggleButton);
        Host.waitFor(() -> favourites(id).contains("3"));
        // A heart marked from a list must survive the adapter binding its rows again.
        assertTrue(markedAfterRebind(home, "Food Festival"));
        // The same check is repeated on the "Book an Event" list, where the heart sits in the row
        // without a badge tap.
        Activity list = User.fromDrawer(home, "Book an Event");
        User.waitText(list, "Jazz Night");
        tapIn(list, "Jazz Night", R.id.FavouriteAwesomeToggleButton);
        Host.waitFor(() -> favourites(id).contains("1"));
        assertTrue(markedAfterRebind(list, "Jazz Night"));
    }

    /** Binds the rows of the list that shows the event again, as scrolling back to it does, and tells if its heart is marked. */
    private static boolean markedAfterRebind(Activity screen, String event) {
        View row = User.find(screen, event);
        // Climbs from the found text view to the view that is a direct child of a RecyclerView,
        // i.e. the row, to reach its list.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        ((RecyclerView) row.getParent()).getAdapter().notifyDataSetChanged();
        Host.settle();
        // The row is found again because binding may reuse a different view for it.
        return ((CompoundButton) User.near(User.find(screen, event), R.id.FavouriteAwesomeToggleButton)).isChecked();
    }

    @Test
    public void aGuestWhoTapsAFavouriteIsSentToSignIn() {
        Activity home = User.guest();
        Host.waitFor(() -> User.reveal(home, "Food Festival") != null);
        tapIn(home, "Food Festival", R.id.BadgeNotificationLayoutClose);
        // A guest's tap on a card heart leads to sign-in instead of storing a favourite.
        tapIn(home, "Food Festival", R.id.FavouriteAwesomeToggleButton);
        assertTrue(Host.next(home) instanceof SignInDashboardActivity);
        Activity details = User.details(home, "Jazz Night");
        User.tap(details, R.id.EventDetailsFavouriteImageHomePageAwesomeTextView);
        assertTrue(Host.next(details) instanceof SignInDashboardActivity);
        // After a refused guest tap, the heart on details stays unchecked.
        assertFalse(((CompoundButton) details.findViewById(R.id.EventDetailsFavouriteImageHomePageAwesomeTextView)).isChecked());
    }

    @Test
    public void reviewsOfTheFourKindsArePostedOneAfterAnotherOnAnEndedEventAndShowInItsList() throws Exception {
        // The part of the email before '@' is unique to this customer, so it marks each message as
        // this test's own.
        String email = StandIn.register("Fan", "Fan", "secret9", ""), user = email.substring(0, email.indexOf('@'));
        Activity rock = related(User.details(User.signIn(email, "secret9"), "Jazz Night"), "Rock Concert");
        // The review form's Submit appears only once the ended event's page has loaded.
        Host.waitFor(() -> User.reveal(rock, "Submit") != null);
        // an ended event offers the review form instead of booking
        assertFalse(rock.findViewById(R.id.BookNowEventDetails).isShown() || rock.findViewById(R.id.TermConditionApplyCheckBox).isShown());
        String id = StandIn.customer(email).get("id");

        // one screen: each rebuilt form starts with no kind, so a video after the text and a link after the image
        post(rock, "Text from " + user);
        User.tap(rock, R.id.VideoCheckReviewContainer);
        User.tap(rock, R.id.SelectedVideoMediaReviewContainer);
        // Option 1 of the source dialog leads to a picked file, which returnPicked hands back as a
        // file uri.
        User.chooseFromDialog(1);
        java.io.File clip = java.io.File.createTempFile("clip", ".mp4");
        java.nio.file.Files.write(clip.toPath(), ("frames of " + user).getBytes());
        User.returnPicked(rock, Uri.fromFile(clip));
        post(rock, "Video from " + user);
        User.tap(rock, R.id.ImageCheckReviewContainer);
        User.tap(rock, R.id.SelectedImageMediaReviewContainer);
        User.chooseFromDialog(1);
        // The image comes back as a content uri held by MediaStoreHost, which the app resolves
        // through the media provider.
        User.returnPicked(rock, MediaStoreHost.hold(user + ".jpg", picture()));
        post(rock, "Image from " + user);
        User.tap(rock, R.id.YoutubeCheckReviewContainer);
        // A link review is typed into the url field instead of picking a file.
        User.type(rock, R.id.SelectedUrlMediaReviewContainer, "https://video.example/" + user);
        post(rock, "Link from " + user);

        List<java.util.Map<String, String>> held = reviews(id);
        // The four posts are held in posting order for this customer on event 5, with type codes
        // Text 0, Video 2, Image 1 and Link 3.
        assertEquals(4, held.size());
        String[] kinds = {"Text", "Video", "Image", "Link"}, types = {"0", "2", "1", "3"};
        for (int i = 0; i < 4; i++) {
            assertEquals(kinds[i] + " from " + user, held.get(i).get("message"));
            assertEquals(types[i], held.get(i).get("type"));
            assertEquals("5", held.get(i).get("event_id"));
        }
        // The video upload keeps the temp file's name and its bytes.
        assertEquals("frames of " + user, new String(StandIn.store().uploads.get(held.get(1).get("value"))));
        assertEquals(clip.getName(), held.get(1).get("value"));
        byte[] image = StandIn.store().uploads.get(held.get(2).get("value"));
        // The image upload's name must end in .jpg, and its first two bytes are checked.
        assertTrue(held.get(2).get("value").endsWith(".jpg") && image[0] == (byte) 0xFF && image[1] == (byte) 0xD8);
        assertEquals("https://video.example/" + user, held.get(3).get("value"));

        User.tap(rock, R.id.ViewMoreReviewContainer);
        Activity reviews = Host.next(rock);
        for (String kind : kinds) {
            // The full reviews screen shows all four of this customer's posts.
            Host.waitFor(() -> User.reveal(reviews, kind + " from " + user) != null);
        }
    }

    @Test
    public void theReviewsScreenShowsRepliesTakesAReplyAndDeletesOnesOwnReviewAndReply() throws Exception {
        String email = StandIn.register("Fan", "Fan", "secret9", ""), user = email.substring(0, email.indexOf('@'));
        String id = StandIn.customer(email).get("id");
        // The review is saved straight to the server before sign-in, as a top-level one
        // (parent_id=0), so it is listed when the reviews screen loads.
        StandIn.send("Api/App/saveReview", "parent_id=0&customer_id=" + id + "&event_id=5&type=0&message=Mine+from+" + user);
        Activity rock = related(User.details(User.signIn(email, "secret9"), "Jazz Night"), "Rock Concert");
        Host.waitFor(() -> User.reveal(rock, "View more reviews") != null);
        User.tap(rock, R.id.ViewMoreReviewContainer);
        Activity reviews = Host.next(rock);
        Host.waitFor(() -> User.reveal(reviews, "Great show, loud and fun!") != null && User.reveal(reviews, "Agreed, best night of the year.") != null);
        // the reply was added at 12:40
        assertTrue(User.<TextView>near(User.find(reviews, "Agreed, best night of the year."), R.id.dateTextViewReviewRecord).getText().toString().endsWith(" 12:40:00 PM"));

        // A tap on a review's text opens a reply dialog with its own editor.
        tapIn(reviews, "Great show, loud and fun!", R.id.ReviewTextViewReviewRecord);
        android.app.Dialog reply = Host.waitFor(() -> dialogWith(R.id.EditorReviewContainer));
        ((TextView) reply.findViewById(R.id.EditorReviewContainer)).setText("Reply from " + user);
        reply.findViewById(R.id.SubmitButtonReviewContainer).performClick();
        Host.waitFor(() -> User.reveal(reviews, "Reply from " + user) != null);
        // The reply is the customer's second held row, after the review saved first, and carries
        // the parent id "11".
        assertEquals("11", reviews(id).get(1).get("parent_id"));

        // a reply with a picture, then a text reply in a new dialog: the second goes as text
        tapIn(reviews, "Great show, loud and fun!", R.id.ReviewTextViewReviewRecord);
        // getLatestDialog may still return the earlier dialog, so the wait requires a different
        // one.
        android.app.Dialog imageReply = Host.waitFor(() -> dialogWith(R.id.EditorReviewContainer) != reply ? dialogWith(R.id.EditorReviewContainer) : null);
        imageReply.findViewById(R.id.ImageCheckReviewContainer).performClick();
        imageReply.findViewById(R.id.SelectedImageMediaReviewContainer).performClick();
        User.chooseFromDialog(1);
        // The picked file returns to the reviews screen, which owns the dialog.
        User.returnPicked(reviews, MediaStoreHost.hold(user + ".jpg", picture()));
        ((TextView) imageReply.findViewById(R.id.EditorReviewContainer)).setText("Picture from " + user);
        imageReply.findViewById(R.id.SubmitButtonReviewContainer).performClick();
        // Three rows now: the review saved first, the text reply and the picture reply.
        Host.waitFor(() -> reviews(id).size() == 3 && User.reveal(reviews, "Picture from " + user) != null);
        tapIn(reviews, "Great show, loud and fun!", R.id.ReviewTextViewReviewRecord);
        android.app.Dialog textReply = Host.waitFor(() -> dialogWith(R.id.EditorReviewContainer) != imageReply ? dialogWith(R.id.EditorReviewContainer) : null);
        ((TextView) textReply.findViewById(R.id.EditorReviewContainer)).setText("Words from " + user);
        textReply.findViewById(R.id.SubmitButtonReviewContainer).performClick();
        Host.waitFor(() -> User.reveal(reviews, "Words from " + user) != null);
        // Image reply is type 1 and the next dialog's text reply is type 0, so the image kind is
        // not carried over into the new dialog.
        assertEquals("1|0", reviews(id).get(2).get("type") + "|" + reviews(id).get(3).get("type"));
        tapIn(reviews, "Picture from " + user, R.id.DeleteReviewTextViewReviewRecord);
        // Each delete tap removes one row; the waits step the count from 4 down to 2.
        Host.waitFor(() -> reviews(id).size() == 3);
        tapIn(reviews, "Words from " + user, R.id.DeleteReviewTextViewReviewRecord);
        Host.waitFor(() -> reviews(id).size() == 2);

        // Deleting one's own reply and then one's own review empties the customer's rows, while
        // another user's review stays listed.
        tapIn(reviews, "Reply from " + user, R.id.DeleteReviewTextViewReviewRecord);
        Host.waitFor(() -> reviews(id).size() == 1 && User.find(reviews, "Reply from " + user) == null);
        Host.waitFor(() -> User.reveal(reviews, "Mine from " + user) != null);
        tapIn(reviews, "Mine from " + user, R.id.DeleteReviewTextViewReviewRecord);
        Host.waitFor(() -> reviews(id).isEmpty() && User.find(reviews, "Mine from " + user) == null);
        assertNotNull(User.find(reviews, "Great show, loud and fun!"));
    }

    @Test
    public void theGalleryShowsPicturesAGifFullScreenAndPlaysAVideo() {
        // a picture whose name has no extension, after the seed's picture and gif
        java.util.Map<String, String> night = new java.util.LinkedHashMap<>();
        // A gallery row of type 0 whose image name has no extension.
        night.put("id", "9");
        night.put("event_id", "5");
        night.put("type", "0");
        night.put("name", "Night");
        night.put("image", "night");
        synchronized (StandIn.store()) {
            // Inserted at index 2, after the seed's picture and gif, under the store's lock.
            StandIn.store().gallery.add(2, night);
        }
        try {
            galleryOfRock();
        } finally {
            synchronized (StandIn.store()) {
                StandIn.store().gallery.remove(night);
            }
        }
    }

    private static void galleryOfRock() {
        Activity rock = related(User.details(User.signIn("john@example.com", "secret1"), "Jazz Night"), "Rock Concert");
        User.tap(rock, R.id.ViewGalleryEventDetailsTextViewHomePage);
        Activity gallery = Host.next(rock);
        // Waits until three picture rows are laid out: the seed's two and the added one.
        android.support.v7.widget.RecyclerView pictures = Host.waitFor(() -> shownList(gallery, R.id.RecyclerViewImageEventGallery, 3));
        // The first picture opens the full-screen pager at page 0, and picture() turns non-null
        // once the real bitmap replaces the placeholder.
        pictures.getChildAt(0).performClick();
        android.app.Dialog full = Host.waitFor(() -> dialogWith(R.id.ViewPagerEventGalleryDialog));
        ViewPager pages = full.findViewById(R.id.ViewPagerEventGalleryDialog);
        assertEquals(0, pages.getCurrentItem());
        Host.waitFor(() -> picture(onPage(pages, R.id.EventGalleryDialogViewImageView)) != null);
        // Page 1 is the gif, which must show an Animatable drawable that is running.
        pages.setCurrentItem(1);
        com.minebex.android.widgets.gif.GifImageView gif = Host.waitFor(() -> onPage(pages, R.id.EventGalleryDialogViewGifImageView));
        Host.waitFor(() -> gif.isShown() && gif.getDrawable() instanceof android.graphics.drawable.Animatable);
        assertTrue(((android.graphics.drawable.Animatable) gif.getDrawable()).isRunning());
        full.findViewById(R.id.CloseAwesomeTextViewEventGalleryDialog).performClick();

        android.support.design.widget.TabLayout tabs = gallery.findViewById(R.id.TabLayoutEventGallery);
        assertEquals("Pictures", tabs.getTabAt(0).getText());
        assertEquals("Video", tabs.getTabAt(1).getText());
        // The second tab lists one video, and its player dialog holds a single page.
        tabs.getTabAt(1).select();
        android.support.v7.widget.RecyclerView videos = Host.waitFor(() -> shownList(gallery, R.id.RecyclerViewVideoEventGallery, 1));
        videos.getChildAt(0).performClick();
        android.app.Dialog player = Host.waitFor(() -> dialogWith(R.id.ViewPagerEventGalleryDialog));
        ViewPager playerPages = player.findViewById(R.id.ViewPagerEventGalleryDialog);
        android.widget.VideoView video = Host.waitFor(() -> playerPages.getChildCount() == 1 ? playerPages.getChildAt(0).findViewById(R.id.EventGalleryDialogViewVideoView) : null);
        assertTrue(video.isShown() && video.isPlaying());
        // The video view plays a uri ending in the video's file name.
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/encore.mp4"));
    }

    @Test
    public void theOrganiserShowsTheirDetailsCallRelatedEventsAndReviewsReadAndPosted() {
        String email = StandIn.register("Fan", "Fan", "secret9", ""), user = email.substring(0, email.indexOf('@'));
        Activity details = User.details(User.signIn(email, "secret9"), "Jazz Night");
        User.tap(details, R.id.organiserImageEventDetails);
        Activity organiser = Host.next(details);
        // The organiser page loads its details and reviews separately, so both are waited for.
        Host.waitFor(() -> User.find(organiser, "Bahrain Live Events") != null && User.reveal(organiser, "Well organised events.") != null);
        assertShows(organiser, "Bahrain Live Events", "Music", "Concerts and sport since 2010.", "info@bahrainlive.example",
                "Road 1701, Manama", "+973 1700 0001", "Sara Ahmed", "Well organised events.");

        User.tap(organiser, R.id.ContactOrganiserProfile);
        Intent call = shadowOf(organiser).getNextStartedActivity();
        // The contact view starts a dial intent with the organiser's number.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+973 1700 0001", call.getData().toString());

        User.type(organiser, R.id.EditorPresenterReviewContainer, "Kind staff, says " + user);
        User.tap(organiser, R.id.ButtonPresenterReview);
        // A posted organiser review is listed next to the existing one.
        Host.waitFor(() -> User.reveal(organiser, "Kind staff, says " + user) != null);
        assertNotNull(User.find(organiser, "Well organised events."));

        // The organiser's own event view opens Rock Concert's details, id "5".
        Activity rock = User.loaded(User.open(organiser, "Rock Concert", R.id.ViewEventOrganiserProfile), "Rock Concert");
        assertEquals("5", rock.getIntent().getStringExtra("EventDetailsPageById"));
    }

    @Test
    public void aGuestOnAnEndedEventGetsNeitherBookingNorTheReviewForm() {
        Activity jazz = User.details(User.guest(), "Jazz Night");
        // Jazz Night is upcoming, so Book Now is shown; the ended Rock Concert shows neither
        // booking nor, for a guest, a review form.
        assertTrue(jazz.findViewById(R.id.BookNowEventDetails).isShown());
        Activity rock = related(jazz, "Rock Concert");
        assertFalse(rock.findViewById(R.id.BookNowEventDetails).isShown() || rock.findViewById(R.id.TermConditionApplyCheckBox).isShown());
        assertEquals(0, ((ViewGroup) rock.findViewById(R.id.ReviewContainerEventDetailsLayout)).getChildCount());
    }

    @Test
    public void tooShortAReviewOrReplyIsRefusedWithTheFormsMessageAndNothingIsSent() {
        String email = StandIn.register("Fan", "Fan", "secret9", "");
        String id = StandIn.customer(email).get("id");
        Activity rock = related(User.details(User.signIn(email, "secret9"), "Jazz Night"), "Rock Concert");
        Host.waitFor(() -> User.reveal(rock, "Submit") != null);
        View form = rock.findViewById(R.id.EditorReviewContainer);
        // "good" is refused as too short.
        User.type(rock, R.id.EditorReviewContainer, "good");
        User.tap(rock, R.id.SubmitButtonReviewContainer);
        assertEquals("Please Write Something", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The same form view is still in place, so it was not rebuilt as a successful post
        // rebuilds it.
        assertEquals(form, rock.findViewById(R.id.EditorReviewContainer));

        User.tap(rock, R.id.ViewMoreReviewContainer);
        Activity reviews = Host.next(rock);
        Host.waitFor(() -> User.reveal(reviews, "Great show, loud and fun!") != null);
        // The refused text never reaches the reviews list.
        assertNull(User.find(reviews, "good"));
        tapIn(reviews, "Great show, loud and fun!", R.id.ReviewTextViewReviewRecord);
        android.app.Dialog reply = Host.waitFor(() -> dialogWith(R.id.EditorReviewContainer));
        ((TextView) reply.findViewById(R.id.EditorReviewContainer)).setText("k");
        // Clears the earlier toast, so the check below can only see one raised by the reply tap.
        org.robolectric.shadows.ShadowToast.reset();
        reply.findViewById(R.id.SubmitButtonReviewContainer).performClick();
        assertEquals("Please Write Something", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A refused reply keeps its dialog open, and the store holds no row for the customer.
        assertTrue(reply.isShowing());
        assertEquals(new ArrayList<>(), reviews(id));
    }

    /** From an event's details, opens a related event's details. */
    static Activity related(Activity details, String event) {
        // Opens the related event from the details page and waits until its details show the
        // event.
        return User.loaded(User.open(details, event, 0), event);
    }

    /** The view with the id on the pager's page that shows it (pages show one of their views); null before. */
    @SuppressWarnings("unchecked")
    static <T extends View> T onPage(ViewPager pager, int id) {
        // Returns the first child page whose view with the id is VISIBLE; each page has the id,
        // but only one kind is visible per page, for example an image view or a gif view.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View view = pager.getChildAt(i).findViewById(id);
            if (view.getVisibility() == View.VISIBLE) {
                return (T) view;
            }
        }
        return null;
    }

    /** The picture that the image view shows once it loaded (not its placeholder), else null. */
    static android.graphics.Bitmap picture(android.widget.ImageView view) {
        android.graphics.drawable.Drawable d = view == null ? null : view.getDrawable();
        // Only a BitmapDrawable with a 160-pixel-wide bitmap on a shown view counts; anything
        // else, including a null view, gives null.
        return d != null && view.isShown() && d instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) d).getBitmap().getWidth() == 160 ? ((android.graphics.drawable.BitmapDrawable) d).getBitmap() : null;
    }

    /** The list with the id once it shows the count of rows. */
    static android.support.v7.widget.RecyclerView shownList(Activity screen, int id, int rows) {
        android.support.v7.widget.RecyclerView list = screen.findViewById(id);
        // Counts laid-out children, not adapter items, so it is non-null only once that many rows
        // are on screen.
        return list != null && list.isShown() && list.getChildCount() == rows ? list : null;
    }

    /** Asserts that the screen shows each text (in a text view of its own, after any icon glyph). */
    static void assertShows(Activity screen, String... texts) {
        List<String> shown = Host.visibleTexts(screen);
        for (String text : texts) {
            boolean found = false;
            for (String s : shown) {
                // Each text is searched across all visible texts; the assertion message lists them
                // all on failure.
                found |= s.trim().equals(text) || s.trim().endsWith(" " + text);
            }
            assertTrue(text + " in " + shown, found);
        }
    }

    /** A date of Jazz Night (event 1) as the stand-in holds it ("yyyy-MM-dd"). */
    static String jazz(String key) {
        // Reads the first event row with id "1" from StandIn's store.
        return StandIn.rows(StandIn.store().events, "id", "1").get(0).get(key);
    }

    /** A date of Jazz Night as the screens show it. */
    static String day(String key) {
        return java.time.LocalDate.parse(jazz(key)).format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.ENGLISH));
    }

    /** The minute ("yyyy-MM-ddTHH:mm") of a time in the device's zone. */
    static String minute(long millis) {
        // Truncating to minutes makes LocalDateTime print without seconds, e.g. 19:00:00 becomes
        // "…T19:00".
        return java.time.Instant.ofEpochMilli(millis).atZone(java.util.TimeZone.getDefault().toZoneId()).toLocalDateTime()
                .truncatedTo(java.time.temporal.ChronoUnit.MINUTES).toString();
    }

    /** Taps the view with the id in the row that shows the text. */
    static void tapIn(Activity screen, String text, int id) {
        // near finds the view with the id close to the text's view; it must be shown before the
        // tap.
        View v = User.near(User.find(screen, text), id);
        assertTrue(v.isShown());
        v.performClick();
    }

    /** The event ids that the stand-in holds as the user's favourites. */
    static List<String> favourites(String userId) {
        List<String> ids = new ArrayList<>();
        // Collects the event_id of each favourite row whose userid matches, in store order.
        for (java.util.Map<String, String> f : StandIn.rows(StandIn.store().favourites, "userid", userId)) {
            ids.add(f.get("event_id"));
        }
        return ids;
    }

    /** Types the review and submits it, then waits for the form to be built again (the post's success). */
    static void post(Activity screen, String message) {
        // The form view is kept so the wait can tell when a successful post replaces it.
        View form = screen.findViewById(R.id.EditorReviewContainer);
        User.type(screen, R.id.EditorReviewContainer, message);
        User.tap(screen, R.id.SubmitButtonReviewContainer);
        Host.waitFor(() -> screen.findViewById(R.id.EditorReviewContainer) != form);
    }

    /** The dialog on show that holds the view with the id. */
    static android.app.Dialog dialogWith(int id) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, and only while it shows and holds the id.
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog : null;
    }

    /** The host's media store: a file for each uri (its path in the _data column); it takes what apps insert. */
    public static class MediaStoreHost extends android.content.ContentProvider {
        /**
         * Static, so uris held by hold() stay readable by query and openFile for the rest of the
         * run.
         */
        static final java.util.Map<Uri, java.io.File> files = new java.util.HashMap<>();

        /** Puts the bytes in the media store under the uri, as the gallery holds a picked file. */
        static Uri hold(String path, byte[] bytes) throws java.io.IOException {
            org.robolectric.Robolectric.setupContentProvider(MediaStoreHost.class, "media");
            // The temp file keeps the path's extension, e.g. "fan.jpg" gives a ".jpg" suffix.
            java.io.File file = java.io.File.createTempFile("media", path.substring(path.lastIndexOf('.')));
            java.nio.file.Files.write(file.toPath(), bytes);
            // System.nanoTime makes each held uri distinct.
            Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
            files.put(uri, file);
            return uri;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One _data row for a held uri; an unknown uri gives an empty cursor.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{"_data"});
            if (files.containsKey(uri)) {
                cursor.addRow(new Object[]{files.get(uri).getPath()});
            }
            return cursor;
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opens the held file in the mode the caller asked for.
            return android.os.ParcelFileDescriptor.open(files.get(uri), android.os.ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            // Each insert gets a new uri whose output stream is registered with the resolver, so
            // what the app writes there is kept in memory.
            Uri item = Uri.withAppendedPath(uri, String.valueOf(System.nanoTime()));
            shadowOf(getContext().getContentResolver()).registerOutputStream(item, new java.io.ByteArrayOutputStream());
            return item;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A JPEG picture as a gallery holds one. */
    static byte[] picture() throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // An all-black 400 by 300 RGB image encoded as JPEG by ImageIO.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(400, 300, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** The reviews and replies that the stand-in holds from the customer, oldest first. */
    static List<java.util.Map<String, String>> reviews(String customerId) {
        // Holds both reviews and replies, since both are stored as rows under the customer's id.
        return StandIn.rows(StandIn.store().reviews, "customer_id", customerId);
    }
}
