package unnamed;

import android.app.Activity;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.ui.dialog.Toast;

/**
 * @see #run()
 */
public final class CommandToast implements Runnable {

    //########################################//
    //                                        //
    //      Members                           //
    //                                        //
    //########################################//

    public final Activity activity;
    /**
     * Chooses which toast to show and is also handed on to the listener.
     */
    public final boolean success;
    /**
     * Its command text fills the failure message and is only read on failure.
     */
    public final Command command;
    public final OnCompletionListener listener;


    //########################################//
    //                                        //
    //      Constructors                      //
    //                                        //
    //########################################//

    /**
     * Public constructor to render this class command.
     *
     * @param activity the related & running activity
     * @param command  the executed command
     * @param listener the optional completion listener
     * @param success  whether this command is successful or not
     */
    public CommandToast(final Activity activity,
                        final Command command,
                        final OnCompletionListener listener,
                        final boolean success) {
        super();
        this.activity = activity;
        this.success  = success;
        this.command  = command;
        this.listener = listener;
    }


    //########################################//
    //                                        //
    //      Intfc : Runnable                  //
    //                                        //
    //########################################//

    /**
     * The {@link Runnable#run()} implementation.
     * Pop a {@link Toast} with success/failure content.
     */
    @Override
    public void run() {

        final Toast toast;

        // Must run on the activity's UI thread, since it builds a toast there.
        toast = new Toast(activity);

        // Success
        if (success) {

            // Success toast with the CHECK icon; the final 0 is passed unchanged to pop.
            toast.pop(R.string.command_sent, Toast.Type.CHECK, 0);

        } else {
            // Failure
            toast.pop(activity.getString(R.string.command_not_sent, command.command), Toast.Type.ERROR, 0);
        }

        // Dispatch result to the original caller.
        if (listener != null) {
            // The listener is optional and is told the result only after the toast has been shown.
            listener.onCompletion(success);
        }
    }
}
