package app.headers;

import http.Headers;

import java.io.IOException;

import source.BufferedSource;

public final class HeaderReader {
    public final BufferedSource source;
    public long remaining;

    /**
     * Creates the headers reader
     *
     * @param source The source
     */
    public HeaderReader(BufferedSource source) {
        this.source = source;
        // A single 256 KiB budget covers all header lines together, not each line.
        remaining = 256 * 1024;
    }

    /**
     * Reads headers, stopping after the next empty line.
     *
     * @return headers
     * @throws IOException Thrown if headers reading fails.
     */
    public final Headers readHeaders() throws IOException {
        var result = new Headers.Builder();
        while (true) {
            var line = source.readLine(remaining);

            // Each line's length shrinks the limit passed to the next readLine call.
            remaining -= line.length();
            // The empty line ends the headers and is not added to the result.
            if (line.length() == 0) break;

            result.addLine(line);
        }
        return result.build();
    }
}
