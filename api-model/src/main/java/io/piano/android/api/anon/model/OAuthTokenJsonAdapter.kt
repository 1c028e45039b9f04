/*
 * Converts an OAuthToken to and from JSON using the keys access_token, expires_in, refresh_token
 * and token_type. The three strings share one nullable String adapter, and expires_in goes through
 * a nullable Int adapter, so a JSON null becomes a Kotlin null instead of failing. fromJson
 * records the keys it sees in a bitmask. That mask decides whether the plain constructor can be
 * used or the default-argument constructor must fill the rest, and toJson writes all four keys
 * back in the same order.
 */
package io.piano.android.api.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OAuthTokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OAuthToken>() {
    /**
     * The position of each name is the index selectName returns and must match the branch numbers
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "expires_in", "refresh_token",
            "token_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "accessToken")

    /**
     * The boxed Int type lets this adapter yield null for expires_in.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            kotlin.collections.emptySet(), "expiresIn")

    @Volatile
    private var constructorRef: Constructor<OAuthToken>? = null

    override fun toString(): String = StringBuilder(32)
        .append("GeneratedJsonAdapter(").append("OAuthToken").append(')').toString()

    override fun fromJson(reader: JsonReader): OAuthToken {
        var accessToken: String? = null
        var expiresIn: Int? = null
        var refreshToken: String? = null
        var tokenType: String? = null
        // Starts with all bits set, and branch n clears bit n; reading expires_in, for example,
        // applies 0xfffffffd to clear bit 1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    accessToken = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    expiresIn = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    refreshToken = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    tokenType = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four low bits clear means every key was read. If the JSON held only access_token and
        // expires_in, mask0 would be 0xfffffffc with bits 2 and 3 still set, so refreshToken and
        // tokenType take their declared defaults through the constructor below.
        if (mask0 == 0xfffffff0.toInt()) {
            return OAuthToken(
                    accessToken = accessToken,
                    expiresIn = expiresIn,
                    refreshToken = refreshToken,
                    tokenType = tokenType
            )
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The parameter types must match the default-argument constructor exactly: the
                // four property types, then the int mask, then the marker type. The trailing null
                // passed to newInstance fills the marker slot.
                constructorRef = OAuthToken::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
                return constructorRef.newInstance(accessToken, expiresIn, refreshToken, tokenType, mask0, null)
            } else {
                return constructorRef.newInstance(accessToken, expiresIn, refreshToken, tokenType, mask0, null)
            }
        }
    }

    /**
     * Null input throws with a hint to use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: OAuthToken?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("access_token")
            this.nullableStringAdapter.toJson(writer, value_.accessToken)
            writer.name("expires_in")
            this.nullableIntAdapter.toJson(writer, value_.expiresIn)
            writer.name("refresh_token")
            this.nullableStringAdapter.toJson(writer, value_.refreshToken)
            writer.name("token_type")
            this.nullableStringAdapter.toJson(writer, value_.tokenType)
            writer.endObject()
        }
    }
}
