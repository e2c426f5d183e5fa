/*
 * Hashes every instance by the HashCacheTwo class object's hash code, computing it on the first
 * call and returning the cached value afterwards.
 */
package app.model;

import ia.Hashable;

public final class HashCacheTwo implements Hashable {

    public Integer cachedHash;

    @Override
    public final int getHashCode() {
        Integer num = this.cachedHash;
        if (num != null) {
            return num;
        }

        int hashCode = HashCacheTwo.class.hashCode();
        this.cachedHash = Integer.valueOf(hashCode);

        return hashCode;
    }
}
