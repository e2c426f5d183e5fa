/*
 * Lazily created, single shared PremiumGate subclass with two int counters that start at 0.
 * InstanceHolder.getInstance creates it on the first call and returns that same object afterwards.
 */
package app.premium;

public final class CountingPremiumGate extends PremiumGate {
    public static CountingPremiumGate instance = null;
    public static final InstanceHolder Companion = new InstanceHolder();
    public int count;
    public int total;

    public static final class InstanceHolder {
        public static CountingPremiumGate getInstance() {
            CountingPremiumGate gate = CountingPremiumGate.instance;
            if (gate == null) {
                gate = new CountingPremiumGate();
                CountingPremiumGate.instance = gate;
            }
            return gate;
        }
    }
}
