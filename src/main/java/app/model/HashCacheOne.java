/*
 * Gives each instance a hash code taken from the HashCacheOne class object, so it never depends on
 * instance state, and caches it after the first call.
 */
package app.model;

import ia.Hashable;

public final class HashCacheOne implements Hashable {

    public Integer cachedHash;

    @Override
    public final int getHashCode() {
        Integer num = this.cachedHash;
        if (num != null) {
            return num;
        }

        int hashCode = HashCacheOne.class.hashCode();
        this.cachedHash = Integer.valueOf(hashCode);

        return hashCode;
    }
}
