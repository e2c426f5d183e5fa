/*
 * Turns the integration state resolved for the context into an IntegrationResult: Passed gives ok
 * with no issues, Failed gives not ok with each error's message, and any other state throws
 * NoWhenBranchMatchedException.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

class IntegrationStatusCollector(
    private val context: Context,
    private val integrationChecker: IntegrationChecker
) {
    fun collectStatus(): IntegrationResult =
        when (val it = IntegrationChecker.resolveState(context)) {
            IntegrationChecker.IntegrationState.Passed ->
                IntegrationResult(ok = true, issues = emptyList())
            is IntegrationChecker.IntegrationState.Failed -> IntegrationResult(
                ok = false,
                issues = it.errors().map { issue -> issue.getMessage() }
            )
            else -> throw NoWhenBranchMatchedException()
        }
}
