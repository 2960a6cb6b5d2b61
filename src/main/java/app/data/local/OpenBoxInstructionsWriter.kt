/*
 * Stores showOpenBox exactly as passed, with no negation, under dontShowOpenBoxInstructionsKey via
 * DataStoreUtils.setValue.
 */
package app.data.local

import app.data.local.LocalSettings.PreferenceKeys.dontShowOpenBoxInstructionsKey
import app.util.DataStoreUtils

suspend fun LocalSettings.setShowOpenBoxInstructions(showOpenBox: Boolean)
        = DataStoreUtils.setValue(getDataStore(context), dontShowOpenBoxInstructionsKey, showOpenBox)
