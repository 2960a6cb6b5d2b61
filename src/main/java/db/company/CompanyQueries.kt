package db.company

import app.model.ServiceType
import app.model.UserPermission
import data.company.UserCompany
import me.direct4.data.main.model.response.InputValidationModel
import ab.d_2
import com.squareup.sqldelight.Query
import za.g_2
import java.util.EnumSet
import java.util.concurrent.CopyOnWriteArrayList

class CompanyQueries(
    private val database: CompanyDatabase,
    private val driver: d_2
) : g_2(driver) {
    /**
     * A copy-on-write list lets listeners be added or removed while another thread iterates over
     * it.
     */
    private val listeners = CopyOnWriteArrayList<Query<*>>()

    fun deleteAll() {
        // Each statement uses a fixed number, and b receives the same number along with this
        // table's listeners, so the two numbers must change together.
        driver.b0(378192209, """DELETE FROM UserCompany""", null)
        b(378192209) { database.company.listeners }
    }

    /**
     * If no row has this id, every row is deleted.
     */
    fun deleteExceptId(id: Int) {
        driver.b0(1991614085, """
        |DELETE
        |FROM UserCompany
        |WHERE id != ?
        """.trimMargin()) {
            g(1, id.toLong())
        }
        b(1991614085) { database.company.listeners }
    }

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
        driver.b0(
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
                    VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimIndent()
        ) {
            // Parameters are 1-based and follow the column list above, so position 11 is
            // companyFeatures.
            g(1, id.toLong())
            d(2, name)
            d(3, roleName)
            d(4, logoImage)
            d(5, database.database.permissionsAdapter.encode(allPermissions))
            g(6, pickUpReservationTime.toLong())
            g(7, deliveryReservationTime.toLong())
            // A null companyType is stored as NULL and comes back as null.
            d(8, companyType?.let { database.database.companyTypeAdapter.encode(it) })
            d(9, database.database.inputValidationAdapter.encode(inputValidationModel))
            // Stored as 1 or 0. createQuery reads only 1 as true.
            g(10, if (parcelDataProviderEnabled) 1L else 0L)
            g(11, companyFeatures)
        }
        b(-489877698) { database.company.listeners }
    }

    /**
     * Cursor indices 0 to 10 assume table column order. The !! calls cover only NOT NULL columns;
     * indices 3 and 7 may be null.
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
