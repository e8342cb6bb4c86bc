package com.sytalix.system.io

import java.io.Closeable

/**
 * Only Exception is caught; Errors such as OutOfMemoryError still propagate.
 */
fun Closeable.closeCatched() {
    try {
        close()
    }
    catch (e: Exception) {
        // errors while closing are ignored
    }
}
