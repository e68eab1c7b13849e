/*
 * Rebuilds a RootTelemetryConfiguration from a parcel in the SafeParcelable layout. The header
 * read gives the end position, each following field is read according to its id, and the five
 * values are then passed to the constructor. Fields absent from the parcel keep 0 or false, and
 * ids other than 1 to 5 are skipped by their encoded size, so a parcel carrying extra fields still
 * decodes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RootTelemetryConfigurationCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int value1 = 0;
      int value4 = 0;
      int value5 = 0;
      boolean flag2 = false;
      boolean flag3 = false;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // the low 16 bits of the header hold the field id
         switch ((char)header) {
            case 1:
               value1 = SafeParcelReader.readInt(parcel, header);
               break;
            case 2:
               flag2 = SafeParcelReader.readBoolean(parcel, header);
               break;
            case 3:
               flag3 = SafeParcelReader.readBoolean(parcel, header);
               break;
            case 4:
               value4 = SafeParcelReader.readInt(parcel, header);
               break;
            case 5:
               value5 = SafeParcelReader.readInt(parcel, header);
               break;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Rejects the parcel unless reading stopped exactly at end.
      SafeParcelReader.ensureAtEnd(parcel, end);
      // The constructor takes the fields in field-id order.
      return new RootTelemetryConfiguration(value1, flag2, flag3, value4, value5);
   }

   @Override
   public final Object[] newArray(int size) {
      // Elements start out null.
      return new RootTelemetryConfiguration[size];
   }
}
