/*
 * Maps incoming raw packets to concrete pack objects by their numeric type code. Alongside it sit
 * static precondition helpers: looper and main-thread checks, null checks and state checks that
 * throw NullPointerException or IllegalStateException when a condition fails.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

import ru.seldaren.anonchat.connector.pack.impl.DeleteFriendPack;
import ru.seldaren.anonchat.connector.pack.impl.FileAcceptPack;
import ru.seldaren.anonchat.connector.pack.impl.FileConfirmPack;
import ru.seldaren.anonchat.connector.pack.impl.FileItemConfirmPack;
import ru.seldaren.anonchat.connector.pack.impl.FileItemPack;
import ru.seldaren.anonchat.connector.pack.impl.FilePack;
import ru.seldaren.anonchat.connector.pack.impl.GetFriendsPack;
import ru.seldaren.anonchat.connector.pack.impl.HiPack;
import ru.seldaren.anonchat.connector.pack.impl.PingPack;
import ru.seldaren.anonchat.connector.pack.impl.ReportViolationPack;
import ru.seldaren.anonchat.connector.pack.impl.SelectFriendPack;
import ru.seldaren.anonchat.connector.pack.impl.TextConfirmPack;
import ru.seldaren.anonchat.connector.pack.impl.TextInputPack;
import ru.seldaren.anonchat.connector.pack.impl.TextPack;
import ru.seldaren.anonchat.connector.pack.impl.UserEndPack;
import ru.seldaren.anonchat.connector.pack.impl.UserNetworkStatusPack;
import ru.seldaren.anonchat.connector.pack.impl.UserStatusPack;
import ru.seldaren.anonchat.connector.pack.impl.UsersOnlinePack;

public final class PackFactory extends PackParser {
    @Override
    public Pack parse(RawPack raw) {
        raw.toString();
        // Maps the wire type code to the concrete pack class
        switch (raw.type) {
            case 1:
                return new PingPack(raw);
            case 2:
                return new HiPack(raw);
            case 3:
                return new SelectFriendPack(raw);
            case 4:
                return new TextInputPack(raw);
            case 5:
                return new TextPack(raw);
            case 6:
                return new TextConfirmPack(raw);
            case 7:
                return new FilePack(raw);
            case 8:
                return new FileConfirmPack(raw);
            case 9:
                return new FileAcceptPack(raw);
            case 10:
                return new FileItemPack(raw);
            case 11:
                return new FileItemConfirmPack(raw);
            case 12:
                return new UserEndPack(raw);
            case 13:
                return new GetFriendsPack(raw);
            case 14:
                return new DeleteFriendPack(raw);
            case 15:
                return new UserNetworkStatusPack(raw);
            case 16:
                return new UsersOnlinePack(raw);
            case 17:
                return new ReportViolationPack(raw);
            case 18:
                return new UserStatusPack(raw);
        }
        // Type codes outside 1 to 18, including 0 and negatives, give null, so callers must handle
        // an unrecognized pack.
        return null;
    }

    /**
     * Throws unless the current thread's looper is the handler's own looper; a thread with no
     * looper is named "null current looper" in the message.
     */
    public static void checkOnLooperThread(Handler handler) {
        Looper myLooper = Looper.myLooper();
        Looper looper = handler.getLooper();
        // Thread names are only looked up on a mismatch, so the passing path builds no message.
        if (myLooper != looper) {
            String name = myLooper != null ? myLooper.getThread().getName() : "null current looper";
            String looperName = looper.getThread().getName();
            // The capacity adds 36, the length of the two literal pieces plus the final period, to
            // both names' lengths; e.g. names "main" and "worker" give 4 + 6 + 36 = 46.
            StringBuilder sb = new StringBuilder(String.valueOf(looperName).length() + 36 + String.valueOf(name).length());
            StringAppender.append(sb, "Must be called on ", looperName, " thread, but got ", name);
            sb.append(".");
            throw new IllegalStateException(sb.toString());
        }
    }

    /**
     * The annotation tells the nullness checker that the argument is non-null after a normal
     * return.
     */
    @EnsuresNonNull({"#1"})
    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("null reference");
        }
    }

    /**
     * Same as the one-argument form but uses the caller's text as the exception message.
     */
    @EnsuresNonNull({"#1"})
    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * The message comes before the condition here; a false condition throws with that message.
     */
    public static void checkStateWithMessage(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    /**
     * Passes only when the calling thread's looper is the main looper, so a thread with no looper
     * fails too.
     */
    public static void checkMainThread(String str) {
        if (!(Looper.getMainLooper() == Looper.myLooper())) {
            throw new IllegalStateException(str);
        }
    }

    /**
     * Inverse of checkMainThread: threads with no looper or another looper pass.
     */
    public static void checkNotMainThread(String str) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(str);
        }
    }

}
