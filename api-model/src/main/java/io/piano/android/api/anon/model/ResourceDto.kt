package io.piano.android.api.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds one resource's fields. Every property defaults to null, so a missing JSON key and an
 * explicit null produce the same object.
 */
@JsonClass(generateAdapter = true)
data class ResourceDto(
    @Json(name = "rid") val rid: String? = null,
    @Json(name = "aid") val aid: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null,
)
