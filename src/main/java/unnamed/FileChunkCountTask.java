/*
 * Counts the 10240-byte chunks a file will take on a background thread, then, on the main thread,
 * either registers and offers the transfer or drops it. doInBackground measures either a 320x240
 * JPEG thumbnail of the file, when compress is set, or the file's raw length, and stores the
 * rounded-up chunk count in a Result. onPostExecute hands that count to the listener, which it
 * expects to be a ChatFileCallback carrying the activity, file and transfer id. A usable count
 * updates the outgoing file cache, queues a SendFileAction and sends a FilePack request.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import ru.seldaren.android.anonymouschat.ChatActivity;
import ru.seldaren.android.anonymouschat.handler.action.SendFileAction;
import ru.seldaren.anonchat.connector.pack.impl.FilePack;

public final class FileChunkCountTask extends AsyncTask<Void, Void, FileChunkCountTask.Result> {
   /**
    * Left null, the task still computes the count, but onPostExecute does nothing with it.
    */
   public FileChunkCountTask.Callback listener;
   public final File file;
   public final boolean compress;

   @Override
   public final FileChunkCountTask.Result doInBackground(Void... params) {
      FileChunkCountTask.Result result = new FileChunkCountTask.Result();
      boolean compress = this.compress;
      int chunkCount = 0;
      if(compress) {
         Bitmap bitmap = null;

         try {
            // Any thumbnail failure is swallowed: bitmap stays null, size becomes 0 and the
            // transfer is later rejected.
            bitmap = Thumbnails.createThumbnail(this.file, 320, 240);
         } catch (Exception e) {
         }

         int size;
         if(bitmap != null) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
            // available() on a fresh ByteArrayInputStream equals the full length of the encoded
            // JPEG.
            size = inputStream.available();

            try {
               inputStream.close();
            } catch (IOException e) {
               ;
            }

            try {
               outputStream.close();
            } catch (IOException e) {
               ;
            }
         } else {
            size = 0;
         }

         // files are sent in chunks of 10240 bytes
         if(size != 0) {
            if(size < 10240) {
               chunkCount = 1;
            } else {
               // Ceiling division: 25000 bytes gives 2 full chunks plus a 4760-byte remainder, so
               // 3 chunks.
               chunkCount = size / 10240;
               if(size % 10240 > 0) {
                  ++chunkCount;
               }
            }
         }
      } else {
         long length = this.file.length();
         if(length != 0) {
            if(length < 10240) {
               chunkCount = 1;
            } else {
               chunkCount = (int)(length / 10240);
               if(length % 10240 > 0) {
                  ++chunkCount;
               }
            }
         }
      }

      result.chunkCount = chunkCount;
      return result;
   }

   @Override
   public final void onPostExecute(FileChunkCountTask.Result result) {
      super.onPostExecute(result);
      FileChunkCountTask.Callback listener = this.listener;
      if(listener != null) {
         int chunkCount = result.chunkCount;
         // Any other Callback implementation fails this cast with ClassCastException.
         ChatFileCallback callback = (ChatFileCallback)listener;
         ChatActivity activity = callback.activity;
         File file = callback.file;
         String transferId = callback.transferId;
         // the offer carries the count as a short, so a larger file fails as an empty one does
         if(chunkCount > 0 && chunkCount <= Short.MAX_VALUE) {
            // The outgoing cache entry for transferId receives the file and count before the
            // action is stored and the offer is sent.
            activity.getChatManager().fileCache.getOutgoing(transferId).file = file;
            activity.getChatManager().fileCache.getOutgoing(transferId).chunkCount = chunkCount;
            ChatActionCache actionQueue = activity.getChatManager().actionCache;
            Long chatId = activity.interlocutorId;
            long userId = activity.getConnector().connection.userId;
            String absolutePath = file.getAbsolutePath();
            actionQueue.storeAction(chatId, new SendFileAction(userId, transferId, absolutePath, chunkCount, 0));
            Connection client = activity.getConnector().connection;
            long targetChatId = activity.interlocutorId;
            String name = file.getName();
            FileSendCallback sendCallback = new FileSendCallback(activity);
            long senderId = client.userId;
            FilePack.Request request = new FilePack.Request(senderId, targetChatId, transferId, name, (short)chunkCount);
            client.send(sendCallback, new FilePack(request));
         } else {
            // Zero chunks, or more than 32767 (above 335,534,080 measured bytes at 10240 each),
            // removes the pending transfer and shows a toast.
            activity.getChatManager().fileCache.removeOutgoing(transferId);
            Toast.makeText(activity, 2131755102, Toast.LENGTH_LONG).show();
         }
      }

   }

   public FileChunkCountTask(File file, boolean compress) {
      this.file = file;
      this.compress = compress;
   }

   public interface Callback {
   }

   public static final class Result {
      public int chunkCount;
   }
}
