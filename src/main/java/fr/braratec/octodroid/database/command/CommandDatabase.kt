/*
 * Looks up G-code command descriptions in a prebuilt SQLite database named gcode_base.db, opened
 * through SQLiteAssetHelper at version 1. Each query runs a raw SQL statement on the readable
 * database and turns the rows into GcodeCommand objects with command, title and resume text. The
 * list queries hand their cursor to parseCommands, which closes it and returns the list sorted
 * alphabetically. The single lookup closes its own cursor and always returns a command, falling
 * back to an "Unknown" placeholder.
 */
package fr.braratec.octodroid.database.command

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper

import fr.braratec.octodroid.config.enumeration.SortMethod
import fr.braratec.octodroid.tool.SortTool

class CommandDatabase(context: Context)
    : SQLiteAssetHelper(context, "gcode_base.db", null, 1) {

    /**
     * Table and column names shared by every query below; they must match the schema of the
     * bundled database.
     */
    class CommandTable {
        companion object {
            const val TABLE_NAME = "gcode"
            const val COLUMN_COMMAND = "command"
            const val COLUMN_TITLE = "title"
            const val COLUMN_RESUME = "resume"
        }
    }

    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        super.onUpgrade(db, oldVersion, newVersion)
    }

    /**
     * Returns every row of the table, parsed and sorted by parseCommands, which also closes the
     * cursor.
     */
    fun getAllCommands(): List<GcodeCommand> {
        readableDatabase.rawQuery(
                "SELECT * FROM ${CommandTable.TABLE_NAME}", null
        ).also { cursor ->
            return parseCommands(cursor)
        }
    }

    /**
     * Prefix match: the header gets a trailing % for LIKE, so "G1" matches "G1", "G10" and "G11".
     */
    fun getCommandsStartingWith(header: String): List<GcodeCommand> {
        readableDatabase.rawQuery(
                "SELECT * FROM ${CommandTable.TABLE_NAME} " +
                        "WHERE ${CommandTable.COLUMN_COMMAND} LIKE ?", arrayOf("$header%")
        ).also { cursor ->
            return parseCommands(cursor)
        }
    }

    /**
     * Never returns null: a missing row or a read failure yields a placeholder that keeps the
     * requested command text.
     */
    fun getCommand(commandStr: String): GcodeCommand {
        val gcodeCommand: GcodeCommand?
        val query =
                "SELECT * FROM ${CommandTable.TABLE_NAME} " +
                "WHERE ${CommandTable.COLUMN_COMMAND} = ?"

        // Cursor.
        readableDatabase.rawQuery(query, arrayOf(commandStr)).also { cursor ->
            gcodeCommand = if (cursor.moveToFirst()) {
                // A SQLiteException while reading the row counts as "not found" and leads to the
                // default command below.
                try {
                    GcodeCommand(
                            cursor.getString(
                                    cursor.getColumnIndexOrThrow(CommandTable.COLUMN_COMMAND)),
                            cursor.getString(
                                    cursor.getColumnIndexOrThrow(CommandTable.COLUMN_TITLE)),
                            cursor.getString(
                                    cursor.getColumnIndexOrThrow(CommandTable.COLUMN_RESUME))
                    )
                } catch (e: SQLiteException) {
                    // Do nothing.
                    null
                }
            } else null
            cursor.close()
        }

        // Default command.
        if(gcodeCommand == null) {
            return GcodeCommand(commandStr, "Unknown", "Unknown GCODE command")
        }
        return gcodeCommand
    }

    companion object {
        /**
         * Walks every row of the cursor and skips any row whose read throws SQLiteException. The
         * cursor is closed here, so callers must not use it afterwards. An empty cursor gives an
         * empty list.
         */
        private fun parseCommands(cursor: Cursor) : List<GcodeCommand> {
            val gcodeCommands = mutableListOf<GcodeCommand>()
            if (cursor.moveToFirst()) {
                do {
                    try {
                        val command = GcodeCommand(
                                cursor.getString(
                                        cursor.getColumnIndexOrThrow(CommandTable.COLUMN_COMMAND)
                                ),
                                cursor.getString(
                                        cursor.getColumnIndexOrThrow(CommandTable.COLUMN_TITLE)
                                ),
                                cursor.getString(
                                        cursor.getColumnIndexOrThrow(CommandTable.COLUMN_RESUME)
                                )
                        )
                        gcodeCommands.add(command)
                    } catch (e: SQLiteException) {
                        // Do nothing.
                    }
                } while (cursor.moveToNext())
            }
            cursor.close()
            return SortTool.sortGcodeCommand(SortMethod.ALPHABETICAL, gcodeCommands)
        }
    }
}
