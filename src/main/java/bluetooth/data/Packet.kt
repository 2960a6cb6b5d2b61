package bluetooth.data

/** A message from the box; the flows and the newer packets name BaseMessage so. */
typealias Packet = BaseMessage
