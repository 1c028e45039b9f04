/*
 * Holds the same three values as SessionStats but reads them from snake_case keys such as
 * hit_limit.
 */
package io.piano.android.composer.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No defaults, so a missing or null key fails parsing.
 */
@JsonClass(generateAdapter = true)
data class TemplateSessionStats(
    @Json(name = "hit_limit") val hitLimit: Boolean,
    @Json(name = "session_count") val sessionCount: Int,
    @Json(name = "session_limit") val sessionLimit: Int
)
