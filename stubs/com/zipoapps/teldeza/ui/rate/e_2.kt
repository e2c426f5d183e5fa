// Stand-in for PremiumHelper's rate-bar dialog under its shrunk name ui.rate.e_2: the RateBarDialog stand-in.
package com.zipoapps.teldeza.ui.rate

class e_2 : RateBarDialog()
