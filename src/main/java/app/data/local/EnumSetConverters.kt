/*
 * Supplies SQLDelight column adapters: a ServiceType enum adapter, and a converter that stores a
 * set of UserPermission values as a comma-joined string of their int values. For example,
 * permissions with values 1 and 3 become "1,3", and "1,3" decodes back to that same set.
 */
package app.data.local

import com.squareup.sqldelight.ColumnAdapter
import com.squareup.sqldelight.EnumColumnAdapter
import app.model.ServiceType
import app.model.UserPermission
import java.util.EnumSet

internal object EnumSetConverters {

    val enumSetConverter = EnumSetConverter()
    val enumConverter = EnumColumnAdapter<ServiceType>()

    // Stores the permissions as a comma-separated list of their int values.
    class EnumSetConverter : ColumnAdapter<EnumSet<UserPermission>, String> {

        override fun encode(value: EnumSet<UserPermission>): String {
            return value.map { it.value }.joinToString(",")
        }

        override fun decode(value: String): EnumSet<UserPermission> {
            // An empty column becomes an empty set here; otherwise split would yield one blank
            // item and toInt would throw.
            if (value.isEmpty())
                return EnumSet.noneOf(UserPermission::class.java)

            return value.split(",")
                .map { it.toInt() }.map { intPermission ->
                    UserPermission.values().find {
                        it.value == intPermission
                    }!!
                }.let { EnumSet.copyOf(it) }
        }
    }

}
