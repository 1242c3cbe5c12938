package experiments

/** The experiment variant a device was assigned to, named by the segment id the server sent. */
class ExperimentVariant(@JvmField val id: String) {
    companion object {
        @JvmStatic
        fun fromId(id: String): ExperimentVariant = ExperimentVariant(id)
    }
}
