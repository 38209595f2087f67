/*
 * Sorts folders ahead of files, and files by success ratio from highest to lowest.
 */
package unnamed;

import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.api.server.octoprint.model.files.FolderDetails;

import java.util.Comparator;

public final class FileSuccessRatioComparator implements Comparator<FileObject> {

    @Override
    public int compare(FileObject o1, FileObject o2) {
        // Folders come before files.
        if ((o1 instanceof FolderDetails) && (o2 instanceof FileDetails)) return -1;
        if ((o1 instanceof FileDetails)   && (o2 instanceof FolderDetails)) return  1;
        // Two folders compare equal, and so does any pair that includes another FileObject type. A
        // stable sort such as List.sort then keeps their order.
        if ((o1 instanceof FolderDetails) && (o2 instanceof FolderDetails)) return  0;
        if (!(o1 instanceof FileDetails)  || !(o2 instanceof FileDetails)) return  0;

        // types: FileDetails -> FileDetails, higher success ratio first
        final float successRateDifference = ((FileDetails) o1).getSuccessRatio() -
                                            ((FileDetails) o2).getSuccessRatio();
        // Only the sign of the difference counts: ratios of 0.9 and 0.4 give 0.5, so o1 sorts
        // first with -1. A NaN ratio makes the difference NaN, which ends in 0.
        if (successRateDifference > 0.0f) {
            return -1;
        } else if (successRateDifference < 0.0f) {
            return  1;
        } else {
            return  0;
        }
    }
}
