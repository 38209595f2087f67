package unnamed;


import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.api.server.octoprint.model.files.FolderDetails;

import java.util.Comparator;

/**
 * <p>
 * Every mode compares files and folders (the mode 0 arm, Firestore's document order, a library
 * internal, is taken out):
 * folders come first, before files, then names are sorted in reverse alphabetical order.
 */
public final class FileObjectComparator implements Comparator
{

    public final int mode;

    public FileObjectComparator(int mode) {
        this.mode = mode;
    }

    // Implementation ---------------------------------------------------------------------------------------------------------------------------------

    @Override
    public final int compare(Object o1, Object o2) {
        // Every mode orders file objects.
        switch (mode) {
            default:
                FileObject f1 = (FileObject) o1;
                FileObject f2 = (FileObject) o2;
                // Folders sort before files whatever their names are.
                if (f1 instanceof FolderDetails && f2 instanceof FileDetails) {
                    return -1;
                } else if (f1 instanceof FileDetails && f2 instanceof FolderDetails) {
                    return 1;
                } else {
                    // The sign is negated, so names of the same kind are in reverse
                    // case-insensitive order: "b" comes before "a".
                    return -1 * f1.getName().compareToIgnoreCase(f2.getName());
                }
        }
    }
}
