/*
 * Three non-null strings. The annotation has Moshi generate its JSON adapter.
 */
package io.piano.android.id.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SocialTokenResponse(
    val oauthProvider: String,
    val code: String,
    val clientId: String
)
