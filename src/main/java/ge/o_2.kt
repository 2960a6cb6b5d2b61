/*
 * Subclass of a_2 that passes both arguments through and always reports isEmpty as false.
 */
package ge

class o_2(storageManager: he.l_2, computeProviders: Function0<List<uc.c_2>>) : a_2(storageManager, computeProviders) {

    override val isEmpty: Boolean
        get() = false
}
