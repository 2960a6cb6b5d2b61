package db.company

import ab.d_2
import bb.c_2
import data.company.UserCompany
import data.company.UserCompanyProvider
import za.g_2

class CompanyDatabase(
    driver: d_2,
    val database: UserCompany.UserCompanyAdapters
) : g_2(driver), UserCompanyProvider  {

    override val company: CompanyQueries = CompanyQueries(this, driver)

    /**
     * Fresh installs get the final table from b; a brings older databases to the same shape, so
     * the two table definitions must stay identical.
     */
    object CompanyDatabaseSchema : c_2.a_2 {
        override val version: Int get() = 4

        override fun b(driver: d_2) {
            // Creates the final layout directly: companyFeatures exists and magicScanSupported
            // never does.
            driver.b0(
                null,
                """|CREATE TABLE UserCompany (
                     |  id INTEGER NOT NULL,
                     |  name TEXT NOT NULL,
                     |  roleName TEXT NOT NULL,
                     |  logoImage TEXT,
                     |  allPermissions TEXT NOT NULL,
                     |  pickUpReservationTime INTEGER NOT NULL,
                     |  deliveryReservationTime INTEGER NOT NULL,
                     |  companyType TEXT,
                     |  inputValidationModel TEXT NOT NULL DEFAULT '{"minCodeLength":1,"maxCodeLength":140,"allowedCharacters":0}',
                     |  parcelDataProviderEnabled INTEGER NOT NULL DEFAULT 0,
                     |  companyFeatures INTEGER NOT NULL DEFAULT 0
                     |)""".trimMargin(),
                null
            )
        }

        override fun a(
            driver: d_2,
            oldVersion: Int,
            newVersion: Int
        ) {
            // Each step runs when its version lies between oldVersion and newVersion, so upgrading
            // from 1 runs all three blocks in this order.
            if (oldVersion <= 1 && newVersion > 1) {
                driver.b0(null, "ALTER TABLE UserCompany ADD COLUMN companyType TEXT", null)
            }
            // magicScanSupported exists only until step 3, whose rebuild copies it into
            // companyFeatures and drops it.
            if (oldVersion <= 2 && newVersion > 2) {
                driver.b0(
                    null,
                    "ALTER TABLE UserCompany ADD COLUMN magicScanSupported INTEGER NOT NULL DEFAULT 0",
                    null
                )
                driver.b0(
                    null,
                    """ALTER TABLE UserCompany ADD COLUMN inputValidationModel TEXT NOT NULL DEFAULT '{"minCodeLength":1,"maxCodeLength":140,"allowedCharacters":0}'""",
                    null
                )
                driver.b0(
                    null,
                    "ALTER TABLE UserCompany ADD COLUMN parcelDataProviderEnabled INTEGER NOT NULL DEFAULT 0",
                    null
                )
            }
            // Removes magicScanSupported by rebuilding the table: create the new copy, copy the
            // rows, drop the old table, rename the copy. BEGIN and COMMIT group the four
            // statements into one transaction.
            if (oldVersion <= 3 && newVersion > 3) {
                driver.b0(null, "BEGIN TRANSACTION", null)
                // This definition must match the one in b column for column.
                driver.b0(
                    null,
                    """
                        |CREATE TABLE NewUserCompany (
                        |  id INTEGER NOT NULL,
                        |  name TEXT NOT NULL,
                        |  roleName TEXT NOT NULL,
                        |  logoImage TEXT,
                        |  allPermissions TEXT NOT NULL,
                        |  pickUpReservationTime INTEGER NOT NULL,
                        |  deliveryReservationTime INTEGER NOT NULL,
                        |  companyType TEXT,
                        |  inputValidationModel TEXT NOT NULL DEFAULT '{"minCodeLength":1,"maxCodeLength":140,"allowedCharacters":0}',
                        |  parcelDataProviderEnabled INTEGER NOT NULL DEFAULT 0,
                        |  companyFeatures INTEGER NOT NULL DEFAULT 0
                        |)""".trimMargin(),
                    null
                )
                // companyFeatures takes over the values of magicScanSupported
                driver.b0(
                    null,
                    """
                        |INSERT INTO NewUserCompany (id, name, roleName, logoImage, allPermissions,pickUpReservationTime,deliveryReservationTime, companyType, inputValidationModel, parcelDataProviderEnabled, companyFeatures)
                        |  SELECT id, name, roleName, logoImage, allPermissions,pickUpReservationTime,deliveryReservationTime, companyType, inputValidationModel, parcelDataProviderEnabled, magicScanSupported
                        |  FROM UserCompany""".trimMargin(),
                    null
                )

                // The old table must be gone before the rename, because the name UserCompany would
                // otherwise still be taken.
                driver.b0(null, """
                        DROP TABLE  UserCompany
                        """.trimIndent(), null)

                driver.b0(null, "ALTER TABLE NewUserCompany RENAME TO UserCompany", null)

                driver.b0(null, "COMMIT", null)
            }
        }
    }
}
