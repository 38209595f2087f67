/*
 * Builds and manages local storage paths for printer files, timelapses, snapshots, settings and
 * profile images. Every directory getter starts from getStorageDirectory, whose result ends in
 * "/", and appends a subfolder whose layout depends on whether the device runs Android Q or later,
 * so file names can be appended directly. Stored printer files are named by formatFileNameFor,
 * which encodes the file name, hash and profile id. getFilePathFor finds files by that name, and
 * cleanFiles deletes stored files whose name matches nothing in the server listing passed in.
 */
package fr.braratec.octodroid.tool.file;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.api.server.octoprint.model.files.FolderDetails;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds static helpers only; no instance state is kept.
 */
public final class StoredFilesTool
{
    /**
     * Searches a folder tree depth-first for a file whose formatted name equals name. Folders
     * recurse with the same profile id, and the loop stops at the first match. Children of other
     * types are skipped, and an empty folder gives false.
     */
    public static boolean containsFormattedFile(@NonNull String name, @NonNull FolderDetails details, @NonNull String profileId)
    {
        boolean contains = false;

        for (FileObject current : details.getChildren())
        {
            if (current instanceof FileDetails)
            {
                contains = name.equals(formatFileNameFor(current.getName(), ((FileDetails) current).getHash(), profileId));

                if (contains)
                {
                    break;
                }
            }
            else if (current instanceof FolderDetails)
            {
                contains = containsFormattedFile(name, (FolderDetails) current, profileId);

                if (contains)
                {
                    break;
                }
            }
        }

        return contains;
    }

    /**
     * Names are collected first and then checked one by one. Names with both markers but without
     * profileId anywhere are kept. Names with both markers and the profile are kept only when some
     * file, at any depth in files, formats to exactly that name. Names lacking either marker are
     * deleted.
     */
    public static void cleanFiles(@NonNull Context context, @NonNull List<FileObject> files, @NonNull String profileId)
    {
        ArrayList<String> storedFiles = new ArrayList<>();

        String storageFilesPath = StoredFilesTool.getFilesDirectory(context);

        File directory = new File(storageFilesPath);

        // listFiles can return null, so it is checked before iterating; a missing directory leaves
        // nothing to clean.
        if (directory.exists() && directory.isDirectory() && directory.listFiles() != null)
        {
            for (File file : directory.listFiles())
            {
                storedFiles.add(file.getName());
            }
        }

        boolean contains = false;

        for (String storedFileName : storedFiles)
        {
            if (storedFileName.contains("__hash__") && storedFileName.contains("__profile__"))
            {
                // Files of other profiles are kept
                if (!storedFileName.contains(profileId))
                {
                    continue;
                }

                // Reset for each name so that a match found for an earlier stored file does not
                // spare a later one.
                contains = false;

                for (FileObject file : files)
                {
                    if (file instanceof FolderDetails)
                    {
                        contains = containsFormattedFile(storedFileName, (FolderDetails) file, profileId);
                    }
                    else if (file instanceof FileDetails)
                    {
                        String formattedFile = StoredFilesTool.formatFileNameFor(file.getName(), ((FileDetails) file).getHash(), profileId);

                        contains = formattedFile.equals(storedFileName);
                    }

                    if (contains)
                    {
                        break;
                    }
                }
            }
            else
            {
                contains = false;
            }

            if (!contains)
            {
                // The files directory already ends in "/", so the name is appended directly.
                // Directories are never deleted and the delete result is ignored.
                File fileToDelete = new File(StoredFilesTool.getFilesDirectory(context) + storedFileName);

                if (!fileToDelete.isDirectory() && fileToDelete.exists())
                {
                    //noinspection ResultOfMethodCallIgnored
                    fileToDelete.delete();
                }
            }
        }
    }

