package hotzone

/** Told when the hotspot (hotzone) status changes. */
fun interface HotzoneObserver {
    fun onHotzoneChanged()
}
