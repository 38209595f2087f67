/*
 * Lists the HTTP methods a request can use.
 */
package fr.braratec.octodroid.api.server.http.model

enum class CommandType {
    GET, PUT, POST, DELETE
}
