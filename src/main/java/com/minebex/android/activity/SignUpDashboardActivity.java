/*
 * Runs a sign-up form whose register tap checks the fields in a fixed order, stops at the first
 * one that fails, and otherwise sends everything in one Retrofit call. Picker fields take their
 * values from SpinnerDialog lists. Building, floor and flat form a chain: each list is fetched
 * with the id picked one level above, and a new pick clears the levels below. When others are
 * staying, repeated rows keep their picked ids as layout tags and are flattened at the tap into
 * "sr[row][field]" map entries. A camera or gallery image is base64-encoded into vEncodedImage,
 * and one progress dialog serves every network call.
 */
package com.minebex.android.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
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

import com.minebex.android.R;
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
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.schema.ShareLayoutSchema;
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
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpDashboardActivity extends AppCompatActivity {

    /**
     * Set to this activity at the start of onCreate. It serves as the Context for dialogs, toasts
     * and inflation, and as the Activity that requests permissions and starts the camera and
     * gallery apps for a result.
     */
    private SignUpDashboardActivity context;
    /**
     * Created once in onCreate and shown before each server request. The building, floor, flat,
     * country and register calls dismiss it in each of their response and failure branches. A new
     * early return that skips the dismiss would leave the dialog showing.
     */
    private Dialog layoutProgressDialog;
    private Typeface regularTypeface;

    private NestedScrollView vScrollViewSignUpDashboard;

    private ImageView logoNameImageViewSignUpDashboard;

    private TextInputLayout vProfileImageTextInputLayoutSignUpDashboard;
    private TextInputLayout vTitleTextInputLayoutSignUpDashboard;
    private TextInputLayout vFirstNameTextInputLayoutSignUpDashboard;
    private TextInputLayout vLastNameTextInputLayoutSignUpDashboard;
    private TextInputLayout vEmailTextInputLayoutSignUpDashboard;
    private TextInputLayout vPasswordTextInputLayoutSignUpDashboard;
    private TextInputLayout vConfirmPasswordTextInputLayoutSignUpDashboard;

    private TextInputLayout vGenderTextInputLayoutSignUpDashboard;
    private TextInputLayout vOccupationTextInputLayoutSignUpDashboard;
    private TextInputLayout vDateOfBirthTextInputLayoutSignUpDashboard;

    private TextInputLayout vContactNumberTextInputLayoutSignUpDashboard;
    private TextInputLayout vOtherContactNumberTextInputLayoutSignUpDashboard;

    private TextInputLayout vBuildingNumberTextInputLayoutSignUpDashboard;
    private TextInputLayout vFloorNumberTextInputLayoutSignUpDashboard;
    private TextInputLayout vFlatNumberTextInputLayoutSignUpDashboard;
    private TextInputLayout vNationalityTextInputLayoutSignUpDashboard;
    private TextInputLayout vStayingOthersTextInputLayoutSignUpDashboard;

    private LinearLayout vStayingOthersLinearLayout;

    private TextView vStayingOthersAddMoreTextView;

    private Button vRegisterButtonSignUpDashboard;

    private TextView vLoginHereButtonSignUpDashboard;

    private int PositionOfEditTextArrays = 0;

    private List<EditTextWithTag> vEditTextObjectArrays = new ArrayList<>();

    /**
     * The field that receives the next picked date. Both date openers set it just before showing
     * the picker, so the date lands in the field that opened the dialog. The listener casts it to
     * TextInputEditText, so any opener must be one.
     */
    private View birthView;
    /**
     * Keeps the last picked date across picks. Each pick overwrites only year, month and day, and
     * the text shown in the field is formatted from this object.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * -1 means nothing has been picked yet and 0 is the picker's placeholder; the register tap
     * refuses both for TitleId and GenderId.
     */
    private int GenderId = -1;
    private int TitleId = -1;
    private int RelationsId = -1;
    /**
     * 0 means no one else is staying. It is also the starting value, which is why initializeView
     * pre-fills the staying field and hides the rows. The staying picker passes ids from -1 upward
     * through stayingInterface, which stores them here. 1 shows the rows, and the register tap
     * refuses -1.
     */
    private int stayingId = 0;
    /**
     * Gates the register call; each register tap sets it again before the staying rows are checked.
     */
    private boolean stayingCheck = false;
    /**
     * Row number written into each "sr[n][...]" key. The register tap resets it to 0, and
     * initializeAllChildren raises it by one for each row after the first. initializeStayingView
     * then reads it as the index of the last row.
     */
    private int stayingToken = 0;

    /**
     * Taken once, when the activity object is built. Both date pickers open on this date and use
     * its time as the latest date allowed, so a birth date after the moment the screen opened
     * cannot be chosen. Reopening the picker shows this date again rather than the last pick.
     */
    private Calendar newCalendar = Calendar.getInstance();
    /**
     * Shared by both date openers. When the user confirms, it writes the formatted date into
     * whichever view birthView points at.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // DatePicker and Calendar both count months from 0, so monthOfYear goes in unchanged.
            // For example, a March pick arrives as 2 and is stored as 2, which is Calendar.MARCH.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The text comes from Utils.TextResources.updateDate. The register tap only checks
            // that this text is not empty, so whatever that call returns is what the request
            // carries as the date of birth.
            birth = Utils.TextResources.updateDate(calendar);
            ((TextInputEditText) birthView).setText(birth);
        }
    };
    private String birth;

    /**
     * Opens the same picker as the date-of-birth field's click listener, but for any view it is
     * given. Because the listener writes into birthView through a cast, the view passed in must be
     * a TextInputEditText.
     */
    public void dateOfBirth(View vView) {
        birthView = vView;
        // The initial date and the maximum both come from newCalendar, not from calendar, so the
        // last pick does not move the dialog's starting point.
        DatePickerDialog dp = new DatePickerDialog(context, R.style.DatePicker, date, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        dp.getDatePicker().setMaxDate(newCalendar.getTimeInMillis());
        dp.show();
    }
    //Staying

    private StayingInterface stayingInterface;

    private ImageView vImageUploadedImageView;
    private TextView vUploadImageTextView;
    /**
     * Base64 JPEG text of the latest picked image, or null until an image is picked. Each new pick
     * replaces it, and the register tap sends whatever it holds at that moment.
     */
    private String vEncodedImage;
    /**
     * onActivityResult tells the camera result from the gallery result by these request codes. The
     * two permission codes are only passed to requestPermissions.
     */
    private static final int CAMERA_PIC_REQUEST = 8;
    private static final int RESULT_LOAD_IMAGE = 6;
    private static final int REQUEST_CODE_PERMISSION_CAMERA_STORAGE = 7;
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 9;

    /**
     * Chooses what initializeCustomerRegisterAPI does: 0 only logs the values, 1 logs them and
     * sends the request, and any other value does neither.
     */
    private int registerKey = 1;

    /**
     * Selects how the register tap collects the staying rows. With the value 0, it walks the rows
     * with getAllChildren and then fills the map with initializeAllChildren.
     */
    private int key = 0;

    /**
     * Text colours used by the focus listeners and text watchers in initializeRegister. Both are
     * loaded in onCreate, before those listeners are attached.
     */
    private int focusColor, issueColor;

    /**
     * Needed by initializeStayingLayout, which runs inside initializeView to build the first
     * staying row. For that reason initializeWidgets has to run before initializeView in onCreate.
     */
    private IconWidgets iconWidgets;

    /**
     * Server id of the picked country. It is null before any pick and "0" after picking the
     * "Select Country" row that initializeCountryAPI puts in front. The register tap refuses "0".
     */
    private String nationalityId;

    /**
     * The call order matters. context must be set before the progress dialog and the views use it,
     * and initializeWidgets must run before initializeView because the first staying row needs
     * iconWidgets. initializeView must run before initializeRegister because the register wiring
     * reads the layouts that initializeView finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ShareLayoutSchema.get(ShareLayoutSchema.ACTIVITY_SIGNUP_DASHBOARD));

        context = SignUpDashboardActivity.this;
        // One dialog instance is reused by every request on this screen rather than one per call,
        // so a show from one request and a dismiss from another act on the same dialog.
        layoutProgressDialog = Utils.ProgressDialog.create(context);
        // Each show is guarded by isFinishing, because showing a dialog on an activity that is
        // already finishing can fail with a window error.
        if(!context.isFinishing()){ Utils.ProgressDialog.show(layoutProgressDialog); }

        regularTypeface = Utils.Widgets.setFont(context, Utils.Widgets.WidgetsType.REGULAR);

        this.focusColor = getResources().getColor(R.color.colorWhite);
        this.issueColor = getResources().getColor(R.color.colorWhite);

        // With all three ids null, the floor field asks for a building and the flat field asks for
        // a floor until the matching pick has been made.
        buildingId = null;
        floorId = null;
        flatId = null;

        initializeWidgets();
        initializeView();
        initializeRegister();
    }

    private void initializeWidgets() {
        iconWidgets = new IconWidgets(context);
    }

    private void initializeView() {

        // The progress dialog shown in onCreate is dismissed by whichever of these two loads
        // finishes first, on success or on error. A missing image therefore does not keep the form
        // covered.
        ImageView BackgroundImageSignUpDashboard = (ImageView) findViewById(R.id.BackgroundImageSignUpDashboard);
        logoNameImageViewSignUpDashboard = (ImageView) findViewById(R.id.logoNameImageViewSignUpDashboard);

        Picasso.with(context).load(R.drawable.background).fit().into(BackgroundImageSignUpDashboard, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }

            @Override
            public void onError() {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }
        });
        Picasso.with(context).load(R.drawable.logo_name).fit().into(logoNameImageViewSignUpDashboard, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }

            @Override
            public void onError() {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }
        });

        // Kept so that each failed register check can scroll the page to the field it has just
        // marked.
        vScrollViewSignUpDashboard = (NestedScrollView) findViewById(R.id.ScrollViewSignUpDashboard);

        vTitleTextInputLayoutSignUpDashboard = (TextInputLayout) findViewById(R.id.TitleTextInputLayoutSignUpDashboard);
        vFirstNameTextInputLayoutSignUpDashboard = (TextInputLayout) findViewById(R.id.FirstNameTextInputLayoutSignUpDashboard);
        vLastNameTextInputLayoutSignUpDashboard = (TextInputLayout) findViewById(R.id.LastNameTextInputLayoutSignUpDashboard);
        vEmailTextInputLayoutSignUpDashboard = (TextInputLayout) findViewById(R.id.EmailTextInputLayoutSignUpDashboard);

        vPasswordTextInputLayoutSignUpDashboard = (TextInputLayout) findViewById(R.id.PasswordTextInputLayoutSignUpDashboard);
        vConfirmPasswordTextInputLayoutSignUpDashboard = (TextInputLayout) findViewById(R.id.ConfirmPasswordTextInputLayoutSignUpDashboard);

        // Both password fields mask their text with the asterisk transformation from Utils. A
        // layout without an EditText is skipped here.
        if(vPasswordTextInputLayoutSignUpDashboard.getEditText() != null){ vPasswordTextInputLayoutSignUpDashboard.getEditText().setTransformationMethod(new Utils.Widgets.AsteriskPasswordTransformationMethod()); }
        if(vConfirmPasswordTextInputLayoutSignUpDashboard.getEditText() != null){ vConfirmPasswordTextInputLayoutSignUpDashboard.getEditText().setTransformationMethod(new Utils.Widgets.AsteriskPasswordTransformationMethod()); }
        vProfileImageTextInputLayoutSignUpDashboard = (TextInputLayout) findViewById(R.id.ProfileImageTextInputLayoutSignUpDashboard);

        vGenderTextInputLayoutSignUpDashboard = (TextInputLayout) findViewById(R.id.GenderTextInputLayoutSignUpDashboard);
        vOccupationTextInputLayoutSignUpDashboard = (TextInputLayout) findViewById(R.id.OccupationTextInputLayoutSignUpDashboard);
        vDateOfBirthTextInputLayoutSignUpDashboard = (TextInputLayout) findViewById(R.id.DateOfBirthTextInputLayoutSignUpDashboard);

        vContactNumberTextInputLayoutSignUpDashboard = (TextInputLayout) findViewById(R.id.ContactNumberTextInputLayoutSignUpDashboard);
        vOtherContactNumberTextInputLayoutSignUpDashboard = (TextInputLayout) findViewById(R.id.OtherContactNumberTextInputLayoutSignUpDashboard);

        vBuildingNumberTextInputLayoutSignUpDashboard = (TextInputLayout) findViewById(R.id.BuildingNumberTextInputLayoutSignUpDashboard);
        vFloorNumberTextInputLayoutSignUpDashboard = (TextInputLayout) findViewById(R.id.FloorNumberTextInputLayoutSignUpDashboard);
        vFlatNumberTextInputLayoutSignUpDashboard = (TextInputLayout) findViewById(R.id.FlatNumberTextInputLayoutSignUpDashboard);
        vNationalityTextInputLayoutSignUpDashboard = (TextInputLayout) findViewById(R.id.NationalityTextInputLayoutSignUpDashboard);
        vStayingOthersTextInputLayoutSignUpDashboard = (TextInputLayout) findViewById(R.id.StayingOthersTextInputLayoutSignUpDashboard);

        vStayingOthersLinearLayout = (LinearLayout) findViewById(R.id.StayingOthersLinearLayout);

        vStayingOthersAddMoreTextView = (TextView) findViewById(R.id.StayingOthersAddMoreTextView);

        vRegisterButtonSignUpDashboard = (Button) findViewById(R.id.RegisterButtonSignUpDashboard);
        vLoginHereButtonSignUpDashboard = (TextView) findViewById(R.id.LoginHereButtonSignUpDashboard);

        vImageUploadedImageView = (ImageView) findViewById(R.id.ImageUploadedImageView);
        // The preview starts as the placeholder drawable. It is replaced by the bitmap set in
        // initializeLoadImage or initializeCameraProfileImage once an image is picked.
        Picasso.with(context).load(R.drawable.ic_placeholder).fit().into(vImageUploadedImageView);
        vUploadImageTextView = (TextView) findViewById(R.id.UploadImageTextView);

        // The upload label and the profile image field below both open the same Camera/Gallery
        // chooser, so either can start a pick.
        vUploadImageTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { initializeUploadImageDialog(); }
        });

        initializeTypeface();
        // Builds the first staying row now, before the staying picker is ever used. The row is
        // hidden just below because stayingId starts at 0.
        initializeStayingLayout();

        vStayingOthersAddMoreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { initializeStayingAddMoreLayout(); }
        });

        vTitleTextInputLayoutSignUpDashboard.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initializeSelectTitle();
            }
        });

        // The field only shows a fixed prompt. The picked image is kept in vEncodedImage and shown
        // in vImageUploadedImageView, and this text never changes.
        vProfileImageTextInputLayoutSignUpDashboard.getEditText().setText("Choose Image");
        vProfileImageTextInputLayoutSignUpDashboard.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { initializeUploadImageDialog(); }
        });

        vGenderTextInputLayoutSignUpDashboard.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { initializeGender(); }
        });

        // LinkMovementMethod is what lets any clickable span in the text built by Utils react to
        // taps. Without it, the spans would only be drawn.
        SpannableStringBuilder stringBuilderLoginHereButtonSignUpDashboard = Utils.TextResources.setCapitalSentenceWithColor(context, "Already have account ", "LOGIN", R.color.colorWhite, R.color.colorWhite);
        vLoginHereButtonSignUpDashboard.setText(stringBuilderLoginHereButtonSignUpDashboard, TextView.BufferType.SPANNABLE);
        vLoginHereButtonSignUpDashboard.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        vLoginHereButtonSignUpDashboard.setMovementMethod(LinkMovementMethod.getInstance());

        // Same steps as dateOfBirth: the clicked EditText becomes birthView, so the date listener
        // writes into it.
        vDateOfBirthTextInputLayoutSignUpDashboard.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                birthView = view;
                DatePickerDialog dp = new DatePickerDialog(context, R.style.DatePicker, date, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
                dp.getDatePicker().setMaxDate(newCalendar.getTimeInMillis());
                dp.show();
            }
        });

        // The building list loads with no precondition. The floor and flat lists below each need
        // the id picked one level up.
        vBuildingNumberTextInputLayoutSignUpDashboard.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { initializeEventBuildingsAPI(); }
        });

        vFloorNumberTextInputLayoutSignUpDashboard.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // buildingId becomes non-null on any building pick, including the "Select
                // Building" row. In that case the floor list is requested with building id "0".
                if(buildingId != null) {
                    initializeChangeBuildingFloorAPI();
                }
                else {
                    Utils.Toast.toast(context, "Please Select Building");
                }
            }
        });

        vFlatNumberTextInputLayoutSignUpDashboard.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same gate one level down. floorId is set by the floor picker and cleared
                // whenever a different building is picked, so changing the building locks the flat
                // field again.
                if(floorId != null) {
                    initializeChangeBuildingFlatAPI();
                }
                else {
                    Utils.Toast.toast(context, "Please Select Floor");
                }
            }
        });

        // The country list is fetched from the server again on every tap, and the progress dialog
        // is shown while it loads.
        vNationalityTextInputLayoutSignUpDashboard.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { initializeCountryAPI(); }
        });

        // The staying choices come from a local constant array, so no request is made here.
        vStayingOthersTextInputLayoutSignUpDashboard.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { initializeStaying(); }
        });

        // stayingId is still 0 at this point, so the field starts as "No" and both the rows and
        // the add-more label are hidden. The register tap's staying check then passes without any
        // staying pick.
        if(stayingId == 0) {
            vStayingOthersTextInputLayoutSignUpDashboard.getEditText().setText("No");
            vStayingOthersLinearLayout.setVisibility(View.GONE);
            vStayingOthersAddMoreTextView.setVisibility(View.GONE);
        }

        this.setStayingInterface(new StayingInterface() {
            @Override
            public void click(String staying) {
                // Only 0 and 1 change the rows. Picking 1 again rebuilds from scratch:
                // initializeStayingLayout removes every existing row, so with three rows filled
                // in, only one fresh row is left. Any other id, such as -1, is stored but leaves
                // the rows as they were.
                stayingId = Integer.parseInt(staying);
                if (stayingId == 0) {
                    vStayingOthersLinearLayout.removeAllViews();
                    vStayingOthersLinearLayout.setVisibility(View.GONE);
                    vStayingOthersAddMoreTextView.setVisibility(View.GONE);
                }
                if (stayingId == 1) {
                    initializeStayingLayout();
                    vStayingOthersLinearLayout.setVisibility(View.VISIBLE);
                    vStayingOthersAddMoreTextView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initializeTypeface() {
        vRegisterButtonSignUpDashboard.setTypeface(regularTypeface);
        vLoginHereButtonSignUpDashboard.setTypeface(regularTypeface);
    }

    /**
     * Fetches the countries and shows them in a picker. A "Select Country" row with id "0" is
     * inserted at position 0 of the returned list, so the dialog opens on that prompt. Picking the
     * prompt sets nationalityId to "0", which the register tap refuses.
     */
    private void initializeCountryAPI() {
        if(!context.isFinishing()){ Utils.ProgressDialog.show(layoutProgressDialog); }
        APIClient.getServiceAPI().setCountryAPI().enqueue(new Callback<CountryAPI>() {
            @Override
            public void onResponse(Call<CountryAPI> call, Response<CountryAPI> response) {
                // An unsuccessful HTTP status closes the progress dialog without any message. Only
                // a network failure, further down, also shows a toast.
                if (!response.isSuccessful()) { Utils.ProgressDialog.dismiss(layoutProgressDialog); return; }

                CountryAPI countryAPI = response.body();
                // A false status from the server closes the progress dialog and opens no picker,
                // leaving the field and nationalityId as they were.
                if (countryAPI.getStatus()) {
                    AnyTypeModel anyModel = new AnyTypeModel();

                    List<CountryAPI.CountryResponse> countryResponses = countryAPI.getResponse();
                    CountryAPI.CountryResponse countryResponse = new CountryAPI().new CountryResponse();
                    countryResponse.setId("0");
                    countryResponse.setName("Select Country");
                    countryResponses.add(0, countryResponse);

                    anyModel.setCountryResponses(countryResponses);
                    SpinnerDialog spinnerDialog = new SpinnerDialog(context, R.style.AnyTypeModelThemeDialog, anyModel, countryAPI.getResponse().size(), new DialogEventListener() {
                        @Override
                        public void ready(int n) {

                        }

                        @Override
                        public void ItemAtPosition(String string) {
                            Utils.LogUtil.e(string, LogUtilSchema.GENDER);
                            // The two callbacks split one pick: the visible name goes into the
                            // field and the id into nationalityId. The register tap reads both, so
                            // they must come from the same row.
                            vNationalityTextInputLayoutSignUpDashboard.getEditText().setText(string);
                        }

                        @Override
                        public void ItemIdAtPosition(String id) {
                            nationalityId = id;
                        }

                        @Override
                        public void cancelled() {

                        }
                    });
                    spinnerDialog.show();
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
                else {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(Call<CountryAPI> call, Throwable t) {
                // On a network failure the dialog closes, the throwable is logged and a toast
                // tells the user. The field and nationalityId keep their previous values.
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
                Utils.Toast.toast(context, "Unable to load countries");
            }
        });
    }

    /**
     * Replaces every existing row with one fresh row. It runs at start-up and each time staying is
     * set to 1, so rows typed in before a re-pick are dropped.
     */
    private void initializeStayingLayout() {
        vStayingOthersLinearLayout.removeAllViews();
        @SuppressLint("InflateParams") View vStayingView = LayoutInflater.from(context).inflate(R.layout.layout_staying_others, vStayingOthersLinearLayout, false);

        TextInputLayout vRelationStayingOthersTextInputLayout = (TextInputLayout) vStayingView.findViewById(R.id.RelationStayingOthersTextInputLayout);
        // The prompt texts are not empty, so a text check cannot tell a picked relation from an
        // unpicked one. The picked id is kept as the layout's tag instead, and the validator reads
        // that tag.
        vRelationStayingOthersTextInputLayout.getEditText().setText("Select Relation");


        vRelationStayingOthersTextInputLayout.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this row's own layout, so the picked id is stored on this row and not on
                // any other row.
                initializeRelations(vRelationStayingOthersTextInputLayout);
            }
        });

        // The row's title works the same way: the row version of initializeSelectTitle puts the
        // picked id on this layout's tag.
        TextInputLayout vSelectTitleStayingOthersTextInputLayout = (TextInputLayout) vStayingView.findViewById(R.id.SelectTitleStayingOthersTextInputLayout);
        vSelectTitleStayingOthersTextInputLayout.getEditText().setText("Select Title");
        vSelectTitleStayingOthersTextInputLayout.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeSelectTitle(vSelectTitleStayingOthersTextInputLayout);
            }
        });

        TextInputLayout vDateOfBirthStayingOthersTextInputLayout = (TextInputLayout) vStayingView.findViewById(R.id.DateOfBirthStayingOthersTextInputLayout);

        TextView vDeleteMoreStayingTextView = (TextView) vStayingView.findViewById(R.id.DeleteMoreStayingOthersTextView);

        // The first row's delete label is hidden, so that row cannot be removed by itself. Only a
        // staying pick of 0, or a new pick of 1, clears it.
        vDeleteMoreStayingTextView.setVisibility(View.GONE);
        iconWidgets.setTextViewMoonIcon(vDeleteMoreStayingTextView);
        vDeleteMoreStayingTextView.setText(Utils.TextResources.getIconResource(context, R.string.delete_items) + " Delete");
        vDeleteMoreStayingTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.Toast.toast(context, vRelationStayingOthersTextInputLayout.getEditText().getText().toString());

            }
        });

        // The register walk counts rows by the container's direct children, so each row must be
        // exactly one direct child of the container, as this wrapper makes it.
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(linearLayoutParams);

        linearLayout.addView(vStayingView);
        vStayingOthersLinearLayout.addView(linearLayout);
    }

    /**
     * Lists the relation names from Utils.Constants.RegisterRelationType, using each entry's array
     * index as its id.
     */
    private void initializeRelations(final TextInputLayout textInputLayout) {
        List<Relations> relationsData = new ArrayList<>();
        for (int i = 0; i < Utils.Constants.RegisterRelationType.length; i++) {
            Relations relations = new Relations();
            relations.setTitle(Utils.Constants.RegisterRelationType[i]);
            relations.setTitleId(i);
            relationsData.add(relations);
        }
        AnyTypeModel anyModel = new AnyTypeModel();
        anyModel.setRelations(relationsData);
        SpinnerDialog spinnerDialog = new SpinnerDialog(context, R.style.AnyTypeModelThemeDialog, anyModel, relationsData.size(), new DialogEventListener() {
            @Override
            public void ready(int n) {

            }

            @Override
            public void ItemAtPosition(String string) {
                Utils.LogUtil.e(string, LogUtilSchema.GENDER);
                textInputLayout.getEditText().setText(string);
            }

            @Override
            public void ItemIdAtPosition(String id) {
                Utils.LogUtil.e(id, LogUtilSchema.GENDER);
                // RelationsId is overwritten by whichever row picked last. The value each row
                // sends is the tag set on the next line.
                RelationsId = Integer.parseInt(id);
                // The id goes on the TextInputLayout, while the EditText's own tag names the field
                // kind, such as "Relations". The validator rejects a null tag or "0", so picking
                // index 0 counts as no pick.
                textInputLayout.setTag(id);
            }

            @Override
            public void cancelled() {

            }
        });
        spinnerDialog.show();
    }

    /**
     * Appends one more row after the existing ones. The delete listener captures this row's
     * wrapper, so each delete removes only its own row. The remaining rows keep their order, and
     * that order becomes their "sr" numbering at the next register tap.
     */
    private void initializeStayingAddMoreLayout() {
        PositionOfEditTextArrays++;
        @SuppressLint("InflateParams") View vStayingView = LayoutInflater.from(context).inflate(R.layout.layout_staying_others, vStayingOthersLinearLayout, false);

        final LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout.addView(vStayingView);

        final TextInputLayout vRelationStayingOthersTextInputLayout = (TextInputLayout) vStayingView.findViewById(R.id.RelationStayingOthersTextInputLayout);
        vRelationStayingOthersTextInputLayout.getEditText().setText("Select Relation");
        vRelationStayingOthersTextInputLayout.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeRelations(vRelationStayingOthersTextInputLayout);
            }
        });

        final TextInputLayout vSelectTitleStayingOthersTextInputLayout = (TextInputLayout) vStayingView.findViewById(R.id.SelectTitleStayingOthersTextInputLayout);
        vSelectTitleStayingOthersTextInputLayout.getEditText().setText("Select Title");
        vSelectTitleStayingOthersTextInputLayout.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeSelectTitle(vSelectTitleStayingOthersTextInputLayout);
            }
        });

        TextView vDeleteMoreStayingTextView = (TextView) vStayingView.findViewById(R.id.DeleteMoreStayingOthersTextView);
        TextInputLayout vDateOfBirthStayingOthersTextInputLayout = (TextInputLayout) vStayingView.findViewById(R.id.DateOfBirthStayingOthersTextInputLayout);

        iconWidgets.setTextViewMoonIcon(vDeleteMoreStayingTextView);
        vDeleteMoreStayingTextView.setText(Utils.TextResources.getIconResource(context, R.string.delete_items) + " Delete");
        vDeleteMoreStayingTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the wrapper takes the row out of the view tree, so the next register
                // walk neither validates it nor sends it.
                vStayingOthersLinearLayout.removeView(linearLayout);
            }
        });

        vStayingOthersLinearLayout.addView(linearLayout);
    }

    /**
     * Picks the applicant's title. Ids are array positions starting at 0, the "Select Title"
     * placeholder. TitleId stays -1 until a pick, and the register tap will not go on while it is
     * -1 or 0.
     */
    private void initializeSelectTitle() {

        List<Title> titles = new ArrayList<>();
        for (int i = 0; i < Utils.Constants.RegisterTitleType.length; i++) {
            Title title = new Title();
            title.setTitle(Utils.Constants.RegisterTitleType[i]);
            title.setTitleId(i);
            titles.add(title);
        }
        AnyTypeModel anyModel = new AnyTypeModel();
        anyModel.setTitles(titles);
        SpinnerDialog spinnerDialog = new SpinnerDialog(context, R.style.AnyTypeModelThemeDialog, anyModel, titles.size(), new DialogEventListener() {
            @Override
            public void ready(int n) {

            }

            @Override
            public void ItemAtPosition(String string) {
                Utils.LogUtil.e(string, LogUtilSchema.GENDER);
                vTitleTextInputLayoutSignUpDashboard.getEditText().setText(string);
            }

            @Override
            public void ItemIdAtPosition(String id) {
                Utils.LogUtil.e(id, LogUtilSchema.GENDER);
                TitleId = Integer.parseInt(id);
            }

            @Override
            public void cancelled() {

            }
        });
        spinnerDialog.show();
    }

    /**
     * Row version of the title picker. It writes the name into the given row's field and the id
     * into that layout's tag, and leaves TitleId, which holds the applicant's own title,
     * untouched.
     */
    private void initializeSelectTitle(final TextInputLayout textInputLayout) {

        List<Title> titles = new ArrayList<>();
        for (int i = 0; i < Utils.Constants.RegisterTitleType.length; i++) {
            Title title = new Title();
            title.setTitle(Utils.Constants.RegisterTitleType[i]);
            title.setTitleId(i);
            titles.add(title);
        }
        AnyTypeModel anyModel = new AnyTypeModel();
        anyModel.setTitles(titles);
        SpinnerDialog spinnerDialog = new SpinnerDialog(context, R.style.AnyTypeModelThemeDialog, anyModel, titles.size(), new DialogEventListener() {
            @Override
            public void ready(int n) {

            }

            @Override
            public void ItemAtPosition(String string) {
                Utils.LogUtil.e(string, LogUtilSchema.GENDER);
                textInputLayout.getEditText().setText(string);
            }

            @Override
            public void ItemIdAtPosition(String id) {
                Utils.LogUtil.e(id, LogUtilSchema.GENDER);
                // Stored as text. The validator compares the tag with "0", so picking index 0 here
                // counts as no title.
                textInputLayout.setTag(id);
            }

            @Override
            public void cancelled() {

            }
        });
        spinnerDialog.show();
    }

    /**
     * Picks the applicant's gender. Ids are array positions starting at 0, the "Select Gender"
     * placeholder. GenderId stays -1 until a pick, and the register tap stops on -1 or 0.
     */
    private void initializeGender() {

        List<Gender> genderList = new ArrayList<Gender>();
        for (int i = 0; i < Utils.Constants.RegisterGenderType.length; i++) {
            Gender gender = new Gender();
            gender.setType(Utils.Constants.RegisterGenderType[i]);
            gender.setGenderId(i);
            genderList.add(gender);
        }
        AnyTypeModel anyModel = new AnyTypeModel();
        anyModel.setGenders(genderList);

        SpinnerDialog spinnerDialog = new SpinnerDialog(context, R.style.AnyTypeModelThemeDialog, anyModel, genderList.size(), new DialogEventListener() {
            @Override
            public void ready(int n) {

            }

            @Override
            public void ItemAtPosition(String string) {
                Utils.LogUtil.e(string, LogUtilSchema.GENDER);
                vGenderTextInputLayoutSignUpDashboard.getEditText().setText(string);
            }

            @Override
            public void ItemIdAtPosition(String id) {
                // The register tap refuses a value of 0 or below. Any other value is sent as the
                // genderId string.
                GenderId = Integer.parseInt(id);
            }

            @Override
            public void cancelled() {

            }
        });
        spinnerDialog.show();
    }

    public void setStayingInterface(StayingInterface stayingInterface) { this.stayingInterface = stayingInterface; }

    /**
     * Lists the staying choices with each id one below its array index, so entries 0, 1 and 2 get
     * ids -1, 0 and 1. These ids reach stayingInterface: the register tap refuses -1, 0 hides the
     * rows and 1 shows them.
     */
    private void initializeStaying() {
        List<Staying> stayingList = new ArrayList<>();
        for (int i = 0; i < Utils.Constants.RegisterStayingType.length; i++) {
            Staying staying = new Staying();
            staying.setStaying(Utils.Constants.RegisterStayingType[i]);
            staying.setStayingId(i - 1);
            stayingList.add(staying);
        }
        AnyTypeModel anyModel = new AnyTypeModel();
        anyModel.setStayings(stayingList);

        SpinnerDialog spinnerDialog = new SpinnerDialog(context, R.style.AnyTypeModelThemeDialog, anyModel, stayingList.size(), new DialogEventListener() {
            @Override
            public void ready(int n) {

            }

            @Override
            public void ItemAtPosition(String string) {
                Utils.LogUtil.e(string, LogUtilSchema.GENDER);
                vStayingOthersTextInputLayoutSignUpDashboard.getEditText().setText(string);
            }

            @Override
            public void ItemIdAtPosition(String id) {
                // Changes the row layout as soon as the pick is made, before any register tap. The
                // text callback above writes the visible choice into the field.
                stayingInterface.click(id);
                Utils.LogUtil.e(id, LogUtilSchema.GENDER);
            }

            @Override
            public void cancelled() {

            }
        });
        spinnerDialog.show();
    }

    private void initializeEventFlatAPI() {
        if(!context.isFinishing()){ Utils.ProgressDialog.show(layoutProgressDialog); }
        APIClient.getServiceAPI().setEventFlatAPI("", "", "", "").enqueue(new Callback<EventFlatAPI>() {
            @Override
            public void onResponse(Call<EventFlatAPI> call, Response<EventFlatAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                EventFlatAPI eventFlatAPI = response.body();
                if (eventFlatAPI.getStatus()) {
                    AnyTypeModel anyModel = new AnyTypeModel();

                    List<EventFlatAPI.EventFlatResponse> eventFlatResponses = eventFlatAPI.getResponse();
                    EventFlatAPI.EventFlatResponse eventFlatResponse = new EventFlatAPI().new EventFlatResponse();
                    eventFlatResponse.setId("0");
                    eventFlatResponse.setFlatName("Select Flat");
                    eventFlatResponses.add(0, eventFlatResponse);

                    anyModel.setEventFlatResponses(eventFlatResponses);
                    SpinnerDialog spinnerDialog = new SpinnerDialog(context, R.style.AnyTypeModelThemeDialog, anyModel, eventFlatAPI.getResponse().size(), new DialogEventListener() {
                        @Override
                        public void ready(int n) {

                        }

                        @Override
                        public void ItemAtPosition(String string) {
                            Utils.LogUtil.e(string, LogUtilSchema.GENDER);
                            vFlatNumberTextInputLayoutSignUpDashboard.getEditText().setText(string);
                        }

                        @Override
                        public void ItemIdAtPosition(String id) {

                        }

                        @Override
                        public void cancelled() {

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

    private void initializeEventFloorAPI() {
        if(!context.isFinishing()){ Utils.ProgressDialog.show(layoutProgressDialog); }
        APIClient.getServiceAPI().setEventFloorAPI().enqueue(new Callback<EventFloorAPI>() {
            @Override
            public void onResponse(Call<EventFloorAPI> call, Response<EventFloorAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                EventFloorAPI eventFloorAPI = response.body();
                if (eventFloorAPI.getStatus()) {
                    AnyTypeModel anyModel = new AnyTypeModel();

                    List<EventFloorAPI.EventFloorResponse> eventFloorResponses = eventFloorAPI.getResponse();
                    EventFloorAPI.EventFloorResponse eventFloorResponse = new EventFloorAPI().new EventFloorResponse();
                    eventFloorResponse.setId("0");
                    eventFloorResponse.setFloorName("Select Floor");
                    eventFloorResponses.add(0, eventFloorResponse);

                    anyModel.setEventFloorResponses(eventFloorResponses);
                    SpinnerDialog spinnerDialog = new SpinnerDialog(context, R.style.AnyTypeModelThemeDialog, anyModel, eventFloorAPI.getResponse().size(), new DialogEventListener() {
                        @Override
                        public void ready(int n) {

                        }

                        @Override
                        public void ItemAtPosition(String string) {
                            Utils.LogUtil.e(string, LogUtilSchema.GENDER);
                            vFloorNumberTextInputLayoutSignUpDashboard.getEditText().setText(string);
                        }

                        @Override
                        public void ItemIdAtPosition(String id) {

                        }

                        @Override
                        public void cancelled() {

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
     * Fetches the buildings and shows them in a picker, with a "Select Building" row of id "0" put
     * in front. A false status or an unsuccessful HTTP response only closes the progress dialog.
     */
    private void initializeEventBuildingsAPI() {
        if(!context.isFinishing()){ Utils.ProgressDialog.show(layoutProgressDialog); }
        APIClient.getServiceAPI().setEventBuildingsAPI("", "", "").enqueue(new Callback<EventBuildingsAPI>() {
            @Override
            public void onResponse(Call<EventBuildingsAPI> call, Response<EventBuildingsAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                EventBuildingsAPI eventBuildingsAPI = response.body();
                if (eventBuildingsAPI.getStatus()) {
                    AnyTypeModel anyModel = new AnyTypeModel();

                    List<EventBuildingsAPI.EventBuildingsResponse> eventBuildingsResponses = eventBuildingsAPI.getResponse();
                    EventBuildingsAPI.EventBuildingsResponse eventBuildingsResponse = new EventBuildingsAPI().new EventBuildingsResponse();
                    eventBuildingsResponse.setId("0");
                    eventBuildingsResponse.setName("Select Building");
                    eventBuildingsResponses.add(0, eventBuildingsResponse);

                    anyModel.setEventBuildingsResponses(eventBuildingsResponses);
                    SpinnerDialog spinnerDialog = new SpinnerDialog(context, R.style.AnyTypeModelThemeDialog, anyModel, eventBuildingsAPI.getResponse().size(), new DialogEventListener() {
                        @Override
                        public void ready(int n) {

                        }

                        @Override
                        public void ItemAtPosition(String string) {
                            Utils.LogUtil.e(string, LogUtilSchema.GENDER);
                            vBuildingNumberTextInputLayoutSignUpDashboard.getEditText().setText(string);
                        }

                        @Override
                        public void ItemIdAtPosition(String id) {
                            // Any pick, the placeholder included, makes buildingId non-null. A
                            // different building clears the floor and flat picked for the old one.
                            if (!id.equals(buildingId)) {
                                floorId = null;
                                flatId = null;
                                vFloorNumberTextInputLayoutSignUpDashboard.getEditText().setText("");
                                vFlatNumberTextInputLayoutSignUpDashboard.getEditText().setText("");
                            }
                            buildingId = id;
                        }

                        @Override
                        public void cancelled() {

                        }
                    });
                    spinnerDialog.show();
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
                else {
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
     * The chain of picked ids: null means nothing has been picked yet, and "0" means the
     * placeholder row was picked. All three are sent with the register request, and the register
     * tap refuses "0" for each of them.
     */
    private String buildingId, floorId, flatId;

    /**
     * Fetches the floors of the building in buildingId. The floor field's listener has already
     * checked that this id is not null.
     */
    private void initializeChangeBuildingFloorAPI() {

        if(!context.isFinishing()){ Utils.ProgressDialog.show(layoutProgressDialog); }
        // The building id goes to the server as text. After a placeholder pick it is "0".
        APIClient.getServiceAPI().setChangeBuildingFloorAPI(buildingId).enqueue(new Callback<ChangeBuildingFloorAPI>() {
            @Override
            public void onResponse(Call<ChangeBuildingFloorAPI> call, Response<ChangeBuildingFloorAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                ChangeBuildingFloorAPI changeBuildingFloorAPI = response.body();
                if (changeBuildingFloorAPI.getStatus()) {

                    AnyTypeModel anyModel = new AnyTypeModel();

                    List<ChangeBuildingFloorAPI.ChangeBuildingFloorResponse> changeBuildingFloorResponses = changeBuildingFloorAPI.getChangeBuildingFloorResponses();
                    ChangeBuildingFloorAPI.ChangeBuildingFloorResponse changeBuildingFloorResponse = new ChangeBuildingFloorAPI().new ChangeBuildingFloorResponse();
                    changeBuildingFloorResponse.setId("0");
                    changeBuildingFloorResponse.setFloorName("Select Floor");
                    // The placeholder goes in front of the returned floors, so it is listed first
                    // and carries id "0".
                    changeBuildingFloorResponses.add(0, changeBuildingFloorResponse);

                    anyModel.setChangeBuildingFloorResponses(changeBuildingFloorResponses);
                    SpinnerDialog spinnerDialog = new SpinnerDialog(context, R.style.AnyTypeModelThemeDialog, anyModel, changeBuildingFloorAPI.getChangeBuildingFloorResponses().size(), new DialogEventListener() {
                        @Override
                        public void ready(int n) {

                        }

                        @Override
                        public void ItemAtPosition(String string) {
                            Utils.LogUtil.e(string, LogUtilSchema.GENDER);
                            vFloorNumberTextInputLayoutSignUpDashboard.getEditText().setText(string);
                        }

                        @Override
                        public void ItemIdAtPosition(String id) {
                            // Any pick, the placeholder included, makes floorId non-null and
                            // unlocks the flat picker. A different floor clears the flat picked
                            // for the old one.
                            if (!id.equals(floorId)) {
                                flatId = null;
                                vFlatNumberTextInputLayoutSignUpDashboard.getEditText().setText("");
                            }
                            floorId = id;
                        }

                        @Override
                        public void cancelled() {

                        }
                    });
                    spinnerDialog.show();
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
                else {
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
     * Fetches the flats of the floor in floorId. Unlike the other pickers, a false status here
     * also tells the user that the floor has no flats.
     */
    private void initializeChangeBuildingFlatAPI() {
        if(!context.isFinishing()){ Utils.ProgressDialog.show(layoutProgressDialog); }
        // floorId has been checked as not null by the flat field's listener, and it is "0" if the
        // floor placeholder was picked.
        APIClient.getServiceAPI().setChangeBuildingFlat(floorId).enqueue(new Callback<ChangeBuildingFlatAPI>() {
            @Override
            public void onResponse(Call<ChangeBuildingFlatAPI> call, Response<ChangeBuildingFlatAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                ChangeBuildingFlatAPI changeBuildingFlatAPI = response.body();
                if (changeBuildingFlatAPI.getStatus()) {

                    AnyTypeModel anyModel = new AnyTypeModel();

                    List<ChangeBuildingFlatAPI.ChangeBuildingFlatResponse> changeBuildingFlatResponses = changeBuildingFlatAPI.getChangeBuildingFlatResponses();
                    ChangeBuildingFlatAPI.ChangeBuildingFlatResponse changeBuildingFlatResponse = new ChangeBuildingFlatAPI().new ChangeBuildingFlatResponse();
                    changeBuildingFlatResponse.setId("0");
                    changeBuildingFlatResponse.setFlatName("Select Flat");
                    changeBuildingFlatResponses.add(0, changeBuildingFlatResponse);

                    anyModel.setChangeBuildingFlatResponses(changeBuildingFlatResponses);
                    SpinnerDialog spinnerDialog = new SpinnerDialog(context, R.style.AnyTypeModelThemeDialog, anyModel, changeBuildingFlatAPI.getChangeBuildingFlatResponses().size(), new DialogEventListener() {
                        @Override
                        public void ready(int n) {

                        }

                        @Override
                        public void ItemAtPosition(String string) {
                            Utils.LogUtil.e(string, LogUtilSchema.GENDER);
                            vFlatNumberTextInputLayoutSignUpDashboard.getEditText().setText(string);
                        }

                        @Override
                        public void ItemIdAtPosition(String id) {
                            // Nothing sits below the flat in the chain, so a new flat pick has
                            // nothing to clear.
                            flatId = id;
                        }

                        @Override
                        public void cancelled() {

                        }
                    });
                    spinnerDialog.show();
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
                else {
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
     * Puts length caps and colour listeners on the text fields, then wires the register button.
     * The two early returns leave everything after them unwired, the register button included,
     * when the title or gender layout has no EditText.
     */
    private void initializeRegister() {
        if (vTitleTextInputLayoutSignUpDashboard.getEditText() == null) { return; }
        if (vFirstNameTextInputLayoutSignUpDashboard.getEditText() != null) {
            // setFilters replaces any filters the layout declared, so 60 characters is the only
            // cap. The same cap is put on last name, email, both passwords and occupation.
            vFirstNameTextInputLayoutSignUpDashboard.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
            // On gaining focus, an empty field turns issueColor and a filled one turns focusColor.
            // On losing focus, only a filled field is recoloured, so an empty field keeps the
            // colour it had.
            vFirstNameTextInputLayoutSignUpDashboard.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean hasFocus) {
                    if (vFirstNameTextInputLayoutSignUpDashboard.getEditText() != null) {
                        boolean isFiledFocus = vFirstNameTextInputLayoutSignUpDashboard.getEditText().isFocusable() && vFirstNameTextInputLayoutSignUpDashboard.getEditText().isFocused();
                        if (isFiledFocus) {
                            if (TextUtils.isEmpty(vFirstNameTextInputLayoutSignUpDashboard.getEditText().getText().toString())) {
                                vFirstNameTextInputLayoutSignUpDashboard.getEditText().setTextColor(issueColor);
                            } else { vFirstNameTextInputLayoutSignUpDashboard.getEditText().setTextColor(focusColor); }
                        }
                        else { if (!TextUtils.isEmpty(vFirstNameTextInputLayoutSignUpDashboard.getEditText().getText().toString())) { vFirstNameTextInputLayoutSignUpDashboard.getEditText().setTextColor(focusColor); } }
                    }
                }
            });
            vFirstNameTextInputLayoutSignUpDashboard.getEditText().addTextChangedListener(new Utils.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {  }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Typing anything clears the error the register tap may have put on this
                    // field. Clearing the field back to empty does not bring the error back until
                    // the next tap.
                    if (s.length() > 0) {
                        vFirstNameTextInputLayoutSignUpDashboard.setErrorEnabled(false);
                        if (TextUtils.isEmpty(vFirstNameTextInputLayoutSignUpDashboard.getEditText().getText().toString())) { vFirstNameTextInputLayoutSignUpDashboard.getEditText().setTextColor(issueColor); }
                        else { vFirstNameTextInputLayoutSignUpDashboard.getEditText().setTextColor(focusColor); }
                    }
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
        }
        // Same wiring as the first name: a 60-character cap, colouring on focus, and an error that
        // is cleared as soon as text is typed.
        if (vLastNameTextInputLayoutSignUpDashboard.getEditText() != null) {
            vLastNameTextInputLayoutSignUpDashboard.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
            vLastNameTextInputLayoutSignUpDashboard.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean hasFocus) {
                    if (vLastNameTextInputLayoutSignUpDashboard.getEditText() != null) {
                        boolean isFiledFocus = vLastNameTextInputLayoutSignUpDashboard.getEditText().isFocusable() && vLastNameTextInputLayoutSignUpDashboard.getEditText().isFocused();
                        if (isFiledFocus) {
                            if (TextUtils.isEmpty(vLastNameTextInputLayoutSignUpDashboard.getEditText().getText().toString())) {
                                vLastNameTextInputLayoutSignUpDashboard.getEditText().setTextColor(issueColor);
                            } else {
                                vLastNameTextInputLayoutSignUpDashboard.getEditText().setTextColor(focusColor);
                            }
                        }
                        else { if (!TextUtils.isEmpty(vLastNameTextInputLayoutSignUpDashboard.getEditText().getText().toString())) { vLastNameTextInputLayoutSignUpDashboard.getEditText().setTextColor(focusColor); } }
                    }
                }
            });
            vLastNameTextInputLayoutSignUpDashboard.getEditText().addTextChangedListener(new Utils.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {  }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0) {
                        vLastNameTextInputLayoutSignUpDashboard.setErrorEnabled(false);
                        if (TextUtils.isEmpty(vLastNameTextInputLayoutSignUpDashboard.getEditText().getText().toString())) { vLastNameTextInputLayoutSignUpDashboard.getEditText().setTextColor(issueColor); }
                        else { vLastNameTextInputLayoutSignUpDashboard.getEditText().setTextColor(focusColor); }
                    }
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
        }

        // Same wiring again. The email format is checked only at the register tap, not while
        // typing.
        if (vEmailTextInputLayoutSignUpDashboard.getEditText() != null) {
            vEmailTextInputLayoutSignUpDashboard.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
            vEmailTextInputLayoutSignUpDashboard.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean hasFocus) {
                    if (vEmailTextInputLayoutSignUpDashboard.getEditText() != null) {
                        boolean isFiledFocus = vEmailTextInputLayoutSignUpDashboard.getEditText().isFocusable() && vEmailTextInputLayoutSignUpDashboard.getEditText().isFocused();
                        if (isFiledFocus) {
                            if (TextUtils.isEmpty(vEmailTextInputLayoutSignUpDashboard.getEditText().getText().toString())) {
                                vEmailTextInputLayoutSignUpDashboard.getEditText().setTextColor(issueColor);
                            } else {
                                vEmailTextInputLayoutSignUpDashboard.getEditText().setTextColor(focusColor);
                            }
                        }
                        else { if (!TextUtils.isEmpty(vEmailTextInputLayoutSignUpDashboard.getEditText().getText().toString())) { vEmailTextInputLayoutSignUpDashboard.getEditText().setTextColor(focusColor); } }
                    }
                }
            });
            vEmailTextInputLayoutSignUpDashboard.getEditText().addTextChangedListener(new Utils.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {  }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0) {
                        vEmailTextInputLayoutSignUpDashboard.setErrorEnabled(false);
                        if (TextUtils.isEmpty(vEmailTextInputLayoutSignUpDashboard.getEditText().getText().toString())) { vEmailTextInputLayoutSignUpDashboard.getEditText().setTextColor(issueColor); }
                        else { vEmailTextInputLayoutSignUpDashboard.getEditText().setTextColor(focusColor); }
                    }
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
        }

        if (vPasswordTextInputLayoutSignUpDashboard.getEditText() != null) {
            // The cap applies to both password fields alike, so pasted text longer than 60
            // characters is cut the same way in each before the match check compares them.
            vPasswordTextInputLayoutSignUpDashboard.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
            vPasswordTextInputLayoutSignUpDashboard.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean hasFocus) {
                    if (vPasswordTextInputLayoutSignUpDashboard.getEditText() != null) {
                        boolean isFiledFocus = vPasswordTextInputLayoutSignUpDashboard.getEditText().isFocusable() && vPasswordTextInputLayoutSignUpDashboard.getEditText().isFocused();
                        if (isFiledFocus) {
                            if (TextUtils.isEmpty(vPasswordTextInputLayoutSignUpDashboard.getEditText().getText().toString())) {
                                vPasswordTextInputLayoutSignUpDashboard.getEditText().setTextColor(issueColor);
                            } else {
                                vPasswordTextInputLayoutSignUpDashboard.getEditText().setTextColor(focusColor);
                            }
                        }
                        else { if (!TextUtils.isEmpty(vPasswordTextInputLayoutSignUpDashboard.getEditText().getText().toString())) { vPasswordTextInputLayoutSignUpDashboard.getEditText().setTextColor(focusColor); } }
                    }
                }
            });
            vPasswordTextInputLayoutSignUpDashboard.getEditText().addTextChangedListener(new Utils.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {  }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0) {
                        vPasswordTextInputLayoutSignUpDashboard.setErrorEnabled(false);
                        if (TextUtils.isEmpty(vPasswordTextInputLayoutSignUpDashboard.getEditText().getText().toString())) { vPasswordTextInputLayoutSignUpDashboard.getEditText().setTextColor(issueColor); }
                        else { vPasswordTextInputLayoutSignUpDashboard.getEditText().setTextColor(focusColor); }
                    }
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
        }

        if (vConfirmPasswordTextInputLayoutSignUpDashboard.getEditText() != null) {
            vConfirmPasswordTextInputLayoutSignUpDashboard.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
            vConfirmPasswordTextInputLayoutSignUpDashboard.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean hasFocus) {
                    if (vConfirmPasswordTextInputLayoutSignUpDashboard.getEditText() != null) {
                        boolean isFiledFocus = vConfirmPasswordTextInputLayoutSignUpDashboard.getEditText().isFocusable() && vConfirmPasswordTextInputLayoutSignUpDashboard.getEditText().isFocused();
                        if (isFiledFocus) {
                            if (TextUtils.isEmpty(vConfirmPasswordTextInputLayoutSignUpDashboard.getEditText().getText().toString())) {
                                vConfirmPasswordTextInputLayoutSignUpDashboard.getEditText().setTextColor(issueColor);
                            } else {
                                vConfirmPasswordTextInputLayoutSignUpDashboard.getEditText().setTextColor(focusColor);
                            }
                        }
                        else { if (!TextUtils.isEmpty(vConfirmPasswordTextInputLayoutSignUpDashboard.getEditText().getText().toString())) { vConfirmPasswordTextInputLayoutSignUpDashboard.getEditText().setTextColor(focusColor); } }
                    }
                }
            });
            vConfirmPasswordTextInputLayoutSignUpDashboard.getEditText().addTextChangedListener(new Utils.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {  }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0) {
                        vConfirmPasswordTextInputLayoutSignUpDashboard.setErrorEnabled(false);
                        if (TextUtils.isEmpty(vConfirmPasswordTextInputLayoutSignUpDashboard.getEditText().getText().toString())) { vConfirmPasswordTextInputLayoutSignUpDashboard.getEditText().setTextColor(issueColor); }
                        else { vConfirmPasswordTextInputLayoutSignUpDashboard.getEditText().setTextColor(focusColor); }
                    }
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
        }
        // A gender layout without an EditText stops here, so neither occupation nor the register
        // button gets its listener.
        if (vGenderTextInputLayoutSignUpDashboard.getEditText() == null) { return; }
        if (vOccupationTextInputLayoutSignUpDashboard.getEditText() != null) {
            vOccupationTextInputLayoutSignUpDashboard.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
            vOccupationTextInputLayoutSignUpDashboard.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean hasFocus) {
                    if (vOccupationTextInputLayoutSignUpDashboard.getEditText() != null) {
                        boolean isFiledFocus = vOccupationTextInputLayoutSignUpDashboard.getEditText().isFocusable() && vOccupationTextInputLayoutSignUpDashboard.getEditText().isFocused();
                        if (isFiledFocus) {
                            if (TextUtils.isEmpty(vOccupationTextInputLayoutSignUpDashboard.getEditText().getText().toString())) {
                                vOccupationTextInputLayoutSignUpDashboard.getEditText().setTextColor(issueColor);
                            } else {
                                vOccupationTextInputLayoutSignUpDashboard.getEditText().setTextColor(focusColor);
                            }
                        }
                        else { if (!TextUtils.isEmpty(vOccupationTextInputLayoutSignUpDashboard.getEditText().getText().toString())) { vOccupationTextInputLayoutSignUpDashboard.getEditText().setTextColor(focusColor); } }
                    }
                }
            });
            vOccupationTextInputLayoutSignUpDashboard.getEditText().addTextChangedListener(new Utils.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {  }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0) {
                        vOccupationTextInputLayoutSignUpDashboard.setErrorEnabled(false);
                        if (TextUtils.isEmpty(vOccupationTextInputLayoutSignUpDashboard.getEditText().getText().toString())) { vOccupationTextInputLayoutSignUpDashboard.getEditText().setTextColor(issueColor); }
                        else { vOccupationTextInputLayoutSignUpDashboard.getEditText().setTextColor(focusColor); }
                    }
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
        }

        // Order of checks: title, first name, last name, email (present, then valid), password,
        // confirm password, match, gender, date of birth, contact number, building, floor, flat,
        // nationality, staying choice, then the staying rows. The first failure shows its message,
        // scrolls to the field and returns, so fields after it keep whatever error state they had.
        vRegisterButtonSignUpDashboard.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onClick(View v) {
                Utils.Animation.animation(context, vRegisterButtonSignUpDashboard);
                // TitleId stays -1 until the title dialog reports a pick, and 0 is the "Select
                // Title" placeholder. The alert only informs, and its callbacks do nothing.
                if(TitleId <= 0) {
                    Utils.CustomAlertDialog alertDialog = new Utils.CustomAlertDialog(context, "Select Title");
                    alertDialog.setCancelable(false);
                    alertDialog.setCustomDialogInterface(new Utils.CustomAlertDialog.CustomDialogInterface() {
                        @Override
                        public void onResponse() {

                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                    alertDialog.show();
                    // Title is a picker, so the page is only scrolled to it, and no error text is
                    // set on the field.
                    Utils.Window.initializePageScroll(vScrollViewSignUpDashboard, vTitleTextInputLayoutSignUpDashboard.getEditText());
                    return;
                }

                String firstName = vFirstNameTextInputLayoutSignUpDashboard.getEditText().getText().toString();
                // Blank text such as "   " fails because of trim, but text that passes is sent
                // untrimmed, so " Ann " goes out with its spaces.
                if (firstName.trim().length() < 1) {
                    vFirstNameTextInputLayoutSignUpDashboard.setErrorEnabled(true);
                    vFirstNameTextInputLayoutSignUpDashboard.setError("Please Enter First Name");
                    vFirstNameTextInputLayoutSignUpDashboard.getEditText().requestFocus();
                    Utils.Window.initializePageScroll(vScrollViewSignUpDashboard, vFirstNameTextInputLayoutSignUpDashboard.getEditText());
                    return;
                }
                // The error is cleared as soon as the field passes. Correcting one field therefore
                // removes its message at the next tap, even if a later field then fails.
                vFirstNameTextInputLayoutSignUpDashboard.setErrorEnabled(false);
                vFirstNameTextInputLayoutSignUpDashboard.setError(null);

                String lastName = vLastNameTextInputLayoutSignUpDashboard.getEditText().getText().toString();
                if (lastName.trim().length() < 1) {
                    vLastNameTextInputLayoutSignUpDashboard.setErrorEnabled(true);
                    vLastNameTextInputLayoutSignUpDashboard.setError("Please Enter Last Name");
                    vLastNameTextInputLayoutSignUpDashboard.requestFocus();
                    Utils.Window.initializePageScroll(vScrollViewSignUpDashboard, vLastNameTextInputLayoutSignUpDashboard.getEditText());
                    return;
                }
                vLastNameTextInputLayoutSignUpDashboard.setErrorEnabled(false);
                vLastNameTextInputLayoutSignUpDashboard.setError(null);

                String emailId = vEmailTextInputLayoutSignUpDashboard.getEditText().getText().toString();
                if (emailId.trim().length() < 1) {
                    vEmailTextInputLayoutSignUpDashboard.setErrorEnabled(true);
                    vEmailTextInputLayoutSignUpDashboard.setError("Please Enter Email");
                    vEmailTextInputLayoutSignUpDashboard.requestFocus();
                    Utils.Window.initializePageScroll(vScrollViewSignUpDashboard, vEmailTextInputLayoutSignUpDashboard.getEditText());
                    return;
                }
                vEmailTextInputLayoutSignUpDashboard.setError(null);
                vEmailTextInputLayoutSignUpDashboard.setErrorEnabled(false);
                // The format is checked only after the field is known to be non-empty. Whatever
                // Utils.CredentialsCheck may do to the layout, the message set here afterwards is
                // the one left showing.
                if(!Utils.CredentialsCheck.initializeIsCheckValidEmailCredentials(vEmailTextInputLayoutSignUpDashboard, vEmailTextInputLayoutSignUpDashboard.getEditText().getText().toString(), Utils.CredentialsCheck.MessageEvent.EMAIL)) {
                    vEmailTextInputLayoutSignUpDashboard.setErrorEnabled(true);
                    vEmailTextInputLayoutSignUpDashboard.setError("Please Enter Valid Email");
                    vEmailTextInputLayoutSignUpDashboard.requestFocus();
                    Utils.Window.initializePageScroll(vScrollViewSignUpDashboard, vEmailTextInputLayoutSignUpDashboard.getEditText());
                    return;
                }
                vEmailTextInputLayoutSignUpDashboard.setErrorEnabled(false);
                vEmailTextInputLayoutSignUpDashboard.setError(null);

                // Only presence is checked: one non-space character is enough, and the upper limit
                // comes from the 60-character filter.
                String password = vPasswordTextInputLayoutSignUpDashboard.getEditText().getText().toString();
                if (password.trim().length() < 1) {
                    vPasswordTextInputLayoutSignUpDashboard.setErrorEnabled(true);
                    vPasswordTextInputLayoutSignUpDashboard.setError("Please Enter Password");
                    vPasswordTextInputLayoutSignUpDashboard.requestFocus();
                    Utils.Window.initializePageScroll(vScrollViewSignUpDashboard, vPasswordTextInputLayoutSignUpDashboard.getEditText());
                    return;
                }
                vPasswordTextInputLayoutSignUpDashboard.setErrorEnabled(false);
                vPasswordTextInputLayoutSignUpDashboard.setError(null);

                String confirmPassword = vConfirmPasswordTextInputLayoutSignUpDashboard.getEditText().getText().toString();
                if (confirmPassword.trim().length() < 1) {
                    vConfirmPasswordTextInputLayoutSignUpDashboard.setErrorEnabled(true);
                    vConfirmPasswordTextInputLayoutSignUpDashboard.setError("Please Enter Confirm Password");
                    vConfirmPasswordTextInputLayoutSignUpDashboard.requestFocus();
                    Utils.Window.initializePageScroll(vScrollViewSignUpDashboard, vConfirmPasswordTextInputLayoutSignUpDashboard.getEditText());
                    return;
                }
                vConfirmPasswordTextInputLayoutSignUpDashboard.setErrorEnabled(false);
                vConfirmPasswordTextInputLayoutSignUpDashboard.setError(null);

                // An exact comparison of the untrimmed texts, so "abc " and "abc" do not match.
                // This failure shows only an alert, with no field error and no scroll.
                if(!password.equals(confirmPassword)) {
                    Utils.CustomAlertDialog alertDialog = new Utils.CustomAlertDialog(context, "Your Password do not match!");
                    alertDialog.setCancelable(false);
                    alertDialog.setCustomDialogInterface(new Utils.CustomAlertDialog.CustomDialogInterface() {
                        @Override
                        public void onResponse() {

                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                    alertDialog.show();
                    return;
                }

                if(GenderId <= 0) {
                    Utils.CustomAlertDialog alertDialog = new Utils.CustomAlertDialog(context, "Select Gender");
                    alertDialog.setCancelable(false);
                    alertDialog.setCustomDialogInterface(new Utils.CustomAlertDialog.CustomDialogInterface() {
                        @Override
                        public void onResponse() {

                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                    alertDialog.show();
                    // Unlike the title, the gender field also gets an error message, which is
                    // cleared once a later tap gets past this check.
                    vGenderTextInputLayoutSignUpDashboard.setError("Please Gender");
                    Utils.Window.initializePageScroll(vScrollViewSignUpDashboard, vGenderTextInputLayoutSignUpDashboard.getEditText());
                    return;
                }
                vGenderTextInputLayoutSignUpDashboard.setErrorEnabled(false);
                vGenderTextInputLayoutSignUpDashboard.setError(null);

                // Occupation is optional and is sent exactly as typed, even when empty.
                String occupation = vOccupationTextInputLayoutSignUpDashboard.getEditText().getText().toString();

                // The check only asks for non-empty text. The date is not parsed or compared here,
                // since the picker's maximum date already rules out future dates.
                String dateOfBirth = vDateOfBirthTextInputLayoutSignUpDashboard.getEditText().getText().toString();
                if(dateOfBirth.trim().length() < 1) {
                    vDateOfBirthTextInputLayoutSignUpDashboard.setErrorEnabled(true);
                    vDateOfBirthTextInputLayoutSignUpDashboard.setError("Select Date Of Birth");
                    vDateOfBirthTextInputLayoutSignUpDashboard.requestFocus();
                    Utils.Window.initializePageScroll(vScrollViewSignUpDashboard, vDateOfBirthTextInputLayoutSignUpDashboard.getEditText());
                    return;
                }
                vDateOfBirthTextInputLayoutSignUpDashboard.setErrorEnabled(false);
                vDateOfBirthTextInputLayoutSignUpDashboard.setError(null);

                // Only presence is checked, with no length or format rule. The other contact
                // number read below is optional.
                String contactNumber = vContactNumberTextInputLayoutSignUpDashboard.getEditText().getText().toString();
                if(contactNumber.trim().length() < 1) {
                    vContactNumberTextInputLayoutSignUpDashboard.setErrorEnabled(true);
                    vContactNumberTextInputLayoutSignUpDashboard.setError("Please Enter Contact Number");
                    vContactNumberTextInputLayoutSignUpDashboard.requestFocus();
                    Utils.Window.initializePageScroll(vScrollViewSignUpDashboard, vContactNumberTextInputLayoutSignUpDashboard.getEditText());
                    return;
                }
                vContactNumberTextInputLayoutSignUpDashboard.setErrorEnabled(false);
                vContactNumberTextInputLayoutSignUpDashboard.setError(null);

                String otherContactNumber = vOtherContactNumberTextInputLayoutSignUpDashboard.getEditText().getText().toString();

                String vBuildingNumber = vBuildingNumberTextInputLayoutSignUpDashboard.getEditText().getText().toString();
                // Fails on empty text or on the placeholder id. For example, picking "Select
                // Building" fills the field with that text and sets buildingId to "0", so the
                // check fails here. A building change clears the floor and flat texts, so those
                // two then fail the empty check below until they are picked again.
                if(vBuildingNumber.trim().length() < 1 || "0".equals(buildingId)) {
                    vBuildingNumberTextInputLayoutSignUpDashboard.setErrorEnabled(true);
                    vBuildingNumberTextInputLayoutSignUpDashboard.setError("Please Enter Building Number");
                    vBuildingNumberTextInputLayoutSignUpDashboard.requestFocus();
                    Utils.Window.initializePageScroll(vScrollViewSignUpDashboard, vBuildingNumberTextInputLayoutSignUpDashboard.getEditText());
                    return;
                }
                vBuildingNumberTextInputLayoutSignUpDashboard.setErrorEnabled(false);
                vBuildingNumberTextInputLayoutSignUpDashboard.setError(null);

                String vFloorNumber = vFloorNumberTextInputLayoutSignUpDashboard.getEditText().getText().toString();
                // Same rule for the floor, whose picker opens only after some building has been
                // picked.
                if(vFloorNumber.trim().length() < 1 || "0".equals(floorId)) {
                    vFloorNumberTextInputLayoutSignUpDashboard.setErrorEnabled(true);
                    vFloorNumberTextInputLayoutSignUpDashboard.setError("Please Enter Floor Number");
                    vFloorNumberTextInputLayoutSignUpDashboard.requestFocus();
                    Utils.Window.initializePageScroll(vScrollViewSignUpDashboard, vFloorNumberTextInputLayoutSignUpDashboard.getEditText());
                    return;
                }
                vFloorNumberTextInputLayoutSignUpDashboard.setErrorEnabled(false);
                vFloorNumberTextInputLayoutSignUpDashboard.setError(null);

                String vFlatNumber = vFlatNumberTextInputLayoutSignUpDashboard.getEditText().getText().toString();
                if(vFlatNumber.trim().length() < 1 || "0".equals(flatId)) {
                    vFlatNumberTextInputLayoutSignUpDashboard.setErrorEnabled(true);
                    vFlatNumberTextInputLayoutSignUpDashboard.setError("Please Enter Flat Number");
                    vFlatNumberTextInputLayoutSignUpDashboard.requestFocus();
                    Utils.Window.initializePageScroll(vScrollViewSignUpDashboard, vFlatNumberTextInputLayoutSignUpDashboard.getEditText());
                    return;
                }
                vFlatNumberTextInputLayoutSignUpDashboard.setErrorEnabled(false);
                vFlatNumberTextInputLayoutSignUpDashboard.setError(null);


                String vNationality = vNationalityTextInputLayoutSignUpDashboard.getEditText().getText().toString();
                // Same rule with nationalityId, which only the country picker sets.
                if(vNationality.trim().length() < 1 || "0".equals(nationalityId)) {
                    vNationalityTextInputLayoutSignUpDashboard.setErrorEnabled(true);
                    vNationalityTextInputLayoutSignUpDashboard.setError("Select Nationality");
                    vNationalityTextInputLayoutSignUpDashboard.requestFocus();
                    Utils.Window.initializePageScroll(vScrollViewSignUpDashboard, vNationalityTextInputLayoutSignUpDashboard.getEditText());
                    return;
                }
                vNationalityTextInputLayoutSignUpDashboard.setErrorEnabled(false);
                vNationalityTextInputLayoutSignUpDashboard.setError(null);

                String vStayingOthers = vStayingOthersTextInputLayoutSignUpDashboard.getEditText().getText().toString();
                // -1 is the id of the staying list's first entry, so picking that entry fails here
                // even though the field then shows text.
                if(vStayingOthers.trim().length() < 1 || stayingId == -1) {
                    // The error state is switched on here with a short message.
                    vStayingOthersTextInputLayoutSignUpDashboard.setErrorEnabled(true);
                    vStayingOthersTextInputLayoutSignUpDashboard.setError("Select Staying Others");
                    vStayingOthersTextInputLayoutSignUpDashboard.requestFocus();
                    Utils.Window.initializePageScroll(vScrollViewSignUpDashboard, vStayingOthersTextInputLayoutSignUpDashboard.getEditText());
                    return;
                }
                vStayingOthersTextInputLayoutSignUpDashboard.setErrorEnabled(false);
                vStayingOthersTextInputLayoutSignUpDashboard.setError(null);

                // Collects the staying rows as "sr[row][field]" entries. It stays empty when no
                // one else is staying and is passed to the request either way.
                HashMap<String, String> stayingOthersData = new HashMap<>();

                // Reset on every tap so that row numbering, the collected layouts and stayingCheck
                // start fresh.
                stayingToken = 0;
                stayingCheck = true;
                textInputLayoutAll = new ArrayList<>();

                // Rows are walked only when stayingId is 1. For 0 the map stays empty and
                // stayingCheck keeps the true value set above.
                if(stayingId == 1) {

                    if(key == 0) {
                        // This walk also validates every field in every row: it marks each failing
                        // field, clears stayingCheck, and adds the passing layouts to
                        // textInputLayoutAll. It does not stop at the first bad row, so all
                        // missing fields show their errors after one tap.
                        ArrayList<View> getAllChildAll = getAllChildren(vStayingOthersLinearLayout);
                        Utils.LogUtil.e("Key :: " + key + " :: AllChildren Token :- " + getAllChildAll.size(), LogUtilSchema.REGISTER);
                        // getAllChildren has cleared stayingCheck if a required staying field is
                        // missing, and nothing here sets it back.
                        initializeAllChildren(getAllChildAll, stayingOthersData);
                    }

                    if(key == 1) {
                        ArrayList<View> getAllChildAllView = getAllChildrenView(vStayingOthersLinearLayout);
                        Utils.LogUtil.e("All Children View Token :- " + getAllChildAllView.size() + " :: " + textInputLayoutAll.size(), LogUtilSchema.CHILDREN_VIEW);
                        if (textInputLayoutAll.size() % 8 == 0) {
                            stayingToken = textInputLayoutAll.size() / 8;
                            stayingCheck = true;
                            initializeAllChildrenTextInputLayoutView(textInputLayoutAll, stayingOthersData, stayingToken);
                        }
                        Utils.LogUtil.e(" :: Staying :: " + stayingCheck, LogUtilSchema.CHILDREN_VIEW);
                        Utils.LogUtil.e(" :: Staying Token :: " + stayingToken, LogUtilSchema.CHILDREN_VIEW);
                    }

                    if(key == 3) {
                        ArrayList<View> getAllChildAllView = getAllChildrenView(vStayingOthersLinearLayout);
                        Utils.LogUtil.e("All Children View Token :- " + getAllChildAllView.size() + " :: " + textInputLayoutAll.size(), LogUtilSchema.CHILDREN_VIEW);
                        for(int i = 0; i < textInputLayoutAll.size(); i++) {
                            Utils.LogUtil.e(textInputLayoutAll.get(i).getEditText().getText().toString(), LogUtilSchema.CHILDREN_VIEW_TEXT);
                            if (textInputLayoutAll.get(i).getEditText().getTag().toString().equals("Relations")) {
                                if(textInputLayoutAll.get(i).getTag() == null) {
                                    stayingCheck = false;
                                    textInputLayoutAll.get(i).setErrorEnabled(true);
                                    textInputLayoutAll.get(i).setError("Please Enter " + textInputLayoutAll.get(i).getHint());
                                    textInputLayoutAll.get(i).requestFocus();
                                }
                            } else {
                                textInputLayoutAll.get(i).setErrorEnabled(false);
                                textInputLayoutAll.get(i).setError(null);
                            }

                            if (textInputLayoutAll.get(i).getEditText().getTag().toString().equals("Title")) {
                                if(textInputLayoutAll.get(i).getTag() == null) {
                                    stayingCheck = false;
                                    textInputLayoutAll.get(i).setErrorEnabled(true);
                                    textInputLayoutAll.get(i).setError("Please Enter " + textInputLayoutAll.get(i).getHint());
                                    textInputLayoutAll.get(i).requestFocus();
                                }
                            } else {
                                textInputLayoutAll.get(i).setErrorEnabled(false);
                                textInputLayoutAll.get(i).setError(null);
                            }

                            if (textInputLayoutAll.get(i).getEditText().getTag().toString().equals("FirstName")) {
                                if(TextUtils.isEmpty(textInputLayoutAll.get(i).getEditText().getText().toString())) {
                                    stayingCheck = false;
                                    textInputLayoutAll.get(i).setErrorEnabled(true);
                                    textInputLayoutAll.get(i).setError("Please Enter " + textInputLayoutAll.get(i).getHint());
                                    textInputLayoutAll.get(i).requestFocus();
                                }
                            } else {
                                textInputLayoutAll.get(i).setErrorEnabled(false);
                                textInputLayoutAll.get(i).setError(null);
                            }

                            if (textInputLayoutAll.get(i).getEditText().getTag().toString().equals("LastName")) {
                                if(TextUtils.isEmpty(textInputLayoutAll.get(i).getEditText().getText().toString())) {
                                    stayingCheck = false;
                                    textInputLayoutAll.get(i).setErrorEnabled(true);
                                    textInputLayoutAll.get(i).setError("Please Enter " + textInputLayoutAll.get(i).getHint());
                                    textInputLayoutAll.get(i).requestFocus();
                                }
                            } else {
                                textInputLayoutAll.get(i).setErrorEnabled(false);
                                textInputLayoutAll.get(i).setError(null);
                            }

                            if (textInputLayoutAll.get(i).getEditText().getTag().toString().equals("DateOfBirth")) {
                                if(TextUtils.isEmpty(textInputLayoutAll.get(i).getEditText().getText().toString())) {
                                    stayingCheck = false;
                                    textInputLayoutAll.get(i).setErrorEnabled(true);
                                    textInputLayoutAll.get(i).setError("Please Enter " + textInputLayoutAll.get(i).getHint());
                                    textInputLayoutAll.get(i).requestFocus();
                                }
                            } else {
                                textInputLayoutAll.get(i).setErrorEnabled(false);
                                textInputLayoutAll.get(i).setError(null);
                            }
                        }
                        Utils.LogUtil.e("CHECK :: " + stayingCheck, LogUtilSchema.REGISTER);
                    }

                    if(key == 2) {
                        List<View> allChildViews = getAllViews(vStayingOthersLinearLayout);
                        Utils.LogUtil.e("AllChildren Token :- " + allChildViews.size(), LogUtilSchema.REGISTER);
                        if (allChildViews.size() % 18 == 0 && allChildViews.size() > 0) {
                            stayingCheck = true;
                        }
                        initializeAllChildren(allChildViews, stayingOthersData);
                    }
                }

                String androidDeviceId = Utils.AndroidDevice.getAndroidId(context);
                if(stayingId == 0) { stayingCheck = true; }

                Utils.LogUtil.e("Hash Size :- " + stayingOthersData.size(), LogUtilSchema.REGISTER);
                Utils.LogUtil.e("Hash Token :- " + stayingToken, LogUtilSchema.REGISTER);
                Utils.LogUtil.e("Hash data :- " + stayingOthersData.toString(), LogUtilSchema.REGISTER);
                
                // When stayingCheck is false nothing is sent, and the errors the walk put on the
                // row fields are the only feedback.
                if(stayingCheck) {

                    if(stayingId == 1) {
                        // Only logs the collected entries for rows 0 to stayingToken. The map
                        // itself is sent unchanged.
                        initializeStayingView(stayingOthersData);
                    }

                    // A new 25-character name is made on every tap that reaches this point, even
                    // when vEncodedImage is still null because no image was picked.
                    String imageName = Utils.TextResources.getRandomCharacters(25, Utils.TextResources.ALLOWED_CHARACTER) + ".jpg";
                    // GenderId is at least 1 here, because the check above stops on -1 and 0.
                    String genderId = String.valueOf(GenderId);
                    // Server ids are sent, not the visible texts. buildingId, floorId, flatId and
                    // nationalityId come from the pickers; the checks above keep out the placeholder "0".
                    // stayingId and TitleId go as decimal strings.
                    initializeCustomerRegisterAPI(firstName, lastName, emailId, password, genderId, vEncodedImage, imageName, occupation, dateOfBirth, contactNumber, otherContactNumber, buildingId, floorId, flatId, nationalityId, String.valueOf(stayingId), String.valueOf(TitleId), androidDeviceId, stayingOthersData);
                }
            }
        });
    }

    /**
     * Logs each row's entries. The loop runs up to and including stayingToken because, after
     * initializeAllChildren, it holds the last row's index: two rows leave it at 1, so rows 0 and
     * 1 are logged. Looking up a key that was never put returns null.
     */
    private void initializeStayingView(HashMap<String, String> stayingOthersData) {
        for (int i = 0; i <= stayingToken; i++) {
            Utils.LogUtil.e("#######################################################", LogUtilSchema.REGISTER);
            Utils.LogUtil.e(stayingOthersData.get("sr[" + i + "][secondary_ids]"), LogUtilSchema.REGISTER);
            Utils.LogUtil.e(stayingOthersData.get("sr[" + i + "][staying_type]"), LogUtilSchema.REGISTER);
            Utils.LogUtil.e(stayingOthersData.get("sr[" + i + "][staying_title]"), LogUtilSchema.REGISTER);
            Utils.LogUtil.e(stayingOthersData.get("sr[" + i + "][staying_first_name]"), LogUtilSchema.REGISTER);
            Utils.LogUtil.e(stayingOthersData.get("sr[" + i + "][staying_last_name]"), LogUtilSchema.REGISTER);
            Utils.LogUtil.e(stayingOthersData.get("sr[" + i + "][staying_occupation]"), LogUtilSchema.REGISTER);
            Utils.LogUtil.e(stayingOthersData.get("sr[" + i + "][staying_dob]"), LogUtilSchema.REGISTER);
            Utils.LogUtil.e(stayingOthersData.get("sr[" + i + "][staying_email]"), LogUtilSchema.REGISTER);
            Utils.LogUtil.e(stayingOthersData.get("sr[" + i + "][staying_contact]"), LogUtilSchema.REGISTER);
            Utils.LogUtil.e("*******************************************************", LogUtilSchema.REGISTER);
        }
    }

    private void initializeAllChildrenView(ArrayList<View> allChild, HashMap<String, String> stayingOthersData) {

        for (View mainChild : allChild) {
            if (mainChild instanceof TextInputLayout) {
                TextInputLayout textInputLayout = (TextInputLayout) mainChild;
                if (textInputLayout.getEditText().getTag().toString().equals("Relations")) {
                    Utils.LogUtil.e("Relations :- " + textInputLayout.getEditText().getText().toString(), LogUtilSchema.RELATIONS);
                    if (textInputLayout.getTag() != null) {
                        stayingOthersData.put("sr[" + stayingToken + "][staying_type]", textInputLayout.getTag().toString());
                    }
                    continue;
                }
                if (textInputLayout.getEditText().getTag().toString().equals("Title")) {
                    Utils.LogUtil.e("Title :- " + textInputLayout.getEditText().getText().toString(), LogUtilSchema.RELATIONS);
                    if (textInputLayout.getTag() != null) {
                        stayingOthersData.put("sr[" + stayingToken + "][staying_title]", textInputLayout.getTag().toString());
                    }
                    continue;
                }
                if (textInputLayout.getEditText().getTag().toString().equals("FirstName")) {
                    Utils.LogUtil.e("FirstName :- " + textInputLayout.getEditText().getText().toString(), LogUtilSchema.RELATIONS);
                    stayingOthersData.put("sr[" + stayingToken + "][staying_first_name]", textInputLayout.getEditText().getText().toString());
                    continue;
                }
                if (textInputLayout.getEditText().getTag().toString().equals("LastName")) {
                    Utils.LogUtil.e("LastName :- " + textInputLayout.getEditText().getText().toString(), LogUtilSchema.RELATIONS);
                    stayingOthersData.put("sr[" + stayingToken + "][staying_last_name]", textInputLayout.getEditText().getText().toString());
                    continue;
                }
                if (textInputLayout.getEditText().getTag().toString().equals("Occupation")) {
                    Utils.LogUtil.e("Occupation :- " + textInputLayout.getEditText().getText().toString(), LogUtilSchema.RELATIONS);
                    stayingOthersData.put("sr[" + stayingToken + "][staying_occupation]", textInputLayout.getEditText().getText().toString());
                    continue;
                }
                if (textInputLayout.getEditText().getTag().toString().equals("DateOfBirth")) {
                    Utils.LogUtil.e("DateOfBirth :- " + textInputLayout.getEditText().getText().toString(), LogUtilSchema.RELATIONS);
                    stayingOthersData.put("sr[" + stayingToken + "][staying_dob]", textInputLayout.getEditText().getText().toString());
                    continue;
                }
                if (textInputLayout.getEditText().getTag().toString().equals("Email")) {
                    Utils.LogUtil.e("Email :- " + textInputLayout.getEditText().getText().toString(), LogUtilSchema.RELATIONS);
                    stayingOthersData.put("sr[" + stayingToken + "][staying_email]", textInputLayout.getEditText().getText().toString());
                    continue;
                }
                if (textInputLayout.getEditText().getTag().toString().equals("ContactNo")) {
                    Utils.LogUtil.e("ContactNo :- " + textInputLayout.getEditText().getText().toString(), LogUtilSchema.RELATIONS);
                    stayingOthersData.put("sr[" + stayingToken + "][staying_contact]", textInputLayout.getEditText().getText().toString());
                    continue;
                }
                stayingToken += 1;
            }
        }
    }

    private void initializeAllChildrenTextInputLayoutView(List<TextInputLayout> mainChild, HashMap<String, String> stayingOthersData, int stayingToken) {
        for (int i = 0; i < stayingToken; i++) {
            Utils.LogUtil.e("Child Text : " + mainChild.get(i).getEditText().getText().toString(), LogUtilSchema.CHILD);
            Utils.LogUtil.e("Child Tag : " + mainChild.get(i).getEditText().getTag().toString(), LogUtilSchema.CHILD_TAG);
            stayingOthersData.put("sr[" + i + "][secondary_ids]", "0");
            if (mainChild.get(i).getEditText().getTag().toString().equals("Relations")) {
                Utils.LogUtil.e("Relations :- " + mainChild.get(i).getEditText().getText().toString(), LogUtilSchema.RELATIONS);
                if (mainChild.get(i).getTag() != null) {
                    stayingOthersData.put("sr[" + i + "][staying_type]", mainChild.get(i).getTag().toString());
                }
            }
            if (mainChild.get(i).getEditText().getTag().toString().equals("Title")) {
                Utils.LogUtil.e("Title :- " + mainChild.get(i).getEditText().getText().toString(), LogUtilSchema.RELATIONS);
                if (mainChild.get(i).getTag() != null) {
                    stayingOthersData.put("sr[" + i + "][staying_title]", mainChild.get(i).getTag().toString());
                }
            }
            if (mainChild.get(i).getEditText().getTag().toString().equals("FirstName")) {
                Utils.LogUtil.e("FirstName :- " + mainChild.get(i).getEditText().getText().toString(), LogUtilSchema.RELATIONS);
                stayingOthersData.put("sr[" + i + "][staying_first_name]", mainChild.get(i).getEditText().getText().toString());
            }
            if (mainChild.get(i).getEditText().getTag().toString().equals("LastName")) {
                Utils.LogUtil.e("LastName :- " + mainChild.get(i).getEditText().getText().toString(), LogUtilSchema.RELATIONS);
                stayingOthersData.put("sr[" + i + "][staying_last_name]", mainChild.get(i).getEditText().getText().toString());
            }
            if (mainChild.get(i).getEditText().getTag().toString().equals("Occupation")) {
                Utils.LogUtil.e("Occupation :- " + mainChild.get(i).getEditText().getText().toString(), LogUtilSchema.RELATIONS);
                stayingOthersData.put("sr[" + i + "][staying_occupation]", mainChild.get(i).getEditText().getText().toString());
            }
            if (mainChild.get(i).getEditText().getTag().toString().equals("DateOfBirth")) {
                Utils.LogUtil.e("DateOfBirth :- " + mainChild.get(i).getEditText().getText().toString(), LogUtilSchema.RELATIONS);
                stayingOthersData.put("sr[" + i + "][staying_dob]", mainChild.get(i).getEditText().getText().toString());
            }
            if (mainChild.get(i).getEditText().getTag().toString().equals("Email")) {
                Utils.LogUtil.e("Email :- " + mainChild.get(i).getEditText().getText().toString(), LogUtilSchema.RELATIONS);
                stayingOthersData.put("sr[" + i + "][staying_email]", mainChild.get(i).getEditText().getText().toString());
            }
            if (mainChild.get(i).getEditText().getTag().toString().equals("ContactNo")) {
                Utils.LogUtil.e("ContactNo :- " + mainChild.get(i).getEditText().getText().toString(), LogUtilSchema.RELATIONS);
                stayingOthersData.put("sr[" + i + "][staying_contact]", mainChild.get(i).getEditText().getText().toString());
            }
        }
    }

    /**
     * Turns the flattened row walk into map entries. Each TextInputLayout found adds
     * "sr[n][secondary_ids]" = "0" plus one key chosen by its EditText's tag. Relation and title
     * take the id from the layout tag, and the other fields take the typed text. Nothing is put
     * while stayingCheck is false.
     */
    private void initializeAllChildren(List<View> mainChild, HashMap<String, String> stayingOthersData) {

        for (int i = 0; i < mainChild.size(); i++) {

            Utils.LogUtil.e(i + " :: Child Count Main Layout :: " + vStayingOthersLinearLayout.getChildCount(), LogUtilSchema.COUNT_CHILD);
            // stayingToken is the row number written into each key. Each row's block in the list
            // starts with the staying container itself, so the number moves on at each later one.
            if(i > 0 && mainChild.get(i) == vStayingOthersLinearLayout) {
                stayingToken += 1;
            }
            // A TextInputLayout is itself a ViewGroup holding its EditText, so it can appear more
            // than once in the walk. Repeating the put writes the same key and value, so the map
            // comes out the same.
            if (mainChild.get(i) instanceof TextInputLayout) {
                Utils.LogUtil.e("Child Text : " + ((TextInputLayout) mainChild.get(i)).getEditText().getText().toString(), LogUtilSchema.CHILD);
                Utils.LogUtil.e("Child Tag : " + ((TextInputLayout) mainChild.get(i)).getEditText().getTag().toString(), LogUtilSchema.CHILD_TAG);
                Utils.LogUtil.e(stayingCheck, LogUtilSchema.CHILD);
                if(stayingCheck) {
                    // secondary_ids is always put as "0" by this walk. No code shown here puts any
                    // other value under that key.
                    stayingOthersData.put("sr[" + stayingToken + "][secondary_ids]", "0");
                    if (((TextInputLayout) mainChild.get(i)).getEditText().getTag().toString().equals("Relations")) {
                        Utils.LogUtil.e("Relations :- " + ((TextInputLayout) mainChild.get(i)).getEditText().getText().toString(), LogUtilSchema.RELATIONS);
                        // The layout tag is the picked id. A layout without a tag gets no
                        // staying_type key, so the row would be sent without one.
                        if (((TextInputLayout) mainChild.get(i)).getTag() != null) {
                            stayingOthersData.put("sr[" + stayingToken + "][staying_type]", ((TextInputLayout) mainChild.get(i)).getTag().toString());
                        }
                    }
                    if (((TextInputLayout) mainChild.get(i)).getEditText().getTag().toString().equals("Title")) {
                        Utils.LogUtil.e("Title :- " + ((TextInputLayout) mainChild.get(i)).getEditText().getText().toString(), LogUtilSchema.RELATIONS);
                        if (((TextInputLayout) mainChild.get(i)).getTag() != null) {
                            stayingOthersData.put("sr[" + stayingToken + "][staying_title]", ((TextInputLayout) mainChild.get(i)).getTag().toString());
                        }
                    }
                    // Text fields are put as typed, so an optional field left empty still gets a
                    // key with an empty value. For example, a first row with no email produces
                    // "sr[0][staying_email]" = "".
                    if (((TextInputLayout) mainChild.get(i)).getEditText().getTag().toString().equals("FirstName")) {
                        Utils.LogUtil.e("FirstName :- " + ((TextInputLayout) mainChild.get(i)).getEditText().getText().toString(), LogUtilSchema.RELATIONS);
                        stayingOthersData.put("sr[" + stayingToken + "][staying_first_name]", ((TextInputLayout) mainChild.get(i)).getEditText().getText().toString());
                    }
                    if (((TextInputLayout) mainChild.get(i)).getEditText().getTag().toString().equals("LastName")) {
                        Utils.LogUtil.e("LastName :- " + ((TextInputLayout) mainChild.get(i)).getEditText().getText().toString(), LogUtilSchema.RELATIONS);
                        stayingOthersData.put("sr[" + stayingToken + "][staying_last_name]", ((TextInputLayout) mainChild.get(i)).getEditText().getText().toString());
                    }
                    if (((TextInputLayout) mainChild.get(i)).getEditText().getTag().toString().equals("Occupation")) {
                        Utils.LogUtil.e("Occupation :- " + ((TextInputLayout) mainChild.get(i)).getEditText().getText().toString(), LogUtilSchema.RELATIONS);
                        stayingOthersData.put("sr[" + stayingToken + "][staying_occupation]", ((TextInputLayout) mainChild.get(i)).getEditText().getText().toString());
                    }
                    if (((TextInputLayout) mainChild.get(i)).getEditText().getTag().toString().equals("DateOfBirth")) {
                        Utils.LogUtil.e("DateOfBirth :- " + ((TextInputLayout) mainChild.get(i)).getEditText().getText().toString(), LogUtilSchema.RELATIONS);
                        stayingOthersData.put("sr[" + stayingToken + "][staying_dob]", ((TextInputLayout) mainChild.get(i)).getEditText().getText().toString());
                    }
                    if (((TextInputLayout) mainChild.get(i)).getEditText().getTag().toString().equals("Email")) {
                        Utils.LogUtil.e("Email :- " + ((TextInputLayout) mainChild.get(i)).getEditText().getText().toString(), LogUtilSchema.RELATIONS);
                        stayingOthersData.put("sr[" + stayingToken + "][staying_email]", ((TextInputLayout) mainChild.get(i)).getEditText().getText().toString());
                    }
                    if (((TextInputLayout) mainChild.get(i)).getEditText().getTag().toString().equals("ContactNo")) {
                        Utils.LogUtil.e("ContactNo :- " + ((TextInputLayout) mainChild.get(i)).getEditText().getText().toString(), LogUtilSchema.RELATIONS);
                        stayingOthersData.put("sr[" + stayingToken + "][staying_contact]", ((TextInputLayout) mainChild.get(i)).getEditText().getText().toString());
                    }
                }
            }
        }
    }

    /**
     * Sends the registration, or only logs it, depending on registerKey. The staying map travels
     * with the other values. The fixed "ANDROID" text and Utils.TextResources.TOKEN are added to
     * every request.
     */
    private void initializeCustomerRegisterAPI(String firstName, String lastName, String email, String password, String genderId, String vEncodedImage, String imageName, String occupation, String dateOfBirth, String contactNumber, String otherContactNumber, String building, String floor, String flat, String nationality, String stayingId, String titleId, String androidDeviceId, HashMap<String, String> stayingOthersData) {
        String authentication = Utils.TextResources.TOKEN;
        switch (registerKey) {
            case 0: {
                Utils.LogUtil.e("Title : " + TitleId + "\nfirstName : " + firstName + "\nlastName : " + lastName + "\nemail : " + email + "\ngenderId : " + genderId + "\noccupation : " + occupation + "\ndateOfBirth : " + dateOfBirth + "\ncontactNumber : " + contactNumber + "\ncontactNumber2 : " + otherContactNumber + "\nbuilding_no : " + building + "\nfloor_no : " + floor + "\nflat_no : " + flat + "\nnationality : " + nationality + "\nstaying_status : " + stayingId + "\ntitleId : " + titleId + "\nstayingOthersData : " + stayingOthersData + "\nandroidId : " + androidDeviceId, LogUtilSchema.REGISTER);
                break;
            }
            case 1: {
                Utils.LogUtil.e("Title : " + TitleId + "\nfirstName : " + firstName + "\nlastName : " + lastName + "\nemail : " + email + "\ngenderId : " + genderId + "\noccupation : " + occupation + "\ndateOfBirth : " + dateOfBirth + "\ncontactNumber : " + contactNumber + "\ncontactNumber2 : " + otherContactNumber + "\nbuilding_no : " + building + "\nfloor_no : " + floor + "\nflat_no : " + flat + "\nnationality : " + nationality + "\nstaying_status : " + stayingId + "\ntitleId : " + titleId + "\nstayingOthersData : " + stayingOthersData + "\nandroidId : " + androidDeviceId, LogUtilSchema.REGISTER);
                if(!context.isFinishing()){ Utils.ProgressDialog.show(layoutProgressDialog); }
                // The progress dialog stays up until the callback arrives, and each branch below
                // dismisses it.
                APIClient.getServiceAPI().setCustomerRegister(firstName, lastName, email, password, genderId, vEncodedImage, imageName, occupation, dateOfBirth, contactNumber, otherContactNumber, building, floor, flat, nationality, stayingId, titleId, androidDeviceId, "ANDROID", authentication, stayingOthersData).enqueue(new Callback<CustomerRegister>() {
                    @Override
                    public void onResponse(Call<CustomerRegister> call, Response<CustomerRegister> response) {
                        Utils.LogUtil.e(response.toString(), LogUtilSchema.THROWABLE);
                        if (response.isSuccessful()) {
                            CustomerRegister registerResponse = response.body();
                            // A true status shows the server's message and opens the sign-in
                            // screen. A false status shows the message and leaves the form as it
                            // was, so the user can correct it and tap again.
                            if (registerResponse.getStatus()) {
                                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                                Utils.Toast.toast(context, registerResponse.getMessage());
                                Utils.Intent.intent(context, SignInDashboardActivity.class);
                            } else {
                                Utils.Toast.toast(context, registerResponse.getMessage());
                                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                            }
                        } else {
                            // An unsuccessful HTTP status closes the dialog with no message. A
                            // network failure, below, does the same and only logs the throwable.
                            Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        }
                    }

                    @Override
                    public void onFailure(Call<CustomerRegister> call, Throwable t) {
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
                    }
                });
                break;
            }
        }
    }

    private List<View> getAllViews(View root) {

        if(root instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) root;
            if(parent.getChildCount() != 0) {

                List<View> childs = new ArrayList<>();
                childs.add(root);

                for (int i = 0; i < childs.size(); i++) {
                    if(childs.get(i) instanceof TextInputLayout) {
                        TextInputLayout textInputLayout = (TextInputLayout) childs.get(i);
                    }
                }

                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {

                    View viewCount = parent.getChildAt(i);
                    ArrayList<View> textViewArrayList = new ArrayList<>();
                    TextInputLayout fieldLayout;

                    if(viewCount instanceof TextInputLayout) {
                        fieldLayout = (TextInputLayout) viewCount;
                        if (fieldLayout.getEditText() == null) { return textViewArrayList; }

                        if (fieldLayout.getEditText().getTag().toString().equals("Relations")) {
                            if (fieldLayout.getTag() == null) {
                                stayingCheck = false;
                                fieldLayout.setErrorEnabled(true);
                                fieldLayout.setError("Please Enter " + fieldLayout.getHint());
                                fieldLayout.requestFocus();
                                return textViewArrayList;

                            }
                        } else {
                            fieldLayout.setErrorEnabled(false);
                            fieldLayout.setError(null);
                        }

                        if (fieldLayout.getEditText().getTag().toString().equals("Title")) {
                            if (fieldLayout.getTag() == null) {
                                stayingCheck = false;
                                fieldLayout.setErrorEnabled(true);
                                fieldLayout.setError("Please Enter " + fieldLayout.getHint());
                                fieldLayout.requestFocus();
                                return textViewArrayList;
                            }
                        } else {
                            fieldLayout.setErrorEnabled(false);
                            fieldLayout.setError(null);
                        }

                        if (fieldLayout.getEditText().getTag().toString().equals("FirstName")) {
                            if (TextUtils.isEmpty(fieldLayout.getEditText().getText().toString())) {
                                stayingCheck = false;
                                fieldLayout.setErrorEnabled(true);
                                fieldLayout.setError("Please Enter " + fieldLayout.getHint());
                                fieldLayout.requestFocus();
                                return textViewArrayList;

                            }
                        } else {
                            fieldLayout.setErrorEnabled(false);
                            fieldLayout.setError(null);
                        }

                        if (fieldLayout.getEditText().getTag().toString().equals("LastName")) {
                            if (TextUtils.isEmpty(fieldLayout.getEditText().getText().toString())) {
                                stayingCheck = false;
                                fieldLayout.setErrorEnabled(true);
                                fieldLayout.setError("Please Enter " + fieldLayout.getHint());
                                fieldLayout.requestFocus();
                                return textViewArrayList;

                            }
                        } else {
                            fieldLayout.setErrorEnabled(false);
                            fieldLayout.setError(null);
                        }

                        if (fieldLayout.getEditText().getTag().toString().equals("DateOfBirth")) {
                            if (TextUtils.isEmpty(fieldLayout.getEditText().getText().toString())) {
                                stayingCheck = false;
                                fieldLayout.setErrorEnabled(true);
                                fieldLayout.setError("Please Enter " + fieldLayout.getHint());
                                fieldLayout.requestFocus();
                                return textViewArrayList;

                            }
                        } else {
                            fieldLayout.setErrorEnabled(false);
                            fieldLayout.setError(null);
                        }
                    }

                    childs.addAll(getAllViews(parent.getChildAt(i)));
                }
                return childs;
            }
        }
        List<View> childs = new ArrayList<>();
        childs.add(root);
        return childs;
    }

    /**
     * Flattens the subtree under v. For each child it adds v itself and then the child's own
     * subtree, so a group G with leaf children A and B returns [G, A, G, B]. A view that is not a
     * group comes back as a one-element list. While isValidateTextInputLayout is true, each
     * TextInputLayout child is validated, and a missing required field clears stayingCheck; the
     * flag is never set to true here.
     */
    public ArrayList<View> getAllChildren(View v) {

        if (!(v instanceof ViewGroup)) {
            ArrayList<View> viewArrayList = new ArrayList<View>();
            viewArrayList.add(v);
            return viewArrayList;
        }
        ArrayList<View> result = new ArrayList<>();
        ViewGroup viewGroup = (ViewGroup) v;

        for (int i = 0; i < viewGroup.getChildCount(); i++) {

            View child = viewGroup.getChildAt(i);

                if (isValidateTextInputLayout) {
                    if (child instanceof TextInputLayout) {
                        TextInputLayout fieldLayout = (TextInputLayout) child;
                        // A layout without an EditText is skipped, because the validator reads the
                        // EditText's tag.
                        if (fieldLayout.getEditText() != null) { initializeAllChildrenTextInputLayout(fieldLayout); }
                    }
                }

            ArrayList<View> viewArrayList = new ArrayList<View>();
            viewArrayList.add(v);
            viewArrayList.addAll(getAllChildren(child));

            result.addAll(viewArrayList);
        }
        return result;
    }

    private int childrenViewCount = 0;
    /**
     * Filled by initializeAllChildrenTextInputLayout with the layouts that passed. The register
     * tap replaces it with a new list before each walk, because the validator adds to it without
     * creating it.
     */
    private List<TextInputLayout> textInputLayoutAll;

    private ArrayList<View> getAllChildrenView(View v) {
        childrenViewCount++;
        if (!(v instanceof ViewGroup)) {
            ArrayList<View> viewArrayList = new ArrayList<View>();
            viewArrayList.add(v);
            return viewArrayList;
        }
        ArrayList<View> result = new ArrayList<>();
        ViewGroup viewGroup = (ViewGroup) v;

        for (int i = 0; i < viewGroup.getChildCount(); i++) {

            View child = viewGroup.getChildAt(i);
            ArrayList<View> viewArrayList = new ArrayList<>();
            viewArrayList.add(v);

            if (child instanceof TextInputLayout) {
                TextInputLayout textInputLayout = (TextInputLayout) child;
                initializeAllChildrenTextInputLayout(textInputLayout);
                Utils.LogUtil.e(childrenViewCount + " :: TextInputLayout :: " + textInputLayout.getEditText().getTag().toString(), LogUtilSchema.CHILDREN_VIEW);
            }
            if (child instanceof LinearLayout) {
                Utils.LogUtil.e(childrenViewCount + " :: LinearLayout :: ", LogUtilSchema.CHILDREN_VIEW);
            }
            if (child instanceof TextView) {
                Utils.LogUtil.e(childrenViewCount + " :: TextView :: ", LogUtilSchema.CHILDREN_VIEW);
            }
            viewArrayList.addAll(getAllChildrenView(child));

            result.addAll(viewArrayList);
        }
        return result;
    }

    /**
     * Checks one staying-row field, identified by the tag on its EditText, and adds it to
     * textInputLayoutAll when it passes. Relations and Title pass when the layout's own tag holds
     * a picked id other than the placeholder "0". FirstName, LastName and DateOfBirth pass when
     * their text is not empty. Occupation, Email and ContactNo are added with no check.
     * textInputLayoutAll must already exist before this runs.
     */
    private void initializeAllChildrenTextInputLayout(TextInputLayout textInputLayout) {

        if (textInputLayout.getEditText().getTag().toString().equals("Relations")) {
            // The layout tag holds the picked id as text, so both "0" (index 0) and null (never
            // picked) fail. For example, a row whose relation picker was never opened still shows
            // "Select Relation" but has a null tag, so it fails here.
            if (textInputLayout.getTag() == null || "0".equals(textInputLayout.getTag())) {
                stayingCheck = false;
                textInputLayout.setErrorEnabled(true);
                textInputLayout.setError("Please Enter " + textInputLayout.getHint());
                textInputLayout.requestFocus();
                return;

            }
            else { textInputLayoutAll.add(textInputLayout); }
        } else {
            // Each kind check clears the error on layouts of other kinds. A field marked on an
            // earlier tap therefore loses its message in one of these branches before its own
            // check runs, and if it still fails, its own check sets the error again.
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError(null);
        }

        if (textInputLayout.getEditText().getTag().toString().equals("Title")) {
            if (textInputLayout.getTag() == null || "0".equals(textInputLayout.getTag())) {
                stayingCheck = false;
                textInputLayout.setErrorEnabled(true);
                textInputLayout.setError("Please Enter " + textInputLayout.getHint());
                textInputLayout.requestFocus();
                return;

            }
            else { textInputLayoutAll.add(textInputLayout); }
        } else {
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError(null);
        }

        // Text fields only need to be non-empty. Whitespace counts as text here, unlike the
        // trimmed checks on the applicant's own fields.
        if (textInputLayout.getEditText().getTag().toString().equals("FirstName")) {
            if (TextUtils.isEmpty(textInputLayout.getEditText().getText().toString())) {
                stayingCheck = false;
                textInputLayout.setErrorEnabled(true);
                textInputLayout.setError("Please Enter " + textInputLayout.getHint());
                textInputLayout.requestFocus();
                return;

            }
            else { textInputLayoutAll.add(textInputLayout); }
        } else {
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError(null);
        }

        if (textInputLayout.getEditText().getTag().toString().equals("LastName")) {
            if (TextUtils.isEmpty(textInputLayout.getEditText().getText().toString())) {
                stayingCheck = false;
                textInputLayout.setErrorEnabled(true);
                textInputLayout.setError("Please Enter " + textInputLayout.getHint());
                textInputLayout.requestFocus();
                return;

            }
            else { textInputLayoutAll.add(textInputLayout); }
        } else {
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError(null);
        }

        if (textInputLayout.getEditText().getTag().toString().equals("DateOfBirth")) {
            if (TextUtils.isEmpty(textInputLayout.getEditText().getText().toString())) {
                stayingCheck = false;
                textInputLayout.setErrorEnabled(true);
                textInputLayout.setError("Please Enter " + textInputLayout.getHint());
                textInputLayout.requestFocus();
                return;

            }
            else { textInputLayoutAll.add(textInputLayout); }
        } else {
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError(null);
        }

        // Optional fields are collected with no check at all, so an empty one still passes.
        if (textInputLayout.getEditText().getTag().toString().equals("Occupation")) {
                textInputLayoutAll.add(textInputLayout);
        }

        if (textInputLayout.getEditText().getTag().toString().equals("Email")) {
            textInputLayoutAll.add(textInputLayout);
        }

        if (textInputLayout.getEditText().getTag().toString().equals("ContactNo")) {
            textInputLayoutAll.add(textInputLayout);
        }
    }

    private boolean isValidateTextInputLayout = true;

    private int initializeAllChildrenCounting(View v) {

        if (!(v instanceof ViewGroup)) {
            return 1;
        }
        int count = 0;
        ViewGroup viewGroup = (ViewGroup) v;

        for (int i = 0; i < viewGroup.getChildCount(); i++) {

            View child = viewGroup.getChildAt(i);

            count += initializeAllChildrenCounting(child);
        }
        return count;
    }

    // Camera & Gallery
    private void initializeUploadImageDialog() {
        // Shows a Camera/Gallery chooser and starts the matching app for a result. The labels are
        // also the values compared below, so the text of each entry and its equals check must stay
        // the same. When a permission is missing, this only asks for it; an app starts only on a
        // pick made while the needed permissions are already granted.
        final CharSequence[] options = {"Camera", "Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Select:");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Camera")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The camera path needs both camera and storage permission and asks for
                        // only one per pick: camera first, then storage on a later pick.
                        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(context, new String[]{android.Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION_CAMERA);
                        } else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION_CAMERA_STORAGE);
                        } else {
                            Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                            // resolveActivity returns null when no app handles image capture, and
                            // then nothing is started instead of an exception being thrown.
                            if (cameraIntent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);

                            }
                        }
                    } else {
                        // Below API level M, permissions are granted at install time, so the apps
                        // are started with no runtime check.
                        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                        if (cameraIntent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
                        }
                    }
                } else if (options[item].equals("Gallery")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION_CAMERA_STORAGE);

                        } else {
                            // ACTION_PICK on the external images URI lets the user pick one image,
                            // which comes back as a content URI in the result's data.
                            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            context.startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);
                        }
                    } else {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        context.startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);
                    }
                }
                // The chooser closes after any choice, including one that only requested a
                // permission.
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * A cancelled result shows a toast whatever the request code. Other results are told apart by
     * request code and are acted on only with RESULT_OK and non-null data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            Utils.Toast.toast(context, "Cancelled");
        } else {
            if (requestCode == CAMERA_PIC_REQUEST && resultCode == RESULT_OK) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap imageBitmap = (Bitmap) extras.get("data");
                        // The capture intent gives no output file, so the camera app returns its
                        // picture as a small thumbnail bitmap in the "data" extra rather than as a
                        // full-size photo.
                        initializeCameraProfileImage(data);
                    }
                }
            }
            if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK) {
                if (data != null) {
                    initializeGalleryProfileImage(data);
                }
            }
        }
    }

    /**
     * Loads the full picked image, shrinks it by a factor chosen from its size, and hands it to
     * initializeLoadImage. An IOException is logged and leaves the previous image and
     * vEncodedImage in place.
     */
    private void initializeGalleryProfileImage(Intent data) {
        Uri selectedImage = data.getData();
        Bitmap bitmap = null;
        try {
            // getBitmap decodes the whole image at full size before any scaling.
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), selectedImage);
            int imageWidth = bitmap.getWidth();
            int imageHeight = bitmap.getHeight();

            Utils.LogUtil.e("Capture Width : " + imageWidth + "\nCapture Height : " + imageHeight, LogUtilSchema.SCALE_IMAGE);
            // Each tier needs both sides above its limits, checked from the largest tier down.
            // Examples: 4000×3000 becomes 1000×750 (a quarter); 1200×900 misses the first tier
            // because 900 is not above 1000 and becomes 400×300 (a third); 400×400 becomes
            // 133×133; 150×150 becomes 75×75; 80×200 is kept as it is.
            if (imageWidth > 1000 && imageHeight > 1000) {
                imageWidth = imageWidth / 4;
                imageHeight = imageHeight / 4;
                Utils.LogUtil.e("0. Width : " + imageWidth + "\nHeight : " + imageHeight, LogUtilSchema.SCALE_IMAGE);
            } else if (imageWidth > 500 && imageHeight > 800) {
                imageWidth = imageWidth / 3;
                imageHeight = imageHeight / 3;
                Utils.LogUtil.e("1. Width : " + imageWidth + "\nHeight : " + imageHeight, LogUtilSchema.SCALE_IMAGE);
            } else if (imageWidth > 300 && imageHeight > 300) {
                imageWidth = imageWidth / 3;
                imageHeight = imageHeight / 3;
                Utils.LogUtil.e("1. Width : " + imageWidth + "\nHeight : " + imageHeight, LogUtilSchema.SCALE_IMAGE);
            } else if (imageWidth > 100 && imageHeight > 100) {
                imageWidth = imageWidth / 2;
                imageHeight = imageHeight / 2;
                Utils.LogUtil.e("2. Width : " + imageWidth + "\nHeight : " + imageHeight, LogUtilSchema.SCALE_IMAGE);
            } else {
                Utils.LogUtil.e("0. Width : " + imageWidth + "\nHeight : " + imageHeight, LogUtilSchema.SCALE_IMAGE);
            }
            // Passing true for filtering smooths the downscale, and the integer division above
            // truncates, as in 400 / 3 = 133.
            bitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, true);
            initializeLoadImage(bitmap);
        } catch (IOException e) {
            Utils.LogUtil.e(e.toString(), LogUtilSchema.FILE_TRANSFER_PROTOCOL_THROWABLE);
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 and keeps the base64 text in vEncodedImage,
     * replacing any earlier pick. The preview is decoded back from that same text, so the picture
     * shown matches what the register request will carry.
     */
    private void initializeLoadImage(Bitmap bitmap) {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // Base64.DEFAULT breaks the output into lines, so the stored text contains newlines. The
        // decode below accepts them.
        String encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);

        Utils.LogUtil.e(encodedImage, LogUtilSchema.ENCODED_IMAGE);

        vEncodedImage = encodedImage;

        byte[] decodedString = Base64.decode(vEncodedImage, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        vImageUploadedImageView.setImageBitmap(decodedByte);
    }

    /**
     * Compresses the camera's "data" bitmap to JPEG at quality 100 and base64-encodes it, the same
     * format the gallery path produces, and shows that bitmap as the preview. vEncodedImage is
     * replaced only when the result carries extras.
     */
    private void initializeCameraProfileImage(Intent data) {
        Bundle extras = data.getExtras();

        if (extras != null) {
            Bitmap bitmap = (Bitmap) extras.get("data");
            int imageWidth = bitmap.getWidth();
            int imageHeight = bitmap.getHeight();
            Bitmap.createScaledBitmap(bitmap, imageWidth / 70, imageHeight / 70, true);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            String encodedImage = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
            vImageUploadedImageView.setImageBitmap(bitmap);
            byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            vEncodedImage = encodedImage;
        }
    }
}
