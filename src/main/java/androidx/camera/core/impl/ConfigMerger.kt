package androidx.camera.core.impl

import app.config.ConfigHolder
import app.config.OptionKey
import app.options.OptionValue

/**
 * A null element throws NullPointerException with elementName as the message; an index outside the
 * list throws IndexOutOfBoundsException.
 */
fun getCheckedElement(holder: ConfigHolder, holderName: String, key: OptionKey, keyName: String, list: List<Any?>, index: Int, elementName: String): Any {
    return list[index] ?: throw NullPointerException(elementName)
}

/**
 * ("size ", 640, "x", 480) gives "size 640x480".
 */
fun concatFormat(prefix: String, first: Int, separator: String, second: Int): String {
    return StringBuilder(prefix).append(first).append(separator).append(second).toString()
}

/**
 * Merges two configs: every option of [first] is written over a copy of [second].
 *
 * @param first  the config whose options take priority.
 * @param second the config used as the base of the result.
 * @return the merged config, or an empty bundle if both are null.
 */
@Suppress("UNCHECKED_CAST")
fun mergeConfigs(first: Config?, second: Config?): OptionsBundle {
    // Both null gives the empty bundle; if only one is null, the other's options pass through.
    if (first == null && second == null) {
        return OptionsBundle.emptyBundle()
    }

    // second's options form the base; each option of first then overwrites its entry.
    val mutableConfig = if (second != null) {
        MutableOptionsBundle.from(second)
    } else {
        MutableOptionsBundle.create()
    }

    if (first != null) {
        for (opt in first.listOptions()) {
            copyOption(
                mutableConfig,
                second,
                first, opt as Config.Option<Any?>
            )
        }
    }
    return OptionsBundle.from(mutableConfig)
}

fun copyOption(target: MutableOptionsBundle, secondConfig: Config?, firstConfig: Config, option: Config.Option<Any?>) {
    // The resolution selector is merged field by field instead of being replaced whole.
    if (option == ImageOutputConfig.OPTION_RESOLUTION_SELECTOR) {
        // Combine both values field by field; fields set in the first config win
        var oV1 = firstConfig.retrieveOption(option, null) as OptionValue?
        val oV2 = secondConfig?.retrieveOption(option, null) as OptionValue?
        val priority = firstConfig.getOptionPriority(option)
        // Without a value in first, second's value is used unchanged, even if null.
        if (oV1 == null) {
            oV1 = oV2
        } else if (oV2 != null) {
            val builder = OptionValue.Builder(oV2)
            val id = oV1.id
            if (id != null) {
                builder.id = id
            }
            val source = oV1.source
            if (source != null) {
                builder.source = source
            }
            val handler = oV1.handler
            if (handler != null) {
                builder.handler = handler
            }
            val flags = oV1.flags
            // A flags value of 0 counts as unset, so first cannot clear flags set in second.
            if (flags != 0) {
                builder.flags = flags
            }
            oV1 = builder.build()
        }
        // The priority always comes from first, even when the value came from second.
        target.insertOption(option, priority, oV1)
        return
    }

    target.insertOption(
        option,
        firstConfig.getOptionPriority(option),
        firstConfig.retrieveOption(option)
    )
}
