/*
 * A Source that also exposes a current State value.
 */
package data.factory

import model.State
import source.Source

interface StateSource: Source {
    val state: State
}
