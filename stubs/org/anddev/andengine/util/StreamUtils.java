// Stand-in for the 2D engine's class: written from the game's calls alone.
package org.anddev.andengine.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

public class StreamUtils {
	public static void close(final Closeable pCloseable) {
		try {
			pCloseable.close();
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	public static void flushCloseStream(final OutputStream pOutputStream) throws IOException {
		try {
			pOutputStream.flush();
		} finally {
			StreamUtils.close(pOutputStream);
		}
	}
}
