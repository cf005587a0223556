/*
 * Startable whose start does nothing and keeps no state.
 */
package app.startup

class NoOpStartable : Startable {
    override fun start() {}
}
