package imagefilter;

import java.util.ArrayList;

/**
 * Named, insertion-ordered list of filters. The name defaults to the empty string.
 */
public final class FilterGroup {

    public final ArrayList filters;

    public String name;

    public FilterGroup() {
        this.name = "";
        this.filters = new ArrayList();
    }

    public final void addFilter(BitmapFilter filter) {
        this.filters.add(filter);
    }

    public FilterGroup(String name) {
        this.name = "";
        this.filters = new ArrayList();
        this.name = name;
    }
}
