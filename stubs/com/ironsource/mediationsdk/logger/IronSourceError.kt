// Stand-in for the ironSource SDK's error (see com.ironsource.mediationsdk.IronSource).
package com.ironsource.mediationsdk.logger

class IronSourceError(val errorCode: Int, val errorMessage: String)
