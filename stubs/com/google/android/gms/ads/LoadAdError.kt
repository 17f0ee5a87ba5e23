// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry
// reachable here serves. It answers like an ad server that has no ad to give and sends nothing
// off the machine.
package com.google.android.gms.ads

/** The error a load reports when the server has no ad to give (no fill). */
class LoadAdError internal constructor()
