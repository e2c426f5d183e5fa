package com.notifications.firebase.services

import android.content.Context
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging

/** The app's push messages. */
object MessagingService {
    /** Subscribes this install to the app's push topic, named after its package. */
    @JvmStatic
    fun subscribeToPushService(context: Context) {
        FirebaseMessaging.getInstance().subscribeToTopic(context.packageName)
            .addOnCompleteListener { Log.d("MessagingService", "push topic subscribed: ${it.isSuccessful}") }
    }
}
