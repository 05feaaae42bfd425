package app.flow2

import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

class StateUpdate(
    val adduptht: (suspend (PreferenceMap) -> PreferenceMap)?,
    val setuptht: (suspend (PreferenceMap) -> Unit)?
) {
    // Without adduptht, setuptht edits a copy of the given preferences;
    // otherwise the preferences returned by adduptht get their flag set.
    suspend operator fun invoke(pc: PreferenceMap): PreferenceMap {
        return if (adduptht == null) {
            // The LinkedHashMap copy keeps the entry order of pc and gives setuptht a map separate
            // from pc.map().
            PreferenceMap(LinkedHashMap(pc.map()), false).apply { setuptht?.invoke(this) }
        } else adduptht.invoke(pc).apply { (state.value as AtomicBoolean).set(true) }
    }
}
