/*
 * Converts ResourceDto to and from a JSON object with the keys rid, aid, name, description and
 * image_url, all read and written as nullable strings through one shared adapter. fromJson records
 * in a bit mask which keys were present. It builds the object with the normal constructor when all
 * five appeared, or otherwise through a Kotlin default-argument constructor found by reflection
 * and cached in a volatile field. toJson emits the five keys in a fixed order and throws on a null
 * value.
 */
package io.piano.android.api.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResourceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ResourceDto>() {
    /**
     * selectName returns a key's position in this list, which is the branch number in fromJson.
     * Unknown keys give -1 and are skipped along with their values.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("rid", "aid", "name", "description", "image_url")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "rid")

    /**
     * Filled in the first time an object arrives with a key missing. Concurrent first calls may
     * each look the constructor up and store it, and either stored result works.
     */
    @Volatile
    private var constructorRef: Constructor<ResourceDto>? = null

    /**
     * The capacity of 33 is the exact length of the result: 21 for the prefix, 11 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
            .append("ResourceDto")
        append(')')
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ResourceDto {
        var rid: String? = null
        var aid: String? = null
        var name: String? = null
        var description: String? = null
        var imageUrl: String? = null
        // Reading key n clears bit n, so a bit that is still set marks a property left to its
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one and the bit is
            // simply cleared again.
            when (reader.selectName(options)) {
                -1 -> {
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
        // 0xffffffe0 means bits 0 through 4 are all cleared, so every key was present and no
        // defaults are needed.
        if (mask0 == 0xffffffe0.toInt()) {
            return ResourceDto(rid, aid, name, description, imageUrl)
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                constructorRef = ResourceDto::class.java.getDeclaredConstructor(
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
            // Example: JSON with only rid and name gives mask0 0xfffffffa, so aid, description and
            // imageUrl get their defaults. The final null fills the marker parameter.
            return constructorRef
                .newInstance(rid, aid, name, description, imageUrl, mask0, null)
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: ResourceDto?) {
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