    /**
     * Creates the directory with any missing parents; failures are swallowed, so callers cannot
     * tell whether it exists.
     */
    public static void createProfileImagesPath(@NonNull Context context)
    {
        File file = new File(StoredFilesTool.getProfileImageDirectory(context));

        try
        {
            if (!file.exists())
            {
                //noinspection ResultOfMethodCallIgnored
                file.mkdirs();
            }
        }
        catch (Exception ignored)
        {

        }
    }

    /**
     * Does the same for the snapshots directory.
     */
    public static void createSnapshotPath(@NonNull Context context)
    {
        File file = new File(StoredFilesTool.getSnapshotsDirectory(context));

        try
        {
            if (!file.exists())
            {
                //noinspection ResultOfMethodCallIgnored
                file.mkdirs();
            }
        }
        catch (Exception ignored)
        {

        }
    }

    /**
     * Returns true only when the file existed and was deleted; a missing file gives false.
     */
    public static boolean deleteFile(@NonNull String path)
    {
        File file = new File(path);

        return file.exists() && file.delete();
    }

    /**
     * Return a lower-cased name in this format: FILE_NAME__hash__HASH__profile__PROFILE_ID followed by the known file extension.
     *
     * @param name      the name of the file
     * @param hash      the hash
     * @param profileId the id of the profile
     *
     * @return the name formatted
     */
    @NonNull
    public static String formatFileNameFor(@NonNull String name, @NonNull String hash, @NonNull String profileId)
    {
        // Example: "Part.GCODE" with hash "abc" and profile "p1" gives
        // "part__hash__abc__profile__p1.gcode". An unknown extension leaves ending empty, so the
        // whole name stays in front, as in "a.txt__hash__abc__profile__p1".
        String naming = name.toLowerCase(AppConfig.getLocale());
        String ending = "";

        if (naming.endsWith(".gcode"))
        {
            ending = ".gcode";
        }
        else if (naming.endsWith(".gco"))
        {
            ending = ".gco";
        }
        else if (naming.endsWith(".ufp"))
        {
            ending = ".ufp";
        }
        else if (naming.endsWith(".stl"))
        {
            ending = ".stl";
        }
        else if (naming.endsWith(".mpg"))
        {
            ending = ".mpg";
        }
        else if (naming.endsWith(".mpeg"))
        {
            ending = ".mpeg";
        }
        else if (naming.endsWith(".mp4"))
        {
            ending = ".mp4";
        }

        naming = naming.replace(ending, "");

        return String.format(AppConfig.getLocale(), "%s%s%s%s%s%s", naming, "__hash__", hash, "__profile__", profileId, ending);
    }

    @NonNull
    public static String formatProfileImageFilename(@NonNull String serverName)
    {
        // Spaces become underscores, so "Home Printer" gives "profile_Home_Printer.png".
        String name = serverName.replace(" ", "_");

        return String.format(AppConfig.getLocale(), "profile_%s.png", name);
    }

    @NonNull
    public static String formatSnapshotFilename()
    {
        // The timestamp has one-second resolution, so two snapshots from the same server within
        // the same second get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", AppConfig.getLocale());
        String           serverName = OctoPrintProfile.getServerName().replace(" ", "_");

        return String.format(AppConfig.getLocale(), "snapshot_%s_%s.jpg", serverName, dateFormat.format(new Date(System.currentTimeMillis())));
    }

    @Nullable
    public static String getFilePathFor(@NonNull Context context, @NonNull String fileName, @NonNull String hash)
    {
        // Looks for the stored copy under the current profile's formatted name; null means it has
        // not been stored.
        String path = StoredFilesTool.getFilesDirectory(context) + formatFileNameFor(fileName, hash, OctoPrintProfile.getProfileId());

        return new File(path).exists() ? path : null;
    }

    @NonNull
    public static String getFilesDirectory(@NonNull Context context)
    {
        // On Q and later the subfolder sits inside the type-specific app directory; earlier
        // releases use an app-named folder under the same base.
        StringBuilder directory = new StringBuilder(StoredFilesTool.getStorageDirectory(context, FileType.FILE.getEnvFileType()));

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            directory.append("3d_files/");
        }
        else
        {
            directory.append("/Printoid/").append("files/");
        }

