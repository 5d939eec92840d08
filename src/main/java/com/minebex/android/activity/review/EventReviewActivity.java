/*
 * Shows the reviews for one event and lets the signed-in user post a reply to a chosen review,
 * with text and an optional image, video file or video URL. onCreate reads the event id from the
 * launching intent and the user id from the session. initializeReview then fetches the reviews and
 * binds them to a RecyclerView adapter, whose callbacks either open the reply dialog or delete an
 * entry. Picking media goes through camera or gallery intents, and onActivityResult stores the
 * result in shared fields (ImageEncoded, pickedVideo, reviewType) that Submit later reads to
 * choose one of four create requests. Every successful create or delete calls initializeReview
 * again, and each Retrofit call shows the shared progress dialog unless the activity is finishing,
 * then dismisses it in every callback branch.
 */
package com.minebex.android.activity.review;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.adapter.recyclerview.review.ReviewRecordRecyclerViewAdapter;
import com.minebex.android.api.APIClient;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.model.review.CreateEventReviewAPI;
import com.minebex.android.model.review.CreateEventVideoUploadReviewAPI;
import com.minebex.android.model.review.DeleteReviewAPI;
import com.minebex.android.model.review.EventReviewAPI;
import com.minebex.android.schema.ActionPerformSchema;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most state here lives in fields because the reply dialog, the media pickers, onActivityResult
 * and the asynchronous Retrofit callbacks run at different moments and pass data to one another
 * only through these fields.
 */
public class EventReviewActivity extends ToolbarShareActivity {

    //Declaration
    private Context context;
    /**
     * One progress dialog shared by every request in this class; it is created once in onCreate
     * and then shown or dismissed around each call.
     */
    private Dialog layoutProgressDialog;
    /**
     * The reply dialog that is currently open. A new one is stored on each
     * setReviewContainerDialog call, and the create callbacks dismiss whatever dialog is stored
     * here when the server reports success.
     */
    private Dialog dialog;
    /**
     * Reply text captured on Submit and read later by all four create requests, so Submit must set
     * it before any of them runs.
     */
    private String messageReview;
    /**
     * Reassigned to the text field of each new dialog; Submit reads it when tapped.
     */
    private EditText editorReviewContainer;
    /**
     * Which media option is checked in the current dialog. The radio button listeners write these
     * flags, and both show() and the type check in initializeUpdateReviewAPI read them.
     */
    private boolean isCheckedImage, isCheckedVideo, isCheckedUrl;
    /**
     * Labels that show the chosen file's name; they are replaced for each dialog and written from
     * onActivityResult and its helpers.
     */
    private TextView selectedImageMediaReviewContainer;
    private TextView selectedVideoMediaReviewContainer;
    /**
     * Holds the video URL typed by the user; its text is read only when a type 3 request is built.
     */
    private EditText selectedUrlMediaReviewContainer;
    /**
     * Sent as the platform type value in every create request.
     */
    private static final String androidType = "ANDROID";

    private LoginSessionManager loginSessionManager;

    //Review Type
    private String reviewType = "0";


    //Declaration Event Review View
    private RecyclerView vReviewRecordRecyclerViewEventReview;
    /**
     * Event id taken from the EventDetailsPageById intent extra. It selects the reviews to load
     * and is sent as the event id of each new reply; it stays null when the activity starts
     * without extras.
     */
    private String vEventDetailsPageById;

    //Layout
    private LinearLayout layoutImageMediaReviewContainer;
    /**
     * The image, video and URL panels of the current dialog; show() switches their visibility.
     */
    private LinearLayout layoutVideoMediaReviewContainer;
    private LinearLayout layoutUrlMediaReviewContainer;
    /**
     * Empty-state layout, hidden at start and made visible only when the server reports no reviews
     * and an empty list.
     */
    private LinearLayout vNotFoundReviewRecordEventReview;


    /**
     * Stays an empty string when there is no login session, and that empty string is then sent as
     * the user id.
     */
    private String userId = "";
    private String id;
    private String eventid;
    /**
     * Review id that a reply belongs to. The adapter's setOpenImage callback sets it, and each
     * create request sends it as its reply id.
     */
    private String isSetParentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content layout must be set before the toolbar setup and the findViewById calls
        // below, or those lookups find nothing.
        setContentViewToolbarLayout(R.layout.activity_event_review);
        // context is used everywhere below, including inside callbacks and in casts to
        // AppCompatActivity, so it is assigned before anything reads it.
        context = EventReviewActivity.this;

        initializeToolbarShareView();

        //For ProgressDialog
        layoutProgressDialog = Utils.ProgressDialog.create(context);

        loginSessionManager = new LoginSessionManager(context);
        // Without a session, userId keeps its empty default.
        if (loginSessionManager.getSession()) {
            userId = loginSessionManager.getUserId();
        }

        //For Intent Data
        Bundle intent_data = getIntent().getExtras();
        // With no extras, the event id stays null and that null is passed on to the review
        // request.
        if (intent_data != null) {
            vEventDetailsPageById = intent_data.getString("EventDetailsPageById");
            Utils.LogUtil.e(vEventDetailsPageById, LogUtilSchema.PAGE);
        }

        //Role For Assigning Not Found in Regard View
        vNotFoundReviewRecordEventReview = (LinearLayout) findViewById(R.id.NotFoundReviewRecordEventReview);
        // Hidden until a load finds no reviews.
        vNotFoundReviewRecordEventReview.setVisibility(View.GONE);

        //Role For Assigning Review Record View
        vReviewRecordRecyclerViewEventReview = (RecyclerView) findViewById(R.id.ReviewRecordRecyclerViewEventReview);
        //Recyclerview
        vReviewRecordRecyclerViewEventReview.setLayoutManager(new LinearLayoutManager(context));

