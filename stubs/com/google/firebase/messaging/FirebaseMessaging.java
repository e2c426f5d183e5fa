// Stand-in for Firebase Cloud Messaging (no server here): topic subscriptions complete and reach nowhere.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    /** Stands for a synthetic lambda of the library (a branch of app.tasks.DualTaskRunnable) that no job reaches. */
    public static void j(FirebaseMessaging messaging, com.google.android.gms.tasks.TaskCompletionSource<?> source) {
        throw new UnsupportedOperationException("library internal");
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        Log.i("FirebaseMessaging", "subscribe to " + topic + ": no messaging server here");
        return Tasks.forResult(null);
    }
}
