/*
 * Holds a Preferences DataStore named "settings" and reads single values from it synchronously.
 * Each reader wraps the store's data flow in a small Flow class whose collector turns every
 * Preferences snapshot into one typed value. The public getter blocks the calling thread with
 * runBlocking until first() yields the current value. Key names for the stored settings live in
 * PreferenceKeys, which these readers share with any code that writes through getDataStore.
 */
package app.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class LocalSettings(val context:Context) {


    /**
     * Declared as a member extension, so it can only be reached inside LocalSettings scope. The
     * scope runs on Dispatchers.IO, and its SupervisorJob keeps one failed child from cancelling
     * the others.
     */
    internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "settings",
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    )



    /**
     * Resolves the store through the context given to the constructor.
     */
    private fun getDataStore(): DataStore<Preferences> = context.dataStore

    /**
     * Same delegate, resolved through a context the caller supplies instead of the constructor's.
     */
    fun getDataStore(context: Context): DataStore<Preferences> = context.dataStore



    /**
     * first() takes the current snapshot and then stops collecting. When the key was never
     * written, DontShowOpenBoxMapper's default makes this return true.
     */
    fun showOpenBoxInstructions():Boolean = runBlocking{DontShowOpenBoxFlow(getDataStore().data).first()}
    fun userMsisdn():String? = runBlocking{MsisdnFlow(getDataStore().data).first()}
    /**
     * Returns false when isAdminKey is absent; userMsisdn and userNewEmail return null in the same
     * case.
     */
    fun isUserAdmin():Boolean = runBlocking { IsAdminFlow(getDataStore().data).first() }
    fun userNewEmail():String? = runBlocking { NewEmailFlow(getDataStore().data).first() }

    companion object {
        /**
         * with(settings) puts the member extension dataStore in scope, which a companion cannot
         * reach otherwise.
         */
        fun getDataStore(settings: LocalSettings, context: Context): DataStore<Preferences> =
            with(settings) { context.dataStore }
    }

    /**
     * Typed DataStore keys, with the key type fixed per name; sort orders, environment and region
     * values are stored as strings.
     */
    object PreferenceKeys{

        val userTokenKey = stringPreferencesKey("userToken")
        val isAdminKey = booleanPreferencesKey("isAdmin")
        val userNameKey = stringPreferencesKey("userName")
        val userFirstNameKey = stringPreferencesKey("userFirstName")
        val userLastNameKey = stringPreferencesKey("userLastName")
        val selectedCompanyIdKey = intPreferencesKey("selectedCompanyId")
        val userIdKey = intPreferencesKey("userId")
        val userMsisdnKey = stringPreferencesKey("userMsisdn")
        val userEmailKey = stringPreferencesKey("userEmail")
        val userNewEmailKey = stringPreferencesKey("userNewEmail")
        val userEmailDateChangedKey = longPreferencesKey("userEmailDateChanged")
        val parcelSortOrderKey = stringPreferencesKey("parcel_sort_order")
        val siteSortOrderKey = stringPreferencesKey("site_sort_order")
        val dontShowOpenBoxInstructionsKey = booleanPreferencesKey("dontShowOpenBoxInstructions")
        val remoteEnvironmentKey = stringPreferencesKey("remoteEnvironment")
        val customEnvironmentUrlKey = stringPreferencesKey("customEnvironmentUrl")
        val lastPhoneRegionCodeUsedKey = stringPreferencesKey("lastPhoneRegionCodeUsed")

    }

    /**
     * Acts as a hand-written map over the source flow: each Preferences emission is passed
     * downstream as the stored new email, or null.
     */
    private class NewEmailFlow(private val source:Flow<Preferences>):Flow<String?>{
        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect(NewEmailMapper(collector))
        }

        private class NewEmailMapper(private val collector: FlowCollector<String?>):FlowCollector<Preferences>{
            override suspend fun emit(value: Preferences) {
                val new = value[PreferenceKeys.userNewEmailKey]
                collector.emit(new)
            }
        }
    }

    /**
     * Same mapping pattern as NewEmailFlow, producing a non-null Boolean.
     */
    private class IsAdminFlow(private val source:Flow<Preferences>): Flow<Boolean>{
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(IsAdminMapper(collector))

        }
        private class IsAdminMapper(private val collector:FlowCollector<Boolean>):FlowCollector<Preferences>{
            override suspend fun emit(value: Preferences) {
                // The elvis operator turns a missing key into false, so downstream never sees
                // null.
                val isAdmin = value[PreferenceKeys.isAdminKey]?:false
                collector.emit(isAdmin)
            }
        }

    }

    private class DontShowOpenBoxFlow(private val source:Flow<Preferences>): Flow<Boolean>{
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(DontShowOpenBoxMapper(collector))

        }
        private class DontShowOpenBoxMapper(private val collector:FlowCollector<Boolean>):FlowCollector<Preferences>{
            override suspend fun emit(value: Preferences) {
                // A missing key yields true, not false. For example, on a fresh store
                // showOpenBoxInstructions() returns true.
                val dontShowOpenBox = value[PreferenceKeys.dontShowOpenBoxInstructionsKey]?:true
                collector.emit(dontShowOpenBox)
            }
        }

    }


    /**
     * Emits the stored MSISDN string for each snapshot, or null when the key is absent.
     */
    private class MsisdnFlow(private val source:Flow<Preferences>): Flow<String?>{
        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect(MsisdnMapper(collector))

        }
        private class MsisdnMapper(private val collector:FlowCollector<String?>):FlowCollector<Preferences>{
            override suspend fun emit(value: Preferences) {
                val msisdn = value[PreferenceKeys.userMsisdnKey]
                collector.emit(msisdn)
            }
        }

    }





}
