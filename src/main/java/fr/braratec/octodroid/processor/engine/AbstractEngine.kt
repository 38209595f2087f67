/*
 * Base for engines that hold a nullable Android context until destroy clears it, and that expose
 * the app-wide default event bus.
 */
package fr.braratec.octodroid.processor.engine

import android.content.Context

import androidx.annotation.CallSuper

import fr.braratec.octodroid.Printoid

import org.greenrobot.eventbus.EventBus

abstract class AbstractEngine(context: Context?) {

  internal var context: Context? = context

  /**
   * Subclasses must call super so that the context reference is released.
   */
  @CallSuper
  open fun destroy() {
    context = null
  }

  // --- Getters / Setters

  internal val eventBus: EventBus get() = Printoid.getDefaultEventBus()
}
