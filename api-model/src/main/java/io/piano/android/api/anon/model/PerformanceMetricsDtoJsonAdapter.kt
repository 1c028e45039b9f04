/*
 * Reads and writes the JSON form of PerformanceMetricsDto with Moshi, mapping the keys ga_account,
 * is_enabled and track_only_aids to three nullable strings. fromJson walks the object once and
 * stores each known key through one shared string adapter, clearing that key's bit in a mask. If
 * all three keys were seen, it calls the plain constructor; otherwise it calls a default-argument
 * constructor found by reflection, which is cached in a volatile field after the first lookup.
 * toJson writes the same three keys in a fixed order.
 */
package io.piano.android.api.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PerformanceMetricsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PerformanceMetricsDto>() {
    /**
     * The position of a key in this list is the index selectName returns, and that index picks the
     * branch in fromJson, so keys and branches must be reordered together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ga_account", "is_enabled", "track_only_aids")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "gaAccount")

    @Volatile
    private var constructorRef: Constructor<PerformanceMetricsDto>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
            .append("PerformanceMetricsDto")
        append(')')
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): PerformanceMetricsDto {
        var gaAccount: String? = null
        var isEnabled: String? = null
        var trackOnlyAids: String? = null
        // Starts with every bit set, and reading key 0, 1 or 2 clears the matching bit, so a bit
        // still set means that parameter takes its declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    gaAccount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    isEnabled = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    trackOnlyAids = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with its low three bits cleared, meaning all three keys were read. A
        // key sent as JSON null still clears its bit, so null is passed rather than the default.
        if (mask0 == 0xfffffff8.toInt()) {
            return PerformanceMetricsDto(gaAccount, isEnabled, trackOnlyAids)
        } else {
            var constructorRef = this.constructorRef

            if (constructorRef == null) {
                constructorRef = PerformanceMetricsDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRef
            }
            // Example: if only ga_account is present, mask0 is 0xfffffffe, so the synthetic
            // constructor uses defaults for the other two parameters. The trailing null fills the
            // marker parameter.
            return constructorRef.newInstance(gaAccount, isEnabled, trackOnlyAids, mask0, null)
        }
    }

    /**
     * Keys are written in the same order as options, and each null field is handed to the string
     * adapter as null.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: PerformanceMetricsDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("ga_account")
            nullableStringAdapter.toJson(writer, value_.gaAccount)
            writer.name("is_enabled")
            nullableStringAdapter.toJson(writer, value_.isEnabled)
            writer.name("track_only_aids")
            nullableStringAdapter.toJson(writer, value_.trackOnlyAids)
            writer.endObject()
        }
    }
}
