// Stands for an ad SDK internal (Vungle, a library branch of a merged class in app.dispatch/app.events) that no job reaches.
package com.vungle.ads.internal.executor

abstract class i_2
