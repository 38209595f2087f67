/*
 * Callback that reports only whether an operation succeeded, with no result data.
 */
package fr.braratec.octodroid.api.service.tool.listener

interface OnCompletionListener
{
    fun onCompletion(success: Boolean)
}
