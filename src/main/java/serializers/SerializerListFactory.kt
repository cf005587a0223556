/*
 * Function object over a list of type-argument serializers whose invoke always throws
 * UnsupportedOperationException, and whose constructor is protected.
 */
package serializers

import kotlin.jvm.internal.Lambda
import kotlinx.serialization.KSerializer

class SerializerListFactory protected constructor() : Lambda<KSerializer<*>>(0),
    Function1<List<KSerializer<*>>, KSerializer<*>> {

    override fun invoke(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> {
        throw UnsupportedOperationException()
    }
}