        //Call For Id
        initializeReview();
    }

    /**
     * Builds a new adapter on every call, so each reload after a create or delete rebuilds the
     * whole list from the server's response. The progress dialog is skipped when the activity is
     * finishing, because a dialog window cannot be shown for an activity that is going away.
     */
    private void initializeReview() {

        //Set Show Progressdialog
        if (!((AppCompatActivity) context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }

        // Logs the event id together with one frame taken from the current thread's stack trace.
        Utils.LogUtil.e("Id : " + vEventDetailsPageById + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.EVENT);
        APIClient.getServiceAPI().setEventReviewAPI(vEventDetailsPageById).enqueue(new Callback<EventReviewAPI>() {
            @Override
            public void onResponse(Call<EventReviewAPI> call, Response<EventReviewAPI> response) {
                // An unsuccessful HTTP response only closes the progress dialog, and the list
                // keeps whatever it showed before.
                if (!response.isSuccessful()) {
                    //Dismiss ProgressDialog
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }
                EventReviewAPI eventReviewAPI = response.body();
                // A true status binds the records and gives the adapter three base URLs for the
                // media inside the rows.
                if (eventReviewAPI.getStatus()) {
                    List<EventReviewAPI.EventReviewResponse> listResponse = eventReviewAPI.getEventReviewResponses();
                    ReviewRecordRecyclerViewAdapter reviewRecordRecyclerViewAdapter = new ReviewRecordRecyclerViewAdapter(context);
                    reviewRecordRecyclerViewAdapter.setReviewRecord(listResponse);
                    // Each base URL is the server's image URL followed by a folder name. Customer
                    // and event images sit under that folder's main/ path, while event videos sit
                    // directly under the event folder. For example, an image URL A and event
                    // folder B give A + B + /main/ for event images and A + B + / for event
                    // videos.
                    reviewRecordRecyclerViewAdapter.setCustomerFolderImageUrl(eventReviewAPI.getImageUrl() + eventReviewAPI.getCustomerfolder() + "/main/");
                    reviewRecordRecyclerViewAdapter.setEventFolderImageUrl(eventReviewAPI.getImageUrl() + eventReviewAPI.getEventfolder() + "/main/");
                    reviewRecordRecyclerViewAdapter.setEventFolderVideoUrl(eventReviewAPI.getImageUrl() + eventReviewAPI.getEventfolder() + "/");
                    // The adapter is attached first and its callback is set right after; the
                    // callback is needed only once the user taps something in a row.
                    vReviewRecordRecyclerViewEventReview.setAdapter(reviewRecordRecyclerViewAdapter);

                    reviewRecordRecyclerViewAdapter.setReviewRecordInterface(new ReviewRecordRecyclerViewAdapter.ReviewRecordInterface() {
                        @Override
                        public void setOpenImage(String eventReplyId, String EventReplyQueId, String EventReplyAns) {

                            // eventReplyId becomes isSetParentId, which every create request sends
                            // as its reply id. The question id goes into eventid.
                            id = eventReplyId;
                            isSetParentId = eventReplyId;
                            eventid = EventReplyQueId;

                            // A null parent makes LayoutInflater return the inflated layout
                            // itself, and the dialog then uses that layout as its content view.
                            setReviewContainerDialog(context, null);
                        }

                        @Override
                        public void deleteReply(String listId) {
                            // Replies and reviews are deleted through the same request; only the
                            // id passed in differs.
                            initializeDeleteReviewAPI(listId);
                        }

                        @Override
                        public void deleteReview(String listId) {
                            initializeDeleteReviewAPI(listId);
                        }

                    });
                } else {
                    // A false status with an empty list swaps the RecyclerView for the empty-state
                    // layout. The empty-state text and gravity are set for any false status, but
                    // this is the only place that makes the layout visible.
                    if (eventReviewAPI.getEventReviewResponses().size() == 0) {
                        vReviewRecordRecyclerViewEventReview.setVisibility(View.GONE);
                        vNotFoundReviewRecordEventReview.setVisibility(View.VISIBLE);
                    }

                    String title = Utils.TextResources.getIconResource(context, R.string.sad_logo2) + " " + "OOPS!!";
                    String detail = "No Review";

                    Utils.EmptyLayout.setEmptyLayout(context, vNotFoundReviewRecordEventReview, title, detail);

                    vNotFoundReviewRecordEventReview.setGravity(Gravity.CENTER_VERTICAL);
                }

                //Dismiss ProgressDialog
                Utils.ProgressDialog.dismiss(layoutProgressDialog);

            }

            // Network or conversion failures only close the progress dialog and log the throwable;
            // no message is shown to the user.
            @Override
            public void onFailure(Call<EventReviewAPI> call, Throwable t) {
                //Dismiss ProgressDialog
                Utils.ProgressDialog.dismiss(layoutProgressDialog);

                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }

        });
    }


    //Function For Reply
    public void setReviewContainerDialog(Context context, ViewGroup viewGroup) {
        //Initialize InputRecordContainer
        View view = LayoutInflater.from(context).inflate(R.layout.layout_review_container, viewGroup);

        // A new dialog and new view fields are built on each call. The isChecked flags and
        // reviewType are reset here; pickedVideo and ImageEncoded are activity fields, so they
        // keep their values from any earlier dialog.
        isCheckedImage = false;
        isCheckedVideo = false;
        isCheckedUrl = false;
        reviewType = "0";
        // setCancelable(false) stops the back key from closing the dialog, so it closes only
        // through the two close controls or a successful submit.
        dialog = new Dialog(context, R.style.ReplyAlertDialogTheme);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        //Initialize
        editorReviewContainer = (EditText) view.findViewById(R.id.EditorReviewContainer);

        //For ReviewContainer Layout
        RadioGroup radioGroupReviewContainer = (RadioGroup) view.findViewById(R.id.RadioGroupReviewContainer);
        // Each of the three options has a listener that stores its checked state and then lets
        // show() choose which panel is visible.
        RadioButton ImageCheckReviewContainer = (RadioButton) view.findViewById(R.id.ImageCheckReviewContainer);
        RadioButton videoCheckReviewContainer = (RadioButton) view.findViewById(R.id.VideoCheckReviewContainer);
        RadioButton youtubeCheckReviewContainer = (RadioButton) view.findViewById(R.id.YoutubeCheckReviewContainer);

        //Initialize Layout
        layoutImageMediaReviewContainer = (LinearLayout) view.findViewById(R.id.layoutImageMediaReviewContainer);
        // All three media panels start hidden until an option is checked.
        layoutImageMediaReviewContainer.setVisibility(View.GONE);
        layoutVideoMediaReviewContainer = (LinearLayout) view.findViewById(R.id.layoutVideoMediaReviewContainer);
        layoutVideoMediaReviewContainer.setVisibility(View.GONE);
        layoutUrlMediaReviewContainer = (LinearLayout) view.findViewById(R.id.layoutUrlMediaReviewContainer);
        layoutUrlMediaReviewContainer.setVisibility(View.GONE);

        //For Media Type
        ImageCheckReviewContainer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isCheckedImage = isChecked;
                show();
            }
        });
        videoCheckReviewContainer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isCheckedVideo = isChecked;
                show();
            }
        });
        youtubeCheckReviewContainer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isCheckedUrl = isChecked;
                show();
            }
        });

        //For Selected Media
        selectedImageMediaReviewContainer = (TextView) view.findViewById(R.id.SelectedImageMediaReviewContainer);
        selectedVideoMediaReviewContainer = (TextView) view.findViewById(R.id.SelectedVideoMediaReviewContainer);
        selectedUrlMediaReviewContainer = (EditText) view.findViewById(R.id.SelectedUrlMediaReviewContainer);

        // ScrollingMovementMethod lets a long file name scroll inside its label instead of being
        // cut off.
        selectedImageMediaReviewContainer.setMovementMethod(new ScrollingMovementMethod());
        selectedVideoMediaReviewContainer.setMovementMethod(new ScrollingMovementMethod());

        // Tapping the image label opens the camera or gallery chooser. The chosen image comes back
        // through onActivityResult, which replaces this label's text.
        selectedImageMediaReviewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeUploadImageDialog();
            }
        });
        // Tapping the video label opens the video chooser. Its result arrives under
        // REQUEST_VIDEO_CAPTURE or PICK_VIDEO_REQUEST.
        selectedVideoMediaReviewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeUploadVideoDialog();
            }
        });


        //Initialize
        TextView CloseReviewContainer = (TextView) view.findViewById(R.id.CloseReviewContainer);
        Button SubmitButtonReviewContainer = (Button) view.findViewById(R.id.SubmitButtonReviewContainer);
        Button CloseButtonReviewContainer = (Button) view.findViewById(R.id.CloseButtonReviewContainer);

        //Function
        CloseReviewContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Neither close control sends anything; they only dismiss the dialog.
                dialog.dismiss();
            }
        });
        SubmitButtonReviewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read at the moment Submit is tapped and kept in messageReview for
                // whichever create request follows.
                messageReview = editorReviewContainer.getText().toString();
                // Fewer than two characters is rejected with a toast, so "a" is refused and "ok"
                // is accepted; spaces count as characters.
                if (messageReview.length() < 2) {
                    Utils.Toast.toast(context, "Please Write Something");
                } else {
                    // The dialog stays open here; only a create callback that receives a true
                    // status closes it.
                    initializeUpdateReviewAPI(messageReview);
                }
            }
        });
        CloseButtonReviewContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //Set Dialog
        dialog.show();

    }

    //Function For Upload Image
    private void initializeUploadImageDialog() {
        // Offers Camera at index 0 and Gallery at index 1. On API 23 and above, runtime
        // permissions are checked first: the camera needs CAMERA and then WRITE_EXTERNAL_STORAGE,
        // while the gallery needs only WRITE_EXTERNAL_STORAGE. When a permission is missing, this
        // click only requests it and starts no intent.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Select:");
        builder.setItems(new CharSequence[]{"Camera", "Gallery"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Check if which option has been chosen
                if (which == 0) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        // CAMERA is checked before storage, so with both missing only CAMERA is
                        // requested on this click, and storage can be asked for on a later click.
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION_CAMERA);
                        } else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION_CAMERA_STORAGE);
                        } else {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // resolveActivity returns null when no app can take a picture; nothing
                            // starts then and the chooser simply closes.
                            if (intent.resolveActivity(context.getPackageManager()) != null) {
                                ((AppCompatActivity) context).startActivityForResult(intent, CAMERA_PIC_REQUEST);
                            }
                        }
                    } else {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            ((AppCompatActivity) context).startActivityForResult(intent, CAMERA_PIC_REQUEST);
                        }
                    }
                } else if (which == 1) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION_CAMERA_STORAGE);
                        } else {
                            // ACTION_PICK on the external images URI returns the chosen image's
                            // Uri as the result data, which initializeGalleryProfileImage reads.
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            ((AppCompatActivity) context).startActivityForResult(intent, RESULT_LOAD_IMAGE);
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        ((AppCompatActivity) context).startActivityForResult(intent, RESULT_LOAD_IMAGE);
                    }
                }
                // The chooser closes in every case, including a click that only requested a
                // permission.
                dialog.dismiss();
            }
        });
        builder.show();
    }

    //Function For Upload Video
    private void initializeUploadVideoDialog() {
        // Follows the same permission order as the image chooser, but starts video capture or the
        // video gallery, with results under REQUEST_VIDEO_CAPTURE or PICK_VIDEO_REQUEST.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Select:");
        builder.setItems(new CharSequence[]{"Camera", "Gallery"}, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Check if which option has been chosen
                if (which == 0) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION_CAMERA);
                        } else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION_CAMERA_STORAGE);
                        } else {
                            // The capture result comes back as a Uri in the returned data, and
                            // onActivityResult turns that Uri into a file path.
                            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            ((AppCompatActivity) context).startActivityForResult(intent, REQUEST_VIDEO_CAPTURE);
                        }
                    } else {
                        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        ((AppCompatActivity) context).startActivityForResult(intent, REQUEST_VIDEO_CAPTURE);
                    }
                } else if (which == 1) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION_CAMERA_STORAGE);
                        } else {
                            Intent intentGalleryVideoPickup = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                            ((AppCompatActivity) context).startActivityForResult(intentGalleryVideoPickup, PICK_VIDEO_REQUEST);
                        }
                    } else {
                        Intent intentGalleryVideoPickup = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                        ((AppCompatActivity) context).startActivityForResult(intentGalleryVideoPickup, PICK_VIDEO_REQUEST);
                    }
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    //Function For Video
    private void initializeVideoFileName(Uri uri) {
        String path = "Choose File";
        if (uri != null) {
            if (uri.toString().startsWith("file:")) {
                path = uri.getPath();
            } else {
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index != -1) {
                        path = cursor.getString(index);
                    }
                }
            }
        }

        selectedVideoMediaReviewContainer.setText(path);
    }

    //For MediaSrc
    private void show() {

        // The checks run image, then video, then URL, so when more than one flag is true the
        // earliest one wins and only its panel shows. With no flag true, the panels keep their
        // current visibility. Only the URL option sets reviewType here; image and video set it
        // once media is picked. Example: image false, video false and URL true shows only the URL
        // panel and sets reviewType to 3.
        if (isCheckedImage) {
            layoutImageMediaReviewContainer.setVisibility(View.VISIBLE);
            layoutVideoMediaReviewContainer.setVisibility(View.GONE);
            layoutUrlMediaReviewContainer.setVisibility(View.GONE);
        } else if (isCheckedVideo) {
            layoutImageMediaReviewContainer.setVisibility(View.GONE);
            layoutVideoMediaReviewContainer.setVisibility(View.VISIBLE);
            layoutUrlMediaReviewContainer.setVisibility(View.GONE);
        } else if (isCheckedUrl) {
            reviewType = "3";
            layoutImageMediaReviewContainer.setVisibility(View.GONE);
            layoutVideoMediaReviewContainer.setVisibility(View.GONE);
            layoutUrlMediaReviewContainer.setVisibility(View.VISIBLE);
        }

    }

    //Encoded Image
    private String ImageEncoded = null;

    /**
     * Routes results by request code. A cancelled result shows one toast, whatever its request
     * code, and does nothing else. Each success branch needs RESULT_OK and non-null data; it
     * updates a label and sets reviewType to 1 for images, through initializeLoadImage, or to 2
     * for videos.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_CANCELED) {
            Utils.Toast.toast(context, "Cancelled");
        } else {

            // A camera intent started without an output file returns only a small thumbnail bitmap
            // under the data extra, and initializeCameraProfileImage reads that thumbnail.
            if (requestCode == CAMERA_PIC_REQUEST && resultCode == RESULT_OK && null != data) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap bitmap = (Bitmap) extras.get("data");
                    initializeCameraProfileImage(data);
                }
            }


            // Gallery images are handed back as a Uri in data.getData().
            if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
                initializeGalleryProfileImage(data);
            }

            if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == RESULT_OK && null != data) {
                // A null Uri leaves pickedVideo and reviewType unchanged and asks the user to try
                // again.
                Uri selectedImage = data.getData();

                // A projection of only the DATA column, which MediaStore fills with the file
                // system path.
                String[] filePath = {MediaStore.Video.Media.DATA};
                if (selectedImage != null) {
                    // The helper's path only feeds the label; pickedVideo comes from the cursor
                    // query below.
                    String VideoPath = Utils.ImageResource.getRealPathFromURI(context, selectedImage);
                    File file = new File(VideoPath);

                    Utils.LogUtil.e("Video Name By Camera : " + file.toString() + "\nPath : " + VideoPath + "\nName : " + file.getName(), LogUtilSchema.FILE_NAME);

                    selectedVideoMediaReviewContainer.setText(file.getName());


                    // pickedVideo must be a file path, because the upload builds a File from it.
                    Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
                    c.moveToFirst();

                    int columnIndex = c.getColumnIndex(filePath[0]);

                    pickedVideo = c.getString(columnIndex);

                    c.close();

                    // reviewType becomes 2 only after this branch has assigned pickedVideo.
                    reviewType = "2";
                } else {
                    Utils.Toast.toast(context, "Please Try Again!!");
                }

            }

            // A gallery video pick takes one of two routes, depending on whether the Uri is a file
            // Uri or a provider Uri.
            if (requestCode == PICK_VIDEO_REQUEST && resultCode == RESULT_OK && null != data) {
                Uri selectedImage = data.getData();


                String[] filePath = {MediaStore.Video.Media.DATA};

                if (selectedImage != null) {
                    Utils.LogUtil.e(selectedImage.toString(), LogUtilSchema.URI_VIDEO_PICKED);

                    if (selectedImage.toString().contains("file://")) {
                        String VideoPath = Uri.decode(selectedImage.toString().substring(7));

                        File file = new File(VideoPath);

                        Utils.LogUtil.e("Video Name By Camera : " + file.toString() + "\nPath : " + VideoPath + "\nName : " + file.getName(), LogUtilSchema.FILE_NAME);

                        selectedVideoMediaReviewContainer.setText(file.getName());

                        pickedVideo = VideoPath;


                        Utils.LogUtil.e("1. " + pickedVideo, LogUtilSchema.URI_VIDEO_PICKED);
                    } else {

                        // Other Uris, such as content Uris, are resolved through the DATA column
                        // of a content resolver query.
                        String VideoPath = Utils.ImageResource.getRealPathFromURI(context, selectedImage);
                        File file = new File(VideoPath);

                        Utils.LogUtil.e("Video Name By Camera : " + file.toString() + "\nPath : " + VideoPath + "\nName : " + file.getName(), LogUtilSchema.FILE_NAME);

                        selectedVideoMediaReviewContainer.setText(file.getName());


                        Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
                        c.moveToFirst();

                        int columnIndex = c.getColumnIndex(filePath[0]);

                        pickedVideo = c.getString(columnIndex);

                        Utils.LogUtil.e("2. " + pickedVideo, LogUtilSchema.URI_VIDEO_PICKED);

                        c.close();
                    }

                    // Both routes end with reviewType 2, which selects the video file upload on
                    // Submit.
                    reviewType = "2";
                } else {
                    Utils.Toast.toast(context, "Please Try Again!!");
                }
            }
        }
    }


    //Gallery Profile Image
    private void initializeGalleryProfileImage(Intent data) {
        // Loads the full image from the Uri, shows its file name, scales it down by a factor
        // chosen from its size, and passes it to initializeLoadImage. getBitmap can throw
        // IOException; the catch then resets the label, and resets reviewType to 0 so Submit falls
        // back to text only.
        Uri selectedImage = data.getData();// this is the image selected by gallery

        Bitmap bitmapimage;
        try {
            String imageFilePath = Utils.ImageResource.getRealPathFromURI(context, selectedImage);
            File file = new File(imageFilePath);

            Utils.LogUtil.e("Image Name By Camera : " + file.toString() + "\nPath : " + imageFilePath + "\nName : " + file.getName(), LogUtilSchema.FILE_NAME);

            selectedImageMediaReviewContainer.setText(file.getName());

            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), selectedImage);
            // scaleInt0 and scaleInt1 end up as the target width and height.
            int scaleInt0 = 0, scaleInt1 = 0;
            //Scale
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();

            Utils.LogUtil.e("Capture Width : " + w + "\nCapture Height : " + h, LogUtilSchema.SCALE_IMAGE);

            // Both dimensions must pass a rule's thresholds, and the first matching rule wins;
            // integer division truncates. 4000x3000 becomes 1000x750. 1200x900 fails the first
            // rule because 900 is not over 1000, and becomes 400x300. 400x400 becomes 133x133,
            // 200x150 becomes 100x75, and 80x80 is kept as it is.
            if (w > 1000 && h > 1000) {

                int reqWidth = w / 4;
                int reqHeight = h / 4;

                Utils.LogUtil.e("0. Width : " + reqWidth + "\nHeight : " + reqHeight, LogUtilSchema.SCALE_IMAGE);

                scaleInt0 = reqWidth;
                scaleInt1 = reqHeight;
            } else if (w > 500 && h > 800) {

                int reqWidth = w / 3;
                int reqHeight = h / 3;

                Utils.LogUtil.e("1. Width : " + reqWidth + "\nHeight : " + reqHeight, LogUtilSchema.SCALE_IMAGE);

                scaleInt0 = reqWidth;
                scaleInt1 = reqHeight;
            } else if (w > 300 && h > 300) {

                int reqWidth = w / 3;
                int reqHeight = h / 3;

                Utils.LogUtil.e("1. Width : " + reqWidth + "\nHeight : " + reqHeight, LogUtilSchema.SCALE_IMAGE);

                scaleInt0 = reqWidth;
                scaleInt1 = reqHeight;
            } else if (w > 100 && h > 100) {

                int reqWidth = w / 2;
                int reqHeight = h / 2;

                Utils.LogUtil.e("2. Width : " + reqWidth + "\nHeight : " + reqHeight, LogUtilSchema.SCALE_IMAGE);

                scaleInt0 = reqWidth;
                scaleInt1 = reqHeight;
            } else {

                // Images that are 100 pixels or less on a side keep their size, which also keeps
                // both dimensions above zero, as createScaledBitmap requires.
                int reqWidth = w;
                int reqHeight = h;

                Utils.LogUtil.e("0. Width : " + reqWidth + "\nHeight : " + reqHeight, LogUtilSchema.SCALE_IMAGE);

                scaleInt0 = reqWidth;
                scaleInt1 = reqHeight;
            }

            // The true flag turns on filtering for a smoother downscale.
            bitmapimage = Bitmap.createScaledBitmap(bitmap, scaleInt0, scaleInt1, true);

            //Initialize Load Profile Image
            initializeLoadImage(bitmapimage);

        } catch (IOException e) {
            // On failure, the label and reviewType go back to their defaults so a later Submit
            // sends text only; ImageEncoded keeps any value it had before.
            Utils.LogUtil.e(e.toString(), LogUtilSchema.FILE_TRANSFER_PROTOCOL_THROWABLE);
            selectedImageMediaReviewContainer.setText("Choose File");
            reviewType = "0";
            Utils.Toast.toast(context, "Please Try Again!!");
        }
    }

    //For Get File Name
    private void initializeFileName(Uri uri) {
        // Falls back to "Choose File" when the Uri is null, when there is no DATA column, or when
        // the query finds no row. A file: Uri gives its path directly; any other Uri is looked up
        // through the content resolver.
        String path = "Choose File";
        if (uri != null) {
            if (uri.toString().startsWith("file:")) {
                path = uri.getPath();
            } else {
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index != -1) {
                        path = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        // In the camera flow, this label is overwritten right after when a thumbnail is present.
        selectedImageMediaReviewContainer.setText(path);
    }

    /**
     * Path of the chosen video, written by the video branches of onActivityResult and read when
     * the upload File is built. It stays null until a video result has been handled.
     */
    private String pickedVideo;

    /**
     * Request codes must differ from one another so onActivityResult can tell the results apart.
     */
    private static final int PICK_VIDEO_REQUEST = 5;
    private static final int RESULT_LOAD_IMAGE = 6;

    /**
     * 7 and 9 are passed to requestPermissions, not to startActivityForResult, so they never reach
     * onActivityResult from this class.
     */
    private static final int REQUEST_CODE_PERMISSION_CAMERA_STORAGE = 7;
    private static final int CAMERA_PIC_REQUEST = 8;
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 9;
    private static final int REQUEST_VIDEO_CAPTURE = 1;

    private String encodedVideo;

    /**
     * Compresses the bitmap to JPEG at quality 100 and stores it as a Base64 string in
     * ImageEncoded, which is the image data the type 1 request sends, then sets reviewType to 1.
     * Base64.DEFAULT wraps the output into lines.
     */
    private void initializeLoadImage(Bitmap thumbnail) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

        byte[] bytes = outputStream.toByteArray();
        String encodedImage = Base64.encodeToString(bytes, Base64.DEFAULT);
        Utils.LogUtil.e(encodedImage, LogUtilSchema.ENCODED_IMAGE);
        ImageEncoded = encodedImage;
        reviewType = "1";

        byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
        Bitmap decodedbyte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

        //Uri
        ContentResolver cv = context.getContentResolver();
        // Also writes the bitmap into the device's MediaStore images with the title Title, and
        // logs the Uri that comes back.
        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(cv, thumbnail, "Title", null));
        Utils.LogUtil.e(uri.toString(), LogUtilSchema.URI_IMAGE);


    }

    //Camera Profile Image
    private void initializeCameraProfileImage(Intent data) {
        // The camera hands back only the thumbnail from the extras. The label is first set from
        // data.getData(), which gives "Choose File" when that Uri is null. It is then replaced by
        // the name of a file created from the thumbnail through the Utils helpers. The thumbnail
        // is scaled by the same size rules as gallery images before it is encoded.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap thumbnail = (Bitmap) extras.get("data");

            //Initialize Set File Name
            initializeFileName(data.getData());

            // A missing thumbnail leaves reviewType and ImageEncoded as they were and shows a
            // toast.
            if (thumbnail != null) {
                Uri tempUri = Utils.ImageResource.getImageUri(getApplicationContext(), thumbnail);

                String imageFilePath = Utils.ImageResource.getRealPathFromURI(context, tempUri);

                File file = new File(imageFilePath);

                Utils.LogUtil.e("Image Name By Camera : " + file.toString() + "\nPath : " + imageFilePath + "\nName : " + file.getName(), LogUtilSchema.FILE_NAME);

                selectedImageMediaReviewContainer.setText(file.getName());

                Bitmap bitmapimage = null;
                int scaleInt0 = 0, scaleInt1 = 0;
                //Scale
                int w = thumbnail.getWidth();
                int h = thumbnail.getHeight();

                Utils.LogUtil.e("Capture Width : " + w + "\nCapture Height : " + h, LogUtilSchema.SCALE_IMAGE);

                // Same thresholds as for gallery images. For example, a 160x120 thumbnail fails
                // the first three rules and is halved to 80x60.
                if (w > 1000 && h > 1000) {

                    int reqWidth = w / 4;
                    int reqHeight = h / 4;

                    Utils.LogUtil.e("0. Width : " + reqWidth + "\nHeight : " + reqHeight, LogUtilSchema.SCALE_IMAGE);

                    scaleInt0 = reqWidth;
                    scaleInt1 = reqHeight;
                } else if (w > 500 && h > 800) {

                    int reqWidth = w / 3;
                    int reqHeight = h / 3;

                    Utils.LogUtil.e("1. Width : " + reqWidth + "\nHeight : " + reqHeight, LogUtilSchema.SCALE_IMAGE);

                    scaleInt0 = reqWidth;
                    scaleInt1 = reqHeight;
                } else if (w > 300 && h > 300) {

                    int reqWidth = w / 3;
                    int reqHeight = h / 3;

                    Utils.LogUtil.e("1. Width : " + reqWidth + "\nHeight : " + reqHeight, LogUtilSchema.SCALE_IMAGE);

                    scaleInt0 = reqWidth;
                    scaleInt1 = reqHeight;
                } else if (w > 100 && h > 100) {

                    int reqWidth = w / 2;
                    int reqHeight = h / 2;

                    Utils.LogUtil.e("2. Width : " + reqWidth + "\nHeight : " + reqHeight, LogUtilSchema.SCALE_IMAGE);

                    scaleInt0 = reqWidth;
                    scaleInt1 = reqHeight;
                } else {

                    int reqWidth = w;
                    int reqHeight = h;

                    Utils.LogUtil.e("0. Width : " + reqWidth + "\nHeight : " + reqHeight, LogUtilSchema.SCALE_IMAGE);

                    scaleInt0 = reqWidth;
                    scaleInt1 = reqHeight;
                }

                bitmapimage = Bitmap.createScaledBitmap(thumbnail, scaleInt0, scaleInt1, true);

                //Initialize Load Profile Image
                initializeLoadImage(bitmapimage);

            } else {
                Utils.Toast.toast(context, "Please Try Again");
            }

        }
    }

    private void initializeDeleteReplyAPI(String getDeleteId) {
        //Set Show Progressdialog
        if (!((AppCompatActivity) context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }

        APIClient.getServiceAPI().setDeleteReview(getDeleteId).enqueue(new Callback<DeleteReviewAPI>() {
            @Override
            public void onResponse(Call<DeleteReviewAPI> call, Response<DeleteReviewAPI> response) {
                DeleteReviewAPI deleteReviewAPI = response.body();

                if (deleteReviewAPI.getStatus()) {
                    String message = deleteReviewAPI.getMessage();

                    Utils.Toast.toast(context, message);

                    //Dismiss ProgressDialog
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);

                    initializeReview();
                } else {
                    //Dismiss ProgressDialog
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(Call<DeleteReviewAPI> call, Throwable t) {
                //Set Stop ProgressDialog
                Utils.ProgressDialog.dismiss(layoutProgressDialog);

                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }

        });
    }

    /**
     * Deletes one review or reply by id. Only a non-null body with a true status shows the
     * server's message and reloads the list; any other response just closes the progress dialog.
     */
    private void initializeDeleteReviewAPI(String getDeleteId) {
        //Set Show Progressdialog
        if (!((AppCompatActivity) context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }

        APIClient.getServiceAPI().setDeleteReview(getDeleteId).enqueue(new Callback<DeleteReviewAPI>() {
            @Override
            public void onResponse(Call<DeleteReviewAPI> call, Response<DeleteReviewAPI> response) {
                DeleteReviewAPI deleteReviewAPI = response.body();

                if (deleteReviewAPI != null && deleteReviewAPI.getStatus()) {
                    String message = deleteReviewAPI.getMessage();

                    Utils.Toast.toast(context, message);

                    //Dismiss ProgressDialog
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);

                    // Reloading rebuilds the adapter, so the deleted row disappears from the list.
                    initializeReview();
                } else {
                    //Dismiss ProgressDialog
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(Call<DeleteReviewAPI> call, Throwable t) {
                //Set Stop ProgressDialog
                Utils.ProgressDialog.dismiss(layoutProgressDialog);

                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }

        });
    }

    private void initializeUpdateReviewAPI(String messageReviewText) {

        // Two random 25-character ids drawn from ALLOWED_CHARACTER. The first plus .jpg becomes
        // the uploaded image's name, and the second plus .mp4 appears only in the log line,
        // because the video part uses the file's own name.
        String DataImageId = Utils.TextResources.getRandomCharacters(25, Utils.TextResources.ALLOWED_CHARACTER);
        String DataImageId2 = Utils.TextResources.getRandomCharacters(25, Utils.TextResources.ALLOWED_CHARACTER);

        String imageName;

        // reviewType picks the request that Submit sends: 0 is text only, 1 is image, 2 is an
        // uploaded video file, 3 is a video URL. It only ever holds one of these four strings in
        // this class, so parseInt cannot fail here, and only one of the four branches below runs.
        // A type whose option is no longer checked falls back to text only.
        if ((reviewType.equals("1") && !isCheckedImage) || (reviewType.equals("2") && !isCheckedVideo)
                || (reviewType.equals("3") && !isCheckedUrl)) {
            reviewType = "0";
        }
        // Example: reviewType 1 with the image option still checked stays 1, so only the image
        // request is sent, with a name made of 25 random characters followed by .jpg.
        if (Integer.parseInt(reviewType) == 0) {
            Utils.LogUtil.e("Id : " + isSetParentId + "\n UserId : " + userId + "\nEvent Id : " + vEventDetailsPageById + "\nReview Type : " + reviewType + "\nImage Name : " + DataImageId + "\nImage : " + ImageEncoded, LogUtilSchema.CREATE_REVIEW);

            initializeCreateMessageEventReviewAPI();

        }
        if (Integer.parseInt(reviewType) == 1) {
            imageName = DataImageId + ".jpg";
            Utils.LogUtil.e("Id : " + isSetParentId + "\n UserId : " + userId + "\nEvent Id : " + vEventDetailsPageById + "\nReview Type : " + reviewType + "\nImage Name : " + imageName + "\nImage : " + ImageEncoded, LogUtilSchema.CREATE_REVIEW);

            initializeCreateImageEventReviewAPI(imageName);
        }

        if (Integer.parseInt(reviewType) == 2) {
            imageName = DataImageId2 + ".mp4";
            Utils.LogUtil.e("Id : " + isSetParentId + "\n UserId : " + userId + "\nEvent Id : " + vEventDetailsPageById + "\nReview Type : " + reviewType + "\nImage Name : " + imageName + "\nImage : " + ImageEncoded, LogUtilSchema.CREATE_REVIEW);

            initializeCreateEventVideoUploadReviewAPI();
        }
        if (Integer.parseInt(reviewType) == 3) {
            String videoUrl = selectedUrlMediaReviewContainer.getText()
                    .toString();
            // Type 3 sends the URL text that is in the field at this moment;
            // initializeCreateEventVideoUrlReviewAPI reads it again.
            initializeCreateEventVideoUrlReviewAPI();
        }
    }

    /**
     * Sends the reply as six text/plain parts, in the order the service method takes them: parent
     * id, user id, event id, reviewType, platform type and message.
     */
    private void initializeCreateMessageEventReviewAPI() {

        //Set Show Progressdialog
        if (!((AppCompatActivity) context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }

        RequestBody isSetReplyId = RequestBody.create(MediaType.parse("text/plain"), isSetParentId);
        RequestBody userid= RequestBody.create(MediaType.parse("text/plain"), userId);
        RequestBody eventid= RequestBody.create(MediaType.parse("text/plain"), vEventDetailsPageById);
        RequestBody review
                = RequestBody.create(MediaType.parse("text/plain"), reviewType);
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), androidType);
        RequestBody messagessss
                = RequestBody.create(MediaType.parse("text/plain"), messageReview);

        APIClient.getServiceAPI().setCreateMessageEventReviewAPI(isSetReplyId,userid,eventid,review,type,messagessss).enqueue(new Callback<CreateEventReviewAPI>() {
            @Override
            public void onResponse(Call<CreateEventReviewAPI> call, Response<CreateEventReviewAPI> response) {

                // Retrofit gives a null body for unsuccessful HTTP responses, so this branch shows
                // the error toast. The reply dialog stays open for another try.
                if (!response.isSuccessful()) {
                    //Dismiss ProgressDialog
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    CreateEventReviewAPI createEventReviewAPI = response.body();
                    if (createEventReviewAPI == null) {
                        Utils.Toast.toast(context, "Something Problem!!!!!!!");
                    }
                    return;
                }

                CreateEventReviewAPI createEventReviewAPI = response.body();

                // A false status only closes the progress dialog; the reply dialog and its text
                // remain.
                if (createEventReviewAPI.getStatus()) {
                    String message = createEventReviewAPI.getMessage();

                    Utils.Toast.toast(context, message);

                    // The reply dialog is closed before the list reloads with the new entry.
                    dialog.dismiss();

                    //Dismiss ProgressDialog
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);

                    initializeReview();

                } else {
                    //Dismiss ProgressDialog
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(Call<CreateEventReviewAPI> call, Throwable t) {
                //Dismiss ProgressDialog
                Utils.ProgressDialog.dismiss(layoutProgressDialog);

                // Transport failures leave the reply dialog open and only log the error.
                Utils.LogUtil.e("Error : " + t.toString(), LogUtilSchema.THROWABLE);
            }

        });

    }

    /**
     * Passes plain strings instead of RequestBody parts: ImageEncoded carries the Base64 JPEG and
     * imageName the generated .jpg name. ImageEncoded holds whatever initializeLoadImage stored
     * last.
     */
    private void initializeCreateImageEventReviewAPI(String imageName) {


        //Set Show Progressdialog
        if (!((AppCompatActivity) context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }

        APIClient.getServiceAPI().setCreateImageEventReviewAPI(isSetParentId,userId,vEventDetailsPageById,reviewType,androidType,ImageEncoded,imageName,messageReview).enqueue(new Callback<CreateEventReviewAPI>() {
            @Override
            public void onResponse(Call<CreateEventReviewAPI> call, Response<CreateEventReviewAPI> response) {

                // As in the text reply, an unsuccessful response shows the error toast and keeps
                // the dialog open.
                if (!response.isSuccessful()) {
                    //Dismiss ProgressDialog
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    CreateEventReviewAPI createEventReviewAPI = response.body();
                    if (createEventReviewAPI == null) {
                        Utils.Toast.toast(context, "Something Problem!!!!!!!");
                    }
                    return;
                }

                CreateEventReviewAPI createEventReviewAPI = response.body();

                // On a true status the dialog closes and the list reloads; on false, only the
                // progress dialog goes away.
                if (createEventReviewAPI.getStatus()) {
                    String message = createEventReviewAPI.getMessage();

                    Utils.Toast.toast(context, message);

                    dialog.dismiss();

                    //Dismiss ProgressDialog
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);

                    initializeReview();
                } else {
                    //Dismiss ProgressDialog
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(Call<CreateEventReviewAPI> call, Throwable t) {
                //Dismiss ProgressDialog
                Utils.ProgressDialog.dismiss(layoutProgressDialog);

                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }

        });

    }


    /**
     * Sends the video file as a multipart part next to the same text parts as the text reply.
     * reviewType becomes 2 only in the branches that also assign pickedVideo.
     */
    private void initializeCreateEventVideoUploadReviewAPI() {


        //Set Show Progressdialog
        if (!((AppCompatActivity) context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        RequestBody isSetReplyId = RequestBody.create(MediaType.parse("text/plain"), isSetParentId);
        RequestBody userid= RequestBody.create(MediaType.parse("text/plain"), userId);
        RequestBody eventid= RequestBody.create(MediaType.parse("text/plain"), vEventDetailsPageById);
        RequestBody review
                = RequestBody.create(MediaType.parse("text/plain"), reviewType);
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), androidType);
        File videoFile = new File(pickedVideo);

        // OkHttp reads the file when the request body is written, so the file must still exist
        // when the enqueued call runs.
        RequestBody requestFile = RequestBody.create(MediaType.parse("video/*"),videoFile);

        // The form field is named video, and its file name is the last path segment of
        // pickedVideo.
        MultipartBody.Part body =MultipartBody.Part.createFormData("video",videoFile.getName(),requestFile);
        RequestBody messagessss
                = RequestBody.create(MediaType.parse("text/plain"), messageReview);
        APIClient.getServiceAPI().setCreateEventVideoUploadReviewAPI(isSetReplyId,userid,eventid,review,type,body,messagessss).enqueue(new Callback<CreateEventVideoUploadReviewAPI>() {
            @Override
            public void onResponse(Call<CreateEventVideoUploadReviewAPI> call, Response<CreateEventVideoUploadReviewAPI> response) {

                // An unsuccessful response shows the error toast and leaves the dialog open.
                if (!response.isSuccessful()) {
                    //Dismiss ProgressDialog
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    CreateEventVideoUploadReviewAPI createEventVideoUploadReviewAPI = response.body();
                    if (createEventVideoUploadReviewAPI == null) {
                        Utils.Toast.toast(context, "Something Problem!!!!!!!");
                    }
                    return;
                }

                CreateEventVideoUploadReviewAPI createEventVideoUploadReviewAPI = response.body();

                // On a true status the dialog closes and the list reloads.
                if (createEventVideoUploadReviewAPI.getStatus()) {
                    String message = createEventVideoUploadReviewAPI.getMessage();

                    Utils.Toast.toast(context, message);

                    dialog.dismiss();

                    //Dismiss ProgressDialog
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);

                    initializeReview();
                } else {
                    //Dismiss ProgressDialog
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(Call<CreateEventVideoUploadReviewAPI> call, Throwable t) {
                //Dismiss ProgressDialog
                Utils.ProgressDialog.dismiss(layoutProgressDialog);

                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }

        });

    }


    /**
     * Sends the typed video URL as a text/plain part in place of a file, alongside the same
     * parent, user, event, type and message parts, and reads the response as the video upload
     * model.
     */
    private void initializeCreateEventVideoUrlReviewAPI() {


        //Set Show Progressdialog
        if (!((AppCompatActivity) context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        RequestBody isSetReplyId = RequestBody.create(MediaType.parse("text/plain"), isSetParentId);
        RequestBody userid= RequestBody.create(MediaType.parse("text/plain"), userId);
        RequestBody eventid= RequestBody.create(MediaType.parse("text/plain"), vEventDetailsPageById);
        RequestBody review
                = RequestBody.create(MediaType.parse("text/plain"), reviewType);
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), androidType);
        RequestBody video
                = RequestBody.create(MediaType.parse("text/plain"), selectedUrlMediaReviewContainer.getText().toString());
        RequestBody messagessss
                = RequestBody.create(MediaType.parse("text/plain"), messageReview);
        APIClient.getServiceAPI().setCreateEventVideoUrlReviewAPI(isSetReplyId,userid,eventid,review,type,video,messagessss).enqueue(new Callback<CreateEventVideoUploadReviewAPI>() {
            @Override
            public void onResponse(Call<CreateEventVideoUploadReviewAPI> call, Response<CreateEventVideoUploadReviewAPI> response) {

                // As with the other create requests, a failed HTTP response shows the error toast
                // and keeps the dialog open.
                if (!response.isSuccessful()) {
                    //Dismiss ProgressDialog
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    CreateEventVideoUploadReviewAPI createEventVideoUploadReviewAPI = response.body();
                    if (createEventVideoUploadReviewAPI == null) {
                        Utils.Toast.toast(context, "Something Problem!!!!!!!");
                    }
                    return;
                }

                CreateEventVideoUploadReviewAPI createEventVideoUploadReviewAPI = response.body();

                // On success the dialog closes and the list reloads, the same as for the other
                // three reply types.
                if (createEventVideoUploadReviewAPI.getStatus()) {
                    String message = createEventVideoUploadReviewAPI.getMessage();

                    Utils.Toast.toast(context, message);

                    dialog.dismiss();

                    //Dismiss ProgressDialog
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);

                    initializeReview();
                } else {
                    //Dismiss ProgressDialog
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(Call<CreateEventVideoUploadReviewAPI> call, Throwable t) {
                //Dismiss ProgressDialog
                Utils.ProgressDialog.dismiss(layoutProgressDialog);

                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }

        });

    }


    //Toolbar Share
    private void initializeToolbarShareView() {

        //Call Toolbar
        initializeToolbar();

        //Set Toolbar Back Event
        initializeToolbarBackEvent(ActionPerformSchema.FILTER_EVENT);

        //Set Toolbar Title
        initializeToolbarTitle("Event Review");

        //Set Toolbar Search
        initializeSearchView(View.GONE);

        //Set Badge Notification
        initializeBadgeNotification("", View.GONE, View.GONE, View.GONE);
    }


}
