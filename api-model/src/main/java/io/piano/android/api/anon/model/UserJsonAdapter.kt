/*
 * Reads and writes User objects as JSON objects with the keys uid, email, first_name, last_name,
 * personal_name and create_date. The String and Date adapters are resolved from Moshi at
 * construction and serve both reading and writing. While reading, fromJson marks each key it meets
 * in an integer mask. Missing keys send construction through a cached reflected constructor so
 * that the declared defaults apply.
 */
package io.piano.android.api.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
  /**
   * selectName returns the index of the matched name in this list, and that index picks the branch
   * in fromJson, so entries must stay in step with those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "email", "first_name",
      "last_name", "personal_name", "create_date")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uid")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "createDate")

  /**
   * Starts null and is filled on the first fromJson call that finds a missing key. Being volatile,
   * the stored value is visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<User>? = null

  override fun toString(): String {
    val sb = StringBuilder()
    sb.append("GeneratedJsonAdapter(").append("User").append(')')
    return sb.toString()
  }

  override fun fromJson(reader: JsonReader): User {
    var uid: String? = null
    var email: String? = null
    var first_name: String? = null
    var last_name: String? = null
    var personal_name: String? = null
    var create_date: Date? = null
    // Bit n stays set until the key at index n in options is read. An explicit JSON null still
    // clears it, so that property becomes null rather than its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          uid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          first_name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          last_name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          personal_name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          create_date = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When the low six bits are all clear, every key was seen and no default is needed.
    if (mask0 == 0xffffffc0.toInt()) {
      return User(
          uid,
          email,
          first_name,
          last_name,
          personal_name,
          create_date
      )
    } else {
      // Example: JSON with only create_date clears bit 5 alone, giving mask0 0xffffffdf. Bits 0 to
      // 4 then tell the default-argument constructor to use defaults for uid through
      // personal_name.
      var localConstructor: Constructor<User>? = constructorRef
      if (localConstructor == null) {
        localConstructor = User::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Date::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          uid,
          email,
          first_name,
          last_name,
          personal_name,
          create_date,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: User?) {
    // Null input throws instead of producing a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written in declaration order under the keys that fromJson expects.
    writer.beginObject()
    writer.name("uid")
    nullableStringAdapter.toJson(writer, value_.uid)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("first_name")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("personal_name")
    nullableStringAdapter.toJson(writer, value_.personalName)
    writer.name("create_date")
    nullableDateAdapter.toJson(writer, value_.createDate)
    writer.endObject()
  }
}
