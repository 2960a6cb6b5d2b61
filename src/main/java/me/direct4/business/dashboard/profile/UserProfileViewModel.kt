package me.direct4.business.dashboard.profile

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.repository.UserCompaniesRepository

@HiltViewModel
class UserProfileViewModel @Inject constructor(
    private val userCompaniesRepository: UserCompaniesRepository,
) :
    BaseViewModel<UserProfileState, UserProfileAction, UserProfileEvent>(
        UserProfileState(null)
    ) {

    /**
     * State follows the repository's current company. It holds null until the first emission.
     */
    init {
        viewModelScope.launch {
            userCompaniesRepository
                .currentCompany
                .collectAndSetState { userCompany ->
                    UserProfileState(userCompany)
                }
        }
    }

    override fun reduce(action: UserProfileAction) {
        when (action) {
            UserProfileAction.Logout -> {
                // Runs in viewModelScope, so logout is not tied to the fragment's view lifecycle.
                viewModelScope.launch {
                    userCompaniesRepository.logout()
                }
            }
        }
    }
}
