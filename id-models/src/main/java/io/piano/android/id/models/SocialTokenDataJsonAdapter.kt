/*
 * Maps SocialTokenData to and from a JSON object holding three string fields. fromJson matches
 * each key against a fixed option list, hands the value to one shared String adapter, skips
 * unknown keys, and builds the object once the closing brace is read. A JSON null or a missing key
 * raises a JsonDataException. toJson writes the three fields in a fixed order.
 */
package io.piano.android.id.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SocialTokenDataJsonAdapter(moshi: Moshi) : JsonAdapter<SocialTokenData>() {
    /**
     * selectName returns the index in this list (0 oauthProvider, 1 socialToken, 2 clientId), so
     * the order here must match the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("oauthProvider", "socialToken", "clientId")

    /**
     * One adapter serves all three fields because each is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "oauthProvider")

    /**
     * 37 is the exact length of "GeneratedJsonAdapter(SocialTokenData)": 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SocialTokenData").append(')')
    }

    override fun fromJson(reader: JsonReader): SocialTokenData {
        // The locals start as null so that the check after endObject can tell an absent key from
        // one that was read.
        var oauthProvider: String? = null
        var socialToken: String? = null
        var clientId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, so a null never reaches the locals.
                0 -> oauthProvider = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("oauthProvider", "oauthProvider", reader)
                1 -> socialToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("socialToken", "socialToken", reader)
                2 -> clientId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("clientId", "clientId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the reader would be out of
                    // step for the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field is required. A key that never appeared is still null here and raises
        // missingProperty.
        return SocialTokenData(
            oauthProvider = oauthProvider ?: throw Util.missingProperty("oauthProvider", "oauthProvider", reader),
            socialToken = socialToken ?: throw Util.missingProperty("socialToken", "socialToken", reader),
            clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SocialTokenData?) {
        if (value_ == null) {
            // Null is rejected rather than written. Callers that need null output wrap the adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("oauthProvider")
        stringAdapter.toJson(writer, value_.oauthProvider)
        writer.name("socialToken")
        stringAdapter.toJson(writer, value_.socialToken)
        writer.name("clientId")
        stringAdapter.toJson(writer, value_.clientId)
        writer.endObject()
    }
}
