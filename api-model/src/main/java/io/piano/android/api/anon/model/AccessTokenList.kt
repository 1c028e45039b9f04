/*
 * Holds a value string and a cookie domain read from JSON; an absent key gives null.
 */
package io.piano.android.api.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessTokenList(
    @Json(name = "value") val value: String? = null,
    @Json(name = "cookie_domain") val cookieDomain: String? = null,
)
