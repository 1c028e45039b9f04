/*
 * Checks that SessionStats uses its property names as keys and TemplateSessionStats its snake_case
 * names, and how a missing required key fails.
 */
package io.piano.android.composer.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class SessionStatsAdaptersTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun readsAndWritesCamelCaseAndSnakeCaseKeys() {
        val sessionStats = moshi.adapter(SessionStats::class.java)
        val json = """{"hitLimit":true,"sessionCount":3,"sessionLimit":5}"""
        // The leading "extra" key is skipped without error.
        assertEquals(
            SessionStats(true, 3, 5),
            sessionStats.fromJson("""{"extra":1,"hitLimit":true,"sessionCount":3,"sessionLimit":5}""")
        )
        // Writing uses the same keys, in declaration order.
        assertEquals(json, sessionStats.toJson(SessionStats(true, 3, 5)))

        val templateStats = moshi.adapter(TemplateSessionStats::class.java)
        val snakeJson = """{"hit_limit":false,"session_count":1,"session_limit":2}"""
        assertEquals(TemplateSessionStats(false, 1, 2), templateStats.fromJson(snakeJson))
        assertEquals(snakeJson, templateStats.toJson(TemplateSessionStats(false, 1, 2)))
    }

    @Test
    fun oneExceptionListsEveryMissingKey() {
        // Two of the three keys are missing, and one exception lists both, each with its property
        // and JSON name, at the root path $.
        val error = assertThrows(JsonDataException::class.java) {
            moshi.adapter(TemplateSessionStats::class.java).fromJson("""{"session_count":1}""")
        }
        assertEquals(
            "Required value 'hitLimit' (JSON name 'hit_limit') missing at \$\n" +
                "Required value 'sessionLimit' (JSON name 'session_limit') missing at \$",
            error.message
        )
    }
}
