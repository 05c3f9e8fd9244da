// Stands in for Firebase Sessions' session data store: it keeps the latest session id as a flow
// and remembers the last one a collector saw.
package firebase.sessions

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow

class SessionRepository {
    val eventFlow: Flow<String?> = MutableStateFlow(null)

    @Volatile
    var currentSessionId: String? = null
}
