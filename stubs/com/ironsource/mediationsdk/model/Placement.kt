// Stand-in for the ironSource SDK's reward placement (see com.ironsource.mediationsdk.IronSource).
package com.ironsource.mediationsdk.model

class Placement
