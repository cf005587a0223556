/*
 * Client interceptor that wraps every new call so that a fixed set of metadata is merged into that
 * call's headers when it starts. interceptCall asks the next channel for the real call and wraps
 * it in HeaderClientCall. The wrapper's start merges extraHeaders into the caller's headers and
 * only then delegates.
 */
package app.channel;

import com.vungle.warren.utility.e_2;

import rpc.CallOptions;
import rpc.Channel;
import rpc.ClientCall;
import rpc.ClientInterceptor;
import rpc.ForwardingClientCall;
import rpc.Metadata;
import rpc.MethodDescriptor;

// Adds the extra headers to every call started through the intercepted channel.
public final class HeaderClientInterceptor implements ClientInterceptor {
    /**
     * Merged into every outgoing header set, so all calls through one interceptor share the same
     * extra entries.
     */
    public final Metadata extraHeaders;

    public HeaderClientInterceptor(Metadata extraHeaders) {
        e_2.l(extraHeaders, "extraHeaders");
        this.extraHeaders = extraHeaders;
    }

    public final class HeaderClientCall<ReqT, RespT> extends ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT> {
        public HeaderClientCall(ClientCall<ReqT, RespT> delegate) {
            super(delegate);
        }

        @Override
        public final void start(ClientCall.Listener<RespT> responseListener, Metadata headers) {
            // The merge has to come before super.start, because that is the point where the
            // headers are handed to the delegate call.
            headers.merge(extraHeaders);
            super.start(responseListener, headers);
        }
    }

    @Override
    public final <ReqT, RespT> HeaderClientCall<ReqT, RespT> interceptCall(MethodDescriptor<ReqT, RespT> method, CallOptions callOptions, Channel channel) {
        return new HeaderClientCall<>(channel.newCall(method, callOptions));
    }
}
