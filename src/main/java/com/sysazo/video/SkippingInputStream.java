package com.sysazo.video;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class SkippingInputStream extends FilterInputStream {
    public SkippingInputStream(InputStream in) {
	super(in);
    }

    /**
     * Loops until the requested count is skipped or the stream ends, and returns the bytes
     * actually skipped, 0 for a non-positive request.
     */
    @Override
    public long skip(long bytes) throws IOException {
	long remaining = bytes;
	long cnt;

	while (remaining > 0) {
	    cnt = in.skip(remaining);
	    if (cnt == 0) {
		// Nothing skipped: read a byte to detect the end of the stream
		if (read() < 0) {
		    return bytes - remaining;
		}
		cnt = 1;
	    }
	    remaining -= cnt;
	}

	return bytes - remaining;
    }
}
