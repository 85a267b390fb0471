// Stand-in for Firebase's Kotlin entry point `Firebase` (not served by any registry).
package com.google.firebase.ktx

object Firebase
