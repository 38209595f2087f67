package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Returns the built descriptor carrying a protobuf tag of i.
 */
fun withTag(i: Int, builder: FieldDescriptor.Builder): FieldDescriptor {
    return builder.withProperty(AtProtobuf.builder().tag(i).build()).build()
}

/**
 * Throws NullPointerException when a is null; 1.5f and 2f give 3.5f.
 */
fun addFloats(a: Float?, b: Float): Float? {
    return a!! + b
}

/**
 * Appends to sb in place and returns all of its content, including earlier text.
 */
fun appendExceptionLabel(view: RecyclerView, sb: StringBuilder): String {
    sb.append(view.exceptionLabel())
    return sb.toString()
}

fun createIoScope(second: String?, third: String): CoroutineScope {
    // Fails when second is null, reporting it under the parameter name third
    Intrinsics.checkNotNullParameter(second, third)
    return CoroutineScope(Dispatchers.IO)
}
