/*
 * Holds three settings read from snake_case JSON keys as nullable strings; any key missing from
 * the JSON leaves its property null.
 */
package io.piano.android.api.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PerformanceMetricsDto (
    @Json(name = "ga_account")
    val gaAccount: String? = null,
    @Json(name = "is_enabled")
    val isEnabled: String? = null,
    @Json(name = "track_only_aids")
    val trackOnlyAids: String? = null
)
