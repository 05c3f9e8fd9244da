/*
 * Suspends collecting the repository's event flow, handing events to an EventCollector.
 */
package firebase.sessions

class SessionEventsCollector(private val repository: SessionRepository) {
    suspend fun collectEvents() = repository.eventFlow.collect(EventCollector(repository))
}
