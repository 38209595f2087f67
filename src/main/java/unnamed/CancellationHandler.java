/*
 * Adapts a Kotlin function of Throwable into a coroutine JobNode, so each invoke call made on this
 * node is forwarded to that function.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.JobNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CancellationHandler extends JobNode {

    //########################################//
    //                                        //
    //      Members                           //
    //                                        //
    //########################################//

    @NotNull public final Function1<Throwable, Unit> handler;


    //########################################//
    //                                        //
    //      Constructors                      //
    //                                        //
    //########################################//

    public CancellationHandler(@NotNull Function1<? super Throwable, Unit> handler) {
        super();
        // The unchecked cast holds: a function accepting any supertype of Throwable accepts every
        // Throwable it is handed here.
        this.handler = (Function1<Throwable, Unit>) handler;
    }


    //########################################//
    //                                        //
    //      Abstract implementations          //
    //                                        //
    //########################################//

    @Override
    public void invoke(@Nullable Throwable cause) {
        // cause may be null and is passed on unchanged; the function's Unit result is discarded.
        handler.invoke(cause);
    }

}
