/*
 * Tests the callback that a service binding delivers to ConnectionOwner, plus two helpers. The
 * owner under test adds "connected" or each failure's error code to events. It accepts only
 * binders whose descriptor matches, and exposes state, service and lastConnectionResult as fields
 * the tests set and read. A matching binder in state 2 must connect and move the owner to state 4.
 * A wrong descriptor, an error status, or state 1 must each report a failure and set no service.
 * The other tests cover turning a remote exception into a status and caching availability codes by
 * minimum version.
 */
package unnamed;

import static com.google.android.gms.common.ConnectionResult.INTERNAL_ERROR;
import static com.google.android.gms.common.ConnectionResult.SERVICE_DISABLED;
import static org.junit.Assert.*;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServiceConnectionCallbackTest {
    private final List<Object> events = new ArrayList<>();
    /**
     * This descriptor matches getServiceDescriptor below, which the connect test relies on.
     */
    private final Binder binder = new Binder("test.IService");
    /**
     * IInterface has the single method asBinder, so a lambda returning the shared binder
     * implements it.
     */
    private final IInterface remoteService = () -> binder;
    /**
     * The second lambda records each failure's error code, so events shows the order of successes
     * and failures.
     */
    private final ConnectionOwner owner = new ConnectionOwner(new BaseGmsClient.BaseConnectionCallbacks() {
        @Override
        public void onConnected(Bundle hint) {
            events.add("connected");
        }

        @Override
        public void onConnectionSuspended(int cause) {
        }
    }, result -> events.add(result.getErrorCode())) {
        @Override
        public String getServiceDescriptor() {
            return "test.IService";
        }

        @Override
        public IInterface createServiceInterface(IBinder iBinder) {
            return remoteService;
        }
    };

    @Test
    public void aBinderWithTheServiceDescriptorConnects() {
        // Starts from state 2 with a stale INTERNAL_ERROR result, which a successful delivery must
        // clear.
        owner.state = 2;
        owner.lastConnectionResult = new ConnectionResult(INTERNAL_ERROR);
        new ServiceConnectionCallback(owner, 0, binder, null).deliver();
        assertEquals(Arrays.asList("connected"), events);
        assertEquals(4, owner.state);
        assertSame(remoteService, owner.service);
        assertNull(owner.lastConnectionResult);
    }

    @Test
    public void anotherDescriptorAnErrorStatusOrNoAwaitedConnectionFails() {
        owner.state = 3;
        // A wrong descriptor is reported as INTERNAL_ERROR, the first entry expected in events.
        new ServiceConnectionCallback(owner, 0, new Binder("test.IOther"), null).deliver();
        // A nonzero status is reported as that code and kept as lastConnectionResult.
        new ServiceConnectionCallback(owner, SERVICE_DISABLED, binder, null).deliver();
        assertEquals(SERVICE_DISABLED, owner.lastConnectionResult.getErrorCode());
        owner.state = 1;
        // In state 1 even the matching binder is refused and reported as INTERNAL_ERROR.
        new ServiceConnectionCallback(owner, 0, binder, null).deliver();
        assertEquals(Arrays.asList(INTERNAL_ERROR, SERVICE_DISABLED, INTERNAL_ERROR), events);
        assertNull(owner.service);
    }

    @Test
    public void remoteExceptionBecomesStatus19WithItsClassAndMessage() {
        Status status = ApiCallback.statusFromRemoteException(new DeadObjectException());
        assertEquals(19, status.getStatusCode());
        // The message is the exception's simple class name, a colon, and its message, which is
        // "null" here.
        assertEquals("DeadObjectException: null", status.getStatusMessage());
    }

    private static Api.Client client(boolean needsPlayServices, int minApkVersion) {
        // The dynamic proxy answers requiresGooglePlayServices with the flag and every other
        // method with minApkVersion.
        return (Api.Client) Proxy.newProxyInstance(Api.Client.class.getClassLoader(), new Class<?>[] {Api.Client.class},
                (proxy, method, args) -> method.getName().equals("requiresGooglePlayServices") ? needsPlayServices : minApkVersion);
    }

    @Test
    public void availabilityCodeIsCachedByMinimumVersion() {
        Context context = RuntimeEnvironment.getApplication();
        ErrorResolver resolver = new ErrorResolver();
        // The entry for 100 is preloaded, so the SERVICE_DISABLED expected next comes from the
        // cache.
        resolver.errorCache.put(100, SERVICE_DISABLED);
        assertEquals(SERVICE_DISABLED, resolver.resolveErrorCode(context, client(true, 100)));
        // A client that does not need Play services gets 0 even though the cache holds
        // SERVICE_DISABLED for its version.
        assertEquals(0, resolver.resolveErrorCode(context, client(false, 100)));
        // A newer version known to be there answers success for an older one, and is cached for it.
        resolver.errorCache.put(200, 0);
        assertEquals(0, resolver.resolveErrorCode(context, client(true, 150)));
        // The default of -1 would show if nothing had been cached for 150. Reading 0 proves the
        // answer borrowed from 200 was stored.
        assertEquals(0, resolver.errorCache.get(150, -1));
    }
}
