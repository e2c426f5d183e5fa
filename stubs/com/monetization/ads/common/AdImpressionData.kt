// Stands for Yandex Mobile Ads' impression data (the SDK is not to be had); a type only a library branch of a merged runnable names, never created here.
package com.monetization.ads.common

abstract class AdImpressionData
