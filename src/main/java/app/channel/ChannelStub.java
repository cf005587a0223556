/*
 * Abstract stub with a self-referencing type parameter that passes its channel and call options
 * unchanged to ChannelStubBase.
 */
package app.channel;

import rpc.CallOptions;
import rpc.Channel;

public abstract class ChannelStub<S extends ChannelStub<S>> extends ChannelStubBase<S> {
    public ChannelStub(Channel channel, CallOptions callOptions) {
        super(channel, callOptions);
    }
}
