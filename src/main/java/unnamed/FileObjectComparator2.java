/*
 * Orders file-list entries so every folder comes before every file, files run from oldest to
 * newest date, and two folders count as equal.
 */
package unnamed;

import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.api.server.octoprint.model.files.FolderDetails;

import java.util.Comparator;

public final class FileObjectComparator2 implements Comparator {

    @Override
    public int compare(Object obj, Object obj2) {
        FileObject fileObject = (FileObject) obj;
        FileObject fileObject2 = (FileObject) obj2;
        // Stays 0 for any pair where either side is neither a FolderDetails nor a FileDetails, so
        // such a pair counts as equal.
        int folderBefore = 0;

        if ((fileObject instanceof FolderDetails) && (fileObject2 instanceof FileDetails)) {
            folderBefore = -1;
        } else if ((fileObject instanceof FileDetails) && (fileObject2 instanceof FolderDetails)) {
            // Example: a file compared with a folder gives 1, so the folder is sorted first.
            folderBefore = 1;
        } else if ((fileObject instanceof FolderDetails) && (fileObject2 instanceof FolderDetails)) {
            folderBefore = 0;
        } else if ((fileObject instanceof FileDetails) && (fileObject2 instanceof FileDetails)) {
            // The long dates are compared directly.
            folderBefore = Long.compare(((FileDetails) fileObject).getDate(), ((FileDetails) fileObject2).getDate());
        }

        return folderBefore;
    }
}
