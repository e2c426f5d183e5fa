// Stands for an ad SDK internal (Yandex Mobile Ads' integration checker, read by its own copied IntegrationStatusCollector) that no job reaches.
package com.yandex.mobile.ads.impl

import android.content.Context

abstract class IntegrationChecker {
    sealed class IntegrationState {
        object Passed : IntegrationState()

        abstract class Failed : IntegrationState() {
            abstract fun errors(): List<Issue>
        }
    }

    abstract class Issue {
        abstract fun getMessage(): String
    }

    companion object {
        @JvmStatic
        fun resolveState(context: Context): IntegrationState = throw UnsupportedOperationException("ad SDK internal")
    }
}
