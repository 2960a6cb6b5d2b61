// Thin class: `za.g_2` is the minified name of SQLDelight's TransacterImpl (runtime 1.5.5); b is
// notifyQueries.
package za

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

abstract class g_2(driver: SqlDriver) : TransacterImpl(driver) {

    protected fun b(identifier: Int, queryList: () -> List<Query<*>>) = notifyQueries(identifier, queryList)
}
