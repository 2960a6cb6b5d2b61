/*
 * Keeps the user's selected company and the permissions derived from it as state flows, and loads
 * the user's company list into a local store. The init block watches the selected company and
 * republishes its permissions and a tracking property on each change. getUserCompanies waits for
 * the local store, fetches and replaces the stored list when forced or not yet initialized, then
 * streams the stored list as Resource values, and each emitted list may update the selected
 * company. getAllCompaniesForAdmin separately fetches one page of companies and turns any failure
 * into a Result error.
 */
package app.repository

import app.analytics.CompositeTracker
import app.analytics.UserProperty
import app.infra.AppDispatchers
import data.company.UserCompany
import data.company.UserCompanyProvider
import app.data.company.mapToUserCompanies
import app.data.local.LocalSettings
import app.data.local.setSelectedCompanyId
import app.data.local.getSelectedCompanyId
import app.model.UserPermission as PermissionType
import app.resource.Resource
import result.Result
import app.events.UnauthorizedEvent
import app.ixvolor.IxvoLorAccessor
import app.logging.AppLogger
import app.network.mapNetworkError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.direct4.business.data.utils.ServerException
import me.direct4.business.data.utils.UnauthorizedTokenException
import me.direct4.data.main.model.response.CompanyDto
import me.direct4.data.main.model.response.ErrorResponse
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import retrofit2.HttpException
import java.util.EnumSet
import javax.inject.Inject

