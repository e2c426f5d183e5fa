// Stands for a library internal (Firebase Remote Config's fetched-config container, a branch of the merged com.applovin.exoplayer2.e.i.ConfigCheck) that no job reaches.
package com.google.firebase.remoteconfig.internal

abstract class ConfigContainer
