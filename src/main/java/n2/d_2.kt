/*
 * Produces an h_2 through one of two paths fixed by the constructor used. The first constructor
 * sets a_3 to 0, and a() runs a call built from u0 and q_2. The second sets it to 1, and a()
 * decodes d with ImageDecoder. Both paths call c.a() first and c.c() in finally, so c.c() runs
 * whether the path returns or throws.
 */
package n2

import android.graphics.ImageDecoder
import a.a_2
import androidx.lifecycle.q_2
import androidx.lifecycle.u0

class d_2 {
    // Selects which of the two decoding paths [a] runs.
    @JvmField val a_3: Int
    @JvmField val d: Any
    @JvmField val e: Any
    @JvmField val b: y2.m_2
    @JvmField val c: gb.i

    constructor(d1: o_2, b: y2.m_2, c: gb.i, e: l_2) {
        a_3 = 0
        d = d1
        this.b = b
        this.c = c
        this.e = e
    }

    constructor(d1: ImageDecoder.Source, e: AutoCloseable, b: y2.m_2, c: gb.i) {
        a_3 = 1
        d = d1
        this.e = e
        this.b = b
        this.c = c
    }

    suspend fun a(): h_2 {
        // Any a_3 other than 0 takes the ImageDecoder path.
        when (a_3) {
            0 -> {
                c.a()
                try {
                    val u = u0(13, this)
                    return ya.u_2.u(ba.i.o, q_2(u, null, 9)) as h_2
                } finally {
                    c.c()
                }
            }
            else -> {
                c.a()
                try {
                    val closeable = e as AutoCloseable
                    val result: h_2
                    try {
                        val sampled = na.p_2()
                        // decodeBitmap takes u_2 as its header listener, and sampled is passed to
                        // it; sampled.o is read after decoding.
                        val bitmap = ImageDecoder.decodeBitmap(d as ImageDecoder.Source, u_2(this, sampled))
                        result = h_2(m2.a_2(bitmap), sampled.o)
                    } catch (t: Throwable) {
                        // a_2.j receives e with the failure before it is rethrown, or with null
                        // after a successful decode.
                        a_2.j(closeable, t)
                        throw t
                    }
                    a_2.j(closeable, null)
                    return result
                } finally {
                    c.c()
                }
            }
        }
    }
}
