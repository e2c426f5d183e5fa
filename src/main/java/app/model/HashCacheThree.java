/*
 * Returns a hash code derived from the HashCacheThree class object, not from instance fields, and
 * stores it in cachedHash after the first computation.
 */
package app.model;

import ia.Hashable;

public final class HashCacheThree implements Hashable {

    public Integer cachedHash;

    @Override
    public final int getHashCode() {
        Integer num = this.cachedHash;
        if (num != null) {
            return num;
        }

        int hashCode = HashCacheThree.class.hashCode();
        this.cachedHash = Integer.valueOf(hashCode);

        return hashCode;
    }
}
