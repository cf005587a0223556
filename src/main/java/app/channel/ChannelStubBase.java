/*
 * Base for stubs that hold a channel and call options, both fixed at construction. The constructor
 * passes the channel to e_2.l with the label "channel" before storing it.
 */
package app.channel;

import com.vungle.warren.utility.e_2;

import rpc.CallOptions;
import rpc.Channel;

public abstract class ChannelStubBase<S extends ChannelStubBase<S>> {
    public final Channel channel;
    public final CallOptions callOptions;
    public ChannelStubBase(Channel channel, CallOptions callOptions) {
        e_2.l(channel, "channel");
        this.channel = channel;
        this.callOptions = callOptions;
    }
}
