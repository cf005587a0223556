/*
 * Zero-argument function object whose invoke returns a_2.a applied to the held fragment.
 */
package app.player.ui

import dg.Function0
import eg.Lambda
import zalnovel.a_2

class PresenterFactory(private val fragment: PlayerFragment) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = a_2.a(fragment)
}
