/*
 * Maps numeric HTTP status codes, plus codes outside the standard ranges, to enum entries that
 * each carry the number, a string resource id for a readable title, and five category flags. Every
 * entry sets exactly one of info, success, redirection, clientError and serverError to true. The
 * flags are written per entry rather than computed from the number, so a caller reads a category
 * by checking a flag. A raw number enters through getByCode, which scans the entries and falls
 * back to HTTP_ERROR_UNKNOWN when nothing matches. The resulting entry's getMessage then turns its
 * title id into text through an Android Context, so a Context must be available at that point.
 */
package fr.braratec.octodroid.api.server.http.model

import android.content.Context

import fr.braratec.octodroid.R

/**
 * Provides all possible HTTP response codes for the REST API
 *
 * @param code the HTTP response code
 * @param title the title (human readable) for the response code
 * @param success if true, the API request is successful
 *
 */
enum class HttpCode(
    val code: Int,
    val title: Int,

    val info: Boolean,
    val success: Boolean,
    val redirection: Boolean,
    val clientError: Boolean,
    val serverError: Boolean
) {
    /**
     * The informational group covers 100 to 103, and each entry in it sets only info to true. A
     * caller that checks success alone therefore treats these as unsuccessful, even though
     * clientError and serverError are false as well. getByCode(100) walks the entries in
     * declaration order and returns this one on its first comparison.
     */
    HTTP_INFO_CONTINUE                                      (100, R.string.http_info_continue                                   , info = true, success = false, redirection = false, clientError = false, serverError = false),
    HTTP_INFO_SWITCHING_PROTOCOL                            (101, R.string.http_info_switching_protocols                        , info = true, success = false, redirection = false, clientError = false, serverError = false),
    HTTP_INFO_PROCESSING                                    (102, R.string.http_info_processing                                 , info = true, success = false, redirection = false, clientError = false, serverError = false),
    /**
     * This is the last informational entry. The numbers jump from 103 to 200, so getByCode for
     * anything from 104 to 199 finds no entry and returns HTTP_ERROR_UNKNOWN, whose flags mark a
     * client error rather than info.
     */
    HTTP_INFO_EARLY_HINTS                                   (103, R.string.http_info_early_hints                                , info = true, success = false, redirection = false, clientError = false, serverError = false),
    /**
     * The success group starts here, and every entry from 200 to 226 sets only success. This flag
     * is what a Response built around the entry reports as its isSuccess, so a Response with code
     * 204 and an empty body still counts as successful.
     */
    HTTP_SUCCESS_OK                                         (200, R.string.http_success_ok                                      , info = false, success = true, redirection = false, clientError = false, serverError = false),
    HTTP_SUCCESS_CREATED                                    (201, R.string.http_success_created                                 , info = false, success = true, redirection = false, clientError = false, serverError = false),
    HTTP_SUCCESS_ACCEPTED                                   (202, R.string.http_success_accepted                                , info = false, success = true, redirection = false, clientError = false, serverError = false),
    HTTP_SUCCESS_NON_AUTHORITATIVE                          (203, R.string.http_success_non_authoritative                       , info = false, success = true, redirection = false, clientError = false, serverError = false),
    HTTP_SUCCESS_NO_CONTENT                                 (204, R.string.http_success_no_content                              , info = false, success = true, redirection = false, clientError = false, serverError = false),
    HTTP_SUCCESS_RESET_CONTENT                              (205, R.string.http_success_reset_content                           , info = false, success = true, redirection = false, clientError = false, serverError = false),
    HTTP_SUCCESS_PARTIAL_CONTENT                            (206, R.string.http_success_partial_content                         , info = false, success = true, redirection = false, clientError = false, serverError = false),
    HTTP_SUCCESS_MULTI_STATUS                               (207, R.string.http_success_multi_status                            , info = false, success = true, redirection = false, clientError = false, serverError = false),
    /**
     * After 208 the next success entry is 226, so 209 through 225 fall through to
     * HTTP_ERROR_UNKNOWN in getByCode and no flag treats them as successful.
     */
    HTTP_SUCCESS_ALREADY_REPORTED                           (208, R.string.http_success_already_reported                        , info = false, success = true, redirection = false, clientError = false, serverError = false),
    HTTP_SUCCESS_IM_USED                                    (226, R.string.http_success_im_used                                 , info = false, success = true, redirection = false, clientError = false, serverError = false),
    /**
     * The redirection group, 300 to 308, sets only redirection. None of these count as success, so
     * code that checks only success or isSuccess treats a 301 or 302 the same way as an error.
     */
    HTTP_REDIRECTION_MULTIPLE_CHOICE                        (300, R.string.http_redirection_multiple_choices                    , info = false, success = false, redirection = true, clientError = false, serverError = false),
    HTTP_REDIRECTION_MOVED_PERMANANTLY                      (301, R.string.http_redirection_moved_permanantly                   , info = false, success = false, redirection = true, clientError = false, serverError = false),
    HTTP_REDIRECTION_FOUND                                  (302, R.string.http_redirection_found                               , info = false, success = false, redirection = true, clientError = false, serverError = false),
    HTTP_REDIRECTION_SEE_OTHER                              (303, R.string.http_redirection_see_other                           , info = false, success = false, redirection = true, clientError = false, serverError = false),
    HTTP_REDIRECTION_NOT_MODIFIED                           (304, R.string.http_redirection_not_modified                        , info = false, success = false, redirection = true, clientError = false, serverError = false),
    HTTP_REDIRECTION_USE_PROXY                              (305, R.string.http_redirection_use_proxy                           , info = false, success = false, redirection = true, clientError = false, serverError = false),
    HTTP_REDIRECTION_SWITCH_PROXY                           (306, R.string.http_redirection_switch_proxy                        , info = false, success = false, redirection = true, clientError = false, serverError = false),
    HTTP_REDIRECTION_TEMPORARY_REDIRECT                     (307, R.string.http_redirection_temporary_redirect                  , info = false, success = false, redirection = true, clientError = false, serverError = false),
    HTTP_REDIRECTION_PERMANANT_REDIRECT                     (308, R.string.http_redirection_permanant_redirect                  , info = false, success = false, redirection = true, clientError = false, serverError = false),
    /**
     * The client error group begins here, and entries in this block set only clientError. The
     * block is not contiguous: 419, 420, 427, 430 and the numbers from 432 to 450 have no entry.
     * getByCode returns HTTP_ERROR_UNKNOWN for them, which also sets clientError, so the category
     * stays the same while the title changes.
     */
    HTTP_CLIENT_ERROR_BAD_REQUEST                           (400, R.string.http_client_error_bad_request                        , info = false, success = false, redirection = false, clientError = true, serverError = false),
    /**
     * 401 and 403 are separate entries with the same flags. A caller that needs to tell one from
     * the other has to compare the entry itself, not a flag.
     */
    HTTP_CLIENT_ERROR_UNAUTHORIZED                          (401, R.string.http_client_error_unauthorized                       , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_PAYMENT_REQUIRED                      (402, R.string.http_client_error_payment_required                   , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_FORBIDDEN                             (403, R.string.http_client_error_forbidden                          , info = false, success = false, redirection = false, clientError = true, serverError = false),
    /**
     * 404 sets the same single clientError flag as the rest of the group, and its readable text
     * differs only through its title resource. getMessage resolves that resource at call time from
     * the given Context's resources, so the wording follows whatever configuration, such as
     * locale, that Context carries.
     */
    HTTP_CLIENT_ERROR_NOT_FOUND                             (404, R.string.http_client_error_not_found                          , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_METHOD_NOT_ALLOWED                    (405, R.string.http_client_error_not_allowed                        , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_NOT_ACCEPTABLE                        (406, R.string.http_client_error_not_acceptable                     , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_PROXY_AUTHENTICATION_REQUIRED         (407, R.string.http_client_error_authentification_required          , info = false, success = false, redirection = false, clientError = true, serverError = false),
    /**
     * 408 is classed as a client error by its flag even though it reports a timeout. The
     * server-side timeout entries further down, such as 504 and 522, set serverError instead, so
     * code that groups timeouts together must list these entries explicitly.
     */
    HTTP_CLIENT_ERROR_REQUEST_TIMEOUT                       (408, R.string.http_client_error_request_timeout                    , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_CONFLICT                              (409, R.string.http_client_error_conflict                           , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_GONE                                  (410, R.string.http_client_error_gone                               , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_LENGTH_REQUIRED                       (411, R.string.http_client_error_length_required                    , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_PRECONDITION_FAILED                   (412, R.string.http_client_error_precondition_failed                , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_REQUEST_ENTITY_TOO_LARGE              (413, R.string.http_client_error_request_entity_to_large            , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_REQUEST_URI_TOO_LONG                  (414, R.string.http_client_error_request_uri_too_long               , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_UNSUPPORTED_MEDIA_TYPE                (415, R.string.http_client_error_unsupported_media_type             , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_REQUESTED_RANGE_NOT_SATISFIABLE       (416, R.string.http_client_error_requested_range_not_satisfiable    , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_EXPECTATION_FAILED                    (417, R.string.http_client_error_expectation_failed                 , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_TEAPOT                                (418, R.string.http_client_error_teapot                             , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_MISREDIRECTED                         (421, R.string.http_client_error_misredirected                      , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_UNPROCESSABLE_ENTITY                  (422, R.string.http_client_error_uprocessable_entity                , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_LOCKED                                (423, R.string.http_client_error_locked                             , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_FAILED_DEPENDENCY                     (424, R.string.http_client_error_failed_dependency                  , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_TOO_EARLY                             (425, R.string.http_client_error_too_early                          , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_UPGRADE_REQUIRED                      (426, R.string.http_client_error_upgrade_required                   , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_PRECONDITION_REQUIRED                 (428, R.string.http_client_error_precondition_required              , info = false, success = false, redirection = false, clientError = true, serverError = false),
    /**
     * 429 is matched exactly like any other entry. The enum holds only the number, title and
     * flags, so nothing here carries a retry delay.
     */
    HTTP_CLIENT_ERROR_TOO_MANY_REQUESTS                     (429, R.string.http_client_error_too_many_requests                  , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_REQUEST_HEADER_FIELDS_TOO_LARGE       (431, R.string.http_client_error_request_header_fields_too_large    , info = false, success = false, redirection = false, clientError = true, serverError = false),
    /**
     * From 451 the numbers jump to 456 and then to 495. The 481 to 483 block is declared later,
     * near the end of the enum, so declaration order here is not numeric order. Code relying on
     * values() order or ordinal must not assume ascending numbers.
     */
    HTTP_CLIENT_ERROR_LEGAL_REASONS                         (451, R.string.http_client_error_legal_reasons                      , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_UNRECOVERABLE            		        (456, R.string.http_client_error_unrecoverable                      , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_SSL_CERTIFICATE                       (495, R.string.http_client_error_ssl_certificate                    , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_SSL_CERTIFICATE_REQUIRED              (496, R.string.http_client_error_ssl_certificate_required           , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_HTTP_SENT_TO_HTTPS_PORT               (497, R.string.http_client_error_http_sent_to_https_port            , info = false, success = false, redirection = false, clientError = true, serverError = false),
    /**
     * 498 is a client error like the entries around it, so an expired token shows up as
     * clientError with success false, the same category as a bad request.
     */
    HTTP_CLIENT_ERROR_TOKEN_EXPIRED                         (498, R.string.http_client_error_token_expired                      , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_CLIENT_ERROR_CLOSED_REQUEST                        (499, R.string.http_client_error_client_closed_request              , info = false, success = false, redirection = false, clientError = true, serverError = false),
    /**
     * The server error group begins at 500, and every entry through 527 sets only serverError. 509
     * and 512 to 519 have no entry, so getByCode returns HTTP_ERROR_UNKNOWN for them. That entry
     * flags a client error, so the category changes for those numbers.
     */
    HTTP_SERVER_ERROR_INTERNAL_SERVER_ERROR                 (500, R.string.http_server_error_internal_server_error              , info = false, success = false, redirection = false, clientError = false, serverError = true),
    HTTP_SERVER_ERROR_NOT_IMPLEMENTED                       (501, R.string.http_server_error_not_implemented                    , info = false, success = false, redirection = false, clientError = false, serverError = true),
    HTTP_SERVER_ERROR_BAD_GATEWAY                           (502, R.string.http_server_error_bad_getaway                        , info = false, success = false, redirection = false, clientError = false, serverError = true),
    HTTP_SERVER_ERROR_SERVICE_UNAVAILABLE                   (503, R.string.http_server_error_service_unavailable                , info = false, success = false, redirection = false, clientError = false, serverError = true),
    HTTP_SERVER_ERROR_GATEWAY_TIMEOUT                       (504, R.string.http_server_error_gateway_timeout                    , info = false, success = false, redirection = false, clientError = false, serverError = true),
    HTTP_SERVER_ERROR_HTTP_VERSION_NOT_SUPPORTED            (505, R.string.http_server_error_version_not_supported              , info = false, success = false, redirection = false, clientError = false, serverError = true),
    HTTP_SERVER_ERROR_VARIANT_ALSO_NEGOTIATES               (506, R.string.http_server_error_variant_also_negotiates            , info = false, success = false, redirection = false, clientError = false, serverError = true),
    HTTP_SERVER_ERROR_INSUFFICIENT_STORAGE                  (507, R.string.http_server_error_insufficient_storage               , info = false, success = false, redirection = false, clientError = false, serverError = true),
    HTTP_SERVER_ERROR_LOOP_DETECTED                         (508, R.string.http_server_error_loop_detected                      , info = false, success = false, redirection = false, clientError = false, serverError = true),
    HTTP_SERVER_ERROR_NOT_EXTENDED                          (510, R.string.http_server_error_not_extended                       , info = false, success = false, redirection = false, clientError = false, serverError = true),
    HTTP_SERVER_ERROR_NETWORK_AUTHENTICATION_REQUIRED       (511, R.string.http_server_error_network_authentication_required    , info = false, success = false, redirection = false, clientError = false, serverError = true),
    /**
     * 520 to 527 continue the serverError block. Each is matched by exact number in getByCode with
     * no range check, so 528 up to 599 fall to HTTP_ERROR_UNKNOWN.
     */
    HTTP_SERVER_ERROR_UNKNOWN                               (520, R.string.http_server_error_unknown                            , info = false, success = false, redirection = false, clientError = false, serverError = true),
    HTTP_SERVER_ERROR_DOWN                                  (521, R.string.http_server_error_down                               , info = false, success = false, redirection = false, clientError = false, serverError = true),
    HTTP_SERVER_ERROR_TIMED_OUT                             (522, R.string.http_server_error_timed_out                          , info = false, success = false, redirection = false, clientError = false, serverError = true),
    HTTP_SERVER_ERROR_UNREACHABLE                           (523, R.string.http_server_error_origin_unreachable                 , info = false, success = false, redirection = false, clientError = false, serverError = true),
    HTTP_SERVER_ERROR_TIME_OUT_OCCURED                      (524, R.string.http_server_error_time_out_occured                   , info = false, success = false, redirection = false, clientError = false, serverError = true),
    HTTP_SERVER_ERROR_HANDSHAKE_FAILED                      (525, R.string.http_server_error_handshake_failed                   , info = false, success = false, redirection = false, clientError = false, serverError = true),
    HTTP_SERVER_ERROR_INVALID_CERTIFICATE                   (526, R.string.http_server_error_invalid_certificate                , info = false, success = false, redirection = false, clientError = false, serverError = true),
    HTTP_SERVER_ERROR_RAILGUN                               (527, R.string.http_server_error_railgun_error                      , info = false, success = false, redirection = false, clientError = false, serverError = true),
    /**
     * The HTTP_TSD entries use 481 to 483, inside the 4xx range, and set clientError. They are
     * declared after the 5xx block, which only affects iteration order, since getByCode compares
     * every entry and no other entry shares these numbers.
     */
    HTTP_TSD_OVER_FREE_TUNNELING_CAP                        (481, R.string.https_tsd_over_free_tunneling_cap                    , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_TSD_OCTOPRINT_NOT_CONNECTED                        (482, R.string.https_tsd_octoprint_not_connected                    , info = false, success = false, redirection = false, clientError = true, serverError = false),
    HTTP_TSD_TIMED_OUT                                      (483, R.string.https_tsd_timed_out                                  , info = false, success = false, redirection = false, clientError = true, serverError = false),

    // Octoeverywhere possible codes
    HTTP_OCTOEVERYWHERE_SERVER_ERROR                        (600, R.string.http_octoeverywhere_error_server                     , info = false, success = false, redirection = false, clientError = false, serverError = true),
    /**
     * The 600 to 608 entries lie outside the standard ranges yet set serverError. A caller that
     * classifies by flag treats them as server errors, while one that classifies by the hundreds
     * digit would not. Response.isSuccess reads only success, which is false for all of them.
     */
    HTTP_OCTOEVERYWHERE_PRINTER_NOT_CONNECTED               (601, R.string.http_octoeverywhere_error_printer_not_connected      , info = false, success = false, redirection = false, clientError = false, serverError = true),
    HTTP_OCTOEVERYWHERE_CONNECTION_TIMED_OUT                (602, R.string.http_octoeverywhere_error_connection_timed_out       , info = false, success = false, redirection = false, clientError = false, serverError = true),
    HTTP_OCTOEVERYWHERE_CONNECTION_NOT_FOUND                (603, R.string.http_octoeverywhere_error_connection_not_found       , info = false, success = false, redirection = false, clientError = false, serverError = true),
    HTTP_OCTOEVERYWHERE_CONNECTION_EXPIRED                  (604, R.string.http_octoeverywhere_error_connection_expired         , info = false, success = false, redirection = false, clientError = false, serverError = true),
    HTTP_OCTOEVERYWHERE_ACCOUNT_EXPIRED                     (605, R.string.http_octoeverywhere_error_account_expired            , info = false, success = false, redirection = false, clientError = false, serverError = true),
    HTTP_OCTOEVERYWHERE_INVALID_CREDENTIALS                 (606, R.string.http_octoeverywhere_error_invalid_credentials        , info = false, success = false, redirection = false, clientError = false, serverError = true),
    HTTP_OCTOEVERYWHERE_DONWLOAD_LIMIT_EXCEEDED             (607, R.string.http_octoeverywhere_error_download_limit_exceeded    , info = false, success = false, redirection = false, clientError = false, serverError = true),
    /**
     * 608 is the last entry in this block. 609 up to 800 have no entry and resolve to
     * HTTP_ERROR_UNKNOWN.
     */
    HTTP_OCTOEVERYWHERE_UPLOAD_LIMIT_EXCEEDED               (608, R.string.http_octoeverywhere_error_upload_limit_exceeded      , info = false, success = false, redirection = false, clientError = false, serverError = true),

    // Custom extra codes created for the purpose of the app
    HTTP_EXCEPTION_CONNECT                                  (801, R.string.http_exception_connect                               , info = false, success = false, redirection = false, clientError = false, serverError = true),
    /**
     * This is the fallback entry, and -1 is not a valid three-digit HTTP status. The entry is
     * reached through getByCode's final return, through getByCode(-1), or directly from
     * Response.fromErrorText and fromException. It sets clientError, so an unmatched number such
     * as 999 ends up reported as a client error with success false.
     */
    HTTP_ERROR_UNKNOWN                                      (-1, R.string.http_error_unknown                                    , info = false, success = false, redirection = false, clientError = true, serverError = false);

    /**
     * @param context Context used to get the text message corresponding to the Response
     *
     * @return The text message corresponding to this response code, resolved from the app resources
     */
    fun getMessage(context: Context): String = context.getString(title)

    companion object {

        /**
         * Retrieve the enum [HttpCode] corresponding to the specified code.
         *
         * @param code                      is the code of the HttpCode to retrieve.
         * @return the enum [HttpCode] that match
         *         the code specified, or [HTTP_ERROR_UNKNOWN] if none does.
         */
        @JvmStatic
        fun getByCode(code: Int): HttpCode {
            // values() returns a new array of every entry in declaration order each time it is
            // called, and the loop compares codes one by one. A lookup therefore costs one pass
            // over the entries. Because every code is unique, the first match is the only match,
            // so reordering entries does not change the result.
            for (item in values()) {
                if (item.code == code) {
                    // The loop returns at the first equal code. For 404 the scan stops at
                    // HTTP_CLIENT_ERROR_NOT_FOUND without looking at the entries declared after
                    // it.
                    return item
                }
            }
            // This line is reached only when no entry matched, for example for 0, 299 or 700.
            // getByCode(-1) never gets here, because the fallback's own code is -1 and the loop
            // returns it from inside.
            return HTTP_ERROR_UNKNOWN
        }
    }
}
