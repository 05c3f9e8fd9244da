package castfiles

import assets.CastAsset
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * After a failed document download: shows the copy kept from before, else offers to try again.
 */
class CastFileRetryTask(
    private val result: Result<Any?>,
    private val fragment: CastFileFragment,
    private val asset: CastAsset,
    private val kept: ByteArray?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kept != null) fragment.showFile(asset, kept) else fragment.showRetry(asset)
    }
}
