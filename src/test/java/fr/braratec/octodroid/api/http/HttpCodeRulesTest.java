/*
 * Checks HttpCode.getByCode over known codes, tunnel-service codes and unlisted codes, and how
 * Response and RichResponse decide success. An unlisted code such as 299 maps to
 * HTTP_ERROR_UNKNOWN, which counts as a client error even though 299 lies in the 2xx range.
 */
package fr.braratec.octodroid.api.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.braratec.octodroid.api.server.http.model.HttpCode;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.server.http.model.RichResponse;

/** How HTTP status codes and failures become the app's results. */
@RunWith(RobolectricTestRunner.class)
public class HttpCodeRulesTest {

    @Test
    public void statusCodesMapToCategoriesAndUnknownOnesFail() {
        assertTrue(HttpCode.getByCode(200).getSuccess());
        assertTrue(HttpCode.getByCode(204).getSuccess());
        assertTrue(HttpCode.getByCode(409).getClientError());
        assertTrue(HttpCode.getByCode(502).getServerError());
        // Tunnel services' own codes keep their meaning.
        assertEquals(HttpCode.HTTP_OCTOEVERYWHERE_ACCOUNT_EXPIRED, HttpCode.getByCode(605));
        assertEquals(HttpCode.HTTP_TSD_OVER_FREE_TUNNELING_CAP, HttpCode.getByCode(481));
        // No range guessing: an unlisted code is the unknown error, a client error.
        assertEquals(HttpCode.HTTP_ERROR_UNKNOWN, HttpCode.getByCode(299));
        assertTrue(HttpCode.HTTP_ERROR_UNKNOWN.getClientError());
    }

    @Test
    public void failuresAreUnsuccessfulAndAResultNeedsItsObject() {
        // A response built from an exception is unsuccessful, with "exception" as its extra
        // message and an empty body.
        Response failure = Response.Companion.fromException(new java.io.IOException());
        assertFalse(failure.isSuccess());
        assertEquals("exception", failure.getExtraMessage());
        assertEquals("", failure.getBody());

        // Built on the 200 code, this response is successful on its own.
        Response ok = new Response("{}", "", HttpCode.HTTP_SUCCESS_OK);
        assertTrue(ok.isSuccess());
        // A RichResponse needs both a successful response and a non-null object: the same 200
        // response with null fails, and with "model" it succeeds.
        assertFalse(new RichResponse<String>(ok, null).isSuccess());
        assertTrue(new RichResponse<>(ok, "model").isSuccess());
    }
}
