/*
 * Maps UserSubscription objects to and from JSON objects with ten keys covering the subscription
 * id, term, renewal and cancel flags, three dates, status and the billing plan description. Four
 * delegate adapters are resolved once from Moshi, for String, Term, boxed Boolean and Date, and
 * each is shared by every property of its type. fromJson fills ten nullable locals and clears one
 * mask bit per key it meets. It then calls the plain constructor when all ten keys were seen, or a
 * cached reflected default-argument constructor otherwise. toJson writes the same ten keys back in
 * the same order.
 */
package io.piano.android.api.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class UserSubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<UserSubscription>() {
  /**
   * Each name's index here is the branch number in fromJson and also the bit it clears in mask0,
   * from subscription_id at 0 to payment_billing_plan_description at 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subscription_id", "term",
      "auto_renew", "grace_period_start_date", "next_bill_date", "start_date", "status", "cancelable",
      "cancelable_and_refundadle", "payment_billing_plan_description")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subscriptionId")

  private val nullableTermAdapter: JsonAdapter<Term?> = moshi.adapter(Term::class.java, emptySet(),
      "term")

  /**
   * Uses the boxed Boolean class so that a JSON null can be read and written as a Kotlin null
   * rather than a primitive.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "autoRenew")

  /**
   * Shared by the three date keys, grace_period_start_date, next_bill_date and start_date.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "gracePeriodStartDate")

  /**
   * Caches the reflected constructor after the first lookup. Volatile makes a value stored by one
   * thread visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<UserSubscription>? = null

  override fun toString(): String {
    val sb = StringBuilder()
    sb.append("GeneratedJsonAdapter(").append("UserSubscription").append(')')
    return sb.toString()
  }

  override fun fromJson(reader: JsonReader): UserSubscription {
    var subscription_id: String? = null
    var term: Term? = null
    var auto_renew: Boolean? = null
    var grace_period_start_date: Date? = null
    var next_bill_date: Date? = null
    var start_date: Date? = null
    var status: String? = null
    var cancelable: Boolean? = null
    var cancelable_and_refundadle: Boolean? = null
    var payment_billing_plan_description: String? = null
    // Begins as -1 with all 32 bits set. A key read with a JSON null still clears its bit, so that
    // property ends up null, not defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          subscription_id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          term = nullableTermAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          auto_renew = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          grace_period_start_date = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          next_bill_date = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          start_date = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          cancelable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          cancelable_and_refundadle = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          payment_billing_plan_description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 has its low ten bits clear, which happens only when all ten keys were present at
    // least once.
    if (mask0 == 0xfffffc00.toInt()) {
      return UserSubscription(
          subscription_id,
          term,
          auto_renew,
          grace_period_start_date,
          next_bill_date,
          start_date,
          status,
          cancelable,
          cancelable_and_refundadle,
          payment_billing_plan_description
      )
    } else {
      // Example: JSON with only subscription_id and status clears bits 0 and 6, leaving mask0 as
      // 0xfffffdbe. The other eight parameters then take their declared defaults.
      var localConstructor: Constructor<UserSubscription>? = constructorRef
      if (localConstructor == null) {
        // The parameter types must match the primary constructor exactly, with boxed Booleans and
        // then the Int mask and the marker. Otherwise getDeclaredConstructor throws
        // NoSuchMethodException.
        localConstructor =
            UserSubscription::class.java.getDeclaredConstructor(String::class.java, Term::class.java,
                Boolean::class.javaObjectType, Date::class.java, Date::class.java, Date::class.java,
                String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The argument order mirrors the parameter types above. The final null fills the marker
      // slot.
      return localConstructor.newInstance(
          subscription_id,
          term,
          auto_renew,
          grace_period_start_date,
          next_bill_date,
          start_date,
          status,
          cancelable,
          cancelable_and_refundadle,
          payment_billing_plan_description,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserSubscription?) {
    // Refuses a null value; wrap the adapter with nullSafe to emit JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each property goes out under the key that fromJson maps back to it, using the same shared
    // delegate adapters.
    writer.beginObject()
    writer.name("subscription_id")
    nullableStringAdapter.toJson(writer, value_.subscriptionId)
    writer.name("term")
    nullableTermAdapter.toJson(writer, value_.term)
    writer.name("auto_renew")
    nullableBooleanAdapter.toJson(writer, value_.autoRenew)
    writer.name("grace_period_start_date")
    nullableDateAdapter.toJson(writer, value_.gracePeriodStartDate)
    writer.name("next_bill_date")
    nullableDateAdapter.toJson(writer, value_.nextBillDate)
    writer.name("start_date")
    nullableDateAdapter.toJson(writer, value_.startDate)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("cancelable")
    nullableBooleanAdapter.toJson(writer, value_.cancelable)
    writer.name("cancelable_and_refundadle")
    nullableBooleanAdapter.toJson(writer, value_.cancelableAndRefundadle)
    writer.name("payment_billing_plan_description")
    nullableStringAdapter.toJson(writer, value_.paymentBillingPlanDescription)
    writer.endObject()
  }
}
