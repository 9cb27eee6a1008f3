/*
 * Creates buffered file streams, a byte-counting input wrapper, ZIP readers over existing streams
 * and MD5 digests, each as a new object per call. createMonitoredFileInputStream chains the
 * pieces: a FileInputStream opened on the file, buffered with the given block size, then wrapped
 * so that the bytes read are tallied.
 */
package pl.pb.puls.utils.factories;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipInputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StreamFactory {

  public static class MonitoredInputStream extends InputStream {
    private final InputStream _inputStream;
    /**
     * Grows by each non-negative read result; reads returning 4096, 4096 and 100 bytes, then -1,
     * leave it at 8292.
     */
    private int _bytesRead = 0;

    public MonitoredInputStream(InputStream inputStream) throws FileNotFoundException {
      _inputStream = inputStream;
    }

    @Override
    public int read() throws IOException {
      int val = _inputStream.read();
      // -1 marks end of stream and is not a byte, so it must not be counted.
      if (val != -1) {
        ++_bytesRead;
      }
      return val;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
      int read = _inputStream.read(buffer);
      if (read != -1) {
        _bytesRead += read;
      }
      return read;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
      int read = _inputStream.read(buffer, offset, length);
      if (read != -1) {
        _bytesRead += read;
      }
      return read;
    }

    @Override
    public void close() throws IOException {
      // Closing the wrapped stream also closes the buffered and file streams beneath it;
      // InputStream's own close does nothing.
      _inputStream.close();
      super.close();
    }
  }

  @Inject
  public StreamFactory() {
  }

  public InputStream createFileInputStream(File file) throws FileNotFoundException {
    return new BufferedInputStream(new FileInputStream(file));
  }

  /**
   * memBlockSize must be positive, since BufferedInputStream rejects zero or less.
   */
  public InputStream createFileInputStream(File file, int memBlockSize) throws FileNotFoundException {
    return new BufferedInputStream(new FileInputStream(file), memBlockSize);
  }

  public MonitoredInputStream createMonitoredFileInputStream(File file, int memBlockSize) throws FileNotFoundException {
    // The file is opened inside createFileInputStream, which is where FileNotFoundException can
    // arise; the wrapper's constructor only stores the stream.
    return new MonitoredInputStream(createFileInputStream(file, memBlockSize));
  }

  public OutputStream createFileOutputStream(File file, boolean append) throws FileNotFoundException {
    // append true writes after existing content, false truncates the file first; buffered data
    // reaches the file only on flush, close or a full buffer.
    return new BufferedOutputStream(new FileOutputStream(file, append));
  }

  public OutputStream createFileOutputStream(File file, boolean append, int memBlockSize) throws FileNotFoundException {
    return new BufferedOutputStream(new FileOutputStream(file, append), memBlockSize);
  }

  public ZipInputStream createZipInputStream(InputStream inputStream) {
    // Reads entries from the given stream as it stands; closing the ZipInputStream also closes
    // that stream.
    return new ZipInputStream(inputStream);
  }

  public MessageDigest getMD5Digest() throws NoSuchAlgorithmException {
    // getInstance returns a new digest each call, so callers do not share its running state.
    return MessageDigest.getInstance("MD5");
  }

}
