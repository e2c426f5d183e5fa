// Stands for an ad SDK internal (Yandex Mobile Ads, a library branch of a merged class in app.runnables/app.tasks) that no job reaches.
package com.yandex.mobile.ads.impl

abstract class m3_2
