package app.data.company

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import data.company.UserCompany
import kotlinx.coroutines.flow.Flow

/**
 * The stored companies as a flow: the whole list now, and again after every change to the table.
 */
fun Query<UserCompany>.mapToUserCompanies(): Flow<List<UserCompany>> = asFlow().mapToList()
