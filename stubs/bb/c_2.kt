// Thin class: `bb.c_2` is the minified name of SQLDelight's SqlDriver (runtime 1.5.5) and `c_2.a_2`
// of its Schema: b is create and a is migrate, each given the driver as an ab.d_2.
package bb

import ab.d_2
import com.squareup.sqldelight.db.SqlDriver

interface c_2 {

    interface a_2 : SqlDriver.Schema {
        fun b(driver: d_2)
        fun a(driver: d_2, oldVersion: Int, newVersion: Int)

        override fun create(driver: SqlDriver) = b(driver as? d_2 ?: d_2(driver))
        override fun migrate(driver: SqlDriver, oldVersion: Int, newVersion: Int) =
            a(driver as? d_2 ?: d_2(driver), oldVersion, newVersion)
    }
}
