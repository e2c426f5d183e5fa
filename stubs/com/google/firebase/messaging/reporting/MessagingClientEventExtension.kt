// Stands for a library internal (Firebase Messaging's delivery-metrics event, a branch of the merged com.applovin.exoplayer2.g.e.FlagCheck) that no job reaches.
package com.google.firebase.messaging.reporting

abstract class MessagingClientEventExtension {
    abstract fun toByteArray(): ByteArray
}
