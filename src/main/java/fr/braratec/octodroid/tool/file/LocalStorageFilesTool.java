/*
 * Turns a content or file Uri chosen by the user into a filesystem path string, or null when none
 * can be derived. getPath dispatches on the Uri: document Uris by provider authority, two
 * explorer-app authorities by rewriting the Uri text, other content Uris by querying the media
 * DATA column, and file Uris by their path. getDataColumn runs the query that several branches
 * share. getVolumePath turns a "volume:relative" document id into a path. No state is kept between
 * calls.
 */
package fr.braratec.octodroid.tool.file;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import unnamed.NotificationHelper;
import unnamed.TextJoiner;

/**
 * This class is useful to find out the files which are on the local storage.
 */
public class LocalStorageFilesTool
{

    /**
     * Reads the DATA column of the first matching row. It returns null when the cursor is null or
     * empty, and also when any exception is thrown, because the catch swallows everything, so null
     * simply means "not found" to callers. Try-with-resources closes the cursor.
     */
    @Nullable
    public static String getDataColumn(@NonNull Context context, @NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs)
    {
        String path = null;

        String[] projection = {MediaStore.MediaColumns.DATA};

        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null))
        {
            if (cursor != null && cursor.moveToFirst())
            {
                int index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);

                path = cursor.getString(index);
            }
        }
        catch (Exception ignored)
        {

        }

        return path;
    }

    /**
     * The id must contain a colon followed by a relative part. The primary volume maps to the base
     * storage directory plus that part, so "primary:Download/a.gcode" gives
     * "<storage>/Download/a.gcode". Any other volume maps under /storage, so
     * "ABCD-1234:docs/a.stl" gives "/storage/ABCD-1234/docs/a.stl".
     */
    @NonNull
    public static String getVolumePath(@NonNull Context context, @NonNull String volumeId)
    {
        String[] split = volumeId.split(":");

        String storageType = split[0];

        if ("primary".equalsIgnoreCase(storageType))
        {
            return StoredFilesTool.getStorageDirectory(context, null) + split[1];
        }
        else
        {
            return TextJoiner.concatStrings("/storage/", storageType).append("/").append(split[1]).toString();
        }
    }

    @SuppressLint("NewApi")
    public static String getPath(Context context, Uri uri)
    {
        String path = null;

        if (DocumentsContract.isDocumentUri(context, uri))
        {
            // For this authority the document id is used as the path itself.
            if (TextUtils.equals("com.ianhanniballake.localstorage.documents", uri.getAuthority()))
            {
                path = DocumentsContract.getDocumentId(uri);
            }
            // ExternalStorageProvider
            else if (TextUtils.equals("com.android.externalstorage.documents", uri.getAuthority()))
            {
                path = getVolumePath(context, DocumentsContract.getDocumentId(uri));
            }
            // DownloadsProvider
            else if (TextUtils.equals("com.android.providers.downloads.documents", uri.getAuthority()))
            {
                // If device is not able to get path from the uri, it take the original file name seeking for it
                try (Cursor cursor = context.getContentResolver().query(uri, new String[] { OpenableColumns.DISPLAY_NAME }, null, null, null))
                {
                    if (cursor != null && cursor.moveToFirst())
                    {
                        String filename = cursor.getString(0);

                        if (!TextUtils.isEmpty(filename))
                        {
                            // Only the last name segment is kept, and "." and ".." are rejected,
                            // so the built path names an entry directly inside the public
                            // Downloads directory.
                            filename = new File(filename).getName();
                        }

                        if (!TextUtils.isEmpty(filename) && !".".equals(filename) && !"..".equals(filename))
                        {
                            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + filename;
                        }
                    }
                }

                // Reached when no usable display name was found; the document id becomes a numeric
                // download id. "123" parses directly and "raw:123" parses after the prefix is
                // stripped. For an id like "x:123" only the part before the first colon is tried,
                // and any id that still fails leaves longId at 0.
                String id = DocumentsContract.getDocumentId(uri);

                long longId = 0L;

                try
                {
                    if (!TextUtils.isEmpty(id) && id.startsWith("raw:"))
                    {
                        id = id.replaceFirst("raw:", "");
                    }

                    longId = Long.parseLong(id);
                }
                catch (NumberFormatException e)
                {
                    if (!TextUtils.isEmpty(id) && id.contains(":"))
                    {
                        String[] splitId = id.split(":");

                        try
                        {
                            longId = Long.parseLong(splitId[0]);
                        }
                        catch (NumberFormatException ignored)
                        {

                        }
                    }
                }

                // The id is appended to the public downloads Uri and its DATA column is read,
                // which may still yield null.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), longId);

                path = getDataColumn(context, contentUri, null, null);
            }
            // MediaProvider
            else if (TextUtils.equals("com.android.providers.media.documents", uri.getAuthority()))
            {
                // Ids look like "image:57": the type picks the external Images, Video or Audio
                // table and the number is matched against _id. Any other type leaves contentUri
                // null and so path null.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");

                String                docType      = split[0];
                Uri                   contentUri   = null;

                switch (docType)
                {
                    case "image":
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "video":
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "audio":
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        break;
                }

                if (contentUri != null)
                {
                    path = getDataColumn(context, contentUri, "_id=?", new String[] { split[1] });
                }
            }
            else
            {
                try
                {
                    // Any other document provider is treated like external storage; an id that
                    // getVolumePath cannot split leaves path null.
                    path = getVolumePath(context, DocumentsContract.getDocumentId(uri));
                }
                catch (Exception e)
                {
                    // Nothing to do
                }
            }
        }
        else if (uri.toString().contains("com.speedsoftware.rootexplorer.content") || uri.toString().contains("com.speedsoftware.rootexplorer.fileprovider"))
        {
            // These Uris carry the real path in their text. The fixed prefix up to /storage/ is
            // removed, the first remaining segment is the volume, and the rest is rejoined with
            // slashes.
            String rootExplorerContentUri = uri.toString();

            String relevantPath = "";

            if (rootExplorerContentUri.contains("com.speedsoftware.rootexplorer.content"))
            {
                relevantPath = rootExplorerContentUri.replace("content://com.speedsoftware.rootexplorer.content/storage/", "");
            }
            else if (rootExplorerContentUri.contains("com.speedsoftware.rootexplorer.fileprovider"))
            {
                relevantPath = rootExplorerContentUri.replace("content://com.speedsoftware.rootexplorer.fileprovider/root/storage/", "");
            }
            else
            {
                return null;
            }

            String[] relevantPathSplit = relevantPath.split("/");
            int      relevantPathSize  = relevantPathSplit.length;

            if (relevantPathSize >= 1)
            {
                String volume = relevantPathSplit[0];

                StringBuilder restPath = new StringBuilder();

                for (int i = 1; i < relevantPathSize; i++)
                {
                    restPath.append(relevantPathSplit[i]);

                    if (i < relevantPathSize - 1)
                    {
                        restPath.append("/");
                    }
                }

                // Example: ".../storage/emulated/0/a.gcode" leaves "emulated/0/a.gcode", which
                // gives volume "emulated", rest "0/a.gcode" and path
                // "/storage/emulated/0/a.gcode".
                path = NotificationHelper.concatThree("/storage/", volume, "/").append(restPath.toString()).toString();
            }
        }
        else if ("content".equalsIgnoreCase(uri.getScheme()))
        {
            // Return the remote address
            if (TextUtils.equals("com.google.android.apps.photos.content", uri.getAuthority()))
            {
                // For this authority the last path segment is returned as is instead of a local
                // file path.
                path = uri.getLastPathSegment();
            }
            else
            {
                // Get the local filepath
                path = getDataColumn(context, uri, null, null);
            }
        }
        else if ("file".equalsIgnoreCase(uri.getScheme()))
        {
            // File Uris already hold the path; any other scheme falls through and returns null.
            path = uri.getPath();
        }

        return path;
    }
}
