package app.util

import com.google.zxing.common.BitArray
import com.google.zxing.common.BitMatrix

/** Bit reads and module sets of ZXing's BitArray / BitMatrix under the names AppUtils' Aztec steps use. */
internal fun BitArray.getBit(i: Int): Boolean = get(i)

internal fun BitMatrix.put(x: Int, y: Int) = set(x, y)
