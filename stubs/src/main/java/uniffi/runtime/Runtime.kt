// Stand-in for the runtime that the bindings generator ships with its Kotlin bindings: only the
// members the bindings call. RustBuffer memory is libc malloc/free on both sides.
package uniffi.runtime

import com.sun.jna.Callback
import com.sun.jna.Native
import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

typealias ByteBuffer = java.nio.ByteBuffer

fun getPointerNativeValue(ptr: Pointer): Long = Pointer.nativeValue(ptr)

fun toPointer(value: Long): Pointer = Pointer(value)

@Structure.FieldOrder("capacity", "len", "data")
open class RustBufferStruct : Structure() {
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    class ByValue : RustBufferStruct(), Structure.ByValue
    class ByReference : RustBufferStruct(), Structure.ByReference

    internal fun asByteBuffer(): ByteBuffer? = data?.getByteBuffer(0, len)?.order(java.nio.ByteOrder.BIG_ENDIAN)
}

@Structure.FieldOrder("len", "data")
open class ForeignBytesStruct : Structure() {
    @JvmField var len: Int = 0
    @JvmField var data: Pointer? = null

    class ByValue : ForeignBytesStruct(), Structure.ByValue
}

@Structure.FieldOrder("code", "error_buf")
open class UniffiRustCallStatusStruct : Structure() {
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBufferStruct.ByValue = RustBufferStruct.ByValue()

    class ByValue : UniffiRustCallStatusStruct(), Structure.ByValue
    class ByReference : UniffiRustCallStatusStruct(), Structure.ByReference
}

object UniffiRustCallStatusHelper {
    fun <U> withReference(block: (UniffiRustCallStatusStruct.ByReference) -> U): U =
        block(UniffiRustCallStatusStruct.ByReference())
}

fun <U> withReference(helper: UniffiRustCallStatusHelper, block: (UniffiRustCallStatusStruct.ByReference) -> U): U =
    helper.withReference(block)

interface UniffiRustCallStatusErrorHandler<E> {
    fun lift(errorBuf: RustBufferStruct.ByValue): E
}

class InternalException(message: String) : Exception(message)

object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(errorBuf: RustBufferStruct.ByValue): InternalException {
        freeRustBuffer(errorBuf)
        return InternalException("Unexpected CALL_ERROR")
    }
}

/** Code 0 is success, 1 an error of the call's own type, 2 a panic with its message. */
fun <E : Throwable> uniffiCheckCallStatus(handler: UniffiRustCallStatusErrorHandler<E>, status: UniffiRustCallStatusStruct) {
    when (status.code.toInt()) {
        0 -> return
        1 -> throw handler.lift(status.error_buf)
        2 -> throw InternalException(
            if (status.error_buf.len > 0) FfiConverterString.lift(status.error_buf) else "Rust panic"
        )
        else -> throw InternalException("Unknown rust call status: ${status.code}")
    }
}

internal fun freeRustBuffer(buf: RustBufferStruct) {
    buf.data?.let { Native.free(Pointer.nativeValue(it)) }
}

internal fun allocRustBuffer(size: Long): RustBufferStruct.ByValue = RustBufferStruct.ByValue().apply {
    capacity = size
    len = size
    // UniFFI's alloc throws when the data pointer comes back null; this stub does not check
    // malloc's result.
    data = Pointer(Native.malloc(maxOf(size, 1)))
}

interface FfiConverter<KotlinType, FfiType> {
    fun lift(value: FfiType): KotlinType
    fun lower(value: KotlinType): FfiType
    fun read(buf: ByteBuffer): KotlinType
    fun allocationSize(value: KotlinType): ULong
    fun write(value: KotlinType, buf: ByteBuffer)
}

/** Values that cross the boundary serialized (big-endian) inside a RustBuffer. */
interface FfiConverterRustBuffer<KotlinType> : FfiConverter<KotlinType, RustBufferStruct.ByValue> {
    /**
     * UniFFI's lift throws when bytes remain after read and fails on null data. This stub ignores
     * leftover bytes and reads null data as an empty buffer.
     */
    override fun lift(value: RustBufferStruct.ByValue): KotlinType {
        try {
            return read(value.asByteBuffer() ?: ByteBuffer.allocate(0))
        } finally {
            freeRustBuffer(value)
        }
    }

    /**
     * UniFFI's lower sets len to the position write reached and frees the buffer when write
     * throws. This stub keeps len at allocationSize and frees nothing on failure.
     */
    override fun lower(value: KotlinType): RustBufferStruct.ByValue {
        val rbuf = allocRustBuffer(allocationSize(value).toLong())
        write(value, rbuf.asByteBuffer()!!)
        return rbuf
    }
}

/** A String argument or result is the buffer's raw UTF-8; inside records it is i32 length + UTF-8. */
object FfiConverterString : FfiConverter<String, RustBufferStruct.ByValue> {
    override fun lift(value: RustBufferStruct.ByValue): String {
        try {
            return value.data?.getByteArray(0, value.len.toInt())?.decodeToString() ?: ""
        } finally {
            freeRustBuffer(value)
        }
    }