class UserCompaniesRepository @Inject constructor(
    val localDb: UserCompanyProvider,
    val localSettings: LocalSettings,
    private val mainApis: IxvoLorAccessor,
    private val tracking: CompositeTracker,
    val dispatchers: AppDispatchers
) {

    /**
     * Holds the selected company; it is null until a company list load or selectCompany sets it,
     * and selectedCompany() suspends while it is null.
     */
    val selectedCompanyState = MutableStateFlow<UserCompany?>(null)
    /**
     * Starts with an empty PermissionAuthority and is replaced by the init collector whenever the
     * selected company changes.
     */
    val permissionsState = MutableStateFlow(PermissionAuthority())
    /**
     * Becomes true after the first successful fetch in getUserCompanies; while false, every call
     * fetches even without forceRefresh.
     */
    var initialized = false

    init {
        // The scope is not stored anywhere, so nothing in this class cancels this collector.
        CoroutineScope(dispatchers.computation).launch {
            selectedCompanyFlow().collect { selectedCompany ->
                tracking.registerProperty(UserProperty.CompanyIdProperty, selectedCompany?.id)
                // A null company yields an empty permission set, so permissions are cleared rather
                // than left at the previous company's.
                val permissions = selectedCompany?.allPermissions ?: EnumSet.noneOf(PermissionType::class.java)
                permissionsState.value = PermissionAuthority(permissions)
            }
        }
    }

    suspend fun getAllCompaniesForAdmin(page: Int?, query: String?): Result<List<CompanyDto>> {
        try {
            // page and query are passed through as given, including null.
            val response = mainApis.getMainApi().getCompanies(page, query, "name", "name")
            when {
                // A body with result 0 counts as success; its data is asserted non-null, so a
                // success body without data throws and lands in the catch below.
                response.isSuccessful && response.body() != null && response.body()?.result == 0 -> {
                    return Result.Success(
                        response.body()!!.data!!,
                        response.body()?.pagination
                    )
                }
                // A successful HTTP status that still carries an errorNumber becomes a
                // ServerException with the server's number and message.
                response.isSuccessful && response.body()?.errorNumber != null -> {
                    throw ServerException(response.body()!!.errorNumber!!, response.body()?.message)
                }
                // For non-401 failures, an error body that parses as ErrorResponse becomes a
                // ServerException; a missing or empty body, or a parse failure, becomes an
                // HttpException.
                response.code() != 401 -> {
                    val error = response.errorBody()?.takeIf { it.contentLength() != 0L }?.let {
                        try {
                            val errorAdapter: JsonAdapter<ErrorResponse> =
                                Moshi.Builder()
                                    .build()
                                    .adapter(ErrorResponse::class.java)

                            val errors: ErrorResponse? = errorAdapter.fromJson(response.errorBody()!!.string())
                            ServerException(errors!!.errorNumber, errors.message)

                        } catch (exception: Exception) {
                            HttpException(response)
                        }
                    } ?: HttpException(response)
                    throw error
                }
                else -> {
                    // Only a 401 response reaches this branch.
                    throw UnauthorizedTokenException(response)
                }
            }
        } catch (error: Exception) {
            AppLogger.d(error)
            // Every exception thrown above ends here and is returned as a Result, never rethrown;
            // only an Unauthorized mapping also posts the event.
            val e = error.mapNetworkError()
            if (e is Result.ErrorResult.Unauthorized) {
                EventBus.getDefault().post(UnauthorizedEvent)
            }
            return e
        }
    }

    fun permissionsFlow() = permissionsState.asStateFlow()

    /**
     * Same read-only view as permissionsFlow; the get-prefixed and property forms below all read
     * the same two state flows.
     */
    fun getPermissionsFlow() = permissionsFlow()

    fun selectedCompanyFlow() = selectedCompanyState.asStateFlow()

    fun getSelectedCompanyFlow() = selectedCompanyFlow()

    /** The property form the view models read (`selectedCompanyFlow.value`). */
    @get:JvmName("selectedCompanyStateFlow")
    val selectedCompanyFlow get() = selectedCompanyFlow()

    fun getUserCompanies(
        onFetchSuccess: () -> Unit,
        onFetchFailed: (Throwable) -> Unit,
        forceRefresh: Boolean
    ): Flow<Resource<List<UserCompany>>> = channelFlow {
        // Waits for the first cached value before deciding whether to fetch.
        localDb.company.createQuery().mapToUserCompanies().distinctUntilChanged().first()
        if (forceRefresh || !initialized) {
            // While the request runs, every stored list is sent as Cached, so callers see local
            // data before the network answers.
            val job = launch {
                localDb.company.createQuery().mapToUserCompanies().distinctUntilChanged()
                    .collect { send(Resource.Cached(it)) }
            }
            try {
                val response = mainApis.getUserCompaniesApi().getUserCompanies()
                // Both assertions throw on a missing body or data, which the catch turns into the
                // Error branch.
                val result = response.body()!!.data!!
                val isAdmin = localSettings.isUserAdmin()
                // The selection is read here and passed to replaceAllCoroutine together with the
                // admin flag and the fetched list.
                val selectedCompany = selectedCompanyFlow().value
                withContext(dispatchers.io) {
                    replaceAllCoroutine(
                        isAdmin,
                        selectedCompany,
                        result
                    )
                }
                // Set before onFetchSuccess so later calls without forceRefresh skip the network.
                initialized = true
                onFetchSuccess()
                // The Cached collector is cancelled before the Success collector starts, so values
                // sent after this point are Success.
                job.cancel()
                localDb.company.createQuery().mapToUserCompanies().distinctUntilChanged()
                    .collect { companies ->
                        send(Resource.Success(companies))
                    }
            } catch (error: Throwable) {
                // Cancellation is rethrown so that cancelling the collector stops the flow instead
                // of being reported as a fetch failure.
                if (error is CancellationException) throw error
                AppLogger.d(error)
                onFetchFailed(error)
                job.cancel()
                // After a failure the stored list keeps streaming, each value wrapped as Error
                // with the same exception.
                localDb.company.createQuery().mapToUserCompanies().distinctUntilChanged()
                    .collect {
                        send(Resource.Error(it, error))
                    }
            }
        } else {
            // Already initialized and not forced: no network call, only the stored list as
            // Success.
            localDb.company.createQuery().mapToUserCompanies().distinctUntilChanged()
                .collect { send(Resource.Success(it)) }
        }
    }.onEach {
        // Empty or missing lists never change the selection.
        if (!it.data.isNullOrEmpty()) {
            // The company with the stored id wins; otherwise a non-admin gets the first company,
            // an admin with no selection gets the first, and an admin with a current selection
            // gets null, so that selection stays.
            val result = it.data?.find { company -> company.id == localSettings.getSelectedCompanyId() }
                ?: (if ((localSettings.isUserAdmin().not() || localSettings.isUserAdmin()
                        .and(selectedCompanyState.value == null)
                )
                ) it.data?.first() else null)
            result?.let { company -> selectedCompanyState.value = company }
        }
        // Tracking properties are set only for Success values, not for Cached or Error.
        if (it is Resource.Success) {
            val companies = it.data
            tracking.registerProperty(
                UserProperty.UserCompaniesProperty,
                companies?.map { company -> company.id }?.let { ids -> JSONArray(ids) })
            tracking.registerProperty(
                UserProperty.NumberOfUserCompaniesProperty,
                companies?.size ?: 0
            )
        }
    }

    /**
     * Suspends until the state holds a non-null company and returns it.
     */
    suspend fun selectedCompany(): UserCompany = selectedCompanyFlow().first { it != null }!!

    suspend fun getSelectedCompany() = selectedCompany()

    suspend fun currentCompany() = selectedCompany()

    /**
     * Makes the company the selected one and stores its id, so the next company list load keeps it.
     */
    suspend fun selectCompany(company: UserCompany) {
        // The state is set before the id is stored.
        selectedCompanyState.value = company
        localSettings.setSelectedCompanyId(company.id)
    }

    /**
     * Asks for the whole sign-out: MainActivity answers the event by going to the login screen and
     * running UserRepository.logOut, which also clears the company state kept here.
     */
    fun logout() = EventBus.getDefault().post(UnauthorizedEvent)
}
