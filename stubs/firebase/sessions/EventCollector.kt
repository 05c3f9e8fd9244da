// Stands in for Firebase Sessions' collector of session data: each emitted session id becomes the
// repository's current one.
package firebase.sessions

import kotlinx.coroutines.flow.FlowCollector

class EventCollector(private val repository: SessionRepository) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        repository.currentSessionId = value
    }
}
