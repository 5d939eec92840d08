/*
 * Loads the signed-in user's profile from the server into an edit form, lets the user change it
 * through pickers and a photo chooser, checks the fields in a fixed order and sends the whole form
 * back as a profile update. onCreate builds the form in initializeView, which also requests the
 * user detail; the first entry of that reply fills the main fields and ids, and each later entry
 * can become a filled row for a person staying with the user. Building, floor and flat are
 * chained: the floor list is requested for buildingId and the flat list for floorId, and picking a
 * different building or floor clears the ids and text below it. Picked values live in fields
 * shared by the listeners and the submit handler, such as TitleId, GenderId, stayingId,
 * nationalityId and vEncodedImage. On submit the rows under vStayingOthersLinearLayout are
 * flattened by getAllChildren and read into a map keyed sr[n][field], and a successful update
 * replaces the task with ProfileActivity.
 */
package com.minebex.android.activity.editProfile;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.minebex.android.R;
import com.minebex.android.activity.profile.ProfileActivity;
import com.minebex.android.api.APIClient;
import com.minebex.android.interfaces.StayingInterface.StayingInterface;
import com.minebex.android.model.EditTextWithTag;
import com.minebex.android.model.country.CountryAPI;
import com.minebex.android.model.customerRegister.CustomerRegister;
import com.minebex.android.model.event.buildings.EventBuildingsAPI;
import com.minebex.android.model.event.flat.ChangeBuildingFloorAPI;
import com.minebex.android.model.event.flat.EventFlatAPI;
import com.minebex.android.model.event.floor.ChangeBuildingFlatAPI;
import com.minebex.android.model.event.floor.EventFloorAPI;
import com.minebex.android.model.userDetail.UserDetailAPI;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.schema.ShareLayoutSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;
import com.minebex.android.widgets.IconWidgets;
import com.minebex.android.widgets.dialog.AnyTypeModel;
import com.minebex.android.widgets.dialog.DialogEventListener;
import com.minebex.android.widgets.dialog.SpinnerDialog;
import com.minebex.android.widgets.dialog.model.Gender;
import com.minebex.android.widgets.dialog.model.Relations;
import com.minebex.android.widgets.dialog.model.Staying;
import com.minebex.android.widgets.dialog.model.Title;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import static com.minebex.android.schema.LogUtilSchema.ENCODED_IMAGE;
import static com.minebex.android.schema.LogUtilSchema.FILE_TRANSFER_PROTOCOL_THROWABLE;
import static com.minebex.android.schema.LogUtilSchema.GENDER;
import static com.minebex.android.schema.LogUtilSchema.REGISTER;
import static com.minebex.android.schema.LogUtilSchema.RELATIONS;
import static com.minebex.android.schema.LogUtilSchema.RELATION_TITLE_SELECT;
import static com.minebex.android.schema.LogUtilSchema.RELATION_TYPE_SELECT;
import static com.minebex.android.utils.Utils.Constants.RegisterGenderType;
import static com.minebex.android.utils.Utils.Constants.RegisterRelationType;
import static com.minebex.android.utils.Utils.Constants.RegisterStayingType;
import static com.minebex.android.utils.Utils.Constants.RegisterTitleType;

/**
 * Form state is held in plain fields that the picker listeners, the network callbacks and the
 * submit handler all read and write. None of it is put into or read back from the saved instance
 * state, so the ids, the picked image and any added rows exist only for this instance of the
 * activity.
 */
public class EditProfileDashboardActivity extends AppCompatActivity {

    /**
     * The activity itself, assigned first in onCreate. It serves as the Context for dialogs and
     * toasts and as the Activity on which permission requests and startActivityForResult are made,
     * so nothing that uses it may run before onCreate sets it.
     */
    private EditProfileDashboardActivity context;
    /**
     * Created by initializeWidgets and used to give the delete links in staying-others rows their
     * icon font, so it must exist before any row is built, including rows built from the loaded
     * profile.
     */
    private IconWidgets iconWidgets;

    private Typeface regularTypeface;
    private LoginSessionManager loginSessionManager;
    /**
     * A single progress dialog shared by every request in this screen. Each request shows it only
     * while the activity is not finishing, and the callback branches that dismiss it are what hide
     * it again.
     */
    private Dialog layoutProgressDialog;

    /**
     * Filled from the login session only when a session exists; otherwise it stays null and is
     * passed unchanged to the detail request and to the update call.
     */
    private String userId;

    /**
     * Kept as a field so that each failed submit check can scroll it to the field that caused the
     * failure.
     */
    private NestedScrollView vScrollViewEditProfileDashboard;
    private TextInputLayout
            vTitleTextInputLayoutEditProfileDashboard,
            vFirstNameTextInputLayoutEditProfileDashboard,
            vLastNameTextInputLayoutEditProfileDashboard,
            vEmailTextInputLayoutEditProfileDashboard,
            vPasswordTextInputLayoutEditProfileDashboard,
            vConfirmPasswordTextInputLayoutEditProfileDashboard,
            vProfileImageTextInputLayoutEditProfileDashboard,
            vGenderTextInputLayoutEditProfileDashboard,
            vOccupationTextInputLayoutEditProfileDashboard,
            vDateOfBirthTextInputLayoutEditProfileDashboard,
            vContactNumberTextInputLayoutEditProfileDashboard,
            vOtherContactNumberTextInputLayoutEditProfileDashboard,
            vBuildingNumberTextInputLayoutEditProfileDashboard,
            vFloorNumberTextInputLayoutEditProfileDashboard,
            vFlatNumberTextInputLayoutEditProfileDashboard,
            vNationalityTextInputLayoutEditProfileDashboard,
            vStayingOthersTextInputLayoutEditProfileDashboard;
    /**
     * Container for the staying-others rows. Each row is an inflated layout wrapped in its own
     * LinearLayout, and submit reads every field inside it by walking it with getAllChildren.
     */
    private LinearLayout vStayingOthersLinearLayout;

    private ImageView vImageUploadedImageView;
    private TextView vUploadImageTextView;

    private TextView vStayingOthersAddMoreTextView;
    private Button vRegisterButtonEditProfileDashboard;
    private TextView vLoginHereButtonEditProfileDashboard;

    /**
     * vEncodedImage is the Base64 photo the update sends; it stays null until a gallery or camera
     * image is loaded. encodedImageUrl is written only by initializeImageBitmap and is not passed
     * to the update call.
     */
    private String encodedImageUrl, vEncodedImage;
    /**
     * Set in initializeView and called by the staying picker, so choosing a staying option goes
     * through the one handler that updates stayingId and shows or clears the rows.
     */
    private StayingInterface stayingInterface;

    /**
     * Set true by submit and set false by getAllChildren when a row's first name is empty; the
     * update is sent only while it is true.
     */
    private boolean validation = false;
    /**
     * Counts the rows added through the add-more link.
     */
    private int PositionOfEditTextArrays = 0;
    private List<EditTextWithTag> vEditTextObjectArrays = new ArrayList<>();

    /**
     * Receives the picked day, month and year. Its time of day is whatever it held when the
     * activity was created, since only those three parts are ever set.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * For GenderId and TitleId, -1 means nothing was picked or loaded. stayingId 0 hides the
     * staying-others rows and 1 shows them; the staying picker can also produce -1 for its first
     * entry, which changes neither the rows nor their visibility.
     */
    private int GenderId = -1,
            TitleId = -1,
            stayingId = 0;

    /**
     * Set by getAllChildren as it walks the rows and forced true when stayingId is 0. Submit logs
     * the map and calls the update only while it is true.
     */
    private boolean stayingCheck = false;

    /**
     * Row index used in the sr[n] keys of the staying-others map. Submit resets it to 0 and raises
     * it while walking the flattened row views.
     */
    private int stayingToken = 0;

    /**
     * Needs context, so onCreate calls it after assigning context and before initializeView, whose
     * loaded rows call iconWidgets.
     */
    private void initializeWidgets() {
        iconWidgets = new IconWidgets(context);
    }

    /**
     * The edit text that the date listener writes into. Both the date-of-birth click listener and
     * dateOfBirth set it just before opening the picker, so the listener always writes to the
     * field that opened it.
     */
    private View birthView;

