package api

import kotlinx.serialization.json.Json

/** The JSON reader of the lookup replies (a `Json` that ignores unknown keys, from NetworkModules). */
typealias SavefromGateway = Json
