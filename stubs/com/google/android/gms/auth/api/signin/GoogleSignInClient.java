// Stands for Google Sign-In's client (play-services-auth): signs the local account in and out
// (see GoogleSignIn); the tasks are already complete.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** Signs in the local account. */
    public Task<GoogleSignInAccount> silentSignIn() {
        String email = options.email ? System.getProperty("signin.email", "user@localhost") : null;
        String name = options.profile ? System.getProperty("signin.name", "Local user") : null;
        GoogleSignIn.store(context).edit().putString("email", email == null ? "" : email).putString("name", name).commit();
        return Tasks.forResult(GoogleSignIn.getLastSignedInAccount(context));
    }

    public Task<Void> signOut() {
        GoogleSignIn.store(context).edit().clear().commit();
        return Tasks.forResult(null);
    }
}
