/*
 * Mirrors User field for field: the same six keys, names and nullable types with null defaults.
 */
package io.piano.android.api.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * create_date needs a Date adapter on the Moshi instance, or parsing fails.
 */
@JsonClass(generateAdapter = true)
data class UserDto(
    @Json(name = "uid") val uid: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "last_name") val lastName: String? = null,
    @Json(name = "personal_name") val personalName: String? = null,
    @Json(name = "create_date") val createDate: Date? = null,
)
