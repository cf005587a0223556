// Stand-in for the ironSource SDK's ad info (see com.ironsource.mediationsdk.IronSource).
package com.ironsource.mediationsdk.adunit.adapter.utility

class AdInfo
