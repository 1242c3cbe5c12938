package ks

/** Sorted timestamp table: [f] holds the entries, [g] their timestamps in ascending order. */
class x_2(@JvmField val f: IntArray, @JvmField val g: IntArray)
