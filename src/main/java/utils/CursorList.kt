package utils

import android.database.Cursor

/** Every remaining row of the cursor, each mapped by [mapper]. */
fun <T> Cursor.toList(mapper: Cursor.() -> T): List<T> = generateSequence { if (moveToNext()) mapper() else null }.toList()
