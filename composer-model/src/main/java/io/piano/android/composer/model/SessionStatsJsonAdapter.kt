/*
 * Converts SessionStats to and from a JSON object with the keys hitLimit, sessionCount and
 * sessionLimit. toJson writes those three keys in that fixed order. fromJson matches each incoming
 * key against options by index, and it records nulls and absent keys as messages instead of
 * stopping. It then throws one JsonDataException listing every problem, or builds the object if
 * there were none. Both directions share one Boolean adapter and one Int adapter.
 */
package io.piano.android.composer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SessionStatsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SessionStats>() {
  /**
   * selectName returns the index of a name in this list, so the order must match the when branches
   * below: 0 is hitLimit, 1 is sessionCount and 2 is sessionLimit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hitLimit", "sessionCount",
      "sessionLimit")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hitLimit")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "sessionCount")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SessionStats").append(')') }

  public override fun toJson(writer: JsonWriter, value: SessionStats?) {
    // A null value throws instead of writing JSON null, so callers that need to write null must
    // wrap this adapter with nullSafe().
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hitLimit")
    booleanAdapter.toJson(writer, value.hitLimit)
    writer.name("sessionCount")
    intAdapter.toJson(writer, value.sessionCount)
    writer.name("sessionLimit")
    intAdapter.toJson(writer, value.sessionLimit)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): SessionStats? {
    var hitLimit: Boolean? = null
    // Each WasNull flag marks an explicit JSON null, so the missing-property check after the loop
    // skips that field and it is reported once, not twice.
    var hitLimitWasNull = false
    var sessionCount: Int? = null
    var sessionCountWasNull = false
    var sessionLimit: Int? = null
    var sessionLimitWasNull = false
    // Errors are collected and reported together once the whole object is read.
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val hitLimitValue = booleanAdapter.fromJson(reader)
          // A null does not stop parsing. If the same key appears again later with a real value,
          // the field is still set, but the error already recorded still causes a throw.
          if (hitLimitValue == null) {
            hitLimitWasNull = true
            errors = errors + Util.unexpectedNull("hitLimit", "hitLimit", reader).message
          } else {
            hitLimit = hitLimitValue
          }
        }
        1 -> {
          val sessionCountValue = intAdapter.fromJson(reader)
          if (sessionCountValue == null) {
            sessionCountWasNull = true
            errors = errors + Util.unexpectedNull("sessionCount", "sessionCount", reader).message
          } else {
            sessionCount = sessionCountValue
          }
        }
        2 -> {
          val sessionLimitValue = intAdapter.fromJson(reader)
          if (sessionLimitValue == null) {
            sessionLimitWasNull = true
            errors = errors + Util.unexpectedNull("sessionLimit", "sessionLimit", reader).message
          } else {
            sessionLimit = sessionLimitValue
          }
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // These checks run after endObject, so every key has been seen. For
    // {"hitLimit":null,"sessionCount":3} the errors are an unexpected null for hitLimit and a
    // missing sessionLimit, joined with a newline.
    if (!hitLimitWasNull && hitLimit == null) {
      errors = errors + Util.missingProperty("hitLimit", "hitLimit", reader).message
    }
    if (!sessionCountWasNull && sessionCount == null) {
      errors = errors + Util.missingProperty("sessionCount", "sessionCount", reader).message
    }
    if (!sessionLimitWasNull && sessionLimit == null) {
      errors = errors + Util.missingProperty("sessionLimit", "sessionLimit", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // The !! cannot throw here, because any field left null added an error and the check above
    // threw.
    return SessionStats(
        hitLimit = hitLimit!!,
        sessionCount = sessionCount!!,
        sessionLimit = sessionLimit!!
    )
  }
}
