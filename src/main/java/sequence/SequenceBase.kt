/*
 * An open subclass of CoroutineUtils that declares no members of its own, so other classes can
 * extend it.
 */
package sequence

import serialization.CoroutineUtils

open class SequenceBase : CoroutineUtils()
