package segments

/** Posted on the bus when the user has been put in an experiment segment. */
class SegmentAssignedEvent(@JvmField val segmentId: String)
