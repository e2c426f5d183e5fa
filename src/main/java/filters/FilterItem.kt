package filters

import imagefilter.FilterGroup

/**
 * One entry of the filters screen's list: its title, and for a list filter its [FilterGroup] and
 * hasPreview true (the presets 0..7 have no group and draw their own preview).
 */
data class FilterItem(val title: String, val filterGroup: FilterGroup?, val hasPreview: Boolean)
