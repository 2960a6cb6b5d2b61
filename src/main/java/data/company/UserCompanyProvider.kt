/*
 * Declares one property through which implementers supply CompanyQueries.
 */
package data.company

import db.company.CompanyQueries

interface UserCompanyProvider {
    val company: CompanyQueries
}
