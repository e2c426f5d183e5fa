// Stands for an ad SDK internal (Yandex Mobile Ads, a library branch of a merged class) that no job reaches.
package com.yandex.mobile.ads.impl

import android.os.Bundle

open class b91(val bundle: Bundle?) : ri_2()
