/*
 * Writes one progress pair to the fragment's seek bar and time labels.
 */
package app.radio

class RadioProgressRenderer(private val fragment: RadioFragment) {
    fun render(progress: Pair<Number, Number>) {
        val binding = fragment.binding
        val current = progress.first.toInt()
        val max = progress.second.toInt()
        // Positions above the seek bar max, which the Duration state sets, are skipped: with a max
        // of 300, a current of 310 leaves the bar and the elapsed label as they were, but the
        // duration label still updates.
        if (current <= binding.radioSeekBar.max) {
            binding.radioSeekBar.progress = current
            binding.radioElapsed.text = fragment.formatTime(current)
        }
        binding.radioDuration.text = fragment.formatTime(max)
    }
}
