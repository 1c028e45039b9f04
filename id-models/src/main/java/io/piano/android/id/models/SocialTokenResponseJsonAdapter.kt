/*
 * Converts SocialTokenResponse to and from JSON with Moshi. On read, each key is mapped to a slot
 * through an option index, and all three values pass through one String adapter. Unknown keys are
 * dropped. A null value or an absent key fails the read. On write, oauthProvider, code and
 * clientId are emitted in that order, and a null object is refused.
 */
package io.piano.android.id.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SocialTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SocialTokenResponse>() {
    /**
     * The position in this list is the number that selectName returns, and the when branches below
     * depend on that order.
     */
    private val options = JsonReader.Options.of("oauthProvider", "code", "clientId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "oauthProvider")

    /**
     * 41 = 21 for "GeneratedJsonAdapter(" + 19 for "SocialTokenResponse" + 1 for ')'.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SocialTokenResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SocialTokenResponse {
        // Null here means the key has not been seen yet.
        var oauthProvider: String? = null
        var code: String? = null
        var clientId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that repeats replaces the value read before it.
            when (reader.selectName(options)) {
                0 -> oauthProvider = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("oauthProvider", "oauthProvider", reader)
                // A present "code" key whose value is JSON null throws at once through
                // unexpectedNull.
                1 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                2 -> clientId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("clientId", "clientId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both halves lets the payload carry extra fields without breaking
                    // the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // After the object closes, any local that is still null marks a missing key, and
        // missingProperty is thrown.
        return SocialTokenResponse(
            oauthProvider = oauthProvider ?: throw Util.missingProperty("oauthProvider", "oauthProvider", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SocialTokenResponse?) {
        // Only non-null values can be written directly. Use nullSafe() to emit null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("oauthProvider")
        stringAdapter.toJson(writer, value_.oauthProvider)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("clientId")
        stringAdapter.toJson(writer, value_.clientId)
        writer.endObject()
    }
}
