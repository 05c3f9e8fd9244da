// Stands in for Firebase Sessions' legacy process-name lookup: reads the name from
// /proc/self/cmdline, or null when it cannot be read.
package util

import java.io.File

object ProcessNameProvider {
    fun getProcessName(): String? =
        runCatching { File("/proc/self/cmdline").readText().substringBefore('\u0000').trim() }
            .getOrNull()?.takeIf { it.isNotEmpty() }
}
