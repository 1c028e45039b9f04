/*
 * Maps TemplateSessionStats to and from a JSON object whose keys are snake_case (hit_limit,
 * session_count, session_limit), while the properties are camelCase. Output always has all three
 * keys in that order. Reading accepts the keys in any order and skips unrecognised ones. It
 * gathers every null or absent required field into a single JsonDataException, thrown after the
 * object closes, and builds the object only when no error occurred.
 */
package io.piano.android.composer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TemplateSessionStatsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TemplateSessionStats>() {
  /**
   * Positions 0 to 2 map to the when branches below, so reordering these strings without
   * reordering the branches would assign values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hit_limit", "session_count",
      "session_limit")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hitLimit")

  /**
   * This one Int adapter reads and writes both session_count and session_limit.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "sessionCount")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TemplateSessionStats").append(')') }

  public override fun toJson(writer: JsonWriter, value: TemplateSessionStats?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hit_limit")
    booleanAdapter.toJson(writer, value.hitLimit)
    writer.name("session_count")
    intAdapter.toJson(writer, value.sessionCount)
    writer.name("session_limit")
    intAdapter.toJson(writer, value.sessionLimit)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): TemplateSessionStats? {
    // Each property has a nullable holder plus a WasNull flag. The holder stays null both when the
    // key is absent and when it is JSON null, and the flag tells those two cases apart.
    var hitLimit: Boolean? = null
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
          // skipValue consumes the whole value, including any nested object or array, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
        0 -> {
          val hitLimitValue = booleanAdapter.fromJson(reader)
          if (hitLimitValue == null) {
            hitLimitWasNull = true
            // Messages name both the property and the JSON key, for example hitLimit and
            // hit_limit, so a failure can be traced back to the input.
            errors = errors + Util.unexpectedNull("hitLimit", "hit_limit", reader).message
          } else {
            hitLimit = hitLimitValue
          }
        }
        1 -> {
          val sessionCountValue = intAdapter.fromJson(reader)
          if (sessionCountValue == null) {
            sessionCountWasNull = true
            errors = errors + Util.unexpectedNull("sessionCount", "session_count", reader).message
          } else {
            sessionCount = sessionCountValue
          }
        }
        2 -> {
          val sessionLimitValue = intAdapter.fromJson(reader)
          if (sessionLimitValue == null) {
            sessionLimitWasNull = true
            errors = errors + Util.unexpectedNull("sessionLimit", "session_limit", reader).message
          } else {
            sessionLimit = sessionLimitValue
          }
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // A field that was explicitly null is excluded here so it is not also reported as missing.
    // With the input {} all three missing-property messages are collected.
    if (!hitLimitWasNull && hitLimit == null) {
      errors = errors + Util.missingProperty("hitLimit", "hit_limit", reader).message
    }
    if (!sessionCountWasNull && sessionCount == null) {
      errors = errors + Util.missingProperty("sessionCount", "session_count", reader).message
    }
    if (!sessionLimitWasNull && sessionLimit == null) {
      errors = errors + Util.missingProperty("sessionLimit", "session_limit", reader).message
    }
    // Because errors is a Set, identical messages are kept only once. The rest are joined with
    // newlines into one exception.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    return TemplateSessionStats(
        hitLimit = hitLimit!!,
        sessionCount = sessionCount!!,
        sessionLimit = sessionLimit!!
    )
  }
}
