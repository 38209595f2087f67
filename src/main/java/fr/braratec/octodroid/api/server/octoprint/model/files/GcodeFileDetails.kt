/*
 * Subtype of FileDetails that adds no members of its own.
 */
package fr.braratec.octodroid.api.server.octoprint.model.files

class GcodeFileDetails: FileDetails()
