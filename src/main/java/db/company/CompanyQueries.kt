/*
 * Runs the SQL for the UserCompany table through the SQLDelight driver: two deletes, an insert and
 * a select-all query. Each write passes the statement's identifier to execute and then notifies
 * the listeners of this table, so any Query built by createQuery re-runs and observers see the
 * change. Values go through the adapters held by CompanyDatabase, encoded on insert and decoded in
 * the mapper.
 */
package db.company

import app.model.ServiceType
import app.model.UserPermission
import data.company.UserCompany
import me.direct4.data.main.model.response.InputValidationModel
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import java.util.EnumSet
import java.util.concurrent.CopyOnWriteArrayList

class CompanyQueries(
    private val database: CompanyDatabase,
    private val driver: SqlDriver
) : TransacterImpl(driver) {
    /**
     * Queries from createQuery register here, and notifyQueries reads this list through
     * database.company; the copy-on-write list lets it be iterated while listeners are added or
     * removed.
     */
    private val listeners = CopyOnWriteArrayList<Query<*>>()

    fun deleteAll() {
        // Each statement uses a fixed number, and notifyQueries receives the same number along with
        // this table's listeners, so the two numbers must change together.
        driver.execute(378192209, """DELETE FROM UserCompany""", 0)
        notifyQueries(378192209) { database.company.listeners }
    }

    /**
     * Keeps only rows whose id equals the argument; if no row has that id, the table ends up
     * empty.
     */
    fun deleteExceptId(id: Int) {
        driver.execute(1991614085, """
        |DELETE
        |FROM UserCompany
        |WHERE id != ?
        """.trimMargin(), 1) {
            bindLong(1, id.toLong())
        }
        notifyQueries(1991614085) { database.company.listeners }
    }

    /**
     * The table has no key constraint, so inserting an id that already exists adds a second row
     * rather than replacing the first.
     */
    fun insert(
        id: Int,
        name: String,
        roleName: String,
        logoImage: String?,
        allPermissions: EnumSet<UserPermission>,
        pickUpReservationTime: Int,
        deliveryReservationTime: Int,
        companyType: ServiceType?,
        inputValidationModel: InputValidationModel,
        parcelDataProviderEnabled: Boolean,
        companyFeatures: Long
    ): Unit {
        // Bind indexes are 1-based and follow the column list, and 11 is the number of
        // placeholders.
        driver.execute(
            -489877698,
            """
                    INSERT INTO UserCompany (
                    id,
                    name,
                    roleName,
                    logoImage,
                    allPermissions,
                    pickUpReservationTime,
                    deliveryReservationTime,
                    companyType,
                    inputValidationModel,
                    parcelDataProviderEnabled,
                    companyFeatures
                    )
                    VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimIndent(),
            11
        ) {
            bindLong(1, id.toLong())
            bindString(2, name)
            bindString(3, roleName)
            bindString(4, logoImage)
            bindString(5, database.database.permissionsAdapter.encode(allPermissions))
            bindLong(6, pickUpReservationTime.toLong())
            bindLong(7, deliveryReservationTime.toLong())
            // A null companyType is bound as SQL NULL; otherwise the adapter's encoded text is
            // stored.
            bindString(8, companyType?.let { database.database.companyTypeAdapter.encode(it) })
            bindString(9, database.database.inputValidationAdapter.encode(inputValidationModel))
            // Stored as 1 or 0; createQuery reads only 1 as true, so any other stored value is
            // read back as false.
            bindLong(10, if (parcelDataProviderEnabled) 1L else 0L)
            bindLong(11, companyFeatures)
        }
        notifyQueries(-489877698) { database.company.listeners }
    }

    /**
     * SELECT * returns columns in table order, so cursor indexes 0 to 10 rely on create and the
     * version 4 migration keeping that order; the non-null assertions match the NOT NULL columns,
     * while logoImage and companyType may be null.
     */
    fun createQuery(): Query<UserCompany> = Query(-809549450, listeners, driver, "SELECT * FROM UserCompany") { cursor ->
        CompanyFactory(
            cursor.getLong(0)!!.toInt(),
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3),
            database.database.permissionsAdapter.decode(cursor.getString(4)!!),
            cursor.getLong(5)!!.toInt(),
            cursor.getLong(6)!!.toInt(),
            cursor.getString(7)?.let { database.database.companyTypeAdapter.decode(it) },
            database.database.inputValidationAdapter.decode(cursor.getString(8)!!),
            cursor.getLong(9)!! == 1L,
            cursor.getLong(10)!!
        )
    }
}
