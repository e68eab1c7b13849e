/*
 * Splits a cached outgoing file into chunks of 10240 bytes on a background thread. Each chunk is
 * stored with its CRC32 checksum in the cache's outgoing entry for key, and progress is reported
 * to a ChunkUploadListener. onPreExecute reports the expected chunk count. doInBackground either
 * makes a JPEG thumbnail (when compressImages is set) or reads the raw file. onProgressUpdate
 * forwards each chunk index, and onPostExecute either fails the transfer or sends chunk 0. The
 * listener must be set, and the cache must hold an outgoing entry for key, before execute.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;

public final class ChunkCacheTask extends AsyncTask<Void, Integer, Void> {

  public interface Listener {}

  public Listener listener;
  public final FileCache cache;
  public final String key;

  public ChunkCacheTask(FileCache cache, String key) {
    this.cache = cache;
    this.key = key;
  }

  @Override
  public final void onPreExecute() {
    super.onPreExecute();
    Listener listener = this.listener;
    int chunkCount = cache.getOutgoing(key).chunkCount;
    // listener must be set to a ChunkUploadListener before execute; otherwise this cast or the next
    // line throws.
    ChunkUploadListener transfer = (ChunkUploadListener) listener;
    transfer.controller.actionCache.updateFileProgress(transfer.sessionId, transfer.fileId, chunkCount, null, false);
  }

  @Override
  public final Void doInBackground(Void... voids) {
    if (cache.compressImages) {
      // Images are re-encoded as a scaled JPEG before being split.
      int w, h;
      w = 320;
      h = 240;

      Bitmap bmp = null;
      // For example, a 25000-byte JPEG gives chunks 0, 1 and 2 of 10240, 10240 and 4520 bytes.
      int size = 10240;
      try {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // If making the thumbnail or compressing it throws, the outer catch swallows the error and
        // this path stores no chunks; onPostExecute then fails the transfer if chunkCount is above
        // zero.
        bmp = Thumbnails.createThumbnail(cache.getOutgoingFile(key), w, h);
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        byte[] imageBytes = baos.toByteArray();
        ByteArrayInputStream bais = new ByteArrayInputStream(imageBytes);
        int available = bais.available();
        int chunkIndex = 0;
        for (int offset = 0; offset < available; offset += size, chunkIndex++) {
          int chunkSize = Math.min(available - offset, size);
          byte[] chunkBytes = new byte[chunkSize];
          int readbytes = bais.read(chunkBytes, 0, chunkSize);
          // A chunk is stored only if the read did not return -1.
          if (readbytes != -1) {
            // Checksum of the chunk bytes
            ByteArrayInputStream chunkStream = new ByteArrayInputStream(chunkBytes);
            CRC32 crc = new CRC32();
            int read;
            while ((read = chunkStream.read()) != -1) {
              crc.update(read);
            }
            Chunk chunk = new Chunk(chunkIndex, crc.getValue(), chunkBytes);
            // Chunks are keyed by index, so storing an index again replaces the earlier chunk
            // instead of adding one.
            cache.getOutgoing(key).chunks.put(chunkIndex, chunk);
            // publishProgress runs onProgressUpdate on the main thread with this index.
            publishProgress(chunkIndex);
          }
        }

        // close resources
        try {
          bais.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
        try {
          baos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      RandomAccessFile randomAccessFile = null;
      try {
        // An empty file skips the loop and stores no chunks.
        long fileLength = cache.getOutgoingFile(key).length();
        File file = cache.getOutgoingFile(key);
        randomAccessFile = new RandomAccessFile(file, "r");
        int splitSize = 10240;
        long chunk = 0;
        long i = 0;
        for(; i < fileLength; i += splitSize) {
          long remaining = fileLength - i;
          final byte[] dataChunk = new byte[Math.min((int) remaining, splitSize)];
          randomAccessFile.seek(i);
          randomAccessFile.read(dataChunk);
          // The long counter goes up by one per 10240-byte step, so offset 20480 gives chunk index
          // 2.
          int chunkIndex = (int) chunk;
          // Checksum of the chunk bytes
          ByteArrayInputStream chunkStream = new ByteArrayInputStream(dataChunk);
          CRC32 crc = new CRC32();
          int read;
          while ((read = chunkStream.read()) != -1) {
            crc.update(read);
          }
          Chunk chunkObj = new Chunk(chunkIndex, crc.getValue(), dataChunk);
          cache.getOutgoing(key).chunks.put(chunkIndex, chunkObj);
          publishProgress(chunkIndex);
          chunk++;
        }
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        // The file is closed in finally, so the handle is released even if a seek or read throws.
        if (randomAccessFile != null) {
          try {
            randomAccessFile.close();
          } catch (IOException r) {
            r.printStackTrace();
          }
        }
      }
    }
    return null;
  }

  @Override
  public final void onPostExecute(Void result) {
    super.onPostExecute(result);
    Listener listener = this.listener;
    int chunkCount = cache.getOutgoing(key).chunkCount;
    ChunkUploadListener transfer = (ChunkUploadListener) listener;
    // A file that could not be cut into every chunk fails the transfer (state 5).
    if (cache.getOutgoing(key).chunks.size() < chunkCount) {
      transfer.controller.actionCache.updateMessageState(5, transfer.sessionId, transfer.fileId);
      cache.removeOutgoing(key);
      return;
    }
    // Only chunk 0 is sent here. The progress call then passes index 0 with its boolean set to
    // true, while the other callbacks pass false.
    transfer.controller.sendChunk(0, transfer.sessionId, transfer.fileId);
    transfer.controller.actionCache.updateFileProgress(transfer.sessionId, transfer.fileId, chunkCount, 0, true);
  }

  @Override
  public final void onProgressUpdate(Integer... values) {
    super.onProgressUpdate(values);
    Listener listener = this.listener;
    int chunkIndex = values[0];
    ChunkUploadListener transfer = (ChunkUploadListener) listener;
    // Passes null for the count and this chunk index for the progress value.
    transfer.controller.actionCache.updateFileProgress(transfer.sessionId, transfer.fileId, null, chunkIndex, false);
  }

}
