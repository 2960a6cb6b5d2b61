/*
 * Contract that builds a Node.Entry for each requested Path.
 */
package data.factory

import node.Node
import path.Path

interface StateFactory {
    fun create(path: Path): Node.Entry
}
