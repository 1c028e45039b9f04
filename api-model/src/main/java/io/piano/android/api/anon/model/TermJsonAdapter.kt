/*
 * Reads and writes Term JSON in the shape Moshi's generated adapters use. fromJson matches each
 * key to an index through options, decodes its value with one shared nullable-string adapter and
 * clears that key's bit in a mask. With all four keys read, it calls the plain constructor.
 * Otherwise it hands the mask to Kotlin's synthetic defaults constructor, which is found once by
 * reflection and then cached, so absent properties take their defaults.
 */
package io.piano.android.api.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TermJsonAdapter(moshi: Moshi) : JsonAdapter<Term>() {
    /**
     * Index order here decides which when branch and which mask bit each key uses; reorder all
     * three together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("term_id", "aid", "name", "description")

    /**
     * Shared by all four properties; a JSON null yields null and still clears the key's bit, so it
     * reads the same as an absent key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "termId")

    /**
     * Caches the reflective defaults constructor; two threads racing here only look it up twice
     * and store the same result.
     */
    @Volatile
    private var constructorRef: Constructor<Term>? = null

    /**
     * Capacity 26: a 21-character prefix, 4 for the type name, 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(")
            .append("Term")
        append(')')
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): Term {
        var termId: String? = null
        var aid: String? = null
        var name: String? = null
        var description: String? = null
        // Starts with every bit set; reading key i clears bit i, and bits still set request that
        // parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options, such as "unknown" in the Access test, are skipped
                    // together with their whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    termId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    aid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Only when all four keys were read is the direct constructor used.
        if (mask0 == 0xfffffff0.toInt()) {
            return Term(termId, aid, name, description)
        } else {
            // Example: reading only "term_id" and "name" leaves -1 & ~1 & ~4 = 0xfffffffa, so the
            // set bits 1 and 3 make aid and description take their null defaults.
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                constructorRef = Term::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRef
            }
            // The trailing null fills the DefaultConstructorMarker slot that the synthetic
            // constructor requires.
            return constructorRef
                .newInstance(termId, aid, name, description, mask0, null)
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: Term?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            // A null property is passed to the string adapter as a null value, which the writer
            // drops unless it serializes nulls, so Term(termId = "T1", name = "Monthly") writes
            // only those two keys.
            writer.beginObject()
            writer.name("term_id")
            nullableStringAdapter.toJson(writer, value_.termId)
            writer.name("aid")
            nullableStringAdapter.toJson(writer, value_.aid)
            writer.name("name")
            nullableStringAdapter.toJson(writer, value_.name)
            writer.name("description")
            nullableStringAdapter.toJson(writer, value_.description)
            writer.endObject()
        }
    }
}
