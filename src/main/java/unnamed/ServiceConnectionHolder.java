/*
 * Tracks one bind to the service described by key for a ConnectionManager and forwards connect and
 * disconnect events to every ServiceConnection in callbacks. Both bind methods build the intent,
 * set state to 3, bind, and on success post a message with what 1 and the key, delayed by the
 * manager's timeout. The service callbacks remove that message under the manager's lock, store or
 * clear the binder and set state to 1 or 2. On SDK 31 and above, StrictMode's VM policy is relaxed
 * for the bind and restored afterwards.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;
import android.os.UserHandle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zzak;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class ServiceConnectionHolder implements ServiceConnection, 
ServiceConnectionListener {
   
    /**
     * Starts at 2 and returns to 2 after a refused bind or a disconnect; it is 3 while a bind is
     * pending and 1 once connected.
     */
    public byte state;
   
    /**
     * Notified of every connect and disconnect, and iterated under the manager's lock.
     */
    public final HashMap callbacks;
   
    public boolean connecting;
    public final ConnectionManager supervisor;
   
    public ComponentName componentName;
    public final ServiceKey key;
   
    /**
     * Set on connect and cleared to null on disconnect or binding death; componentName keeps the
     * last name in both cases.
     */
    public IBinder binder;
    


    public ServiceConnectionHolder(ConnectionManager supervisor, ServiceKey key) {
        this.supervisor = supervisor;
        this.key = key;
        this.callbacks = new HashMap();
		this.state = 2;
    }
    
   

    /**
     * Binds through the manager's ServiceBinder2 with the given executor. If building the intent
     * throws, it returns early and leaves state unchanged.
     */
    public final ConnectionResult connect(String stringClass, Executor executor) {
        int sdkInt = Build.VERSION.SDK_INT;
        Intent intent;
		try {
			intent = IntentBuilder.build(this.supervisor.context, this.key);
		} catch (zzak exception) {
			return exception.a;
        }
        this.state = 3;
        // Saved before any change so the finally block can restore it even if binding throws.
        StrictMode.VmPolicy vmp = StrictMode.getVmPolicy();
       
        if (sdkInt >= 31) {
            StrictMode.setVmPolicy(StrictModeHelper.permissive(new StrictMode.VmPolicy.Builder(vmp)).build());
        }
		try {
            ServiceBinder2 serviceBinder = this.supervisor.serviceBinder;
            ServiceKey key = this.key;
            this.connecting = serviceBinder.bindService(this.supervisor.context, stringClass, intent, this, 4225, executor);
            boolean isConnecting = this.connecting;
            if (isConnecting) {
                Handler handler = this.supervisor.handler;
                // Both service callbacks remove this message, so it is delivered only if neither
                // arrives within supervisor.timeout.
                Message obtain = handler.obtainMessage(1, key);
                this.supervisor.handler.sendMessageDelayed(obtain, this.supervisor.timeout);
                return ConnectionResult.RESULT_SUCCESS;
            }
            // When the bind is refused, state returns to 2 and the connection is unbound anyway;
            // an IllegalArgumentException from unbinding is ignored.
            this.state = 2;
            ServiceBinder2 serviceBinder2 = this.supervisor.serviceBinder;
            try {
                serviceBinder2.unbindService(this.supervisor.context, this);
            } catch (IllegalArgumentException e) {
            }
			return new ConnectionResult(16);
		} finally {
            StrictMode.setVmPolicy(vmp);
        }
    }

    

    /**
     * Follows the same steps as connect, but binds for the given UserHandle with no executor, and
     * on refusal only resets state without unbinding.
     */
    public final ConnectionResult connectAsUser(String str, UserHandle userHandle) {
    	int sdkInt = Build.VERSION.SDK_INT;
        boolean bound;
        Intent intent;
        ConnectionResult connectionResult;
        
        try {
            intent = IntentBuilder.build(this.supervisor.context, this.key);
        } catch (zzak exception) {
            return exception.a;
        }
        this.state = 3;
        StrictMode.VmPolicy vmp = StrictMode.getVmPolicy();
    
        if (sdkInt >= 31) {
            StrictMode.setVmPolicy(StrictModeHelper.permissive(new StrictMode.VmPolicy.Builder(vmp)).build());
        }
		try {
            ServiceBinder2 serviceBinder = this.supervisor.serviceBinder;
            ServiceKey key = this.key;
            Context context = this.supervisor.context;
            ServiceConnection serviceConnection = this;
            bound = serviceBinder.bindServiceAsUser(context, str, intent, serviceConnection, userHandle);
            this.connecting = bound;
            boolean isConnecting = this.connecting;
            if (isConnecting) {
                Handler handler = this.supervisor.handler;
                Message obtain = handler.obtainMessage(1, key);
                this.supervisor.handler.sendMessageDelayed(obtain, this.supervisor.timeout);
                connectionResult = ConnectionResult.RESULT_SUCCESS;
            } else {
                this.state = 2;
                connectionResult = new ConnectionResult(16);
            }
            return connectionResult;
        } finally {
            StrictMode.setVmPolicy(vmp);
        }
    }

    

    @Override
    public final void onBindingDied(ComponentName componentName) {
        // A dead binding is handled exactly like a disconnect.
        onServiceDisconnected(componentName);
    }

    

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ConnectionManager connectionManager = this.supervisor;
        synchronized (connectionManager.lock) {
            this.supervisor.handler.removeMessages(1, this.key);
            this.binder = iBinder;
            this.componentName = componentName;
            Iterator it = this.callbacks.values().iterator();
            while (it.hasNext()) {
                ((ServiceConnection) it.next()).onServiceConnected(componentName, iBinder);
            }
            // Set only after every callback has run, all while holding the manager's lock.
            this.state = 1;
        }
    }

    
    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        ConnectionManager connectionManager = this.supervisor;
        synchronized (connectionManager.lock) {
        	IBinder binder2 = null;
            Handler handler = this.supervisor.handler;
            ServiceKey key = this.key;
            handler.removeMessages(1, key);
            this.binder = binder2;
            this.componentName = componentName;
            Iterator it = this.callbacks.values().iterator();
            while (it.hasNext()) {
                ((ServiceConnection) it.next()).onServiceDisconnected(componentName);
            }
            this.state = 2;
        }
    }
}
