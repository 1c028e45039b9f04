/*
 * Checks the model adapters end to end through one Moshi that carries an RFC 3339 Date adapter,
 * which the Date properties need. Each case reads JSON and compares it with a built instance, then
 * writes the instance back and compares the text. That pins key names, key order and the dropping
 * of null properties.
 */
package io.piano.android.api.anon.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

class ModelAdaptersTest {
    private val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).build()

    /** Reads [json] through the adapter Moshi finds for T, then writes the result back. */
    private inline fun <reified T> assertRoundTrip(expected: T, json: String) {
        val adapter = moshi.adapter(T::class.java)
        assertEquals(expected, adapter.fromJson(json))
        // Text equality means the input must list keys in declaration order and leave out every
        // null property, because the writer drops nulls.
        assertEquals(json, adapter.toJson(expected))
    }

    @Test
    fun accessReadsNestedModelsSkipsUnknownKeysAndWritesBack() {
        val adapter = moshi.adapter(Access::class.java)
        // The "unknown" key's nested object and array are skipped whole; term carries two of its
        // four keys, so Term takes the defaults-constructor path.
        val access = adapter.fromJson(
            """{"access_id":"A1","granted":true,"unknown":{"a":[1,2]},"user":{"uid":"U1","email":"u@x.io"},
               "resource":{"rid":"R1","name":"News"},"expire_date":"2030-01-02T03:04:05.000Z",
               "term":{"term_id":"T1","name":"Monthly"}}"""
        )
        // 1893553445000 ms is 2030-01-02T03:04:05Z: 1893456000 s for 2030-01-01, plus 86400 s for
        // one day and 11045 s for 03:04:05.
        val expected = Access(
            accessId = "A1", granted = true, user = User(uid = "U1", email = "u@x.io"),
            resource = Resource(rid = "R1", name = "News"), expireDate = Date(1893553445000L),
            term = Term(termId = "T1", name = "Monthly")
        )
        assertEquals(expected, access)
        // Written back, the unknown key is gone and null properties such as parent_access_id are
        // left out.
        assertEquals(
            """{"access_id":"A1","granted":true,"user":{"uid":"U1","email":"u@x.io"},""" +
                """"resource":{"rid":"R1","name":"News"},"expire_date":"2030-01-02T03:04:05.000Z",""" +
                """"term":{"term_id":"T1","name":"Monthly"}}""",
            adapter.toJson(access)
        )
    }

    @Test
    fun tokensReadEveryKeyOrFallBackToDefaults() {
        assertRoundTrip(
            OAuthToken("at", 3600, "rt", "Bearer"),
            """{"access_token":"at","expires_in":3600,"refresh_token":"rt","token_type":"Bearer"}"""
        )
        // Only value is present, so cookieDomain stays at its null default and is not written.
        assertRoundTrip(AccessTokenList(value = "v"), """{"value":"v"}""")
    }

    @Test
    fun usersReadSnakeCaseKeysAndDates() {
        assertRoundTrip(
            User("u", "e@x.io", "Ann", "Lee", "Ann L", Date(1577836800000L)),
            """{"uid":"u","email":"e@x.io","first_name":"Ann","last_name":"Lee","personal_name":"Ann L",""" +
                """"create_date":"2020-01-01T00:00:00.000Z"}"""
        )
        assertRoundTrip(UserDto(uid = "u", personalName = "Ann L"), """{"uid":"u","personal_name":"Ann L"}""")
    }

    @Test
    fun resourcesReadEveryKeyOrFallBackToDefaults() {
        assertRoundTrip(
            Resource("R1", "A1", "News", "Daily", "https://x.io/i.png"),
            """{"rid":"R1","aid":"A1","name":"News","description":"Daily","image_url":"https://x.io/i.png"}"""
        )
        assertRoundTrip(ResourceDto(rid = "R2", imageUrl = "i.png"), """{"rid":"R2","image_url":"i.png"}""")
    }

    @Test
    fun userSubscriptionReadsAllTenKeys() {
        // The nested Term has all four keys, so here it takes the plain-constructor path, unlike
        // the two-key term in the Access test.
        assertRoundTrip(
            UserSubscription(
                "S1", Term("T1", "A1", "Monthly", "Paid monthly"), true, Date(1577836800000L),
                Date(1893553445000L), Date(1709208000000L), "active", true, false, "5 USD a month"
            ),
            """{"subscription_id":"S1","term":{"term_id":"T1","aid":"A1","name":"Monthly",""" +
                """"description":"Paid monthly"},"auto_renew":true,""" +
                """"grace_period_start_date":"2020-01-01T00:00:00.000Z",""" +
                """"next_bill_date":"2030-01-02T03:04:05.000Z","start_date":"2024-02-29T12:00:00.000Z",""" +
                """"status":"active","cancelable":true,"cancelable_and_refundadle":false,""" +
                """"payment_billing_plan_description":"5 USD a month"}"""
        )
    }

    @Test
    fun performanceMetricsKeepsIsEnabledAsText() {
        // is_enabled is a JSON string here and must come back as the same string.
        assertRoundTrip(
            PerformanceMetricsDto("UA-1", "true", "A1,A2"),
            """{"ga_account":"UA-1","is_enabled":"true","track_only_aids":"A1,A2"}"""
        )
    }
}