    /**
     * Fixed when the activity is created and used both as the picker's start date and as its
     * maximum, so no date later than that moment can be picked.
     */
    private Calendar newCalendar = Calendar.getInstance();
    private String birth;
    /**
     * Shared by both date pickers. It copies the chosen date into calendar, formats it and writes
     * the text into birthView, which must be a TextInputEditText because of the cast.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // The formatted text comes from Utils.TextResources.updateDate and is later sent on
            // submit exactly as it is displayed.
            birth = Utils.TextResources.updateDate(calendar);
            ((TextInputEditText) birthView).setText(birth);
        }
    };

    /**
     * Opens the same limited date picker for the view passed in; it does what the date-of-birth
     * click listener does and differs only in who supplies the target view.
     */
    public void dateOfBirth(View birthView) {
        this.birthView = birthView;

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DatePicker, date, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // The upper bound stops future dates; no lower bound is set, so any past date can be
        // chosen.
        datePickerDialog.getDatePicker().setMaxDate(newCalendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Set true at the start of initializeCustomerRegisterAPI, just before that method tests it.
     */
    private boolean statusAPI = false;

    /**
     * True until the first loaded staying-others row is built. That first row gets its delete link
     * hidden and flips this flag; nothing here sets it back to true, so later loaded rows keep
     * their delete link.
     */
    private boolean relationCheck = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes through ShareLayoutSchema rather than a direct resource id, and every
        // findViewById in initializeView depends on that layout holding the ids it looks up.
        setContentView(ShareLayoutSchema.get(ShareLayoutSchema.ACTIVITY_EDIT_PROFILE_DASHBOARD));
        context = EditProfileDashboardActivity.this;

        // Created before initializeView, because initializeView starts the detail request that
        // shows this dialog.
        layoutProgressDialog = Utils.ProgressDialog.create(context);

        loginSessionManager = new LoginSessionManager(context);
        // Without a session userId stays null, and the detail request still goes out with that
        // null.
        if (loginSessionManager.getSession()) {
            userId = loginSessionManager.getUserId();
        }

        regularTypeface = Utils.Widgets.setFont(context, Utils.Widgets.WidgetsType.REGULAR);

        // Both colours resolve from the same colour resource, so the focus and text listeners set
        // the same white whichever branch they take.
        focusColor = getResources().getColor(R.color.colorWhite);
        issueColor = getResources().getColor(R.color.colorWhite);

        // Order matters: widgets come before the view because loaded rows use iconWidgets, and the
        // view comes before initializeRegister because that method wires listeners onto the fields
        // initializeView finds.
        initializeWidgets();

        initializeView();

        initializeRegister();
    }

    private void initializeView() {
        ImageView vBackgroundImageViewEditProfileDashboard, vLogoNameImageViewEditProfileDashboard;

        vBackgroundImageViewEditProfileDashboard = (ImageView) findViewById(R.id.BackgroundImageEditProfileDashboard);
        vLogoNameImageViewEditProfileDashboard = (ImageView) findViewById(R.id.logoNameImageViewEditProfileDashboard);

        // Picasso loads the bundled drawables and fits each one to its image view's size, using
        // the same drawable as placeholder.
        Picasso.with(context).load(R.drawable.background)
                .placeholder(R.drawable.background).fit().into(vBackgroundImageViewEditProfileDashboard);
        Picasso.with(context).load(R.drawable.logo_name)
                .placeholder(R.drawable.logo_name).fit().into(vLogoNameImageViewEditProfileDashboard);

        // Found once here and reused by every failed submit check to bring the failing field into
        // view.
        vScrollViewEditProfileDashboard = (NestedScrollView) findViewById(R.id.ScrollViewEditProfileDashboard);

        vTitleTextInputLayoutEditProfileDashboard = (TextInputLayout) findViewById(R.id.TitleTextInputLayoutEditProfileDashboard);
        vFirstNameTextInputLayoutEditProfileDashboard = (TextInputLayout) findViewById(R.id.FirstNameTextInputLayoutEditProfileDashboard);
        vLastNameTextInputLayoutEditProfileDashboard = (TextInputLayout) findViewById(R.id.LastNameTextInputLayoutEditProfileDashboard);
        vEmailTextInputLayoutEditProfileDashboard = (TextInputLayout) findViewById(R.id.EmailTextInputLayoutEditProfileDashboard);
        vPasswordTextInputLayoutEditProfileDashboard = (TextInputLayout) findViewById(R.id.PasswordTextInputLayoutEditProfileDashboard);
        vConfirmPasswordTextInputLayoutEditProfileDashboard = (TextInputLayout) findViewById(R.id.ConfirmPasswordTextInputLayoutEditProfileDashboard);
        // Email, password and confirm are hidden but still read on submit. Email receives the
        // loaded address and must pass both email checks; the two password fields stay empty, so
        // their match check compares two empty strings and passes.
        vEmailTextInputLayoutEditProfileDashboard.setVisibility(View.GONE);
        vPasswordTextInputLayoutEditProfileDashboard.setVisibility(View.GONE);
        // The asterisk transformation is set only when the layout supplies an edit text, since
        // getEditText can return null.
        if (null != vPasswordTextInputLayoutEditProfileDashboard.getEditText()) {
            vPasswordTextInputLayoutEditProfileDashboard.getEditText().setTransformationMethod(new Utils.Widgets.AsteriskPasswordTransformationMethod());
        }
        vConfirmPasswordTextInputLayoutEditProfileDashboard.setVisibility(View.GONE);
        if (null != vConfirmPasswordTextInputLayoutEditProfileDashboard.getEditText()) {
            vConfirmPasswordTextInputLayoutEditProfileDashboard.getEditText().setTransformationMethod(new Utils.Widgets.AsteriskPasswordTransformationMethod());
        }
        vProfileImageTextInputLayoutEditProfileDashboard = (TextInputLayout) findViewById(R.id.ProfileImageTextInputLayoutEditProfileDashboard);
        vGenderTextInputLayoutEditProfileDashboard = (TextInputLayout) findViewById(R.id.GenderTextInputLayoutEditProfileDashboard);
        vOccupationTextInputLayoutEditProfileDashboard = (TextInputLayout) findViewById(R.id.OccupationTextInputLayoutEditProfileDashboard);
        vDateOfBirthTextInputLayoutEditProfileDashboard = (TextInputLayout) findViewById(R.id.DateOfBirthTextInputLayoutEditProfileDashboard);
        vContactNumberTextInputLayoutEditProfileDashboard = (TextInputLayout) findViewById(R.id.ContactNumberTextInputLayoutEditProfileDashboard);
        vOtherContactNumberTextInputLayoutEditProfileDashboard = (TextInputLayout) findViewById(R.id.OtherContactNumberTextInputLayoutEditProfileDashboard);

        vBuildingNumberTextInputLayoutEditProfileDashboard = (TextInputLayout) findViewById(R.id.BuildingNumberTextInputLayoutEditProfileDashboard);
        vFloorNumberTextInputLayoutEditProfileDashboard = (TextInputLayout) findViewById(R.id.FloorNumberTextInputLayoutEditProfileDashboard);
        vFlatNumberTextInputLayoutEditProfileDashboard = (TextInputLayout) findViewById(R.id.FlatNumberTextInputLayoutEditProfileDashboard);

        vNationalityTextInputLayoutEditProfileDashboard = (TextInputLayout) findViewById(R.id.NationalityTextInputLayoutEditProfileDashboard);
        vStayingOthersTextInputLayoutEditProfileDashboard = (TextInputLayout) findViewById(R.id.StayingOthersTextInputLayoutEditProfileDashboard);
        vStayingOthersLinearLayout = (LinearLayout) findViewById(R.id.StayingOthersLinearLayout);
        vStayingOthersAddMoreTextView = (TextView) findViewById(R.id.StayingOthersAddMoreTextView);
        vRegisterButtonEditProfileDashboard = (Button) findViewById(R.id.RegisterButtonEditProfileDashboard);
        vLoginHereButtonEditProfileDashboard = (TextView) findViewById(R.id.LoginHereButtonEditProfileDashboard);

        vImageUploadedImageView = (ImageView) findViewById(R.id.ImageUploadedImageView);
        vUploadImageTextView = (TextView) findViewById(R.id.UploadImageTextView);
        // Both the upload text and the profile-image field open the same camera-or-gallery dialog.
        vUploadImageTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeUploadImageDialog();
            }
        });

        initializeTypeface();

        //Default Layout Visibility
        vStayingOthersLinearLayout.removeAllViews();

        vStayingOthersAddMoreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeStayingAddMoreLayout();
            }
        });

        // The title field acts as a button; the picker writes both its shown text and TitleId.
        vTitleTextInputLayoutEditProfileDashboard.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeSelectTitle();
            }
        });

        // The image field only ever shows this fixed text; a picked image goes to the image view
        // and to vEncodedImage instead.
        vProfileImageTextInputLayoutEditProfileDashboard.getEditText().setText("Choose Image");
        vProfileImageTextInputLayoutEditProfileDashboard.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeUploadImageDialog();
            }
        });

        // The gender field acts as a button; the picker writes both its text and GenderId, which
        // submit checks.
        vGenderTextInputLayoutEditProfileDashboard.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeGender();
            }
        });

        // Builds the login line through the shared colour helper; LinkMovementMethod lets any
        // clickable spans in that text respond to taps.
        SpannableStringBuilder spannableStringBuilder = Utils.TextResources.setCapitalSentenceWithColor(context, "Already have account ", "LOGIN", R.color.colorWhite, R.color.colorWhite);
        vLoginHereButtonEditProfileDashboard.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        vLoginHereButtonEditProfileDashboard.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        vLoginHereButtonEditProfileDashboard.setMovementMethod(LinkMovementMethod.getInstance());

        // Same picker as dateOfBirth, aimed at the date-of-birth field by storing the clicked view
        // in birthView before the dialog opens.
        vDateOfBirthTextInputLayoutEditProfileDashboard.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                birthView = v;

                DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DatePicker, date, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(newCalendar.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        // Each tap fetches the building list again; picking a building sets buildingId and may
        // clear floor and flat.
        vBuildingNumberTextInputLayoutEditProfileDashboard.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initializeEventBuildingsAPI();
            }
        });

        // The floor list is requested per building, so a tap without buildingId only shows a
        // toast. buildingId is filled by the loaded profile or by the building picker.
        vFloorNumberTextInputLayoutEditProfileDashboard.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != buildingId) {
                    initializeChangeBuildingFloorAPI();
                } else {
                    Utils.Toast.toast(context, "Please Select Building");
                }
            }
        });

        // Same chain one level down: the flat list needs floorId, which the floor picker sets and
        // a building change clears.
        vFlatNumberTextInputLayoutEditProfileDashboard.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != floorId) {
                    initializeChangeBuildingFlatAPI();
                } else {
                    Utils.Toast.toast(context, "Please Select Floor");
                }
            }
        });

        // Each tap requests the country list from the server again rather than reusing an earlier
        // reply.
        vNationalityTextInputLayoutEditProfileDashboard.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initializeCountryAPI();
            }
        });

        vStayingOthersTextInputLayoutEditProfileDashboard.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initializeStaying();
            }
        });

        // stayingId is still 0 here, so the form starts with No and the rows hidden; the detail
        // reply may later show rows for loaded people.
        if (0 == stayingId) {
            vStayingOthersTextInputLayoutEditProfileDashboard.getEditText().setText("No");
            vStayingOthersLinearLayout.setVisibility(View.GONE);
            vStayingOthersAddMoreTextView.setVisibility(View.GONE);
        }

        // Receives the id chosen in the staying picker as a string. 0 removes every row and hides
        // the container, 1 replaces any rows with one blank row and shows them, and any other
        // value, such as the -1 of the picker's first entry, only updates stayingId.
        setStayingInterface(new StayingInterface() {
            @Override
            public void click(String staying_id) {
                // Integer.parseInt throws NumberFormatException for non-numeric text; the picker
                // builds its ids from integers, so they parse.
                stayingId = Integer.parseInt(staying_id);

                if (0 == stayingId) {
                    vStayingOthersLinearLayout.removeAllViews();
                    vStayingOthersLinearLayout.setVisibility(View.GONE);
                    vStayingOthersAddMoreTextView.setVisibility(View.GONE);
                }

                if (1 == stayingId) {
                    // initializeStayingLayout clears the container first, so choosing Yes again
                    // discards loaded or edited rows and leaves a single blank row.
                    initializeStayingLayout();

                    vStayingOthersLinearLayout.setVisibility(View.VISIBLE);
                    vStayingOthersAddMoreTextView.setVisibility(View.VISIBLE);
                }
            }
        });

        // The dialog is shown only while the activity is not finishing, since showing a dialog on
        // a finishing activity can fail.
        if (!context.isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        // Requests the user detail asynchronously; the progress dialog stays up until one of the
        // branches below dismisses it.
        APIClient.getServiceAPI().setUserDetailAPI(userId).enqueue(new retrofit2.Callback<UserDetailAPI>() {
            @Override
            public void onResponse(Call<UserDetailAPI> call, Response<UserDetailAPI> response) {
                // A non-2xx reply leaves the form with only its defaults, so title and gender stay
                // at -1 and submit asks for them first.
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                UserDetailAPI userDetailAPI = response.body();
                // A false status dismisses the dialog and fills nothing.
                if (userDetailAPI.getStatus()) {
                    String URL = userDetailAPI.getImageUrl();
                    // The image base is the reply's URL, then its folder, then /temp/. With URL
                    // base/ and folder users, a stored file a.jpg is loaded from
                    // base/users/temp/a.jpg.
                    String profileURL = URL + userDetailAPI.getFolder() +"/temp/";

                    List<UserDetailAPI.UserDetailResponse> userDetailResponseList = userDetailAPI.getResponse();

                    // Entry 0 is the user and fills the main form; each later entry is a person
                    // staying with the user and can become a filled row.
                    for (int count = 0; count < userDetailResponseList.size(); count++) {
                        if (count > 0) {

                            // Later entries are shown according to entry 0's staying status,
                            // shifted by one like the staying picker. Status 1 gives 2, so the
                            // entry becomes a row and stayingId becomes 1; status 0 gives 1 and
                            // the entry is skipped.
                            int StayingStatus = (Integer.parseInt(userDetailResponseList.get(0).getStayingStatus()));
                            int New_StayingStatus = StayingStatus + 1;
                            if (New_StayingStatus == 2) {
                                stayingId = 1;
                                initializeStayingLayout(userDetailResponseList.get(count));
                                vStayingOthersLinearLayout.setVisibility(View.VISIBLE);
                                vStayingOthersAddMoreTextView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            vFirstNameTextInputLayoutEditProfileDashboard.getEditText().setText(userDetailResponseList.get(count).getFirstName());
                            vLastNameTextInputLayoutEditProfileDashboard.getEditText().setText(userDetailResponseList.get(count).getLastName());
                            vEmailTextInputLayoutEditProfileDashboard.getEditText().setText(userDetailResponseList.get(count).getEmail());
                            vOccupationTextInputLayoutEditProfileDashboard.getEditText().setText(userDetailResponseList.get(count).getOccupation());

                            String ImagePath = userDetailResponseList.get(count).getImage();
                            String[] ProfilePath = userDetailResponseList.get(count).getImage().split("\\.");
                            String profile = profileURL + ImagePath;
                            // The current image name is kept and sent with the update as the old
                            // image name.
                            OldImageName = userDetailResponseList.get(count).getImage();
                            Utils.LogUtil.e(profile, ENCODED_IMAGE);

                            // Picasso shows the placeholder while the remote image loads;
                            // vEncodedImage stays null, so no new image data is sent unless a
                            // photo is picked.
                            Picasso.with(context).load(profile)
                                    .placeholder(R.drawable.ic_placeholder).fit().into(vImageUploadedImageView);

                            // The server date in yyyy-MM-dd is shown as dd MMM yyyy, and submit
                            // sends the field text as shown, not the server form.
                            vDateOfBirthTextInputLayoutEditProfileDashboard.getEditText().setText(
                                    Utils.DateFormat.setEventPatternDate(
                                            userDetailResponseList.get(count).getDob(),
                                            "yyyy-MM-dd",
                                            "dd MMM yyyy"
                                    ));
                            // Contact numbers and location names fill only the visible text; the
                            // location ids that submit sends are set separately just below.
                            vContactNumberTextInputLayoutEditProfileDashboard.getEditText().setText(userDetailResponseList.get(count).getContactNo());
                            vOtherContactNumberTextInputLayoutEditProfileDashboard.getEditText().setText(userDetailResponseList.get(count).getContactNo2());
                            vBuildingNumberTextInputLayoutEditProfileDashboard.getEditText().setText(userDetailResponseList.get(count).getBuildingName());
                            vFloorNumberTextInputLayoutEditProfileDashboard.getEditText().setText(userDetailResponseList.get(count).getFloorName());
                            vFlatNumberTextInputLayoutEditProfileDashboard.getEditText().setText(userDetailResponseList.get(count).getFlatName());
                            // Loading the ids lets the floor and flat pickers work at once and
                            // lets submit send the current location without re-picking it.
                            buildingId = userDetailResponseList.get(count).getBuildingNo();
                            floorId = userDetailResponseList.get(count).getFloorNo();
                            flatId = userDetailResponseList.get(count).getFlatNo();

                            flatId = userDetailResponseList.get(count).getFlatNo();

                            nationalityId = userDetailResponseList.get(count).getNationality();
                            // The country name is read from Utils.Constants.vCountryResponses at
                            // position id minus one, so that list must already hold country id n
                            // at position n-1 when this reply arrives; id 3 reads position 2.
                            vNationalityTextInputLayoutEditProfileDashboard.getEditText().setText(
                                    Utils.Constants.vCountryResponses.get(
                                            Integer.parseInt(
                                                    userDetailResponseList.get(count).getNationality()
                                            ) - 1
                                    ).getName()
                            );

                            // Title and gender ids index straight into RegisterTitleType and
                            // RegisterGenderType, matching the pickers, which use each entry's
                            // position as its id.
                            vTitleTextInputLayoutEditProfileDashboard.getEditText().setText(
                                    RegisterTitleType[Integer.parseInt(userDetailResponseList.get(count).getTitle())]);
                            TitleId = Integer.parseInt(userDetailResponseList.get(count).getTitle());

                            GenderId = Integer.parseInt(userDetailResponseList.get(count).getGender());
                            vGenderTextInputLayoutEditProfileDashboard.getEditText().setText(RegisterGenderType[Integer.parseInt(userDetailResponseList.get(count).getGender())]);

                            // Staying status is shifted by one before indexing RegisterStayingType
                            // because the staying picker gives position p the id p-1; status 0
                            // shows entry 1.
                            int StayingStatus = (Integer.parseInt(userDetailResponseList.get(count).getStayingStatus()));
                            int New_StayingStatus = StayingStatus + 1;
                            vStayingOthersTextInputLayoutEditProfileDashboard.getEditText().setText(RegisterStayingType[New_StayingStatus]);
                        }
                    }

                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                } else {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(Call<UserDetailAPI> call, Throwable t) {
                // On a transport failure the form keeps its defaults, with title and gender ids at
                // -1 and no location ids.
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }
        });
    }

    private void initializeTypeface() {
        vRegisterButtonEditProfileDashboard.setTypeface(regularTypeface);
        vLoginHereButtonEditProfileDashboard.setTypeface(regularTypeface);
    }

    /**
     * Shows the country picker from a fresh server list; a pick sets the field text and
     * nationalityId, which submit checks and sends.
     */
    private void initializeCountryAPI() {
        if (!context.isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        APIClient.getServiceAPI().setCountryAPI().enqueue(new retrofit2.Callback<CountryAPI>() {
            @Override
            public void onResponse(Call<CountryAPI> call, Response<CountryAPI> response) {
                // A non-2xx reply closes the progress dialog without opening the picker.
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                CountryAPI countryAPI = response.body();
                if (countryAPI.getStatus()) {
                    AnyTypeModel anyTypeModel1 = new AnyTypeModel();
                    List<CountryAPI.CountryResponse> vConvertCountryResponses = countryAPI.getResponse();

                    // CountryResponse is an inner class, so the placeholder entry is created
                    // through a new CountryAPI instance.
                    CountryAPI.CountryResponse vConvertCountryResponse = new CountryAPI().new CountryResponse();
                    vConvertCountryResponse.setId("0");
                    vConvertCountryResponse.setName("Select Country");

                    // The placeholder is inserted into the reply's own list before it is handed to
                    // the picker.
                    vConvertCountryResponses.add(0, vConvertCountryResponse);

                    anyTypeModel1.setCountryResponses(vConvertCountryResponses);

                    // A "Select Country" entry with id "0" is put at position 0, so server entries
                    // start at position 1. Picking it sets nationalityId to "0" and puts "Select
                    // Country" in the field. Submit refuses that id.
                    SpinnerDialog vCountryPickerDialog = new SpinnerDialog(context, R.style.AnyTypeModelThemeDialog, anyTypeModel1, countryAPI.getResponse().size(), new DialogEventListener() {
                        @Override
                        public void ready(int successCount) {

                        }

                        @Override
                        public void cancelled() {

                        }

                        @Override
                        public void ItemAtPosition(String item) {
                            Utils.LogUtil.e(item, LogUtilSchema.GENDER);
                            vNationalityTextInputLayoutEditProfileDashboard.getEditText().setText(item);
                        }

                        @Override
                        public void ItemIdAtPosition(String itemId) {
                            // The id arrives as a string and is stored unchanged; submit compares
                            // it with the placeholder id 0.
                            nationalityId = itemId;
                        }
                    });
                    vCountryPickerDialog.show();

                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                } else {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(Call<CountryAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });
    }

    /**
     * Builds one blank staying-others row after clearing the container, used when Yes is picked.
     * Its layout tags are the values submit sends: the RelationId tag 0 marks a new person, the
     * relation tag 2 is set with the Relative text and the title tag 1 with Mr, so each default
     * tag must change together with its text. Submit finds each field by the tag on its inner edit
     * text, which comes from the inflated layout.
     */
    private void initializeStayingLayout() {
        vStayingOthersLinearLayout.removeAllViews();

        View inflateRegisterView = LayoutInflater.from(context)
                .inflate(R.layout.layout_update_staying_others, vStayingOthersLinearLayout, false);

        // The RelationId layout's tag holds the person's server id; 0 marks a row with no server
        // record.
        TextInputLayout vRelationIdTextInputLayout = (TextInputLayout) inflateRegisterView.findViewById(R.id.RelationIdTextInputLayout);
        vRelationIdTextInputLayout.setTag("0");
        final TextInputLayout vRelationStayingOthersTextInputLayout = (TextInputLayout) inflateRegisterView.findViewById(R.id.RelationStayingOthersTextInputLayout);
        vRelationStayingOthersTextInputLayout.setTag("2");
        // Default relation text and tag are set together; the relation picker later replaces both.
        vRelationStayingOthersTextInputLayout.getEditText().setText("Relative");
        vRelationStayingOthersTextInputLayout.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initializeRelations(vRelationStayingOthersTextInputLayout);
            }
        });

        final TextInputLayout vSelectTitleStayingOthersTextInputLayout = (TextInputLayout) inflateRegisterView.findViewById(R.id.SelectTitleStayingOthersTextInputLayout);
        vSelectTitleStayingOthersTextInputLayout.setTag("1");
        vSelectTitleStayingOthersTextInputLayout.getEditText().setText("Mr");
        vSelectTitleStayingOthersTextInputLayout.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initializeSelectTitle(vSelectTitleStayingOthersTextInputLayout);
            }
        });

        TextInputLayout vDateOfBirthStayingOthersTextInputLayout =
                (TextInputLayout) inflateRegisterView.findViewById(R.id.DateOfBirthStayingOthersTextInputLayout);

        TextView vDeleteMoreStayingOthersTextView = (TextView) inflateRegisterView.findViewById(R.id.DeleteMoreStayingOthersTextView);
        // In the blank row the delete link is hidden, and its handler only shows the current
        // relation text in a toast.
        vDeleteMoreStayingOthersTextView.setVisibility(View.GONE);
        iconWidgets.setTextViewMoonIcon(vDeleteMoreStayingOthersTextView);
        vDeleteMoreStayingOthersTextView.setText(Utils.TextResources.getIconResource(context, R.string.delete_items) + " Delete");
        vDeleteMoreStayingOthersTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.Toast.toast(context, vRelationStayingOthersTextInputLayout.getEditText().getText().toString());
            }
        });

        // The row is wrapped in its own LinearLayout so that a delete handler can remove the whole
        // row with one removeView call.
        LinearLayout ll = new LinearLayout(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(layoutParams);
        ll.addView(inflateRegisterView);

        vStayingOthersLinearLayout.addView(ll);
    }

    /**
     * Builds a row filled from one loaded entry and appends it without clearing the container. The
     * relation and title tags hold the entry's type and title ids, which double as indexes into
     * RegisterRelationType and RegisterTitleType.
     */
    private void initializeStayingLayout(final UserDetailAPI.UserDetailResponse userDetailResponse) {
        View inflateRegisterView = LayoutInflater.from(context)
                .inflate(R.layout.layout_update_staying_others, vStayingOthersLinearLayout, false);

        LinearLayout ll = new LinearLayout(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(layoutParams);
        ll.addView(inflateRegisterView);

        TextInputLayout vRelationIdTextInputLayout = (TextInputLayout) inflateRegisterView.findViewById(R.id.RelationIdTextInputLayout);
        // Carries the loaded entry's server id, which submit sends as both secondary_ids and
        // staying_customer_id for this row.
        vRelationIdTextInputLayout.setTag(userDetailResponse.getId());
        final TextInputLayout vRelationStayingOthersTextInputLayout = (TextInputLayout) inflateRegisterView.findViewById(R.id.RelationStayingOthersTextInputLayout);
        // The relation text is looked up by the numeric type, which must be a valid index into
        // RegisterRelationType or the lookup throws.
        vRelationStayingOthersTextInputLayout.getEditText().setText(RegisterRelationType[Integer.parseInt(userDetailResponse.getType())]);
        vRelationStayingOthersTextInputLayout.setTag(userDetailResponse.getType());
        vRelationStayingOthersTextInputLayout.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initializeRelations(vRelationStayingOthersTextInputLayout);
            }
        });

        final TextInputLayout vSelectTitleStayingOthersTextInputLayout = (TextInputLayout) inflateRegisterView.findViewById(R.id.SelectTitleStayingOthersTextInputLayout);
        vSelectTitleStayingOthersTextInputLayout.getEditText().setText(RegisterTitleType[Integer.parseInt(userDetailResponse.getTitle())]);
        vSelectTitleStayingOthersTextInputLayout.setTag(userDetailResponse.getTitle());
        vSelectTitleStayingOthersTextInputLayout.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initializeSelectTitle(vSelectTitleStayingOthersTextInputLayout);
            }
        });

        TextInputLayout vFirstNameTextInputLayout =
                (TextInputLayout) inflateRegisterView.findViewById(R.id.FirstNameStayingOthersTextInputLayout);
        vFirstNameTextInputLayout.getEditText().setText(userDetailResponse.getFirstName());

        TextInputLayout vLastNameStayingOthersTextInputLayout =
                (TextInputLayout) inflateRegisterView.findViewById(R.id.LastNameStayingOthersTextInputLayout);
        vLastNameStayingOthersTextInputLayout.getEditText().setText(userDetailResponse.getLastName());

        TextInputLayout vOccupationStayingOthersTextInputLayout =
                (TextInputLayout) inflateRegisterView.findViewById(R.id.OccupationStayingOthersTextInputLayout);
        vOccupationStayingOthersTextInputLayout.getEditText().setText(userDetailResponse.getOccupation());

        TextInputLayout vDateOfBirthStayingOthersTextInputLayout =
                (TextInputLayout) inflateRegisterView.findViewById(R.id.DateOfBirthStayingOthersTextInputLayout);
        vDateOfBirthStayingOthersTextInputLayout.getEditText().setText(Utils.DateFormat.setEventPatternDate(
                userDetailResponse.getDob(),
                "yyyy-MM-dd",
                "dd MMM yyyy"
        ));

        TextInputLayout vEmailStayingOthersTextInputLayout =
                (TextInputLayout) inflateRegisterView.findViewById(R.id.EmailStayingOthersTextInputLayout);
        vEmailStayingOthersTextInputLayout.getEditText().setText(userDetailResponse.getEmail());

        TextInputLayout vContactNumberStayingOthersTextInputLayout =
                (TextInputLayout) inflateRegisterView.findViewById(R.id.ContactNumberStayingOthersTextInputLayout);
        vContactNumberStayingOthersTextInputLayout.getEditText().setText(userDetailResponse.getContactNo());

        final TextView vDeleteMoreStayingOthersTextView = (TextView) inflateRegisterView.findViewById(R.id.DeleteMoreStayingOthersTextView);

        // Only the first loaded row loses its delete link; every later loaded row can be removed.
        if (relationCheck) {
            relationCheck = false;
            vDeleteMoreStayingOthersTextView.setVisibility(View.GONE);
        }

        iconWidgets.setTextViewMoonIcon(vDeleteMoreStayingOthersTextView);
        vDeleteMoreStayingOthersTextView.setText(Utils.TextResources.getIconResource(context, R.string.delete_items) + " Delete");
        vDeleteMoreStayingOthersTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the wrapper drops the row's fields from the next submit's traversal and
                // so from the update map.
                vStayingOthersLinearLayout.removeView(ll);
            }
        });

        vStayingOthersLinearLayout.addView(ll);
    }

    /**
     * Opens the relation picker for one row's relation field. The chosen text is shown, and the
     * chosen id, the entry's position in RegisterRelationType, is stored as the layout's tag,
     * which submit sends as staying_type.
     */
    private void initializeRelations(final View view) {
        List<Relations> relationsList = new ArrayList<>();
        for (int designationPosition = 0; designationPosition < RegisterRelationType.length; designationPosition++) {
            Relations relations = new Relations();
            relations.setTitle(RegisterRelationType[designationPosition]);
            relations.setTitleId(designationPosition);
            relationsList.add(relations);
        }

        AnyTypeModel anyTypeModel = new AnyTypeModel();
        anyTypeModel.setRelations(relationsList);

        // The dialog gets the list size as its item count; its two item callbacks fill the field's
        // text and its tag.
        SpinnerDialog spinnerDialog = new SpinnerDialog(context, R.style.AnyTypeModelThemeDialog, anyTypeModel, relationsList.size(), new DialogEventListener() {
            @Override
            public void ready(int successCount) {

            }

            @Override
            public void cancelled() {

            }

            @Override
            public void ItemAtPosition(String item) {
                Utils.LogUtil.e(item, RELATION_TYPE_SELECT);
                ((TextInputLayout) view).getEditText().setText(item);
            }

            @Override
            public void ItemIdAtPosition(String itemId) {
                // The tag is replaced with the id as a String, which submit reads back with
                // toString.
                Utils.LogUtil.e("SET TAG : " + itemId, RELATION_TYPE_SELECT);
                ((TextInputLayout) view).setTag(itemId);
                Utils.LogUtil.e("GET TAG : " + ((TextInputLayout) view).getTag().toString(), RELATION_TYPE_SELECT);
            }
        });
        spinnerDialog.show();
    }

    /**
     * Appends another blank row with the same default tags as initializeStayingLayout, but keeps
     * the existing rows and leaves the delete link visible.
     */
    private void initializeStayingAddMoreLayout() {
        PositionOfEditTextArrays++;

        View inflateRegisterView = LayoutInflater.from(context)
                .inflate(R.layout.layout_update_staying_others, vStayingOthersLinearLayout, false);

        // This wrapper keeps LinearLayout's default orientation, unlike the wrappers of the other
        // two row builders, which set vertical.
        LinearLayout ll = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ll.setLayoutParams(layoutParams);
        ll.addView(inflateRegisterView);

        TextInputLayout vRelationIdTextInputLayout = (TextInputLayout) inflateRegisterView.findViewById(R.id.RelationIdTextInputLayout);
        vRelationIdTextInputLayout.setTag("0");
        final TextInputLayout vRelationStayingOthersTextInputLayout = (TextInputLayout) inflateRegisterView.findViewById(R.id.RelationStayingOthersTextInputLayout);
        vRelationStayingOthersTextInputLayout.setTag("2");
        vRelationStayingOthersTextInputLayout.getEditText().setText("Relative");
        vRelationStayingOthersTextInputLayout.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initializeRelations(vRelationStayingOthersTextInputLayout);
            }
        });

        final TextInputLayout vSelectTitleStayingOthersTextInputLayout = (TextInputLayout) inflateRegisterView.findViewById(R.id.SelectTitleStayingOthersTextInputLayout);
        vSelectTitleStayingOthersTextInputLayout.setTag("1");
        vSelectTitleStayingOthersTextInputLayout.getEditText().setText("Mr");
        vSelectTitleStayingOthersTextInputLayout.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initializeSelectTitle(vSelectTitleStayingOthersTextInputLayout);
            }
        });

        TextInputLayout vDateOfBirthStayingOthersTextInputLayout =
                (TextInputLayout) inflateRegisterView.findViewById(R.id.DateOfBirthStayingOthersTextInputLayout);

        TextView vDeleteMoreStayingOthersTextView = (TextView) inflateRegisterView.findViewById(R.id.DeleteMoreStayingOthersTextView);
        iconWidgets.setTextViewMoonIcon(vDeleteMoreStayingOthersTextView);
        vDeleteMoreStayingOthersTextView.setText(Utils.TextResources.getIconResource(context, R.string.delete_items) + " Delete");
        vDeleteMoreStayingOthersTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vStayingOthersLinearLayout.removeView(ll);
            }
        });

        vStayingOthersLinearLayout.addView(ll);
    }

    /**
     * Opens the title picker for the main form; ids are positions in RegisterTitleType, so the
     * shown text and TitleId refer to the same entry.
     */
    private void initializeSelectTitle() {
        List<Title> titleList = new ArrayList<>();
        for (int designationPosition = 0; designationPosition < RegisterTitleType.length; designationPosition++) {
            Title title = new Title();
            title.setTitle(RegisterTitleType[designationPosition]);
            title.setTitleId(designationPosition);
            titleList.add(title);
        }

        AnyTypeModel anyTypeModel = new AnyTypeModel();
        anyTypeModel.setTitles(titleList);

        SpinnerDialog spinnerDialog = new SpinnerDialog(context, R.style.AnyTypeModelThemeDialog, anyTypeModel, titleList.size(), new DialogEventListener() {
            @Override
            public void ready(int successCount) {
            }

            @Override
            public void cancelled() {

            }

            @Override
            public void ItemAtPosition(String item) {
                Utils.LogUtil.e(item, GENDER);
                vTitleTextInputLayoutEditProfileDashboard.getEditText().setText(item);
            }

            @Override
            public void ItemIdAtPosition(String itemId) {
                Utils.LogUtil.e(itemId, GENDER);
                // TitleId stays -1 until a title is picked or loaded, and the submit handler
                // refuses -1 and the placeholder 0.
                TitleId = Integer.parseInt(itemId);
            }
        });
        spinnerDialog.show();
    }

    /**
     * Same title list as the main picker, but the chosen id is stored as the tag of the row's
     * title layout, which submit sends as staying_title.
     */
    private void initializeSelectTitle(final View v) {
        List<Title> titleList = new ArrayList<>();
        for (int designationPosition = 0; designationPosition < RegisterTitleType.length; designationPosition++) {
            Title title = new Title();
            title.setTitle(RegisterTitleType[designationPosition]);
            title.setTitleId(designationPosition);
            titleList.add(title);
        }

        AnyTypeModel anyTypeModel = new AnyTypeModel();
        anyTypeModel.setTitles(titleList);

        SpinnerDialog spinnerDialog = new SpinnerDialog(context, R.style.AnyTypeModelThemeDialog, anyTypeModel, titleList.size(), new DialogEventListener() {
            @Override
            public void ready(int successCount) {
            }

            @Override
            public void cancelled() {

            }

            @Override
            public void ItemAtPosition(String item) {
                Utils.LogUtil.e(item, RELATION_TITLE_SELECT);
                ((TextInputLayout) v).getEditText().setText(item);
            }

            @Override
            public void ItemIdAtPosition(String itemId) {
                Utils.LogUtil.e("SET TAG : " + itemId, RELATION_TITLE_SELECT);
                ((TextInputLayout) v).setTag(itemId);
                Utils.LogUtil.e("GET TAG : " + ((TextInputLayout) v).getTag().toString(), RELATION_TITLE_SELECT);
            }
        });
        spinnerDialog.show();
    }

    /**
     * Opens the gender picker; each entry's position in RegisterGenderType is the id that ends up
     * in GenderId.
     */
    private void initializeGender() {
        List<Gender> genderList = new ArrayList<>();
        for (int designationPosition = 0; designationPosition < RegisterGenderType.length; designationPosition++) {
            Gender gender = new Gender();
            gender.setType(RegisterGenderType[designationPosition]);
            gender.setGenderId(designationPosition);
            genderList.add(gender);
        }

        AnyTypeModel anyTypeModel = new AnyTypeModel();
        anyTypeModel.setGenders(genderList);

        SpinnerDialog spinnerDialog = new SpinnerDialog(context, R.style.AnyTypeModelThemeDialog, anyTypeModel, genderList.size(), new DialogEventListener() {
            @Override
            public void ready(int successCount) {
            }

            @Override
            public void cancelled() {
            }

            @Override
            public void ItemAtPosition(String item) {
                Utils.LogUtil.e(item, GENDER);
                vGenderTextInputLayoutEditProfileDashboard.getEditText().setText(item);
            }

            @Override
            public void ItemIdAtPosition(String itemId) {
                // GenderId stays -1 until a gender is picked or loaded, and the submit handler
                // refuses -1 and the placeholder 0.
                GenderId = Integer.parseInt(itemId);
            }
        });
        spinnerDialog.show();
    }

    /**
     * Public setter; initializeView supplies the handler before the staying field can be tapped,
     * since initializeStaying calls it without a null check.
     */
    public void setStayingInterface(StayingInterface stayingInterface) {
        this.stayingInterface = stayingInterface;
    }

    /**
     * Builds the staying options with id equal to position minus one: position 0 gets -1, position
     * 1 gets 0 and position 2 gets 1. The loaded profile uses the same shift in reverse when it
     * shows its text.
     */
    private void initializeStaying() {
        List<Staying> stayingList = new ArrayList<>();
        for (int designationPosition = 0; designationPosition < RegisterStayingType.length; designationPosition++) {
            Staying staying = new Staying();
            staying.setStaying(RegisterStayingType[designationPosition]);
            staying.setStayingId(designationPosition - 1);
            stayingList.add(staying);
        }

        AnyTypeModel anyTypeModel = new AnyTypeModel();
        anyTypeModel.setStayings(stayingList);

        SpinnerDialog spinnerDialog = new SpinnerDialog(context, R.style.AnyTypeModelThemeDialog, anyTypeModel, stayingList.size(), new DialogEventListener() {
            @Override
            public void ready(int successCount) {

            }

            @Override
            public void cancelled() {
            }

            @Override
            public void ItemAtPosition(String item) {
                Utils.LogUtil.e(item, GENDER);
                vStayingOthersTextInputLayoutEditProfileDashboard.getEditText().setText(item);
            }

            @Override
            public void ItemIdAtPosition(String stayingId) {
                // Hands the id to stayingInterface, which updates stayingId and shows or clears
                // the rows.
                stayingInterface.click(stayingId);
                Utils.LogUtil.e(stayingId, GENDER);
            }
        });
        spinnerDialog.show();
    }

    /**
     * Requests a flat list with four empty filter values and shows it with a Select Flat entry
     * first; a pick here sets only the flat text, not flatId.
     */
    private void initializeEventFlatAPI() {
        if (!context.isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        APIClient.getServiceAPI().setEventFlatAPI("", "", "", "").enqueue(new retrofit2.Callback<EventFlatAPI>() {
            @Override
            public void onResponse(Call<EventFlatAPI> call, Response<EventFlatAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                EventFlatAPI vEventFlatAPI = response.body();
                if (vEventFlatAPI.getStatus()) {
                    AnyTypeModel anyTypeModel = new AnyTypeModel();
                    List<EventFlatAPI.EventFlatResponse> vEventFlatResponses = vEventFlatAPI.getResponse();

                    EventFlatAPI.EventFlatResponse vEventFlatResponse = new EventFlatAPI().new EventFlatResponse();
                    vEventFlatResponse.setId("0");
                    vEventFlatResponse.setFlatName("Select Flat");

                    vEventFlatResponses.add(0, vEventFlatResponse);

                    anyTypeModel.setEventFlatResponses(vEventFlatResponses);

                    SpinnerDialog spinnerDialog = new SpinnerDialog(context, R.style.AnyTypeModelThemeDialog, anyTypeModel, vEventFlatAPI.getResponse().size(), new DialogEventListener() {
                        @Override
                        public void ready(int successCount) {
                        }

                        @Override
                        public void cancelled() {

                        }

                        @Override
                        public void ItemAtPosition(String item) {
                            Utils.LogUtil.e(item, GENDER);
                            vFlatNumberTextInputLayoutEditProfileDashboard.getEditText().setText(item);
                        }

                        @Override
                        public void ItemIdAtPosition(String itemId) {

                        }
                    });
                    spinnerDialog.show();

                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(Call<EventFlatAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }
        });
    }

    /**
     * Requests a floor list without filters and shows it with a Select Floor entry first; a pick
     * here sets only the floor text, not floorId.
     */
    private void initializeEventFloorAPI() {
        if (!context.isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        APIClient.getServiceAPI().setEventFloorAPI().enqueue(new retrofit2.Callback<EventFloorAPI>() {
            @Override
            public void onResponse(Call<EventFloorAPI> call, Response<EventFloorAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                EventFloorAPI vEventFloorAPI = response.body();
                if (vEventFloorAPI.getStatus()) {
                    AnyTypeModel anyTypeModel = new AnyTypeModel();
                    List<EventFloorAPI.EventFloorResponse> vEventFloorResponses = vEventFloorAPI.getResponse();

                    EventFloorAPI.EventFloorResponse vEventFloorResponse = new EventFloorAPI().new EventFloorResponse();
                    vEventFloorResponse.setId("0");
                    vEventFloorResponse.setFloorName("Select Floor");

                    vEventFloorResponses.add(0, vEventFloorResponse);

                    anyTypeModel.setEventFloorResponses(vEventFloorResponses);

                    SpinnerDialog spinnerDialog = new SpinnerDialog(context, R.style.AnyTypeModelThemeDialog, anyTypeModel, vEventFloorAPI.getResponse().size(), new DialogEventListener() {
                        @Override
                        public void ready(int successCount) {
                        }

                        @Override
                        public void cancelled() {

                        }

                        @Override
                        public void ItemAtPosition(String item) {
                            Utils.LogUtil.e(item, GENDER);
                            vFloorNumberTextInputLayoutEditProfileDashboard.getEditText().setText(item);
                        }

                        @Override
                        public void ItemIdAtPosition(String itemId) {

                        }
                    });
                    spinnerDialog.show();

                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(Call<EventFloorAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }
        });
    }

    /**
     * Null until the profile loads or a building is picked; the placeholder entry sets it to 0,
     * which submit refuses.
     */
    private String buildingId = null;

    /**
     * Shows the building picker from a fresh server list, requested with three empty filter
     * values.
     */
    private void initializeEventBuildingsAPI() {
        if (!context.isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        APIClient.getServiceAPI().setEventBuildingsAPI("", "", "").enqueue(new retrofit2.Callback<EventBuildingsAPI>() {
            @Override
            public void onResponse(Call<EventBuildingsAPI> call, Response<EventBuildingsAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                EventBuildingsAPI vEventBuildingsAPI = response.body();
                if (vEventBuildingsAPI.getStatus()) {
                    AnyTypeModel anyTypeModel = new AnyTypeModel();
                    List<EventBuildingsAPI.EventBuildingsResponse> vEventBuildingsResponses = vEventBuildingsAPI.getResponse();

                    EventBuildingsAPI.EventBuildingsResponse vEventBuildingsResponse = new EventBuildingsAPI().new EventBuildingsResponse();
                    vEventBuildingsResponse.setId("0");
                    vEventBuildingsResponse.setName("Select Building");

                    vEventBuildingsResponses.add(0, vEventBuildingsResponse);

                    anyTypeModel.setEventBuildingsResponses(vEventBuildingsResponses);

                    SpinnerDialog spinnerDialog = new SpinnerDialog(context, R.style.AnyTypeModelThemeDialog, anyTypeModel, vEventBuildingsAPI.getResponse().size(), new DialogEventListener() {
                        @Override
                        public void ready(int successCount) {
                        }

                        @Override
                        public void cancelled() {

                        }

                        @Override
                        public void ItemAtPosition(String item) {
                            Utils.LogUtil.e(item, GENDER);
                            vBuildingNumberTextInputLayoutEditProfileDashboard.getEditText().setText(item);
                        }

                        @Override
                        public void ItemIdAtPosition(String itemId) {
                            // Choosing a different building clears floorId, flatId and both texts,
                            // so a floor or flat from the old building cannot be sent. Picking the
                            // loaded building 4 again keeps them; picking 5 clears them, and
                            // submit then stops at the empty floor field.
                            if (!itemId.equals(buildingId)) {
                                floorId = null;
                                flatId = null;
                                vFloorNumberTextInputLayoutEditProfileDashboard.getEditText().setText("");
                                vFlatNumberTextInputLayoutEditProfileDashboard.getEditText().setText("");
                            }
                            buildingId = itemId;
                        }
                    });
                    spinnerDialog.show();

                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                } else {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(Call<EventBuildingsAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }
        });
    }

    /**
     * Null until loaded or picked; cleared whenever another building is chosen.
     */
    private String floorId = null;

    /**
     * Requests the floors of buildingId, which the click listener has already checked for null.
     */
    private void initializeChangeBuildingFloorAPI() {
        if (!context.isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        APIClient.getServiceAPI().setChangeBuildingFloorAPI(buildingId).enqueue(new retrofit2.Callback<ChangeBuildingFloorAPI>() {
            @Override
            public void onResponse(Call<ChangeBuildingFloorAPI> call, Response<ChangeBuildingFloorAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                ChangeBuildingFloorAPI vChangeBuildingFloorAPI = response.body();
                if (vChangeBuildingFloorAPI.getStatus()) {
                    AnyTypeModel anyTypeModel = new AnyTypeModel();
                    List<ChangeBuildingFloorAPI.ChangeBuildingFloorResponse> vChangeBuildingFloorResponses = vChangeBuildingFloorAPI.getChangeBuildingFloorResponses();

                    ChangeBuildingFloorAPI.ChangeBuildingFloorResponse vChangeBuildingFloorResponse = new ChangeBuildingFloorAPI().new ChangeBuildingFloorResponse();
                    vChangeBuildingFloorResponse.setId("0");
                    vChangeBuildingFloorResponse.setFloorName("Select Floor");

                    vChangeBuildingFloorResponses.add(0, vChangeBuildingFloorResponse);

                    anyTypeModel.setChangeBuildingFloorResponses(vChangeBuildingFloorResponses);

                    SpinnerDialog spinnerDialog = new SpinnerDialog(context, R.style.AnyTypeModelThemeDialog, anyTypeModel, vChangeBuildingFloorAPI.getChangeBuildingFloorResponses().size(), new DialogEventListener() {
                        @Override
                        public void ready(int successCount) {
                        }

                        @Override
                        public void cancelled() {

                        }

                        @Override
                        public void ItemAtPosition(String item) {
                            Utils.LogUtil.e(item, GENDER);
                            vFloorNumberTextInputLayoutEditProfileDashboard.getEditText().setText(item);
                        }

                        @Override
                        public void ItemIdAtPosition(String itemId) {
                            // A different floor clears flatId and the flat text, for the same
                            // reason a new building clears both.
                            if (!itemId.equals(floorId)) {
                                flatId = null;
                                vFlatNumberTextInputLayoutEditProfileDashboard.getEditText().setText("");
                            }
                            floorId = itemId;
                        }
                    });
                    spinnerDialog.show();

                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                } else {
                    // A false status is read as no floors in this building and reported in a
                    // toast.
                    Utils.Toast.toast(context, "No floor available at this building");
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(Call<ChangeBuildingFloorAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });
    }

    /**
     * Null until loaded or picked; cleared when the building or the floor changes.
     */
    private String flatId = null;

    /**
     * Requests the flats of floorId and shows them with a Select Flat entry first.
     */
    private void initializeChangeBuildingFlatAPI() {
        if (!context.isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        APIClient.getServiceAPI().setChangeBuildingFlat(floorId).enqueue(new retrofit2.Callback<ChangeBuildingFlatAPI>() {
            @Override
            public void onResponse(Call<ChangeBuildingFlatAPI> call, Response<ChangeBuildingFlatAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                ChangeBuildingFlatAPI vChangeBuildingFloorAPI = response.body();
                if (vChangeBuildingFloorAPI.getStatus()) {
                    AnyTypeModel anyTypeModel = new AnyTypeModel();
                    List<ChangeBuildingFlatAPI.ChangeBuildingFlatResponse> vChangeBuildingFloorResponses = vChangeBuildingFloorAPI.getChangeBuildingFlatResponses();

                    ChangeBuildingFlatAPI.ChangeBuildingFlatResponse vChangeBuildingFloorResponse = new ChangeBuildingFlatAPI().new ChangeBuildingFlatResponse();
                    vChangeBuildingFloorResponse.setId("0");
                    vChangeBuildingFloorResponse.setFlatName("Select Flat");

                    vChangeBuildingFloorResponses.add(0, vChangeBuildingFloorResponse);

                    anyTypeModel.setChangeBuildingFlatResponses(vChangeBuildingFloorResponses);

                    SpinnerDialog spinnerDialog = new SpinnerDialog(context, R.style.AnyTypeModelThemeDialog, anyTypeModel, vChangeBuildingFloorAPI.getChangeBuildingFlatResponses().size(), new DialogEventListener() {
                        @Override
                        public void ready(int successCount) {
                        }

                        @Override
                        public void cancelled() {

                        }

                        @Override
                        public void ItemAtPosition(String item) {
                            Utils.LogUtil.e(item, GENDER);
                            vFlatNumberTextInputLayoutEditProfileDashboard.getEditText().setText(item);
                        }

                        @Override
                        public void ItemIdAtPosition(String itemId) {
                            // Unlike building and floor, a flat change clears nothing else,
                            // because no other field depends on it.
                            flatId = itemId;
                        }
                    });
                    spinnerDialog.show();

                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                } else {
                    Utils.Toast.toast(context, "No flat available at this floor");
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(Call<ChangeBuildingFlatAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });
    }

    /**
     * Country id from the loaded profile or the country picker; the placeholder sets it to 0,
     * which submit refuses.
     */
    private String nationalityId;

    /**
     * Set in onCreate before initializeRegister wires the listeners that use them.
     */
    private int focusColor, issueColor;

    /**
     * Wires input limits, colour listeners and the submit button. If the title field has no edit
     * text nothing is wired, and if the gender field has none the method stops before occupation
     * and the submit button, so in both cases tapping submit does nothing.
     */
    private void initializeRegister() {
        if (null == vTitleTextInputLayoutEditProfileDashboard.getEditText()) {
            return;
        }

        if (null != vFirstNameTextInputLayoutEditProfileDashboard.getEditText()) {
            // setFilters replaces any filters from the layout, so 60 characters is the limit;
            // TextView applies filters to setText as well, so a loaded name longer than 60
            // characters is cut to 60 when shown.
            vFirstNameTextInputLayoutEditProfileDashboard.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});

            // On gaining focus the text turns issueColor when empty and focusColor otherwise; on
            // losing focus only non-empty text is recoloured.
            vFirstNameTextInputLayoutEditProfileDashboard.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (null != vFirstNameTextInputLayoutEditProfileDashboard.getEditText()) {
                        if (vFirstNameTextInputLayoutEditProfileDashboard.getEditText().isFocusable() && vFirstNameTextInputLayoutEditProfileDashboard.getEditText().isFocused()) {
                            if (TextUtils.isEmpty(vFirstNameTextInputLayoutEditProfileDashboard.getEditText().getText().toString())) {
                                vFirstNameTextInputLayoutEditProfileDashboard.getEditText().setTextColor(issueColor);
                            } else {
                                vFirstNameTextInputLayoutEditProfileDashboard.getEditText().setTextColor(focusColor);
                            }
                        } else {
                            if (!TextUtils.isEmpty(vFirstNameTextInputLayoutEditProfileDashboard.getEditText().getText().toString())) {
                                vFirstNameTextInputLayoutEditProfileDashboard.getEditText().setTextColor(focusColor);
                            }
                        }
                    }
                }
            });

            // Once the field has text its error is cleared. When onTextChanged runs the field
            // already holds the new text, so the non-empty branch is the one taken.
            vFirstNameTextInputLayoutEditProfileDashboard.getEditText().addTextChangedListener(new Utils.TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (charSequence.length() > 0) {
                        vFirstNameTextInputLayoutEditProfileDashboard.setErrorEnabled(false);
                        if (TextUtils.isEmpty(vFirstNameTextInputLayoutEditProfileDashboard.getEditText().getText().toString())) {
                            vFirstNameTextInputLayoutEditProfileDashboard.getEditText().setTextColor(issueColor);
                        } else {
                            vFirstNameTextInputLayoutEditProfileDashboard.getEditText().setTextColor(focusColor);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }
            });
        }

        // Last name gets the same 60-character limit, colouring and error clearing as first name.
        if (null != vLastNameTextInputLayoutEditProfileDashboard.getEditText()) {
            vLastNameTextInputLayoutEditProfileDashboard.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});

            vLastNameTextInputLayoutEditProfileDashboard.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (null != vLastNameTextInputLayoutEditProfileDashboard.getEditText()) {
                        if (vLastNameTextInputLayoutEditProfileDashboard.getEditText().isFocusable() && vLastNameTextInputLayoutEditProfileDashboard.getEditText().isFocused()) {
                            if (TextUtils.isEmpty(vLastNameTextInputLayoutEditProfileDashboard.getEditText().getText().toString())) {
                                vLastNameTextInputLayoutEditProfileDashboard.getEditText().setTextColor(issueColor);
                            } else {
                                vLastNameTextInputLayoutEditProfileDashboard.getEditText().setTextColor(focusColor);
                            }
                        } else {
                            if (!TextUtils.isEmpty(vLastNameTextInputLayoutEditProfileDashboard.getEditText().getText().toString())) {
                                vLastNameTextInputLayoutEditProfileDashboard.getEditText().setTextColor(focusColor);
                            }
                        }
                    }
                }
            });

            vLastNameTextInputLayoutEditProfileDashboard.getEditText().addTextChangedListener(new Utils.TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (charSequence.length() > 0) {
                        vLastNameTextInputLayoutEditProfileDashboard.setErrorEnabled(false);
                        if (TextUtils.isEmpty(vLastNameTextInputLayoutEditProfileDashboard.getEditText().getText().toString())) {
                            vLastNameTextInputLayoutEditProfileDashboard.getEditText().setTextColor(issueColor);
                        } else {
                            vLastNameTextInputLayoutEditProfileDashboard.getEditText().setTextColor(focusColor);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }
            });
        }

        // The hidden email field gets the same handling; its loaded address is still checked and
        // sent on submit.
        if (null != vEmailTextInputLayoutEditProfileDashboard.getEditText()) {
            vEmailTextInputLayoutEditProfileDashboard.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});

            vEmailTextInputLayoutEditProfileDashboard.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (null != vEmailTextInputLayoutEditProfileDashboard.getEditText()) {
                        if (vEmailTextInputLayoutEditProfileDashboard.getEditText().isFocusable() && vEmailTextInputLayoutEditProfileDashboard.getEditText().isFocused()) {
                            if (TextUtils.isEmpty(vEmailTextInputLayoutEditProfileDashboard.getEditText().getText().toString())) {
                                vEmailTextInputLayoutEditProfileDashboard.getEditText().setTextColor(issueColor);
                            } else {
                                vEmailTextInputLayoutEditProfileDashboard.getEditText().setTextColor(focusColor);
                            }
                        } else {
                            if (!TextUtils.isEmpty(vEmailTextInputLayoutEditProfileDashboard.getEditText().getText().toString())) {
                                vEmailTextInputLayoutEditProfileDashboard.getEditText().setTextColor(focusColor);
                            }
                        }
                    }
                }
            });

            vEmailTextInputLayoutEditProfileDashboard.getEditText().addTextChangedListener(new Utils.TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (charSequence.length() > 0) {
                        vEmailTextInputLayoutEditProfileDashboard.setErrorEnabled(false);
                        if (TextUtils.isEmpty(vEmailTextInputLayoutEditProfileDashboard.getEditText().getText().toString())) {
                            vEmailTextInputLayoutEditProfileDashboard.getEditText().setTextColor(issueColor);
                        } else {
                            vEmailTextInputLayoutEditProfileDashboard.getEditText().setTextColor(focusColor);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }
            });
        }

        // The hidden password field gets the same handling and is still read on submit.
        if (null != vPasswordTextInputLayoutEditProfileDashboard.getEditText()) {
            vPasswordTextInputLayoutEditProfileDashboard.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});

            vPasswordTextInputLayoutEditProfileDashboard.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (null != vPasswordTextInputLayoutEditProfileDashboard.getEditText()) {
                        if (vPasswordTextInputLayoutEditProfileDashboard.getEditText().isFocusable() && vPasswordTextInputLayoutEditProfileDashboard.getEditText().isFocused()) {
                            if (TextUtils.isEmpty(vPasswordTextInputLayoutEditProfileDashboard.getEditText().getText().toString())) {
                                vPasswordTextInputLayoutEditProfileDashboard.getEditText().setTextColor(issueColor);
                            } else {
                                vPasswordTextInputLayoutEditProfileDashboard.getEditText().setTextColor(focusColor);
                            }
                        } else {
                            if (!TextUtils.isEmpty(vPasswordTextInputLayoutEditProfileDashboard.getEditText().getText().toString())) {
                                vPasswordTextInputLayoutEditProfileDashboard.getEditText().setTextColor(focusColor);
                            }
                        }
                    }
                }
            });

            vPasswordTextInputLayoutEditProfileDashboard.getEditText().addTextChangedListener(new Utils.TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (charSequence.length() > 0) {
                        vPasswordTextInputLayoutEditProfileDashboard.setErrorEnabled(false);
                        if (TextUtils.isEmpty(vPasswordTextInputLayoutEditProfileDashboard.getEditText().getText().toString())) {
                            vPasswordTextInputLayoutEditProfileDashboard.getEditText().setTextColor(issueColor);
                        } else {
                            vPasswordTextInputLayoutEditProfileDashboard.getEditText().setTextColor(focusColor);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }
            });
        }

        if (null != vConfirmPasswordTextInputLayoutEditProfileDashboard.getEditText()) {
            vConfirmPasswordTextInputLayoutEditProfileDashboard.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});

            vConfirmPasswordTextInputLayoutEditProfileDashboard.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (null != vConfirmPasswordTextInputLayoutEditProfileDashboard.getEditText()) {
                        if (vConfirmPasswordTextInputLayoutEditProfileDashboard.getEditText().isFocusable() && vConfirmPasswordTextInputLayoutEditProfileDashboard.getEditText().isFocused()) {
                            if (TextUtils.isEmpty(vConfirmPasswordTextInputLayoutEditProfileDashboard.getEditText().getText().toString())) {
                                vConfirmPasswordTextInputLayoutEditProfileDashboard.getEditText().setTextColor(issueColor);
                            } else {
                                vConfirmPasswordTextInputLayoutEditProfileDashboard.getEditText().setTextColor(focusColor);
                            }
                        } else {
                            if (!TextUtils.isEmpty(vConfirmPasswordTextInputLayoutEditProfileDashboard.getEditText().getText().toString())) {
                                vConfirmPasswordTextInputLayoutEditProfileDashboard.getEditText().setTextColor(focusColor);
                            }
                        }
                    }
                }
            });

            vConfirmPasswordTextInputLayoutEditProfileDashboard.getEditText().addTextChangedListener(new Utils.TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (charSequence.length() > 0) {
                        vConfirmPasswordTextInputLayoutEditProfileDashboard.setErrorEnabled(false);
                        if (TextUtils.isEmpty(vConfirmPasswordTextInputLayoutEditProfileDashboard.getEditText().getText().toString())) {
                            vConfirmPasswordTextInputLayoutEditProfileDashboard.getEditText().setTextColor(issueColor);
                        } else {
                            vConfirmPasswordTextInputLayoutEditProfileDashboard.getEditText().setTextColor(focusColor);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }
            });
        }

        // A missing gender edit text ends wiring here, so occupation gets no limit and the submit
        // button gets no listener.
        if (null == vGenderTextInputLayoutEditProfileDashboard.getEditText()) {
            return;
        }

        // Occupation gets the same handling but is optional at submit and is sent as typed.
        if (null != vOccupationTextInputLayoutEditProfileDashboard.getEditText()) {
            vOccupationTextInputLayoutEditProfileDashboard.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});

            vOccupationTextInputLayoutEditProfileDashboard.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (null != vOccupationTextInputLayoutEditProfileDashboard.getEditText()) {
                        if (vOccupationTextInputLayoutEditProfileDashboard.getEditText().isFocusable() && vOccupationTextInputLayoutEditProfileDashboard.getEditText().isFocused()) {
                            if (TextUtils.isEmpty(vOccupationTextInputLayoutEditProfileDashboard.getEditText().getText().toString())) {
                                vOccupationTextInputLayoutEditProfileDashboard.getEditText().setTextColor(issueColor);
                            } else {
                                vOccupationTextInputLayoutEditProfileDashboard.getEditText().setTextColor(focusColor);
                            }
                        } else {
                            if (!TextUtils.isEmpty(vOccupationTextInputLayoutEditProfileDashboard.getEditText().getText().toString())) {
                                vOccupationTextInputLayoutEditProfileDashboard.getEditText().setTextColor(focusColor);
                            }
                        }
                    }
                }
            });

            vOccupationTextInputLayoutEditProfileDashboard.getEditText().addTextChangedListener(new Utils.TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (charSequence.length() > 0) {
                        vOccupationTextInputLayoutEditProfileDashboard.setErrorEnabled(false);
                        if (TextUtils.isEmpty(vOccupationTextInputLayoutEditProfileDashboard.getEditText().getText().toString())) {
                            vOccupationTextInputLayoutEditProfileDashboard.getEditText().setTextColor(issueColor);
                        } else {
                            vOccupationTextInputLayoutEditProfileDashboard.getEditText().setTextColor(focusColor);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }
            });
        }

        // Checks run in a fixed order, and each failure shows its message, scrolls to the field
        // and returns, so only the first problem is reported per tap. Occupation and the second
        // contact number are optional and sent as typed.
        vRegisterButtonEditProfileDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Animates the button on every tap, before any check runs.
                Utils.Animation.animation(context, vRegisterButtonEditProfileDashboard);

                // -1 means no title was picked or loaded, and 0 is the "Select Title" placeholder.
                if (TitleId <= 0) {
                    Utils.CustomAlertDialog vCustomAlertDialog = new Utils.CustomAlertDialog(context, "Select Title");
                    vCustomAlertDialog.setCancelable(false);
                    vCustomAlertDialog.setCustomDialogInterface(new Utils.CustomAlertDialog.CustomDialogInterface() {
                        @Override
                        public void onResponse() {

                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                    vCustomAlertDialog.show();

                    // Scrolls to the title field so the user sees which field the dialog refers
                    // to.
                    Utils.Window.initializePageScroll(vScrollViewEditProfileDashboard,
                            vTitleTextInputLayoutEditProfileDashboard.getEditText()
                    );

                    return;
                }
                // Title Selected

                String vFirstName = vFirstNameTextInputLayoutEditProfileDashboard.getEditText().getText().toString();
                // trim is used only for the check, so a name of spaces is refused while a valid
                // name is sent with its surrounding spaces.
                if (vFirstName.trim().length() < 1) {
                    vFirstNameTextInputLayoutEditProfileDashboard.setErrorEnabled(true);
                    vFirstNameTextInputLayoutEditProfileDashboard.setError("Please Enter First Name");
                    vFirstNameTextInputLayoutEditProfileDashboard.getEditText().requestFocus();

                    Utils.Window.initializePageScroll(vScrollViewEditProfileDashboard,
                            vFirstNameTextInputLayoutEditProfileDashboard.getEditText()
                    );

                    return;
                }
                // Clearing the error after a pass removes a message left from an earlier failed
                // tap.
                vFirstNameTextInputLayoutEditProfileDashboard.setErrorEnabled(false);
                vFirstNameTextInputLayoutEditProfileDashboard.setError(null);

                String vLastName = vLastNameTextInputLayoutEditProfileDashboard.getEditText().getText().toString();
                if (vLastName.trim().length() < 1) {
                    vLastNameTextInputLayoutEditProfileDashboard.setErrorEnabled(true);
                    vLastNameTextInputLayoutEditProfileDashboard.setError("Please Enter Last Name");
                    vLastNameTextInputLayoutEditProfileDashboard.requestFocus();

                    Utils.Window.initializePageScroll(vScrollViewEditProfileDashboard,
                            vLastNameTextInputLayoutEditProfileDashboard.getEditText()
                    );

                    return;
                }
                vLastNameTextInputLayoutEditProfileDashboard.setErrorEnabled(false);
                vLastNameTextInputLayoutEditProfileDashboard.setError(null);

                String vEmail = vEmailTextInputLayoutEditProfileDashboard.getEditText().getText().toString();
                if (vEmail.trim().length() < 1) {
                    vEmailTextInputLayoutEditProfileDashboard.setErrorEnabled(true);
                    vEmailTextInputLayoutEditProfileDashboard.setError("Please Enter Email");
                    vEmailTextInputLayoutEditProfileDashboard.requestFocus();

                    Utils.Window.initializePageScroll(vScrollViewEditProfileDashboard,
                            vEmailTextInputLayoutEditProfileDashboard.getEditText()
                    );

                    return;
                }
                vEmailTextInputLayoutEditProfileDashboard.setError(null);
                vEmailTextInputLayoutEditProfileDashboard.setErrorEnabled(false);

                // The format check runs after the empty check, so an empty email gets the enter
                // message rather than the valid-email message.
                if (!Utils.CredentialsCheck.initializeIsCheckValidEmailCredentials(
                        vEmailTextInputLayoutEditProfileDashboard,
                        vEmailTextInputLayoutEditProfileDashboard.getEditText().getText().toString(),
                        Utils.CredentialsCheck.MessageEvent.EMAIL)) {
                    vEmailTextInputLayoutEditProfileDashboard.setErrorEnabled(true);
                    vEmailTextInputLayoutEditProfileDashboard.setError("Please Enter Valid Email");
                    vEmailTextInputLayoutEditProfileDashboard.requestFocus();

                    Utils.Window.initializePageScroll(vScrollViewEditProfileDashboard,
                            vEmailTextInputLayoutEditProfileDashboard.getEditText()
                    );

                    return;
                }
                vEmailTextInputLayoutEditProfileDashboard.setErrorEnabled(false);
                vEmailTextInputLayoutEditProfileDashboard.setError(null);

                String vPassword = vPasswordTextInputLayoutEditProfileDashboard.getEditText().getText().toString();

                // With both password fields hidden and empty, this compares two empty strings and
                // passes, and the empty password is sent.
                if (!vPassword.equals(vConfirmPasswordTextInputLayoutEditProfileDashboard.getEditText().getText().toString())) {
                    Utils.CustomAlertDialog vCustomAlertDialog = new Utils.CustomAlertDialog(context, "Your Password do not match!");
                    vCustomAlertDialog.setCancelable(false);
                    vCustomAlertDialog.setCustomDialogInterface(new Utils.CustomAlertDialog.CustomDialogInterface() {
                        @Override
                        public void onResponse() {

                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                    vCustomAlertDialog.show();

                    return;
                }

                // -1 means no gender was picked or loaded, and 0 is the "Select Gender" placeholder.
                if (0 >= GenderId) {
                    Utils.CustomAlertDialog vCustomAlertDialog = new Utils.CustomAlertDialog(context, "Select Gender");
                    vCustomAlertDialog.setCancelable(false);
                    vCustomAlertDialog.setCustomDialogInterface(new Utils.CustomAlertDialog.CustomDialogInterface() {
                        @Override
                        public void onResponse() {

                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                    vCustomAlertDialog.show();

                    Utils.Window.initializePageScroll(vScrollViewEditProfileDashboard,
                            vGenderTextInputLayoutEditProfileDashboard.getEditText()
                    );

                    return;
                }

                // Gender Type selected

                String vOccupation = vOccupationTextInputLayoutEditProfileDashboard.getEditText().getText().toString();

                String vDOB = vDateOfBirthTextInputLayoutEditProfileDashboard.getEditText().getText().toString();
                // Date of birth is required; it is filled by the loaded profile or the date
                // picker.
                if (vDOB.trim().length() < 1) {
                    vDateOfBirthTextInputLayoutEditProfileDashboard.setErrorEnabled(true);
                    vDateOfBirthTextInputLayoutEditProfileDashboard.setError("Select Date Of Birth");
                    vDateOfBirthTextInputLayoutEditProfileDashboard.requestFocus();

                    Utils.Window.initializePageScroll(vScrollViewEditProfileDashboard,
                            vDateOfBirthTextInputLayoutEditProfileDashboard.getEditText()
                    );

                    return;
                }
                vDateOfBirthTextInputLayoutEditProfileDashboard.setErrorEnabled(false);
                vDateOfBirthTextInputLayoutEditProfileDashboard.setError(null);

                String vContactNumber = vContactNumberTextInputLayoutEditProfileDashboard.getEditText().getText().toString();
                if (vContactNumber.trim().length() < 1) {
                    vContactNumberTextInputLayoutEditProfileDashboard.setErrorEnabled(true);
                    vContactNumberTextInputLayoutEditProfileDashboard.setError("Please Enter Contact Number");
                    vContactNumberTextInputLayoutEditProfileDashboard.requestFocus();

                    Utils.Window.initializePageScroll(vScrollViewEditProfileDashboard,
                            vContactNumberTextInputLayoutEditProfileDashboard.getEditText()
                    );

                    return;
                }
                vContactNumberTextInputLayoutEditProfileDashboard.setErrorEnabled(false);
                vContactNumberTextInputLayoutEditProfileDashboard.setError(null);

                // Sent as typed, empty included.
                String vOtherContactNumber = vOtherContactNumberTextInputLayoutEditProfileDashboard.getEditText().getText().toString();

                String vBuildingNumber = vBuildingNumberTextInputLayoutEditProfileDashboard.getEditText().getText().toString();
                // The shown text is checked, and the placeholder id "0" is refused. The values sent
                // are buildingId, floorId and flatId, which come from the pickers or the loaded
                // profile, not from this text.
                if (vBuildingNumber.trim().length() < 1 || "0".equals(buildingId)) {
                    vBuildingNumberTextInputLayoutEditProfileDashboard.setErrorEnabled(true);
                    vBuildingNumberTextInputLayoutEditProfileDashboard.setError("Please Enter Building Number");
                    vBuildingNumberTextInputLayoutEditProfileDashboard.requestFocus();

                    Utils.Window.initializePageScroll(vScrollViewEditProfileDashboard,
                            vBuildingNumberTextInputLayoutEditProfileDashboard.getEditText()
                    );

                    return;
                }
                vBuildingNumberTextInputLayoutEditProfileDashboard.setErrorEnabled(false);
                vBuildingNumberTextInputLayoutEditProfileDashboard.setError(null);

                String vFloorNumber = vFloorNumberTextInputLayoutEditProfileDashboard.getEditText().getText().toString();
                if (vFloorNumber.trim().length() < 1 || "0".equals(floorId)) {
                    vFloorNumberTextInputLayoutEditProfileDashboard.setErrorEnabled(true);
                    vFloorNumberTextInputLayoutEditProfileDashboard.setError("Please Enter Floor Number");
                    vFloorNumberTextInputLayoutEditProfileDashboard.requestFocus();

                    Utils.Window.initializePageScroll(vScrollViewEditProfileDashboard,
                            vFloorNumberTextInputLayoutEditProfileDashboard.getEditText()
                    );

                    return;
                }
                vFloorNumberTextInputLayoutEditProfileDashboard.setErrorEnabled(false);
                vFloorNumberTextInputLayoutEditProfileDashboard.setError(null);

                String vFlatNumber = vFlatNumberTextInputLayoutEditProfileDashboard.getEditText().getText().toString();
                if (vFlatNumber.trim().length() < 1 || "0".equals(flatId)) {
                    vFlatNumberTextInputLayoutEditProfileDashboard.setErrorEnabled(true);
                    vFlatNumberTextInputLayoutEditProfileDashboard.setError("Please Enter Flat Number");
                    vFlatNumberTextInputLayoutEditProfileDashboard.requestFocus();

                    Utils.Window.initializePageScroll(vScrollViewEditProfileDashboard,
                            vFlatNumberTextInputLayoutEditProfileDashboard.getEditText()
                    );

                    return;
                }
                vFlatNumberTextInputLayoutEditProfileDashboard.setErrorEnabled(false);
                vFlatNumberTextInputLayoutEditProfileDashboard.setError(null);

                String vNationality = vNationalityTextInputLayoutEditProfileDashboard.getEditText().getText().toString();
                if (vNationality.trim().length() < 1 || "0".equals(nationalityId)) {
                    vNationalityTextInputLayoutEditProfileDashboard.setErrorEnabled(true);
                    vNationalityTextInputLayoutEditProfileDashboard.setError("Select Nationality");
                    vNationalityTextInputLayoutEditProfileDashboard.requestFocus();

                    Utils.Window.initializePageScroll(vScrollViewEditProfileDashboard,
                            vNationalityTextInputLayoutEditProfileDashboard.getEditText()
                    );

                    return;
                }
                vNationalityTextInputLayoutEditProfileDashboard.setErrorEnabled(false);
                vNationalityTextInputLayoutEditProfileDashboard.setError(null);

                String vStayingOthers = vStayingOthersTextInputLayoutEditProfileDashboard.getEditText().getText().toString();

                // Filled only when stayingId is 1; for 0 the update goes out with it empty.
                HashMap<String, String> StayingOthers = new HashMap<>();
                // Reset on each tap so row numbers start at 0 again.
                stayingToken = 0;
                if (stayingId == 1) {
                    validation = true;
                    // getAllChildren also checks every row's first name, setting validation false
                    // and marking the field when one is empty.
                    ArrayList<View> allChild = getAllChildren(vStayingOthersLinearLayout);
                    if (validation) {
                        for (int j = 0; j < allChild.size(); j++) {
                            // Rows are numbered by position in the flattened list on the
                            // assumption that each row adds exactly 58 entries: j from 0 to 57 is
                            // row 0, 58 starts row 1 and 116 starts row 2. The count follows from
                            // the row layout and from getAllChildren adding the parent again
                            // before each child's subtree, so changing the row layout changes the
                            // row numbers.
                            if (j > 57) {
                                if (j % 58 == 0) {
                                    stayingToken++;
                                }
                            }
                            if (allChild.get(j) instanceof TextInputLayout) {
                                if (stayingCheck) {
                                    // Fields are told apart by the tag on the inner edit text. For
                                    // RelationId the layout tag, the server id or 0 for a new row,
                                    // goes into both secondary_ids and staying_customer_id.
                                    if ((((TextInputLayout) allChild.get(j)).getEditText().getTag().toString()).equals("RelationId")) {
                                        StayingOthers.put("sr[" + stayingToken + "][secondary_ids]", ((TextInputLayout) allChild.get(j)).getTag().toString());
                                        StayingOthers.put("sr[" + stayingToken + "][staying_customer_id]", ((TextInputLayout) allChild.get(j)).getTag().toString());
                                    }
                                    if ((((TextInputLayout) allChild.get(j)).getEditText().getTag().toString()).equals("Relations")) {
                                        Utils.LogUtil.e("Relations :- " + ((TextInputLayout) allChild.get(j)).getEditText().getText().toString(), RELATIONS);
                                        // Relation and title send the layout tag, which is the
                                        // picked or loaded id, not the shown text.
                                        StayingOthers.put("sr[" + stayingToken + "][staying_type]", ((TextInputLayout) allChild.get(j)).getTag().toString());
                                    }
                                    if ((((TextInputLayout) allChild.get(j)).getEditText().getTag().toString()).equals("Title")) {
                                        Utils.LogUtil.e("Title :- " + ((TextInputLayout) allChild.get(j)).getEditText().getText().toString(), RELATIONS);
                                        StayingOthers.put("sr[" + stayingToken + "][staying_title]", ((TextInputLayout) allChild.get(j)).getTag().toString());
                                    }
                                    if ((((TextInputLayout) allChild.get(j)).getEditText().getTag().toString()).equals("FirstName")) {
                                        Utils.LogUtil.e("FirstName :- " + ((TextInputLayout) allChild.get(j)).getEditText().getText().toString(), RELATIONS);
                                        // First name, last name, occupation, date of birth, email
                                        // and contact are sent as typed text, with no check apart
                                        // from the first-name test in getAllChildren.
                                        StayingOthers.put("sr[" + stayingToken + "][staying_first_name]", ((TextInputLayout) allChild.get(j)).getEditText().getText().toString());
                                    }
                                    if ((((TextInputLayout) allChild.get(j)).getEditText().getTag().toString()).equals("LastName")) {
                                        Utils.LogUtil.e("LastName :- " + ((TextInputLayout) allChild.get(j)).getEditText().getText().toString(), RELATIONS);
                                        StayingOthers.put("sr[" + stayingToken + "][staying_last_name]", ((TextInputLayout) allChild.get(j)).getEditText().getText().toString());
                                    }
                                    if ((((TextInputLayout) allChild.get(j)).getEditText().getTag().toString()).equals("Occupation")) {
                                        Utils.LogUtil.e("Occupation :- " + ((TextInputLayout) allChild.get(j)).getEditText().getText().toString(), RELATIONS);
                                        StayingOthers.put("sr[" + stayingToken + "][staying_occupation]", ((TextInputLayout) allChild.get(j)).getEditText().getText().toString());
                                    }
                                    if ((((TextInputLayout) allChild.get(j)).getEditText().getTag().toString()).equals("DateOfBirth")) {
                                        Utils.LogUtil.e("DateOfBirth :- " + ((TextInputLayout) allChild.get(j)).getEditText().getText().toString(), RELATIONS);
                                        StayingOthers.put("sr[" + stayingToken + "][staying_dob]", ((TextInputLayout) allChild.get(j)).getEditText().getText().toString());
                                    }
                                    if ((((TextInputLayout) allChild.get(j)).getEditText().getTag().toString()).equals("Email")) {
                                        Utils.LogUtil.e("Email :- " + ((TextInputLayout) allChild.get(j)).getEditText().getText().toString(), RELATIONS);
                                        StayingOthers.put("sr[" + stayingToken + "][staying_email]", ((TextInputLayout) allChild.get(j)).getEditText().getText().toString());
                                    }
                                    if ((((TextInputLayout) allChild.get(j)).getEditText().getTag().toString()).equals("ContactNo")) {
                                        Utils.LogUtil.e("ContactNo :- " + ((TextInputLayout) allChild.get(j)).getEditText().getText().toString(), RELATIONS);
                                        StayingOthers.put("sr[" + stayingToken + "][staying_contact]", ((TextInputLayout) allChild.get(j)).getEditText().getText().toString());
                                    }
                                }
                            }
                        }
                    }
                }

                // The device's Android id is sent with the update.
                String androidId = Utils.AndroidDevice.getAndroidId(context);

                // With stayingId 0 the rows are not walked, so both flags are forced true and the
                // update goes out with an empty map. For -1 neither block runs, and both flags
                // keep the values left by the last submit or traversal.
                if (stayingId == 0) {
                    stayingCheck = true;
                    validation = true;
                }
                Utils.LogUtil.e("Hash Size :- " + StayingOthers.size(), REGISTER);
                Utils.LogUtil.e("Hash Token :- " + stayingToken, REGISTER);
                Utils.LogUtil.e("Hash data :- " + StayingOthers.toString(), REGISTER);
                // The loop only logs; get returns null for any key a row did not fill.
                if (stayingCheck) {
                    for (int k = 0; k <= stayingToken; k++) {
                        Utils.LogUtil.e(StayingOthers.get("sr[" + k + "][secondary_ids]"), REGISTER);
                        Utils.LogUtil.e(StayingOthers.get("sr[" + k + "][staying_type]"), REGISTER);
                        Utils.LogUtil.e(StayingOthers.get("sr[" + k + "][staying_title]"), REGISTER);
                        Utils.LogUtil.e(StayingOthers.get("sr[" + k + "][staying_first_name]"), REGISTER);
                        Utils.LogUtil.e(StayingOthers.get("sr[" + k + "][staying_last_name]"), REGISTER);
                        Utils.LogUtil.e(StayingOthers.get("sr[" + k + "][staying_occupation]"), REGISTER);
                        Utils.LogUtil.e(StayingOthers.get("sr[" + k + "][staying_dob]"), REGISTER);
                        Utils.LogUtil.e(StayingOthers.get("sr[" + k + "][staying_email]"), REGISTER);
                        Utils.LogUtil.e(StayingOthers.get("sr[" + k + "][staying_contact]"), REGISTER);
                    }

                    // The new image name is 25 characters drawn at random from the joined letter
                    // and digit strings, plus .jpg, and is made anew on every submit whether or
                    // not a photo was picked.
                    String[] MyCharacters = {"ABCDEFGHIJKLMNOPQRSTUVWXYZ", "01234567890"};
                    int[] MyCount = {25, 0};
                    String vImageName = Utils.TextResources.getRandomCharacters(MyCount[0], MyCharacters[0] + MyCharacters[1]) + ".jpg";

                    if (validation) {
                        // The update sends the ids held in fields rather than the shown text;
                        // vEncodedImage stays null when no new photo was picked, and OldImageName
                        // carries the current image name.
                        initializeCustomerRegisterAPI(
                                vFirstName,
                                vLastName,
                                vEmail,
                                vPassword,
                                String.valueOf(GenderId),
                                vEncodedImage,
                                vImageName,
                                vOccupation,
                                vDOB,
                                vContactNumber,
                                vOtherContactNumber,
                                buildingId,
                                floorId,
                                flatId,
                                nationalityId,
                                String.valueOf(stayingId),
                                String.valueOf(TitleId),
                                androidId,
                                OldImageName,
                                userId,
                                StayingOthers
                        );
                    }
                }
            }
        });
    }

    /**
     * Encodes whatever the image view shows as PNG in Base64 into encodedImageUrl; the cast
     * requires the view to hold a BitmapDrawable.
     */
    private void initializeImageBitmap() {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) vImageUploadedImageView.getDrawable();
        Bitmap bitmap = bitmapDrawable.getBitmap();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] image = baos.toByteArray();
        String encodedImage = Base64.encodeToString(image, Base64.DEFAULT);
        encodedImageUrl = encodedImage;
        Utils.LogUtil.e("Change From Url : " + encodedImageUrl, LogUtilSchema.ENCODED_IMAGE);
    }

    /**
     * Logs every field, then posts the update with the progress dialog shown. Success opens
     * ProfileActivity as a new task and finishes this screen; a false status or a non-2xx reply
     * keeps the form and shows a message.
     */
    private void initializeCustomerRegisterAPI(
                                               String vFirstName, String vLastName,
                                               String vEmail, String vPassword,
                                               String vGenderType, String encodedImageUrl,
                                               String imageName,
                                               String vOccupation, String vDOB,
                                               String vContactNumber, String vOtherContactNumber,
                                               String buildingId, String floorId, String flatId,
                                               String nationalityId, String stayingId, String TitleId,
                                               String androidId, String OldImage, String UserId,
                                               HashMap<String, String> StayingOthers) {
        // Set here and tested a few steps later in this same method.
        statusAPI = true;
        Utils.LogUtil.e("Title : " + TitleId +
                "\nfirstName : " + vFirstName +
                "\nlastName : " + vLastName +
                "\nemail : " + vEmail +
                "\ngenderId : " + vGenderType +
                "\nimageName : " + imageName +
                "\noccupation : " + vOccupation +
                "\ndateOfBirth : " + vDOB +
                "\ncontactNumber : " + vContactNumber +
                "\ncontactNumber2 : " + vOtherContactNumber +
                "\nbuilding_no : " + buildingId +
                "\nfloor_no : " + floorId +
                "\nflat_no : " + flatId +
                "\nnationality : " + nationalityId +
                "\nstaying_status : " + stayingId +
                "\ntitleId : " + TitleId +
                "\nOldImage : " + OldImage +
                "\nstayingOthersData : " + StayingOthers +
                "\nandroidId : " + androidId
                , LogUtilSchema.UPDATE_REGISTER);
        // The same field summary is also passed to the crash log helper under the USER tag.
        Utils.LogUtil.logCrash(context, "Title : " + TitleId +
                "\nfirstName : " + vFirstName +
                "\nlastName : " + vLastName +
                "\nemail : " + vEmail +
                "\ngenderId : " + vGenderType +
                "\nimageName : " + imageName +
                "\noccupation : " + vOccupation +
                "\ndateOfBirth : " + vDOB +
                "\ncontactNumber : " + vContactNumber +
                "\ncontactNumber2 : " + vOtherContactNumber +
                "\nbuilding_no : " + buildingId +
                "\nfloor_no : " + floorId +
                "\nflat_no : " + flatId +
                "\nnationality : " + nationalityId +
                "\nstaying_status : " + stayingId +
                "\ntitleId : " + TitleId +
                "\nOldImage : " + OldImage +
                "\nstayingOthersData : " + StayingOthers +
                "\nandroidId : " + androidId
                , LogUtilSchema.USER);

        // Because statusAPI was set true at the start of this method, the request goes out each
        // time this method is called.
        if (statusAPI) {
            if (!context.isFinishing()) {
                Utils.ProgressDialog.show(layoutProgressDialog);
            }
            APIClient.getServiceAPI().setUpdateCustomerProfile(
                    vFirstName, vLastName,
                    vEmail, vPassword,
                    vGenderType, encodedImageUrl,
                    imageName,
                    vOccupation, vDOB,
                    vContactNumber, vOtherContactNumber,
                    buildingId, floorId, flatId,
                    nationalityId, stayingId, TitleId,
                    androidId, OldImage, UserId,
                    StayingOthers
            ).enqueue(new retrofit2.Callback<CustomerRegister>() {
                @Override
                public void onResponse(Call<CustomerRegister> call, Response<CustomerRegister> response) {
                    // A non-2xx reply stays on the form and shows a message.
                    if (!response.isSuccessful()) {
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        Utils.Toast.toast(context, "Unable to update profile, please try again");
                        return;
                    }

                    CustomerRegister vCustomerRegister = response.body();
                    if (vCustomerRegister.getStatus()) {
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        Utils.Toast.toast(context, vCustomerRegister.getMessage());
                        Intent profileIntent = new Intent(context, ProfileActivity.class);
                        // NEW_TASK with CLEAR_TASK makes ProfileActivity the only activity in a
                        // fresh task, so Back from it does not return to this form; finish ends
                        // this one as well.
                        profileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(profileIntent);
                        finish();
                    } else {
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        // A false status shows the server's message and keeps the form so the user
                        // can correct it.
                        Utils.Toast.toast(context, vCustomerRegister.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<CustomerRegister> call, Throwable t) {
                    // A transport failure only dismisses the dialog and logs; no message is shown
                    // to the user.
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
                }
            });
        }
    }

    /**
     * Flattens a view tree into a list, checking row first names on the way. For a group it adds
     * the group itself again before each child's subtree, so a group with leaves a and b gives
     * group, a, group, b; a view that is not a group gives a one-item list.
     */
    public ArrayList<View> getAllChildren(View v) {
        if (!(v instanceof ViewGroup)) {
            ArrayList<View> viewArrayList = new ArrayList<View>();
            viewArrayList.add(v);
            return viewArrayList;
        }
        ArrayList<View> vChild = new ArrayList<View>();
        ViewGroup vGroup = (ViewGroup) v;
        for (int i = 0; i < vGroup.getChildCount(); i++) {
            final View eChild = vGroup.getChildAt(i);

            if (eChild instanceof TextInputLayout) {
                TextInputLayout vTextInputLayout = ((TextInputLayout) eChild);

                // A TextInputLayout without an edit text ends the walk of this group, keeping only
                // what was collected so far.
                if (null == vTextInputLayout.getEditText()) {
                    return vChild;
                }

                // An empty first name clears both flags, marks the field and stops this group's
                // walk. The calling level then sets stayingCheck back to true after the return, so
                // validation is the flag that stays false and blocks the update.
                if (((TextInputLayout) eChild).getEditText().getTag().toString().equals("FirstName")) {
                    if(TextUtils.isEmpty(((TextInputLayout) eChild).getEditText().getText().toString())) {

                        stayingCheck = false;
                        validation = false;
                        vTextInputLayout.setErrorEnabled(true);
                        vTextInputLayout.setError("Please Enter " + vTextInputLayout.getHint());
                        vTextInputLayout.requestFocus();
                        Toast.makeText(context, "Please Enter" + vTextInputLayout.getHint(), Toast.LENGTH_LONG).show();
                        return vChild;
                    }else {
                        stayingCheck = true;
                        vTextInputLayout.setErrorEnabled(false);
                        vTextInputLayout.setError(null);
                    }
                }
            }

            // Adding v before each child's subtree is what gives every row its fixed number of
            // entries, which submit relies on for row numbering.
            ArrayList<View> viewArrayList = new ArrayList<View>();
            viewArrayList.add(v);
            viewArrayList.addAll(getAllChildren(eChild));

            // Set after each child, so any completed child leaves stayingCheck true.
            stayingCheck = true;
            vChild.addAll(viewArrayList);
        }

        return vChild;
    }

    /**
     * Image name from the loaded profile; sent back with the update as the old image.
     */
    private String OldImageName;

    /**
     * Offers camera or gallery. On Android 6 and later each tap requests the first missing
     * permission, CAMERA before storage for the camera, and launches the intent only when all
     * needed permissions are held; earlier versions launch at once.
     */
    private void initializeUploadImageDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Select:");

        final CharSequence options[] = {"Camera", "Gallery"};
        alertDialog.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION_CAMERA);
                        } else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION_CAMERA_STORAGE);
                        } else {
                            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // resolveActivity returns null when no app can take the capture
                            // intent, and then nothing is launched.
                            if (camera.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivityForResult(camera, CAMERA_PIC_REQUEST);
                            }
                        }
                    } else {
                        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (camera.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivityForResult(camera, CAMERA_PIC_REQUEST);
                        }
                    }
                } else if (which == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION_CAMERA_STORAGE);
                        } else {
                            Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            context.startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);
                        }
                    } else {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        context.startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);
                    }
                }
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Distinct request codes let onActivityResult tell camera from gallery; the two permission
     * codes are passed only to requestPermissions.
     */
    private static final int
            RESULT_LOAD_IMAGE = 6,
            REQUEST_CODE_PERMISSION_CAMERA_STORAGE = 7,
            CAMERA_PIC_REQUEST = 8,
            REQUEST_CODE_PERMISSION_CAMERA = 9;

    /**
     * resultCode 0 is RESULT_CANCELED and -1 is RESULT_OK. A cancel shows a toast; otherwise a
     * camera result with extras and a gallery result with data each load their image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 0) {
            Utils.Toast.toast(context, "Cancelled");
        } else {
            if (requestCode == CAMERA_PIC_REQUEST && resultCode == -1 && null != data) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap imageBitmap = (Bitmap) extras.get("data");
                    initializeCameraProfileImage(data);
                }
            }

            if (requestCode == RESULT_LOAD_IMAGE && resultCode == -1 && null != data) {
                initializeGalleryProfileImage(data);
            }
        }
    }

    /**
     * Loads the picked image and shrinks it by a size tier before encoding: 4000x3000 becomes
     * 1000x750, 600x900 becomes 200x300, 400x400 becomes 133x133 with integer division, 150x150
     * becomes 75x75, and 80x80 stays as is.
     */
    private void initializeGalleryProfileImage(final Intent data) {
        final Uri vFilePath = data.getData();
        try {
            Bitmap myBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), vFilePath);

            int nh, nw, h, w;
            h = myBitmap.getHeight();
            w = myBitmap.getWidth();
            Utils.LogUtil.e("Capture Width : " + w + "\nCapture Height : " + h, LogUtilSchema.SCALE_IMAGE);

            if (w > 1000 && h > 1000) {
                nh = h / 4;
                nw = w / 4;
                Utils.LogUtil.e("0. Width : " + nw + "\nHeight : " + nh, LogUtilSchema.SCALE_IMAGE);
            } else if ((w > 500 && h > 800)) {
                nh = h / 3;
                nw = w / 3;
                Utils.LogUtil.e("1. Width : " + nw + "\nHeight : " + nh, LogUtilSchema.SCALE_IMAGE);
            } else if ((w > 300 && h > 300)) {
                nh = h / 3;
                nw = w / 3;
                Utils.LogUtil.e("1. Width : " + nw + "\nHeight : " + nh, LogUtilSchema.SCALE_IMAGE);
            } else if ((w > 100 && h > 100)) {
                nh = h / 2;
                nw = w / 2;
                Utils.LogUtil.e("2. Width : " + nw + "\nHeight : " + nh, LogUtilSchema.SCALE_IMAGE);
            } else {
                nh = h;
                nw = w;
                Utils.LogUtil.e("0. Width : " + nw + "\nHeight : " + nh, LogUtilSchema.SCALE_IMAGE);
            }

            // createScaledBitmap with filtering resizes to the tier's size, and only the scaled
            // bitmap is passed on for encoding.
            Bitmap vScaledBitmap = Bitmap.createScaledBitmap(myBitmap, nw, nh, true);
            initializeLoadImage(vScaledBitmap);
        } catch (IOException e) {
            // A read failure is logged, and the previous preview and vEncodedImage stay unchanged.
            Utils.LogUtil.e(e.toString(), FILE_TRANSFER_PROTOCOL_THROWABLE);
        }
    }

    /**
     * Compresses to JPEG at quality 100, keeps the Base64 text in vEncodedImage for submit, then
     * decodes the same bytes back for the preview, so the preview shows exactly the image that
     * will be sent.
     */
    private void initializeLoadImage(Bitmap vBitmap) {
        ByteArrayOutputStream vByteArrayOutputStream = new ByteArrayOutputStream();
        vBitmap.compress(Bitmap.CompressFormat.JPEG, 100, vByteArrayOutputStream);
        String vEncoded = Base64.encodeToString(vByteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        Utils.LogUtil.e(vEncoded, LogUtilSchema.ENCODED_IMAGE);

        vEncodedImage = vEncoded;

        byte[] b = Base64.decode(vEncoded, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
        vImageUploadedImageView.setImageBitmap(bitmap);
    }

    /**
     * Uses the bitmap the camera app returns in the data extra, encodes it as JPEG at quality 100
     * into vEncodedImage and shows it in the image view.
     */
    private void initializeCameraProfileImage(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap imageBitmap = (Bitmap) extras.get("data");

            int nh, nw, h, w;
            h = imageBitmap.getHeight();
            w = imageBitmap.getWidth();

            nh = h / 70;
            nw = w / 70;

            Bitmap vScaledBitmap = Bitmap.createScaledBitmap(imageBitmap, nw, nh, true);

            ByteArrayOutputStream vByteArrayOutputStream = new ByteArrayOutputStream();
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, vByteArrayOutputStream);
            String vEncoded = Base64.encodeToString(vByteArrayOutputStream.toByteArray(), Base64.DEFAULT);

            vImageUploadedImageView.setImageBitmap(imageBitmap);
            Utils.LogUtil.e(vEncoded, LogUtilSchema.ENCODED_IMAGE);
            byte[] b = Base64.decode(vEncoded, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);

            vEncodedImage = vEncoded;
        }
    }
}
