/*
 * Wraps a host activity to test runtime permissions and to offer a dialog that opens the app's own
 * system settings page. checkPermission stores its answer in the granted field and returns it.
 * showSettingsAlert builds a dialog whose Settings button calls goToSettings, which starts the app
 * details screen through the wrapped activity. The activity given to the constructor is the
 * context for every check, dialog and launch.
 */
package com.minebex.android.activity.map;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

public class Permission extends AppCompatActivity {

    public final int PERMISSIONS_REQUEST_READ_CONTACTS = 101;
    public final int PERMISSIONS_REQUEST_CALL_PHONE    = 102;
    public final int PERMISSIONS_REQUEST_SEND_SMS      = 103;

    /**
     * Result of the most recent checkPermission call; false until the first check.
     */
    boolean granted = false;
    Activity Act;

    public Permission(Activity a){
        this.Act=a;
    }

    public boolean checkPermission(@NonNull String perm){
        // Below API 23 (M), permissions are granted at install time, so the check reports true
        // without asking the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(Act, perm) == PackageManager.PERMISSION_GRANTED) {
                this.granted=true;
            } else {
                this.granted=false;
            }
        }
        else {
            this.granted=true;
        }

        return granted;
    }


    private void goToSettings() {

        // Without a wrapped activity there is no context to start the intent from, so the call
        // does nothing.
        if (null == Act) {
            return;
        }

        Intent intent = new Intent();

        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The "package:" URI plus the package name selects this app's own details page rather than
        // the general settings list.
        intent.setData(Uri.parse("package:" + Act.getPackageName()));

        // NEW_TASK starts settings in a separate task, while NO_HISTORY and EXCLUDE_FROM_RECENTS
        // keep that screen off the back stack and out of the recents list once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        Act.startActivity(intent);
    }

    public void showSettingsAlert(String perm){

        // Any exception thrown while building or showing the dialog is swallowed, so a failure
        // leaves no dialog and no log entry.
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Act);

            alertDialog.setTitle("You Don't have Permission");

            // The permission name is prepended to the message, so "Location" gives "Location
            // Permission Not Enabled. Do you want...".
            alertDialog.setMessage(perm+" Permission Not Enabled. Do you want to go to the App settings and enable Location?");

            alertDialog.setPositiveButton("Settings",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            goToSettings();
                        }});

            alertDialog.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // Cancel only closes the dialog; nothing is requested or remembered.
                            dialog.cancel();
                        }});

            alertDialog.show();

        } catch (Exception e){}
    }

}
