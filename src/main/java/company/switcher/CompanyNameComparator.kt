/*
 * Orders companies by name, using compareValues' natural ordering of the names.
 */
package company.switcher

import data.company.UserCompany
import java.util.Comparator

class CompanyNameComparator : Comparator<UserCompany> {
    override fun compare(o1: UserCompany, o2: UserCompany) = compareValues(o1.name, o2.name)
}
