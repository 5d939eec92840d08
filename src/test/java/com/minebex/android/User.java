package com.minebex.android;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

/** What a user does on the app's screens, for the job tests. */
final class User {

    private User() {
    }

    /** Types into the field with the id. */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the view with the id. */
    static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        view.performClick();
    }

    /** From the app's start, signs in with the email and password; returns the screen that sign-in opens. */
    static Activity signIn(String email, String password) {
        Activity signIn = Host.startApp();
        type(signIn, R.id.EmailTextInputLayoutSignInDashboard, email);
        type(signIn, R.id.PasswordTextInputLayoutSignInDashboard, password);
        tap(signIn, R.id.LoginButtonSignInDashboard);
        return Host.next(signIn);
    }
}
