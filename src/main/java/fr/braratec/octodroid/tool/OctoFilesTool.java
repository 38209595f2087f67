package fr.braratec.octodroid.tool;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.api.server.octoprint.model.files.FolderDetails;
import fr.braratec.octodroid.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers over OctoPrint file lists, where FileDetails entries are files and FolderDetails entries
 * are folders with children.
 */
public final class OctoFilesTool
{
    /**
     * Mutable totals filled by analyze. All fields start at zero, so an empty list yields an
     * all-zero result.
     */
    public static class FolderStatistics
    {
        public int filesNumber = 0;
        public int folderNumber = 0;
        public int machineCodeNumber = 0;
        public int modelsNumber = 0;
        public int totalSuccess = 0;
        public int totalFailures = 0;
        public long totalPrintTime = 0;
        public float totalSize = 0;
        public float totalFilamentLength = 0;
        public float totalCost = 0;
    }


    // ---------------------------------------------------------------------------------------------
    //  PUBLIC METHODS
    // ---------------------------------------------------------------------------------------------

    public static boolean isFileInRoot(@NonNull FileDetails file)
    {
        // A file is at the root when its formatted path is just its name, for example "a.gcode"
        // rather than "dir/a.gcode".
        return (TextUtils.equals(file.getFormattedPath(), file.getName()));
    }

    /**
     * Processes the file list and gives global statistics of the files and folders directly
     * contained in it.
     *
     * @param files The list of files to analyze.
     *
     * @return An object containing all the analyzed statistics.
     */
    public static FolderStatistics analyze(@NonNull ArrayList<FileObject> files)
    {
        FolderStatistics result = new FolderStatistics();

        // Only the direct entries are counted. Folder children are not visited.
        for (FileObject pickedFile : files)
        {
            // File.
            if (pickedFile instanceof FileDetails)
            {
                result.filesNumber++;

                FileDetails file = (FileDetails)pickedFile;

                // Missing print statistics or a missing analysis count as zero instead of failing.
                result.totalSuccess += (file.getPrints() != null ? file.getPrints().getSuccess() : 0);
                result.totalFailures += (file.getPrints() != null ? file.getPrints().getFailure() : 0);
                // The estimated time is added as a double, and the compound assignment casts it
                // back to long. Fractions of a second are dropped.
                result.totalPrintTime += (file.getGcodeAnalysis() != null ? file.getGcodeAnalysis().getEstimatedPrintTime() : 0.0);
                result.totalSize += pickedFile.getSize();
                // The total length is divided by 1000, so for example 2500 becomes 2.5 in the
                // total.
                result.totalFilamentLength += (file.getGcodeAnalysis() != null && file.getGcodeAnalysis().getFilament() != null ? file.getGcodeAnalysis().getFilament().getTotalLength() / 1000.0 : 0);
                result.totalCost += CostTool.estimateCost(file);

                // Any file type other than these two still counts in filesNumber but in neither
                // sub-count.
                if (TextUtils.equals("machinecode", file.getType()))
                {
                    result.machineCodeNumber++;
                }
                else if (TextUtils.equals("model", file.getType()))
                {
                    result.modelsNumber++;
                }
            }
            // Folder.
            else if (pickedFile instanceof FolderDetails)
            {
                // Folder indicator entries are not counted as real folders.
                if (!((FolderDetails)pickedFile).isFolderIndicator())
                {
                    result.folderNumber++;
                }
            }
        }

        return result;
    }

    /**
     * Counts only direct FileDetails entries. Folders and their contents are ignored.
     */
    public static int countFilesNotRecursive(@NonNull ArrayList<FileObject> files)
    {
        int nbItems = 0;

        for (FileObject file : files)
        {
            if (file instanceof FileDetails)
            {
                nbItems++;
            }
        }

        return nbItems;
    }

