/*
 * Tests the Moshi adapter that JsonAdapters.FACTORY gives for a ServerResponse around a
 * BoxTokenResponse. An error envelope keeps its result, error number and message with null data. A
 * success envelope carries its data and pagination, with no error number. An envelope with no
 * result field is rejected.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import data.json.JsonAdapters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ServerResponseJsonAdapterTest {

    /**
     * The adapter is asked for the parameterized type ServerResponse<BoxTokenResponse>, so the
     * factory knows what type data holds.
     */
    private val adapter = Moshi.Builder().add(JsonAdapters.FACTORY).build()
        .adapter<ServerResponse<BoxTokenResponse?>>(
            Types.newParameterizedType(ServerResponse::class.java, BoxTokenResponse::class.java)
        )

    @Test
    fun serverErrorKeepsItsNumberAndMessage() {
        // The `!!` fails the test if the adapter returns null for the whole envelope.
        val response = adapter.fromJson("""{"result":1,"message":"Wrong code","errorNumber":10049,"data":null}""")!!
        assertEquals(1, response.result)
        assertEquals(10049, response.errorNumber)
        assertEquals("Wrong code", response.message)
        assertNull(response.data)
    }

    @Test
    fun successCarriesDataAndPagination() {
        // Only pagesCount is checked from the pagination block.
        val response = adapter.fromJson(
            """{"result":0,"data":{"token":"AQID"},"pagination":{"page":2,"pageSize":20,"dataCount":41,"pagesCount":3,"pageDataCount":20}}"""
        )!!
        assertEquals("AQID", response.data!!.token)
        assertNull(response.errorNumber)
        assertEquals(3, response.pagination!!.pagesCount)
    }

    /**
     * A missing result field makes fromJson throw JsonDataException, so result is required.
     */
    @Test(expected = JsonDataException::class)
    fun envelopeWithoutResultFails() {
        adapter.fromJson("""{"message":"x","data":null}""")
    }
}
