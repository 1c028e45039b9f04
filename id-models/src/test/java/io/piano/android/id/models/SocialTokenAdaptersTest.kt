/*
 * Checks that the social-token models round-trip with property names as keys, and that a missing
 * or null required key throws a message naming it.
 */
package io.piano.android.id.models

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class SocialTokenAdaptersTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun readsAndWritesBothTokenModels() {
        val data = moshi.adapter(SocialTokenData::class.java)
        val json = """{"oauthProvider":"google","socialToken":"id-token","clientId":"client"}"""
        assertEquals(SocialTokenData("google", "id-token", "client"), data.fromJson(json))
        assertEquals(json, data.toJson(SocialTokenData("google", "id-token", "client")))

        // The unknown "other" array is skipped.
        val response = moshi.adapter(SocialTokenResponse::class.java)
            .fromJson("""{"oauthProvider":"google","code":"c1","other":[],"clientId":"client"}""")!!
        assertEquals(listOf("google", "c1", "client"), listOf(response.oauthProvider, response.code, response.clientId))
    }

    @Test
    fun missingOrNullKeyFailsNamingIt() {
        val missing = assertThrows(JsonDataException::class.java) {
            moshi.adapter(SocialTokenResponse::class.java).fromJson("""{"oauthProvider":"google","clientId":"c"}""")
        }
        // There is no "(JSON name ...)" part here, because the key is the property name, unlike in
        // the TemplateSessionStats message.
        assertEquals("Required value 'code' missing at \$", missing.message)
        val nulled = assertThrows(JsonDataException::class.java) {
            moshi.adapter(SocialTokenData::class.java)
                .fromJson("""{"oauthProvider":"google","socialToken":null,"clientId":"c"}""")
        }
        // An explicit null fails at the value's path, $.socialToken, while a missing key is
        // reported at the object, $.
        assertEquals("Non-null value 'socialToken' was null at \$.socialToken", nulled.message)
    }
}
