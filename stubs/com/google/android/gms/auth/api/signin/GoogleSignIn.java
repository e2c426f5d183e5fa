// Stands for Google Sign-In (play-services-auth): a plain stand-in. Signing in (when the app asks,
// GoogleSignInClient.silentSignIn) signs in one local account, kept in the app's shared
// preferences; its e-mail is the system property "signin.email" (default "user@localhost") and
// its name "signin.name" (default "Local user"). Signing out forgets it.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.SharedPreferences;

public final class GoogleSignIn {
    static final String FILE = "google-signin-standin";

    private GoogleSignIn() {
    }

    static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context.getApplicationContext(), options);
    }

    /** The signed-in account, or null when nobody is signed in. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences store = store(context);
        String email = store.getString("email", null);
        if (email == null) return null;
        return new GoogleSignInAccount(email, store.getString("name", null));
    }
}