        return directory.toString();
    }

    @NonNull
    public static String getProfileImageDirectory(@NonNull Context context)
    {
        StringBuilder directory = new StringBuilder(StoredFilesTool.getStorageDirectory(context, FileType.PROFILES.getEnvFileType()));

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            directory.append("profiles/");
        }
        else
        {
            directory.append("Printoid/").append("profiles/");
        }

        return directory.toString();
    }

    @NonNull
    public static String getSettingsDirectory(@NonNull Context context)
    {
        StringBuilder directory = new StringBuilder(StoredFilesTool.getStorageDirectory(context, FileType.SETTINGS.getEnvFileType()));

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            directory.append("settings/");
        }
        else
        {
            directory.append("Printoid/").append("settings/");
        }

        return directory.toString();
    }

    @NonNull
    public static String getSnapshotsDirectory(@NonNull Context context)
    {
        StringBuilder directory = new StringBuilder(StoredFilesTool.getStorageDirectory(context, FileType.SNAPSHOT.getEnvFileType()));

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            // On Q and later snapshots go directly into the type-specific directory, with no
            // subfolder.
            directory.append("");
        }
        else
        {
            directory.append("Printoid/").append("snapshots/");
        }

        return directory.toString();
    }

    /**
     * Returns the app-specific external directory for fileType with a trailing slash, or the app's
     * root external files directory when fileType is null.
     */
    @NonNull
    public static String getStorageDirectory(@NonNull Context context, @Nullable String fileType)
    {
        // App-specific external directory, may be null when not available
        File filesDir = context.getExternalFilesDir(fileType);

        if(filesDir != null)
        {
            return filesDir.getPath() + "/";
        }

        // Basically a backup
        return Environment.getExternalStorageDirectory().getPath() + "/";
    }

    /**
     * Returns the directory where the files of the given type are stored.
     *
     * @param context Context of activity or fragment
     * @param type FILE, SNAPSHOT, TIMELAPSE,...
     *
     * @return String the directory path
     */
    @NonNull
    public static String getStorageDirectoryFor(@NonNull Context context, @NonNull FileType type)
    {
        String storageDirectory;

        // Each listed FileType maps to its own directory getter; the default branch falls back to
        // the base directory with no type.
        switch (type)
        {
            case FILE:
                storageDirectory = getFilesDirectory(context);
                break;
            case TIMELAPSE:
                storageDirectory = getTimelapsesDirectory(context);
                break;
            case SNAPSHOT:
                storageDirectory = getSnapshotsDirectory(context);
                break;
            case SETTINGS:
                storageDirectory = getSettingsDirectory(context);
                break;
            case PROFILES:
                storageDirectory = getProfileImageDirectory(context);
                break;
            default:
                storageDirectory = getStorageDirectory(context, null);
                break;
        }

        return storageDirectory;
    }

    @Nullable
    public static String getTimelapsePathFor(@NonNull Context context, @NonNull String fileName)
    {
        // Timelapses are stored under their plain name, without hash or profile markers; the
        // result is null when the file is absent.
        String path = StoredFilesTool.getTimelapsesDirectory(context) + fileName;

        return new File(path).exists() ? path : null;
    }

    @NonNull
    public static String getTimelapsesDirectory(@NonNull Context context)
    {
        StringBuilder directory = new StringBuilder(StoredFilesTool.getStorageDirectory(context, FileType.TIMELAPSE.getEnvFileType()));

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            // On Q and later timelapses go directly into the type-specific directory.
            directory.append("");
        }
        else
        {
            directory.append("Printoid/").append("timelapses/");
        }
        return directory.toString();

    }

    @NonNull
    public static String formatSnapshotPathFor(@NonNull Context context)
    {
        // Only builds the full path of a new snapshot; createSnapshotPath is what creates the
        // directory.
        return getSnapshotsDirectory(context) + formatSnapshotFilename();
    }
}
