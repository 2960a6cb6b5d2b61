/*
 * Joins the SQLDelight driver, the column adapters and the UserCompany queries into one database
 * that serves as the UserCompanyProvider. The nested schema builds the version 4 table on fresh
 * installs and steps older files up to it. CompanyQueries reads the adapters back through this
 * object to encode and decode columns, and reaches its own listener list through the company
 * property when it notifies queries.
 */
package db.company

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import data.company.UserCompany
import data.company.UserCompanyProvider

/**
 * The database field holds the adapters that CompanyQueries uses for permissions, company type and
 * input validation, so it must be supplied before any query runs.
 */
class CompanyDatabase(
    driver: SqlDriver,
    val database: UserCompany.UserCompanyAdapters
) : TransacterImpl(driver), UserCompanyProvider  {

    /**
     * Built with this database, so CompanyQueries can reach the adapters and reach its own
     * listeners through company after construction.
     */
    override val company: CompanyQueries = CompanyQueries(this, driver)

    /**
     * Fresh installs get the final table from create; migrate brings older databases to the same
     * shape, so the two table definitions must stay identical.
     */
    object CompanyDatabaseSchema : SqlDriver.Schema {
        // Create produces this version directly; migrate runs for any file whose stored version is
        // lower.
        override val version: Int get() = 4

        override fun create(driver: SqlDriver) {
            driver.execute(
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
                0
            )
        }

        // The blocks run in order and each one that applies builds on columns added by earlier
        // ones; for example, oldVersion 2 to newVersion 4 skips the first block and runs the
        // second and third, while oldVersion 1 runs all three.
        override fun migrate(
            driver: SqlDriver,
            oldVersion: Int,
            newVersion: Int
        ) {
            // Version 1 files lack companyType, which the version 4 copy reads.
            if (oldVersion <= 1 && newVersion > 1) {
                driver.execute(null, "ALTER TABLE UserCompany ADD COLUMN companyType TEXT", 0)
            }
            // Adds three columns with defaults so that existing rows get 0 or the default
            // validation JSON instead of violating NOT NULL.
            if (oldVersion <= 2 && newVersion > 2) {
                driver.execute(
                    null,
                    "ALTER TABLE UserCompany ADD COLUMN magicScanSupported INTEGER NOT NULL DEFAULT 0",
                    0
                )
                driver.execute(
                    null,
                    """ALTER TABLE UserCompany ADD COLUMN inputValidationModel TEXT NOT NULL DEFAULT '{"minCodeLength":1,"maxCodeLength":140,"allowedCharacters":0}'""",
                    0
                )
                driver.execute(
                    null,
                    "ALTER TABLE UserCompany ADD COLUMN parcelDataProviderEnabled INTEGER NOT NULL DEFAULT 0",
                    0
                )
            }
            // Rebuilds the table to remove magicScanSupported and add companyFeatures, copying
            // every row into the new table and then swapping the names.
            if (oldVersion <= 3 && newVersion > 3) {
                // The create, copy, drop and rename are committed together at COMMIT.
                driver.execute(null, "BEGIN TRANSACTION", 0)
                // This definition must match the one in create column for column.
                driver.execute(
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
                    0
                )
                // companyFeatures takes over the values of magicScanSupported
                driver.execute(
                    null,
                    """
                        |INSERT INTO NewUserCompany (id, name, roleName, logoImage, allPermissions,pickUpReservationTime,deliveryReservationTime, companyType, inputValidationModel, parcelDataProviderEnabled, companyFeatures)
                        |  SELECT id, name, roleName, logoImage, allPermissions,pickUpReservationTime,deliveryReservationTime, companyType, inputValidationModel, parcelDataProviderEnabled, magicScanSupported
                        |  FROM UserCompany""".trimMargin(),
                    0
                )

                // Dropped only after the copy, so row data is kept in NewUserCompany.
                driver.execute(null, """
                        DROP TABLE  UserCompany
                        """.trimIndent(), 0)

                // After the rename, the queries that name UserCompany find the rebuilt table with
                // the same column order as a fresh install.
                driver.execute(null, "ALTER TABLE NewUserCompany RENAME TO UserCompany", 0)

                driver.execute(null, "COMMIT", 0)
            }
        }
    }
}