    /**
     * Matching uses FileDetails.equals. The loop goes by index, so the result is the first
     * matching position.
     */
    public static int getFileIndexInList(@NonNull FileDetails candidate, @NonNull List<FileObject> files)
    {
        FileObject checkedFile;

        for (int i = 0; i < files.size(); i++)
        {
            checkedFile = files.get(i);

            if (checkedFile != null)
            {
                // The FolderDetails test is redundant only if the two types never overlap. Both
                // checks are kept so a folder entry is never returned as a file.
                if (!(checkedFile instanceof FolderDetails) && checkedFile instanceof FileDetails)
                {
                    if (candidate.equals(checkedFile))
                    {
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Returns -1 when the list is empty or holds only folders or nulls.
     */
    public static int getFirstFileIndexInList(@NonNull List<FileObject> files)
    {
        FileObject checkedFile;

        for (int i = 0; i < files.size(); i++)
        {
            checkedFile = files.get(i);

            if (checkedFile != null)
            {
                if (!(checkedFile instanceof FolderDetails) && checkedFile instanceof FileDetails)
                {
                    return i;
                }
            }
        }

        return -1;
    }

    @Nullable
    public static FileDetails getFirstFileInList(@NonNull List<FileObject> files)
    {
        int firstFileIndex = getFirstFileIndexInList(files);
        // The extra type check keeps the cast safe, even if the index helper and this method ever
        // diverge.
        if (firstFileIndex > -1 && files.get(firstFileIndex) instanceof FileDetails)
        {
            return (FileDetails)files.get(firstFileIndex);
        }

        return null;
    }

    /**
     * Collects folder paths from the whole tree. Only the outermost call may add "/", because
     * recursive calls pass false.
     */
    public static ArrayList<String> getBatchOfAllFolderNames(@NonNull List<FileObject> files,
                                                             @Nullable String parentPath,
                                                             boolean allowRootPath)
    {
        ArrayList<String> result = new ArrayList<>();

        // Check if we must add the root on the first call only (nested calls inside this static
        // method must not add the root anymore).
        if (allowRootPath)
        {
            // "/" is added unless the parent is the root itself. A null or empty parent also gets
            // "/".
            if (!TextUtils.isEmpty(parentPath))
            {
                if (!TextUtils.equals(parentPath, "/"))
                {
                    result.add("/");
                }
            }
            else
            {
                result.add("/");
            }
        }

        // Now iterate other the folders of the current list and add their relative path (that are
        // not strictly equal with the provider parent path) to the final list. Don't forget to
        // recursively process each sub folder content and sub contents and so on.
        for (FileObject file : files)
        {
            if (file instanceof FolderDetails)
            {
                FolderDetails currentFolder = (FolderDetails)file;

                // With a null or empty parent path, no folder path is added at any depth. Only the
                // root entry from above can appear.
                if (!TextUtils.isEmpty(parentPath))
                {
                    // Any sub folder (could be many level nested below).
                    if (!TextUtils.equals(currentFolder.getFormattedPath(), parentPath))
                    {
                        result.add(file.getFormattedPath());
                    }
                }

                // Recursion runs even when the folder itself was skipped, so deeper folders are
                // still collected. The depth is bounded only by the tree.
                result.addAll(getBatchOfAllFolderNames(currentFolder.getChildren(), parentPath, false));
            }
        }

        return result;
    }

    /**
     * Flattens the tree into one list. Each folder comes after its descendants, so deleting items
     * in list order empties folders before removing them.
     */
    public static ArrayList<FileObject> getBatchOfAllFiles(List<FileObject> files)
    {
        ArrayList<FileObject> result = new ArrayList<>();

        for (FileObject file : files)
        {
            if (file instanceof FileDetails)
            {
                result.add(file);
            }
            else if (file instanceof FolderDetails)
            {
                FolderDetails currentFolder = (FolderDetails)file;

                // 0 or many children (maybe only sub folders, maybe folders & files...).
                if (!currentFolder.isFolderIndicator())
                {
                    // The children of indicator folders are not walked, but the indicator itself
                    // is still added below.
                    result.addAll(getBatchOfAllFiles(currentFolder.getChildren()));
                }

                // Then add the folder itself.
                result.add(file);
            }
        }

        return result;
    }

    @NonNull
    public static List<FileDetails> getPrintingHistory(@NonNull List<FileObject> files)
    {
        ArrayList<FileDetails> result = new ArrayList<>();

        for (FileObject file: files)
        {
            if (file instanceof FileDetails)
            {
                // Files with a last print date of zero or less count as never printed. The order
                // of the input is kept.
                if (((FileDetails)file).getLastPrintDate() > 0)
                {
                    result.add((FileDetails)file);
                }
            }
        }

        return result;
    }

    /**
     * Walks the whole tree depth-first, logging each folder before its contents.
     */
    public static void logFiles(@NonNull List<FileObject> files)
    {
        for (FileObject file: files)
        {
            if (file instanceof FolderDetails)
            {
                Log.i("OctoFilesTool","FOLDER: " + file);
                logFiles(((FolderDetails)file).getChildren());
            }
            else
            {
                Log.i("OctoFilesTool","FILE: " + file);
            }
        }
    }

    public static float countTotalSize(@NonNull ArrayList<FileObject> files)
    {
        // The sum is kept in a long and widened to float on return. Very large totals lose
        // precision in the float.
        long totalSize = 0;

        for (FileObject file: files)
        {
            if (file instanceof FileDetails)
            {
                totalSize += file.getSize();
            }
        }

        return totalSize;
    }

    /**
     * Direct entries only. It has the same scope as countFilesNotRecursive.
     */
    public static long countTotalPrintTime(@NonNull ArrayList<FileObject> files)
    {
        long totalPrintTime = 0;

        for (FileObject file: files)
        {
            if (file instanceof FileDetails)
            {
                totalPrintTime += ((FileDetails)file).getEstimatedPrintTime();
            }
        }

        return totalPrintTime;
    }

    public static int countTotalSuccess(@NonNull ArrayList<FileObject> files)
    {
        int totalSuccess = 0;

        for (FileObject file: files)
        {
            if (file instanceof FileDetails)
            {
                totalSuccess += ((FileDetails)file).getNumberSuccess();
            }
        }

        return totalSuccess;
    }

    public static int countTotalFailures(@NonNull ArrayList<FileObject> files)
    {
        int totalFailures = 0;

        for (FileObject file: files)
        {
            if (file instanceof FileDetails)
            {
                totalFailures += ((FileDetails)file).getNumberFailure();
            }
        }

        return totalFailures;
    }

    public static float countTotalFilamentLength(@NonNull ArrayList<FileObject> files)
    {
        float totalFilamentLength = 0;

        for (FileObject file: files)
        {
            if (file instanceof FileDetails)
            {
                // As in analyze, the length is divided by 1000. The double result is narrowed to
                // float by the compound assignment.
                totalFilamentLength += ((FileDetails)file).getTotalFilamentLength() / 1000.0;
            }
        }

        return totalFilamentLength;
    }

    public static boolean isValidOctoPrintFile(@NonNull String fileName)
    {
        // The test uses the app locale for lowercasing and compares only the extension suffix. For
        // example, "PART.GCO" matches, but "part.gcode.bak" does not.
        return  (fileName.toLowerCase(AppConfig.getLocale()).endsWith(".gcode")) ||
                (fileName.toLowerCase(AppConfig.getLocale()).endsWith(".gco"))   ||
                (fileName.toLowerCase(AppConfig.getLocale()).endsWith(".g"))     ||
                (fileName.toLowerCase(AppConfig.getLocale()).endsWith(".ufp"))   ||
                (fileName.toLowerCase(AppConfig.getLocale()).endsWith(".stl"))   ||
                (fileName.toLowerCase(AppConfig.getLocale()).endsWith(".obj"));
    }

    /**
     * Add a new file inside the provided file list, keeping all the original file lists items, and
     * returning the resulting list.<br>
     * <br>
     * The file list is not arranged in any way (by name or date for ex).
     *
     * @param newFile The new file to add.
     * @param fileList The file list where the added file must be.
     *
     * @return The augmented file list with success, or null if the file is located in a sub
     * folder.
     */
    @Nullable
    public static ArrayList<FileObject> insertFileIn(@NonNull FileDetails newFile, @NonNull ArrayList<FileObject> fileList)
    {
        // Only files located at the root are added to the list.
        if (!newFile.getFormattedPath().contains("/"))
        {
            // The passed list itself is changed and returned, not a copy. No sorting or duplicate
            // check is made, so adding twice gives two entries.
            fileList.add(newFile);
            return fileList;
        }

        // A null return means a file in a subfolder was not added. Callers must handle null.
        return null;
    }

    /**
     * Remove a file from the provided file list, keeping all the original file lists items except
     * for the one to remove, and returning the resulting list.<br>
     * <br>
     * The file list is not arranged in any way (by name or date for ex).
     *
     * @param existingFile The file to remove.
     * @param fileList The file list where the removed file must be.
     *
     * @return The reduced file list with success, or null if the file is located in a sub folder
     * or was not found.
     */
    @Nullable
    public static ArrayList<FileObject> removeFileFrom(@NonNull FileDetails existingFile, @NonNull ArrayList<FileObject> fileList)
    {
        // Root files only. Any path containing "/" returns null without searching.
        if (!existingFile.getFormattedPath().contains("/"))
        {
            for (FileObject file: fileList)
            {
                if (file instanceof FileDetails)
                {
                    FileDetails item = (FileDetails)file;

                    // isCandidate decides the match, not equals.
                    if (item.isCandidate(existingFile))
                    {
                        // Removing while iterating is safe here only because the method returns at
                        // once, before the iterator advances again.
                        fileList.remove(file);
                        return fileList;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Loops through all files inside the file list and returns the first file that correspond to the
     * filename passed as parameter.
     *
     * @param filename The file name to be found.
     * @param files The files to loop into.
     *
     * @return The file with the same filename or null if not found.
     */
    @Nullable
    public static FileDetails retrieveFile(@NonNull String filename, @NonNull List<FileObject> files)
    {
        // A size of -1 turns off the size check, so only the name is compared.
        return retrieveFile(filename, -1, files);
    }

    /**
     * Loops through all files inside the file list and returns the first file that correspond to the
     * filename and file size passed as parameter.
     *
     * @param filename The file name to be found.
     * @param filesize The file size to be found.
     * @param files    The files to loop into.
     * @return The file with the same filename or null if not found.
     */
    @Nullable
    public static FileDetails retrieveFile(@NonNull String filename, float filesize, @NonNull List<FileObject> files)
    {
        FileDetails res;
        for (FileObject file: files)
        {
            // Null entries are skipped so a sparse list does not throw.
            if (file == null)
            {
                continue;
            }
            if (file instanceof FolderDetails)
            {
                // The recursive call uses the overload without a size, so inside folders only the
                // name is compared.
                res = retrieveFile(filename, ((FolderDetails)file).getChildren());

                if (res != null)
                {
                    return res;
                }
            }
            else
            {
                if (filesize > 0)
                {
                    // The size is compared with exact float equality, so the value must match the
                    // stored size precisely.
                    if (TextUtils.equals(filename, file.getName()) && (filesize == file.getSize()))
                    {
                        // Any entry that is not a folder is cast to FileDetails. This assumes the
                        // list holds only these two types.
                        return (FileDetails)file;
                    }
                }
                else if (TextUtils.equals(filename, file.getName()))
                {
                    return (FileDetails)file;
                }
            }
        }

        return null;
    }

    /**
     * Loops through all files inside the file lists and returns the folder that correspond to the
     * file filePath (directory) where the file correspond to the file passed as parameter.
     *
     * @param file The file to search the folder for.
     * @param folders The files to loop into.
     * @return The folder with correspond the file "file" specified.
     */
    @Nullable
    public static FolderDetails retrieveFolderOfFile(@NonNull FileDetails file, @NonNull List<FileObject> folders)
    {
        // Root files have no containing folder, so the result is null.
        if (isFileInRoot(file))
        {
            return null;
        }

        // This removes every "/name" occurrence, not just the last one. For example, "a/b.gcode"
        // gives "a".
        String folderName = file.getFormattedPath().replace("/" + file.getName(), "");

        return retrieveFolderByPath(folderName, folders);
    }

    /**
     * Loops through all files and all sub files of all folders inside the file list, and returns
     * the folder that correspond to the folder path (directory) passed as parameter.
     *
     * @param folderPath The local path of the folder to be searched for.
     * @param folders The files to loop into.
     * @return The folder with correspond the local path "folder name" specified.
     */
    @Nullable
    public static FolderDetails retrieveFolderByPath(@NonNull String folderPath, @NonNull List<FileObject> folders)
    {
        FolderDetails folderFound;

        // Searches depth-first, checking each folder before its children, and returns the first
        // match.
        for (FileObject folder: folders)
        {
            if (folder instanceof FolderDetails)
            {
                // The current folder is the one we're looking for. Just return it.
                if (TextUtils.equals(folderPath, folder.getFormattedPath()))
                {
                    return (FolderDetails)folder;
                }
                // It maybe inside children, so check them too.
                else
                {
                    // Go deeper into the children, looping againt this method (i.e. into child methods).
                    folderFound = retrieveFolderByPath(folderPath, ((FolderDetails) folder).getChildren());

                    if (folderFound != null)
                    {
                        return folderFound;
                    }
                }
            }
        }

        return null;
    }

    public static boolean isFavorite(@NonNull SharedPreferences preferences, @Nullable FileDetails file)
    {
        if (file == null)
        {
            return false;
        }

        // A file is a favourite when its hash is a key in the preferences. A file with an empty or
        // null hash is never a favourite.
        if (!TextUtils.isEmpty(file.getHash()))
        {
            return preferences.contains(file.getHash());
        }

        return false;
    }
}
