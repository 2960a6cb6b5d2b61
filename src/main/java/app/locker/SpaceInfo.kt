/*
 * Plain holder of width, height, a nullable minimum and maximum price, and a count.
 */
package app.locker

class SpaceInfo(
	val width: Int,
	val height: Int,
	val minPrice: Int?,
	val maxPrice: Int?,
	val count: Int
)
