/*
 * Converts UserDto objects to and from JSON objects keyed by uid, email, first_name, last_name,
 * personal_name and create_date. One String adapter and one Date adapter are taken from the Moshi
 * instance when the adapter is built, and both directions use them. fromJson records which keys
 * appeared in a bit mask. When any key is absent, it builds the object through a reflected
 * constructor that is looked up once and then cached.
 */
package io.piano.android.api.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class UserDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserDto>() {
  /**
   * The position of each name here is the index selectName returns, so the numbered when branches
   * in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "email", "first_name",
      "last_name", "personal_name", "create_date")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uid")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "createDate")

  /**
   * Holds the reflected constructor once found. It is volatile so that a lookup stored by one
   * thread is seen by the others; if two threads race, both do the lookup and one result
   * overwrites the other.
   */
  @Volatile
  private var constructorRef: Constructor<UserDto>? = null

  override fun toString(): String {
    val sb = StringBuilder()
    sb.append("GeneratedJsonAdapter(").append("UserDto").append(')')
    return sb.toString()
  }

  override fun fromJson(reader: JsonReader): UserDto {
    var uid: String? = null
    var email: String? = null
    var first_name: String? = null
    var last_name: String? = null
    var personal_name: String? = null
    var create_date: Date? = null
    // Starts with every bit set. Each key read clears its own bit, from uid at bit 0 to
    // create_date at bit 5, even when the JSON value is null. A repeated key overwrites the
    // earlier value, and its bit is already clear.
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
    // 0xffffffc0 means all six low bits were cleared, so every key appeared and the plain
    // constructor can take the parsed values directly.
    if (mask0 == 0xffffffc0.toInt()) {
      return UserDto(
          uid,
          email,
          first_name,
          last_name,
          personal_name,
          create_date
      )
    } else {
      // Example: JSON holding only uid and email leaves mask0 as 0xfffffffc. The Kotlin
      // default-argument constructor reads bits 2 to 5, which are still set, and uses the declared
      // defaults for those four parameters. The trailing null fills the marker parameter.
      var localConstructor: Constructor<UserDto>? = constructorRef
      if (localConstructor == null) {
        localConstructor = UserDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Date::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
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

  override fun toJson(writer: JsonWriter, value_: UserDto?) {
    // A null value throws instead of being written as JSON null; callers that need nulls must wrap
    // this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all six properties in a fixed order under the same snake_case names that fromJson
    // reads.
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
