/*
 * Maps Resource to and from a JSON object keyed rid, aid, name, description and image_url, all
 * handled as nullable strings through one shared adapter. During fromJson each recognised key
 * clears its own bit in a mask. With all five keys seen, the regular constructor is called.
 * Otherwise a reflective default-argument constructor, cached after the first lookup, receives the
 * mask so that absent parameters take their defaults. toJson writes the five keys in that same
 * order and rejects a null Resource.
 */
package io.piano.android.api.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResourceJsonAdapter(moshi: Moshi) : JsonAdapter<Resource>() {
    /**
     * Order matters: a key's position in this list is the index selectName returns and the branch
     * in fromJson that handles it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("rid", "aid", "name", "description", "image_url")

    /**
     * A single adapter serves all five fields, since each one is a nullable string.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "rid")

    @Volatile
    private var constructorRef: Constructor<Resource>? = null

    /**
     * The capacity of 30 is exactly 21 + 8 + 1 characters for the prefix, the type name and the
     * parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
            .append("Resource")
        append(')')
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): Resource {
        var rid: String? = null
        var aid: String? = null
        var name: String? = null
        var description: String? = null
        var imageUrl: String? = null
        // -1 sets all 32 bits, and reading key n clears bit n.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are consumed together with their values, so the reader
                    // stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    rid = nullableStringAdapter.fromJson(reader)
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

                4 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // True only when bits 0 through 4 are all cleared. A key sent as JSON null still counts as
        // present.
        if (mask0 == 0xffffffe0.toInt()) {
            return Resource(rid, aid, name, description, imageUrl)
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                constructorRef = Resource::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRef
            }
            // Example: an object with only image_url leaves mask0 at 0xffffffef, so the first four
            // parameters take their defaults. The null goes in the DEFAULT_CONSTRUCTOR_MARKER
            // slot.
            return constructorRef
                .newInstance(rid, aid, name, description, imageUrl, mask0, null)
        }
    }

    /**
     * Null fields are handed to the string adapter, so whether they show up in the output depends
     * on how the writer treats nulls.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: Resource?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("rid")
            nullableStringAdapter.toJson(writer, value_.rid)
            writer.name("aid")
            nullableStringAdapter.toJson(writer, value_.aid)
            writer.name("name")
            nullableStringAdapter.toJson(writer, value_.name)
            writer.name("description")
            nullableStringAdapter.toJson(writer, value_.description)
            writer.name("image_url")
            nullableStringAdapter.toJson(writer, value_.imageUrl)
            writer.endObject()
        }
    }
}
