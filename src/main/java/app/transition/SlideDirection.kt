package app.transition

/**
 * How the radio screen's article switcher brings the next page in: not at all, or from one side.
 * Open, so a `when` over it needs no branch for every kind.
 */
abstract class SlideDirection

object NoSlide : SlideDirection()

object SlideLeft : SlideDirection()

object SlideRight : SlideDirection()

object SlideUp : SlideDirection()

object SlideDown : SlideDirection()
