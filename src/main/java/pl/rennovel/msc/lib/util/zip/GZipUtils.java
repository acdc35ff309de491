/*
 * Compresses byte arrays into in-memory gzip data at the highest deflate level and expands such
 * data back into plain bytes.
 */
package pl.rennovel.msc.lib.util.zip;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;

public class GZipUtils {
    private static final int CHUNK_SIZE = 1024;

    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();

        BestCompressionGZIPOutputStream gzipOutputStream = new BestCompressionGZIPOutputStream(byteOut);
        gzipOutputStream.write(data);

        // Closing finishes the deflater and writes the gzip trailer; reading byteOut before this
        // would give incomplete data.
        gzipOutputStream.close();

        return byteOut.toByteArray();
    }

    public static byte[] decompress(byte[] compressed) throws IOException {
        GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(compressed));
        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();

        byte[] buffer = new byte[CHUNK_SIZE];
        int len;
        // Copies up to 1024 bytes per read until end of stream; a 3000-byte payload takes at least
        // three reads, for example 1024, 1024 and 952.
        while((len = gis.read(buffer)) != -1){
            byteOutputStream.write(buffer, 0, len);
        }

        gis.close();

        return byteOutputStream.toByteArray();
    }

    // Output stream compressing at the highest level
    private static class BestCompressionGZIPOutputStream extends java.util.zip.GZIPOutputStream {
        BestCompressionGZIPOutputStream(OutputStream out) throws IOException {
            super(out);
            this.setLevel(Deflater.BEST_COMPRESSION);
        }

        /**
         * Sets the level on the inherited protected Deflater, since GZIPOutputStream itself offers
         * no public level setter.
         */
        public void setLevel(int level) {
            this.def.setLevel(level);
        }
    }
}