    /**
     * UniFFI encodes with a UTF-8 encoder that reports malformed input, so an unpaired surrogate
     * throws there; encodeToByteArray replaces it instead.
     */
    override fun lower(value: String): RustBufferStruct.ByValue {
        val bytes = value.encodeToByteArray()
        return allocRustBuffer(bytes.size.toLong()).also { it.data!!.write(0, bytes, 0, bytes.size) }
    }

    override fun read(buf: ByteBuffer): String {
        val bytes = ByteArray(buf.getInt())
        buf.get(bytes)
        return bytes.decodeToString()
    }

    override fun allocationSize(value: String): ULong = 4UL + value.encodeToByteArray().size.toULong()

    override fun write(value: String, buf: ByteBuffer) {
        val bytes = value.encodeToByteArray()
        buf.putInt(bytes.size)
        buf.put(bytes)
    }
}

object FfiConverterByteArray : FfiConverterRustBuffer<ByteArray> {
    override fun read(buf: ByteBuffer): ByteArray = ByteArray(buf.getInt()).also { buf.get(it) }

    override fun allocationSize(value: ByteArray): ULong = 4UL + value.size.toULong()

    override fun write(value: ByteArray, buf: ByteBuffer) {
        buf.putInt(value.size)
        buf.put(value)
    }
}

object FfiConverterBoolean : FfiConverter<Boolean, Byte> {
    override fun lift(value: Byte): Boolean = value.toInt() != 0
    override fun lower(value: Boolean): Byte = if (value) 1 else 0
    override fun read(buf: ByteBuffer): Boolean = lift(buf.get())
    override fun allocationSize(value: Boolean): ULong = 1UL
    override fun write(value: Boolean, buf: ByteBuffer) {
        buf.put(lower(value))
    }
}

object FfiConverterUByte : FfiConverter<UByte, Byte> {
    override fun lift(value: Byte): UByte = value.toUByte()
    override fun lower(value: UByte): Byte = value.toByte()
    override fun read(buf: ByteBuffer): UByte = lift(buf.get())
    override fun allocationSize(value: UByte): ULong = 1UL
    override fun write(value: UByte, buf: ByteBuffer) {
        buf.put(lower(value))
    }
}

object FfiConverterULong : FfiConverter<ULong, Long> {
    override fun lift(value: Long): ULong = value.toULong()
    override fun lower(value: ULong): Long = value.toLong()
    override fun read(buf: ByteBuffer): ULong = lift(buf.getLong())
    override fun allocationSize(value: ULong): ULong = 8UL
    override fun write(value: ULong, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}

object FfiConverterLong : FfiConverter<Long, Long> {
    override fun lift(value: Long): Long = value
    override fun lower(value: Long): Long = value
    override fun read(buf: ByteBuffer): Long = buf.getLong()
    override fun allocationSize(value: Long): ULong = 8UL
    override fun write(value: Long, buf: ByteBuffer) {
        buf.putLong(value)
    }
}

object FfiConverterDouble : FfiConverter<Double, Double> {
    override fun lift(value: Double): Double = value
    override fun lower(value: Double): Double = value
    override fun read(buf: ByteBuffer): Double = buf.getDouble()
    override fun allocationSize(value: Double): ULong = 8UL
    override fun write(value: Double, buf: ByteBuffer) {
        buf.putDouble(value)
    }
}

/** Called by the native side with the handle it was given and 0 once the future is ready. */
interface UniffiRustFutureContinuationCallback : Callback {
    fun callback(data: Long, pollResult: Byte)
}

private val continuations = ConcurrentHashMap<Long, Continuation<Byte>>()
private val nextContinuation = AtomicLong(1)

private object ContinuationCallback : UniffiRustFutureContinuationCallback {
    override fun callback(data: Long, pollResult: Byte) {
        // UniFFI's handle map throws on a handle it does not hold; this stub silently ignores such
        // a handle.
        continuations.remove(data)?.resume(pollResult)
    }
}

suspend fun <F, T, E : Throwable> uniffiRustCallAsync(
    rustFuture: Long,
    pollFunc: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit,
    completeFunc: (Long, UniffiRustCallStatusStruct.ByReference) -> F,
    freeFunc: (Long) -> Unit,
    cancelFunc: (Long) -> Unit,
    liftFunc: (F) -> T,
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
): T {
    try {
        do {
            val pollResult = suspendCancellableCoroutine<Byte> { continuation ->
                val handle = nextContinuation.getAndIncrement()
                continuations[handle] = continuation
                continuation.invokeOnCancellation {
                    continuations.remove(handle)
                    cancelFunc(rustFuture)
                }
                pollFunc(rustFuture, ContinuationCallback, handle)
            }
        } while (pollResult != 0.toByte())
        val result = UniffiRustCallStatusHelper.withReference { status ->
            completeFunc(rustFuture, status).also { uniffiCheckCallStatus(errorHandler, status) }
        }
        return liftFunc(result)
    } finally {
        freeFunc(rustFuture)
    }
}
