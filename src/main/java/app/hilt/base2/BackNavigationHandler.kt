/*
 * Serves as the fallback up-navigation listener, reporting every up press as not handled.
 */
package app.hilt.base2

import androidx.navigation.ui.AppBarConfiguration

class BackNavigationHandler : AppBarConfiguration.OnNavigateUpListener {
  override fun onNavigateUp(): Boolean {
    return BaseToolbarFragment.FalseProvider()
  }
}
