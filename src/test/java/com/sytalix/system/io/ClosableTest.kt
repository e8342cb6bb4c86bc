/*
 * Tests for the closeCatched extension on Closeable: it must run close, swallow an IOException
 * thrown there, and let an Error propagate.
 */
package com.sytalix.system.io

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.Closeable
import java.io.IOException

class ClosableTest {

    @Test
    fun closeCatchedClosesTheResource() {
        var closed = false
        Closeable { closed = true }.closeCatched()
        assertTrue(closed)
    }

    @Test
    fun closeCatchedIgnoresExceptionsButNotErrors() {
        // There is no assertion here; the test fails if the IOException escapes.
        Closeable { throw IOException("close failed") }.closeCatched()

        val error = assertThrows(OutOfMemoryError::class.java) {
            Closeable { throw OutOfMemoryError("fatal") }.closeCatched()
        }
        // The matching message shows the original error is rethrown, not wrapped.
        assertEquals("fatal", error.message)
    }
}
