/*
 * Builds OkHttp-framed HTTP/2 header lists for gRPC. Fixed headers for scheme, method, content
 * type and te are created once in the static block. createResponseHeaders turns response metadata
 * into a list that starts with status 200 and the gRPC content type, then appends the remaining
 * metadata through appendMetadataHeaders, which can also be called on its own with any list.
 */
package unnamed;

import io.grpc.InternalMetadata;
import io.grpc.Metadata;
import io.grpc.internal.GrpcUtil;
import io.grpc.internal.TransportFrameUtil;
import io.grpc.okhttp.internal.framed.Header;

import java.util.ArrayList;

import okio.ByteString;

public final class GrpcHttp2Headers {
    public static final Header CONTENT_TYPE_GRPC;
    public static final Header METHOD_GET;
    public static final Header METHOD_POST;
    public static final Header SCHEME_HTTP;
    public static final Header SCHEME_HTTPS;
    public static final Header TE_TRAILERS;

    static {
        ByteString byteString = Header.TARGET_SCHEME;
        SCHEME_HTTPS = new Header(byteString, "https");
        SCHEME_HTTP = new Header(byteString, "http");
        ByteString byteString2 = Header.TARGET_METHOD;
        METHOD_POST = new Header(byteString2, "POST");
        METHOD_GET = new Header(byteString2, "GET");
        CONTENT_TYPE_GRPC = new Header(GrpcUtil.CONTENT_TYPE_KEY.name(), "application/grpc");
        TE_TRAILERS = new Header("te", "trailers");
    }

    /** Appends the metadata entries as headers, skipping empty and pseudo (':'-prefixed) names. */
    public static void appendMetadataHeaders(ArrayList arrayList, Metadata metadata) {
        // The array alternates names and values, so even indexes hold names and i + 1 holds the
        // matching value.
        byte[][] http2Headers = TransportFrameUtil.toHttp2Headers(metadata);
        for (int i = 0; i < http2Headers.length; i += 2) {
            ByteString of = ByteString.of(http2Headers[i]);
            if (of.size() != 0 && of.getByte(0) != 58) {
                arrayList.add(new Header(of, ByteString.of(http2Headers[i + 1])));
            }
        }
    }

    public static ArrayList createResponseHeaders(Metadata metadata) {
        // These keys are removed from the caller's own metadata, so the caller sees it changed;
        // content type comes back only as the fixed gRPC header.
        metadata.discardAll(GrpcUtil.CONTENT_TYPE_KEY);
        metadata.discardAll(GrpcUtil.TE_HEADER);
        metadata.discardAll(GrpcUtil.USER_AGENT_KEY);
        // The capacity is the remaining metadata count plus the two fixed headers added next.
        ArrayList arrayList = new ArrayList(InternalMetadata.headerCount(metadata) + 2);
        arrayList.add(new Header(Header.RESPONSE_STATUS, "200"));
        arrayList.add(CONTENT_TYPE_GRPC);
        appendMetadataHeaders(arrayList, metadata);
        return arrayList;
    }
}
