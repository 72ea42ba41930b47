// Stand-in for Firebase Analytics' Kotlin extensions (firebase-analytics-ktx), which no registry
// here serves. The stand-in keeps no events, so it needs no initialized FirebaseApp.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(null)
