/*
 * Points at the SinkHolder that receives the stream's listener, and is null until one is assigned.
 */
package streams

import sinks.SinkHolder

class StreamPlugin {
    var sinkHolder: SinkHolder? = null
}
