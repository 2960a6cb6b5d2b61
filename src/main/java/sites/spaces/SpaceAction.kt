/*
 * Actions a space can offer, each shown as one sheet button.
 */
package sites.spaces

enum class SpaceAction {
  OPEN,
  OPEN_ALL,
  UPDATE,
}
