/*
 * Checks that the creator reads a safe-parcel RootTelemetryConfiguration. A round trip through
 * writeToParcel must keep all five fields. A hand-written object with an unknown field and only
 * field 3 must give defaults for the absent fields and leave the parcel just after the object.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Parcel;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RootTelemetryConfigurationCreatorTest {

    private static RootTelemetryConfiguration read(Parcel parcel) {
        // Writing leaves the position at the end of the data, so rewind to 0 before reading.
        parcel.setDataPosition(0);
        return (RootTelemetryConfiguration) new RootTelemetryConfigurationCreator().createFromParcel(parcel);
    }

    @Test
    public void readsWhatTheConfigurationWrites() {
        Parcel parcel = Parcel.obtain();
        // The arguments, as the assertions below read them: version 1, invocation telemetry true,
        // timing telemetry false, batch period 40, max invocations 50.
        new RootTelemetryConfiguration(1, true, false, 40, 50).writeToParcel(parcel, 0);
        RootTelemetryConfiguration config = read(parcel);
        assertEquals(1, config.getVersion());
        assertTrue(config.getMethodInvocationTelemetryEnabled());
        assertFalse(config.getMethodTimingTelemetryEnabled());
        assertEquals(40, config.getBatchPeriodMillis());
        assertEquals(50, config.getMaxMethodInvocationsInBatch());
    }

    @Test
    public void skipsUnknownFieldsDefaultsAbsentOnesAndStopsAtItsEnd() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Field id 9 is not one the creator knows, so it must skip the field by its recorded size.
        SafeParcelWriter.writeInt(parcel, 9, 99);
        // Field 3 is the method-timing flag, as the assertion below checks.
        SafeParcelWriter.writeBoolean(parcel, 3, true);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        // This int lies outside the object. Reading 42 afterwards proves the creator stopped at
        // the header's end and did not read past it.
        parcel.writeInt(42);
        RootTelemetryConfiguration config = read(parcel);
        assertTrue(config.getMethodTimingTelemetryEnabled());
        // The version was never written, so it defaults to 0.
        assertEquals(0, config.getVersion());
        assertEquals(42, parcel.readInt());
    }
}
