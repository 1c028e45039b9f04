package io.piano.android.api.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The plan term an access or subscription is under. Every default is null.
 */
@JsonClass(generateAdapter = true)
data class Term(
    @Json(name = "term_id") val termId: String? = null,
    @Json(name = "aid") val aid: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
)
