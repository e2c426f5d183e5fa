/*
 * Named, ordered collection of BitmapFilter steps. processFilter pipes a bitmap through them in
 * insertion order, and an empty group returns the input bitmap itself.
 */
package imagefilter;

import java.util.ArrayList;

public final class FilterGroup {

    /**
     * processFilter casts each element to BitmapFilter, so anything else placed in this public raw
     * list fails there with a ClassCastException.
     */
    public final ArrayList filters;

    public String name;

    public FilterGroup() {
        this.name = "";
        this.filters = new ArrayList();
    }

    public final void addFilter(BitmapFilter filter) {
        this.filters.add(filter);
    }

    /** The group's filters applied in order, each to the previous one's result. */
    public final android.graphics.Bitmap processFilter(android.graphics.Bitmap bitmap) {
        android.graphics.Bitmap out = bitmap;
        for (Object filter : this.filters) {
            out = ((BitmapFilter) filter).apply(out);
        }
        return out;
    }

    public FilterGroup(String name) {
        this.name = "";
        this.filters = new ArrayList();
        this.name = name;
    }
}
