/*
 * Three required strings, read and written under their camelCase property names.
 */
package io.piano.android.id.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialTokenData(
    val oauthProvider: String,
    val socialToken: String,
    val clientId: String
)
