/*
 * Walks a file tree with an explicit stack of entries, each holding an iterator over its children,
 * instead of recursion. Each directory is checked for a cycle before it is yielded or listed.
 */
package unnamed

import java.nio.file.FileSystemLoopException
import java.nio.file.LinkOption
import java.nio.file.Path
import kotlin.io.path.PathTreeWalk
import kotlin.io.path.createsCycle
import kotlin.io.path.exists
import kotlin.io.path.isDirectory
import kotlin.io.path.keyOf
import kotlin.sequences.SequenceScope

/** Yields the walk's paths depth first, each directory before its entries when directories are included. */
internal class PathTreeWalkLambda(private val walk: PathTreeWalk) {
    suspend fun SequenceScope<Path>.walkTree() {
        val stack = ArrayDeque<WalkEntry>()
        val children = ChildIterable(walk.followLinks)

        // The start entry carries a file key and no parent, which createsCycle uses to compare it
        // with the entries above it.
        val start = WalkEntry(walk.a, keyOf(walk.a, walk.linkOptions), null)
        val startPath = start.path

        // A start path that is not a directory is yielded only if it exists, and the walk ends
        // there; a missing start yields nothing.
        if (!startPath.isDirectory(*walk.linkOptions)) {
            // NOFOLLOW_LINKS makes a dangling symbolic link count as existing, so it is still
            // yielded.
            if (startPath.exists(LinkOption.NOFOLLOW_LINKS)) yield(startPath)
            return
        }

        if (createsCycle(start)) {
            throw FileSystemLoopException(startPath.toString())
        }
        if (walk.includeDirectories) {
            yield(startPath)
        }

        if (startPath.isDirectory(*walk.linkOptions)) {
            start.iterator = children.children(start).iterator()
            stack.addLast(start)
        }

        // The top entry's iterator is consumed one child at a time; an exhausted iterator pops its
        // entry, so the walk returns to the parent. For a with child dir b holding g, the order is
        // a, a/b, a/b/g, then a's later entries.
        while (stack.isNotEmpty()) {
            // Entries are pushed only after their iterator is set, so this is never null.
            val currentIterator = stack.last().iterator!!
            if (currentIterator.hasNext()) {
                val entry = currentIterator.next()
                val entryPath = entry.path

                if (entryPath.isDirectory(*walk.linkOptions)) {
                    // A directory that loops back to an ancestor stops the whole walk with
                    // FileSystemLoopException instead of being skipped.
                    if (createsCycle(entry)) {
                        throw FileSystemLoopException(entryPath.toString())
                    }
                    if (walk.includeDirectories) {
                        yield(entryPath)
                    }
                    if (entryPath.isDirectory(*walk.linkOptions)) {
                        entry.iterator = children.children(entry).iterator()
                        stack.addLast(entry)
                    }
                } else {
                    // As for the start path, a dangling link is yielded, while a path that no
                    // longer exists is skipped.
                    if (entryPath.exists(LinkOption.NOFOLLOW_LINKS)) {
                        yield(entryPath)
                    }
                }
            } else {
                stack.removeLast()
            }
        }
    }
}
