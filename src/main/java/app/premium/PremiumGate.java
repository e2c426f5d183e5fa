/*
 * Runs a callback only when the boolean configuration parameter GATE_FLAG, read through
 * e_2.a_2.a(), is true; otherwise nothing happens.
 */
package app.premium;

import com.zipoapps.teldeza.e_2;

import config.Configuration;

import functions.Function0;

public class PremiumGate {
    public static void runIfPremium(Function0 function0) {
        e_2 teldeZa = e_2.a_2.a();
        Configuration.ConfigParam.BooleanParam gateFlag = Configuration.GATE_FLAG;
        if (teldeZa.i.g(gateFlag).booleanValue()) {
            function0.invoke();
        }
    }
}
