/*
 * Session counts read from camelCase keys; every field is required.
 */
package io.piano.android.composer.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionStats(
    val hitLimit: Boolean,
    val sessionCount: Int,
    val sessionLimit: Int
)
