/*
 * Contract with one start operation and no return value.
 */
package app.startup

interface Startable {
    fun start()
}
