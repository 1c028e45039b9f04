/*
 * Converts an AccessTokenList to and from a JSON object with the keys value and cookie_domain,
 * both read and written by one nullable String adapter. Reading tracks which keys appeared in a
 * two-bit mask. That mask chooses between the plain constructor and the default-argument one,
 * whose reference is cached on the instance.
 */
package io.piano.android.api.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccessTokenListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccessTokenList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value", "cookie_domain")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<AccessTokenList>? = null

    override fun toString(): String = StringBuilder(37)
        .append("GeneratedJsonAdapter(").append("AccessTokenList").append(')').toString()

    override fun fromJson(reader: JsonReader): AccessTokenList {
        var value_: String? = null
        var cookieDomain: String? = null
        // Bit 0 is cleared when value is read and bit 1 when cookie_domain is read, including when
        // the JSON value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    value_ = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    cookieDomain = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unrecognised keys are skipped along with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both keys were present. With only value in the JSON the mask stays
        // 0xfffffffe, bit 1 is still set, and the default-argument constructor fills cookieDomain
        // with its declared default.
        if (mask0 == 0xfffffffc.toInt()) {
            return AccessTokenList(
                    value = value_,
                    cookieDomain = cookieDomain
            )
        } else {
            var constructorRef = this.constructorRef
            // The reflective lookup runs only while the cache is empty; later calls reuse the
            // stored constructor.
            if (constructorRef == null) {
                constructorRef = AccessTokenList::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
                return constructorRef.newInstance(value_, cookieDomain, mask0, null)
            } else {
                return constructorRef.newInstance(value_, cookieDomain, mask0, null)
            }
        }
    }

    /**
     * A null value throws, so the adapter must be wrapped with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: AccessTokenList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("value")
            this.nullableStringAdapter.toJson(writer, value_.value)
            writer.name("cookie_domain")
            this.nullableStringAdapter.toJson(writer, value_.cookieDomain)
            writer.endObject()
        }
    }
}
