/*
 * Single shared instance of HolderBase that adds no members of its own.
 */
package dispatch

import base.HolderBase

object DispatcherHolder : HolderBase()
