// Stands for an ad SDK internal (Yandex Mobile Ads' integration check result, built by its own copied IntegrationStatusCollector) that no job reaches.
package com.yandex.mobile.ads.impl

class IntegrationResult(val ok: Boolean, val issues: List<String>)
