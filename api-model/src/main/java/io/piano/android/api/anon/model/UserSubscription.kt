package io.piano.android.api.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Every default is null, so absent keys and explicit JSON nulls read alike. The key
 * cancelable_and_refundadle is spelled as the API sends it.
 */
@JsonClass(generateAdapter = true)
data class UserSubscription(
    @Json(name = "subscription_id") val subscriptionId: String? = null,
    @Json(name = "term") val term: Term? = null,
    @Json(name = "auto_renew") val autoRenew: Boolean? = null,
    @Json(name = "grace_period_start_date") val gracePeriodStartDate: Date? = null,
    @Json(name = "next_bill_date") val nextBillDate: Date? = null,
    @Json(name = "start_date") val startDate: Date? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "cancelable") val cancelable: Boolean? = null,
    @Json(name = "cancelable_and_refundadle") val cancelableAndRefundadle: Boolean? = null,
    @Json(name = "payment_billing_plan_description") val paymentBillingPlanDescription: String? = null,
)
