package fr.braratec.octodroid.tool;

import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.api.server.octoprint.model.files.FolderDetails;

import java.util.Collections;
import java.util.List;

/**
 * List comparison helpers that treat null lists and null elements as comparable values.
 */
public final class ListTool
{
   // ==============================================================================
   // Public static methods.
   // ==============================================================================

   /**
    * Compare two files/folders list is equals or not (on reference and data).
    *
    * @param list             to compare with
    * @param another          to be compared
    * @return true if two lists are equals, otherwise return false.
    */
   public static boolean isSameFileList(@Nullable List<FileObject> list,
                                    @Nullable List<FileObject> another)
   {
      if (list == null && another == null)
      {
         return true;
      }

      // Exactly one side null means different; both null was accepted above.
      if ((list == null && another != null) || (list != null && another == null))
      {
         return false;
      }

      if (list.size() != another.size())
      {
         return false;
      }

      // Order matters: the same elements in a different order compare as different.
      for (int i = 0; i < list.size(); i++)
      {
         final FileObject currentFileObject1 = list.get(i);
         final FileObject currentFileObject2 = another.get(i);

         // Special no data case (regardless of reference).
         if (currentFileObject1 == null && currentFileObject2 == null)
         {
            continue;
         }
         if (currentFileObject1 == null && currentFileObject2 != null)
         {
            return false;
         }
         if (currentFileObject1 != null && currentFileObject2 == null)
         {
            return false;
         }

         // Special case and no valid 'equals' check for File/Folder.
         if ((currentFileObject1 instanceof FileDetails && currentFileObject2 instanceof FolderDetails) ||
                 (currentFileObject1 instanceof FolderDetails && currentFileObject2 instanceof FileDetails))
         {
            // A file and a folder never match, even if their equals would say otherwise.
            return false;
         }

         // Common equals method for FileDetails and FolderDetails (based on data).
         if (!currentFileObject1.equals(currentFileObject2))
         {
            return false;
         }

         // FolderDetails check the children list too.
         if ((currentFileObject1 instanceof FolderDetails && currentFileObject2 instanceof FolderDetails) &&
                 !isSameFileList(((FolderDetails) currentFileObject1).getChildren(),
                         ((FolderDetails) currentFileObject2).getChildren()))
         {
            return false;
         }
      }

      return true;
   }

   // ==============================================================================

   /**
    * Compare two list is equals or not (on reference and data).
    *
    * @param list             to compare with
    * @param another          to be compared
    * @return true if two lists are equals, otherwise return false.
    */
   public static boolean isSameList(@Nullable List<?> list, @Nullable List<?> another)
   {
      if (list == null && another == null)
      {
         return true;
      }

      // Same null rules as isSameFileList but with plain equals and no recursion.
      if ((list == null && another != null) || (list != null && another == null))
      {
         return false;
      }

      if (list.size() != another.size())
      {
         return false;
      }

      for (int i = 0; i < list.size(); i++)
      {
         // Special no data case (regardless of reference).
         if (list.get(i) == null && another.get(i) == null)
         {
            continue;
         }
         if (list.get(i) == null && another.get(i) != null)
         {
            return false;
         }
         if (list.get(i) != null && another.get(i) == null)
         {
            return false;
         }

         // Common equals method.
         if (!list.get(i).equals(another.get(i)))
         {
            return false;
         }
      }

      return true;
   }

   /**
    * Moves the item by recursive adjacent swaps, shifting the items in between by one; moving 0 to
    * 2 turns [a,b,c] into [b,c,a].
    */
   public static <T> boolean moveItem(List<T> list, int fromPosition, int toPosition)
   {
      // Equal positions leave the list unchanged and return false; recursion depth grows with the
      // distance moved.
      if (fromPosition == toPosition)
         return false;

      if (fromPosition > toPosition) {
         // The inner call first shifts the neighbour range, then the final swap places the item at
         // toPosition.
         moveItem(list, fromPosition - 1, toPosition);
      } else {
         moveItem(list, fromPosition + 1, toPosition);
      }
      Collections.swap(list, fromPosition, toPosition);
      return true;
   }
}
