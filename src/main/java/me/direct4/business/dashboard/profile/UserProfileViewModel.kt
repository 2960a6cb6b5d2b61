/*
 * Holds the profile screen's state, which is the selected company, and performs the logout action
 * that the fragment dispatches.
 */
package me.direct4.business.dashboard.profile

import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import app.profile.IdleState
import app.profile.UserProfileAction
import app.profile.UserProfileEvent
import app.profile.UserProfileViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.repository.UserCompaniesRepository

@HiltViewModel
class UserProfileViewModel @Inject constructor(
    private val userCompaniesRepository: UserCompaniesRepository,
) :
    BaseReduxViewModel<UserProfileViewState, UserProfileAction, UserProfileEvent>(
        UserProfileViewState(null)
    ) {

    /**
     * Every emission of the selected-company flow replaces the whole state; until the first one
     * arrives, the state holds a null company.
     */
    init {
        viewModelScope.launch {
            userCompaniesRepository
                .getSelectedCompanyFlow()
                .collectAndSetState { userCompany ->
                    UserProfileViewState(userCompany)
                }
        }
    }

    override fun reduce(action: UserProfileAction) {
        when (action) {
            // Runs in viewModelScope, so the repository logout is cancelled if the view model is
            // cleared before it finishes.
            UserProfileAction.Logout -> {
                viewModelScope.launch {
                    userCompaniesRepository.logout()
                }
            }
            IdleState -> Unit
        }
    }
}
