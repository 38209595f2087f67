/*
 * Styles system bars edge-to-edge on API 23 and up, and holds three RxJava 2 subscription
 * shortcuts. The styling turns off decor fitting, colors both bars from the given styles and sets
 * the status bar icon appearance. Each shortcut checks whether an Observable is also a Callable.
 * If so, it calls it at once, maps the value to a Completable, Maybe or Single source, subscribes
 * the observer straight to it and returns true. A false return leaves the normal subscription to
 * the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.view.View
import android.view.Window
import androidx.activity.SystemBarStyle
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.SingleSource
import io.reactivex.exceptions.Exceptions
import io.reactivex.functions.Function
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.maybe.MaybeToObservable
import io.reactivex.internal.operators.single.SingleToObservable
import java.util.concurrent.Callable

@RequiresApi(23)
class EdgeToEdgeImpl : SystemBarsApplier {
    @DoNotInline
    override fun applySystemBarStyles(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarIsInverted: Boolean,
        navigationBarIsInverted: Boolean
    ) {
        // With decor fitting off, the content draws behind the bars, so the views themselves must
        // handle insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The status bar scrim depends on the inverted flag, but the navigation bar always gets
        // the style's dark scrim.
        window.statusBarColor = statusBarStyle.getScrim(statusBarIsInverted)
        window.navigationBarColor = navigationBarStyle.darkScrim

        val controller = WindowInsetsControllerCompat(window, view)
        // Dark icons go on the status bar only when it is not inverted.
        controller.isAppearanceLightStatusBars = !statusBarIsInverted
    }

    companion object {
        /**
         * If [observable] is a [Callable], maps its value to a [CompletableSource] and subscribes
         * [observer] to it directly. Returns false when [observable] is not a [Callable].
         */
        @JvmStatic
        fun tryAsCompletable(
            observable: Observable<*>,
            mapper: Function<Any, *>,
            observer: CompletableObserver
        ): Boolean {
            // A Callable Observable holds its value up front, so calling it here avoids a full
            // operator chain.
            if (observable is Callable<*>) {
                val source: CompletableSource? = try {
                    val value = observable.call()
                    // A null value completes the observer without calling the mapper.
                    if (value != null) {
                        // The null check and the cast both run inside the try, so a null or
                        // wrongly typed mapper result reaches the observer as onError and is not
                        // thrown.
                        ObjectHelper.requireNonNull(
                            mapper.apply(value),
                            "The mapper returned a null CompletableSource"
                        ) as CompletableSource
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    // Fatal errors are rethrown from here; any other throwable goes to the
                    // observer, and true still reports that the observer was handled.
                    Exceptions.throwIfFatal(e)
                    EmptyDisposable.error(e, observer)
                    return true
                }
                if (source == null) {
                    EmptyDisposable.complete(observer)
                } else {
                    source.subscribe(observer)
                }
                // True means the observer has been given a terminal event or a source, so the
                // caller must not subscribe it again.
                return true
            }
            return false
        }

        /**
         * If [observable] is a [Callable], maps its value to a [MaybeSource] and subscribes
         * [observer] to it directly. Returns false when [observable] is not a [Callable].
         */
        @JvmStatic
        fun tryAsMaybe(
            observable: Observable<*>,
            mapper: Function<Any, *>,
            observer: Observer<Any?>
        ): Boolean {
            if (observable is Callable<*>) {
                val source: MaybeSource<*>? = try {
                    val value = observable.call()
                    if (value != null) {
                        ObjectHelper.requireNonNull(
                            mapper.apply(value),
                            "The mapper returned a null MaybeSource"
                        ) as MaybeSource<*>
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    Exceptions.throwIfFatal(e)
                    EmptyDisposable.error(e, observer)
                    return true
                }
                if (source == null) {
                    EmptyDisposable.complete(observer)
                } else {
                    // MaybeToObservable.create adapts the Observer so that the Maybe's success,
                    // error or completion reaches it.
                    source.subscribe(MaybeToObservable.create(observer))
                }
                return true
            }
            return false
        }

        /**
         * If [observable] is a [Callable], maps its value to a [SingleSource] and subscribes
         * [observer] to it directly. Returns false when [observable] is not a [Callable].
         */
        @JvmStatic
        fun tryAsSingle(
            observable: Observable<*>,
            mapper: Function<Any, *>,
            observer: Observer<Any?>
        ): Boolean {
            if (observable is Callable<*>) {
                val source: SingleSource<*>? = try {
                    val value = observable.call()
                    if (value != null) {
                        ObjectHelper.requireNonNull(
                            mapper.apply(value),
                            "The mapper returned a null SingleSource"
                        ) as SingleSource<*>
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    Exceptions.throwIfFatal(e)
                    EmptyDisposable.error(e, observer)
                    return true
                }
                if (source == null) {
                    EmptyDisposable.complete(observer)
                } else {
                    // SingleToObservable.create adapts the Observer so that the Single's success
                    // or error reaches it.
                    source.subscribe(SingleToObservable.create(observer))
                }
                return true
            }
            return false
        }
    }
}
