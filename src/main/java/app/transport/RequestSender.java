/*
 * Contract for sending one transport request and reporting its scheduling outcome to a callback.
 */
package app.transport;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.SendRequest;

public interface RequestSender {

    void send(SendRequest request, TransportScheduleCallback callback);

}
