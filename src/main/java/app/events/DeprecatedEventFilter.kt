/*
 * Holds the names of deprecated events and strips events with those names from a list in place.
 * The names are parsed from a JSON string in the object that v_2.i returns for the app id. Loading
 * fills the shared collections that filtering reads, so nothing is removed until a load has run
 * and enabled is true. Both methods skip their work when ThrowableHandler.isObjectCrashing is true
 * and pass throwables to ThrowableHandler.handleThrowable, though loading drops Exceptions.
 */
package app.events

import com.facebook.appevents.d_2
import com.facebook.internal.v_2
import com.facebook.internal.w0_2
import crashshield.ThrowableHandler
import org.json.JSONObject
import sdk.AppIdHolder

object DeprecatedEventFilter {
    /**
     * Starts false; while it stays false, filterDeprecatedEvents leaves every list untouched.
     */
    var enabled: Boolean = false
    val deprecatedEvents = ArrayList<DeprecatedEvent>()
    val deprecatedEventNames = HashSet<String?>()

    @JvmStatic
    fun filterDeprecatedEvents(events: MutableList<d_2>) {
        if (ThrowableHandler.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }

            // Removal goes through the iterator so the list can shrink mid-loop without a
            // ConcurrentModificationException. For example, with names {a} and events whose f
            // values are a, b and a, only the b event remains.
            val eventsIterator = events.iterator()

            while (eventsIterator.hasNext()) {
                val event = eventsIterator.next()
                val eventName = event.f

                if (deprecatedEventNames.contains(eventName)) {
                    eventsIterator.remove()
                }
            }
        } catch (e: Throwable) {
            ThrowableHandler.handleThrowable(e, DeprecatedEventFilter::class.java)
        }
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (ThrowableHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val applicationId = AppIdHolder.appId()
            val settings = v_2.i(applicationId, false)
            settings ?: return
            // A null or empty value returns before the clear below, so the previous load's entries
            // stay in place.
            val filteredEvents = settings.o
            // json is like { "event_name": { "is_deprecated_event": true, "deprecated_param": ["param1", ...] }, ... }
            if (filteredEvents != null && filteredEvents.isNotEmpty()) {
                val json = JSONObject(filteredEvents)
                // Both are cleared, so each load replaces what earlier loads stored.
                deprecatedEvents.clear()
                deprecatedEventNames.clear()
                val eventNames = json.keys()

                while (eventNames.hasNext()) {
                    val eventName = eventNames.next()

                    // getJSONObject throws on a value that isn't an object, which ends the load
                    // with only the entries added so far.
                    val jsonObject = json.getJSONObject(eventName)
                    jsonObject ?: continue
                    // Deprecated names go only into the name set. Other events get a
                    // DeprecatedEvent with an empty parameter list, which is replaced by the
                    // result of w0_2.h when deprecated_param is an array.
                    val isDeprecated = jsonObject.optBoolean("is_deprecated_event")
                    if (isDeprecated) {
                        deprecatedEventNames.add(eventName)
                    } else {
                        val array = jsonObject.optJSONArray("deprecated_param")
                        val deprecatedParams = ArrayList<String>()
                        val event = DeprecatedEvent(eventName, deprecatedParams)
                        if (array != null) {
                            event.deprecatedParams = w0_2.h(array)
                        }
                        deprecatedEvents.add(event)
                    }
                }
            }

        } catch (e: Exception) {
            //JSON Parsing exception
        } catch (e: Throwable) {
            ThrowableHandler.handleThrowable(e, this)
        }
    }

    class DeprecatedEvent {
        var eventName: String
        var deprecatedParams: List<String>

        constructor(eventName: String, deprecatedParams: List<String>) {
            this.eventName = eventName
            this.deprecatedParams = deprecatedParams
        }
    }
}
