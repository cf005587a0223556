package app.remoteconfig

import ta.e_2

internal object RemoteConfigRepositoryFactory : (ep.d_2, bp.a_2) -> RemoteConfigImpl {
    override fun invoke(scope: ep.d_2, parameters: bp.a_2): RemoteConfigImpl {
        // Takes the e_2 instance registered by RemoteConfigModule from the scope.
        return RemoteConfigImpl(scope.a(null, e_2::class, null))
    }
}
