/*
 * Supplies gRPC's server builder with its transport server. Each call creates a new OkHttpServer
 * from the held OkHttpServerBuilder, the given stream tracer factories and the Channelz instance
 * taken from that builder's ServerImplBuilder.
 */
package unnamed;

import io.grpc.ServerStreamTracer;
import io.grpc.internal.InternalServer;
import io.grpc.internal.ServerImplBuilder;
import io.grpc.okhttp.OkHttpServer;
import io.grpc.okhttp.OkHttpServerBuilder;

import java.util.List;

/** Builds the OkHttp server for the given stream tracer factories. */
public final class ServerTransportFactory implements ServerImplBuilder.ClientTransportServersBuilder {

    public final OkHttpServerBuilder builder;

    public ServerTransportFactory(OkHttpServerBuilder b) {
        builder = b;
    }

    @Override
    public InternalServer buildClientTransportServers(
            List<? extends ServerStreamTracer.Factory> streamTracerFactories) {
        OkHttpServerBuilder builder = this.builder;
        // A new server is built on every call; nothing is cached.
        return new OkHttpServer(builder, streamTracerFactories, builder.serverImplBuilder.getChannelz());
    }
}
