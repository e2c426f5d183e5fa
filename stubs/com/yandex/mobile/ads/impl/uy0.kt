// Stands for an ad SDK internal (Yandex Mobile Ads, a library branch of a merged class in app.dispatch/app.events) that no job reaches.
package com.yandex.mobile.ads.impl

abstract class uy0
