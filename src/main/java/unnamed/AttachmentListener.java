/*
 * Called with the image's file id and its local file path.
 */
package unnamed;

/** Told when an image of a chat is complete on this device. */
public interface AttachmentListener {
    void onAttachmentReady(String fileId, String filePath);
}
