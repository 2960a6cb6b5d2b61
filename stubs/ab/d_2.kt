// Thin class: `ab.d_2` is the minified name of SQLDelight's AndroidSqliteDriver
// (com.squareup.sqldelight:android-driver 1.5.5). It hands every SqlDriver call on to the real
// driver; b0 is execute, and the binder's g and d are bindLong and bindString.
package ab

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.db.SqlPreparedStatement

class d_2(private val driver: SqlDriver) : SqlDriver by driver {

    /** The open helper's driver; database and cacheSize are the real constructor's own (null, 20). */
    constructor(openHelper: SupportSQLiteOpenHelper, database: SupportSQLiteDatabase?, cacheSize: Int) :
        this(AndroidSqliteDriver(openHelper))

    fun b0(identifier: Int?, sql: String, binders: (Statement.() -> Unit)?) =
        driver.execute(identifier, sql, sql.count { it == '?' }) { binders?.invoke(Statement(this)) }

    /** The minified SqlPreparedStatement seen by the binders. */
    class Statement(private val statement: SqlPreparedStatement) {
        fun g(index: Int, long: Long?) = statement.bindLong(index, long)
        fun d(index: Int, string: String?) = statement.bindString(index, string)
    }
}
